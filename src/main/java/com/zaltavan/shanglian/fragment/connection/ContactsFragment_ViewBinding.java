package com.zaltavan.shanglian.fragment.connection;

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

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  private View viewConnectionBack;

  private View viewConnectionAdd;

  private View viewConnectionSearch;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    // The back button is both a bound field and a click target, so it must exist in the layout.
    target.mIvConnectionBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_connection_back, "field 'mIvConnectionBack' and method 'onViewClicked'"), R.id.iv_connection_back, "field 'mIvConnectionBack'", ImageView.class);
    viewConnectionBack = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvConnection = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'mRvConnection'", RecyclerView.class);
    target.mGroupDialog = Utils.findRequiredViewAsType(source, R.id.group_dialog, "field 'mGroupDialog'", TextView.class);
    target.mSbConnectionRightIndex = Utils.findRequiredViewAsType(source, R.id.sb_contacts_right_index, "field 'mSbConnectionRightIndex'", SideBar.class);
    target.mTvConnectionNoFriend = Utils.findRequiredViewAsType(source, R.id.tv_contacts_no_friend, "field 'mTvConnectionNoFriend'", TextView.class);
    target.mFlContacts = Utils.findRequiredViewAsType(source, R.id.fl_contacts, "field 'mFlContacts'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_connection_add, "field 'mIvConnectionAdd' and method 'onViewClicked'");
    target.mIvConnectionAdd = Utils.castView(view, R.id.iv_connection_add, "field 'mIvConnectionAdd'", ImageView.class);
    viewConnectionAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvConnectionMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_connection_middle_title, "field 'mTvConnectionMiddleTitle'", TextView.class);
    target.mRlTight = Utils.findRequiredViewAsType(source, R.id.rl_tight, "field 'mRlTight'", RelativeLayout.class);
    // The search icon is bound only for its click and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_connection_search, "method 'onViewClicked'");
    viewConnectionSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // unbind() may run only once. A second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment
    // instance lives on.
    target.mIvConnectionBack = null;
    target.mRvConnection = null;
    target.mGroupDialog = null;
    target.mSbConnectionRightIndex = null;
    target.mTvConnectionNoFriend = null;
    target.mFlContacts = null;
    target.mIvConnectionAdd = null;
    target.mTvConnectionMiddleTitle = null;
    target.mRlTight = null;

    // Each stored view has its listener removed, since that listener refers back to the fragment.
    viewConnectionBack.setOnClickListener(null);
    viewConnectionBack = null;
    viewConnectionAdd.setOnClickListener(null);
    viewConnectionAdd = null;
    viewConnectionSearch.setOnClickListener(null);
    viewConnectionSearch = null;
  }
}
