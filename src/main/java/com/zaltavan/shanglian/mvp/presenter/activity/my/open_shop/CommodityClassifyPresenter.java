/*
 * Lists, adds and deletes a member's commodity classifies for the CommodityClassifyView. The list
 * arrives through next(). Add and delete discard the reply body and report success from
 * onComplete. Each request builds its observer with its own string resource.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityClassify;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CommodityClassifyView;

import java.util.List;

public class CommodityClassifyPresenter extends BasePresenter<CommodityClassifyView> {

    public CommodityClassifyPresenter(CommodityClassifyView mView) {
        super(mView);
    }

    /**
     * 商品分类列表
     */
    public void commodityClassify(String membleId) {
        e("--- CommodityClassifyActivity --- 开始获取课程分类列表");
        // membleId is the only value sent. The whole list comes back as one List, with no page
        // argument.
        mApi.commodityClassifyList(membleId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<List<CommodityClassify>>(getStr(R.string.load_commodity_classify)) {
                    @Override
                    public void next(List<CommodityClassify> data) {
                        e("--- CommodityClassifyActivity --- 获取课程分类列表成功");
                        mView.success(data);
                    }
                });
    }

    /**
     * 商品分类添加
     */
    public void commodityClassifyAdd(String id, String classifyName) {
        e("--- CommodityClassifyActivity --- 开始添加课程分类,分类名称是 ---> " + classifyName);
        // This passes null as the third argument, where
        // CommodityEditClassifyPresenter.classifyNameModify passes an existing classifyId to the
        // same call.
        mApi.commodityClassifyAdd(id, classifyName, null)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_commodity_classify_add)) {
                    @Override
                    public void next(Object data) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- CommodityClassifyActivity --- 添加课程分类成功");
                        // The view is told only that the add finished; it receives no data about
                        // the new classify.
                        mView.commodityClassifyAddSuccess();
                    }
                });
    }

    /**
     * 商品分类删除
     */
    public void commodityClassifyDelete(String membleId, String saleId) {
        e("--- CommodityClassifyActivity --- 开始删除课程分类");
        mApi.commodityClassifyDelete(membleId, saleId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_commodity_classify_delete)) {
                    @Override
                    public void next(Object data) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- CommodityClassifyActivity --- 删除课程分类成功");
                        // saleId is captured from the call and echoed back, so the view can tell
                        // which classify was removed.
                        mView.commodityClassifyDeleteSuccess(saleId);
                    }
                });
    }
}
