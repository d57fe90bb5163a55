/*
 * Binds the search screen's views to the activity's fields and sends clicks on five views to the
 * activity's single onViewClicked handler, then undoes both on unbind. The constructor looks up
 * each id under one root view, casts the view to its field type and stores it on the target. It
 * also keeps its own references to the five clickable views so their listeners can be detached
 * later. unbind is meant to run once after construction; a second call throws, because the target
 * reference is cleared on the first.
 */
package com.zaltavan.shanglian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound fields; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private SearchActivity target;

  /**
   * The view fields are kept only so unbind can detach click listeners; two of these views also
   * fill activity fields, three do not.
   */
  private View commodityView;

  private View shopView;

  private View searchIconView;

  private View cancelView;

  private View deleteView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout; the content view must already be set.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field from the description string, if the id is
    // missing or the view has another type, so the layout and these fields must stay in step.
    target.mEtSearchText = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'mEtSearchText'", EditText.class);
    target.mFlSearchLatest = Utils.findRequiredViewAsType(source, R.id.fl_search_latest, "field 'mFlSearchLatest'", TagFlowLayout.class);
    target.mFlSearchHot = Utils.findRequiredViewAsType(source, R.id.fl_search_hot, "field 'mFlSearchHot'", TagFlowLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", RecyclerView.class);
    target.mLlSearchEmpty = Utils.findRequiredViewAsType(source, R.id.ll_search_empty, "field 'mLlSearchEmpty'", LinearLayout.class);
    target.mSrlSearch = Utils.findRequiredViewAsType(source, R.id.srl_search, "field 'mSrlSearch'", SmartRefreshLayout.class);
    // Found as a plain View first because the same instance both fills a field and receives a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_search_commodity, "field 'mTvSearchCommodity' and method 'onViewClicked'");
    target.mTvSearchCommodity = Utils.castView(view, R.id.tv_search_commodity, "field 'mTvSearchCommodity'", TextView.class);
    commodityView = view;
    // All five listeners call the same onViewClicked, so the activity must tell the views apart by
    // the clicked view's id; the debouncing base class collapses rapid repeated clicks into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_shop, "field 'mTvSearchShop' and method 'onViewClicked'");
    target.mTvSearchShop = Utils.castView(view, R.id.tv_search_shop, "field 'mTvSearchShop'", TextView.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'mLlSearchResult'", LinearLayout.class);
    target.mTvSearchEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_search_empty_text, "field 'mTvSearchEmptyText'", TextView.class);
    target.mLlSearchTop = Utils.findRequiredViewAsType(source, R.id.ll_search_top, "field 'mLlSearchTop'", LinearLayout.class);
    // Bound only for its click; the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_search_sou, "method 'onViewClicked'");
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_delete, "method 'onViewClicked'");
    deleteView = view;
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call fails at the guard above.
    this.target = null;

    target.mEtSearchText = null;
    target.mFlSearchLatest = null;
    target.mFlSearchHot = null;
    target.mLlSearch = null;
    target.mRvSearch = null;
    target.mLlSearchEmpty = null;
    target.mSrlSearch = null;
    target.mTvSearchCommodity = null;
    target.mTvSearchShop = null;
    target.mLlSearchResult = null;
    target.mTvSearchEmptyText = null;
    target.mLlSearchTop = null;

    // Removing each listener drops the anonymous class holding the final target, so these views no
    // longer reference the activity.
    commodityView.setOnClickListener(null);
    commodityView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
