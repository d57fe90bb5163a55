/*
 * Drives the checkout screen. It fetches settlement info, submits the order as a multipart form
 * for one of three payment channels, starts payment of an existing order, and asks which payment
 * types are set up. pay, aliPay and weChatPay build the same form. They differ only in the
 * pay_type value, the extra VersionId field in weChatPay, the mApi endpoint and the view callback
 * that receives the result. Every request goes through mApi and reports back to the PayView held
 * by BasePresenter.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import android.text.TextUtils;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.PayInfo;
import com.zaltavan.shanglian.mvp.view.activity.PayView;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 支付页面 的presenter类
 */

public class PayPresenter extends BasePresenter<PayView> {

	public PayPresenter(PayView view) {
		super(view);
	}

	/**
	 * Sends the address id, cart ids, the ifcateritem flag and gpi to mApi.shopCartPayInfo, with
	 * load_shop_card_pay_info as the observer's text. A successful PayInfo goes to mView.success.
	 */
	public void payInfo(String token, String cardId, String cart_id, Integer ifcateritem, String gpi) {
		e("--- PayActivity --- 购物车结算信息开始获取");
		mApi
				.shopCartPayInfo(token, cardId, cart_id, ifcateritem, gpi)
				.compose(RxHelper.handleResult())
				.subscribe(new RxHelper.MyObserver<PayInfo>(getStr(R.string.load_shop_card_pay_info)) {
					@Override
					public void next(PayInfo payInfo) {
						e("--- PayActivity ---  购物车结算信息获取成功");
						mView.success(payInfo);
					}
				});
	}

	/**
	 * Submits the order with the predeposit pay type. The result value is ignored: the
	 * handleObservable callback only calls mView.paySuccess, with loading_text as the loading
	 * text.
	 */
	public void pay(String token, String cardId, String cart_id, Integer ifcateritem, String gpi, String voucher, String message, String idCardOnePath,
	                String idCardTwoPath, String from_page) {
		e("--- PayActivity --- 购物车开始结算");
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		if (!TextUtils.isEmpty(idCardOnePath)) {
			File file = new File(idCardOnePath);
			builder.addFormDataPart("idcard_one", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
		}
		if (!TextUtils.isEmpty(idCardTwoPath)) {
			File file = new File(idCardTwoPath);
			builder.addFormDataPart("idcard_two", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
		}
		builder.addFormDataPart("token", token);
		builder.addFormDataPart("address_id", cardId);
		builder.addFormDataPart("cart_id", cart_id);
		builder.addFormDataPart("pay_type", "predeposit");
		// String concatenation turns ifcateritem and from_page into text, so a null value is sent
		// as the string "null" rather than left out.
		builder.addFormDataPart("ifcart", "" + ifcateritem);
		builder.addFormDataPart("order_type", "" + from_page);
		// The message, voucher and group id are optional parts: an empty or null value omits the
		// field entirely instead of sending it blank.
		if (!TextUtils.isEmpty(message)) {
			builder.addFormDataPart("pay_message", message);
		}
		if (!TextUtils.isEmpty(voucher)) {
			builder.addFormDataPart("voucher", voucher);
		}
		if (!TextUtils.isEmpty(gpi)) {
			builder.addFormDataPart("group_id", gpi);
		}

		RxHelper.handleObservable(mApi.shopCartPay(builder.build()), o -> mView.paySuccess(), getStr(R.string.loading_text));
	}


	/**
	 * Starts payment of an existing order by id and pay type. The emitted value is discarded and
	 * onComplete only logs, so the view gets no callback from this request.
	 */
	public void orderPay(String token, String id, String payType) {
		e("--- 付款发起 ---");
		mApi
				.orderPay(token, id, payType)
				.compose(RxHelper.handleResult())
				.subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_order_pay)) {
					@Override
					public void next(Object data) {

					}

					@Override
					public void onComplete() {
						super.onComplete();
						e("--- 付款成功 ---");
					}
				});
	}


	/**
	 * Builds the same form as pay but with pay_type alipay and sends it to mApi.shopCartAliPay.
	 * The resulting map goes to mView.aliPayDetail.
	 */
	public void aliPay(String token, String cardId, String cart_id, Integer ifcateritem, String gpi, String voucher, String
			message, String idCardOnePath,
	                   String idCardTwoPath, String from_page) {
		e("--- PayActivity --- 购物车开始支付宝结算");
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		if (!TextUtils.isEmpty(idCardOnePath)) {
			File file = new File(idCardOnePath);
			builder.addFormDataPart("idcard_one", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
		}
		if (!TextUtils.isEmpty(idCardTwoPath)) {
			File file = new File(idCardTwoPath);
			builder.addFormDataPart("idcard_two", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
		}
		builder.addFormDataPart("token", token);
		builder.addFormDataPart("address_id", cardId);
		builder.addFormDataPart("cart_id", cart_id);
		builder.addFormDataPart("pay_type", "alipay");
		builder.addFormDataPart("ifcart", "" + ifcateritem);
		builder.addFormDataPart("order_type", "" + from_page);
		if (!TextUtils.isEmpty(message)) {
			builder.addFormDataPart("pay_message", message);
		}
		if (!TextUtils.isEmpty(voucher)) {
			builder.addFormDataPart("voucher", voucher);
		}
		if (!TextUtils.isEmpty(gpi)) {
			builder.addFormDataPart("group_id", gpi);
		}
		RxHelper.handleObservable(mApi.shopCartAliPay(builder.build()), map -> mView.aliPayDetail(map), getStr(R.string.loading_text));
	}

	/**
	 * Builds the same form as pay but with pay_type wxpay plus a fixed VersionId field, and sends
	 * it to mApi.shopCartWeChatPay. The result goes to mView.weChatPayDetail.
	 */
	public void weChatPay(String token, String cardId, String cart_id, Integer ifcateritem, String gpi, String voucher,
	                      String message, String idCardOnePath, String idCardTwoPath, String from_page) {
		e("--- PayActivity --- 购物车开始微信结算");
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		if (!TextUtils.isEmpty(idCardOnePath)) {
			File file = new File(idCardOnePath);
			builder.addFormDataPart("idcard_one", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
		}
		if (!TextUtils.isEmpty(idCardTwoPath)) {
			File file = new File(idCardTwoPath);
			builder.addFormDataPart("idcard_two", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
		}
		builder.addFormDataPart("token", token);
		builder.addFormDataPart("address_id", cardId);
		builder.addFormDataPart("cart_id", cart_id);
		builder.addFormDataPart("pay_type", "wxpay");
		builder.addFormDataPart("ifcart", "" + ifcateritem);
		builder.addFormDataPart("order_type", "" + from_page);
		builder.addFormDataPart("VersionId", "3703");
		if (!TextUtils.isEmpty(message)) {
			builder.addFormDataPart("pay_message", message);
		}
		if (!TextUtils.isEmpty(voucher)) {
			builder.addFormDataPart("voucher", voucher);
		}
		if (!TextUtils.isEmpty(gpi)) {
			builder.addFormDataPart("group_id", gpi);
		}
		RxHelper.handleObservable(mApi.shopCartWeChatPay(builder.build()), weChatPayDetail -> mView.weChatPayDetail(weChatPayDetail), getStr(R
				.string.loading_text));
	}


	/**
	 * 验证人民币或者微信支付方式
	 */
	public void getOneSetup(String UserId) {
		// Queries mApi.getOneSetup with the user id and passes the returned string map to
		// mView.callPayTypeSuccess, with layout_dialog_loading as the observer's text.
		mApi.getOneSetup(UserId).compose(RxHelper.handleResult()).subscribe(new RxHelper.MyObserver<Map<String, String>>(getStr(R.string
				.layout_dialog_loading)) {
			@Override
			public void next(Map<String, String> stringStringMap) {
				mView.callPayTypeSuccess(stringStringMap);
			}
		});
	}
}
