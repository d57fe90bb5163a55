/*
 * Runs when the activity binds its layout. Each required view is looked up by id under the source
 * view and cast into the matching field, and the lookup fails at once if an id is absent. The back
 * icon gets a debouncing listener that calls the no-argument onViewClicked. unbind reverses this
 * exactly once: it nulls target, every bound field and the listener, and any later call throws
 * IllegalStateException.
 */
package com.zaltavan.shanglian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds the title bar and the article views, and sends back-button clicks to onViewClicked().
 */
public class ArticleListTextDetailsActivity_ViewBinding implements Unbinder {
  private ArticleListTextDetailsActivity target;

  private View viewBack;

  @UiThread
  public ArticleListTextDetailsActivity_ViewBinding(ArticleListTextDetailsActivity target) {
    // Searches from the window decor view, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleListTextDetailsActivity_ViewBinding(final ArticleListTextDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvArticleListTextDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_list_text_details_title, "field 'mTvArticleListTextDetailsTitle'", TextView.class);
    target.mTvArticleListTextDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_article_list_text_details_time, "field 'mTvArticleListTextDetailsTime'", TextView.class);
    target.mIvArticleListTextDetailsImg = Utils.findRequiredViewAsType(source, R.id.iv_article_list_text_details_img, "field 'mIvArticleListTextDetailsImg'", ImageView.class);
    target.mTvArticleListTextDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_article_list_text_details_content, "field 'mTvArticleListTextDetailsContent'", TextView.class);
    // The back icon is click-only: it has no field in the activity, only the viewBack reference
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListTextDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above makes a repeated unbind fail fast.
    this.target = null;

    target.mTvTitle = null;
    target.mTvArticleListTextDetailsTitle = null;
    target.mTvArticleListTextDetailsTime = null;
    target.mIvArticleListTextDetailsImg = null;
    target.mTvArticleListTextDetailsContent = null;

    // Back is the only click view here, so it is the only listener to detach.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
