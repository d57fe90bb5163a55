/*
 * Attaches CommodityAddActivity's layout to its fields and its click handler. The constructor
 * looks up fourteen views by id, stores them on the activity and registers seven clickable views.
 * A tap on any of them calls onViewClicked(v) with the tapped view, so the activity tells them
 * apart by id. Two of the clickable views are also stored as fields. unbind clears the fields,
 * detaches every listener and throws if it is called a second time.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.zaltavan.shanglian.R;

public class CommodityAddActivity_ViewBinding implements Unbinder {
    private CommodityAddActivity target;
    /**
     * Each of these seven references holds a view that got a click listener, so unbind can remove
     * it. They are non-null from the end of construction until unbind.
     */
    private View viewBelongClassify;
    private View viewAddSpecifications;
    private View viewBack;
    private View viewSave;
    private View viewBelongClassifyRow;
    private View viewShopkeeperRecommend;
    private View viewGround;

    @UiThread
    public CommodityAddActivity_ViewBinding(CommodityAddActivity target) {
        // The search starts at the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodityAddActivity_ViewBinding(final CommodityAddActivity target, View source) {
        this.target = target;

        View view;
        // Each field lookup throws if the id is absent or the view is not of the given class. The
        // quoted text names the field in the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtCommodityAddName = Utils.findRequiredViewAsType(source, R.id.et_commodity_add_name, "field 'mEtCommodityAddName'", EditText.class);
        target.mEtCommodityAddClassify = Utils.findRequiredViewAsType(source, R.id.et_commodity_add_classify, "field 'mEtCommodityAddClassify'", EditText.class);
        target.mRvCommodityAddPic = Utils.findRequiredViewAsType(source, R.id.rv_commodity_add_pic, "field 'mRvCommodityAddPic'", RecyclerView.class);
        target.mEtCommodityAddDetail = Utils.findRequiredViewAsType(source, R.id.et_commodity_add_detail, "field 'mEtCommodityAddDetail'", EditText.class);
        target.mRvCommodityAddDetail = Utils.findRequiredViewAsType(source, R.id.rv_commodity_add_detail, "field 'mRvCommodityAddDetail'", RecyclerView.class);
        target.mEtCommodityAddPrice = Utils.findRequiredViewAsType(source, R.id.et_commodity_add_price, "field 'mEtCommodityAddPrice'", EditText.class);
        target.mEtCommodityAddStock = Utils.findRequiredViewAsType(source, R.id.et_commodity_add_stock, "field 'mEtCommodityAddStock'", EditText.class);
        target.mEtCommodityAddCommission = Utils.findRequiredViewAsType(source, R.id.et_commodity_add_commission, "field 'mEtCommodityAddCommission'", EditText.class);
        target.mEtCommodityAddMaxCommission = Utils.findRequiredViewAsType(source, R.id.et_commodity_add_max_commission, "field 'mEtCommodityAddMaxCommission'", EditText.class);
        target.mEtCommodityAddFreight = Utils.findRequiredViewAsType(source, R.id.et_commodity_add_freight, "field 'mEtCommodityAddFreight'", EditText.class);
        // This view is both a field and a click target. findRequiredView fetches it once, castView
        // types it for the field, and the same object then gets the listener.
        view = Utils.findRequiredView(source, R.id.et_commodity_add_belong_classify, "field 'mEtCommodityAddBelongClassify' and method 'onViewClicked'");
        target.mEtCommodityAddBelongClassify = Utils.castView(view, R.id.et_commodity_add_belong_classify, "field 'mEtCommodityAddBelongClassify'", EditText.class);
        viewBelongClassify = view;
        // Every listener in this constructor calls the same onViewClicked(v). Passing v lets the
        // activity branch on v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The switch is bound only as a field. Taps on its row,
        // rl_commodity_add_shopkeeper_recommend, are registered separately below.
        target.mSbCommodityAddShopkeeperRecommend = Utils.findRequiredViewAsType(source, R.id.sb_commodity_add_shopkeeper_recommend, "field 'mSbCommodityAddShopkeeperRecommend'", SwitchButton.class);
        // Same pattern as the belong-classify field: one lookup serves both the field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_commodity_add_add_specifications, "field 'mTvCommodityAddAddSpecifications' and method 'onViewClicked'");
        target.mTvCommodityAddAddSpecifications = Utils.castView(view, R.id.tv_commodity_add_add_specifications, "field 'mTvCommodityAddAddSpecifications'", TextView.class);
        viewAddSpecifications = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back, save, the two row containers and tv_commodity_add_ground are click targets only
        // and have no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commodity_add_save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The row rl_commodity_add_belong_classify and the edit text
        // et_commodity_add_belong_classify both reach onViewClicked, each with its own id, so the
        // activity sees two different ids for them.
        view = Utils.findRequiredView(source, R.id.rl_commodity_add_belong_classify, "method 'onViewClicked'");
        viewBelongClassifyRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_commodity_add_shopkeeper_recommend, "method 'onViewClicked'");
        viewShopkeeperRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commodity_add_ground, "method 'onViewClicked'");
        viewGround = view;
        // DebouncingOnClickListener drops a tap that arrives right after another. Quick repeated
        // taps on save or any other target therefore lead to one handler call.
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
        CommodityAddActivity target = this.target;
        // target is cleared before the fields are reset, so a second unbind throws here instead of
        // running the cleanup again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this point the activity's bound fields read null and must not be used.
        target.mTvTitle = null;
        target.mEtCommodityAddName = null;
        target.mEtCommodityAddClassify = null;
        target.mRvCommodityAddPic = null;
        target.mEtCommodityAddDetail = null;
        target.mRvCommodityAddDetail = null;
        target.mEtCommodityAddPrice = null;
        target.mEtCommodityAddStock = null;
        target.mEtCommodityAddCommission = null;
        target.mEtCommodityAddMaxCommission = null;
        target.mEtCommodityAddFreight = null;
        target.mEtCommodityAddBelongClassify = null;
        target.mSbCommodityAddShopkeeperRecommend = null;
        target.mTvCommodityAddAddSpecifications = null;

        // Each anonymous listener captures target. Removing the listener stops the view from
        // keeping the activity reachable, and then the binding drops its own reference.
        viewBelongClassify.setOnClickListener(null);
        viewBelongClassify = null;
        viewAddSpecifications.setOnClickListener(null);
        viewAddSpecifications = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewBelongClassifyRow.setOnClickListener(null);
        viewBelongClassifyRow = null;
        viewShopkeeperRecommend.setOnClickListener(null);
        viewShopkeeperRecommend = null;
        viewGround.setOnClickListener(null);
        viewGround = null;
    }
}
