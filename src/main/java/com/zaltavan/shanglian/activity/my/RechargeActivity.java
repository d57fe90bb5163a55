/*
 * A recharge screen that tops up either the wallet balance or points, with the mode picked by a
 * title resource id passed in the launching intent, then pays through Alipay or WeChat via the
 * presenter. initData reads the intent extras, shows the matching input section, asks the
 * presenter which payment methods are enabled, and registers receivers for the WeChat success and
 * cancel broadcasts. callPayTypeSuccess may then hide payment rows and change the default method.
 * The confirm click builds the amount and sends the request, and the presenter answers through
 * aliRecharge or weChatRecharge. On a successful payment the screen returns RESULT_OK with the
 * amount under "my_wallet_total_money" and finishes.
 */
package com.zaltavan.shanglian.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.payStatusSelectDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.WeChatPayDetail;
import com.zaltavan.shanglian.mvp.presenter.activity.my.RechargePresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.RechargeView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.DecimalTextWatcher;
import com.zaltavan.shanglian.utils.PayUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;

/**
 * Describe:充值
 */
public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeView {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_charge_money)
    EditText mEtChargeMoney;

    @BindView(R.id.iv_recharge_zhi_fu_bao)
    ImageView mIvRechargeZhiFuBao;
    @BindView(R.id.iv_recharge_we_chat)
    ImageView mIvRechargeWeChat;
    @BindView(R.id.rl_recharge_money)
    RelativeLayout mRlRechargeMoney;
    @BindView(R.id.et_recharge_input)
    EditText mEtRechargeInput;
    @BindView(R.id.tv_recharge_money)
    TextView mTvRechargeMoney;
    @BindView(R.id.ll_recharge_integral)
    LinearLayout mLlRechargeIntegral;
    @BindView(R.id.tv_recharge_top)
    TextView mTvRechargeTop;
    @BindView(R.id.rl_recharge_we_chat)
    RelativeLayout mRlRechargeWeChat;
    @BindView(R.id.rl_charge_zhi_fu_bao)
    RelativeLayout mRlChargeZhiFuBao;

    /**
     * A string resource id from the "recharge_title" extra, used as the title text and compared
     * with R.string.my_fragment_wallet and R.string.my_integral_title to choose the mode. For any
     * other value, no input section is configured and the confirm click skips both amount
     * branches.
     */
    private int rechargeTitle; //充值类型
    /**
     * Confirm takes the Alipay path whenever this is not exactly "wxpay", so this default decides
     * the method until a row is tapped or setup disables Alipay.
     */
    private String payType = "alipay"; //默认支付宝支付

    /**
     * Held for the status dialog shown after handing off to a browser or mini program. Confirming
     * that dialog only finishes the screen.
     */
    private payStatusSelectDialogFragment payStatusDialog;
    /**
     * Set on each confirm and returned in the result intent on success. In wallet mode it holds
     * the typed text, and in points mode the converted money string.
     */
    private String rechargeAmount;  //充值金额
    /**
     * Money per point from the "recharge_money" extra, defaulting to 0. Both the live preview and
     * the amount sent use it.
     */
    private float rechargeRate;    //充值比例
    /**
     * Set again on every confirm and passed to both presenter calls.
     */
    private int rechargeType = 0; //充值类型 0.钱  1.积分

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }


    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    protected void initData() {
        // The presenter answers this request through callPayTypeSuccess, which can change payType
        // and hide rows.
        mPresenter.getOneSetup("payType3703");
        // Formats the points preview to two decimals: 3 points at rate 0.5 shows "1.50元".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        rechargeTitle = getIntent().getIntExtra("recharge_title", 0);
        rechargeRate = getIntent().getFloatExtra("recharge_money", 0);
        // Wallet mode shows only the money field and opens the keyboard on it. Points mode does
        // the same for the points field and also attaches the live preview watcher.
        if (rechargeTitle == R.string.my_fragment_wallet) {
            showSoftKeyboard(mEtChargeMoney);
            mRlRechargeMoney.setVisibility(View.VISIBLE);
            mLlRechargeIntegral.setVisibility(View.GONE);
            mTvRechargeTop.setText(R.string.recharge_money);
        } else if (rechargeTitle == R.string.my_integral_title) {
            showSoftKeyboard(mEtRechargeInput);
            mLlRechargeIntegral.setVisibility(View.VISIBLE);
            mRlRechargeMoney.setVisibility(View.GONE);
            mTvRechargeTop.setText(R.string.recharge_integral);

            mEtRechargeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty field skips the update, so the preview keeps its last value after
                    // the field is cleared.
                    if (!TextUtils.isEmpty(s)) {
                        double parseDouble = Double.parseDouble(s.toString());
                        // The preview uses double arithmetic, while confirm computes the amount it
                        // sends with BigDecimal.
                        String price = decimalFormat.format(parseDouble * rechargeRate) + "元";
                        mTvRechargeMoney.setText(price);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }
        // Attached in both modes, even though only wallet mode shows this field.
        mEtChargeMoney.addTextChangedListener(new DecimalTextWatcher());
        // WeChat outcomes come back as broadcast actions rather than callbacks. Success does the
        // same as the Alipay success path: it toasts, returns the amount with RESULT_OK and
        // finishes. Cancel only toasts, so the user can try again.
        BroadcastManager.getInstance(this).addAction("WE_CHAT_PAY_SUCCESS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                toast(R.string.toast_recharge_success);
                Intent intent1 = new Intent();
                intent1.putExtra("my_wallet_total_money", rechargeAmount);
                RechargeActivity.this.setResult(RESULT_OK, intent1);
                finish();

            }
        });
        BroadcastManager.getInstance(this).addAction("PAY_CANCEL", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                toast(R.string.toast_pay_cancel);
            }
        });

    }

    @Override
    protected void initTitle() {
        // rechargeTitle is a resource id, so setText(int) looks up the string itself.
        mTvTitle.setText(rechargeTitle);
    }


    @OnClick({R.id.rl_recharge_we_chat, R.id.rl_charge_zhi_fu_bao, R.id.iv_back, R.id.btn_recharge_confirm_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_recharge_we_chat: //微信
                mIvRechargeWeChat.setImageResource(R.mipmap.shopping_cart_select_all);
                mIvRechargeZhiFuBao.setImageResource(R.mipmap.shopping_cart_un_select);
                payType = "wxpay";
                break;
            case R.id.rl_charge_zhi_fu_bao://支付宝
                mIvRechargeZhiFuBao.setImageResource(R.mipmap.shopping_cart_select_all);
                mIvRechargeWeChat.setImageResource(R.mipmap.shopping_cart_un_select);
                payType = "alipay";
                break;
            case R.id.iv_back:  //返回
                finish();
                break;
            case R.id.btn_recharge_confirm_pay: //点击按钮
                // Each mode reads its own field and sets rechargeType. An empty field shows a
                // toast and returns before any request is sent.
                if (rechargeTitle == R.string.my_fragment_wallet) {
                    rechargeAmount = mEtChargeMoney.getText().toString().trim();
                    if (TextUtils.isEmpty(rechargeAmount)) {
                        toast(R.string.toast_recharge_money_empty);
                        return;
                    }
                    rechargeType = 0;
                } else if (rechargeTitle == R.string.my_integral_title) {
                    String rechargeIntegral = mEtRechargeInput.getText().toString().trim();
                    if (TextUtils.isEmpty(rechargeIntegral)) {
                        toast(R.string.toast_recharge_integral_empty);
                        return;
                    }

                    // Points are converted to money before sending. The product is decimal, so 3
                    // points at a rate of 0.5 sends "1.5".
                    rechargeAmount = new BigDecimal(Integer.parseInt(rechargeIntegral))
                            .multiply(new BigDecimal(Float.toString(rechargeRate))).toPlainString();
                    rechargeType = 1;
                }
                // Only the exact string "wxpay" takes the WeChat branch, and every other value
                // goes to Alipay. Both calls are wrapped in isNetWorkConnected as lambdas. The
                // WeChat call also passes "3703", which the Alipay call does not.
                if (TextUtils.equals(payType, "wxpay")) {
                    isNetWorkConnected(() -> mPresenter.weChatRecharge(mToken, rechargeAmount,
                            rechargeType, "3703"));
                } else {
                    isNetWorkConnected(() -> mPresenter.aliRecharge(mToken, rechargeAmount, rechargeType));
                }
                break;
        }
    }

    @Override
    public void success(Object object) {

    }


    /**
     * For an "H5" api_type, the URL stored under the "wxpay" key opens in a browser chooser, and a
     * status dialog whose confirm finishes the screen appears. Otherwise a non-empty map's "wxpay"
     * entry goes to PayUtils.aliPay, whose callback reports the outcome.
     */
    @Override
    public void aliRecharge(Map<String, String> result) {
        if (result.get("api_type").equals("H5")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(result.get("wxpay")));
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
            // Shown right after the chooser starts, so the dialog is already waiting when the user
            // comes back from the browser.
            payStatusDialog = payStatusSelectDialogFragment.newInstance(getString(R.string.pay_status_select),
                    getString(R.string.pay_status_select_content));
            payStatusDialog.show(getSupportFragmentManager(), "payStatusSelectDialog");
            payStatusDialog.setOnDialogConfirmListener(() -> {
                payStatus();
            });
        } else {
            if (result != null && result.size() > 0) {
                PayUtils.aliPay(RechargeActivity.this, result.get("wxpay"), new PayUtils.PayCallback() {
                    @Override
                    public void paySuccess() {
                        toast(R.string.toast_recharge_success);
                        Intent intent = new Intent();
                        intent.putExtra("my_wallet_total_money", rechargeAmount);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void payFailure() {
                        toast(R.string.toast_pay_fail);
                    }
                });

            }
        }

    }


    /**
     * Finishes without setting a result here, so unless one was set earlier the caller gets
     * RESULT_CANCELED rather than the amount.
     */
    @Override
    public void payStatus() {
        finish();
    }

    /**
     * Does nothing when the detail or its wxpay part is null. A "wechatApplet" api_type opens the
     * WeChat mini program named by username and path, then shows the same status dialog as the H5
     * Alipay path. Any other type passes the payment fields to PayUtils.weChatPay. That branch
     * waits for nothing here, and the screen stays open until the "WE_CHAT_PAY_SUCCESS" receiver
     * finishes it.
     */
    @Override
    public void weChatRecharge(WeChatPayDetail detail) {
        if (detail != null) {
            WeChatPayDetail.WxpayBean wxPayBean = detail.getWxpay();
            if (wxPayBean != null) {
                if (detail.getApi_type().equals("wechatApplet")) {
                    IWXAPI api = WXAPIFactory.createWXAPI(RechargeActivity.this, wxPayBean.getAppid());
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = wxPayBean.getUsername(); // 填小程序原始id
                    req.path = wxPayBean.getPath();          //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                    payStatusDialog = payStatusSelectDialogFragment.newInstance(getString(R.string.pay_status_select), getString(R.string.pay_status_select_content));
                    payStatusDialog.show(getSupportFragmentManager(), "payStatusSelectDialog");
                    payStatusDialog.setOnDialogConfirmListener(() -> {
                        payStatus();
                    });
                } else {
                    // The numeric timestamp is turned into text with String.valueOf to match the
                    // other string arguments.
                    PayUtils.weChatPay(wxPayBean.getAppid(), wxPayBean.getPartnerid(), wxPayBean.getPrepayid(),
                            wxPayBean.getPackageX(), wxPayBean.getNoncestr(), String.valueOf(wxPayBean.getTimestamp()), wxPayBean.getSign());
                }
            }
        }
    }

    /**
     * A value of "NO" hides that method's row. When Alipay is disabled, payType switches to
     * "wxpay" and the check icons swap, so the default matches what is visible. If both are "NO",
     * both rows are hidden and payType stays "wxpay".
     */
    @Override
    public void callPayTypeSuccess(Map<String, String> payType) {
        if (payType != null) {
            String mWxpay = payType.get("wxpay");   //wxpay 微信支付
            String mAlipay = payType.get("alipay"); //alipay 支付宝
            if (mWxpay.equals("NO")) {  //假如值是NO 隐藏就好了
                mRlRechargeWeChat.setVisibility(View.GONE);
            }
            if (mAlipay.equals("NO")) {
                mRlChargeZhiFuBao.setVisibility(View.GONE);
                this.payType = "wxpay";
                mIvRechargeWeChat.setImageResource(R.mipmap.shopping_cart_select_all);
                mIvRechargeZhiFuBao.setImageResource(R.mipmap.shopping_cart_un_select);
            }
        }
    }
}
