/*
 * Drives the course management screens: each public method logs a message, sends one request
 * through mApi, passes the reply through RxHelper.handleResult() and hands the outcome to the
 * CommodityManageView. The list, classify and edit-detail calls forward their data from next().
 * The detail edit and batch operations ignore the reply body and report success from onComplete().
 * Only the classify request keeps state between callbacks: a flag tells onComplete() whether a
 * list was already delivered. That request also sets the shared RxHelper loading switch from
 * isShow and puts it back to true once it reports a result.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.api.RxHelper.MyObserver;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityClassify;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityEditDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityManage;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CommodityManageView;

import java.util.List;

public class CommodityManagePresenter extends BasePresenter<CommodityManageView> {

    /**
     * Cleared before each classify request and set when next() delivers a list; onComplete() reads
     * it to decide whether the view still needs a callback.
     */
    private boolean commodityClassifyLoaded;

    public CommodityManagePresenter(CommodityManageView view) {
        super(view);
    }

    /**
     * 获取课程所属分类列表
     */
    public void commodityClassify(String userId, boolean isShow) {
        e("--- CommodityAddActivity --- 开始获取课程所属分类列表 ");
        // Applies the caller's isShow to RxHelper's shared loading switch for this request; both
        // reporting paths below set it back to true, so later requests start from true again.
        RxHelper.setIsShowLoading(isShow);
        commodityClassifyLoaded = false;
        mApi.commodityClassifyList(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<List<CommodityClassify>>(getStr(R.string.load_commodity_manage_screen)) {
                    @Override
                    public void next(List<CommodityClassify> list) {
                        commodityClassifyLoaded = true;
                        e("--- CommodityAddActivity --- 获取课程所属分类列表成功");
                        mView.commodityClassifySuccess(list);
                        RxHelper.setIsShowLoading(true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // No list arrived: report an empty result
                        if (!commodityClassifyLoaded) {
                            // The view gets null, not an empty list, so commodityClassifySuccess
                            // must accept null.
                            mView.commodityClassifySuccess(null);
                            RxHelper.setIsShowLoading(true);
                        }
                    }
                });
    }

    /**
     * 课程管理列表详情修改
     *
     * @param id    课程Id
     * @param type  操作类型
     * @param name  课程名称
     * @param price 课程价格
     * @param stock 课程库存
     */
    public void commodityDetailOperation(String userId, String id, Integer type, String name,
                                         Integer price, Integer stock) {
        e("--- CommodityManageDetailActivity --- 课程管理详情修改开始");
        mApi.commodityManageDetailEdit(userId, id, type, name, price, stock)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<Object>() {
                    @Override
                    public void next(Object o) {
                    }

                    // The reply body is never used; success is signalled once the stream
                    // completes, so the view callback runs only after the request has finished.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- CommodityManageDetailActivity --- 课程管理详情修改成功");
                        mView.commodityDetailOperationSuccess();
                    }
                });
    }

    /**
     * 获取课程修改详情
     *
     * @param userId  用户Id
     * @param goodsId 课程Id
     */
    public void commodityEditDetail(String userId, String goodsId) {
        e("--- CommodityAddActivity --- 课程编辑获取详情开始");
        mApi.commodityEditDetail(userId, goodsId)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<CommodityEditDetail>() {
                    @Override
                    public void next(CommodityEditDetail commodityEditDetail) {
                        e("--- CommodityAddActivity --- 课程编辑获取详情成功");
                        mView.commodityEditDetail(commodityEditDetail);
                    }
                });
    }

    /**
     * Requests one page of the course list with every filter passed through unchanged and hands
     * the whole CommodityManage result to the view's success callback.
     */
    public void commodityManage(final String userId, final Integer categoryId, final Integer queryType, final Integer page,
                                final Integer status, final String search, final Integer sort, int flag) {
        e("--- CommodityManageActivity --- 开始获取课程列表");
        mApi.commodityManage(userId, categoryId, queryType, page, status, search, sort, flag)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<CommodityManage>(getStr(R.string.load_commodity_manage)) {
                    @Override
                    public void next(CommodityManage commodityManage) {
                        e("--- CommodityManageActivity --- 课程列表获取成功");
                        mView.success(commodityManage);
                    }
                });
    }

    public void commodityOperation(final String userId, final String goods, final Integer type, final Integer messageId) {
        e("--- CommodityManageActivity --- 开始执行课程操作");
        mApi.batchOperation(userId, goods, type)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<Object>(getStr(messageId)) {

                    @Override
                    public void next(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- CommodityManageActivity --- 执行课程操作成功");
                        // Maps the request's string id to a matching toast id. For example,
                        // load_commodity_batch_manage_ground leads to
                        // toast_commodity_batch_manage_ground_success, and goods is passed back
                        // with it. Any other messageId completes without a view callback.
                        if (messageId == R.string.load_commodity_batch_manage_delete) {
                            mView.batchOperationSuccess(R.string.toast_commodity_batch_manage_delete_success, goods);
                        } else if (messageId == R.string.load_commodity_batch_manage_ground) {
                            mView.batchOperationSuccess(R.string.toast_commodity_batch_manage_ground_success, goods);
                        } else if (messageId == R.string.load_commodity_batch_manage_under) {
                            mView.batchOperationSuccess(R.string.toast_commodity_batch_manage_undercarriage_success, goods);
                        }
                    }
                });
    }
}
