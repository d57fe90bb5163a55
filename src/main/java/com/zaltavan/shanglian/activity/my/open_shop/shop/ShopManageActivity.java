/*
 * Shows a seller's own shop: a header with name, logo and domain, and a paged list of its goods
 * that can be filtered by listing status, sort order, classification and two attribute flags.
 * Every filter change ends in autoRefresh, whose refresh listener calls loadPage(1), so each
 * filter field must be written before that call. The presenter answers through success, which
 * stores totalPage, advances pageNo and passes rows to showCommodities to append or replace.
 * Classifications are fetched on the first screen click, and commodityClassifySuccess builds the
 * screen popup from them. Title and logo changed in the settings screen come back through
 * onActivityResult and are handed to the caller in finish.
 */
package com.zaltavan.shanglian.activity.my.open_shop.shop;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.umeng.socialize.UMShareAPI;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.ShopActivity;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityManageActivity;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityManageDetailActivity;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommoditySearchActivity;
import com.zaltavan.shanglian.adapter.recyclerview.CommodityScreenAdapter;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.bean.commodity.TopPopup;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityClassify;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityEditDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityManage;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.CommodityManagePresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CommodityManageView;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.utils.ShareUtils;
import com.zaltavan.shanglian.utils.StatusBarCompat;
import com.zaltavan.shanglian.utils.UIUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the presenter's callbacks as the CommodityManageView; commodityEditDetail,
 * commodityDetailOperationSuccess and batchOperationSuccess have empty bodies here.
 */
public class ShopManageActivity extends BaseActivity<CommodityManagePresenter> implements CommodityManageView {

    @BindView(R.id.iv_shop_manage_house_img) ImageView mIvShopManageHouseImg;
    @BindView(R.id.tv_shop_manage_name) TextView mTvShopManageName;
    @BindView(R.id.tv_shop_manage_domain) TextView mTvShopManageDomain;
    @BindView(R.id.tv_shop_manage_sale) TextView mTvShopManageSale;
    @BindView(R.id.tv_shop_manage_screen) TextView mTvShopManageScreen;
    @BindView(R.id.tv_shop_manage_latest_sort) TextView mTvShopManageLatestSort;
    @BindView(R.id.srl_shop_manage) SmartRefreshLayout mSrlShopManage;
    @BindView(R.id.rv_shop_manage) RecyclerView mRvShopManage;
    @BindView(R.id.ll_shop_manage_commodity_top) LinearLayout mLlShopManageCommodityTop;
    @BindView(R.id.iv_shop_manage_screen) ImageView mIvShopManageScreen;

    /**
     * Next page number to request: loadPage sets it to the page asked for, and success adds one
     * after a non-empty page, so once page 2 arrives it holds 3.
     */
    private Integer pageNo = 1;
    /**
     * orderBy, recommendFlag, filterFlag, groundStatus, commissionFlag and classifyIds are passed
     * unchanged to commodityManage on every load.
     */
    private Integer orderBy = Constants.COMMODITY_MANAGE_ORDER_BY_NEW;
    private Integer recommendFlag;
    /**
     * The chained assignment starts both filterFlag and recommendFlag at 0.
     */
    private Integer filterFlag = recommendFlag = 0;
    private Integer groundStatus = Constants.COMMODITY_MANAGE_GROUND;
    private int commissionFlag = 0;
    /**
     * Comma-joined ids of the chosen classifications, built in the screen popup's confirm handler;
     * null when none is chosen.
     */
    private String classifyIds = null;

    private ManageListAdapter commodityAdapter;

    /**
     * Tells the sort popup's item click which list popupItems holds: 0 for listing status, 1 for
     * sort order.
     */
    private int tabIndex;
    private PopupWindow sortPopup;
    /**
     * One list serves both dropdowns; it is cleared and refilled before each show, and the popup's
     * adapter was created with this same list object.
     */
    private List<TopPopup> popupItems = new ArrayList<>();
    private CommodityScreenAdapter screenAdapter;

    /**
     * Page count from the latest response; null until the first success.
     */
    private Integer totalPage;

    private String shopUrl;
    private String shopTitle;
    private String shopDesc;
    private String shopImgUrl;

    private PopupWindow screenPopup;

    /**
     * Null until commodityClassifySuccess stores it; the screen click treats null as not yet
     * loaded.
     */
    private List<CommodityClassify> classifyList;
    private List<CommodityClassify> attrList;
    private TagAdapter<CommodityClassify> classifyTagAdapter;
    private TagAdapter<CommodityClassify> attrTagAdapter;
    private String shopId;

    /**
     * Stores the page before the request so that success can advance pageNo from it; the request
     * itself is handed to isNetWorkConnected as a callback.
     */
    private void loadPage(Integer page){
        pageNo = page;
        isNetWorkConnected(()->{
            mPresenter.commodityManage(token, orderBy, recommendFlag, filterFlag, groundStatus, classifyIds, page, commissionFlag);
        });
    }

    /**
     * Fills the header from the shop extras, loads the first page and only then installs the
     * refresh and load-more listeners.
     */
    @Override
    protected void initData() {
        isStatusBarWhite = false;
        StatusBarCompat.modifyStatusBg(this, 1, getResColor(R.color.commodity_batch_manage_btn_color));
        Intent intent = getIntent();
        if(intent != null){
            shopId = intent.getStringExtra("shop_id");
            shopTitle = intent.getStringExtra("shop_title");
            mTvShopManageName.setText(shopTitle);
            shopUrl = intent.getStringExtra("shop_url");
            shopDesc = intent.getStringExtra("shop_desc");
            shopImgUrl = intent.getStringExtra("shop_img_url");
            RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.mipmap.shop_default_logo)
                    .placeholder(R.mipmap.load_default);
            Glide.with(this).load(shopImgUrl).apply(requestOptions).into(mIvShopManageHouseImg);
            mTvShopManageDomain.setText(getString(R.string.shop_manage_domain)+"myshop.example");
        }
        // pageNo is still 1 here, so this requests the first page.
        loadPage(pageNo);
        setupRefresh();
    }

    /**
     * On the first call, creates the adapter, attaches it to the list and opens a goods detail
     * screen for result on item click. On later calls, rows are appended while a load-more is
     * running and replace the data otherwise, which covers pull-to-refresh and filter changes.
     */
    private void showCommodities(List<CommodityManage.ListDataBean> list) {
        if(commodityAdapter == null){
            commodityAdapter = new ManageListAdapter(list);
            RecyclerViewUtils.init(mRvShopManage, commodityAdapter, new LinearLayoutManager(this));
            commodityAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(this, CommodityManageDetailActivity.class);
                // Indexes the adapter's current data, so rows from appended pages resolve to the
                // right goods id.
                intent.putExtra("commodity_id", commodityAdapter.getData().get(position).getGoods_commonid());
                startActivityForResult(intent, 15);
            });
        }else {
            if (mSrlShopManage.getState() == RefreshState.Loading){
                commodityAdapter.addData(list);
            }else {
                commodityAdapter.replaceData(list);
            }
        }
        finishRefresh(mSrlShopManage);
    }

    /**
     * Pull-to-refresh always reloads page 1. Load-more asks for pageNo while it is within
     * totalPage: with totalPage 3, pages 2 and 3 load, pageNo then reaches 4, and the next attempt
     * shows the no-more-data footer and a toast instead.
     */
    private void setupRefresh() {
        mSrlShopManage.setOnRefreshListener(refreshLayout1 -> loadPage(1));
        mSrlShopManage.setOnLoadMoreListener(refreshLayout -> {
            if (pageNo <= totalPage) {
                loadPage(pageNo);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                // Stays off until a later success sees totalPage above 1 and turns it back on.
                refreshLayout.setEnableLoadMore(false);
                toast(R.string.toast_commodity_manage_no_more);
            }
        });
    }

    @Override
    protected void initTitle() {
    }

    @OnClick({R.id.iv_shop_manage_back, R.id.tv_shop_manage_preview, R.id.ll_shop_manage_share,
            R.id.ll_shop_manage_setting,
            R.id.ll_shop_manage_decorate,
            R.id.ll_shop_manage_commodity_manage,
            R.id.ll_shop_manage_top,  R.id.rl_shop_manage_search,
            R.id.rl_shop_manage_screen,
            R.id.rl_shop_manage_sale,
            R.id.rl_shop_manage_latest_sort,
            R.id.ll_shop_manage_binary_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_manage_back:
                finish();
                break;
            case R.id.tv_shop_manage_preview:
                Intent intent = new Intent(this, ShopActivity.class);
                intent.putExtra("shop_id", shopId);
                intent.putExtra("shop_title", shopTitle);
                startActivity(intent);
                break;
            case R.id.ll_shop_manage_share:
                UIUtils.postDelayed(() -> ShareUtils.share(ShopManageActivity.this, R.layout.activity_shop_manage, shopUrl, shopTitle, shopImgUrl, shopDesc), 100);
                break;
            case R.id.ll_shop_manage_commodity_manage:
                startActivity(CommodityManageActivity.class);
                break;
            case R.id.ll_shop_manage_setting:
            case R.id.ll_shop_manage_top:
                Intent intent1 = new Intent(this, ShopSettingActivity.class);
                intent1.putExtra("shop_id", shopId);
                startActivityForResult(intent1, 20);
                break;
            case R.id.ll_shop_manage_decorate:
                startActivity(ShopDecorateActivity.class);
                break;
            case R.id.ll_shop_manage_binary_code:
                Intent intent2 = new Intent(this, ShopBinaryCodeActivity.class);
                intent2.putExtra("shop_id", shopId);
                intent2.putExtra("shop_title", shopTitle);
                startActivity(intent2);
                break;
            // The label's current text picks which of the four status items is marked selected:
            // for 审核中, onSale is 2 and the third item is marked; text matching none leaves 0 and
            // marks the first.
            case R.id.rl_shop_manage_sale:
                if (popupItems.size() > 0) {
                    popupItems.clear();
                }
                int onSale = 0;
                if (TextUtils.equals(mTvShopManageSale.getText().toString().trim(), "销售中")) {
                    onSale = 0;
                } else if (TextUtils.equals(mTvShopManageSale.getText().toString().trim(), "未上架")) {
                    onSale = 1;
                } else if (TextUtils.equals(mTvShopManageSale.getText().toString().trim(), "审核中")) {
                    onSale = 2;
                } else if (TextUtils.equals(mTvShopManageSale.getText().toString().trim(), "未通过")) {
                    onSale = 3;
                }
                popupItems.add(new TopPopup("销售中", onSale == 0, Constants.COMMODITY_MANAGE_GROUND));
                popupItems.add(new TopPopup("未上架", onSale == 1, Constants.COMMODITY_MANAGE_UNDER));
                popupItems.add(new TopPopup("审核中", onSale == 2, Constants.COMMODITY_MANAGE_ING));
                popupItems.add(new TopPopup("未通过", onSale == 3, Constants.COMMODITY_MANAGE_FAIL));
                // Set before showing so that the item click writes groundStatus and the sale
                // label.
                tabIndex = 0;
                showSortPopup();
                break;
            // Same approach as the status dropdown, with the sort label's text choosing the marked
            // item among the four orderings.
            case R.id.rl_shop_manage_latest_sort:
                if (popupItems.size() > 0) {
                    popupItems.clear();
                }
                int latest = 0;
                if (TextUtils.equals(mTvShopManageLatestSort.getText().toString().trim(), "最新排序")) {
                    latest = 0;
                } else if (TextUtils.equals(mTvShopManageLatestSort.getText().toString().trim(), "销量排序")) {
                    latest = 1;
                } else if (TextUtils.equals(mTvShopManageLatestSort.getText().toString().trim(), "售价排序")) {
                    latest = 2;
                } else if (TextUtils.equals(mTvShopManageLatestSort.getText().toString().trim(), "收藏排序")) {
                    latest = 3;
                }
                popupItems.add(new TopPopup("最新排序", latest == 0, Constants.COMMODITY_MANAGE_ORDER_BY_NEW));
                popupItems.add(new TopPopup("销量排序", latest == 1, Constants.COMMODITY_MANAGE_ORDER_BY_SALE));
                popupItems.add(new TopPopup("售价排序", latest == 2, Constants.COMMODITY_MANAGE_ORDER_BY_PRICE));
                popupItems.add(new TopPopup("收藏排序", latest == 3, Constants.COMMODITY_MANAGE_ORDER_BY_COLLECTION));
                // Set before showing so that the item click writes orderBy and the sort label.
                tabIndex = 1;
                showSortPopup();
                break;
            // The first click only requests classifications and returns; commodityClassifySuccess
            // then builds and shows the popup. Until a list is stored, each click sends the
            // request again; afterwards clicks toggle the popup.
            case R.id.rl_shop_manage_screen:
                if (classifyList == null) {
                    isNetWorkConnected(() -> mPresenter.commodityClassify(token, true));
                    return;
                }
                if (screenPopup.isShowing()) {
                    screenPopup.dismiss();
                } else {
                    screenPopup.showAsDropDown(mLlShopManageCommodityTop);
                }
                break;
            case R.id.rl_shop_manage_search:
                startActivity(CommoditySearchActivity.class);
                break;
        }
    }

    /**
     * Creates the popup, its adapter and item-click handling once, then shows it. Later calls
     * toggle it, and before showing they push the refilled popupItems into the adapter and redraw
     * it.
     */
    private void showSortPopup() {
        if (sortPopup == null) {
            View content = View.inflate(this, R.layout.recycler_view_layout, null);
            sortPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RecyclerViewUtils.init((RecyclerView) content.findViewById(R.id.rv_recycler),
                    screenAdapter = new CommodityScreenAdapter(popupItems), new LinearLayoutManager(this));
            sortPopup.setFocusable(true);
            sortPopup.setOutsideTouchable(true);
            sortPopup.showAsDropDown(mLlShopManageCommodityTop);
            // Dismisses the popup, applies the clicked item's id to the field chosen by tabIndex,
            // updates the matching label, then refreshes so page 1 loads with the new value.
            screenAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (sortPopup != null) {
                    sortPopup.dismiss();
                }
                TopPopup topPopup = popupItems.get(position);
                if (tabIndex == 0) {
                    groundStatus = topPopup.getId();
                    mTvShopManageSale.setText(topPopup.getText());
                } else if (tabIndex == 1) {
                    orderBy = topPopup.getId();
                    mTvShopManageLatestSort.setText(topPopup.getText());
                }
                mSrlShopManage.autoRefresh();
            });
        } else {
            if (sortPopup.isShowing()) {
                sortPopup.dismiss();
            } else {
                screenAdapter.setNewData(popupItems);
                screenAdapter.notifyDataSetChanged();
                sortPopup.showAsDropDown(mLlShopManageCommodityTop);
            }
        }
    }

    @Override
    protected CommodityManagePresenter createPresenter() {
        return new CommodityManagePresenter(this);
    }

    /**
     * A null response is ignored. Load-more is enabled only when there is more than one page, so a
     * refresh after the no-more-data state turns it back on.
     */
    @Override
    public void success(CommodityManage data) {
        if(data != null){
            totalPage = data.getTotal_page();
            mSrlShopManage.setEnableLoadMore(totalPage > 1);
            List<CommodityManage.ListDataBean> list = data.getList_data();
            showCommodities(list);
            // An empty page turns load-more off, and isFooter picks whether the load-more footer
            // or the refresh header has to be closed.
            if (list != null && list.size() > 0) {
                pageNo++;
            } else {
                mSrlShopManage.setEnableLoadMore(false);
                if (mSrlShopManage.getState().isFooter) {
                    mSrlShopManage.finishLoadMore();
                } else {
                    mSrlShopManage.finishRefresh();
                }
            }
        }
    }

    @Override
    public void commodityEditDetail(CommodityEditDetail data) {

    }

    /**
     * Each call inflates a new popup with two tag groups. Tag selection is written onto the model
     * objects through setSelect, and reset and confirm read those flags back.
     */
    @Override
    public void commodityClassifySuccess(List<CommodityClassify> data) {
        classifyList = data;
        View screenView = View.inflate(this, R.layout.commodity_manage_screen_popup_layout, null);
        screenPopup = new PopupWindow(screenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TagFlowLayout tagClassify = screenView.findViewById(R.id.fl_commodity_manage_popup_classify);
        tagClassify.setAdapter(classifyTagAdapter = new TagAdapter<CommodityClassify>(classifyList) {
            @Override
            public void onSelected(int position, View view) {
                TextView tv = (TextView) view;
                tv.setBackgroundResource(R.drawable.commodity_screen_orange_round);
                tv.setTextColor(Color.WHITE);
                // Storing the flag on the model lets the confirm handler collect the ids and lets
                // reset clear them.
                classifyList.get(position).setSelect(true);
            }

            @Override
            public void unSelected(int position, View view) {
                TextView tv = (TextView) view;
                tv.setBackgroundResource(R.drawable.commodity_spec_gray_round);
                tv.setTextColor(Color.BLACK);
                classifyList.get(position).setSelect(false);
            }

            @Override
            public View getView(FlowLayout parent, int position, CommodityClassify classify) {
                TextView tv = (TextView) View.inflate(ShopManageActivity.this, R.layout.commodity_detail_flow_item_layout, null);
                tv.setText(classify.getStc_name());
                return tv;
            }
        });
        TagFlowLayout tagFlowLayout = screenView.findViewById(R.id.fl_commodity_manage_popup_attr);
        // Exactly two fixed entries: index 0 is the shopkeeper-recommend flag and index 1 the
        // commission flag. The confirm handler reads them by index, so the order must stay.
        attrList = new ArrayList<>();
        attrList.clear();
        attrList.add(new CommodityClassify(getString(R.string.commodity_add_shopkeeper_recommend)));
        attrList.add(new CommodityClassify(getString(R.string.commodity_add_commission_commodity)));
        tagFlowLayout.setAdapter(attrTagAdapter = new TagAdapter<CommodityClassify>(attrList) {
            @Override
            public void onSelected(int position, View view) {
                TextView tv = (TextView) view;
                tv.setBackgroundResource(R.drawable.commodity_screen_orange_round);
                tv.setTextColor(Color.WHITE);
                attrList.get(position).setSelect(true);
            }

            @Override
            public void unSelected(int position, View view) {
                TextView tv = (TextView) view;
                tv.setBackgroundResource(R.drawable.commodity_spec_gray_round);
                tv.setTextColor(Color.BLACK);
                attrList.get(position).setSelect(false);
            }

            @Override
            public View getView(FlowLayout parent, int position, CommodityClassify classify) {
                TextView tv = (TextView) View.inflate(ShopManageActivity.this, R.layout.commodity_detail_flow_item_layout, null);
                tv.setText(classify.getStc_name());
                return tv;
            }
        });
        TextView reset = screenView.findViewById(R.id.tv_commodity_manage_popup_reset);
        TextView confirm = screenView.findViewById(R.id.tv_commodity_manage_popup_confirm);
        // Only clears the flags and redraws both tag groups; the list filter is not changed until
        // confirm is pressed.
        reset.setOnClickListener(v -> {
            //重置取消所有选中
            if (classifyList != null && classifyList.size() > 0) {
                for (CommodityClassify classify : classifyList) {
                    classify.setSelect(false);
                }
                classifyTagAdapter.notifyDataChanged();
            }
            for (CommodityClassify classify : attrList) {
                classify.setSelect(false);
            }
            attrTagAdapter.notifyDataChanged();
        });
        confirm.setOnClickListener(v -> {
            screenPopup.dismiss();
            // Selected ids 3 and 7 give "3,7,", and the substring below drops the trailing comma
            // to leave "3,7".
            StringBuilder ids = new StringBuilder();
            // When classifyList is null or empty, this block is skipped and classifyIds keeps its
            // previous value.
            if (classifyList != null && classifyList.size() > 0) {
                for (CommodityClassify classify : classifyList) {
                    if (classify.isSelect()) {
                        ids.append(classify.getStc_id() + ",");
                    }
                }
                if (ids.length() > 0) {
                    mTvShopManageScreen.setTextColor(getResColor(R.color.commodity_manage_top_tab_text_color));
                    mIvShopManageScreen.setImageResource(R.mipmap.commodity_manage_down_arrow_press);
                    classifyIds = ids.substring(0, ids.length() - 1);
                } else {
                    mTvShopManageScreen.setTextColor(Color.BLACK);
                    mIvShopManageScreen.setImageResource(R.mipmap.commodity_manage_down_arrow_normal);
                    classifyIds = null;
                }
            }

            // Records that attribute 0 is on, so the commission branch does not reset the
            // highlight.
            boolean select = false;

            if (attrList.get(0).isSelect()) {
                mTvShopManageScreen.setTextColor(getResColor(R.color.commodity_manage_top_tab_text_color));
                mIvShopManageScreen.setImageResource(R.mipmap.commodity_manage_down_arrow_press);
                recommendFlag = Constants.NUM_1;
                select = true;
            } else {
                recommendFlag = Constants.NUM_0;
            }

            if (attrList.get(1).isSelect()) {
                mTvShopManageScreen.setTextColor(getResColor(R.color.commodity_manage_top_tab_text_color));
                mIvShopManageScreen.setImageResource(R.mipmap.commodity_manage_down_arrow_press);
                commissionFlag = Constants.NUM_1;
            } else {
                // The screen tab goes back to black with the normal arrow only when no attribute
                // and no classification is selected.
                if (!select && ids.length() == 0) {
                    mTvShopManageScreen.setTextColor(Color.BLACK);
                    mIvShopManageScreen.setImageResource(R.mipmap.commodity_manage_down_arrow_normal);
                }
                commissionFlag = Constants.NUM_0;
            }

            // Triggers the refresh listener, which reloads page 1 with the new classifyIds,
            // recommendFlag and commissionFlag.
            mSrlShopManage.autoRefresh();
        });
        screenPopup.setFocusable(true);
        screenPopup.setOutsideTouchable(true);
        screenPopup.showAsDropDown(mLlShopManageCommodityTop);
    }

    @Override
    public void commodityDetailOperationSuccess() {

    }

    @Override
    public void batchOperationSuccess(int operation, String data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_manage;
    }

    /**
     * Returns the current title and logo URL to the caller. RESULT_OK is set only when at least
     * one of them is non-empty; otherwise this method sets no result.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        if(!TextUtils.isEmpty(shopTitle)){
            intent.putExtra("shop_title" , shopTitle);
        }
        if(!TextUtils.isEmpty(shopImgUrl)){
            intent.putExtra("shop_img_url" , shopImgUrl);
        }
        if(!TextUtils.isEmpty(shopTitle) || !TextUtils.isEmpty(shopImgUrl)){
            setResult(RESULT_OK , intent);
        }
        super.finish();
    }

    /**
     * Every result is first forwarded to UMShareAPI for the share flow. Only request code 20, from
     * the settings screen, updates the header; results for code 15 get no further handling here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if(requestCode == 20 && resultCode == RESULT_OK && data != null){
            // The field is overwritten with whatever comes back, even null, but the label changes
            // only for a non-empty title.
            shopTitle = data.getStringExtra("shop_title");
            if(!TextUtils.isEmpty(shopTitle)){
                mTvShopManageName.setText(shopTitle);
            }
            shopImgUrl = data.getStringExtra("shop_img_url");
            if(!TextUtils.isEmpty(shopImgUrl)){
                RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.mipmap.shop_default_logo)
                        .placeholder(R.mipmap.load_default);
                Glide.with(this).load(shopImgUrl).apply(requestOptions).into(mIvShopManageHouseImg);
            }
        }
    }

    /**
     * Releases what ShareUtils holds for the share action started from this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareUtils.destroy();
    }

    /**
     * Binds one goods row: thumbnail, name, stock, sales count, collection count and price.
     */
    private class ManageListAdapter extends BaseQuickAdapter<CommodityManage.ListDataBean, BaseViewHolder> {

        public ManageListAdapter(@Nullable List<CommodityManage.ListDataBean> data) {
            super(R.layout.commodity_manage_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityManage.ListDataBean item) {
            GlideUtils.load(mContext, item.getThumb(), helper.getView(R.id.iv_commodity_manage_item_img));
            // Passing false hides the collage-edit view on every row of this list.
            helper.setGone(R.id.tv_commodity_manage_item_edit_collage, false);
            helper.setText(R.id.tv_commodity_manage_item_title, item.getGoods_name());
            // Numbers are turned into strings so that the CharSequence overload of setText is
            // chosen and not the one taking a string resource id.
            helper.setText(R.id.tv_commodity_manage_item_stock, String.valueOf(item.getG_storage()));
            helper.setText(R.id.tv_commodity_manage_item_sale_count, String.valueOf(item.getG_salenum()));
            helper.setText(R.id.tv_commodity_manage_item_collection, String.valueOf(item.getG_collect()));
            // The price is shown with a yuan sign in front.
            helper.setText(R.id.tv_commodity_manage_item_price, "¥" + item.getGoods_price());
        }
    }
}
