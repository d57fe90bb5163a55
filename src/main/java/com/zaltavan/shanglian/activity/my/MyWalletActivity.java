/*
 * Shows the wallet balance and starts detail, recharge and withdrawal screens. Each onResume asks
 * the presenter for account info, and success stores the balance string in money and displays it.
 * money is the shared state: it guards withdrawal, is passed to WithdrawActivity, and is updated
 * from results. A withdrawal result (code 1) replaces it, and a recharge result (code 23) adds to
 * it. moneyChanged makes finish hand the new balance back to the caller. The withdrawal popup is
 * built once, and its chosen method is kept as a tag on the bank icon.
 */
package com.zaltavan.shanglian.activity.my;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.AccountInfo;
import com.zaltavan.shanglian.mvp.presenter.activity.user.AccountInfoPresenter;
import com.zaltavan.shanglian.mvp.view.activity.user.AccountInfoView;
import com.zaltavan.shanglian.widget.CommonPopupWindow;

import java.util.Map;

/**
 * @describe:我的钱包
 */
public class MyWalletActivity extends BaseActivity<AccountInfoPresenter> implements AccountInfoView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_my_wallet_money)
    TextView mTvMyWalletMoney;

    /**
     * The balance as text; it stays null until the first account-info response.
     */
    private String money;
    /**
     * Set once a result has changed money; finish reads it to decide whether to return a result.
     */
    private boolean moneyChanged;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    /**
     * Nothing loads here because onResume fetches the balance every time the screen appears.
     */
    @Override
    protected void initData() {

    }

    public void getUserInfo() {
        isNetWorkConnected(() -> mPresenter.accountInfo(mToken));
    }


    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.my_wallet_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Result of WithdrawActivity, which the popup's confirm button starts; the
                // returned total replaces the balance and may be null if the extra is missing.
                case 1:
                    moneyChanged = true;
                    money = data.getStringExtra("my_wallet_total_money");
                    break;
                // Result of RechargeActivity: the returned amount is added, so "100" plus "20"
                // becomes the string "120.0".
                case 23:
                    if (money == null) {
                        // No server balance yet to add to; onResume fetches it again.
                        break;
                    }
                    moneyChanged = true;
                    // Double.parseDouble throws NullPointerException if the extra is absent and
                    // NumberFormatException if it is not numeric.
                    double recharge_money = Double.parseDouble(data.getStringExtra("my_wallet_total_money"));
                    double total_money = Double.parseDouble(money);
                    money = String.valueOf(recharge_money + total_money);
                    break;
                default:
                    break;
            }
            // Android runs onActivityResult before onResume, so this value shows briefly until the
            // fresh server balance overwrites it.
            if (money != null) {
                mTvMyWalletMoney.setText(money);
            }
        }
    }

    @Override
    public void finish() {
        // The caller receives the balance only if a result changed it during this visit.
        if (moneyChanged) {
            Intent intent = new Intent();
            intent.putExtra("my_wallet_total_money", money);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected AccountInfoPresenter createPresenter() {
        return new AccountInfoPresenter(this);
    }

    /**
     * 获取用户信息
     */
    @Override
    public void success(AccountInfo accountInfoData) {
        // The server value replaces any locally summed balance.
        money = accountInfoData.getPredepoit();
        mTvMyWalletMoney.setText(money);
    }

    @Override
    public void accountCancellationSuccess() {

    }

    @Override
    public void signInSuccess() {

    }

    @Override
    public void modifySex(String sex) {

    }

    @Override
    public void modifyPhoto() {

    }

    @Override
    public void callOtherLoginSameTimeSuccess(Map<String, String> stringStringMap) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * Created on the first withdrawal request and reused afterwards.
     */
    private CommonPopupWindow popupWindow;

    @OnClick({R.id.iv_back, R.id.iv_my_wallet_detail, R.id.tv_my_wallet_detail, R.id.tv_my_wallet_withdraw, R.id.tv_my_wallet_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_my_wallet_detail:
            case R.id.tv_my_wallet_detail:
                startActivity(TransactionDetailActivity.class);
                break;
            case R.id.tv_my_wallet_withdraw:
                // A balance not yet received, or one that parses to exactly 0, such as "0" or
                // "0.00", blocks withdrawal.
                if (money == null || Double.parseDouble(money) == 0) {
                    toast("当前无余额可提现");
                    return;
                }
                showWithdrawPopup();
                break;
            case R.id.tv_my_wallet_recharge:
                Intent intent = new Intent(MyWalletActivity.this, RechargeActivity.class);
                // The extra carries a string resource id, an int, not the text itself.
                intent.putExtra("recharge_title", R.string.my_fragment_wallet);
                // Request code 23 is the recharge branch in onActivityResult.
                startActivityForResult(intent, 23);
                break;
        }
    }

    private void showWithdrawPopup() {
        // Views and listeners are wired only on first creation; later openings keep the last
        // selection.
        if (null == popupWindow) {

            popupWindow = new CommonPopupWindow(R.layout.dialog_withdrawal_popop_layout, this);
            final ImageView ivBankSelect = popupWindow.getView(R.id.dl_bank_iv);
            final ImageView ivAliSelect = popupWindow.getView(R.id.dl_account_iv);
            final ImageView ivWeChatSelect = popupWindow.getView(R.id.iv_we_chat_circle);

            // The account row's icon and label are set to the zhi_fu_bao resources.
            ImageView iv_pay = popupWindow.getView(R.id.iv_account_yu);
            iv_pay.setImageResource(R.mipmap.commodity_detail_pay_zhi_fu_bao);
            TextView tv_pay = popupWindow.getView(R.id.tv_account_yu);
            tv_pay.setText(R.string.commodity_detail_popup_pay_way_zhi_fu_bao);
            RelativeLayout rlWeChat = popupWindow.getView(R.id.rl_we_chat);
            rlWeChat.setVisibility(View.VISIBLE);
            // The bank icon's tag records the choice: "1" for the bank row, "-1" for the account
            // row and "2" for the rl_we_chat row; the bank row starts selected.
            ivBankSelect.setTag("1");
            popupWindow.setOnViewClickListener(R.id.iv_commodity_detail_popup_pay_close, view -> popupWindow.dismiss());
            popupWindow.setOnViewClickListener(R.id.dl_bank_rl, view -> {
                ivAliSelect.setImageResource(R.mipmap.shopping_cart_un_select);
                ivWeChatSelect.setImageResource(R.mipmap.shopping_cart_un_select);
                ivBankSelect.setImageResource(R.mipmap.shopping_cart_select_all);
                ivBankSelect.setTag("1");
            });

            popupWindow.setOnViewClickListener(R.id.dl_account_rl, view -> {
                ivBankSelect.setImageResource(R.mipmap.shopping_cart_un_select);
                ivWeChatSelect.setImageResource(R.mipmap.shopping_cart_un_select);
                ivAliSelect.setImageResource(R.mipmap.shopping_cart_select_all);
                ivBankSelect.setTag("-1");
            });
            popupWindow.setOnViewClickListener(R.id.rl_we_chat, view -> {
                ivAliSelect.setImageResource(R.mipmap.shopping_cart_un_select);
                ivBankSelect.setImageResource(R.mipmap.shopping_cart_un_select);
                ivWeChatSelect.setImageResource(R.mipmap.shopping_cart_select_all);
                ivBankSelect.setTag("2");
            });
            // The tag sets withdraw_type: "-1" gives NUM_0 with withdraw_to_account, "1" gives
            // NUM_1, and any other value gives NUM_4 with withdraw_to_account. Every branch uses
            // request code 1.
            popupWindow.setOnViewClickListener(R.id.tv_commodity_detail_popup_pay_confirm, view -> {
                popupWindow.dismiss();
                String tag = (String) ivBankSelect.getTag();
                if ("-1".equals(tag)) {
                    Intent intent = new Intent(MyWalletActivity.this, WithdrawActivity.class);
                    intent.putExtra("withdraw_money", money);
                    intent.putExtra("withdraw_type", Constants.NUM_0);
                    intent.putExtra("withdraw_to_account", true);
                    startActivityForResult(intent, 1);
                } else if ("1".equals(tag)) {
                    Intent intent = new Intent(MyWalletActivity.this, WithdrawActivity.class);
                    intent.putExtra("withdraw_type", Constants.NUM_1);
                    intent.putExtra("withdraw_money", money);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(MyWalletActivity.this, WithdrawActivity.class);
                    intent.putExtra("withdraw_type", Constants.NUM_4);
                    intent.putExtra("withdraw_money", money);
                    intent.putExtra("withdraw_to_account", true);
                    startActivityForResult(intent, 1);
                }
            });
        }
        // Checking isShowing prevents a second show while the popup is already open.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(R.layout.activity_my_wallet, Gravity.BOTTOM, 0, 0);
        }
    }
}
