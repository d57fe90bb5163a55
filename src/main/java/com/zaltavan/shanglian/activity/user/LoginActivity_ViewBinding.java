/*
 * Fills sixteen LoginActivity fields from a source view: the back image, phone and password inputs
 * with their clear icons, code and login buttons, social entries and layout containers. It also
 * wires ten tap targets. The back tap calls the no-argument onViewClicked(), while the other nine
 * call onViewClicked(View) with the tapped view, so the activity needs both overloads. Seven views
 * are both fields and click targets; each is found once, cast for its field and then given its
 * listener. unbind clears all sixteen fields and ten listeners, and it can run only once.
 */
package com.zaltavan.shanglian.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.widget.KeyBoardLayout;

/**
 * Binds LoginActivity's views. Back goes to onViewClicked(), the other taps to onViewClicked(View).
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind nulls it, so a second unbind throws.
     */
    private LoginActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewLoginFindBackPassword;
    private View viewLogin;
    private View viewLoginRegisterRightNow;
    private View viewLoginGetCode;
    private View viewLoginCodeLogin;
    private View viewPhoneClose;
    private View viewPasswordClose;
    private View viewLoginQq;
    private View viewLoginWx;
    private View viewBack;

    /**
     * Searches the window's decor view, so the activity's layout must already be set.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing iv_back reports both
        // uses in its exception message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is dropped here. Back goes to the no-argument overload, unlike
                // every other tap in this class.
                target.onViewClicked();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // phone_close is cast to ImageView, and castView throws if the layout's view has another
        // type. The same holds for password_close below.
        view = Utils.findRequiredView(source, R.id.phone_close, "field 'mIvPhoneClose' and method 'onViewClicked'");
        target.mIvPhoneClose = Utils.castView(view, R.id.phone_close, "field 'mIvPhoneClose'", ImageView.class);
        viewPhoneClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtLoginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_login_phone_number, "field 'mEtLoginPhoneNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.password_close, "field 'mIvPasswordClose' and method 'onViewClicked'");
        target.mIvPasswordClose = Utils.castView(view, R.id.password_close, "field 'mIvPasswordClose'", ImageView.class);
        viewPasswordClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login_get_code, "field 'mTvLoginGetCode' and method 'onViewClicked'");
        target.mTvLoginGetCode = Utils.castView(view, R.id.tv_login_get_code, "field 'mTvLoginGetCode'", TextView.class);
        viewLoginGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_code_login, "field 'mBtnLoginCodeLogin' and method 'onViewClicked'");
        target.mBtnLoginCodeLogin = Utils.castView(view, R.id.btn_login_code_login, "field 'mBtnLoginCodeLogin'", Button.class);
        viewLoginCodeLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'mIvLoginQq' and method 'onViewClicked'");
        // mIvLoginQq and mIvLoginWx are cast to TextView, so the layout's iv_login_qq and
        // iv_login_wx must be TextView instances or subclasses, or binding throws.
        target.mIvLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'mIvLoginQq'", TextView.class);
        viewLoginQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_wx, "field 'mIvLoginWx' and method 'onViewClicked'");
        target.mIvLoginWx = Utils.castView(view, R.id.iv_login_wx, "field 'mIvLoginWx'", TextView.class);
        viewLoginWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The checkbox, secret text, containers, scroll view and KeyBoardLayout are fields only,
        // and nothing here listens to them.
        target.mCbAlreadyRead = Utils.findRequiredViewAsType(source, R.id.cb_already_read, "field 'mCbAlreadyRead'", CheckBox.class);
        target.mTvLoginSecret = Utils.findRequiredViewAsType(source, R.id.tv_login_secret, "field 'mTvLoginSecret'", TextView.class);
        target.mOtherLoginLl = Utils.findRequiredViewAsType(source, R.id.other_login_ll, "field 'mOtherLoginLl'", LinearLayout.class);
        target.mOtherLoginRl = Utils.findRequiredViewAsType(source, R.id.other_login_rl, "field 'mOtherLoginRl'", RelativeLayout.class);
        target.mSvLogin = Utils.findRequiredViewAsType(source, R.id.sv_login, "field 'mSvLogin'", ScrollView.class);
        target.mKblLogin = Utils.findRequiredViewAsType(source, R.id.kbl_login, "field 'mKblLogin'", KeyBoardLayout.class);
        // The last three click targets have no field, so the listener and the kept View are the
        // only references to them here.
        view = Utils.findRequiredView(source, R.id.tv_login_find_back_password, "method 'onViewClicked'");
        viewLoginFindBackPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_register_right_now, "method 'onViewClicked'");
        viewLoginRegisterRightNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulls the target before clearing, so a repeated call fails on the check instead of
        // clearing twice.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All sixteen fields set in the constructor are cleared, including the seven that also
        // carry listeners.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvPhoneClose = null;
        target.mEtLoginPhoneNumber = null;
        target.mIvPasswordClose = null;
        target.mEtLoginPassword = null;
        target.mTvLoginGetCode = null;
        target.mBtnLoginCodeLogin = null;
        target.mIvLoginQq = null;
        target.mIvLoginWx = null;
        target.mCbAlreadyRead = null;
        target.mTvLoginSecret = null;
        target.mOtherLoginLl = null;
        target.mOtherLoginRl = null;
        target.mSvLogin = null;
        target.mKblLogin = null;

        // Listeners are removed in a different order than they were added. Any order works,
        // because each view came from a required lookup and cannot be null here.
        viewLoginFindBackPassword.setOnClickListener(null);
        viewLoginFindBackPassword = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewLoginRegisterRightNow.setOnClickListener(null);
        viewLoginRegisterRightNow = null;
        viewLoginGetCode.setOnClickListener(null);
        viewLoginGetCode = null;
        viewLoginCodeLogin.setOnClickListener(null);
        viewLoginCodeLogin = null;
        viewPhoneClose.setOnClickListener(null);
        viewPhoneClose = null;
        viewPasswordClose.setOnClickListener(null);
        viewPasswordClose = null;
        viewLoginQq.setOnClickListener(null);
        viewLoginQq = null;
        viewLoginWx.setOnClickListener(null);
        viewLoginWx = null;
        // viewBack is cleared last although it was wired first. It holds the listener that calls
        // the no-argument overload.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
