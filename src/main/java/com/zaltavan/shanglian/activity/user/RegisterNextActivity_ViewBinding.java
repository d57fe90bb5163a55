/*
 * Connects RegisterNextActivity's six view fields and its click handler to the layout. The title,
 * the two password fields, the scroll view and the keyboard layout are looked up as required views
 * of fixed types. The skip text, the back icon and the confirm button all send debounced clicks to
 * onViewClicked. unbind nulls the fields and detaches those listeners, and it is allowed only
 * once.
 */
package com.zaltavan.shanglian.activity.user;

import android.view.View;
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

public class RegisterNextActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already released.
     */
    private RegisterNextActivity target;

    /**
     * These are kept only so that unbind can detach their listeners. The back icon and the confirm
     * button are not fields on the activity.
     */
    private View viewTvRightText;
    private View viewIvBack;
    private View viewBtnRegisterNextConfirm;

    @UiThread
    public RegisterNextActivity_ViewBinding(RegisterNextActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterNextActivity_ViewBinding(final RegisterNextActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The skip text is both a field, which initTitle fills, and a click target, so it is found
        // once and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'mTvRightText' and method 'onViewClicked'");
        target.mTvRightText = Utils.castView(view, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
        viewTvRightText = view;
        // These three click targets are the same ids that onViewClicked switches on. A view
        // clicked here with any other id would fall through the switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtRegisterNextPassword = Utils.findRequiredViewAsType(source, R.id.et_register_next_password, "field 'mEtRegisterNextPassword'", EditText.class);
        target.mEtRegisterNextPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_register_next_password_confirm, "field 'mEtRegisterNextPasswordConfirm'", EditText.class);
        target.mSvRegisterNext = Utils.findRequiredViewAsType(source, R.id.sv_register_next, "field 'mSvRegisterNext'", ScrollView.class);
        // If the id is missing or the view is not a KeyBoardLayout, the lookup throws. Binding
        // then fails before initData can set the keyboard listener.
        target.mKblRegisterNext = Utils.findRequiredViewAsType(source, R.id.kbl_register_next, "field 'mKblRegisterNext'", KeyBoardLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register_next_confirm, "method 'onViewClicked'");
        viewBtnRegisterNextConfirm = view;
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
        RegisterNextActivity target = this.target;
        // A repeated unbind throws rather than silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRightText = null;
        target.mEtRegisterNextPassword = null;
        target.mEtRegisterNextPasswordConfirm = null;
        target.mSvRegisterNext = null;
        target.mKblRegisterNext = null;

        // Removing the listeners stops a view that outlives the activity from keeping it reachable
        // through the click callbacks.
        viewTvRightText.setOnClickListener(null);
        viewTvRightText = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnRegisterNextConfirm.setOnClickListener(null);
        viewBtnRegisterNextConfirm = null;
    }
}
