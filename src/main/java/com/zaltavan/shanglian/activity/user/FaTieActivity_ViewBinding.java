/*
 * A Butter Knife view binder for FaTieActivity. It looks up the activity's five injected views by
 * id and routes clicks on the back, category and confirm views to onViewClicked. unbind() later
 * clears those fields and listeners.
 */
package com.zaltavan.shanglian.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class FaTieActivity_ViewBinding implements Unbinder
{
    private FaTieActivity target;
    private View viewBack;
    private View viewClassify;
    private View viewConfirm;

    @UiThread
    public FaTieActivity_ViewBinding(FaTieActivity target)
    {
        // Uses the activity window's decor view as the root to search for views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaTieActivity_ViewBinding(final FaTieActivity target, View source)
    {
        this.target = target;

        View view;
        // Each required lookup fails with an exception if the id is missing or the view has
        // another type; the string is used in that error message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtFaTieTopic = Utils.findRequiredViewAsType(source, R.id.et_fa_tie_topic, "field 'mEtFaTieTopic'", EditText.class);
        target.mEtFaTieContent = Utils.findRequiredViewAsType(source, R.id.et_fa_tie_content, "field 'mEtFaTieContent'", EditText.class);
        target.mTvFaTieClassify = Utils.findRequiredViewAsType(source, R.id.tv_fa_tie_classify, "field 'mTvFaTieClassify'", TextView.class);
        target.mRvFaTie = Utils.findRequiredViewAsType(source, R.id.rv_fa_tie, "field 'mRvFaTie'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on confirm triggers
        // only one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fa_tie_id, "method 'onViewClicked'");
        viewClassify = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fa_tie_confirm, "method 'onViewClicked'");
        viewConfirm = view;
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
        FaTieActivity target = this.target;
        // target doubles as the bound flag: a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtFaTieTopic = null;
        target.mEtFaTieContent = null;
        target.mTvFaTieClassify = null;
        target.mRvFaTie = null;

        // Removes each click listener before dropping the view reference, so a released activity
        // can no longer receive clicks.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewClassify.setOnClickListener(null);
        viewClassify = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
