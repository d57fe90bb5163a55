/*
 * Connects SearchGroupActivity's title, search field, result list and empty text to the views
 * under a root view. Taps on back and on the search button both go to onViewClicked, which tells
 * them apart by id. The constructor does every lookup, so a missing id fails at bind time. unbind
 * undoes both steps and throws on a second call.
 */
package com.zaltavan.shanglian.activity.connection;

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

/**
 * Binds the group search views; back and search go to onViewClicked.
 */
public class SearchGroupActivity_ViewBinding implements Unbinder {
    private SearchGroupActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewIvBack;
    private View viewTvSearchGroupSearch;

    @UiThread
    public SearchGroupActivity_ViewBinding(SearchGroupActivity target) {
        // Binds against the decor view, which needs the content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchGroupActivity_ViewBinding(final SearchGroupActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_group, "field 'mEtSearch'", EditText.class);
        target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rv_search_group, "field 'mRvResult'", RecyclerView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_search_group_empty, "field 'mTvEmpty'", TextView.class);
        // The description names the target method, so a missing view is reported against
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Only the button is bound here; the keyboard's search action is wired by the activity
        // itself.
        view = Utils.findRequiredView(source, R.id.tv_search_group_search, "method 'onViewClicked'");
        viewTvSearchGroupSearch = view;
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
        SearchGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a repeat call is caught by the check above.
        this.target = null;

        target.mTvTitle = null;
        target.mEtSearch = null;
        target.mRvResult = null;
        target.mTvEmpty = null;

        // Removing the listeners releases the activity they captured.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        viewTvSearchGroupSearch.setOnClickListener(null);
        viewTvSearchGroupSearch = null;
    }
}
