/*
 * Supports adding course specifications with two requests, both run through
 * RxHelper.handleResult() and reported to CommoditySpecificationsAddView. One request uploads a
 * RequestBody the caller has fully built. The other fetches a course's edit details and passes on
 * only its spec list.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.api.RxHelper.MyObserver;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityEditDetail;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CommoditySpecificationsAddView;

import okhttp3.RequestBody;

public class CommoditySpecificationsAddPresenter extends BasePresenter<CommoditySpecificationsAddView> {

    public CommoditySpecificationsAddPresenter(CommoditySpecificationsAddView view) {
        super(view);
    }

    /**
     * 商品添加规格型号
     *
     * @param requestBody RequestBody
     */
    public void addCommoditySpecifications(RequestBody requestBody) {
        e("--- CommoditySpecificationsAddActivity --- 开始添加课程规格");
        // Sends through APIRetrofit.getApiWithoutSign() instead of the inherited mApi; the body is
        // used exactly as the caller built it.
        APIRetrofit.getApiWithoutSign().addCommoditySpecifications(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<Object>(getStr(R.string.load_commodity_add_specifications)) {
                    @Override
                    public void next(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The add reply body is ignored, so success(null) is the only signal that
                        // the upload finished.
                        mView.success(null);
                        e("--- CommoditySpecificationsAddActivity --- 添加课程规格成功");
                    }
                });
    }

    /**
     * 商品规格型号列表
     *
     * @param userId 用户ID
     * @param goodsId 课程Id
     */
    public void commoditySpecList(String userId, String goodsId) {
        e("--- CommoditySpecificationsAddActivity --- 开始获取课程规格列表");
        // Reuses the edit-detail endpoint; only getGoods_spec() of the reply reaches the view,
        // through specListSuccess.
        mApi.commodityEditDetail(userId, goodsId)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<CommodityEditDetail>() {
                    @Override
                    public void next(CommodityEditDetail commodityEditDetail) {
                        e("--- CommoditySpecificationsAddActivity --- 获取课程规格列表成功");
                        mView.specListSuccess(commodityEditDetail.getGoods_spec());
                    }
                });

    }
}
