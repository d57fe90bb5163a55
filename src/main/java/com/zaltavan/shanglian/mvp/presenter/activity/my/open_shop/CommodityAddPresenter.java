/*
 * Backs the screen that adds or edits a commodity. It loads the classify list and an existing
 * commodity's edit detail, submits the form, and deletes images, and each call feeds one view
 * callback. Only commodityAddOrEdit goes through APIRetrofit.getApiWithoutSign() instead of mApi
 * and takes a prebuilt RequestBody; the other calls send plain parameters.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityClassify;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityEditDetail;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CommodityAddView;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CommodityAddPresenter extends BasePresenter<CommodityAddView> {

    public CommodityAddPresenter(CommodityAddView mView) {
        super(mView);
    }

    /**
     * 添加或编辑商品
     */
    public void commodityAddOrEdit(String loadingMessage, RequestBody body) {
        // The caller builds the whole RequestBody and supplies the observer's string. This method
        // adds no fields of its own.
        APIRetrofit.getApiWithoutSign()
                .commodityAddOrEdit(body)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String,String>>(loadingMessage) {
                    @Override
                    public void next(Map<String,String> map) {
                        // Only goods_commonid is read from the reply. If the map lacks that key,
                        // Map.get returns null and the view receives null.
                        mView.commodityAddOrEditSuccess(map.get("goods_commonid"));
                    }
                });
    }

    /**
     * 课程所属分类列表
     */
    public void commodityClassify(String id) {
        e("--- CommodityAddActivity --- 开始获取课程所属分类列表 ");
        // This is the same commodityClassifyList request that CommodityClassifyPresenter makes,
        // but here the observer takes no string argument.
        mApi.commodityClassifyList(id)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<List<CommodityClassify>>(){
                    @Override
                    public void next(List<CommodityClassify> data) {
                        e("--- CommodityAddActivity --- 获取课程所属分类列表成功");
                        mView.commodityClassifySuccess(data);
                    }
                });
    }

    /**
     * 课程编辑获取详情
     */
    public void commodityEditDetail(String id, String membleId) {
        e("--- CommodityAddActivity --- 课程编辑获取详情开始");
        mApi.commodityEditDetail(id, membleId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<CommodityEditDetail>(){
                    @Override
                    public void next(CommodityEditDetail data) {
                        e("--- CommodityAddActivity --- 课程编辑获取详情成功");
                        mView.commodityEditDetail(data);
                    }
                });
    }

    /**
     * 课程编辑删除图片
     */
    public void commodityImgDelete(String goodsid, String membleId, int sex, String isDeleteList, final int position) {
        e("--- CommodityAddActivity --- 课程编辑删除图片开始");
        // position is not sent to the server. The callback keeps it together with sex and hands
        // both back on completion, so the view learns which entry the delete applied to.
        mApi.commodityImgDelete(goodsid, membleId, sex, isDeleteList)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(){
                    @Override
                    public void next(Object data) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- CommodityAddActivity --- 课程编辑删除图片成功");
                        mView.commodityDeleteSuccess(sex, position);
                    }
                });
    }
}
