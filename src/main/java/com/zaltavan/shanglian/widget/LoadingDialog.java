/*
 * A loading dialog styled with WinDialog, shown and dismissed directly by its owner. Its optional
 * message text is set through setText, which also makes the text visible.
 */
package com.zaltavan.shanglian.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zaltavan.shanglian.R;

public class LoadingDialog extends Dialog {
    private TextView messageView;
    public LoadingDialog(Context context) {
        super(context, R.style.WinDialog);
        setContentView(R.layout.ui_dialog_loading);
        // This view may be absent from the layout, so both setText methods check for null and do
        // nothing without it.
        messageView = findViewById(android.R.id.message);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down events are reported as unhandled without reaching Dialog's own touch handling,
        // which can cancel on outside touches. Every other action goes to the base class.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Setting text, from a resource id or a string, also forces the view visible.
     */
    public void setText(int rId) {
        if (messageView != null) {
            messageView.setText(rId);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    public void setText(String str) {
        if (messageView != null) {
            messageView.setText(str);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
