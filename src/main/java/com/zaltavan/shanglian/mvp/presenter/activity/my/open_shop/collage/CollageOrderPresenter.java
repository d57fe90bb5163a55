/*
 * Fetches one page of orders placed in a given group-buy and hands the CollageOrder result to
 * CollageOrderView through success, in one request with no shared state.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.collage;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.collage.CollageOrder;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.collage.CollageOrderView;

public class CollageOrderPresenter extends BasePresenter<CollageOrderView> {

    public CollageOrderPresenter(CollageOrderView collageOrderView) {
        super(collageOrderView);
    }

    //获取数据
    public void collageOrder(String token, String course_collage_id, Integer page) {
        e("--- CollageOrderActivity --- 开始获取团购订单,团购ID是 ---> " + course_collage_id);
        // course_collage_id selects the group-buy and page selects the page; both are sent exactly
        // as passed in.
        mApi.collageOrder(token, course_collage_id, page).compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<CollageOrder>(getStr(R.string.load_collage_order)) {
                    @Override
                    public void next(CollageOrder collageOrder) {
                        e("--- CollageOrderActivity --- 获取团购订单成功");
                        ((CollageOrderView)mView).success(collageOrder);
                    }
                });
    }

}
