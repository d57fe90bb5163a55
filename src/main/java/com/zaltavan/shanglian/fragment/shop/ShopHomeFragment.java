/*
 * Shows the shop home tab of a shop detail page: a header with the shop image, group-chat title
 * and chat count, a two-column coupon grid and a two-column goods grid, all filled by setData.
 * Each grid is built on its first fill; later fills only replace its data, so repeated setData
 * calls reuse one adapter per list. Coupon claims and extra pages of goods go through
 * ShopHomePresenter, which reports back through gainCoupon and success. setData must run before
 * success delivers goods, because success appends to the adapter that setData creates.
 */
package com.zaltavan.shanglian.fragment.shop;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.CommodityDetailActivity;
import com.zaltavan.shanglian.activity.ShopAllCommodityListActivity;
import com.zaltavan.shanglian.adapter.recyclerview.CommodityListAdapter;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.bean.inter.activity.Shop;
import com.zaltavan.shanglian.mvp.presenter.fragment.ShopHomePresenter;
import com.zaltavan.shanglian.mvp.view.fragment.ShopHomeView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 店铺详情页的店铺 Fragment
 */
public class ShopHomeFragment extends BaseFragment<ShopHomePresenter> implements ShopHomeView {


    @BindView(R.id.iv_shop_home_img)
    ImageView mIvShopHomeImg;
    @BindView(R.id.tv_shop_home_title)
    TextView mTvShopHomeTitle;
    @BindView(R.id.tv_shop_home_content)
    TextView mTvShopHomeContent;
    @BindView(R.id.tv_shop_home_chat)
    TextView mTvShopHomeChat;
    @BindView(R.id.rv_shop_home_coupon)
    RecyclerView mRvShopHomeCoupon;
    @BindView(R.id.rv_shop_home_shop_list)
    RecyclerView mRvShopHomeShopList;
    @BindView(R.id.rl_shop_home_look_all)
    RelativeLayout mRlShopHomeLookAll;
    @BindView(R.id.view_shop_coupon)
    View mViewShopCoupon;
    /**
     * shopId holds the value setData receives as goodsId; it is used as the chat room id and as
     * the shop_id extra.
     */
    private String shopTitle, shopId;
    /**
     * Page counter that starts at 2 and goes up by one each time success appends a non-empty batch
     * of goods.
     */
    private int page = 2;
    private CouponAdapter couponAdapter;
    private CommodityListAdapter commodityAdapter;
    List<Shop.VoucherInfoBean> voucherList;
    List<Shop.GoodsListBean> goodsList;
    /**
     * Classify id handed on to the all-commodity list when look-all is tapped.
     */
    String classifyId;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_shop_home, null);
    }

    @Override
    protected void initData() {
        // Both lists stop taking part in nested scrolling with their parent.
        mRvShopHomeCoupon.setNestedScrollingEnabled(false);
        mRvShopHomeShopList.setNestedScrollingEnabled(false);
    }

    @Override
    protected ShopHomePresenter createPresenter() {
        return new ShopHomePresenter(this);
    }

    /**
     * 设置优惠券列表
     *
     * @param list 优惠券列表
     */
    private void setupCouponList(List<Shop.VoucherInfoBean> list) {
        // The first call creates the adapter and sets up the two-column grid with its spacing
        // decoration; later calls swap the new list into the existing adapter, so the grid is set
        // up only once.
        if (couponAdapter == null) {
            couponAdapter = new CouponAdapter(list);
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            RecyclerViewUtils.init(mRvShopHomeCoupon, couponAdapter, manager,
                    new SpaceItemDecoration(DensityUtils.dip2px(5), DensityUtils.dip2px(13)));
        } else {
            couponAdapter.replaceData(list);
        }
    }

    /**
     * 设置商品列表
     *
     * @param list 商品列表
     */
    private void setupGoodsList(List<Shop.GoodsListBean> list) {
        // Same build-once pattern as the coupon grid; on the first call the list is also made
        // non-focusable and gets both a spacing decoration and a vertical divider.
        if (commodityAdapter == null) {
            mRvShopHomeShopList.setFocusable(false);
            mRvShopHomeShopList.setFocusableInTouchMode(false);
            mRvShopHomeShopList.setNestedScrollingEnabled(false);
            commodityAdapter = new CommodityListAdapter(list);
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtils.dip2px(5), DensityUtils.dip2px(5));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            RecyclerViewUtils.init(mRvShopHomeShopList, commodityAdapter, manager, spaceItemDecoration, dividerItemDecoration);
            // Tapping an item opens CommodityDetailActivity, passing the goods id at the tapped
            // position and the shop title as extras.
            commodityAdapter.setOnItemClickListener((adapter, view, position) -> {
                String goodId = list.get(position).getGoods_id();
                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                intent.putExtra("commodity_id", goodId);
                intent.putExtra("commodity_title", shopTitle);
                startActivity(intent);
            });
        } else {
            commodityAdapter.replaceData(list);
        }
    }

    @OnClick({R.id.rl_shop_home_img, R.id.tv_shop_home_enter_group, R.id.tv_shop_home_look_all})
    public void onViewClicked(View view) {
        // Enter-group opens a RongIM chat-room conversation with shopId as its id and the shop
        // title plus "用户群" as its title; look-all opens this shop's full commodity list with its
        // id, classify id and title, and shop_flag set to true.
        switch (view.getId()) {
            case R.id.tv_shop_home_enter_group:
                RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.CHATROOM, shopId, shopTitle + "用户群");
                break;
            case R.id.tv_shop_home_look_all:
                Intent intent = new Intent(getActivity(), ShopAllCommodityListActivity.class);
                intent.putExtra("shop_id", shopId);
                intent.putExtra("commodity_classify_id",classifyId);
                intent.putExtra("shop_title", shopTitle);
                intent.putExtra("shop_flag", true);
                startActivity(intent);
                break;
        }
    }


    /**
     * 优惠券列表的 adapter
     */
    private class CouponAdapter extends BaseQuickAdapter<Shop.VoucherInfoBean, BaseViewHolder> {

        public CouponAdapter(@Nullable List<Shop.VoucherInfoBean> data) {
            super(R.layout.shop_home_coupon_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Shop.VoucherInfoBean bean) {
            // Each coupon cell shows the price, the spending threshold as "满X可用" (a limit of 100
            // gives "满100可用") and the validity as "start-end".
            helper.setText(R.id.tv_shop_home_coupon_item_price, bean.getVoucher_t_price());
            helper.setText(R.id.tv_shop_home_coupon_item_condition, "满" + bean.getVoucher_t_limit() + "可用");
            helper.setText(R.id.tv_shop_home_coupon_item_duration, bean.getVoucher_t_start_date() + "-" + bean.getVoucher_t_end_date());
            // Tapping the gain area asks the presenter to claim this voucher by its id, passing
            // mToken; a successful claim comes back through gainCoupon.
            helper.setOnClickListener(R.id.rl_shop_home_coupon_gain, view -> {
                ((ShopHomePresenter) mPresenter).gainCoupon(mToken, bean.getVoucher_t_id());
            });

        }
    }

    @Override
    public void gainCoupon() {
        // Called back by the presenter after a coupon is claimed; it only shows the success toast.
        toast(R.string.toast_shop_gain_coupon_success);
    }


    /**
     * Stores the shop fields and then fills every part of the page; the goodsId argument is kept
     * as shopId.
     */
    public void setData(String shopTitle, String goodsId
            , List<Shop.VoucherInfoBean> voucherList, List<Shop.GoodsListBean> goodsList, String imgUrl,
                        int chatCount, String classifyId, int totalPage) {
        this.shopTitle = shopTitle;
        this.shopId = goodsId;
        this.classifyId=classifyId;
        this.voucherList = voucherList;
        this.goodsList = goodsList;
        //优惠券列表
        if (voucherList != null && voucherList.size() > 0) {
            mRvShopHomeCoupon.setVisibility(View.VISIBLE);
            mViewShopCoupon.setVisibility(View.VISIBLE);
            setupCouponList(this.voucherList);
        } else {
            mRvShopHomeCoupon.setVisibility(View.GONE);
            mViewShopCoupon.setVisibility(View.GONE);
        }
        //商品列表
        setupGoodsList(this.goodsList);

        // Look-all is shown only when there is more than one page: a totalPage of 1 hides it, and
        // a totalPage of 3 shows it.
        if (totalPage <= 1){
            mRlShopHomeLookAll.setVisibility(View.GONE);
        }else {
            mRlShopHomeLookAll.setVisibility(View.VISIBLE);
        }

        mTvShopHomeTitle.setText(shopTitle + "用户群");
        // Glide center-crops the image, shows load_default while it loads and shop_default_logo if
        // loading fails.
        RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.shop_default_logo).placeholder(R.mipmap.load_default);
        Glide.with(this).load(imgUrl).apply(options).into(mIvShopHomeImg);

        mTvShopHomeChat.setText(chatCount + "人热聊中");
    }

    @Override
    public void success(Shop goodsList) {
        // A null or empty batch means there are no more goods, so look-all is hidden and a toast
        // says so; otherwise page goes up by one and the batch is appended to the adapter that
        // setData created.
        if (goodsList.getGoods_list() == null || goodsList.getGoods_list().size() == 0) {
            mRlShopHomeLookAll.setVisibility(View.GONE);
            toast(R.string.toast_shop_no_more_commodity);
        } else {
            page++;
            commodityAdapter.addData(goodsList.getGoods_list());
        }
    }
}
