/*
 * Shows the cart fetched with mToken as a list of stores, each with its own nested list of goods,
 * and lets the user tick stores or goods, change quantities, delete goods and check out. initData
 * asks the presenter for the cart. The presenter answers through success, and success fills the
 * store adapter. That adapter's convert builds a fresh goods adapter for each store row it binds,
 * and each goods bind recomputes the bottom total. Selection lives in the isSelect flags of the
 * model beans, which both adapters read and write; fields such as selectAll and selectionChecked
 * cache summaries of those flags. Presenter callbacks update the beans in place after server
 * calls, and finish asks for confirmation before leaving while goods are still ticked.
 */
package com.zaltavan.shanglian.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.ShopCart;
import com.zaltavan.shanglian.mvp.presenter.activity.ShopCartPresenter;
import com.zaltavan.shanglian.mvp.view.activity.ShopCartView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ShopCartView so the presenter can report results back through success,
 * deleteShopCartSuccess and modifyShopCartCountSuccess.
 */
public class ShoppingCartActivity extends BaseActivity<ShopCartPresenter> implements ShopCartView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_shopping_cart)
    RecyclerView mRvShoppingCart;
    @BindView(R.id.iv_shopping_cart_bottom_left_img)
    ImageView mIvShoppingCartBottomLeftImg;
    @BindView(R.id.tv_shopping_cart_delete)
    TextView mTvShoppingCartDelete;
    @BindView(R.id.tv_shopping_cart_bottom_total_price)
    TextView mTvShoppingCartBottomTotalPrice;
    @BindView(R.id.tv_shopping_cart_bottom_count)
    TextView mTvShoppingCartBottomCount;
    @BindView(R.id.rl_shopping_cart_bottom)
    RelativeLayout mRlShoppingCartBottom;
    @BindView(R.id.rl_shopping_has_data)
    RelativeLayout mRlShoppingHasData;
    @BindView(R.id.ll_shopping_cart_empty)
    LinearLayout mLlShoppingCartEmpty;
    @BindView(R.id.rl_shop_cart_container)
    RelativeLayout mRlShopCartContainer;

    /**
     * Adapter for the store rows; it stays null until the first non-empty cart loads, and finish
     * checks for that null.
     */
    private ShopCartAdapter shopAdapter;
    /**
     * Set by a successful delete and never cleared in this class; together with countModified it
     * stops success from showing the loaded toast again.
     */
    private boolean deleted;
    /**
     * Set as soon as a quantity button is tapped, before the request has finished.
     */
    private boolean countModified;
    /**
     * Created in initData and used by goods binds to show totals with two decimals, e.g. 28
     * becomes 28.00.
     */
    private DecimalFormat priceFormat;
    /**
     * Replaced by a new dialog on each single-item delete tap.
     */
    private ShopDecorationDeleteDialogFragment singleDeleteDialog;
    /**
     * Created on the first batch delete and reused after that.
     */
    private ShopDecorationDeleteDialogFragment batchDeleteDialog;
    /**
     * Mirrors the bottom select-all icon; ShopCartAdapter.convert recomputes it from the store
     * flags, and a batch delete made while it is true is sent as a clear-all.
     */
    private boolean selectAll = false;//是否全选
    /**
     * When true, finish closes at once without the exit dialog; it is set before finishing after a
     * payment or when leaving to browse.
     */
    private boolean skipExitConfirm = false;
    /**
     * True once the delete button's scan has found some ticked goods, which lets later taps skip
     * that scan.
     */
    private boolean selectionChecked = false;
    /**
     * Goods adapter most recently created by setupGoodsList, i.e. the one for the last store row
     * bound; earlier rows keep their own adapters.
     */
    private ShopCartGoodsAdapter goodsAdapter;
    /**
     * Created once, the first time finish needs to confirm leaving.
     */
    private ShopDecorationDeleteDialogFragment exitDialog;
    /**
     * Taken from the server's cart_count and lowered by one for each locally removed item.
     */
    private int cartCount;
    /**
     * Set when a load returns no stores; finish then closes without asking.
     */
    private boolean cartEmpty;

    /**
     * Appends the count to the title, e.g. with cartCount 3 the title string is followed by (3).
     */
    private void updateTitle() {
        mTvTitle.setText(getString(R.string.shopping_cart_title) + "(" + cartCount + ")");
    }

    /**
     * The request goes out only if isNetWorkConnected runs the callback; the result arrives in
     * success.
     */
    private void loadCart() {
        isNetWorkConnected(() -> mPresenter.shopCard(this, mToken));
    }

    /**
     * The first load creates the adapter and the list, with a 10dp gap between stores; later loads
     * reuse the adapter and swap in the new data.
     */
    private void setupShopList(List<ShopCart.ListDataBean> list) {
        if (shopAdapter == null) {
            shopAdapter = new ShopCartAdapter(list);
            RecyclerViewUtils.init(mRvShoppingCart, shopAdapter, new LinearLayoutManager(this), new SpaceItemDecoration(0, DensityUtils.dip2px(10)));
        } else {
            shopAdapter.replaceData(list);
        }
    }

    /**
     * Called from every store bind, so each bind builds a new goods adapter for that row's nested
     * list; the nested list is made non-focusable so it does not take focus from the outer list.
     */
    private void setupGoodsList(RecyclerView view, List<ShopCart.ListDataBean.CartGoodsBean> list) {
        view.setFocusable(false);
        goodsAdapter = new ShopCartGoodsAdapter(list);
        RecyclerViewUtils.init(view, goodsAdapter, new LinearLayoutManager(this));
    }

    /**
     * Handles both delete paths. Type Integer.MAX_VALUE, sent when selectAll was on, clears
     * everything locally; any other type removes only the comma-separated cartId entries, e.g.
     * 12,15.
     */
    @Override
    public void deleteShopCartSuccess(int type, String cartId) {
        deleted = true;
        selectionChecked = false;
        if (type == Integer.MAX_VALUE) {
            toast(R.string.toast_shop_card_clear_success);
        } else {
            toast(R.string.toast_shop_card_delete_success);
        }
        if (type == Integer.MAX_VALUE) {
            goodsAdapter.setNewData(null);
            shopAdapter.setNewData(null);
            mLlShoppingCartEmpty.setVisibility(View.VISIBLE);
            mRlShoppingHasData.setVisibility(View.GONE);
            cartCount = 0;
            updateTitle();
        } else {
            // Each store's goods are copied to temp so that matches come out of the copy while
            // cartGoods is still being indexed. Each match lowers cartCount and refreshes the
            // title, so deleting 12 and 15 from a cart of 5 leaves (3).
            List<ShopCart.ListDataBean> list = shopAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                ShopCart.ListDataBean listDataBean = list.get(i);
                List<ShopCart.ListDataBean.CartGoodsBean> cartGoods = listDataBean.getCart_goods();
                List<ShopCart.ListDataBean.CartGoodsBean> temp = new ArrayList<>(cartGoods);
                String[] ids = cartId.split(",");
                for (int j = 0; j < ids.length; j++) {
                    for (int k = 0; k < cartGoods.size(); k++) {
                        if (TextUtils.equals(cartGoods.get(k).getCart_id(), ids[j])) {
                            temp.remove(cartGoods.get(k));
                            cartCount--;
                            updateTitle();
                        }
                    }
                }
                listDataBean.setCart_goods(temp);
                // A shop with no goods left is removed, and i steps back so that the shop moved
                // into its place is scanned too.
                if (temp.isEmpty()) {
                    shopAdapter.remove(i--);
                }
                shopAdapter.notifyDataSetChanged();
            }
            // Once every store has been removed, the empty view takes the place of the list.
            if (shopAdapter.getData().size() == 0) {
                mLlShoppingCartEmpty.setVisibility(View.VISIBLE);
                mRlShoppingHasData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes directly when told to skip, when the cart never loaded, when the last load was empty,
     * or when nothing is ticked; otherwise it shows the exit dialog.
     */
    @Override
    public void finish() {
        if (skipExitConfirm) {
            super.finish();
            return;
        }
        if (shopAdapter == null) {
            super.finish();
            return;
        }
        List<ShopCart.ListDataBean> data = shopAdapter.getData();
        boolean exit = false;
        // Stops at the first ticked store, or at the first ticked goods item in any store.
        for (int k = 0; k < data.size(); k++) {
            ShopCart.ListDataBean bean = data.get(k);
            if (bean.isSelect()) {
                exit = true;
                break;
            }
            List<ShopCart.ListDataBean.CartGoodsBean> cartGoods = bean.getCart_goods();
            if (!exit) {
                for (int i = 0; i < cartGoods.size(); i++) {
                    if (cartGoods.get(i).isSelect()) {
                        exit = true;
                        break;
                    }
                }
            }
        }
        if (cartEmpty || !exit) {
            super.finish();
        } else {
            if (exitDialog == null) {
                exitDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.shopping_cart_exit_title),
                        getString(R.string.shopping_cart_exit_content));
                exitDialog.show(getSupportFragmentManager(), "ShopCartExitDialog");
                // Calls super.finish directly so that confirming does not re-enter this override
                // and open the dialog again.
                exitDialog.setOnDialogConfirmListener(() -> ShoppingCartActivity.super.finish());
            } else {
                exitDialog.show(getSupportFragmentManager(), "ShopCartExitDialog");
            }
        }
    }

    @Override
    protected void initData() {
        loadCart();
        if (priceFormat == null) {
            priceFormat = new DecimalFormat("0.00");
        }
        BroadcastManager.getInstance(this).addAction("WE_CHAT_PAY_SUCCESS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                skipExitConfirm = true;
                finish();
            }
        });
        BroadcastManager.getInstance(this).addAction("PAY_CANCEL", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadCart();
            }
        });
        BroadcastManager.getInstance(this).addAction("YU_E_PAY_SUCCESS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                skipExitConfirm = true;
                finish();
            }
        });
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(getString(R.string.shopping_cart_title));
    }

    @Override
    public void modifyShopCartCountSuccess(String count, int position, int parentPosition) {
        toast(R.string.toast_shop_card_modify_count_success);
        ShopCart.ListDataBean listDataBean = shopAdapter.getData().get(parentPosition);
        List<ShopCart.ListDataBean.CartGoodsBean> cartGoods = listDataBean.getCart_goods();
        cartGoods.get(position).setGoods_num(count);
        listDataBean.setCart_goods(cartGoods);
        shopAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(this).destroy("WE_CHAT_PAY_SUCCESS");
        BroadcastManager.getInstance(this).destroy("PAY_CANCEL");
        BroadcastManager.getInstance(this).destroy("YU_E_PAY_SUCCESS");
        if (singleDeleteDialog != null) {
            singleDeleteDialog.dismiss();
            singleDeleteDialog = null;
        }
        if (batchDeleteDialog != null) {
            batchDeleteDialog.dismiss();
            batchDeleteDialog = null;
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_shopping_cart_bottom_left_img, R.id.tv_shopping_cart_delete, R.id.tv_shopping_cart_bottom_count, R.id.tv_shopping_cart_stroll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Flips selectAll and copies it into every store and goods bean, then rebinds the
            // stores so the icons and the total follow.
            case R.id.rl_shopping_cart_bottom_left_img:
                if (selectAll) {
                    selectAll = false;
                    mIvShoppingCartBottomLeftImg.setImageResource(R.mipmap.shopping_cart_un_select);
                } else {
                    selectAll = true;
                    mIvShoppingCartBottomLeftImg.setImageResource(R.mipmap.shopping_cart_select_all);
                }
                List<ShopCart.ListDataBean> listDataBeans = shopAdapter.getData();
                for (ShopCart.ListDataBean bean : listDataBeans) {
                    bean.setSelect(selectAll);
                    List<ShopCart.ListDataBean.CartGoodsBean> cartGoodsBeans = bean.getCart_goods();
                    for (ShopCart.ListDataBean.CartGoodsBean cartGoodsBean : cartGoodsBeans) {
                        cartGoodsBean.setSelect(selectAll);
                    }
                    goodsAdapter.setNewData(cartGoodsBeans);
                }
                shopAdapter.notifyDataSetChanged();
                selectionChecked = false;
                break;
            // Builds cartId|goods_num pairs of the ticked goods joined by commas, e.g. 12|2,15|1,
            // trims the trailing comma and passes the result to PayActivity with shop_cart_flag
            // set to true.
            case R.id.tv_shopping_cart_bottom_count://结算
                List<ShopCart.ListDataBean> dataBeans = shopAdapter.getData();
                StringBuilder ids = new StringBuilder();
                for (ShopCart.ListDataBean listDataBean : dataBeans) {
                    List<ShopCart.ListDataBean.CartGoodsBean> cartGoodsBeans = listDataBean.getCart_goods();
                    for (ShopCart.ListDataBean.CartGoodsBean cartGoodsBean : cartGoodsBeans) {
                        if (cartGoodsBean.isSelect()) {
                            ids.append(cartGoodsBean.getCart_id() + "|" + cartGoodsBean.getGoods_num() + ",");
                        }
                    }
                }
                String idsStr = "";
                if (ids.length() > 0) {
                    idsStr = ids.substring(0, ids.length() - 1);
                }
                if (TextUtils.isEmpty(idsStr)) {
                    toast(R.string.toast_shop_card_delete_un_select);
                } else {
                    Intent intent = new Intent(this, PayActivity.class);
                    intent.putExtra("shop_cart_id", idsStr);
                    intent.putExtra("shop_cart_flag", true);
                    startActivity(intent);
                }
                break;
            case R.id.tv_shopping_cart_delete://删除
                // The not-selected toast appears only when the scan reaches the last goods of the
                // last store without finding a tick; otherwise every ticked cart id is collected.
                List<ShopCart.ListDataBean> listData = shopAdapter.getData();
                StringBuilder clearIds = new StringBuilder();
                for (int k = 0; k < listData.size(); k++) {
                    List<ShopCart.ListDataBean.CartGoodsBean> cartGoods = listData.get(k).getCart_goods();
                    // selectionChecked caches that some item is selected. It is reset to false by
                    // every selection change, delete and reload, so the scan runs again only after
                    // the selection or the cart changes.
                    if (!selectionChecked) {
                        for (int i = 0; i < cartGoods.size(); i++) {
                            if (cartGoods.get(i).isSelect()) {
                                selectionChecked = true;
                                break;
                            }
                            if (i == cartGoods.size() - 1 && k == listData.size() - 1) {
                                toast(R.string.toast_shop_card_delete_un_select);
                                return;
                            }
                        }
                    }
                    for (int i = 0; i < cartGoods.size(); i++) {
                        ShopCart.ListDataBean.CartGoodsBean cartGoodsBean = cartGoods.get(i);
                        if (cartGoodsBean.isSelect()) {
                            clearIds.append(cartGoodsBean.getCart_id());
                            clearIds.append(",");
                        }
                    }
                }
                // Drops the trailing comma, so 12,15, becomes 12,15.
                String idsDelete = clearIds.substring(0, clearIds.length() - 1);
                Integer del = 1;
                if (selectAll) {
                    del = Integer.MAX_VALUE;
                }
                // del is reassigned above, so the lambda captures this effectively final copy
                // instead; with selectAll on it is Integer.MAX_VALUE, which deleteShopCartSuccess
                // treats as a full clear.
                Integer delType = del;
                if (batchDeleteDialog == null) {
                    batchDeleteDialog = ShopDecorationDeleteDialogFragment
                            .newInstance(getString(R.string.shopping_cart_delete_title),
                                    getString(R.string.shopping_cart_delete_select_content));
                }
                batchDeleteDialog.show(getSupportFragmentManager(), "BottomCommodityDeleteDialog");
                // Set on every tap, so the dialog deletes what is ticked now.
                batchDeleteDialog.setOnDialogConfirmListener(() ->
                        isNetWorkConnected(() -> mPresenter.deleteShopCart(mToken, idsDelete, delType)));
                break;
            // Broadcasts shop_cart and leaves without the exit dialog.
            case R.id.tv_shopping_cart_stroll:
                BroadcastManager.getInstance(this).sendBroadcast("shop_cart");
                skipExitConfirm = true;
                finish();
                break;
        }
    }

    @Override
    protected ShopCartPresenter createPresenter() {
        return new ShopCartPresenter(this);
    }

    @Override
    public void success(ShopCart t) {
        if (t != null) {
            mRlShopCartContainer.setVisibility(View.VISIBLE);
            cartCount = t.getCart_count();
            updateTitle();
            selectionChecked = false;
            List<ShopCart.ListDataBean> list = t.getList_data();
            if (list != null && list.size() > 0) {
                mLlShoppingCartEmpty.setVisibility(View.GONE);
                mRlShoppingHasData.setVisibility(View.VISIBLE);
                setupShopList(list);
                // The loaded toast shows only while no delete has succeeded and no quantity button
                // has been tapped.
                if (!deleted && !countModified) {
                    toast(R.string.toast_shop_card);
                }
            } else {
                //购物车为空
                cartEmpty = true;
                mLlShoppingCartEmpty.setVisibility(View.VISIBLE);
                mRlShoppingHasData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    /**
     * Binds one row per store from shopAdapter's data.
     */
    private class ShopCartAdapter extends BaseQuickAdapter<ShopCart.ListDataBean, BaseViewHolder> {

        public ShopCartAdapter(@Nullable List<ShopCart.ListDataBean> data) {
            super(R.layout.shopping_cart_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCart.ListDataBean item) {
            helper.setText(R.id.tv_shopping_cart_shop_name, item.getStore_name());
            if (item.isSelect()) {
                helper.setImageResource(R.id.iv_shopping_cart_item_select, R.mipmap.shopping_cart_select_all);
            } else {
                helper.setImageResource(R.id.iv_shopping_cart_item_select, R.mipmap.shopping_cart_un_select);
            }
            // Recomputes selectAll from all stores on each bind. It ends true only if every store
            // is ticked and stops at the first unticked one, so with store A ticked and store B
            // unticked it ends false.
            List<ShopCart.ListDataBean> list = shopAdapter.getData();
            for (ShopCart.ListDataBean bean : list) {
                if (!bean.isSelect()) {
                    mIvShoppingCartBottomLeftImg.setImageResource(R.mipmap.shopping_cart_un_select);
                    selectAll = false;
                    break;
                } else {
                    mIvShoppingCartBottomLeftImg.setImageResource(R.mipmap.shopping_cart_select_all);
                    selectAll = true;
                }
            }
            List<ShopCart.ListDataBean.CartGoodsBean> goodsBeans = item.getCart_goods();
            // Ticking a store copies its new state into all of its goods; the rebind of the stores
            // then recreates the goods adapters with the new ticks.
            helper.setOnClickListener(R.id.rl_shopping_cart_item_select, (view) -> {
                item.setSelect(!item.isSelect());
                notifyDataSetChanged();
                for (ShopCart.ListDataBean.CartGoodsBean cartGoodsBean : goodsBeans) {
                    cartGoodsBean.setSelect(item.isSelect());
                }
                goodsAdapter.setNewData(goodsBeans);

                selectionChecked = false;
            });
            RecyclerView rvGoods = helper.getView(R.id.rv_shopping_cart_item);
            // Stamps each goods bean with this store's adapter position, so goods clicks and count
            // changes can find their store in shopAdapter's data.
            for (ShopCart.ListDataBean.CartGoodsBean goodsBean : goodsBeans) {
                goodsBean.setPosition(helper.getAdapterPosition());
            }

            setupGoodsList(rvGoods, goodsBeans);

        }
    }

    /**
     * Binds one goods row inside a store's nested list and keeps the bottom bar in step with the
     * ticks.
     */
    private class ShopCartGoodsAdapter extends BaseQuickAdapter<ShopCart.ListDataBean.CartGoodsBean, BaseViewHolder> {
        public ShopCartGoodsAdapter(@Nullable List<ShopCart.ListDataBean.CartGoodsBean> data) {
            super(R.layout.shopping_cart_sub_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCart.ListDataBean.CartGoodsBean item) {

            if (item.isSelect()) {
                helper.setImageResource(R.id.iv_shopping_cart_sub_item_select, R.mipmap.shopping_cart_select_all);
            } else {
                helper.setImageResource(R.id.iv_shopping_cart_sub_item_select, R.mipmap.shopping_cart_un_select);
            }
            // Recomputes the bottom bar from all stores on each goods bind. total sums price times
            // quantity over the ticked goods, e.g. 12.50 x 2 plus 3 x 1 gives 28.00, while count
            // counts the ticked stores. Prices and quantities must parse as numbers.
            List<ShopCart.ListDataBean> listDataBeans = shopAdapter.getData();
            double total = 0;
            int count = 0;
            for (ShopCart.ListDataBean listDataBean : listDataBeans) {
                List<ShopCart.ListDataBean.CartGoodsBean> cartGoods = listDataBean.getCart_goods();
                if (listDataBean.isSelect()) {
                    count++;
                }
                for (ShopCart.ListDataBean.CartGoodsBean cartGoodsBean : cartGoods) {
                    if (cartGoodsBean.isSelect()) {
                        total += Double.parseDouble(cartGoodsBean.getGoods_price()) * Integer.parseInt(cartGoodsBean.getGoods_num());
                    }
                }
            }
            mTvShoppingCartBottomTotalPrice.setText(getString(R.string.coupon_flag) + priceFormat.format(total));
            mTvShoppingCartBottomCount.setText(getString(R.string.pay_title) + "(" + count + ")");

            // Toggles this item, then sets the parent store's tick to whether every goods item in
            // this adapter is ticked: the loop ticks the store while items are ticked and unticks
            // it at the first unticked one.
            helper.setOnClickListener(R.id.rl_shopping_cart_sub_item_select, (view) -> {
                item.setSelect(!item.isSelect());
                notifyDataSetChanged();

                for (ShopCart.ListDataBean.CartGoodsBean bean : getData()) {
                    if (!bean.isSelect()) {
                        listDataBeans.get(item.getPosition()).setSelect(false);
                        shopAdapter.notifyDataSetChanged();
                        break;
                    } else {
                        listDataBeans.get(item.getPosition()).setSelect(true);
                        shopAdapter.notifyDataSetChanged();

                    }
                }

                selectionChecked = false;
            });
            // Confirming deletes only this item's cart id with type 1, which deleteShopCartSuccess
            // handles.
            helper.setOnClickListener(R.id.iv_shopping_cart_sub_item_delete, (view) -> {
                singleDeleteDialog = ShopDecorationDeleteDialogFragment
                        .newInstance(getString(R.string.shopping_cart_delete_title), getString(R.string.shopping_cart_delete_content));
                singleDeleteDialog.show(getSupportFragmentManager(), "CommodityDeleteDialog");
                singleDeleteDialog.setOnDialogConfirmListener(() ->
                        isNetWorkConnected(() -> mPresenter.deleteShopCart(mToken, item.getCart_id(), 1)));
            });
            // Refuses to go below 1; otherwise sends the count minus one, e.g. 3 becomes 2,
            // together with this goods position and its store position for
            // modifyShopCartCountSuccess.
            helper.setOnClickListener(R.id.iv_shopping_cart_sub_item_cut, (view) -> {
                int currentCount = Integer.parseInt(item.getGoods_num());
                if (currentCount == 1) {
                    toast(R.string.toast_shop_card_modify_count_deny);
                    return;
                }
                String goodsNum = String.valueOf(currentCount - 1);
                countModified = true;
                isNetWorkConnected(() -> mPresenter.modifyShopCardCount(mToken, item.getCart_id(),
                        goodsNum, helper.getAdapterPosition(), item.getPosition()));

            });
            // Sends the count plus one; no upper limit is checked here.
            helper.setOnClickListener(R.id.iv_shopping_cart_sub_item_add, (view) -> {
                countModified = true;
                String goodsNum = String.valueOf(Integer.parseInt(item.getGoods_num()) + 1);
                isNetWorkConnected(() -> mPresenter.modifyShopCardCount(mToken, item.getCart_id(),
                        goodsNum, helper.getAdapterPosition(), item.getPosition()));
            });
            // Fills the row's image, name, price with a yen sign, and the quantity as the server
            // sent it.
            GlideUtils.load(mContext, item.getGoods_image_url(), helper.getView(R.id.iv_shopping_cart_sub_item_img));
            helper.setText(R.id.tv_shopping_cart_sub_item_content, item.getGoods_name());
            helper.setText(R.id.tv_shopping_cart_sub_item_price, "¥" + item.getGoods_price());
            helper.setText(R.id.tv_shopping_cart_sub_item_count, item.getGoods_num());
        }
    }
}
