/*
 * Pages through the commodities of a classify, sends a classify edit for one commodity, and
 * renames a classify, reporting each result through CommodityManageView. editClassify feeds its
 * data to success(). The two write calls ignore the reply body and signal the view from
 * onComplete.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityManage;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CommodityManageView;

public class CommodityEditClassifyPresenter extends BasePresenter<CommodityManageView> {
    public CommodityEditClassifyPresenter(CommodityManageView mView) {
        super(mView);
    }

    /**
     * 课程编辑
     */
    public void classifyOperation(String username, String shopClassId, Integer stypeId, String wareId, final int position) {
        e("--- CommodityEditClassifyActivity --- 课程分类编辑开始");
        // Only the first four values are sent. This presenter passes null for the last two
        // parameters of commodityManageDetailEdit.
        mApi.commodityManageDetailEdit(username, shopClassId, stypeId, wareId, null, null)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>() {
                    @Override
                    public void next(Object data) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- CommodityEditClassifyActivity --- 课程分类编辑成功");
                        // position is not sent to the server. It is echoed back with null as the
                        // second argument, so the view learns which row finished but gets no data
                        // for it.
                        mView.batchOperationSuccess(position, null);
                    }
                });
    }

    /**
     * 修改分类名称
     */
    public void classifyNameModify(String membleId, String classifyName, String classifyId) {
        e("--- CommodityEditClassifyActivity --- 开始保存课程分类名称,分类名称是 ---> " + classifyName);
        // This reuses the commodityClassifyAdd call with classifyId filled in, where
        // CommodityClassifyPresenter.commodityClassifyAdd passes null.
        mApi.commodityClassifyAdd(membleId, classifyName, classifyId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_commodity_classify_modify)) {
                    @Override
                    public void next(Object data) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- CommodityEditClassifyActivity --- 保存课程分类名称成功");
                        mView.commodityDetailOperationSuccess();
                    }
                });
    }

    /**
     * 课程分类列表
     */
    public void editClassify(String goodId, String search, Integer status, Integer pageNo) {
        e("--- CommodityEditClassifyActivity --- 课程分类列表获取开始");
        // search, status and pageNo go to the server unchanged. The page comes back as a single
        // CommodityManage object.
        mApi.commodityClassify(goodId, search, status, pageNo)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<CommodityManage>(getStr(R.string.load_commodity_classify)) {
                    @Override
                    public void next(CommodityManage data) {
                        e("--- CommodityEditClassifyActivity --- 课程分类列表获取成功");
                        mView.success(data);
                    }
                });
    }
}
