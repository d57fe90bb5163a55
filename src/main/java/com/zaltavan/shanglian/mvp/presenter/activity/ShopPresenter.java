/*
 * Serves the shop page and, through homePage and getBanner, home page data: shop details,
 * collecting and uncollecting a shop, the shop's course list, home content and banners. Each call
 * sends one mApi request through RxHelper.handleResult() and reports to the ShopView. Collecting
 * and uncollecting both end in mView.shopCollection, with true or false, so one view method
 * handles both outcomes.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.bean.inter.activity.Shop;
import com.zaltavan.shanglian.bean.inter.fragment.Business;
import com.zaltavan.shanglian.mvp.view.activity.ShopView;

import java.util.List;
import java.util.Map;

/*
 * 店铺页面 的Presenter类
 */

public class ShopPresenter extends BasePresenter<ShopView> {
	public ShopPresenter(ShopView view) {
		super(view);
	}

	public void shopDetail(String id, String token, String lng) {
		e("开始获取店铺详情,店铺ID是 ---> " + id);
		mApi.shopDetail(id, token, lng)
				.compose(RxHelper.handleResult())
				.subscribe(new RxHelper.MyObserver<Shop>(getStr(R.string.load_shop)) {
					@Override
					public void next(Shop shop) {
						e("获取店铺详情成功");
						mView.success(shop);
					}
				});
	}

	/**
	 * The emitted list is ignored. Success is signalled from onComplete, after super.onComplete(),
	 * by passing true to the view.
	 */
	public void shopCollection(String token, String shopId) {
		e("--- ShopActivity --- 开始收藏店铺,店铺的ID是 ---> " + shopId);
		mApi
				.shopCollection(token, shopId)
				.compose(RxHelper.handleResult())
				.subscribe(new RxHelper.MyObserver<List<Object>>(getStr(R.string.load_shop_collection)) {
					@Override
					public void next(List<Object> objects) {

					}

					@Override
					public void onComplete() {
						super.onComplete();
						e("--- ShopActivity --- 收藏店铺成功");
						mView.shopCollection(true);
					}
				});
	}

	/**
	 * Cancels through the generic cancelCollection endpoint, passing the type "store", the shop id
	 * and the token in that order. It reports false to mView.shopCollection on completion.
	 */
	public void shopCancelCollection(String token, String shopId) {
		e("--- CommodityDetailActivity --- 店铺取消收藏开始,店铺ID是 ---> " + shopId);
		mApi
				.cancelCollection("store", shopId, token)
				.compose(RxHelper.handleResult())
				.subscribe(new RxHelper.MyObserver<List<Object>>(getStr(R.string.load_commodity_cancel_collection)) {
					@Override
					public void next(List<Object> data) {

					}

					@Override
					public void onComplete() {
						super.onComplete();
						e("--- CommodityDetailActivity --- 店铺取消收藏成功");
						mView.shopCollection(false);
					}
				});
	}


	/**
	 * sType is sent as a request filter and is also passed back with the Shop result to
	 * mView.allCommodityOrNew, so the view knows which list the result is for.
	 */
	public void otherCommodity(String shopId, String token,String cityId, String sType, String keyword, Integer curpage, String pageSize) {
		e("--- ShopActivity --- 获取课程,店铺的ID是 ---> " + shopId);
		mApi
				.moreShopList(shopId, token,cityId, sType, keyword, curpage, pageSize)
				.compose(RxHelper.handleResult())
				.subscribe(new RxHelper.MyObserver<Shop>() {
					@Override
					public void next(Shop shop) {
						e("--- ShopActivity --- 获取课程成功");
						mView.allCommodityOrNew(shop, sType);
					}
				});
	}

	public void homePage(String token, String lng, String lat, String cityid, String areaid) {
		// The show-loading setting in RxHelper is switched on before this request and is not reset
		// here.
		RxHelper.setIsShowLoading(true);
		e("--- BusinessFragment --- 首页开始请求数据,经度是 ---> " + lng + ",纬度是 ---> " + lat);
		mApi
				.homePage(token, lng, lat, cityid, areaid)
				.compose(RxHelper.handleResult())
				.subscribe(new RxHelper.MyObserver<Business>(getStr(R.string.load_home_page)) {
					@Override
					public void next(Business business) {
						e("--- BusinessFragment --- 首页请求数据成功");
						mView.success(business);
					}
				});
	}

	/**
	 * Only the list_data part of the banner response reaches the view, through
	 * mView.callBannerSuccess. Each banner arrives as a string map.
	 */
	public void getBanner(String token) {
		mApi.getBanner(token).compose(RxHelper.handleResult()).subscribe(new RxHelper.MyObserver<ResponseBean<List<Map<String, String>>>>(getStr(R.string
				.layout_dialog_loading)) {
			@Override
			public void next(ResponseBean<List<Map<String, String>>> listResponseBean) {
				mView.callBannerSuccess(listResponseBean.getList_data());
			}
		});
	}
}
