/*
 * Runs a course search: the keyword and queryType go to mApi.commoditySearch, the reply passes
 * through RxHelper.handleResult(), and the resulting CommodityManage is handed unchanged to the
 * view's success callback.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.api.RxHelper.MyObserver;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityManage;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CommoditySearchView;

public class CommoditySearchPresenter extends BasePresenter<CommoditySearchView> {

    public CommoditySearchPresenter(CommoditySearchView view) {
        super(view);
    }

    /**
     * 课程搜索
     * @param userId 用户ID
     * @param search 搜索关键字
     * @param queryType 搜索状态
     */
    public void commoditySearch(String userId, String search, Integer queryType) {
        e("--- CommoditySearchActivity --- 开启课程搜索,搜索关键字是 ---> " + search);
        mApi.commoditySearch(userId, search, queryType)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<CommodityManage>(getStr(R.string.load_commodity_search)) {
                    @Override
                    public void next(CommodityManage commodityManage) {
                        e("--- CommoditySearchActivity --- 课程搜索成功");
                        mView.success(commodityManage);
                    }
                });
    }
}
