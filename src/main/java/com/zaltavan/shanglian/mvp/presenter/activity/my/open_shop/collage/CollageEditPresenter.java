/*
 * Loads an existing group-buy (collage) record with its course data and saves edits to it. Each
 * step is one request on mApi, passed through RxHelper.handleResult, and a RxHelper.MyObserver
 * reports the result to the bound CollageEditView. commodityInfo gives the view the current
 * values; collageEdit then sends every edited field as a string.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.collage;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityEditDetail;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.collage.CollageEditView;

/**
 * 编辑拼团
 */
public class CollageEditPresenter extends BasePresenter<CollageEditView> {

    public CollageEditPresenter(CollageEditView collageEditView) {
        super(collageEditView);
    }

    //获取课程和拼团信息
    public void commodityInfo(String token, String uuid, String course_collage_id) {
        e("--- CollageEditActivity --- 编辑拼团前开始获取课程拼团信息");
        // The request is keyed by both uuid and course_collage_id, and the decoded
        // CommodityEditDetail goes to the view unchanged through success.
        mApi.collageEditInfo(token, uuid, course_collage_id)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<CommodityEditDetail>(getStr(R.string.load_collage_edit_commodity_info)) {
                    @Override
                    public void next(CommodityEditDetail commodityEditDetail) {
                        e("--- CollageEditActivity --- 编辑拼团前获取课程拼团信息成功");
                        ((CollageEditView) mView).success(commodityEditDetail);
                    }
                });
    }

    //编辑拼团
    public void collageEdit(String token, String course_collage_id, String name, String price, String number, String start_date, String end_date) {
        e("--- CollageEditActivity --- 编辑拼团开始保存");
        // The save reply carries nothing the view needs, so next is left empty and success is
        // signalled from onComplete. super.onComplete runs first so the base observer's own
        // completion step still happens.
        mApi.collageEdit(token, course_collage_id, name, price, number, start_date, end_date)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_collage_edit_save)) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- CollageEditActivity --- 编辑拼团保存成功");
                        ((CollageEditView) mView).collageEditSaveSuccess();
                    }

                    @Override
                    public void next(Object o) {

                    }
                });
    }

}
