/*
 * Fetches the details of one group-buy by its course_collage_id and hands the resulting
 * CollageInfo to CollageInfoView through success, in a single request that keeps no state.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.collage;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.collage.CollageInfo;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.collage.CollageInfoView;

/**
 * 拼团信息
 */
public class CollageInfoPresenter extends BasePresenter<CollageInfoView> {

    public CollageInfoPresenter(CollageInfoView collageInfoView) {
        super(collageInfoView);
    }

    //获取拼团信息
    public void collageInfo(String token, String course_collage_id) {
        e("--- LaunchCollageActivity --- 开始获取拼团信息,拼团ID是 ---> " + course_collage_id);
        // Unlike the other requests in this package, MyObserver is built here with no string
        // argument, so no resource text is passed to it.
        mApi.collageInfo(token, course_collage_id).compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<CollageInfo>() {
                    @Override
                    public void next(CollageInfo collageInfo) {
                        e("--- LaunchCollageActivity --- 获取拼团信息成功");
                        ((CollageInfoView) mView).success(collageInfo);
                    }
                });
    }

}
