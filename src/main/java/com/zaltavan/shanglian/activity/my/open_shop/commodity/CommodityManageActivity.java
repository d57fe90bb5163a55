/*
 * Shows the shop's commodities as a paged list and lets the user filter it by sale state, sort
 * order, classifications and two attribute flags, and open the add, classify, batch and detail
 * screens. initData requests page 1, and the presenter calls back success, which records the page
 * count, binds the items through bindCommodities and advances page. Filter choices are kept in
 * fields that every request reads. Each popup writes those fields and then calls autoRefresh, and
 * the refresh listener resets page to 1 and reloads. The filter popup is only built once the
 * classification list has arrived through commodityClassifySuccess.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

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

import cn.qqtheme.framework.picker.OptionPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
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
import com.zaltavan.shanglian.utils.PickerUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：商品管理
 */
public class CommodityManageActivity extends BaseActivity<CommodityManagePresenter> implements CommodityManageView {

    /**
     * Its state decides how new items are bound: in the Loading state they are appended, otherwise
     * they replace the list. success also reads isFooter to know whether to end a load-more or a
     * refresh.
     */
    @BindView(R.id.srl_commodity_manage)
    SmartRefreshLayout mSrlCommodityManage;
    /**
     * 销售中
     */
    @BindView(R.id.tv_commodity_manage_sale)
    TextView mTvCommodityManageSale;
    /**
     * 最新排序
     */
    @BindView(R.id.tv_commodity_manage_latest_sort)
    TextView mTvCommodityManageLatestSort;
    /**
     * 筛选
     */
    @BindView(R.id.tv_commodity_manage_screen)
    TextView mTvCommodityManageScreen;
    @BindView(R.id.rv_commodity_manage)
    RecyclerView mRvCommodityManage;
    /**
     * The next page to request. It starts at 1, goes back to 1 on each refresh and rises by one
     * after each non-empty result, so after the first page loads it is 2.
     */
    private Integer page = 1;
    /**
     * 排序方式
     */
    private Integer orderBy = Constants.COMMODITY_MANAGE_ORDER_BY_NEW;
    /**
     * 是否为掌柜推荐
     */
    private Integer recommendFlag = 0;
    /**
     * 是否为精选商品
     */
    private Integer featuredFlag = 0;
    /**
     * 商品状态
     */
    private Integer saleState = Constants.COMMODITY_MANAGE_GROUND;
    /**
     * Set from each successful response; the load-more listener compares page against it.
     */
    private Integer totalPages;
    /**
     * Created on the first non-empty result and reused afterwards, so later results go through
     * addData or replaceData.
     */
    private CommodityManageAdapter commodityAdapter;
    /**
     * 是否只返回可分佣商品
     */
    private int commissionFlag = 0;
    /**
     * 分类
     */
    private String classifyIds = null;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView mIvRightIcon;
    /**
     * 筛选箭头
     */
    @BindView(R.id.iv_commodity_manage_screen)
    ImageView mIvCommodityManageScreen;
    @BindView(R.id.ll_commodity_manage_top)
    LinearLayout mLlCommodityManageTop;
    /**
     * pop弹出类型（0-销售中 1-最新排序）
     */
    private int popupType;
    /**
     * Built on the first showTopPopup call and then reused for both the sale-state and the sort
     * popups.
     */
    private PopupWindow topPopupWindow;
    private CommodityScreenAdapter topPopupAdapter;
    /**
     * The same list instance is given to the popup adapter. Each tab click clears and refills it,
     * so the adapter shows whichever tab's options were filled last.
     */
    private List<TopPopup> topPopups = new ArrayList<>();
    /**
     * Stays null until the classification request succeeds; the screen click uses that null to
     * decide whether to fetch.
     */
    private List<CommodityClassify> classifyList;
    /**
     * Set by createScreenPopup, so it exists only after classifications have loaded once.
     */
    private PopupWindow screenPopupWindow;
    /**
     * Always holds two entries in fixed order: index 0 is shopkeeper recommend and index 1 is
     * commission commodity. The confirm handler reads them by those indexes.
     */
    private List<CommodityClassify> attrList;
    private TagAdapter<CommodityClassify> classifyTagAdapter, attrTagAdapter;
    /**
     * Created on the first edit/collage tap and reused; later taps only swap its items.
     */
    private OptionPicker optionPicker;
    /**
     * This field, commonId and specNames are written by an item's edit/collage click handler just
     * before the picker is shown.
     */
    List<CommodityManage.GoodsSpecBean> goodsSpecs;
    String commonId;
    List<String> specNames;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_manage;
    }

    /**
     * The first page is requested directly, not through the refresh layout; the listeners are
     * attached afterwards and only take part in later refreshes and load-mores.
     */
    @Override
    protected void initData() {
        //加载数据
        loadCommodities(page);
        //刷新
        setupRefresh();
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.commodity_manage_title);
        //搜索
        mIvRightIcon.setImageResource(R.mipmap.shop_search);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless the child returned RESULT_OK. The request codes are the ones
        // this class passes to startActivityForResult: 15 for the add screen, and 24 for the
        // detail and batch screens.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Before reloading, the sale filter and its tab label go back to the on-sale
                // state.
                case 15:
                    //添加成功返回
                    saleState = Constants.COMMODITY_MANAGE_GROUND;
                    mTvCommodityManageSale.setText("销售中");
                    //重置
                    page = 1;
                    // Load-more is turned on again because an earlier single-page or empty result
                    // may have disabled it.
                    mSrlCommodityManage.setEnableLoadMore(true);
                    mSrlCommodityManage.autoRefresh();
                    break;
                // Keeps the current filters and reloads from page 1.
                case 24:
                    //详情或批量操作返回
                    page = 1;
                    mSrlCommodityManage.autoRefresh();
                    mSrlCommodityManage.setEnableLoadMore(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected CommodityManagePresenter createPresenter() {
        return new CommodityManagePresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_commodity_manage_sale, R.id.rl_commodity_manage_latest_sort,
            R.id.rl_commodity_manage_screen, R.id.ll_commodity_manage_add, R.id.ll_commodity_manage_classify,
            R.id.ll_commodity_manage_batch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Rebuilds the four sale-state options and checks the one whose text equals the
            // current tab label. A label that matches none of them leaves select at 0.
            case R.id.rl_commodity_manage_sale:
                //销售中
                if (topPopups.size() > 0) topPopups.clear();
                // The tab label is what records the current choice; for example, the label "未上架"
                // gives select 1, so the second option is checked.
                String saleIng = mTvCommodityManageSale.getText().toString().trim();//默认选中
                int select = 0;
                if (TextUtils.equals(saleIng, "销售中")) select = 0;
                else if (TextUtils.equals(saleIng, "未上架")) select = 1;
                else if (TextUtils.equals(saleIng, "审核中")) select = 2;
                else if (TextUtils.equals(saleIng, "未通过")) select = 3;
                topPopups.add(new TopPopup("销售中", (select == 0), Constants.COMMODITY_MANAGE_GROUND));
                topPopups.add(new TopPopup("未上架", (select == 1), Constants.COMMODITY_MANAGE_UNDER));
                topPopups.add(new TopPopup("审核中", (select == 2), Constants.COMMODITY_MANAGE_ING));
                topPopups.add(new TopPopup("未通过", (select == 3), Constants.COMMODITY_MANAGE_FAIL));
                //0-销售中
                popupType = 0;
                //显示pop
                showTopPopup();
                break;
            case R.id.rl_commodity_manage_latest_sort:
                //最新排序
                if (topPopups.size() > 0) topPopups.clear();
                // Same label matching as the sale tab; for example, "售价排序" gives selectCancel 2,
                // so the price option is checked.
                String sortNew = mTvCommodityManageLatestSort.getText().toString().trim();//默认选中
                int selectCancel = 0;
                if (TextUtils.equals(sortNew, "最新排序")) selectCancel = 0;
                else if (TextUtils.equals(sortNew, "销量排序")) selectCancel = 1;
                else if (TextUtils.equals(sortNew, "售价排序")) selectCancel = 2;
                else if (TextUtils.equals(sortNew, "收藏排序")) selectCancel = 3;
                topPopups.add(new TopPopup("最新排序", (selectCancel == 0), Constants.COMMODITY_MANAGE_ORDER_BY_NEW));
                topPopups.add(new TopPopup("销量排序", (selectCancel == 1), Constants.COMMODITY_MANAGE_ORDER_BY_SALE));
                topPopups.add(new TopPopup("售价排序", (selectCancel == 2), Constants.COMMODITY_MANAGE_ORDER_BY_PRICE));
                topPopups.add(new TopPopup("收藏排序", (selectCancel == 3), Constants.COMMODITY_MANAGE_ORDER_BY_COLLECTION));
                //1-最新排序
                popupType = 1;
                //显示pop
                showTopPopup();
                break;
            case R.id.rl_commodity_manage_screen:
                //筛选
                if (classifyList == null) {
                    isNetWorkConnected(() -> {
                        mPresenter.commodityClassify(token, true);
                    });
                } else {
                    if (screenPopupWindow.isShowing()) {
                        screenPopupWindow.dismiss();
                    } else {
                        screenPopupWindow.showAsDropDown(mLlCommodityManageTop);
                    }
                }
                break;
            case R.id.ll_commodity_manage_add:
                //添加商品
                Intent commodityAdd = new Intent(this, CommodityAddActivity.class);
                commodityAdd.putExtra("commodity_title", getString(R.string.commodity_add_title));//商品添加
                // Request code 15 makes onActivityResult reset to the on-sale tab and reload.
                startActivityForResult(commodityAdd, 15);
                break;
            case R.id.ll_commodity_manage_classify:
                //商品分类
                startActivity(CommodityClassifyActivity.class);
                break;
            case R.id.ll_commodity_manage_batch:
                //批量管理商品
                startActivityForResult(new Intent(this, CommodityBatchManageActivity.class), 24);
                break;
            default:
                break;
        }
    }

    /**
     * 显示销售中和最新排序的pop
     */
    private void showTopPopup() {
        // On the first call the window is built around topPopups and shown at once. Later calls
        // toggle it, pushing the refilled list into the adapter before showing it.
        if (topPopupWindow == null) {
            View view = View.inflate(this, R.layout.recycler_view_layout, null);
            topPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RecyclerView rvRecycler = view.findViewById(R.id.rv_recycler);
            topPopupAdapter = new CommodityScreenAdapter(topPopups);
            RecyclerViewUtils.init(rvRecycler, topPopupAdapter, new LinearLayoutManager(this));
            topPopupWindow.setFocusable(true);
            topPopupWindow.setOutsideTouchable(true);
            topPopupWindow.showAsDropDown(mLlCommodityManageTop);
            // A tap dismisses the window and stores the option's id in saleState or orderBy,
            // depending on popupType, and copies its text to the matching tab label. autoRefresh
            // then runs the refresh listener, which resets page to 1.
            topPopupAdapter.setOnItemClickListener((adapter, v, pos) -> {
                if (topPopupWindow != null) topPopupWindow.dismiss();
                TopPopup popup = topPopups.get(pos);
                if (popupType == 0) {
                    saleState = popup.getId();
                    mTvCommodityManageSale.setText(popup.getText());
                } else if (popupType == 1) {
                    orderBy = popup.getId();
                    mTvCommodityManageLatestSort.setText(popup.getText());
                }
                mSrlCommodityManage.autoRefresh();
            });
        } else {
            if (topPopupWindow.isShowing()) {
                topPopupWindow.dismiss();
            } else {
                // Passes the same list the adapter already holds, so notifyDataSetChanged redraws
                // it with the freshly rebuilt options.
                topPopupAdapter.setNewData(topPopups);
                topPopupAdapter.notifyDataSetChanged();
                topPopupWindow.showAsDropDown(mLlCommodityManageTop);
            }
        }
    }

    @Override
    public void success(CommodityManage manage) {
        //加载商品数据
        if (manage != null) {
            // With a single page or none, load-more is switched off straight away.
            totalPages = manage.getTotal_page();
            //不超过1页 禁用加载更多
            if (totalPages <= 1) mSrlCommodityManage.setEnableLoadMore(false);
            List<CommodityManage.ListDataBean> listData = manage.getList_data();
            // A non-empty page is shown and page is advanced for the next load-more.
            if (listData != null && listData.size() > 0) {
                mRvCommodityManage.setVisibility(View.VISIBLE);
                bindCommodities(listData);
                page++;
            } else {
                mSrlCommodityManage.setEnableLoadMore(false);
                if (mSrlCommodityManage.getState().isFooter) mSrlCommodityManage.finishLoadMore();
                else mSrlCommodityManage.finishRefresh();
                mRvCommodityManage.setVisibility(View.GONE);
                //暂无商品
                toast(R.string.toast_commodity_manage_empty);
            }
        }
    }


    /**
     * 加载商品数据
     *
     * @param page 当前页
     */
    private void loadCommodities(Integer page) {
        // The request sends every current filter field with the given page. It is only sent when
        // the network check passes.
        isNetWorkConnected(() -> {
            //进行加载
            mPresenter.commodityManage(token, orderBy, recommendFlag, featuredFlag, saleState, classifyIds, page, commissionFlag);
        });
    }

    /**
     * 绑定商品数据
     *
     * @param listData 商品信息
     */
    private void bindCommodities(List<CommodityManage.ListDataBean> listData) {
        // Items in the reviewing or failed state are flagged saleIng, and the adapter hides their
        // edit/collage button. Items in every other state are unflagged.
        for (CommodityManage.ListDataBean data : listData) {
            if (saleState == Constants.COMMODITY_MANAGE_ING || saleState == Constants.COMMODITY_MANAGE_FAIL)
                data.setSaleIng(true);
            else data.setSaleIng(false);
        }
        // The first call creates the adapter and its item-click handler. Later calls append during
        // a load-more and replace the data otherwise, for example after a filter change.
        if (commodityAdapter == null) {
            commodityAdapter = new CommodityManageAdapter(listData);
            RecyclerViewUtils.init(mRvCommodityManage, commodityAdapter, new LinearLayoutManager(this));
            //item
            commodityAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(this, CommodityManageDetailActivity.class);
                // The id is read from the adapter's current data, so the position stays correct
                // after appends and replacements.
                intent.putExtra("commodity_id", commodityAdapter.getData().get(position).getGoods_commonid());
                startActivityForResult(intent, 24);
            });
        } else {
            if (mSrlCommodityManage.getState() == RefreshState.Loading) {
                //加载更多
                commodityAdapter.addData(listData);
            } else
                //重置数据
                commodityAdapter.replaceData(listData);
        }
        // Runs after the first-bind, append and replace paths.
        finishRefresh(mSrlCommodityManage);
    }

    @Override
    public void batchOperationSuccess(int position, String commonId) {
    }

    /**
     * createScreenPopup shows the popup as its last step, so the fetch started by the screen tab
     * ends with the popup on screen.
     */
    @Override
    public void commodityClassifySuccess(List<CommodityClassify> attr) {
        this.classifyList = attr;
        createScreenPopup();
    }

    @Override
    public void commodityEditDetail(CommodityEditDetail detail) {
    }

    @Override
    public void commodityDetailOperationSuccess() {
    }

    class CommodityManageAdapter extends BaseQuickAdapter<CommodityManage.ListDataBean, BaseViewHolder> {
        final CommodityManageActivity activity = CommodityManageActivity.this;

        public CommodityManageAdapter(@Nullable List<CommodityManage.ListDataBean> data) {
            super(R.layout.commodity_manage_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityManage.ListDataBean item) {
            //编辑 拼团
            if (item.isSaleIng()) {
                helper.setGone(R.id.tv_commodity_manage_item_edit_collage, false);
            } else {
                helper.setVisible(R.id.tv_commodity_manage_item_edit_collage, true);
            }
            //加载图片
            GlideUtils.load(mContext, item.getThumb(), helper.getView(R.id.iv_commodity_manage_item_img));
            //商品名称
            helper.setText(R.id.tv_commodity_manage_item_title, item.getGoods_name());
            //库存
            helper.setText(R.id.tv_commodity_manage_item_stock, String.valueOf(item.getG_storage()));
            //销量
            helper.setText(R.id.tv_commodity_manage_item_sale_count, String.valueOf(item.getG_salenum()));
            //收藏
            helper.setText(R.id.tv_commodity_manage_item_collection, String.valueOf(item.getG_collect()));
            //售价
            helper.setText(R.id.tv_commodity_manage_item_price, "¥ " + item.getGoods_price());
            // The commission label is shown only when the commission string is non-empty.
            String goods_commissions = item.getGoods_commissions();
            if (!TextUtils.isEmpty(goods_commissions)) {
                helper.setVisible(R.id.tv_commodity_manage_item_commission_text, true);
                helper.setText(R.id.tv_commodity_manage_item_commission, goods_commissions);
            } else {
                helper.setGone(R.id.tv_commodity_manage_item_commission_text, false);
            }
            //设置点击事件
            helper.setOnClickListener(R.id.tv_commodity_manage_item_edit_collage, v -> {
                //规格属性
                goodsSpecs = item.getGoods_spec();
                if (goodsSpecs != null && goodsSpecs.size() > 0) {
                    specNames = new ArrayList<>();
                    for (CommodityManage.GoodsSpecBean specBean : goodsSpecs) {
                        specNames.add(specBean.getGoods_jingle());
                    }
                    //商品公共id
                    commonId = item.getGoods_commonid();
                    // The picker and its listener are created once. The listener is given this
                    // adapter, because the lambda's this refers to the adapter rather than the
                    // activity.
                    if (optionPicker == null) {
                        optionPicker = new OptionPicker(CommodityManageActivity.this, specNames);
                        PickerUtils.setTextColor(optionPicker);
                        optionPicker.setOnOptionPickListener(new CommodityOptionPickListener(this));
                        optionPicker.setTitleText(getString(R.string.collage_edit_commodity_select));
                    } else optionPicker.setItems(specNames);
                    optionPicker.show();
                }
            });
        }

    }

    /**
     * 商品属性弹出框
     */
    private void createScreenPopup() {
        // Each call inflates a new window and replaces screenPopupWindow; it runs once for each
        // successful classification response.
        View view = View.inflate(this, R.layout.commodity_manage_screen_popup_layout, null);
        screenPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvClassify = view.findViewById(R.id.tv_commodity_manage_popup_classify);
        // The classification heading is hidden when no classifications came back.
        if (classifyList == null || classifyList.size() == 0) {
            tvClassify.setVisibility(View.GONE);
        } else {
            tvClassify.setVisibility(View.VISIBLE);
        }
        TagFlowLayout flClassify = view.findViewById(R.id.fl_commodity_manage_popup_classify);
        // Selecting or unselecting a tag restyles it and copies the state into the model's select
        // flag. Those flags are what reset and confirm read.
        classifyTagAdapter = new TagAdapter<CommodityClassify>(classifyList) {

            @Override
            public View getView(FlowLayout parent, int position, CommodityClassify classify) {
                TextView itemView = (TextView) View.inflate(CommodityManageActivity.this, R.layout.commodity_detail_flow_item_layout, null);
                itemView.setText(classify.getStc_name());
                return itemView;
            }

            @Override
            public void onSelected(int position, View view) {
                TextView tvSelect = (TextView) view;
                tvSelect.setBackgroundResource(R.drawable.commodity_screen_orange_round);
                tvSelect.setTextColor(Color.WHITE);
                classifyList.get(position).setSelect(true);
            }

            @Override
            public void unSelected(int position, View view) {
                TextView tvSelect = (TextView) view;
                tvSelect.setBackgroundResource(R.drawable.commodity_spec_gray_round);
                tvSelect.setTextColor(Color.BLACK);
                classifyList.get(position).setSelect(false);
            }
        };
        flClassify.setAdapter(classifyTagAdapter);
        //商品属性 掌柜推荐 可分佣
        TagFlowLayout flAttr = view.findViewById(R.id.fl_commodity_manage_popup_attr);
        // Builds the two fixed attribute tags whose order the confirm handler depends on.
        attrList = new ArrayList<>();
        attrList.clear();
        attrList.add(new CommodityClassify(getString(R.string.commodity_add_shopkeeper_recommend)));
        attrList.add(new CommodityClassify(getString(R.string.commodity_add_commission_commodity)));
        attrTagAdapter = new TagAdapter<CommodityClassify>(attrList) {
            @Override
            public View getView(FlowLayout parent, int position, CommodityClassify classify) {
                TextView itemView = (TextView) View.inflate(CommodityManageActivity.this, R.layout.commodity_detail_flow_item_layout, null);
                itemView.setText(classify.getStc_name());
                return itemView;
            }

            @Override
            public void onSelected(int position, View view) {
                TextView tvSelect = (TextView) view;
                tvSelect.setBackgroundResource(R.drawable.commodity_screen_orange_round);
                tvSelect.setTextColor(Color.WHITE);
                attrList.get(position).setSelect(true);
            }

            @Override
            public void unSelected(int position, View view) {
                TextView tvSelect = (TextView) view;
                tvSelect.setBackgroundResource(R.drawable.commodity_spec_gray_round);
                tvSelect.setTextColor(Color.BLACK);
                attrList.get(position).setSelect(false);
            }
        };
        flAttr.setAdapter(attrTagAdapter);
        //重置
        TextView tvReset = view.findViewById(R.id.tv_commodity_manage_popup_reset);
        // Clears every select flag and redraws the tags. The filter fields are unchanged until
        // confirm is tapped.
        tvReset.setOnClickListener(v -> {
            //分类
            if (classifyList != null && classifyList.size() > 0) {
                for (CommodityClassify attr : classifyList) attr.setSelect(false);
                classifyTagAdapter.notifyDataChanged();
            }
            //属性
            for (CommodityClassify classify : attrList) classify.setSelect(false);
            attrTagAdapter.notifyDataChanged();
        });
        //确定
        TextView tvConfirm = view.findViewById(R.id.tv_commodity_manage_popup_confirm);
        // Dismisses the popup and turns the tag selections into filter fields. The screen tab is
        // highlighted whenever any classification or attribute is chosen.
        tvConfirm.setOnClickListener(v -> {
            screenPopupWindow.dismiss();
            StringBuilder attrBuilder = new StringBuilder();
            boolean isAttrSelect = false;
            // When no classifications exist, classifyIds keeps its previous value.
            if (classifyList != null && classifyList.size() > 0) {
                for (CommodityClassify attr : classifyList) {
                    if (attr.isSelect()) attrBuilder.append(attr.getStc_id()).append(",");
                }
                if (attrBuilder.length() > 0) {
                    //筛选箭头
                    mTvCommodityManageScreen.setTextColor(getResColor(R.color.commodity_manage_top_tab_text_color));
                    mIvCommodityManageScreen.setImageResource(R.mipmap.commodity_manage_down_arrow_press);
                    // Drops the trailing comma; for example, selected ids 3 and 7 build "3,7," and
                    // give "3,7".
                    classifyIds = attrBuilder.substring(0, attrBuilder.length() - 1);
                } else {
                    //筛选箭头
                    mTvCommodityManageScreen.setTextColor(Color.BLACK);
                    mIvCommodityManageScreen.setImageResource(R.mipmap.commodity_manage_down_arrow_normal);
                    classifyIds = null;
                }
            }
            //是否为掌柜推荐
            CommodityClassify recommend = attrList.get(0);
            if (recommend.isSelect()) {
                //筛选箭头
                mTvCommodityManageScreen.setTextColor(getResColor(R.color.commodity_manage_top_tab_text_color));
                mIvCommodityManageScreen.setImageResource(R.mipmap.commodity_manage_down_arrow_press);
                this.recommendFlag = Constants.NUM_1;
                isAttrSelect = true;
            } else {
                this.recommendFlag = Constants.NUM_0;
            }
            //是否为可分佣商品
            CommodityClassify commission = attrList.get(1);
            if (commission.isSelect()) {
                //筛选箭头
                mTvCommodityManageScreen.setTextColor(getResColor(R.color.commodity_manage_top_tab_text_color));
                mIvCommodityManageScreen.setImageResource(R.mipmap.commodity_manage_down_arrow_press);
                commissionFlag = Constants.NUM_1;
            } else {
                // The tab goes back to normal only when no classification, no recommend and no
                // commission is chosen.
                if (!isAttrSelect && attrBuilder.length() == 0) {
                    //筛选箭头
                    mTvCommodityManageScreen.setTextColor(Color.BLACK);
                    mIvCommodityManageScreen.setImageResource(R.mipmap.commodity_manage_down_arrow_normal);
                }
                commissionFlag = Constants.NUM_0;
            }

            //刷新
            mSrlCommodityManage.autoRefresh();
        });
        //显示pop
        screenPopupWindow.setFocusable(true);
        screenPopupWindow.setOutsideTouchable(true);
        screenPopupWindow.showAsDropDown(mLlCommodityManageTop);
    }

    /**
     * 刷新
     */
    private void setupRefresh() {
        //下拉刷新
        mSrlCommodityManage.setOnRefreshListener(refreshLayout -> {
            //重置页面
            page = 1;
            refreshLayout.setEnableLoadMore(true);
            loadCommodities(page);
        });
        //上拉加载更多
        mSrlCommodityManage.setOnLoadMoreListener(refreshLayout -> {
            // Requests the next page while page has not passed totalPages. With totalPages 3, page
            // is 4 after three pages, so the fourth pull ends with no more data, disables
            // load-more and shows the no-more toast.
            if (page <= totalPages) loadCommodities(page);
            else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                //不能上拉加载
                refreshLayout.setEnableLoadMore(false);
                //没有更多商品了
                toast(R.string.toast_commodity_manage_no_more);
            }
        });
    }
}
