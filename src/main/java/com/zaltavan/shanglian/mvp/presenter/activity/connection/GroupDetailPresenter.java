/*
 * Handles group actions for the group detail screen: applying to join, quitting, dismissing,
 * generic and admin-side group operations, checking membership and loading the member list. Join,
 * quit, dismiss and groupOperation ignore the payload and report success from onComplete after the
 * base completion step. groupOperationPhoto instead subscribes directly and decides success by
 * comparing ret_code with HttpResult.SUCCESS_CODE.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.connection;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.HttpResult;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.mvp.view.activity.connection.GroupDetailView;
import com.zaltavan.shanglian.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class GroupDetailPresenter extends BasePresenter<GroupDetailView> {

    public GroupDetailPresenter(GroupDetailView view) {
        super(view);
    }

    public void groupDetail(String token, String channelId) {

        e("--- GroupDetailActivity --- " + "开始获取群聊详细信息");

    }

    // 申请加入群聊
    public void addGroup(String token, String channelId, String reason) {
        // The observer gets an empty string, unlike quit and dismiss, which use string resources;
        // the reason text is sent as given.
        e("--- NearPeopleActivity --- " + "开始加入群聊");
        mApi.applyAddGroup(token, channelId, reason)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>("") {
                    @Override
                    public void next(Object tLoginBean) {
                        // 表示什么都没返回
                    }

                    @Override
                    public void onComplete() {
                        // Success is reported only after super.onComplete(), and the view callback
                        // carries no data because the reply has none.
                        super.onComplete();
                        e("--- NearPeopleActivity --- " + "加入群聊成功");
                        mView.applyapplyAddGroupSuccess();
                    }
                });
    }

    //退出群聊
    public void quitGroup(String token, String channelId) {
        // quitGroup and dismissGroup follow the same shape and differ only in endpoint, string
        // resource and view callback.
        mApi.quitGroup(token, channelId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_quit_group)) {
                    @Override
                    public void next(Object tLoginBean) {
                        // 表示什么都没返回
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.quitGroupSuccess();
                    }
                });
    }

    //解散群聊
    public void dismissGroup(String token, String channelId) {
        mApi.dismissGroup(token, channelId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_dismiss_group)) {
                    @Override
                    public void next(Object tLoginBean) {
                        // 表示什么都没返回
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.dismissGroupSuccess();
                    }
                });
    }

    //群聊操作
    public void groupOperation(RequestBody requestBody) {
        // Goes through getApiWithoutSign() with a RequestBody built by the caller and no observer
        // text; groupOperationPhoto sends to the groupOperation endpoint of mApi instead.
        APIRetrofit.getApiWithoutSign().groupOperation(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>() {
                    @Override
                    public void next(Object tLoginBean) {
                        // 表示什么都没返回
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.groupOperationSuccess();
                    }
                });
    }


    //群聊管理员操作
    public void groupOperationPhoto(RequestBody requestBody) {
        // Turns the RxHelper flag off, then handles the raw result itself. Only
        // HttpResult.SUCCESS_CODE counts as success, and every other code, -1 included, just shows
        // the server message with no logout step as in ChatPresenter. Errors go only to the log.
        RxHelper.setIsShowLoading(false);
        mApi.groupOperation(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getRet_code() == HttpResult.SUCCESS_CODE) {
                        // Both group operation methods end in the same groupOperationSuccess
                        // callback, so the view cannot tell which one finished.
                        mView.groupOperationSuccess();
                    } else {
                        ToastUtils.showShortToast(result.getMsg());
                    }
                }, throwable -> e("--- GroupDetailActivity --- " + throwable.getMessage()));
    }

    // 是否已加入群聊
    public void isJoinGroup(String token, String channelId) {
        mApi.isJoinGroup(token, channelId)
                .compose(RxHelper.<ResponseBean<Map<String, String>>>handleResult())
                .subscribe(new RxHelper.MyObserver<ResponseBean<Map<String, String>>>() {
                    @Override
                    public void next(ResponseBean<Map<String, String>> tResponseBean) {
                        // Only list_data of the wrapper reaches the view, as a Map<String, String>
                        // without the wrapper's other fields.
                        mView.callIsJoinGroupSuccess(tResponseBean.getList_data());
                    }
                });

    }

    //获取群成员列表
    public void getGroupMemberList(String token, String channelId) {
        // Unlike ChatPresenter's version, the RxHelper flag is left untouched before this call, so
        // whatever value it last held applies.
        mApi.getGroupMemberList(token, channelId)
                .compose(RxHelper.<ResponseBean<List<Map<String, String>>>>handleResult())
                .subscribe(new RxHelper.MyObserver<ResponseBean<List<Map<String, String>>>>("") {
                    @Override
                    public void next(ResponseBean<List<Map<String, String>>> tResponseBean) {
                        mView.getGroupMemberListSuccess(tResponseBean);
                    }
                });
    }

}
