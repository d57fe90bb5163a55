/*
 * Looks up MyCollectionActivity's title, right-hand text, tab indicator, pager, bottom bar and
 * select-all icon by id into its fields. It attaches click handlers to four views: the back icon,
 * the right-hand text, the select-all row and the delete text. Every handler calls onViewClicked
 * with the tapped view, which switches on its id. unbind can run only once, and it clears the six
 * fields and detaches the four handlers.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds MyCollectionActivity's title, edit text, tabs, pager and delete bar, and routes the back,
 * edit, select-all and delete clicks to onViewClicked.
 */
public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View viewIvBack;

  private View viewTvRightText;

  private View viewLlMyCollectionSelectAll;

  private View viewTvMyCollectionDelete;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The right-hand text is both a field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'mTvRightText' and method 'onViewClicked'");
    // castView throws IllegalStateException naming the field if the view is not a TextView.
    target.mTvRightText = Utils.castView(view, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    viewTvRightText = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a double tap does not toggle edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.mMiMyCollectionMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_my_collection_magic_indicator, "field 'mMiMyCollectionMagicIndicator'", MagicIndicator.class);
    target.mVpMyCollection = Utils.findRequiredViewAsType(source, R.id.vp_my_collection, "field 'mVpMyCollection'", ViewPager.class);
    target.mLlMyCollectionBottom = Utils.findRequiredViewAsType(source, R.id.ll_my_collection_bottom, "field 'mLlMyCollectionBottom'", LinearLayout.class);
    target.mIvMyCollectionSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_my_collection_select_all, "field 'mIvMyCollectionSelectAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks go to the select-all row, not to mIvMyCollectionSelectAll, so a tap anywhere on the
    // row counts; the icon is bound only as a field.
    view = Utils.findRequiredView(source, R.id.ll_my_collection_select_all, "method 'onViewClicked'");
    viewLlMyCollectionSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete text gets a handler but no field, since the activity never reads it directly.
    view = Utils.findRequiredView(source, R.id.tv_my_collection_delete, "method 'onViewClicked'");
    viewTvMyCollectionDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind fails the check above and throws.
    this.target = null;

    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mMiMyCollectionMagicIndicator = null;
    target.mVpMyCollection = null;
    target.mLlMyCollectionBottom = null;
    target.mIvMyCollectionSelectAll = null;

    // Each handler holds target, so detaching them drops their hold on the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRightText.setOnClickListener(null);
    viewTvRightText = null;
    viewLlMyCollectionSelectAll.setOnClickListener(null);
    viewLlMyCollectionSelectAll = null;
    viewTvMyCollectionDelete.setOnClickListener(null);
    viewTvMyCollectionDelete = null;
  }
}
