/*
 * BaseView typed with TransactionDetail, plus a second callback that delivers a BillDetail, a
 * model from the open_shop package.
 */
package com.zaltavan.shanglian.mvp.view.activity.my;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.TransactionDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.BillDetail;

public interface TransactionDetailView extends BaseView<TransactionDetail> {
    void billDetailSuccess(BillDetail billDetail);
}
