/*
 * Resets a forgotten password in two steps: request an SMS code for a phone number, then submit
 * the number, code and a new password twice. Each click is checked locally and then passed to
 * FindBackPasswordPresenter through isNetWorkConnected. The presenter reports back through the
 * FindBackPasswordView callbacks. After a code is sent, countTime drives the countdown, which
 * disables the get-code button until it finishes or fails. A successful reset shows a toast and
 * closes the screen.
 */
package com.zaltavan.shanglian.activity.user;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.presenter.activity.user.FindBackPasswordPresenter;
import com.zaltavan.shanglian.mvp.view.activity.user.FindBackPasswordView;
import com.zaltavan.shanglian.utils.StringUtils;

public class FindBackPasswordActivity extends BaseActivity<FindBackPasswordPresenter> implements FindBackPasswordView
{
    @BindView(R.id.et_find_back_password_phone_number)
    EditText mEtFindBackPasswordPhoneNumber;
    @BindView(R.id.et_find_back_password_code)
    EditText mEtFindBackPasswordCode;
    @BindView(R.id.tv_find_back_password_get_code)
    TextView mTvFindBackPasswordGetCode;
    @BindView(R.id.et_find_back_password_password)
    EditText mEtFindBackPasswordPassword;
    @BindView(R.id.et_find_back_password_confirm)
    EditText mEtFindBackPasswordConfirm;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_find_back_password;
    }

    @Override
    protected void initTitle()
    {

    }

    @Override
    protected FindBackPasswordPresenter createPresenter()
    {
        return new FindBackPasswordPresenter(this);
    }

    @Override
    protected void initData()
    {
        // Focuses the phone field and raises the keyboard as soon as the screen opens.
        showSoftKeyboard(mEtFindBackPasswordPhoneNumber);
    }

    @OnClick({R.id.iv_back, R.id.tv_find_back_password_get_code, R.id.btn_find_back_password_commit})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_find_back_password_get_code:
                String codePhone = mEtFindBackPasswordPhoneNumber.getText().toString().trim();
                // The phone check runs again on commit, since the number may have been edited
                // after the code was sent.
                if (!StringUtils.checkMobile(codePhone))
                {
                    return;
                }
                isNetWorkConnected(() -> mPresenter.getVerifyCode(codePhone));
                break;
            case R.id.btn_find_back_password_commit:
                String commitPhone = mEtFindBackPasswordPhoneNumber.getText().toString().trim();
                if (!StringUtils.checkMobile(commitPhone))
                {
                    return;
                }
                String verifyCode = mEtFindBackPasswordCode.getText().toString().trim();
                // A failed checkVerifyCode returns without sending, like the phone check.
                if (!StringUtils.checkVerifyCode(verifyCode))
                {
                    return;
                }
                // New password rules in order: not empty, at least 8 characters after trimming,
                // then StringUtils.isPassword; the first failing rule decides the toast.
                String password = mEtFindBackPasswordPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password))
                {
                    toast(R.string.toast_find_back_password_new_empty);
                    return;
                } else if (password.length() < 8)
                {
                    toast(R.string.toast_find_back_password_new_length);
                    return;
                } else if (!StringUtils.isPassword(password))
                {
                    toast(R.string.toast_find_back_password_new_contain_letter);
                    return;
                }
                // The confirm field goes through the same three checks and must then equal the new
                // password exactly.
                String confirm = mEtFindBackPasswordConfirm.getText().toString().trim();
                if (TextUtils.isEmpty(confirm))
                {
                    toast(R.string.toast_find_back_password_confirm_length);
                    return;
                } else if (confirm.length() < 8)
                {
                    toast(R.string.toast_find_back_password_confirm_contain_letter);
                    return;
                } else if (!StringUtils.isPassword(confirm))
                {
                    toast(R.string.toast_find_back_password_new_contain_letter);
                    return;
                } else if (!TextUtils.equals(password, confirm))
                {
                    toast(R.string.toast_find_back_password_new_confirm_no_match);
                    return;
                }
                // Sends the trimmed values; the trimming means a password can't start or end with
                // spaces.
                isNetWorkConnected(() -> mPresenter.findBackPassword(commitPhone, verifyCode, password));
                break;
        }
    }

    @Override
    public void sendVerifyCodeSuccess()
    {
        toast(R.string.toast_register_send_verity_code_success);
        // The countdown starts only after the server accepts the request, so a failed send leaves
        // the button usable.
        mPresenter.countTime();
    }

    @Override
    public void countTimeStart()
    {
        // Disabled for the whole countdown so a second code can't be requested early.
        mTvFindBackPasswordGetCode.setEnabled(false);
    }

    @Override
    public void countTimeIng(long second)
    {
        // Colours only the number, e.g. second 59 gives "重新获取(59)" of length 8, and the span from
        // 5 to 7 covers "59" but not the closing bracket.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResColor(R.color.shop_list_top_tab_text_color));
        String text = "重新获取(" + second + ")";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(colorSpan, 5, text.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvFindBackPasswordGetCode.setText(spannableString);
        mTvFindBackPasswordGetCode.setEnabled(false);
    }

    @Override
    public void countTimeFinish()
    {
        // A finished and a failed countdown both restore the original label and re-enable the
        // button.
        resetGetCodeButton();
    }

    @Override
    public void countTimeError()
    {
        resetGetCodeButton();
    }

    private void resetGetCodeButton()
    {
        mTvFindBackPasswordGetCode.setText(R.string.register_get_code);
        mTvFindBackPasswordGetCode.setEnabled(true);
    }

    /**
     * The server's result object is not read; any success closes the screen.
     */
    @Override
    public void success(Object object)
    {
        toast(R.string.toast_find_back_password_success);
        finish();
    }
}
