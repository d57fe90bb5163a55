/*
 * Serves one screen for setting either a login password or a six-digit payment password, with the
 * mode chosen from the intent extras. initData fixes the mode, fills in a default title and adapts
 * the two input fields. A tap on commit checks the entries against that mode's rules and, if they
 * pass, asks the presenter to send them with the matching type. Both success callbacks toast,
 * return RESULT_OK to the caller and close the screen.
 */
package com.zaltavan.shanglian.activity.user;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.presenter.activity.my.CodeSettingPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.CodeSettingView;
import com.zaltavan.shanglian.utils.StringUtils;

/**
 * 设置登录密码或支付密码。"code_setting_title" 是标题；设置登录密码时还带 "login_password_setting_account"（手机号）。
 */
public class LoginPasswordSettingActivity extends BaseActivity<CodeSettingPresenter> implements CodeSettingView {

    /**
     * change_user_info 的 type；服务器按 member_passwd / member_paypwd 哪个有值来区分
     */
    private static final Integer TYPE_LOGIN_PASSWORD = 6;
    private static final Integer TYPE_PAY_PASSWORD = 7;
    /**
     * Used by both the input length filter and the exact-length check in commit, so changing it
     * changes both.
     */
    private static final int PAY_PASSWORD_LENGTH = 6;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_login_password_setting_account)
    LinearLayout mLlLoginPasswordSettingAccount;
    @BindView(R.id.tv_login_password_setting_account)
    TextView mTvLoginPasswordSettingAccount;
    @BindView(R.id.et_login_password_setting_password)
    EditText mEtLoginPasswordSettingPassword;
    @BindView(R.id.et_login_password_setting_confirm)
    EditText mEtLoginPasswordSettingConfirm;

    /**
     * Read from the intent in initData, replaced with a default string when empty, and shown by
     * initTitle.
     */
    private String title;
    /**
     * True in login-password mode. It is set once in initData and read by commit to choose the
     * rules and the request type.
     */
    private boolean loginPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_password_setting;
    }

    @Override
    protected CodeSettingPresenter createPresenter() {
        return new CodeSettingPresenter(this);
    }

    @Override
    protected void initTitle() {
        // title is assigned only in initData, so the text set here is non-null only when initData
        // has already run.
        mTvTitle.setText(title);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("code_setting_title");
        String account = intent.getStringExtra("login_password_setting_account");
        // Login mode is chosen by either the account extra or a title equal to the login title
        // string. With neither, for example a null account and an empty title, the screen becomes
        // the payment-password form.
        loginPassword = account != null || TextUtils.equals(title, getString(R.string.login_password_setting_login_title));
        if (TextUtils.isEmpty(title)) {
            // An empty or missing title falls back to the string resource for the chosen mode.
            title = getString(loginPassword ? R.string.login_password_setting_login_title : R.string.login_password_setting_pay_title);
        }
        if (loginPassword) {
            mLlLoginPasswordSettingAccount.setVisibility(View.VISIBLE);
            // The account can be null when login mode came from the title alone, and setText(null)
            // then shows empty text.
            mTvLoginPasswordSettingAccount.setText(account);
            mEtLoginPasswordSettingPassword.setHint(R.string.login_password_setting_login_hint);
        } else {
            // 支付密码是 6 位数字
            mLlLoginPasswordSettingAccount.setVisibility(View.GONE);
            int numberPassword = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
            // One filter array is shared by both fields and caps each at PAY_PASSWORD_LENGTH
            // characters. The numeric password input type masks the entry and asks for a number
            // keyboard.
            InputFilter[] filters = {new InputFilter.LengthFilter(PAY_PASSWORD_LENGTH)};
            mEtLoginPasswordSettingPassword.setInputType(numberPassword);
            mEtLoginPasswordSettingPassword.setFilters(filters);
            mEtLoginPasswordSettingPassword.setHint(R.string.login_password_setting_pay_hint);
            mEtLoginPasswordSettingConfirm.setInputType(numberPassword);
            mEtLoginPasswordSettingConfirm.setFilters(filters);
        }
        showSoftKeyboard(mEtLoginPasswordSettingPassword);
    }

    @OnClick({R.id.iv_back, R.id.btn_login_password_setting_commit})
    public void onViewClicked(View view) {
        // Ids other than the two listed fall through the switch and are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login_password_setting_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // Both entries are trimmed, so leading or trailing spaces neither count toward the length
        // nor block a match.
        String password = mEtLoginPasswordSettingPassword.getText().toString().trim();
        String confirm = mEtLoginPasswordSettingConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            toast(R.string.toast_register_next_password_empty);
            return;
        }
        if (loginPassword) {
            // Login rule: at least eight characters, then the format check in
            // StringUtils.isPassword. A seven-character entry stops here with the length toast.
            if (password.length() < 8) {
                toast(R.string.toast_modify_info_login_code_length_error);
                return;
            }
            if (!StringUtils.isPassword(password)) {
                toast(R.string.toast_modify_info_login_code_format_error);
                return;
            }
        } else if (password.length() != PAY_PASSWORD_LENGTH || !TextUtils.isDigitsOnly(password)) {
            toast(R.string.toast_pay_password_format_error);
            return;
        }
        if (TextUtils.isEmpty(confirm)) {
            toast(R.string.toast_register_next_password_confirm_empty);
            return;
        }
        // The confirm field is checked only after the password passes its own rules, so a mismatch
        // message never hides a format error.
        if (!TextUtils.equals(password, confirm)) {
            toast(R.string.toast_register_next_password_no_match);
            return;
        }
        hideSoftKeyboard();
        if (loginPassword) {
            // In login mode the password goes in the third argument; in payment mode it goes in
            // the fourth. The other slot gets an empty string.
            isNetWorkConnected(() -> mPresenter.codeSetting(mToken, TYPE_LOGIN_PASSWORD, password, ""));
        } else {
            isNetWorkConnected(() -> mPresenter.codeSetting(mToken, TYPE_PAY_PASSWORD, "", password));
        }
    }

    @Override
    public void success(Object o) {
    }

    @Override
    public void loginCodeSettingSuccess() {
        toast(R.string.toast_login_password_setting_success);
        // RESULT_OK tells a caller that started this screen for a result that the password was
        // set.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void payCodeSettingSuccess() {
        toast(R.string.toast_pay_password_setting_success);
        setResult(RESULT_OK);
        finish();
    }
}
