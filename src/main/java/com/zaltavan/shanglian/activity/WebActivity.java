/*
 * Shows a rule page or a banner link in a WebView, chosen by the "rule_flag" intent extra. When
 * the network check in initData passes, a rule flag asks the presenter for content by rule id, and
 * success loads the returned URL. The banner flag instead loads the "banner_url" extra directly.
 * initData also requests the "webGoToUriParse" setting. When that setting is "YES",
 * callSetupSuccess installs a WebViewClient that sends matching links to other apps. The
 * setup-shop rule also shows a bottom bar, where the agree toggle must be on before the next step
 * opens the shop application screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.my.open_shop.ApplySetupShopActivity;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.Web;
import com.zaltavan.shanglian.mvp.model.activity.my.About;
import com.zaltavan.shanglian.mvp.presenter.activity.WebPresenter;
import com.zaltavan.shanglian.mvp.view.activity.WebPageView;

import java.util.Map;

public class WebActivity extends BaseActivity<WebPresenter> implements WebPageView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_web_agree)
    ImageView mIvWebAgree;
    @BindView(R.id.ll_web_bottom)
    LinearLayout mLlWebBottom;
    @BindView(R.id.web)
    WebView mWeb;
    private String ruleFlag;
    /**
     * Agreement toggle state; false at start, flipped by each tap on the agree row and checked by
     * the next-step button.
     */
    private boolean agreed;
    /**
     * Reset for every URL in shouldOverrideUrlLoading and set to "YES" when the URL contains any
     * allowed part.
     */
    private String redirectFlag;
    /**
     * Substrings taken from the setup value split on "|"; for example "a.com|b.com" gives the two
     * parts "a.com" and "b.com".
     */
    private String[] allowedUrlParts;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected WebPresenter createPresenter() {
        return new WebPresenter(this);
    }

    @Override
    protected void initTitle() {
        // A flag outside these five, or none at all, matches no branch and leaves the title as the
        // layout set it.
        if (TextUtils.equals(ruleFlag, "register_rule")) {
            mTvTitle.setText(R.string.rule_register);
        } else if (TextUtils.equals(ruleFlag, "integral_rule")) {
            mTvTitle.setText(R.string.rule_integral);
        } else if (TextUtils.equals(ruleFlag, "withdraw_rule")) {
            mTvTitle.setText(R.string.rule_withdraw);
        } else if (TextUtils.equals(ruleFlag, "setup_shop_rule")) {
            mTvTitle.setText(R.string.rule_setup_shop);
        } else if (TextUtils.equals(ruleFlag, "banner_flag")) {
            mTvTitle.setText(getIntent().getStringExtra("banner_title"));
        }
    }

    @Override
    public void success(Web web) {
        // A null response loads nothing, and the WebView stays blank.
        if (web != null) {
            String content = web.getUrl();
            WebSettings settings = mWeb.getSettings();
            // JavaScript and DOM storage are enabled before loading; a text zoom of 100 keeps the
            // page text at 100 percent, whatever the system font scale.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            settings.setTextZoom(100);

            mWeb.setWebChromeClient(new WebChromeClient());
            mWeb.loadUrl(content);
        }
    }

    @Override
    public void aboutSuccess(About about) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView's history first; only when there is no earlier page does the key
        // go to the default handling, which closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWeb.canGoBack()) {   //表示按返回键
            mWeb.goBack();   //后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        ruleFlag = intent.getStringExtra("rule_flag");
        isNetWorkConnected(() -> {
            if (TextUtils.equals(ruleFlag, "register_rule")) {
                mPresenter.webContent(Constants.REGISTER_RULE_ID);
            } else if (TextUtils.equals(ruleFlag, "integral_rule")) {
                mPresenter.webContent(Constants.INTEGRAL_RULE_ID);
            } else if (TextUtils.equals(ruleFlag, "withdraw_rule")) {
                mPresenter.webContent(Constants.WITHDRAW_RULE_ID);
            } else if (TextUtils.equals(ruleFlag, "setup_shop_rule")) {
                mPresenter.webContent(Constants.SETUP_SHOP_RULE_ID);
                // Only the setup-shop rule shows the bottom bar with the agree toggle and the
                // next-step button.
                mLlWebBottom.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(ruleFlag, "banner_flag")) {
                String url = intent.getStringExtra("banner_url");
                WebSettings webSettings = mWeb.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setDatabaseEnabled(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // A plain WebViewClient keeps link navigation inside this WebView;
                // callSetupSuccess may later replace it, since each setWebViewClient call replaces
                // the previous client.
                mWeb.setWebViewClient(new WebViewClient());
                mWeb.loadUrl(url);
            }
        });
        // Requested whatever the flag or network state, so the link rule in callSetupSuccess can
        // apply to any page this screen shows.
        mPresenter.getOneSetup("webGoToUriParse");
    }

    @Override
    public void callSetupSuccess(Map<String, String> map) {

        if (map != null) {
            if (map.get("webGoToUriParse").equals("YES")) {

                allowedUrlParts = map.get("webGoToUriParseUrlValueAndroid").split("\\|");
                mWeb.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        redirectFlag = "";
                        // The loop does not stop at the first hit; a match on any part sets the
                        // flag.
                        for (int i = 0; i < allowedUrlParts.length; i++) {
                            if (url.contains(allowedUrlParts[i])) {
                                redirectFlag = "YES";
                            }
                        }
                        if (redirectFlag.equals("YES")) {
                            try {
                                // ACTION_VIEW lets the system choose an app for the URL; returning
                                // true stops the WebView from also loading it.
                                Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                startActivity(i);
                                return true;
                            } catch (Exception e) {
                                // If no app can take the intent, startActivity throws and the link
                                // falls back to the default handling, which lets the WebView load
                                // it.
                                return super.shouldOverrideUrlLoading(view, url);
                            }
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    }

                });
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_web_agree, R.id.btn_web_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_web_agree:
                // Each tap flips agreed and swaps the icon between the selected and unselected
                // images to match.
                if (agreed) {
                    mIvWebAgree.setImageResource(R.mipmap.shopping_cart_un_select);
                    agreed = false;
                } else {
                    mIvWebAgree.setImageResource(R.mipmap.shopping_cart_select_all);
                    agreed = true;
                }
                break;
            case R.id.btn_web_next_step:
                // The next step is blocked with a toast until the user has agreed; after that, the
                // application screen opens and this page closes.
                if (!agreed) {
                    toast(R.string.rule_setup_shop_agree);
                    return;
                }
                startActivity(ApplySetupShopActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
