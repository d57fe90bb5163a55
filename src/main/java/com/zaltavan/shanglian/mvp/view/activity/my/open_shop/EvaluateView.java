/*
 * BaseView typed with a list of the nested Evaluate.ListDataBean, plus one completion callback
 * that takes no argument.
 */
package com.zaltavan.shanglian.mvp.view.activity.my.open_shop;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.Evaluate;

import java.util.List;

public interface EvaluateView extends BaseView<List<Evaluate.ListDataBean>> {
    void evaluateExplainSuccess();
}
