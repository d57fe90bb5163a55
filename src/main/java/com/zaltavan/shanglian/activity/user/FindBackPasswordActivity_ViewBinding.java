/*
 * A Butter Knife view binder for FindBackPasswordActivity. It assigns the five injected views and
 * sends clicks on the get-code, back and commit views to onViewClicked. unbind() releases them
 * all, and the get-code view is both a field and a click source.
 */
package com.zaltavan.shanglian.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class FindBackPasswordActivity_ViewBinding implements Unbinder
{
    private FindBackPasswordActivity target;
    private View viewGetCode;
    private View viewBack;
    private View viewCommit;

    @UiThread
    public FindBackPasswordActivity_ViewBinding(FindBackPasswordActivity target)
    {
        // Searches the activity's decor view, so the layout must already be set when binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindBackPasswordActivity_ViewBinding(final FindBackPasswordActivity target, View source)
    {
        this.target = target;

        View view;
        target.mEtFindBackPasswordPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_find_back_password_phone_number, "field 'mEtFindBackPasswordPhoneNumber'", EditText.class);
        target.mEtFindBackPasswordCode = Utils.findRequiredViewAsType(source, R.id.et_find_back_password_code, "field 'mEtFindBackPasswordCode'", EditText.class);
        // The get-code view is needed as a field and as a click target, so it is looked up once
        // and then cast, instead of two separate lookups.
        view = Utils.findRequiredView(source, R.id.tv_find_back_password_get_code, "field 'mTvFindBackPasswordGetCode' and method 'onViewClicked'");
        target.mTvFindBackPasswordGetCode = Utils.castView(view, R.id.tv_find_back_password_get_code, "field 'mTvFindBackPasswordGetCode'", TextView.class);
        viewGetCode = view;
        // The debounce keeps a double tap from sending two code requests or two reset submissions.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.mEtFindBackPasswordPassword = Utils.findRequiredViewAsType(source, R.id.et_find_back_password_password, "field 'mEtFindBackPasswordPassword'", EditText.class);
        target.mEtFindBackPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_find_back_password_confirm, "field 'mEtFindBackPasswordConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_find_back_password_commit, "method 'onViewClicked'");
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        FindBackPasswordActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtFindBackPasswordPhoneNumber = null;
        target.mEtFindBackPasswordCode = null;
        target.mTvFindBackPasswordGetCode = null;
        target.mEtFindBackPasswordPassword = null;
        target.mEtFindBackPasswordConfirm = null;

        // Removes each listener before dropping the view reference, so no click reaches the
        // activity after unbinding.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
