/*
 * Manages the shopping cart screen: loading the cart, changing an item's quantity and deleting an
 * item. Loading skips RxHelper.handleResult(); it checks the server result codes itself and uses
 * its own RxProgressDialog. The modify and delete requests use RxHelper.MyObserver and notify the
 * view from onComplete, not from next.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import android.app.Activity;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.view.activity.ShopCartView;
import com.zaltavan.shanglian.utils.AppUtils;
import com.zaltavan.shanglian.utils.ResUtils;
import com.zaltavan.shanglian.utils.ToastUtils;
import com.zaltavan.shanglian.widget.RxProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/*
 * 购物车页面 的Presenter类
 */

public class ShopCartPresenter extends BasePresenter<ShopCartView> {
	public ShopCartPresenter(ShopCartView shopCartView) {
		super(shopCartView);
	}

	public void shopCard(Activity activity, String token) {
		e("--- ShoppingCartActivity --- 开始获取购物车列表");
		final RxProgressDialog rxProgressDialog = new RxProgressDialog(activity, R.style.DialogStyle);
		rxProgressDialog.setLoadingText(getStr(R.string.load_shop_card));
		// The dialog is shown only while the activity is not finishing, but both the error and
		// completion handlers dismiss it.
		if (!activity.isFinishing()) {
			rxProgressDialog.show();
		}
		// The subscription is kept in mDisposableList. Work runs on the io scheduler and results
		// arrive on the main thread, where the view and toasts are touched.
		mDisposableList.add(
				mApi.shopCart(token)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								shopCardResult -> {
									if (shopCardResult.isSuccess()) {
										e("--- ShoppingCartActivity --- 购物车列表获取成功");
										mView.success(shopCardResult.getData());

									} else {
										// A failed result with ret_code 0 shows the server's
										// message. A ret_code of -1 shows the login-expired toast
										// and calls AppUtils.clear(). Any other code is ignored,
										// and on error only the dialog is dismissed.
										if (shopCardResult.getRet_code() == 0) {
											ToastUtils.showShortToast(shopCardResult.getMsg());

										} else if (shopCardResult.getRet_code() == -1) {
											ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
											AppUtils.clear();
										}
									}
								},
								throwable -> rxProgressDialog.dismiss(),
								rxProgressDialog::dismiss
						)
		);
	}

	/**
	 * position and allShopCartPrice are not sent. Together with count, they are handed back
	 * unchanged to mView.modifyShopCartCountSuccess in onComplete.
	 */
	public void modifyShopCardCount(String token, String cart_id, String count, int position, int allShopCartPrice) {
		e("--- ShoppingCartActivity --- 开始修改课程数量,课程id是 ---> " + cart_id + ",修改的数量是 ---> " + count);
		mApi
				.modifyShopCartCount(token, cart_id, count)
				.compose(RxHelper.handleResult())
				.subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_shop_card_modify_count)) {
					@Override
					public void next(Object data) {

					}

					@Override
					public void onComplete() {
						super.onComplete();
						e("--- ShoppingCartActivity --- 修改课程数量成功");
						mView.modifyShopCartCountSuccess(count, position, allShopCartPrice);
					}
				});
	}

	/**
	 * The key is both the item sent for deletion and the value returned, with groupPosition, to
	 * mView.deleteShopCartSuccess on completion.
	 */
	public void deleteShopCart(String token, String key, int groupPosition) {
		e("--- ShoppingCartActivity --- 开始删除课程,课程id是 ---> " + key);
		mApi
				.deleteShopCart(token, key)
				.compose(RxHelper.handleResult())
				.subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_shop_card_delete)) {
					@Override
					public void next(Object data) {

					}

					@Override
					public void onComplete() {
						super.onComplete();
						e("--- ShoppingCartActivity --- 删除课程成功");
						mView.deleteShopCartSuccess(groupPosition, key);
					}
				});
	}
}
