/*
 * Second registration step, in which the user sets a login password. The overridden hooks give
 * BaseActivity the layout, the title texts, the startup behavior and a RegisterNextPresenter.
 * initData opens the keyboard and installs a listener that scrolls the form into view. The confirm
 * button validates both fields, then asks the presenter to register the password with mToken. The
 * presenter's success callback shows a toast and closes the screen; the skip text and the back
 * icon close it without sending anything.
 */
package com.zaltavan.shanglian.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.presenter.activity.user.RegisterNextPresenter;
import com.zaltavan.shanglian.mvp.view.CommonView;
import com.zaltavan.shanglian.utils.StatusBarCompat;
import com.zaltavan.shanglian.utils.StringUtils;
import com.zaltavan.shanglian.widget.KeyBoardLayout;

public class RegisterNextActivity extends BaseActivity<RegisterNextPresenter> implements CommonView{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.et_register_next_password)
    EditText mEtRegisterNextPassword;
    @BindView(R.id.et_register_next_password_confirm)
    EditText mEtRegisterNextPasswordConfirm;
    @BindView(R.id.sv_register_next)
    ScrollView mSvRegisterNext;
    @BindView(R.id.kbl_register_next)
    KeyBoardLayout mKblRegisterNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_next;
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.register_next_title);
        mTvRightText.setText(R.string.register_next_skip);
    }

    /**
     * The scroll is posted with a 100 ms delay so that it runs after the keyboard's layout change,
     * not during it. The target offset is the ScrollView's bottom plus the status bar height,
     * which overshoots on purpose; ScrollView limits the offset to its scroll range, so the view
     * lands at the end.
     */
    private void scrollToBottom() {
        mSvRegisterNext.setVerticalScrollBarEnabled(false);
        mSvRegisterNext.postDelayed(() -> {
            mSvRegisterNext.smoothScrollTo(0,mSvRegisterNext.getBottom() + StatusBarCompat.getStatusBarHeight(this));
        },100);
    }

    public void addLayoutListener(){
        // Only the keyboard appearing triggers a scroll; when the keyboard hides, the scroll
        // position is left as it is.
        mKblRegisterNext.setKeyboardListener((isShow, keyboardHeight) -> {
            if (isShow) {
                scrollToBottom();
            }

        });
    }

    @OnClick({R.id.iv_back, R.id.btn_register_next_confirm,R.id.tv_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_register_next_confirm:
                // Both values are trimmed, so surrounding spaces are neither checked nor sent, and
                // the length rule applies to the trimmed text.
                String password = mEtRegisterNextPassword.getText().toString().trim();
                String passwordConfirm = mEtRegisterNextPasswordConfirm.getText().toString().trim();
                // The checks run in order and the first one that fails toasts and stops. For
                // example, "abc1" fails the under-8 length check before the format check is
                // reached, and a valid password with an empty confirmation fails before the two
                // are compared.
                if (TextUtils.isEmpty(password)) {
                    toast(R.string.toast_register_next_password_empty);
                    return;
                }

                if (password.length() < 8){
                    toast(R.string.toast_modify_info_login_code_length_error);
                    return;
                }

                if (!StringUtils.isPassword(password)){
                    toast(R.string.toast_modify_info_login_code_format_error);
                    return;
                }

                if (TextUtils.isEmpty(passwordConfirm)) {
                    toast(R.string.toast_register_next_password_confirm_empty);
                    return;
                }

                if (!TextUtils.equals(password, passwordConfirm)) {
                    toast(R.string.toast_register_next_password_no_match);
                    return;
                }

                // Reached only after every check has passed; the presenter gets the validated
                // password together with the inherited mToken.
                isNetWorkConnected(()-> isNetWorkConnected(()-> mPresenter.registerNext(mToken,password)));

                break;
            // Skip closes the screen without setting a password.
            case R.id.tv_right_text:
                finish();
                hideSoftKeyboard();
                break;
        }
    }

    @Override
    protected void initData() {
        // Focuses the first password field with the keyboard open and starts listening, so the
        // first keyboard show scrolls the form up.
        showSoftKeyboard(mEtRegisterNextPassword);
        addLayoutListener();
    }

    @Override
    protected RegisterNextPresenter createPresenter() {
        return new RegisterNextPresenter(this);
    }

    @Override
    public void success(Object obj) {
        toast(R.string.toast_register_next_success);
        finish();
    }
}
