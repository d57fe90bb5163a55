/*
 * Backs the moments screen: listing moments, deleting a moment or a comment, liking or unliking,
 * and posting comments. Most calls unwrap through RxHelper.handleResult and a MyObserver given a
 * string-resource title. The list call instead subscribes itself, reads the result code and keeps
 * its Disposable in mDisposableList. The two deletes report success from onComplete, not next, and
 * return the caller's list positions unchanged.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.connection;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.connection.ChatMoments;
import com.zaltavan.shanglian.mvp.view.activity.connection.ChatMomentsView;
import com.zaltavan.shanglian.utils.AppUtils;
import com.zaltavan.shanglian.utils.ResUtils;
import com.zaltavan.shanglian.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ChatMomentsPresenter extends BasePresenter<ChatMomentsView> {

    public ChatMomentsPresenter(ChatMomentsView view) {
        super(view);
    }

    // 删除朋友圈
    public void chatMomentsDelete(String token, String momentId, final Integer position) {
        e("--- ChatMomentsActivity --- " + "开始朋友圈删除,ID是 ---> " + momentId);
        // The reply carries no data, so next is a no-op and success is taken from completion;
        // position is only echoed back.
        mApi.chatMomentsDelete(token, momentId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_chat_moments_delete)) {
                    @Override
                    public void next(Object tLoginBean) {
                        // 表示什么都没返回
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- ChatMomentsActivity --- " + "朋友圈删除成功");
                        mView.deleteSuccess(position);
                    }
                });
    }

    // 获取朋友圈列表
    public void chatMomentsList(String token, Integer pageNum) {
        e("--- ChatMomentsActivity --- " + "开始获取朋友圈内容列表");
        // No handleResult here: the request runs on the io scheduler and the reply is handled on
        // the main thread, where the toasts and view calls must run.
        Disposable disposable = mApi.chatMomentsList(token, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A failed result is sorted by code: 0 shows the server message, -1 shows the
                    // expired-login toast and calls AppUtils.clear(), and any other code gives no
                    // feedback.
                    if (result.isSuccess()) {
                        ChatMoments chatMoments = result.getData();
                        e("--- ChatMomentsActivity --- " + "获取朋友圈内容列表成功");
                        mView.success(chatMoments);
                    } else {
                        if (result.getRet_code() == 0) {
                            ToastUtils.showShortToast(result.getMsg());
                        } else if (result.getRet_code() == -1) {
                            ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
                            AppUtils.clear();
                        }
                    }
                }, throwable -> e("--- ChatMomentsActivity --- " + "获取朋友圈内容列表失败 ---> " + throwable.getMessage()));
        // The Disposable goes into the inherited mDisposableList; errors only reach the log, never
        // the view.
        mDisposableList.add(disposable);
    }

    // 朋友圈点赞或者取消点赞
    public void chatMomentsZan(String token, String momentId, final Integer type) {
        e("--- ChatMomentsActivity --- " + "开始朋友圈点赞或者取消点赞");
        String title;
        // type is unboxed for == 0, so a null type would throw. Example: type 0 picks the like
        // title, and type 1 or any other value picks the cancel title.
        if (type == 0) {
            title = getStr(R.string.load_chat_moments_zan);
        } else {
            title = getStr(R.string.load_chat_moments_zan_cancel);
        }
        mApi.chatMomentsZan(token, momentId, type)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new RxHelper.MyObserver<Map>(title) {
                    @Override
                    public void next(Map tLoginBean) {
                        e("--- ChatMomentsActivity --- " + "朋友圈点赞或者取消点赞成功");
                        mView.zanOrCancelSuccess(type);
                    }
                });
    }

    // 删除评论
    public void chatMomentsCommentDelete(String token, final String commentId, final int position, final Integer parentPosition) {
        e("--- ChatMomentsActivity --- " + "开始删除评论,ID是 ---> " + commentId);
        // Same pattern as the moment delete; commentId is only logged, and position and
        // parentPosition go back to deleteCommentSuccess as given.
        mApi.chatMomentsCommentDelete(token, commentId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_chat_moments_comment_delete)) {
                    @Override
                    public void next(Object tLoginBean) {
                        // 表示什么都没返回
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- ChatMomentsActivity --- " + "删除评论成功");
                        mView.deleteCommentSuccess(position, parentPosition);
                    }
                });
    }

    // 评论
    public void chatMomentsComment(String token, String momentId, String content, String replyId) {
        // replyId is forwarded as is; the returned String is handed to commentSuccess as the
        // comment id.
        mApi.chatMomentsComment(token, momentId, content, replyId)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new RxHelper.MyObserver<String>(getStr(R.string.load_chat_moments_comment)) {
                    @Override
                    public void next(String commentId) {
                        mView.commentSuccess(commentId);
                    }
                });
    }
}
