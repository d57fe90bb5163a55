/*
 * Drives a course's group-buy list: collageList fetches one page of CollageList for a course and
 * passes it to the view, and collageDelete removes one entry by id. The caller's list position is
 * carried through the delete request untouched and handed back to the view only after the server
 * call completes.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.collage;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.collage.CollageList;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.collage.CollageListView;

/**
 * 拼团list
 */
public class CollageListPresenter extends BasePresenter<CollageListView> {

    public CollageListPresenter(CollageListView collageListView) {
        super(collageListView);
    }

    //拼团init
    public void collageList(String token, int course_id, Integer page) {
        e("--- CollageActivity --- 开始获取团购活动列表");
        // page is forwarded as given, including null, since it is a boxed Integer.
        mApi.collageList(token, course_id, page).compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<CollageList>(getStr(R.string.load_collage_list)) {
                    @Override
                    public void next(CollageList collageList) {
                        e("--- CollageActivity --- 获取团购活动列表成功");
                        ((CollageListView)mView).success(collageList);
                    }
                });
    }

    //拼团删除
    public void collageDelete(Integer position, String token, String course_collage_id) {
        e("--- CollageActivity --- 团购活动删除,团购ID是 ---> " + course_collage_id);
        // position is captured by the observer below and the view is told only in onComplete. A
        // request that ends in an error never reaches onComplete, so the view gets no delete
        // callback for it.
        mApi.collageDelete(token, course_collage_id).compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_collage_list_delete)) {
                    @Override
                    public void next(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- CollageActivity --- 团购活动删除,团购ID是 ---> " + course_collage_id);
                        ((CollageListView)mView).collageDeleteSuccess(position);
                    }
                });
    }

}
