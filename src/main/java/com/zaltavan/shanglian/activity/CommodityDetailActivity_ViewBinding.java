/*
 * Connects the goods detail layout to CommodityDetailActivity. Each required view is found by id
 * under the source view and cast into an activity field. Fourteen views get debouncing click
 * listeners that all pass the clicked view to onViewClicked(View), which can branch on its id.
 * Those click views are also kept in private fields so unbind can detach them. Any missing id or
 * wrong view type makes the constructor throw before later fields are set. unbind runs once,
 * nulling target, all bound fields and all listeners, and a second call throws
 * IllegalStateException.
 */
package com.zaltavan.shanglian.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

import com.youth.banner.Banner;

/**
 * Binds the goods detail views and routes their taps to onViewClicked.
 */
public class CommodityDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private CommodityDetailActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewBack;
    /**
     * The right-hand title icon, bound both as mIvRightIcon and as a click source.
     */
    private View viewRightIcon;
    /**
     * A click-only area with no activity field. Its icon is bound separately as
     * mIvCommodityDetailCollection.
     */
    private View viewCommodityDetailCollection;
    /**
     * The collage row, also bound to the field mRlCommodityDetailCollage.
     */
    private View viewCommodityDetailCollage;
    /**
     * The main purchase row, also bound to the field mLlCommodityDetailPurchase.
     */
    private View viewCommodityDetailPurchase;
    /**
     * The second purchase row, also bound as mLlCommodityDetailPurchaseTwo.
     */
    private View viewCommodityDetailPurchaseTwo;
    /**
     * The more link beside the collage list, also bound as mLlCommodityDetailCollageMore.
     */
    private View viewCommodityDetailCollageMore;
    /**
     * Click-only, with no activity field, so this reference is the only way unbind can reach it.
     * The same holds for the hot recommend, customer service and shop views below.
     */
    private View viewCommodityDetailGuessYourLike;
    private View viewCommodityDetailHotRecommend;
    /**
     * The hot evaluate text, bound both as a field and as a click source.
     */
    private View viewCommodityDetailHotEvaluate;
    /**
     * The enter-shop row, also bound as mRlCommodityDetailEnterShop.
     */
    private View viewCommodityDetailEnterShop;
    private View viewCommodityDetailCustomerService;
    private View viewCommodityDetailShop;
    /**
     * The purchase file row, also bound as mLlCommodityDetailPurchaseFile.
     */
    private View viewCommodityDetailPurchaseFile;

    @UiThread
    public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
        // Uses the window decor view as the lookup root, so ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. The view is found once as a plain View, cast into its
        // field if it has one, stored for unbind and given a listener.
        View view;
        // Banner comes from a third-party carousel library, and a view of any other type under
        // this id fails the cast.
        target.mCommodityDetailBanner = Utils.findRequiredViewAsType(source, R.id.commodity_detail_banner, "field 'mCommodityDetailBanner'", Banner.class);
        target.mRlCommodityDetailContainer = Utils.findRequiredViewAsType(source, R.id.rl_commodity_detail_container, "field 'mRlCommodityDetailContainer'", RelativeLayout.class);
        // The price, name, credit and sales texts are bound without listeners.
        target.mTvCommodityDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_price, "field 'mTvCommodityDetailPrice'", TextView.class);
        target.mTvCommodityDetailCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_commodity_name, "field 'mTvCommodityDetailCommodityName'", TextView.class);
        target.mTvCommodityDetailCredit = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_credit, "field 'mTvCommodityDetailCredit'", TextView.class);
        target.mTvCommodityDetailAlreadySale = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_already_sale, "field 'mTvCommodityDetailAlreadySale'", TextView.class);
        // The field name differs from the id rv_commodity_detail_guarantee, and only the id
        // decides which view is bound.
        target.mRvCommodityGuarantee = Utils.findRequiredViewAsType(source, R.id.rv_commodity_detail_guarantee, "field 'mRvCommodityGuarantee'", RecyclerView.class);
        target.mVfFling = Utils.findRequiredViewAsType(source, R.id.vf_fling, "field 'mVfFling'", ViewFlipper.class);
        // The collage top bar and list take no clicks here. The collage's listeners sit on the
        // more link and the collage row.
        target.mRlCommodityDetailCollageTop = Utils.findRequiredViewAsType(source, R.id.rl_commodity_detail_collage_top, "field 'mRlCommodityDetailCollageTop'", RelativeLayout.class);
        target.mRvCommodityDetailCollage = Utils.findRequiredViewAsType(source, R.id.rv_commodity_detail_collage, "field 'mRvCommodityDetailCollage'", RecyclerView.class);
        // The description names both the field and the click method, so a missing view reports
        // both uses in its error.
        view = Utils.findRequiredView(source, R.id.ll_commodity_detail_collage_more, "field 'mLlCommodityDetailCollageMore' and method 'onViewClicked'");
        target.mLlCommodityDetailCollageMore = Utils.castView(view, R.id.ll_commodity_detail_collage_more, "field 'mLlCommodityDetailCollageMore'", LinearLayout.class);
        viewCommodityDetailCollageMore = view;
        // Like every listener here, it passes the clicked view on so onViewClicked can tell the
        // sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvCommodityDetailShopName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_shop_name, "field 'mTvCommodityDetailShopName'", TextView.class);
        // The enter-shop row is cast to RelativeLayout and also made clickable.
        view = Utils.findRequiredView(source, R.id.rl_commodity_detail_enter_shop, "field 'mRlCommodityDetailEnterShop' and method 'onViewClicked'");
        target.mRlCommodityDetailEnterShop = Utils.castView(view, R.id.rl_commodity_detail_enter_shop, "field 'mRlCommodityDetailEnterShop'", RelativeLayout.class);
        viewCommodityDetailEnterShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvCommodityDetailCollagePart = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_collage_part, "field 'mTvCommodityDetailCollagePart'", TextView.class);
        target.mTvCommodityDetailCollage = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_collage, "field 'mTvCommodityDetailCollage'", TextView.class);
        // Bound as a plain View with no type check, as are the other view_ ids bound below.
        target.mViewCollageLine = Utils.findRequiredView(source, R.id.view_commodity_detail_collage_line, "field 'mViewCollageLine'");
        target.mTvCommodityDetailSinglePrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_single_price, "field 'mTvCommodityDetailSinglePrice'", TextView.class);
        target.mRvCommodityDetail = Utils.findRequiredViewAsType(source, R.id.rv_commodity_detail, "field 'mRvCommodityDetail'", RecyclerView.class);
        target.mViewCommodityDetailHotRecommend = Utils.findRequiredView(source, R.id.view_commodity_detail_hot_recommend, "field 'mViewCommodityDetailHotRecommend'");
        target.mTvCommodityDetailHotRecommend = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_hot_recommend, "field 'mTvCommodityDetailHotRecommend'", TextView.class);
        target.mViewCommodityDetailGuessYourLike = Utils.findRequiredView(source, R.id.view_commodity_detail_guess_your_like, "field 'mViewCommodityDetailGuessYourLike'");
        target.mTvCommodityDetailGuessYourLike = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_guess_your_like, "field 'mTvCommodityDetailGuessYourLike'", TextView.class);
        // The comment block's container and list are bound without listeners.
        target.mRlCommodityDetailComment = Utils.findRequiredViewAsType(source, R.id.rl_commodity_detail_comment, "field 'mRlCommodityDetailComment'", RelativeLayout.class);
        target.mRvCommodityDetailComment = Utils.findRequiredViewAsType(source, R.id.rv_commodity_detail_comment, "field 'mRvCommodityDetailComment'", RecyclerView.class);
        target.mTvCommodityDetailPic = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_pic, "field 'mTvCommodityDetailPic'", TextView.class);
        target.mViewCommodityDetailComment = Utils.findRequiredView(source, R.id.view_commodity_detail_comment, "field 'mViewCommodityDetailComment'");
        // Both a field and a click source, through the same single lookup.
        view = Utils.findRequiredView(source, R.id.tv_commodity_detail_hot_evaluate, "field 'mTvCommodityDetailHotEvaluate' and method 'onViewClicked'");
        target.mTvCommodityDetailHotEvaluate = Utils.castView(view, R.id.tv_commodity_detail_hot_evaluate, "field 'mTvCommodityDetailHotEvaluate'", TextView.class);
        viewCommodityDetailHotEvaluate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The field is named webView while its id is item_list_content, and the layout must
        // provide the id.
        target.webView = Utils.findRequiredViewAsType(source, R.id.item_list_content, "field 'webView'", WebView.class);
        target.mRlCommodityDetailPicAndText = Utils.findRequiredViewAsType(source, R.id.rl_commodity_detail_pic_and_text, "field 'mRlCommodityDetailPicAndText'", RelativeLayout.class);
        target.mRvCommodityDetailPic = Utils.findRequiredViewAsType(source, R.id.rv_commodity_detail_pic, "field 'mRvCommodityDetailPic'", RecyclerView.class);
        // Cast to LinearLayout, so rl_commodity_detail_bottom must be a LinearLayout or a subclass
        // in the layout.
        target.mRlCommodityDetailBottom = Utils.findRequiredViewAsType(source, R.id.rl_commodity_detail_bottom, "field 'mRlCommodityDetailBottom'", LinearLayout.class);
        // The shop logo and collection icon are bound for display. The collection's listener is on
        // ll_commodity_detail_collection, bound later.
        target.mIvCommodityDetailShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_commodity_detail_shop_logo, "field 'mIvCommodityDetailShopLogo'", ImageView.class);
        target.mIvCommodityDetailCollection = Utils.findRequiredViewAsType(source, R.id.iv_commodity_detail_collection, "field 'mIvCommodityDetailCollection'", ImageView.class);
        // The three purchase texts get no listeners. Listeners sit on the
        // rl_commodity_detail_purchase views below.
        target.mTvCommodityDetailSinglePurchase = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_single_purchase, "field 'mTvCommodityDetailSinglePurchase'", TextView.class);
        target.mTvCommodityDetailSinglePurchaseFile = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_single_purchase_file, "field 'mTvCommodityDetailSinglePurchaseFile'", TextView.class);
        target.mTvCommodityDetailSinglePurchaseTwo = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_single_purchase_two, "field 'mTvCommodityDetailSinglePurchaseTwo'", TextView.class);
        // Although the field name starts with mLl, it is cast to RelativeLayout, as are the file
        // and two variants below.
        view = Utils.findRequiredView(source, R.id.rl_commodity_detail_purchase, "field 'mLlCommodityDetailPurchase' and method 'onViewClicked'");
        target.mLlCommodityDetailPurchase = Utils.castView(view, R.id.rl_commodity_detail_purchase, "field 'mLlCommodityDetailPurchase'", RelativeLayout.class);
        viewCommodityDetailPurchase = view;
        // Debouncing drops rapid repeat clicks, so a double tap on a purchase row calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound right after the main purchase row, yet detached last in unbind. The order of
        // detaching has no effect.
        view = Utils.findRequiredView(source, R.id.rl_commodity_detail_purchase_file, "field 'mLlCommodityDetailPurchaseFile' and method 'onViewClicked'");
        target.mLlCommodityDetailPurchaseFile = Utils.castView(view, R.id.rl_commodity_detail_purchase_file, "field 'mLlCommodityDetailPurchaseFile'", RelativeLayout.class);
        viewCommodityDetailPurchaseFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_commodity_detail_purchase_two, "field 'mLlCommodityDetailPurchaseTwo' and method 'onViewClicked'");
        target.mLlCommodityDetailPurchaseTwo = Utils.castView(view, R.id.rl_commodity_detail_purchase_two, "field 'mLlCommodityDetailPurchaseTwo'", RelativeLayout.class);
        viewCommodityDetailPurchaseTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_commodity_detail_collage, "field 'mRlCommodityDetailCollage' and method 'onViewClicked'");
        target.mRlCommodityDetailCollage = Utils.castView(view, R.id.rl_commodity_detail_collage, "field 'mRlCommodityDetailCollage'", RelativeLayout.class);
        viewCommodityDetailCollage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The right icon is cast to ImageView and registered for clicks from the same lookup.
        view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'mIvRightIcon' and method 'onViewClicked'");
        target.mIvRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
        viewRightIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Three button texts bound for display only, with no listener attached here.
        target.mTvCommodityButtoSinglePurchase = Utils.findRequiredViewAsType(source, R.id.tv_commodity_button_single_purchase, "field 'mTvCommodityButtoSinglePurchase'", TextView.class);
        target.mTvCommodityButtoSinglePurchaseTwo = Utils.findRequiredViewAsType(source, R.id.tv_commodity_button_single_purchase_two, "field 'mTvCommodityButtoSinglePurchaseTwo'", TextView.class);
        target.mTvCommodityButtoSinglePurchaseFile = Utils.findRequiredViewAsType(source, R.id.tv_commodity_button_single_purchase_file, "field 'mTvCommodityButtoSinglePurchaseFile'", TextView.class);
        // A second web view and its container, separate from webView above.
        target.mVideoWebview = Utils.findRequiredViewAsType(source, R.id.video_webview, "field 'mVideoWebview'", WebView.class);
        target.mRlVideoWebview = Utils.findRequiredViewAsType(source, R.id.rl_video_webview, "field 'mRlVideoWebview'", RelativeLayout.class);
        // The back icon has no activity field, only the viewBack reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The views from here on are click-only, so each description names only the method.
        view = Utils.findRequiredView(source, R.id.ll_commodity_detail_collection, "method 'onViewClicked'");
        viewCommodityDetailCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_commodity_detail_guess_your_like, "method 'onViewClicked'");
        viewCommodityDetailGuessYourLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_commodity_detail_hot_recommend, "method 'onViewClicked'");
        viewCommodityDetailHotRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_commodity_detail_customer_service, "method 'onViewClicked'");
        viewCommodityDetailCustomerService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_commodity_detail_shop, "method 'onViewClicked'");
        viewCommodityDetailShop = view;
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
        // Copied to a local so the field can be cleared before the activity's fields are reset.
        CommodityDetailActivity target = this.target;
        // Fails fast on a second unbind rather than touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is nulled, so the activity holds no view references
        // from this binding afterwards.
        target.mCommodityDetailBanner = null;
        target.mRlCommodityDetailContainer = null;
        target.mTvCommodityDetailPrice = null;
        target.mTvCommodityDetailCommodityName = null;
        target.mTvCommodityDetailCredit = null;
        target.mTvCommodityDetailAlreadySale = null;
        target.mRvCommodityGuarantee = null;
        target.mVfFling = null;
        target.mRlCommodityDetailCollageTop = null;
        target.mRvCommodityDetailCollage = null;
        target.mLlCommodityDetailCollageMore = null;
        target.mTvCommodityDetailShopName = null;
        target.mRlCommodityDetailEnterShop = null;
        target.mTvCommodityDetailCollagePart = null;
        target.mTvCommodityDetailCollage = null;
        target.mViewCollageLine = null;
        target.mTvCommodityDetailSinglePrice = null;
        target.mRvCommodityDetail = null;
        target.mViewCommodityDetailHotRecommend = null;
        target.mTvCommodityDetailHotRecommend = null;
        target.mViewCommodityDetailGuessYourLike = null;
        target.mTvCommodityDetailGuessYourLike = null;
        target.mRlCommodityDetailComment = null;
        target.mRvCommodityDetailComment = null;
        target.mTvCommodityDetailPic = null;
        target.mViewCommodityDetailComment = null;
        target.mTvCommodityDetailHotEvaluate = null;
        target.webView = null;
        target.mRlCommodityDetailPicAndText = null;
        target.mRvCommodityDetailPic = null;
        target.mRlCommodityDetailBottom = null;
        target.mIvCommodityDetailShopLogo = null;
        target.mIvCommodityDetailCollection = null;
        target.mTvCommodityDetailSinglePurchase = null;
        target.mTvCommodityDetailSinglePurchaseFile = null;
        target.mTvCommodityDetailSinglePurchaseTwo = null;
        target.mLlCommodityDetailPurchase = null;
        target.mLlCommodityDetailPurchaseFile = null;
        target.mLlCommodityDetailPurchaseTwo = null;
        target.mRlCommodityDetailCollage = null;
        target.mTvTitle = null;
        target.mIvRightIcon = null;
        target.mTvCommodityButtoSinglePurchase = null;
        target.mTvCommodityButtoSinglePurchaseTwo = null;
        target.mTvCommodityButtoSinglePurchaseFile = null;
        target.mVideoWebview = null;
        target.mRlVideoWebview = null;

        // Each of the fourteen click views loses its listener and its reference. The order differs
        // from binding, but every one is covered.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRightIcon.setOnClickListener(null);
        viewRightIcon = null;
        viewCommodityDetailCollection.setOnClickListener(null);
        viewCommodityDetailCollection = null;
        viewCommodityDetailCollage.setOnClickListener(null);
        viewCommodityDetailCollage = null;
        viewCommodityDetailPurchase.setOnClickListener(null);
        viewCommodityDetailPurchase = null;
        viewCommodityDetailPurchaseTwo.setOnClickListener(null);
        viewCommodityDetailPurchaseTwo = null;
        viewCommodityDetailCollageMore.setOnClickListener(null);
        viewCommodityDetailCollageMore = null;
        viewCommodityDetailGuessYourLike.setOnClickListener(null);
        viewCommodityDetailGuessYourLike = null;
        viewCommodityDetailHotRecommend.setOnClickListener(null);
        viewCommodityDetailHotRecommend = null;
        viewCommodityDetailHotEvaluate.setOnClickListener(null);
        viewCommodityDetailHotEvaluate = null;
        viewCommodityDetailEnterShop.setOnClickListener(null);
        viewCommodityDetailEnterShop = null;
        viewCommodityDetailCustomerService.setOnClickListener(null);
        viewCommodityDetailCustomerService = null;
        viewCommodityDetailShop.setOnClickListener(null);
        viewCommodityDetailShop = null;
        viewCommodityDetailPurchaseFile.setOnClickListener(null);
        viewCommodityDetailPurchaseFile = null;
    }
}
