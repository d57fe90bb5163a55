/*
 * Fills nine ContactsActivity fields from its layout and routes taps on the back, add and search
 * icons to one onViewClicked, which tells them apart by view id. Back and add are both activity
 * fields and click targets. Search is only a click target. Each of the three click views is also
 * kept in a field here, so unbind can detach its listener after nulling the activity's fields. The
 * layout must be in place before construction, and unbind may be called only once.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.widget.SideBar;

/**
 * Binds the contacts list views and routes the title bar's taps to onViewClicked.
 */
public class ContactsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, so a second unbind throws.
     */
    private ContactsActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewConnectionBack;
    private View viewConnectionSearch;
    private View viewConnectionAdd;

    @UiThread
    public ContactsActivity_ViewBinding(ContactsActivity target) {
        // This form binds against the window's decor view, which holds the layout only after the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
        this.target = target;

        View view;
        // One untyped lookup serves both roles: the view is cast to ImageView for the field and
        // then gets the listener. The cast throws with the quoted description if the layout puts
        // some other view type at this id.
        view = Utils.findRequiredView(source, R.id.iv_connection_back, "field 'mIvConnectionBack' and method 'onViewClicked'");
        target.mIvConnectionBack = Utils.castView(view, R.id.iv_connection_back, "field 'mIvConnectionBack'", ImageView.class);
        viewConnectionBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The title and the views bound after it have no click handler, so a single typed lookup
        // fills each field.
        target.mTvConnectionMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_connection_middle_title, "field 'mTvConnectionMiddleTitle'", TextView.class);
        // Add follows the same pattern as back: one lookup, a cast for the field, and a listener
        // on the same view.
        view = Utils.findRequiredView(source, R.id.iv_connection_add, "field 'mIvConnectionAdd' and method 'onViewClicked'");
        target.mIvConnectionAdd = Utils.castView(view, R.id.iv_connection_add, "field 'mIvConnectionAdd'", ImageView.class);
        viewConnectionAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRlTight = Utils.findRequiredViewAsType(source, R.id.rl_tight, "field 'mRlTight'", RelativeLayout.class);
        target.mRvConnection = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'mRvConnection'", RecyclerView.class);
        // The lookup checks the view's class, so the view at this id must be the app's SideBar.
        target.mSbConnectionRightIndex = Utils.findRequiredViewAsType(source, R.id.sb_contacts_right_index, "field 'mSbConnectionRightIndex'", SideBar.class);
        target.mGroupDialog = Utils.findRequiredViewAsType(source, R.id.group_dialog, "field 'mGroupDialog'", TextView.class);
        target.mFlContacts = Utils.findRequiredViewAsType(source, R.id.fl_contacts, "field 'mFlContacts'", FrameLayout.class);
        target.mTvConnectionNoFriend = Utils.findRequiredViewAsType(source, R.id.tv_contacts_no_friend, "field 'mTvConnectionNoFriend'", TextView.class);
        // Search exists only as a click target, so just the untyped view is found and kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_connection_search, "method 'onViewClicked'");
        viewConnectionSearch = view;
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
        ContactsActivity target = this.target;
        // Reading and clearing target up front makes any second call hit this check and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields before detaching listeners does no harm, because unbind runs on the
        // UI thread and no click can arrive in between.
        target.mIvConnectionBack = null;
        target.mTvConnectionMiddleTitle = null;
        target.mIvConnectionAdd = null;
        target.mRlTight = null;
        target.mRvConnection = null;
        target.mSbConnectionRightIndex = null;
        target.mGroupDialog = null;
        target.mFlContacts = null;
        target.mTvConnectionNoFriend = null;

        // The three click views are released in an order different from binding; each is
        // independent, so the order has no effect.
        viewConnectionBack.setOnClickListener(null);
        viewConnectionBack = null;
        viewConnectionSearch.setOnClickListener(null);
        viewConnectionSearch = null;
        viewConnectionAdd.setOnClickListener(null);
        viewConnectionAdd = null;
    }
}
