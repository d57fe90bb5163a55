/*
 * Runs the withdrawal screen: it reads the withdrawal type, the available balance and the card
 * details from the starting intent or from the presenter, checks the entered amount and
 * verification code, and submits through WithdrawPresenter. withdrawType is fixed in initData()
 * and decides which account row shows, where card details come from, and what type and pay channel
 * are sent. The presenter answers through success(Withdraw) for the card lookup and through
 * withDrawSuccess() or withDrawFail() for the submission. The submitting flag pairs one submission
 * with one answer. On success, the remaining balance and the server's string go back to the caller
 * as the activity result.
 */
package com.zaltavan.shanglian.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.WebActivity;
import com.zaltavan.shanglian.activity.user.LoginPasswordSettingActivity;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.Withdraw;
import com.zaltavan.shanglian.mvp.presenter.activity.my.WithdrawPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.WithdrawView;
import com.zaltavan.shanglian.utils.DecimalTextWatcher;
import com.zaltavan.shanglian.utils.StatusBarCompat;
import com.zaltavan.shanglian.widget.KeyBoardLayout;
import com.zaltavan.shanglian.widget.VerificationCodeView;

import java.text.DecimalFormat;

public class WithdrawActivity extends BaseActivity<WithdrawPresenter> implements WithdrawView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_with_draw_money_available)
    TextView mTvWithDrawMoneyAvailable;
    @BindView(R.id.et_with_draw_money)
    EditText mEtWithDrawMoney;
    @BindView(R.id.vcv_with_draw_code)
    VerificationCodeView mVcvWithDrawCode;
    @BindView(R.id.tv_with_draw_card_name)
    TextView mTvWithDrawCardName;
    @BindView(R.id.tv_with_draw_card_no)
    TextView mTvWithDrawCardNo;
    @BindView(R.id.tv_with_draw_name)
    TextView mTvWithDrawName;
    @BindView(R.id.tv_with_draw_mobile)
    TextView mTvWithDrawMobile;
    @BindView(R.id.sv_withdraw)
    ScrollView mSvWithdraw;
    @BindView(R.id.kbl_withdraw)
    KeyBoardLayout mKblWithdraw;
    @BindView(R.id.et_with_draw_account)
    EditText mEtWithDrawAccount;
    @BindView(R.id.tv_with_draw_account)
    TextView mTvWithDrawAccount;
    @BindView(R.id.ll_with_draw_account)
    LinearLayout mLlWithDrawAccount;
    /**
     * Formats the remaining balance with exactly two decimals, for example 69.5 becomes "69.50".
     */
    private DecimalFormat moneyFormat;
    /**
     * Available balance minus the requested amount, computed just before submission and reported
     * only by withDrawSuccess().
     */
    private double remainingMoney;

    /**
     * Card details shown on screen. They are filled from intent extras, from the presenter's card
     * lookup or from the card editor's result, and handed to the card editor when it opens.
     */
    private String bankCardNo;
    private String bankCardOwner;
    private String bankCardMobile;
    private String bankName;
    /**
     * Holds the code from the verification view's finish listener. It stays null until a code is
     * completed, and the commit checks treat that as empty.
     */
    private String verifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    /**
     * When false, initData() makes the top row (withdrawTopLl) visible.
     */
    private boolean toAccount;
    @BindView(R.id.withdraw_top_ll)
    LinearLayout withdrawTopLl;
    /**
     * These stay null unless the type is 0 or 4, so the other types submit them as null.
     */
    private String payType = null;
    private String accountNo = null;
    private boolean submitting = false;
    /**
     * Read from the intent with default 1. Only types 0 and 4 show the account row, and type 4
     * switches its label and hint to the we_chat strings.
     */
    private int withdrawType;

    @Override
    protected void initData() {
        moneyFormat = new DecimalFormat("0.00");
        withdrawType = getIntent().getIntExtra("withdraw_type", 1);
        if(withdrawType==4){
            mTvWithDrawAccount.setText(R.string.with_draw_money_we_chat);
            mEtWithDrawAccount.setHint(R.string.with_draw_money_we_chat_input);
        }
        if(withdrawType  == 0 || withdrawType == 4){
            mLlWithDrawAccount.setVisibility(View.VISIBLE);
        }
        String withdrawMoney = getIntent().getStringExtra("withdraw_money");
        toAccount = getIntent().getBooleanExtra("withdraw_to_account", false);
        if(!toAccount){
            withdrawTopLl.setVisibility(View.VISIBLE);
        }
        mTvWithDrawMoneyAvailable.setText(withdrawMoney);
        // The listener stores each completed code, and the commit step reads it from verifyCode
        // rather than from the view.
        mVcvWithDrawCode.setOnCodeFinishListener(code -> verifyCode = code);

        Intent intent = getIntent();
        if (intent != null) {
            bankCardOwner = intent.getStringExtra("bank_card_name");
            // For the Constants.NUM_1 and NUM_2 types the card is fetched from the server and
            // shown in success(Withdraw); any other type shows the card passed in the extras. The
            // owner name is read from the intent in both branches, and a card found by the lookup
            // later replaces it.
            if(withdrawType == Constants.NUM_2 || withdrawType == Constants.NUM_1){
                isNetWorkConnected(()->mPresenter.bankCard(mToken));
            }else{
                bankCardMobile = intent.getStringExtra("bank_card_mobile");
                bankCardNo = intent.getStringExtra("bank_card_no");
                bankName = intent.getStringExtra("bank_card_bank_name");
                mTvWithDrawCardName.setText(bankName);
                mTvWithDrawCardNo.setText(bankCardNo);
                mTvWithDrawName.setText(bankCardOwner);
                mTvWithDrawMobile.setText(bankCardMobile);
            }
        }

        mEtWithDrawMoney.addTextChangedListener(new DecimalTextWatcher());
        addLayoutListener();
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.text_withdraw_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 17 is the one used when AddBankCardActivity is opened from the modify row.
        // The returned card replaces all four card fields and their labels, while a cancelled
        // result or missing data leaves them as they were.
        switch (requestCode) {
            case 17:
                if (resultCode == RESULT_OK && data != null) {
                    bankCardOwner = data.getStringExtra("bank_card_name");
                    mTvWithDrawName.setText(bankCardOwner);
                    bankCardMobile = data.getStringExtra("bank_card_mobile");
                    mTvWithDrawMobile.setText(bankCardMobile);
                    bankCardNo = data.getStringExtra("bank_card_no");
                    mTvWithDrawCardNo.setText(bankCardNo);
                    bankName = data.getStringExtra("bank_card_bank_name");
                    mTvWithDrawCardName.setText(bankName);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_with_draw_rule, R.id.tv_with_draw_rule, R.id.rl_with_draw_modify, R.id.tv_with_draw_all, R.id.tv_with_draw_setting_code, R.id.btn_with_draw_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_with_draw_rule:
            case R.id.tv_with_draw_rule:
                openRule();
                break;
            case R.id.rl_with_draw_modify:
                // Passes the current card so the editor starts from it; the edited card comes back
                // through onActivityResult() under code 17.
                Intent intent = new Intent(this, AddBankCardActivity.class);
                intent.putExtra("bank_card_name", bankCardOwner);
                intent.putExtra("bank_card_mobile", bankCardMobile);
                intent.putExtra("bank_card_no", bankCardNo);
                intent.putExtra("bank_card_bank_name", bankName);
                startActivityForResult(intent, 17);
                break;
            case R.id.tv_with_draw_all:
                // Copies the displayed balance text into the amount field unchanged; if the
                // balance text is empty, only a toast is shown.
                String availableMoney = mTvWithDrawMoneyAvailable.getText().toString().trim();
                if (TextUtils.isEmpty(availableMoney)) {
                    toast(R.string.toast_with_draw_no_money);
                    return;
                }
                mEtWithDrawMoney.setText(availableMoney);
                break;
            case R.id.tv_with_draw_setting_code:
                Intent intent1 = new Intent(this, LoginPasswordSettingActivity.class);
                intent1.putExtra("code_setting_title", getString(R.string.login_password_setting_pay_title));
                startActivity(intent1);
                break;
            case R.id.btn_with_draw_commit:
                // Types 0 and 4 need the account field filled before anything else is checked, and
                // each type shows its own prompt.
                if(withdrawType  == 0 || withdrawType == 4){
                    accountNo = mEtWithDrawAccount.getText().toString().trim();
                    if(withdrawType == 4){
                        if(TextUtils.isEmpty(accountNo)){
                            toast("请先输入微信账号");
                            return;
                        }
                    }else{
                        if(TextUtils.isEmpty(accountNo)){
                            toast("请先输入支付宝账号");
                            return;
                        }
                    }
                }
                // 每次操作都判断输入金额的合法性，是否大于账户余额
                String withDrawMoney = mEtWithDrawMoney.getText().toString().trim();
                if (TextUtils.isEmpty(withDrawMoney)) {
                    toast(R.string.toast_with_draw_money_empty);
                    return;
                }
                // Compares text, not numbers: only "0" itself stops here, while "0.00" continues
                // to the checks below.
                if (TextUtils.equals(withDrawMoney, "0")) {
                    toast(R.string.toast_with_draw_money_zero);
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    toast(R.string.toast_with_draw_code_empty);
                    return;
                }
                // The code needs at least six characters; longer codes pass this check.
                if (verifyCode.length() < 6) {
                    toast(R.string.toast_with_draw_code_length_error);
                    return;
                }
                String availableMoneyCommit = mTvWithDrawMoneyAvailable.getText().toString().trim();
                if (TextUtils.isEmpty(availableMoneyCommit)) {
                    toast(R.string.toast_with_draw_no_money);
                    return;
                }
                // Both texts must parse as numbers, or parseDouble throws NumberFormatException.
                // Example: available "100.00" and amount "30.5" give 30.5 ≤ 100.0, so the request
                // goes on with remainingMoney 69.5.
                double withdrawMoney = Double.parseDouble(withDrawMoney);
                double availableMoneyDouble = Double.parseDouble(availableMoneyCommit);
                if (withdrawMoney > availableMoneyDouble) {
                    toast(R.string.toast_with_draw_over);
                    return;
                }

                remainingMoney = availableMoneyDouble - withdrawMoney;
                // Blocks a second request while one is pending; the flag is cleared in
                // withDrawSuccess() and withDrawFail(). The check comes after validation, so
                // validation toasts still appear during a pending request.
                if(submitting) {
                    toast("请勿频繁操作");
                    return;
                }
                submitting = true;
                // Types 0 and 4 are both sent as type 1 and told apart by payType ("alipay" or
                // "wxpay") plus the typed account. Every other type is sent as it is, with payType
                // and accountNo null.
                if(withdrawType == 0){
                    payType = "alipay";
                    isNetWorkConnected(() -> mPresenter.withDraw(mToken, withDrawMoney, verifyCode, 1, payType, accountNo));
                }else if(withdrawType == 4){
                    payType = "wxpay";
                    isNetWorkConnected(() -> mPresenter.withDraw(mToken, withDrawMoney, verifyCode, 1, payType, accountNo));
                }else{
                    isNetWorkConnected(() -> mPresenter.withDraw(mToken, withDrawMoney, verifyCode, withdrawType, payType, accountNo));
                }
                break;
            default:
                break;
        }
    }


    public void addLayoutListener() {
        // Scrolls only when the keyboard appears; hiding the keyboard leaves the scroll position
        // unchanged.
        mKblWithdraw.setKeyboardListener((isShow, keyboardHeight) -> {
            if (isShow) {
                // 输入框已经获取到焦点的编辑框选中，键盘弹出时，页面自动滑动到指定位置
                scrollToBottom();
            }
        });
    }

    private void scrollToBottom() {
        // Runs 100 ms after the keyboard event. The target is the view's bottom plus the status
        // bar height, and ScrollView.smoothScrollTo clamps any larger value to its scroll range,
        // so the content ends at its last row.
        mSvWithdraw.postDelayed(() -> mSvWithdraw.smoothScrollTo(0, mSvWithdraw.getBottom() + StatusBarCompat.getStatusBarHeight(WithdrawActivity.this)), 100);
    }

    /**
     * 打开提现规则文档
     */
    private void openRule() {
        Intent intent = new Intent(WithdrawActivity.this, WebActivity.class);
        intent.putExtra("rule_flag", "withdraw_rule");
        startActivity(intent);
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    public void success(Withdraw withdraw) {
        // A null result is treated as having no card. The screen shows a toast, opens
        // AddBankCardActivity with the original withdraw_money extra, and closes itself.
        if (withdraw != null) {
            bankName = withdraw.getPdc_bank_name();
            mTvWithDrawCardName.setText(bankName);
            bankCardNo = withdraw.getPdc_bank_no();
            mTvWithDrawCardNo.setText(bankCardNo);
            bankCardOwner = withdraw.getPdc_bank_user();
            mTvWithDrawName.setText(bankCardOwner);
            bankCardMobile = withdraw.getPdc_bank_mobile();
            mTvWithDrawMobile.setText(bankCardMobile);
        } else {
            toast(R.string.toast_with_draw_bank_card_empty);
            startActivity(new Intent(this, AddBankCardActivity.class).putExtra("withdraw_money", getIntent().getStringExtra("withdraw_money")));
            finish();
        }
    }

    @Override
    public void withDrawFail() {
        // Only clears the flag so the user can submit again; this method shows no message.
        submitting = false;
    }

    @Override
    public void withDrawSuccess(String withdraw) {
        submitting = false;
        // The NUM_3 type gets a literal message, and every other type gets the string resource.
        if(withdrawType == Constants.NUM_3){
            toast("提现成功~");
        }else{
            toast(R.string.toast_with_draw_success);
        }
        Intent intent = new Intent();
        // Returns the balance left after this withdrawal with two decimals, for example 69.5 as
        // "69.50", together with the server's string unchanged.
        intent.putExtra("my_wallet_total_money", moneyFormat.format(remainingMoney));
        intent.putExtra("my_wallet_withdraw_money", withdraw);
        setResult(RESULT_OK, intent);
        finish();
    }
}
