/*
 * Static "About" screen that shows a server-provided page in a WebView. BaseActivity drives setup:
 * it asks this class for the presenter and layout, then calls initData to configure and load the
 * WebView and initTitle to set the header. The back button closes the screen.
 */
package com.zaltavan.shanglian.activity.my;

import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.Web;
import com.zaltavan.shanglian.mvp.model.activity.my.About;
import com.zaltavan.shanglian.mvp.presenter.activity.WebPresenter;
import com.zaltavan.shanglian.mvp.view.activity.WebPageView;

import java.util.Map;

public class AboutActivity extends BaseActivity<WebPresenter> implements WebPageView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.item_list_content)
    WebView webView;

    @Override
    protected WebPresenter createPresenter() {
        return new WebPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Wide viewport together with overview mode below lets the page's viewport width apply and
        // zooms out so the page fits the screen width, while the single-column layout reflows text
        // into the view width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // A fixed 100 percent text zoom keeps page text at its designed size whatever font scale
        // the device uses.
        webView.getSettings().setTextZoom(100);

        webView.setWebChromeClient(new WebChromeClient());
        // The address is passed through APIRetrofit.serverUrl, so the server part is resolved
        // there rather than taken as written.
        webView.loadUrl(APIRetrofit.serverUrl("https://api.mall.example/index.php/Api/ApiShop/about_list_view_output"));
        webView.setWebViewClient(new WebViewClient() {
            public void onGetWebContentHeight() {
                // The post runs the resize on the WebView's UI queue, after the current layout
                // pass.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Measuring with spec 0 (UNSPECIFIED) gives the content's natural height,
                        // which then becomes the fixed layout height.
                        webView.measure(0, 0);
                        int height = webView.getMeasuredHeight();
                        ViewGroup.LayoutParams params = webView.getLayoutParams();
                        params.height = height;
                        webView.setLayoutParams(params);
                    }
                });
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完成
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.about_title);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Back closes the screen; no result is set.
        finish();
    }

    @Override
    public void success(Web banner) {

    }

    @Override
    public void aboutSuccess(About about) {

    }

    @Override
    public void callSetupSuccess(Map<String, String> resultMap) {

    }

}
