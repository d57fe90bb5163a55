/*
 * Supports the evaluation screen with two requests through mApi and RxHelper.handleResult().
 * evaluateList fetches a course's evaluations, and evaluateExplain posts a reply to one
 * evaluation. The list call hands only the inner list from getList_data() to the view. The explain
 * call reports success from onComplete(), because its body is ignored.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.api.RxHelper.MyObserver;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.Evaluate;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.EvaluateView;

public class EvaluatePresenter extends BasePresenter<EvaluateView> {

    public EvaluatePresenter(EvaluateView view) {
        super(view);
    }

    /**
     * 获取课程评价列表
     * @param userId      用户ID
     * @param goodsId     课程ID
     */
    public void evaluateList(String userId, String goodsId) {
        e("--- LookEvaluateActivity --- 开始获取评价列表数据");
        mApi.evaluateList(userId, goodsId)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<Evaluate>(getStr(R.string.load_evaluate)) {
                    @Override
                    public void next(Evaluate evaluate) {
                        e("--- --- 获取评价列表数据成功");
                        // Unwraps the Evaluate reply so the view's success callback receives just
                        // the list from getList_data(), not the wrapper.
                        mView.success(evaluate.getList_data());
                    }
                });
    }

    /**
     * 评价解释
     *
     * @param userId     用户Id
     * @param evId       评价Id
     * @param messageTxt 解释内容
     */
    public void evaluateExplain(String userId, String evId, String messageTxt) {
        // The whole explanation text is written to the log before the request is sent.
        e("--- LookEvaluateActivity --- 开始解释评价,解释内容是 ---> " + messageTxt);
        mApi.evaluateExplain(userId, evId, messageTxt)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<Object>(getStr(R.string.load_evaluate_explain)) {
                    @Override
                    public void next(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- --- 解释评价成功");
                        // evaluateExplainSuccess carries no data; it only tells the view that the
                        // explanation request finished.
                        mView.evaluateExplainSuccess();
                    }
                });
    }
}
