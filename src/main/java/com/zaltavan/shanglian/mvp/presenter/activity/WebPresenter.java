/*
 * Fetches content for the web page view in three ways: by a rule id chosen by the caller, the
 * about page by the fixed Constants.ABOUT_US_RULE_ID, and a single setup value by key. Each call
 * is independent, unwraps its reply through RxHelper.handleResult and forwards the payload to its
 * own view callback.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.Web;
import com.zaltavan.shanglian.mvp.model.activity.my.About;
import com.zaltavan.shanglian.mvp.view.activity.WebPageView;

import java.util.Map;

public class WebPresenter extends BasePresenter<WebPageView> {

    public WebPresenter(WebPageView view) {
        super(view);
    }

    /**
     * The caller picks which rule's content to load; the Web result goes to the view's success
     * callback untouched.
     */
    public void webContent(Integer ruleId) {
        mApi.webRule(ruleId)
                .compose(RxHelper.<Web>handleResult())
                .subscribe(new RxHelper.MyObserver<Web>() {
                    @Override
                    public void next(Web web) {
                        mView.success(web);
                    }
                });
    }

    public void about() {
        mApi.about(Constants.ABOUT_US_RULE_ID)
                .compose(RxHelper.<About>handleResult())
                .subscribe(new RxHelper.MyObserver<About>() {
                    @Override
                    public void next(About about) {
                        mView.aboutSuccess(about);
                    }
                });
    }

    public void getOneSetup(String keyStr) {
        mApi.getOneSetup(keyStr)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>(getStr(R.string.layout_dialog_loading)) {
                    @Override
                    public void next(Map<String, String> map) {
                        mView.callSetupSuccess(map);
                    }
                });
    }

}
