package com.zaltavan.shanglian.activity.connection;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zaltavan.shanglian.R;

/**
 * 扫一扫: zxing's scanner with the app's prompt. The result goes back in zxing's own extras, so
 * IntentIntegrator.parseActivityResult reads it (request 49374).
 */
public class MyCaptureActivity extends CaptureActivity {

    @Override
    protected DecoratedBarcodeView initializeContent() {
        // zxing builds the scanner view first; only its status text is replaced.
        DecoratedBarcodeView barcodeView = super.initializeContent();
        barcodeView.setStatusText(getString(R.string.my_capture_hint));
        return barcodeView;
    }
}
