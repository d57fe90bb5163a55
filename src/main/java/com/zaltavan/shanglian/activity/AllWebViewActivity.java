/*
 * Shows a web page in a web view set up with JavaScript and DOM storage and fitted to the screen
 * width. It also asks the presenter for the webGoToUriParse setting. When callSetupSuccess reports
 * YES, the listed address fragments are kept, and any navigation matching one is handed to the
 * system through ACTION_VIEW instead of loading in place. success, when called with a non-empty
 * URL, loads that URL. Back, from the key or the icon, steps back through web history before
 * finishing.
 */
package com.zaltavan.shanglian.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.Web;
import com.zaltavan.shanglian.mvp.presenter.activity.AllWebViewPresenter;
import com.zaltavan.shanglian.mvp.view.activity.AllWebViewView;

import java.util.Map;

/**
 * 通用网页：标题取 "title"，地址取 "link"。"showExit" 为 "YES" 时显示关闭按钮，返回键先在网页里后退。
 */
public class AllWebViewActivity extends BaseActivity<AllWebViewPresenter> implements AllWebViewView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_all_web_view_exit)
    TextView mTvAllWebViewExit;
    @BindView(R.id.wv_all_web_view)
    WebView mWvAllWebView;

    /**
     * 按 webGoToUriParse 设置交给系统打开的地址片段
     */
    private String[] outsideUrlParts;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_web_view;
    }

    @Override
    protected AllWebViewPresenter createPresenter() {
        return new AllWebViewPresenter(this);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mTvAllWebViewExit.setVisibility("YES".equals(intent.getStringExtra("showExit")) ? View.VISIBLE : View.GONE);
        WebSettings settings = mWvAllWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Fixed at 100 percent so the system font-size setting does not rescale page text.
        settings.setTextZoom(100);
        mWvAllWebView.setWebChromeClient(new WebChromeClient());
        mWvAllWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Fragments arrive only after the setup call returns, so links followed before
                // then stay in the web view.
                if (isOutsideUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } catch (Exception e) {
                        // If no app can open the address, startActivity throws, and returning
                        // false lets the web view load it itself.
                        return false;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        String link = intent.getStringExtra("link");
        if (!TextUtils.isEmpty(link)) {
            // The load is handed to isNetWorkConnected as a callback. An empty or missing link
            // loads nothing here.
            isNetWorkConnected(() -> mWvAllWebView.loadUrl(link));
        }
        mPresenter.getOneSetup("webGoToUriParse");
    }

    private boolean isOutsideUrl(String url) {
        if (outsideUrlParts == null || url == null) {
            return false;
        }
        // Matching is plain substring containment, and the first hit wins. Empty fragments, which
        // split yields for text like "a||b", are skipped, because an empty string is contained in
        // every URL.
        for (String part : outsideUrlParts) {
            if (!TextUtils.isEmpty(part) && url.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void success(Web web) {
        if (web != null && !TextUtils.isEmpty(web.getUrl())) {
            mWvAllWebView.loadUrl(web.getUrl());
        }
    }

    @Override
    public void callSetupSuccess(Map<String, String> map) {
        // 只有设置为 YES 时，命中的地址才交给外部应用打开
        if (map != null && "YES".equals(map.get("webGoToUriParse"))) {
            String parts = map.get("webGoToUriParseUrlValueAndroid");
            if (!TextUtils.isEmpty(parts)) {
                // The '|' is escaped because split takes a regular expression: "abc|def" gives the
                // two fragments abc and def.
                outsideUrlParts = parts.split("\\|");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while the page has history. Otherwise it goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWvAllWebView.canGoBack()) {
            mWvAllWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.tv_all_web_view_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon mirrors the back key: it walks web history first and finishes only
                // on the first page.
                if (mWvAllWebView.canGoBack()) {
                    mWvAllWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_all_web_view_exit:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mWvAllWebView != null) {
            mWvAllWebView.stopLoading();
            mWvAllWebView.destroy();
        }
        super.onDestroy();
    }
}
