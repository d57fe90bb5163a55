/*
 * Connects a ShopAllCommodityListActivity to its layout and then disconnects it again. The
 * two-argument constructor looks up each required view by id under `source` and stores it in the
 * activity's fields. It also attaches a debouncing click listener to six controls, and every
 * listener forwards to the activity's single `onViewClicked`. The views holding those listeners
 * are kept here so that `unbind` can detach them, clear the activity's fields and drop the
 * `target` reference. Binding and unbinding run on the UI thread, and `unbind` works only once per
 * instance.
 */
package com.zaltavan.shanglian.activity;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;

public class ShopAllCommodityListActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It is set to null in unbind, and that null is how a
     * second unbind call is detected.
     */
    private ShopAllCommodityListActivity target;

    /**
     * These six click views are stored only so that unbind can remove their listeners. The
     * activity's own fields do not hold these particular views.
     */
    private View viewBack;
    private View viewComprehensive;
    private View viewSale;
    private View viewPopular;
    private View viewChangeStyle;
    private View viewReturnTop;

    @UiThread
    public ShopAllCommodityListActivity_ViewBinding(ShopAllCommodityListActivity target) {
        // Searches the window's decor view, so the activity's content layout must already be set,
        // or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopAllCommodityListActivity_ViewBinding(final ShopAllCommodityListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under `source` or the view is not of
        // the given class. The quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvShopAllCommodityListComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_shop_all_commodity_list_comprehensive, "field 'mTvShopAllCommodityListComprehensive'", TextView.class);
        target.mIvShopAllCommodityListComprehensiveDown = Utils.findRequiredViewAsType(source, R.id.iv_shop_all_commodity_list_comprehensive_down, "field 'mIvShopAllCommodityListComprehensiveDown'", ImageView.class);
        target.mTvShopAllCommodityListSale = Utils.findRequiredViewAsType(source, R.id.tv_shop_all_commodity_list_sale, "field 'mTvShopAllCommodityListSale'", TextView.class);
        target.mIvShopAllCommodityListSaleUp = Utils.findRequiredViewAsType(source, R.id.iv_shop_all_commodity_list_sale_up, "field 'mIvShopAllCommodityListSaleUp'", ImageView.class);
        target.mIvShopAllCommodityListSaleDown = Utils.findRequiredViewAsType(source, R.id.iv_shop_all_commodity_list_sale_down, "field 'mIvShopAllCommodityListSaleDown'", ImageView.class);
        target.mTvShopAllCommodityListPopular = Utils.findRequiredViewAsType(source, R.id.tv_shop_all_commodity_list_popular, "field 'mTvShopAllCommodityListPopular'", TextView.class);
        target.mIvShopAllCommodityListPopularUp = Utils.findRequiredViewAsType(source, R.id.iv_shop_all_commodity_list_popular_up, "field 'mIvShopAllCommodityListPopularUp'", ImageView.class);
        target.mIvShopAllCommodityListPopularDown = Utils.findRequiredViewAsType(source, R.id.iv_shop_all_commodity_list_popular_down, "field 'mIvShopAllCommodityListPopularDown'", ImageView.class);
        target.mIvShopAllCommodityListChangeStyle = Utils.findRequiredViewAsType(source, R.id.iv_shop_all_commodity_list_change_style, "field 'mIvShopAllCommodityListChangeStyle'", ImageView.class);
        target.mRvShopAllCommodityList = Utils.findRequiredViewAsType(source, R.id.rv_shop_all_commodity_list, "field 'mRvShopAllCommodityList'", RecyclerView.class);
        target.mSrlShopAllCommodityList = Utils.findRequiredViewAsType(source, R.id.srl_shop_all_commodity_list, "field 'mSrlShopAllCommodityList'", SmartRefreshLayout.class);
        target.mLlShopAllCommodityListTop = Utils.findRequiredViewAsType(source, R.id.ll_shop_all_commodity_list_top, "field 'mLlShopAllCommodityListTop'", LinearLayout.class);
        target.mLlShopAllCommodityListReturnTop = Utils.findRequiredViewAsType(source, R.id.ll_shop_all_commodity_list_return_top, "field 'mLlShopAllCommodityListReturnTop'", LinearLayout.class);
        // The local `view` is reused for each click target. All six listeners call the same
        // `onViewClicked`, which has to tell controls apart by `v`'s id. DebouncingOnClickListener
        // merges rapid repeated taps into one dispatch.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // The anonymous listener captures `target`, so the view keeps the activity reachable until
        // unbind sets the listener back to null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_all_commodity_list_comprehensive, "method 'onViewClicked'");
        viewComprehensive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_all_commodity_list_sale, "method 'onViewClicked'");
        viewSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_all_commodity_list_popular, "method 'onViewClicked'");
        viewPopular = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_all_commodity_list_change_style, "method 'onViewClicked'");
        viewChangeStyle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The clickable view here (`rl_shop_shop_...`) has a different id from the
        // `ll_..._return_top` layout bound to `mLlShopAllCommodityListReturnTop` above, so they
        // are separate views.
        view = Utils.findRequiredView(source, R.id.rl_shop_shop_all_commodity_list_return_top, "method 'onViewClicked'");
        viewReturnTop = view;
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
        // `this.target` is copied to a local and cleared first, so any later call hits the null
        // check and throws IllegalStateException instead of working on a released activity.
        ShopAllCommodityListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after its layout goes away.
        // Code in the activity that touches them after unbind will see null.
        target.mTvTitle = null;
        target.mTvShopAllCommodityListComprehensive = null;
        target.mIvShopAllCommodityListComprehensiveDown = null;
        target.mTvShopAllCommodityListSale = null;
        target.mIvShopAllCommodityListSaleUp = null;
        target.mIvShopAllCommodityListSaleDown = null;
        target.mTvShopAllCommodityListPopular = null;
        target.mIvShopAllCommodityListPopularUp = null;
        target.mIvShopAllCommodityListPopularDown = null;
        target.mIvShopAllCommodityListChangeStyle = null;
        target.mRvShopAllCommodityList = null;
        target.mSrlShopAllCommodityList = null;
        target.mLlShopAllCommodityListTop = null;
        target.mLlShopAllCommodityListReturnTop = null;

        // Listeners are removed while the view references are still available. Clearing them also
        // releases the `target` captured by each listener.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewComprehensive.setOnClickListener(null);
        viewComprehensive = null;
        viewSale.setOnClickListener(null);
        viewSale = null;
        viewPopular.setOnClickListener(null);
        viewPopular = null;
        viewChangeStyle.setOnClickListener(null);
        viewChangeStyle = null;
        viewReturnTop.setOnClickListener(null);
        viewReturnTop = null;
    }
}
