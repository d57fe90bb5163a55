/*
 * Fills ShopManageActivity's header, sort bar, refresh layout and list fields from a source view,
 * and gives twelve tap targets a listener that calls onViewClicked(View) with the tapped view.
 * Each required lookup throws an IllegalStateException naming the field or method if the id is
 * missing or, for fields, if the view has another type. unbind reverses the work once: it clears
 * the ten fields, detaches all twelve listeners and rejects a second call.
 */
package com.zaltavan.shanglian.activity.my.open_shop.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the shop management views and routes their taps to onViewClicked.
 */
public class ShopManageActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind. The constructor sets it, and unbind checks it to reject a second call.
     */
    private ShopManageActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewShopManageBack;
    private View viewShopManagePreview;
    private View viewShopManageShare;
    private View viewShopManageSetting;
    private View viewShopManageDecorate;
    private View viewShopManageCommodityManage;
    private View viewShopManageTop;
    private View viewShopManageSearch;
    private View viewShopManageScreen;
    private View viewShopManageSale;
    private View viewShopManageLatestSort;
    private View viewShopManageBinaryCode;

    /**
     * Uses the window's decor view as the search root, so the layout must be in place before this
     * runs.
     */
    @UiThread
    public ShopManageActivity_ViewBinding(ShopManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopManageActivity_ViewBinding(final ShopManageActivity target, View source) {
        this.target = target;

        View view;
        target.mIvShopManageHouseImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_manage_house_img, "field 'mIvShopManageHouseImg'", ImageView.class);
        target.mTvShopManageName = Utils.findRequiredViewAsType(source, R.id.tv_shop_manage_name, "field 'mTvShopManageName'", TextView.class);
        target.mTvShopManageDomain = Utils.findRequiredViewAsType(source, R.id.tv_shop_manage_domain, "field 'mTvShopManageDomain'", TextView.class);
        // tv_shop_manage_sale, tv_shop_manage_screen and tv_shop_manage_latest_sort are bound as
        // TextView fields only. Their clicks are wired further down on the rl_ rows with matching
        // names.
        target.mTvShopManageSale = Utils.findRequiredViewAsType(source, R.id.tv_shop_manage_sale, "field 'mTvShopManageSale'", TextView.class);
        target.mTvShopManageScreen = Utils.findRequiredViewAsType(source, R.id.tv_shop_manage_screen, "field 'mTvShopManageScreen'", TextView.class);
        target.mTvShopManageLatestSort = Utils.findRequiredViewAsType(source, R.id.tv_shop_manage_latest_sort, "field 'mTvShopManageLatestSort'", TextView.class);
        // The refresh layout and the RecyclerView are bound as fields only, and no listener is set
        // on them here.
        target.mSrlShopManage = Utils.findRequiredViewAsType(source, R.id.srl_shop_manage, "field 'mSrlShopManage'", SmartRefreshLayout.class);
        target.mRvShopManage = Utils.findRequiredViewAsType(source, R.id.rv_shop_manage, "field 'mRvShopManage'", RecyclerView.class);
        // ll_shop_manage_commodity_top is only a field. The click target ll_shop_manage_top
        // further down is a different id.
        target.mLlShopManageCommodityTop = Utils.findRequiredViewAsType(source, R.id.ll_shop_manage_commodity_top, "field 'mLlShopManageCommodityTop'", LinearLayout.class);
        // The screen entry has both a text field and an image field, and its taps come through
        // rl_shop_manage_screen.
        target.mIvShopManageScreen = Utils.findRequiredViewAsType(source, R.id.iv_shop_manage_screen, "field 'mIvShopManageScreen'", ImageView.class);
        // Click-only views are found with findRequiredView and never cast, because nothing but the
        // listener needs their type.
        view = Utils.findRequiredView(source, R.id.iv_shop_manage_back, "method 'onViewClicked'");
        viewShopManageBack = view;
        // The listener captures the final target parameter rather than the field, so it would
        // still call the activity after unbind clears this.target. That is why unbind also removes
        // every listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_manage_preview, "method 'onViewClicked'");
        viewShopManagePreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The listener sits on the container, so the view passed on is the container itself, and
        // onViewClicked must match the container's id.
        view = Utils.findRequiredView(source, R.id.ll_shop_manage_share, "method 'onViewClicked'");
        viewShopManageShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_manage_setting, "method 'onViewClicked'");
        viewShopManageSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_manage_decorate, "method 'onViewClicked'");
        viewShopManageDecorate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_manage_commodity_manage, "method 'onViewClicked'");
        viewShopManageCommodityManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_manage_top, "method 'onViewClicked'");
        viewShopManageTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_manage_search, "method 'onViewClicked'");
        viewShopManageSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Screen, sale and latest-sort taps arrive with these rl_ ids, not with the ids of the
        // text and image fields bound above.
        view = Utils.findRequiredView(source, R.id.rl_shop_manage_screen, "method 'onViewClicked'");
        viewShopManageScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_manage_sale, "method 'onViewClicked'");
        viewShopManageSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_manage_latest_sort, "method 'onViewClicked'");
        viewShopManageLatestSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Last of the twelve click targets. Adding another one takes a new View field, a block
        // like this one, and a matching pair of lines in unbind, or its listener stays attached.
        view = Utils.findRequiredView(source, R.id.ll_shop_manage_binary_code, "method 'onViewClicked'");
        viewShopManageBinaryCode = view;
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
        // Reads and nulls this.target first, so a second unbind throws before any field is
        // touched.
        ShopManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null, so any later use of them in the
        // activity throws a NullPointerException instead of reaching old views.
        target.mIvShopManageHouseImg = null;
        target.mTvShopManageName = null;
        target.mTvShopManageDomain = null;
        target.mTvShopManageSale = null;
        target.mTvShopManageScreen = null;
        target.mTvShopManageLatestSort = null;
        target.mSrlShopManage = null;
        target.mRvShopManage = null;
        target.mLlShopManageCommodityTop = null;
        target.mIvShopManageScreen = null;

        // These fields are not null-checked. That holds because a binding only exists once its
        // constructor has set all twelve; a failed lookup throws first.
        viewShopManageBack.setOnClickListener(null);
        viewShopManageBack = null;
        viewShopManagePreview.setOnClickListener(null);
        viewShopManagePreview = null;
        viewShopManageShare.setOnClickListener(null);
        viewShopManageShare = null;
        viewShopManageSetting.setOnClickListener(null);
        viewShopManageSetting = null;
        viewShopManageDecorate.setOnClickListener(null);
        viewShopManageDecorate = null;
        viewShopManageCommodityManage.setOnClickListener(null);
        viewShopManageCommodityManage = null;
        viewShopManageTop.setOnClickListener(null);
        viewShopManageTop = null;
        viewShopManageSearch.setOnClickListener(null);
        viewShopManageSearch = null;
        viewShopManageScreen.setOnClickListener(null);
        viewShopManageScreen = null;
        viewShopManageSale.setOnClickListener(null);
        viewShopManageSale = null;
        viewShopManageLatestSort.setOnClickListener(null);
        viewShopManageLatestSort = null;
        viewShopManageBinaryCode.setOnClickListener(null);
        viewShopManageBinaryCode = null;
    }
}
