/*
 * Loads the camp screen's content for CampView: activity lists, banners, a setup map for a token
 * and mobile, and a VIP URL map. Each method issues one mApi request through RxHelper.handleResult
 * and forwards the parsed result from MyObserver.next to a single view callback. The exception is
 * campList, which picks between two callbacks by activity_type. No method keeps state between
 * calls.
 */
package com.zaltavan.shanglian.mvp.presenter.fragment;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.mvp.view.fragment.CampView;

import java.util.List;
import java.util.Map;

/**
 * {@link com.zaltavan.shanglian.mvp.view.fragment.CampView}对应的Presenter类
 */

public class CampPresenter extends BasePresenter<CampView> {

    public CampPresenter(CampView campView) {
        super(campView);
    }

    public void campList(String activity_type, String keyword, String page, String limit,
                         String order_field, String order_type, String token) {
        // All seven list parameters pass straight through in the same order.
        mApi.campList(activity_type, keyword, page, limit, order_field, order_type, token)
                .compose(RxHelper.<ResponseBean<List<Map<String, String>>>>handleResult())
                .subscribe(new RxHelper.MyObserver<ResponseBean<List<Map<String, String>>>>(getStr(R.string.layout_dialog_loading)) {
                    @Override
                    public void next(ResponseBean<List<Map<String, String>>> str) {
                        // activity_type must not be null, because equals is called on it when the
                        // reply arrives. Only the exact string "1" routes to
                        // callTrainingPlatformSuccess; any other value, such as "2", goes to
                        // callLiveOnlineSuccess.
                        if (activity_type.equals("1")){
                            mView.callTrainingPlatformSuccess(str);
                        }else {
                            mView.callLiveOnlineSuccess(str);
                        }
                    }
                });
    }

    public void getBanner(String banner_type) {
        mApi.getBanner(banner_type)
                .compose(RxHelper.<ResponseBean<List<Map<String, String>>>>handleResult())
                .subscribe(new RxHelper.MyObserver<ResponseBean<List<Map<String, String>>>>(getStr(R.string.layout_dialog_loading)) {
                    @Override
                    public void next(ResponseBean<List<Map<String, String>>> str) {
                        // Only the list_data of the response reaches the view, as in
                        // ArticleListPresenter.
                        mView.callBannerSuccess(str.getList_data());
                    }
                });
    }

    public void getOneSetup(String token, String mobile) {
        // Uses getOneSetupToken, which also takes a mobile, unlike the one-argument getOneSetup in
        // ModifyAccountInfoPresenter. The resulting map goes to callTelSuccess.
        mApi.getOneSetupToken(token, mobile)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>(getStr(R.string.layout_dialog_loading)) {
                    @Override
                    public void next(Map<String, String> str) {
                        mView.callTelSuccess(str);
                    }
                });
    }

    public void toVipUrl(String token) {
        mApi.toVipUrl(token)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>(getStr(R.string.layout_dialog_loading)) {
                    @Override
                    public void next(Map<String, String> str) {
                        // The reply map is passed unchanged to calltoVipUrlSuccess.
                        mView.calltoVipUrlSuccess(str);
                    }
                });
    }
}
