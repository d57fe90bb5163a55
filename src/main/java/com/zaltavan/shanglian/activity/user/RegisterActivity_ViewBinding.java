/*
 * Connects RegisterActivity's fields and click handling to its layout views. The constructor looks
 * up each required view by id, stores it in the matching activity field, and sends four views'
 * clicks to the single onViewClicked method. unbind undoes this in reverse: it nulls the fields
 * and detaches the listeners. It can run only once per binding.
 */
package com.zaltavan.shanglian.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.widget.KeyBoardLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a null value means the bindings are already
     * released.
     */
    private RegisterActivity target;

    /**
     * These four views are kept here only so that unbind can remove their click listeners.
     * iv_back, the next-step button and the login link have no field on the activity.
     */
    private View viewIvBack;
    private View viewTvRegisterGetCode;
    private View viewBtnRegisterNextStep;
    private View viewTvRegisterHasAccountToLogin;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception that Butter Knife raises if the id is
        // absent or the view is not a TextView. This makes a layout mismatch fail at bind time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtRegisterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_register_phone_number, "field 'mEtRegisterPhoneNumber'", EditText.class);
        target.mEtRegisterRecommendPhone = Utils.findRequiredViewAsType(source, R.id.et_register_recommend_phone, "field 'mEtRegisterRecommendPhone'", EditText.class);
        target.mEtRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mEtRegisterCode'", EditText.class);
        // This view is both a field and a click target, so it is found once and then cast, rather
        // than looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_register_get_code, "field 'mTvRegisterGetCode' and method 'onViewClicked'");
        target.mTvRegisterGetCode = Utils.castView(view, R.id.tv_register_get_code, "field 'mTvRegisterGetCode'", TextView.class);
        viewTvRegisterGetCode = view;
        // The debouncing listener ignores rapid repeat clicks. onViewClicked receives the clicked
        // view and tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCbAlreadyRead = Utils.findRequiredViewAsType(source, R.id.cb_already_read, "field 'mCbAlreadyRead'", CheckBox.class);
        target.mTvRegisterSecret = Utils.findRequiredViewAsType(source, R.id.tv_register_secret, "field 'mTvRegisterSecret'", TextView.class);
        target.mSvRegister = Utils.findRequiredViewAsType(source, R.id.sv_register, "field 'mSvRegister'", ScrollView.class);
        target.mKblRegister = Utils.findRequiredViewAsType(source, R.id.kbl_register, "field 'mKblRegister'", KeyBoardLayout.class);
        // Click-only binding: the view is found and kept for unbinding but is not assigned to the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register_next_step, "method 'onViewClicked'");
        viewBtnRegisterNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_has_account_to_login, "method 'onViewClicked'");
        viewTvRegisterHasAccountToLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call to unbind throws here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding is marked released even if a
        // later step throws.
        this.target = null;

        target.mTvTitle = null;
        target.mEtRegisterPhoneNumber = null;
        target.mEtRegisterRecommendPhone = null;
        target.mEtRegisterCode = null;
        target.mTvRegisterGetCode = null;
        target.mCbAlreadyRead = null;
        target.mTvRegisterSecret = null;
        target.mSvRegister = null;
        target.mKblRegister = null;

        // Removing the listeners drops the views' references to the activity, so a view that
        // outlives the activity does not keep it reachable.
        viewTvRegisterGetCode.setOnClickListener(null);
        viewTvRegisterGetCode = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnRegisterNextStep.setOnClickListener(null);
        viewBtnRegisterNextStep = null;
        viewTvRegisterHasAccountToLogin.setOnClickListener(null);
        viewTvRegisterHasAccountToLogin = null;
    }
}
