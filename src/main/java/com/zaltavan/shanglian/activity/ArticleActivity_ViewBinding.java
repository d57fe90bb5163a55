/*
 * Connects ArticleActivity's annotated fields to views in its layout, and routes clicks on the
 * back, share, zan and send views to onViewClicked. The constructor looks up each view by id,
 * failing with the quoted field or method description if one is absent. It keeps the four clicked
 * views so unbind can detach their listeners. unbind may run only once after construction: it
 * nulls the activity's view fields and the listeners, and a second call throws.
 */
package com.zaltavan.shanglian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.widget.RoundImageView;
import com.youth.banner.Banner;

public class ArticleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ArticleActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View bottomZanView;

  private View rightIconView;

  private View backView;

  private View commentForwardView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup also casts to the field's type, so a missing id or a wrong view type
    // fails here instead of leaving a null field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvArticleTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_top_title, "field 'mTvArticleTopTitle'", TextView.class);
    target.mRivArticlePhoto = Utils.findRequiredViewAsType(source, R.id.riv_article_photo, "field 'mRivArticlePhoto'", RoundImageView.class);
    target.mTvArticleUserName = Utils.findRequiredViewAsType(source, R.id.tv_article_user_name, "field 'mTvArticleUserName'", TextView.class);
    target.mTvArticleDate = Utils.findRequiredViewAsType(source, R.id.tv_article_date, "field 'mTvArticleDate'", TextView.class);
    target.mTvArticleMiddleText = Utils.findRequiredViewAsType(source, R.id.tv_article_middle_text, "field 'mTvArticleMiddleText'", TextView.class);
    target.mRvArticleMiddle = Utils.findRequiredViewAsType(source, R.id.rv_article_middle, "field 'mRvArticleMiddle'", RecyclerView.class);
    target.mTvArticleZanCount = Utils.findRequiredViewAsType(source, R.id.tv_article_zan_count, "field 'mTvArticleZanCount'", TextView.class);
    target.mRvArticleBottom = Utils.findRequiredViewAsType(source, R.id.rv_article_bottom, "field 'mRvArticleBottom'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_article_bottom_zan, "field 'mIvArticleBottomZan' and method 'onViewClicked'");
    target.mIvArticleBottomZan = Utils.castView(view, R.id.iv_article_bottom_zan, "field 'mIvArticleBottomZan'", ImageView.class);
    bottomZanView = view;
    // The debouncing listener drops rapid repeat taps, so one tap does not send the zan request
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtArticleComment = Utils.findRequiredViewAsType(source, R.id.et_article_comment, "field 'mEtArticleComment'", EditText.class);
    target.mSrlArticle = Utils.findRequiredViewAsType(source, R.id.srl_article, "field 'mSrlArticle'", SmartRefreshLayout.class);
    target.mIvArticleMiddleZan = Utils.findRequiredViewAsType(source, R.id.iv_article_middle_zan, "field 'mIvArticleMiddleZan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'mIvRightIcon' and method 'onViewClicked'");
    target.mIvRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mArticleBanner = Utils.findRequiredViewAsType(source, R.id.article_banner, "field 'mArticleBanner'", Banner.class);
    // The back and send views have no fields; they are looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_article_comment_forward, "method 'onViewClicked'");
    commentForwardView = view;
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
    ArticleActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvArticleTopTitle = null;
    target.mRivArticlePhoto = null;
    target.mTvArticleUserName = null;
    target.mTvArticleDate = null;
    target.mTvArticleMiddleText = null;
    target.mRvArticleMiddle = null;
    target.mTvArticleZanCount = null;
    target.mRvArticleBottom = null;
    target.mIvArticleBottomZan = null;
    target.mEtArticleComment = null;
    target.mSrlArticle = null;
    target.mIvArticleMiddleZan = null;
    target.mIvRightIcon = null;
    target.mArticleBanner = null;

    // Removing the listeners stops these views from holding references back into the activity.
    bottomZanView.setOnClickListener(null);
    bottomZanView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    backView.setOnClickListener(null);
    backView = null;
    commentForwardView.setOnClickListener(null);
    commentForwardView = null;
  }
}
