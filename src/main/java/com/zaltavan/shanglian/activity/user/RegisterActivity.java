/*
 * Registration screen that takes a phone number, an SMS code and an optional referrer phone. If
 * the launching intent carries other_open_id, submission goes through otherRegister with the
 * third-party identity fields. Otherwise it uses the plain register call. The presenter sends the
 * code and drives a countdown through the countTime callbacks, which relabel and disable the
 * get-code button. A plain success stores the mobile and token and moves on to
 * RegisterNextActivity. A third-party success stores the token, user id and login flag, then
 * returns RESULT_OK to the caller.
 */
package com.zaltavan.shanglian.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.activity.AllWebViewActivity;
import com.zaltavan.shanglian.activity.WebActivity;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.Register;
import com.zaltavan.shanglian.mvp.presenter.activity.user.RegisterPresenter;
import com.zaltavan.shanglian.mvp.view.activity.user.RegisterView;
import com.zaltavan.shanglian.utils.StatusBarCompat;
import com.zaltavan.shanglian.utils.StringUtils;
import com.zaltavan.shanglian.widget.KeyBoardLayout;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {
    @BindView(R.id.et_register_phone_number)
    EditText mEtRegisterPhoneNumber;
    @BindView(R.id.tv_register_get_code)
    TextView mTvRegisterGetCode;
    @BindView(R.id.et_register_code)
    EditText mEtRegisterCode;
    @BindView(R.id.et_register_recommend_phone)
    EditText mEtRegisterRecommendPhone;
    @BindView(R.id.cb_already_read)
    CheckBox mCbAlreadyRead;
    @BindView(R.id.tv_register_secret)
    TextView mTvRegisterSecret;
    @BindView(R.id.sv_register)
    ScrollView mSvRegister;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.kbl_register)
    KeyBoardLayout mKblRegister;
    /**
     * Third-party identity read from the launching intent; the String fields are null when their
     * extras are absent.
     */
    private String otherOpenId;
    private String newOpenId;
    private int otherType;
    private String otherNickName;
    /**
     * Filled with getIntExtra and a default of 0, so it is never null despite being an Integer.
     */
    private Integer otherSex;
    private String otherPhoto;

    /**
     * Checks run in order (phone, code, agreement box), and the first failure stops the
     * submission. The phone and code checks return without a toast here.
     */
    private void submitRegister() {
        String phone = mEtRegisterPhoneNumber.getText().toString().trim();
        String verifyCode = mEtRegisterCode.getText().toString().trim();
        String recommendPhone = mEtRegisterRecommendPhone.getText().toString().trim();
        if (!StringUtils.checkMobile(phone)) {
            return;
        }
        if (!StringUtils.checkVerifyCode(verifyCode)) {
            return;
        }
        if (!mCbAlreadyRead.isChecked()) {
            toast(R.string.toast_register_un_check_secret);
            return;
        }
        isNetWorkConnected(() -> {
            // A non-empty other_open_id decides the third-party path; an empty or absent one falls
            // back to plain registration.
            if (!TextUtils.isEmpty(otherOpenId)) {
                mPresenter.otherRegister(phone, otherType, otherOpenId, newOpenId, verifyCode, otherNickName, otherSex, otherPhoto, recommendPhone);
            } else {
                mPresenter.register(phone, verifyCode, recommendPhone);
            }
        });
    }

    /**
     * Restores the label and re-enables the button, so a new code can be requested after the
     * countdown ends or fails.
     */
    private void resetGetCodeButton() {
        mTvRegisterGetCode.setText(R.string.register_get_code);
        mTvRegisterGetCode.setEnabled(true);
    }

    private void scrollToBottom() {
        mSvRegister.setVerticalScrollBarEnabled(false);
        // Waits 100 ms, then scrolls past the bottom by the status bar height, so the lower fields
        // sit above the keyboard.
        mSvRegister.postDelayed(() -> mSvRegister.smoothScrollTo(0, mSvRegister.getBottom() + StatusBarCompat.getStatusBarHeight(this)), 100);
    }

    public void addLayoutListener() {
        // Scrolls only when the keyboard appears; hiding it leaves the scroll position alone.
        mKblRegister.setKeyboardListener((isShow, keyboardHeight) -> {
            if (isShow) {
                scrollToBottom();
            }
        });
    }

    @Override
    public void countTimeError() {
        resetGetCodeButton();
    }

    @Override
    public void countTimeFinish() {
        resetGetCodeButton();
    }

    @Override
    public void countTimeIng(long second) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResColor(R.color.shop_list_top_tab_text_color));
        // The prefix before the parenthesis is five characters. With second 59 the text is
        // "重新获取(59)", length 8, so the span covers indexes 5 to 7: the digits, not the closing
        // parenthesis.
        String content = "重新获取(" + second + ")";
        SpannableString text = new SpannableString(content);
        text.setSpan(foregroundColorSpan, 5, content.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvRegisterGetCode.setText(text);
        // Disabled again on every tick, so the button cannot be tapped during the countdown.
        mTvRegisterGetCode.setEnabled(false);
    }

    @Override
    public void countTimeStart() {
        mTvRegisterGetCode.setEnabled(false);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        otherOpenId = intent.getStringExtra("other_open_id");
        newOpenId = intent.getStringExtra("new_open_id");
        otherType = intent.getIntExtra("other_type", 0);
        otherNickName = intent.getStringExtra("other_nick_name");
        otherSex = intent.getIntExtra("other_sex", 0);
        otherPhoto = intent.getStringExtra("other_photo");

        showSoftKeyboard(mEtRegisterPhoneNumber);
        addLayoutListener();

        ForegroundColorSpan usageColorSpan = new ForegroundColorSpan(getResColor(R.color.shop_list_top_tab_text_color));
        ClickableSpan usageClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, AllWebViewActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("link",APIRetrofit.serverUrl("https://app.example/index.php/Api/ApiLogin/get_sys_info_url/id/21.html"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        String secretContent = mTvRegisterSecret.getText().toString().trim();
        SpannableString text = new SpannableString(secretContent);
        // The fixed indexes depend on the exact text of mTvRegisterSecret. This span covers
        // characters 8 to 11. Changing that string means changing these numbers.
        text.setSpan(usageColorSpan, 8, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(usageClickableSpan, 8, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan ruleColorSpan = new ForegroundColorSpan(getResColor(R.color.shop_list_top_tab_text_color));
        ClickableSpan ruleClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, WebActivity.class);
                intent.putExtra("rule_flag", "register_rule");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The second link starts at index 13 and ends before the last character. A string shorter
        // than 14 characters would make these bounds invalid.
        text.setSpan(ruleColorSpan, 13, secretContent.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(ruleClickableSpan, 13, secretContent.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Needed for the ClickableSpans to receive taps. The transparent highlight hides the tap
        // background.
        mTvRegisterSecret.setMovementMethod(LinkMovementMethod.getInstance());
        mTvRegisterSecret.setText(text);
        mTvRegisterSecret.setHighlightColor(Color.TRANSPARENT);

        mEtRegisterPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                // Eleven characters of any kind move focus to the code field. The phone is only
                // validated on submit.
                if (length == 11) {
                    mEtRegisterCode.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The Done action on the code field or the referrer field submits, just like the next-step
        // button.
        mEtRegisterCode.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                submitRegister();
                return true;
            }
            return false;
        });

        mEtRegisterRecommendPhone.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                submitRegister();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.register_title);
    }

    @OnClick({R.id.iv_back, R.id.tv_register_get_code, R.id.btn_register_next_step, R.id.tv_register_has_account_to_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register_get_code:
                String phone = mEtRegisterPhoneNumber.getText().toString().trim();
                // The code is requested only for a phone that passes checkMobile. The countdown
                // starts later, in sendVerifyCodeSuccess.
                if (!StringUtils.checkMobile(phone)) {
                    return;
                }
                isNetWorkConnected(() -> {
                    mPresenter.getVerifyCode(phone);
                });
                break;
            case R.id.btn_register_next_step:
                submitRegister();
                break;
            // Closes the screen, which returns to whatever screen launched registration.
            case R.id.tv_register_has_account_to_login:
                finish();
                break;
        }
    }

    @Override
    public void otherRegisterSuccess(Register data) {
        // putString stores the third-party result for the caller to read after RESULT_OK.
        putString("token", data.getToken());
        putString("im_user_id", data.getUser_id());
        putString("other_login_same_time", data.getOther_login_same_time());
        toast(R.string.toast_register_other_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void sendVerifyCodeSuccess() {
        toast(R.string.toast_register_send_verity_code_success);
        // The countdown starts only after the server confirms the code was sent.
        mPresenter.countTime();
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void success(Register data) {
        toast(R.string.toast_register_success);
        // The next screen gets no intent extras. The mobile and token are stored here for it to
        // read.
        putString("mobile", mEtRegisterPhoneNumber.getText().toString().trim());
        Intent intent = new Intent(this, RegisterNextActivity.class);
        putString("token", data.getToken());
        e("--- RegisterActivity --- 注册成功");
        startActivity(intent);
        finish();
    }

}
