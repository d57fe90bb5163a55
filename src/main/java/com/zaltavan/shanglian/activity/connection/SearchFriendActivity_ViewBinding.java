/*
 * Connects SearchFriendActivity's search field, result avatar, result name, result container and
 * title to the views under a root view. Taps on the back view go to the activity's onViewClicked.
 * All lookups happen in the constructor. unbind clears the fields and the listener, and may be
 * called only once.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.widget.SelectableRoundedImageView;

/**
 * Binds the friend search views; back goes to onViewClicked.
 */
public class SearchFriendActivity_ViewBinding implements Unbinder {
    private SearchFriendActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewBack;

    @UiThread
    public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
        // Binds against the decor view, which has the layout only after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
        this.target = target;

        View view;
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
        // The avatar is bound as the app's SelectableRoundedImageView, so a view of another class
        // with this id makes binding fail with a type error.
        target.mSearchHeader = Utils.findRequiredViewAsType(source, R.id.search_header, "field 'mSearchHeader'", SelectableRoundedImageView.class);
        target.mSearchName = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'mSearchName'", TextView.class);
        target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", LinearLayout.class);
        // The shared tv_title id is stored in the field mTvConnectionTitle; the string names that
        // field in any binding error.
        target.mTvConnectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvConnectionTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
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
        SearchFriendActivity target = this.target;
        // target is nulled below, so any repeat call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchEdit = null;
        target.mSearchHeader = null;
        target.mSearchName = null;
        target.mSearchResult = null;
        target.mTvConnectionTitle = null;

        // Detaching the listener drops the reference the anonymous listener keeps to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
