/*
 * Lets the user edit one account field (nickname, phone number or email), chosen by the title
 * resource passed in the intent. initData maps that resource to a request type, sets up the input
 * box, and shows the verification-code row only for phone numbers. commit validates the text and
 * hands it to the presenter. The presenter's callbacks then drive the code countdown and, on
 * success, return the new value to the caller. A separate callback fills otherLoginSameTime, which
 * decides whether a new nickname is also pushed to the chat client.
 */
package com.zaltavan.shanglian.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.presenter.activity.user.ModifyAccountInfoPresenter;
import com.zaltavan.shanglian.mvp.view.activity.user.ModifyAccountInfoView;
import com.zaltavan.shanglian.utils.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

/**
 * 修改昵称、手机号或邮箱。"modify_account_info_title" 是标题的字符串资源ID，也决定改哪一项；
 * "modify_account_info_text" 是当前值。改好后带 "modify_success" 返回 RESULT_OK。
 */
public class ModifyAccountInfoActivity extends BaseActivity<ModifyAccountInfoPresenter> implements ModifyAccountInfoView {

    /**
     * change_user_info 的 type：2 昵称，3 手机号（带验证码），5 邮箱
     */
    private static final int TYPE_NICK_NAME = 2;
    private static final int TYPE_MOBILE = 3;
    private static final int TYPE_EMAIL = 5;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_modify_account_info)
    EditText mEtModifyAccountInfo;
    @BindView(R.id.et_modify_account_info_verify_code)
    EditText mEtModifyAccountInfoVerifyCode;
    @BindView(R.id.tv_modify_account_info_verify_code)
    TextView mTvModifyAccountInfoVerifyCode;
    @BindView(R.id.rl_modify_account_info_verify_code)
    RelativeLayout mRlModifyAccountInfoVerifyCode;

    private int titleRes;
    /**
     * Holds one of the TYPE_ constants; it is sent as the request type and checked again in
     * success.
     */
    private int type;
    /**
     * The trimmed value from the latest commit, kept so that success can report exactly what was
     * sent.
     */
    private String newValue;
    /**
     * Stays null until callOtherLoginSameTimeSuccess gets a non-null map; while it is null,
     * success skips the chat sync.
     */
    private String otherLoginSameTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_info_modify;
    }

    @Override
    protected ModifyAccountInfoPresenter createPresenter() {
        return new ModifyAccountInfoPresenter(this);
    }

    @Override
    protected void initTitle() {
        // titleRes is only assigned in initData, so this shows the intended title only if initData
        // has run first.
        mTvTitle.setText(titleRes);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra falls back to the nickname resource, and any other unknown resource also
        // lands in the nickname branch below.
        titleRes = intent.getIntExtra("modify_account_info_title", R.string.account_info_nick_name);
        String text = intent.getStringExtra("modify_account_info_text");
        if (titleRes == R.string.account_info_phone_number) {
            type = TYPE_MOBILE;
            mEtModifyAccountInfo.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (titleRes == R.string.account_info_email) {
            type = TYPE_EMAIL;
            mEtModifyAccountInfo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            type = TYPE_NICK_NAME;
        }
        // 只有改手机号要验证码
        mRlModifyAccountInfoVerifyCode.setVisibility(type == TYPE_MOBILE ? View.VISIBLE : View.GONE);
        mEtModifyAccountInfo.setHint(titleRes);
        if (!TextUtils.isEmpty(text)) {
            mEtModifyAccountInfo.setText(text);
            mEtModifyAccountInfo.setSelection(mEtModifyAccountInfo.getText().length());
        }
        // The answer to this request arrives later, through callOtherLoginSameTimeSuccess.
        mPresenter.getOneSetup("otherLoginSameTime");
        showSoftKeyboard(mEtModifyAccountInfo);
    }

    @OnClick({R.id.tv_modify_account_info_verify_code, R.id.iv_back, R.id.btn_modify_account_info_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_account_info_verify_code:
                // The code is requested for the number currently typed in the main box; an invalid
                // number stops here without any request.
                String phone = mEtModifyAccountInfo.getText().toString().trim();
                if (!StringUtils.checkMobile(phone)) {
                    return;
                }
                isNetWorkConnected(() -> mPresenter.getVerifyCode(phone));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_modify_account_info_commit:
                commit();
                break;
        }
    }

    /**
     * A phone change needs both a valid number and a valid code, and an email must pass the email
     * check. A nickname only has to be non-empty after trimming; when it is empty, a toast is
     * shown.
     */
    private void commit() {
        String value = mEtModifyAccountInfo.getText().toString().trim();
        if (type == TYPE_MOBILE) {
            String code = mEtModifyAccountInfoVerifyCode.getText().toString().trim();
            if (!StringUtils.checkMobile(value) || !StringUtils.checkVerifyCode(code)) {
                return;
            }
            // This is set before the request so that success reports this value; a later commit
            // overwrites it.
            newValue = value;
            isNetWorkConnected(() -> mPresenter.modify(mToken, type, value, code));
        } else {
            if (type == TYPE_EMAIL) {
                if (!StringUtils.checkEmail(value)) {
                    return;
                }
            } else if (TextUtils.isEmpty(value)) {
                toast(R.string.toast_modify_info_nick_name_empty);
                return;
            }
            newValue = value;
            isNetWorkConnected(() -> mPresenter.modify(mToken, type, value));
        }
    }

    @Override
    public void success(Object o) {
        toast(R.string.toast_modify_info_success);
        // 同时登录了聊天时，把新昵称同步过去
        if (type == TYPE_NICK_NAME && "imLogin".equals(otherLoginSameTime) && RongIM.getInstance() != null) {
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(getString("im_user_id"), newValue,
                    Uri.parse(getString("loginPortrait"))));
        }
        hideSoftKeyboard();
        // The caller receives the new value under "modify_success" with RESULT_OK. Leaving through
        // iv_back sets no result.
        Intent data = new Intent();
        data.putExtra("modify_success", newValue);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void callOtherLoginSameTimeSuccess(Map<String, String> map) {
        if (map != null) {
            otherLoginSameTime = map.get("other_login_same_time");
        }
    }

    @Override
    public void sendVerifyCodeSuccess() {
        toast(R.string.toast_register_send_verity_code_success);
        mPresenter.countTime();
    }

    @Override
    public void countTimeError() {
        resetVerifyCodeButton();
    }

    @Override
    public void countTimeIng(long time) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResColor(R.color.shop_list_top_tab_text_color));
        String content = "重新获取(" + time + ")";
        SpannableString text = new SpannableString(content);
        // The text before "(" is four characters, so index 5 is the first digit and length minus 1
        // is the closing parenthesis. For time 60 the text is 8 characters long, and the span
        // covers indexes 5 and 6, the "60".
        text.setSpan(colorSpan, 5, content.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvModifyAccountInfoVerifyCode.setText(text);
        mTvModifyAccountInfoVerifyCode.setEnabled(false);
    }

    @Override
    public void countTimeStart() {
        mTvModifyAccountInfoVerifyCode.setEnabled(false);
    }

    @Override
    public void countTimeFinish() {
        resetVerifyCodeButton();
    }

    /**
     * Shared by countTimeError and countTimeFinish, so both restore the label and allow tapping
     * again.
     */
    private void resetVerifyCodeButton() {
        mTvModifyAccountInfoVerifyCode.setText(R.string.register_get_code);
        mTvModifyAccountInfoVerifyCode.setEnabled(true);
    }
}
