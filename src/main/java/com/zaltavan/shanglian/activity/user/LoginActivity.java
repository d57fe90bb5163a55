/*
 * Signs a user in by phone and password, phone and SMS code, or QQ or WeChat authorization through
 * the Umeng share API, then finishes back to the app. On start, the presenter fetches the WeChat
 * and QQ settings; its callbacks register the keys and reveal the matching buttons. A phone login
 * goes submitLogin, presenter.login, then success(). A third-party login goes from the auth
 * listener to presenter.otherLogin, then otherLogin(), which either completes or opens
 * RegisterActivity with request code 1. When the server asks for it, presenter.imLogin leads to
 * loginSuccess and connectRongIM, which stores the IM data and finishes. Every finish passes
 * through the overridden finish(), which sends the "login" broadcast.
 */
package com.zaltavan.shanglian.activity.user;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.SealUserInfoManager;
import com.zaltavan.shanglian.activity.AllWebViewActivity;
import com.zaltavan.shanglian.activity.MainActivity;
import com.zaltavan.shanglian.activity.WebActivity;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.IMLogin;
import com.zaltavan.shanglian.mvp.model.activity.Login;
import com.zaltavan.shanglian.mvp.presenter.activity.user.LoginPresenter;
import com.zaltavan.shanglian.mvp.view.activity.user.LoginView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.AppUtils;
import com.zaltavan.shanglian.utils.SPUtils;
import com.zaltavan.shanglian.utils.StatusBarCompat;
import com.zaltavan.shanglian.utils.StringUtils;
import com.zaltavan.shanglian.widget.KeyBoardLayout;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, AMapLocationListener {

    /**
     * Assigned only in callWeiXinSuccess, so it stays null until the WeChat setup response
     * arrives; static, so it is reachable without this activity instance.
     */
    public static IWXAPI mWxApi;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.phone_close)
    ImageView mIvPhoneClose;
    @BindView(R.id.et_login_phone_number)
    EditText mEtLoginPhoneNumber;
    @BindView(R.id.password_close)
    ImageView mIvPasswordClose;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @BindView(R.id.tv_login_get_code)
    TextView mTvLoginGetCode;
    @BindView(R.id.btn_login_code_login)
    Button mBtnLoginCodeLogin;
    @BindView(R.id.iv_login_qq)
    TextView mIvLoginQq;
    @BindView(R.id.iv_login_wx)
    TextView mIvLoginWx;
    @BindView(R.id.cb_already_read)
    CheckBox mCbAlreadyRead;
    @BindView(R.id.tv_login_secret)
    TextView mTvLoginSecret;
    @BindView(R.id.other_login_ll)
    LinearLayout mOtherLoginLl;
    @BindView(R.id.other_login_rl)
    RelativeLayout mOtherLoginRl;
    @BindView(R.id.sv_login)
    ScrollView mSvLogin;
    /**
     * Gets its keyboard listener in addLayoutListener, which scrolls the form up when the keyboard
     * opens.
     */
    @BindView(R.id.kbl_login)
    KeyBoardLayout mKblLogin;
    private Disposable permissionDisposable;
    /**
     * False means password mode. Toggled only by the mode button in onViewClicked; submitLogin
     * uses it to decide whether the second field is sent as a password or as a code.
     */
    private boolean codeLoginMode;// 是否验证码登录模式
    /**
     * Constants.NUM_2 for WeChat and NUM_1 for QQ; sent to presenter.otherLogin and forwarded to
     * RegisterActivity.
     */
    private Integer loginType;
    /**
     * Filled by the QQ or WeChat profile callbacks and passed as extras to RegisterActivity when
     * the account is not yet registered.
     */
    private String openId, nickName, avatarUrl;
    /**
     * 1 for a "男" gender value, 2 for "女", 0 for anything else.
     */
    private Integer sex;
    UMShareAPI shareApi;
    /**
     * Set from the launch intent or by the "quit" broadcast; when true, finish() opens
     * MainActivity before closing.
     */
    private boolean kickedOut;
    /**
     * For WeChat this holds "openid" while openId holds "unionid"; for QQ both hold the same
     * "openid".
     */
    private String newOpenId;
    /**
     * Sent with every login request. These defaults stand until startLocation loads saved values
     * or onLocationChanged gets a successful fix.
     */
    private String longitude = "114.056435", latitude = "22.56373", city = "深圳市", province = "广东省";
    private AMapLocationClient locationClient;
    /**
     * Carried as the payload of the "login" broadcast in finish().
     */
    private boolean locationPermissionDenied = false;
    /**
     * Appended to both setup keys requested in initData.
     */
    private String setupIdSuffix = "3703";

    @Override
    protected void initData() {
        //设置白底黑字
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarCompat.modifyStatusBg(this, 1, -1);
        shareApi = UMShareAPI.get(this);
        // Both setup requests go out even when the branch below finishes at once; their responses
        // arrive in callWeiXinSuccess and callQQZoneSuccess.
        mPresenter.getOneSetupWeiXin("umengWeiXin" + setupIdSuffix);
        mPresenter.getOneSetupQQZone("umengQQZone" + setupIdSuffix);
        // A stored login flag skips the form entirely; the finish() override still runs, so the
        // "login" broadcast is sent.
        if (getBoolean("login_flag", false)) {// 已登录
            startActivity(MainActivity.class);
            finish();
        } else {
            addLayoutListener();
            mEtLoginPhoneNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s)) {
                        mIvPhoneClose.setVisibility(View.VISIBLE);
                    } else {
                        mIvPhoneClose.setVisibility(View.GONE);
                    }
                    // Eleven characters is treated as a complete number, so typing the eleventh
                    // digit moves focus to the second field.
                    if (s.length() == 11) {
                        mEtLoginPassword.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            mEtLoginPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // In code mode the clear icon stays hidden whatever the field holds.
                    if (!codeLoginMode) {
                        if (!TextUtils.isEmpty(s)) {
                            mIvPasswordClose.setVisibility(View.VISIBLE);
                        } else {
                            mIvPasswordClose.setVisibility(View.GONE);
                        }
                    } else {
                        mIvPasswordClose.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mEtLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's Done key submits just like the login button; returning true
                    // consumes the action.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {// 点击了完成
                        submitLogin();
                        return true;
                    }
                    return false;
                }
            });
        }
        // When the extra is set, a dialog is shown; its OK button only dismisses it, and kickedOut
        // stays true for finish().
        kickedOut = getIntent().getBooleanExtra("kickedByOtherClient", false);
        if (kickedOut) {// 他人已登录
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.other_devices);
            TextView ok = window.findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();

                }
            });
        }
        // 退出广播
        BroadcastManager.getInstance(this).addAction("quit", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A "quit" broadcast received while this page is open makes the later finish()
                // return to MainActivity.
                kickedOut = true;
            }
        });
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResColor(R.color.shop_list_top_tab_text_color));
        ClickableSpan protocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent allIntent = new Intent(LoginActivity.this, AllWebViewActivity.class);
                allIntent.putExtra("title", "用户协议");
                // The link passes through APIRetrofit.serverUrl before it goes to the web view.
                allIntent.putExtra("link", APIRetrofit.serverUrl("https://app.login-portal.example/index.php/Api/ApiLogin/get_sys_info_url/id/21.html"));
                startActivity(allIntent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);// 去掉下划线
            }
        }; // 协议
        String agreementText = mTvLoginSecret.getText().toString().trim();
        SpannableString spannableString = new SpannableString(agreementText);
        // Offsets are fixed, so the agreement text must keep the user-agreement name at characters
        // 8 to 11; setSpan's end index is exclusive, so index 12 is not styled.
        spannableString.setSpan(blueSpan, 8, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(protocol, 8, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResColor(R.color.shop_list_top_tab_text_color));
        ClickableSpan rule = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                // The "rule_flag" extra tells WebActivity which rule page to show.
                intent.putExtra("rule_flag", "register_rule");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);// 去掉下滑线
            }
        }; // 协议
        // The end index is length minus 1, so the last character is left plain. For a 20-character
        // text, indices 13 to 18 are styled and index 19 is not. setSpan throws if the text is too
        // short for these offsets.
        spannableString.setSpan(redSpan, 13, agreementText.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(rule, 13, agreementText.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what sends taps to the ClickableSpans; the transparent highlight
        // stops the tapped span from flashing a color.
        mTvLoginSecret.setMovementMethod(LinkMovementMethod.getInstance());
        mTvLoginSecret.setText(spannableString);
        mTvLoginSecret.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.login_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }


    /**
     * Checks run in order: phone format, then a non-empty second field with a message that depends
     * on the mode, then the agreement box. The first check that fails stops the submit.
     */
    private void submitLogin() {
        hideSoftKeyboard();
        String mobile = mEtLoginPhoneNumber.getText().toString().trim();
        String password = mEtLoginPassword.getText().toString().trim();
        if (!StringUtils.checkMobile(mobile)) {
            return;
        }
        if (TextUtils.isEmpty(password)) {
            if (codeLoginMode) {
                toast(R.string.toast_login_verity_code_empty);
            } else {
                toast(R.string.toast_login_password_empty);
            }
            return;
        }
        if (!mCbAlreadyRead.isChecked()) {
            toast(R.string.toast_register_un_check_secret);
            return;
        }
        // The same field goes to a different argument depending on the mode: in code mode it is
        // the third argument and the password is empty, in password mode the reverse. The current
        // coordinates go along in both cases.
        isNetWorkConnected(() -> {
            if (codeLoginMode)
                mPresenter.login(mobile, "", password, longitude, latitude);
            else
                mPresenter.login(mobile, password, "", longitude, latitude);
        });
    }

    @Override
    public void success(Login login) {
        // The token is stored first so imLogin and later getString("token") reads can find it.
        putString("token", login.getToken());
        // The "imLogin" flag decides whether the IM login runs next; in that case finishing comes
        // after the IM connection succeeds (connectRongIM).
        if (login.getOther_login_same_time().equals("imLogin")) {
            isNetWorkConnected(() -> mPresenter.imLogin(login.getToken()));
        } else {
            putBoolean("login_flag", true);
            // The saved mobile is read back by onResume to prefill the phone field next time.
            putString("mobile", mEtLoginPhoneNumber.getText().toString().trim());
            finish();
        }
    }

    @Override
    public void callQQZoneSuccess(Map<String, String> map) {
        if (map != null) {
            // The app id and key from the response are registered with Umeng. The button is shown
            // only when "QqLogin" equals "YES"; the two containers are shared with WeChat, so
            // either platform can reveal them.
            PlatformConfig.setQQZone(map.get("QqAppId"), map.get("QqAppKey"));
            if (map.get("QqLogin").equals("YES")) {
                mOtherLoginRl.setVisibility(View.VISIBLE);
                mOtherLoginLl.setVisibility(View.VISIBLE);
                mIvLoginQq.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void callWeiXinSuccess(Map<String, String> map) {
        if (map != null) {
            // Builds the WeChat API with signature checking off, registers the app id, and
            // registers id and secret with Umeng. The button appears only when "WeChanLogin"
            // equals "YES".
            mWxApi = WXAPIFactory.createWXAPI(this, map.get("WeChanAppId"), false);
            mWxApi.registerApp(map.get("WeChanAppId"));
            PlatformConfig.setWeixin(map.get("WeChanAppId"), map.get("WeChanAppSecret"));
            if (map.get("WeChanLogin").equals("YES")) {
                mOtherLoginRl.setVisibility(View.VISIBLE);
                mOtherLoginLl.setVisibility(View.VISIBLE);
                mIvLoginWx.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loginSuccess(IMLogin result) {
        // The IM token from the IM login call goes to connectRongIM, which finishes the page only
        // after the connection succeeds.
        connectRongIM(result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets a pending QQ or WeChat authorization complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the RegisterActivity launched by otherLogin for an unregistered
        // third-party account.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (getString("other_login_same_time").equals("imLogin")) {
                isNetWorkConnected(() -> mPresenter.imLogin(getString("token")));
            } else {
                putBoolean("login_flag", true);
                // A third-party login may leave the phone field empty, which SPUtils refuses.
                if (mEtLoginPhoneNumber.length() > 0)
                    putString("mobile", mEtLoginPhoneNumber.getText().toString().trim());
                // Reports success to whoever started this page before closing.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void otherLogin(boolean isRegister) {
        // True means the third-party account already exists and the login completes the same way
        // as onActivityResult does, but without setResult. False opens registration with the
        // collected profile, and the result comes back to onActivityResult.
        if (isRegister) {
            if (getString("other_login_same_time").equals("imLogin"))
                isNetWorkConnected(() -> mPresenter.imLogin(getString("token")));
            else {
                putBoolean("login_flag", true);
                // A third-party login may leave the phone field empty, which SPUtils refuses.
                if (mEtLoginPhoneNumber.length() > 0)
                    putString("mobile", mEtLoginPhoneNumber.getText().toString().trim());
                finish();
            }
        } else {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("other_open_id", openId);
            intent.putExtra("new_open_id", newOpenId);
            intent.putExtra("other_type", loginType);
            intent.putExtra("other_sex", sex);
            intent.putExtra("other_nick_name", nickName);
            intent.putExtra("other_photo", avatarUrl);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void countTimeIng(long time) {
        ForegroundColorSpan color = new ForegroundColorSpan(getResColor(R.color.shop_list_top_tab_text_color));
        // For time 59 the text is "重新获取(59)" with length 8; the span from index 5 to 7 (exclusive)
        // colors just "59", skipping the prefix and the closing bracket.
        String countdownText = "重新获取(" + time + ")";
        SpannableString spannableString = new SpannableString(countdownText);
        spannableString.setSpan(color, 5, countdownText.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvLoginGetCode.setText(spannableString);
        mTvLoginGetCode.setEnabled(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from registration. Setting an
        // eleven-digit number also fires the watcher's focus jump.
        String mobile = getString("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            mEtLoginPhoneNumber.setText(mobile);
            mEtLoginPassword.requestFocus();
            showSoftKeyboard(mEtLoginPassword);
        } else {
            showSoftKeyboard(mEtLoginPhoneNumber);
        }

    }

    @Override
    public void sendVerifyCodeSuccess() {
        toast(R.string.toast_register_send_verity_code_success);
        // The countdown starts only after the server confirms the code was sent. countTimeIng,
        // countTimeFinish and countTimeError then drive the button state.
        mPresenter.countTime();
    }

    @Override
    public void countTimeStart() {
        mTvLoginGetCode.setEnabled(false);
    }

    @Override
    public void countTimeFinish() {
        resetGetCodeButton();
    }

    @Override
    public void countTimeError() {
        resetGetCodeButton();
    }

    @Override
    public void finish() {
        // Every close path comes through here: the early finish in initData, the back arrow, and
        // each login completion.
        if (kickedOut) {
            startActivity(MainActivity.class);
        }
        // 发送登录广播
        BroadcastManager.getInstance(this).sendBroadcast("login", locationPermissionDenied);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late permission result from calling startLocation on a destroyed
        // activity.
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        if (locationClient != null) {
            // Releases the client created in startLocation, if one was made.
            locationClient.onDestroy();// 销毁释放内存
        }
        AppUtils.loginClosed();
    }

    /**
     * 请求地图定位权限
     */
    private void requestLocationPermission() {
        // requestEach emits one result per permission. Only a grant starts location; the denied
        // flag ends up in the "login" broadcast.
        permissionDisposable = new RxPermissions(this)
                .requestEach(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) { // 定位权限
                        startLocation();
                        locationPermissionDenied = false;
                    } else {
                        locationPermissionDenied = true;
                    }
                });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 is a successful fix. On any other code, the previous values (defaults
            // or saved) are written back unchanged.
            if (aMapLocation.getErrorCode() == 0) {
                longitude = String.valueOf(aMapLocation.getLongitude());
                latitude = String.valueOf(aMapLocation.getLatitude());
                city = aMapLocation.getCity();
                province = aMapLocation.getProvince();
            }
            // For any non-null location, all four preferences are written, so startLocation can
            // reuse them later.
            putString("lng", longitude);
            putString("lat", latitude);
            putString("city", city);
            putString("province", province);
        }
    }

    /**
     * 重置获取验证码按钮
     */
    private void resetGetCodeButton() {
        mTvLoginGetCode.setText(R.string.register_get_code);
        mTvLoginGetCode.setEnabled(true);
    }

    private void scrollToBottom() {
        mSvLogin.setVerticalScrollBarEnabled(false);
        // The 100 ms delay lets the layout resize for the keyboard before scrolling. Adding the
        // status bar height can overshoot, which ScrollView clamps to its maximum scroll.
        mSvLogin.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSvLogin.smoothScrollTo(0, mSvLogin.getBottom() + StatusBarCompat.getStatusBarHeight(LoginActivity.this));
            }
        }, 100);
    }

    public void addLayoutListener() {
        // Only the keyboard opening is handled; nothing happens when it closes.
        mKblLogin.setKeyboardListener((isActive, keyboardHeight) -> {
            if (isActive) {
                scrollToBottom();
            }
        });
    }

    /**
     * 连接融云im
     */
    private void connectRongIM(IMLogin login) {
        // The login flag is set only in onSuccess, so onTokenIncorrect and onError leave the user
        // on this page with the token saved but not logged in.
        RongIM.connect(login.getIm_token(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String s) {
                // The string given to onSuccess is the IM user id, which also becomes the id of
                // the cached UserInfo below.
                SPUtils.putString("im_user_id", s);
                // The database is opened before getAllUserInfo, which runs after the current user
                // is cached.
                SealUserInfoManager.getInstance().openDB();
                SPUtils.putString("im_token", login.getIm_token());
                final String name = login.getMember_arr().getMember_name();
                putString("loginnickname", name);
                final String portraitUri = login.getMember_arr().getMember_avatar();
                SPUtils.putString("loginPortrait", portraitUri);
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(s, name, Uri.parse(portraitUri)));
                SealUserInfoManager.getInstance().getAllUserInfo();
                putBoolean("login_flag", true);
                toast(R.string.toast_login_success);
                finish();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @OnClick({R.id.tv_login_find_back_password, R.id.btn_login, R.id.tv_login_register_right_now, R.id.tv_login_get_code, R.id.btn_login_code_login, R.id.phone_close, R.id.password_close, R.id.iv_login_qq, R.id.iv_login_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_find_back_password:
                startActivity(FindBackPasswordActivity.class);
                break;
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.tv_login_register_right_now:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_login_get_code:
                String mobile = mEtLoginPhoneNumber.getText().toString().trim();
                if (!StringUtils.checkMobile(mobile)) {
                    return;
                }
                isNetWorkConnected(() -> mPresenter.getVerifyCode(mobile));
                break;
            case R.id.btn_login_code_login:
                // Switching back to password mode clears the field so a typed code is not kept,
                // restores masked text input, and lifts the 6-character cap with a MAX_VALUE
                // length filter.
                if (codeLoginMode) {// 当前为验证码登录模式
                    mBtnLoginCodeLogin.setText(R.string.login_btn_verity_code_login);
                    mTvLoginGetCode.setVisibility(View.GONE);
                    mEtLoginPassword.setText("");
                    mEtLoginPassword.setHint(R.string.login_password_input);
                    mEtLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtLoginPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});

                } else {
                    mBtnLoginCodeLogin.setText(R.string.login_btn_code_login);
                    mTvLoginGetCode.setVisibility(View.VISIBLE);
                    mEtLoginPassword.setText("");
                    mEtLoginPassword.setHint(R.string.login_verity_code_input);
                    // Code mode takes digits only, at most six characters.
                    mEtLoginPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                    mEtLoginPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                }
                // The flag flips only after the UI has changed, so the branch above was chosen by
                // the old mode.
                codeLoginMode = !codeLoginMode;
                break;
            case R.id.phone_close:
                mEtLoginPhoneNumber.setText("");
                break;
            case R.id.password_close:
                mEtLoginPassword.setText("");
                break;
            case R.id.iv_login_qq:
                // QQ first runs doOauthVerify; qqAuthListener then fetches the profile in a second
                // step.
                shareApi.doOauthVerify(this, SHARE_MEDIA.QQ, qqAuthListener);
                break;
            case R.id.iv_login_wx:
                loginType = Constants.NUM_2;
                // WeChat skips the separate verify step and asks for the profile directly.
                shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // Both ids go to the server: "unionid" as openId and "openid" as
                        // newOpenId.
                        openId = map.get("unionid");
                        newOpenId = map.get("openid");
                        nickName = map.get("name");
                        String gender = map.get("gender");
                        // Gender maps to 1 for "男", 2 for "女", and 0 for anything else.
                        if (gender.equalsIgnoreCase("男")) {
                            sex = 1;
                        } else if (gender.equalsIgnoreCase("女")) {
                            sex = 2;
                        } else {
                            sex = 0;
                        }
                        avatarUrl = map.get("iconurl");
                        isNetWorkConnected(() -> mPresenter.otherLogin(loginType, openId, newOpenId, longitude, latitude));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back arrow goes through the finish() override too, so it broadcasts "login" and may
        // open MainActivity.
        finish();
    }

    /**
     * The first stage only authorizes. Its onComplete starts the profile fetch, whose result
     * starts the third-party login.
     */
    private UMAuthListener qqAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            shareApi.getPlatformInfo(LoginActivity.this, share_media, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    loginType = Constants.NUM_1;
                    String gender = map.get("gender");
                    if (TextUtils.equals("男", gender)) {
                        sex = 1;
                    } else if (TextUtils.equals("女", gender)) {
                        sex = 2;
                    } else {
                        sex = 0;
                    }
                    openId = map.get("openid");
                    newOpenId = openId;
                    nickName = map.get("name");
                    avatarUrl = map.get("iconurl");
                    // For QQ the same openid fills both id arguments, matching newOpenId above.
                    isNetWorkConnected(() -> mPresenter.otherLogin(loginType, openId, openId, longitude, latitude));
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    // Only a failed profile fetch shows a message; errors and cancels in the first
                    // stage stay silent.
                    toast("登录失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };


    /**
     * 启动定位
     */
    private void startLocation() {
        // 优先使用已保存的经纬度
        String lngStr = getString("lng");
        // The saved coordinates replace the defaults only when both are present.
        String latStr = getString("lat");
        if (!(TextUtils.isEmpty(lngStr) || TextUtils.isEmpty(latStr))) {
            longitude = lngStr;
            latitude = latStr;
        }
        // A single high-accuracy fix with address, so the city and province are filled. Any
        // exception is printed and the login continues with the current coordinates.
        try {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setNeedAddress(true);
            locationClient.setLocationListener(this);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 高精度
            option.setOnceLocation(true);// 定位一次
            locationClient.setLocationOption(option);// 设置定位参数
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
