/*
 * Binds the search screen's views into the activity's fields and routes clicks on the search icon
 * and cancel text to onViewClicked, then undoes all of it on unbind. The constructor must run on
 * the UI thread after the layout is set, because each required lookup throws if its view id is
 * absent. unbind may be called only once; a second call throws.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;

public class CommoditySearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as released.
   */
  private CommoditySearchActivity target;

  /**
   * Held only so unbind can detach the click listener set on it.
   */
  private View viewSearchSou;

  private View viewSearchCancel;

  @UiThread
  public CommoditySearchActivity_ViewBinding(CommoditySearchActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommoditySearchActivity_ViewBinding(final CommoditySearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearchText = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'mEtSearchText'", EditText.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mLlSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'mLlSearchResult'", LinearLayout.class);
    target.mLlSearchTop = Utils.findRequiredViewAsType(source, R.id.ll_search_top, "field 'mLlSearchTop'", LinearLayout.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", RecyclerView.class);
    target.mSrlSearch = Utils.findRequiredViewAsType(source, R.id.srl_search, "field 'mSrlSearch'", SmartRefreshLayout.class);
    target.mLlSearchEmpty = Utils.findRequiredViewAsType(source, R.id.ll_search_empty, "field 'mLlSearchEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_sou, "method 'onViewClicked'");
    viewSearchSou = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // dispatching, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onViewClicked'");
    viewSearchCancel = view;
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
    CommoditySearchActivity target = this.target;
    // A second unbind finds target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity keeps no references to its views after unbinding.
    target.mEtSearchText = null;
    target.mLlSearch = null;
    target.mLlSearchResult = null;
    target.mLlSearchTop = null;
    target.mRvSearch = null;
    target.mSrlSearch = null;
    target.mLlSearchEmpty = null;

    // Removing the listeners drops their references to target held through the anonymous classes.
    viewSearchSou.setOnClickListener(null);
    viewSearchSou = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
  }
}
