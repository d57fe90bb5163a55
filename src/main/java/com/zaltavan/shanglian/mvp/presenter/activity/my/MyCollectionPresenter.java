/*
 * Loads paged lists of collected goods and collected stores, and removes collection entries, each
 * through its own API call with the user's token. The two list loaders differ only in endpoint,
 * result type and the view method they call. Removal sends a keyword and an id string together,
 * and that keyword also decides which view refresh fires once the request completes.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.fragment.my.CommodityCollection;
import com.zaltavan.shanglian.mvp.model.fragment.my.ShopCollection;
import com.zaltavan.shanglian.mvp.view.activity.my.MyCollectionView;

import java.util.List;

public class MyCollectionPresenter extends BasePresenter<MyCollectionView> {

    public MyCollectionPresenter(MyCollectionView view) {
        super(view);
    }

    /** 课程收藏列表 */
    public void commodityCollectionList(String token, Integer page) {
        e("--- MyCollectionActivity --- 获取课程收藏列表开始");
        mApi.commodityCollectionList(token, page)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<CommodityCollection>(getStr(R.string.load_commodity_list_collection)) {
                    @Override
                    public void next(CommodityCollection commodityCollection) {
                        e("--- MyCollectionActivity --- 获取课程收藏列表成功");
                        mView.commodityCollection(commodityCollection);
                    }
                });
    }

    /** 店铺收藏列表 */
    public void shopCollectionList(String token, Integer page) {
        e("--- MyCollectionActivity --- 获取店铺收藏列表开始");
        mApi.shopCollectionList(token, page)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<ShopCollection>(getStr(R.string.load_shop_list_collection)) {
                    @Override
                    public void next(ShopCollection shopCollection) {
                        e("--- MyCollectionActivity --- 获取店铺收藏列表成功");
                        mView.shopCollection(shopCollection);
                    }
                });
    }

    /** 取消收藏 */
    public void delete(String keywords, String fromObjId, String token) {
        // The argument order differs from this method's own parameters: the API takes token first,
        // then fromObjId, then keywords.
        mApi.deleteBatchCollection(token, fromObjId, keywords)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<List<Object>>(getStr(R.string.load_commodity_cancel_collection)) {
                    @Override
                    public void next(List<Object> list) {}

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // keywords is compared case-insensitively, so "Goods" or "GOODS" both
                        // trigger deleteCommodity. Any value other than goods or store fires
                        // neither callback, even though the request succeeded. A null keywords
                        // throws here, after the request has already completed.
                        if (keywords.equalsIgnoreCase("goods")) {
                            mView.deleteCommodity();
                        }
                        if (keywords.equalsIgnoreCase("store")) {
                            mView.deleteShop();
                        }
                    }
                });
    }

}
