/*
 * Loads the listing for a second-level page. getSecondBusiness forwards the longitude, latitude,
 * first-level id, sort option and price filter to mApi.secondHomePage in that order. It logs the
 * id and coordinates, and on success gives the SecondShopList to mView.success.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.bean.inter.fragment.SecondShopList;
import com.zaltavan.shanglian.mvp.view.activity.SecondBusinessView;

/*
 * 二级页面 的Presenter类
 */

public class SecondBusinessPresenter extends BasePresenter<SecondBusinessView> {
	public SecondBusinessPresenter(SecondBusinessView view) {
		super(view);
	}

	public void getSecondBusiness(String lng, String lat, String id, String sortMessage, String price) {
		e("--- SecondBusinessActivity --- 二级页面开始获取二级页面数据,一级页面ID是 ---> " + id + ",经度是 ---> " + lng + ",纬度是 ---> " + lat);
		mApi
				.secondHomePage(lng, lat, id, sortMessage, price)
				.compose(RxHelper.handleResult())
				.subscribe(new RxHelper.MyObserver<SecondShopList>() {
					@Override
					public void next(SecondShopList secondShopList) {
						e("--- SecondBusinessActivity --- 二级页面获取成功");
						mView.success(secondShopList);
					}
				});

	}
}
