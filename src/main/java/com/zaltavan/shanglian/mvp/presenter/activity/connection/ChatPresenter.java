/*
 * Serves the chat screen: expression list, group member list, group detail, message history, and
 * sending text or photo messages. Every method first calls RxHelper.setIsShowLoading(false). The
 * four reads go through RxHelper.handleResult with an empty-string observer and forward the
 * response unchanged to a view callback. The two sends subscribe directly on the io scheduler,
 * observe on the main thread and sort the result by ret_code themselves, printing errors to the
 * stack trace instead of telling the view.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.connection;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.mvp.view.activity.connection.ChatView;
import com.zaltavan.shanglian.utils.AppUtils;
import com.zaltavan.shanglian.utils.ResUtils;
import com.zaltavan.shanglian.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ChatPresenter extends BasePresenter<ChatView> {

    public ChatPresenter(ChatView view) {
        super(view);
    }

    //表情列表
    public void chatExpressionList(String token) {
        // Set before each request, since the flag lives in RxHelper rather than in this presenter.
        RxHelper.setIsShowLoading(false);
        mApi.chatExpression(token)
                .compose(RxHelper.<ResponseBean<List<Map<String, String>>>>handleResult())
                .subscribe(new RxHelper.MyObserver<ResponseBean<List<Map<String, String>>>>("") {
                    @Override
                    public void next(ResponseBean<List<Map<String, String>>> tResponseBean) {
                        mView.chatExpressionSuccess(tResponseBean);
                    }
                });
    }

    //获取群成员列表
    public void getGroupMemberList(String token, String channelId) {
        RxHelper.setIsShowLoading(false);
        // Same request as GroupDetailPresenter.getGroupMemberList, but preceded by
        // setIsShowLoading(false).
        mApi.getGroupMemberList(token, channelId)
                .compose(RxHelper.<ResponseBean<List<Map<String, String>>>>handleResult())
                .subscribe(new RxHelper.MyObserver<ResponseBean<List<Map<String, String>>>>("") {
                    @Override
                    public void next(ResponseBean<List<Map<String, String>>> tResponseBean) {
                        mView.getGroupMemberListSuccess(tResponseBean);
                    }
                });
    }

    //获取群详情
    public void getGroupDetail(String token, String channelId) {
        RxHelper.setIsShowLoading(false);
        mApi.getGroupDetail(token, channelId)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>("") {
                    @Override
                    public void next(Map<String, String> tResponseBean) {
                        mView.getGroupDetailSuccess(tResponseBean);
                    }
                });
    }

    //获取聊天列表
    public void dataList(String token, Integer pageNum, Integer receiverId, Integer channelId, String extra) {
        RxHelper.setIsShowLoading(false);
        // The "single" scope sets this call apart from the chat fragment's "all" list; extra is
        // not sent to the server and goes back to the view alongside the response.
        mApi.chatList(token, pageNum, receiverId, channelId, "single")
                .compose(RxHelper.<ResponseBean<List<Map<String, String>>>>handleResult())
                .subscribe(new RxHelper.MyObserver<ResponseBean<List<Map<String, String>>>>("") {
                    @Override
                    public void next(ResponseBean<List<Map<String, String>>> tResponseBean) {
                        mView.success(tResponseBean, extra);
                    }
                });
    }

    // 聊天发送消息
    public void chatSend(String token, Integer receiverId, Integer channelId, String content, Integer type) {
        RxHelper.setIsShowLoading(false);
        // Here ret_code 0 means failure and -1 an expired login, which logs the user out; any
        // other value counts as success, which differs from groupOperationPhoto where only 1 is
        // success.
        mApi.chatSend(token, receiverId, channelId, content, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getRet_code() == 0) {
                        ToastUtils.showShortToast(result.getMsg());
                    } else if (result.getRet_code() == -1) {
                        ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
                        // After the toast, an expired login clears app state and no view callback
                        // follows, so the view hears nothing in that case.
                        AppUtils.clear();
                    } else {
                        mView.chatSendSuccess();
                    }
                }, Throwable::printStackTrace);
    }

    //发送聊天图片
    public void sendChatPhoto(RequestBody requestBody) {
        RxHelper.setIsShowLoading(false);
        // The photo upload uses the same rule: 0 shows the message, -1 logs the user out and any
        // other code reports success.
        mApi.chatSendFile(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getRet_code() == 0) {
                        ToastUtils.showShortToast(result.getMsg());
                    } else if (result.getRet_code() == -1) {
                        ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
                        AppUtils.clear();
                    } else {
                        mView.sendChatPhotoSuccess();
                    }
                }, Throwable::printStackTrace);
    }

}
