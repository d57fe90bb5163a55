/*
 * Shows a shop's commodities in a paged, pull-to-refresh list where the user can tick rows and
 * then delete them, put them on sale or take them off sale in one request. The filter fields
 * (orderBy, groundStatus, recommendFlag, commissionFlag, classifyIds) are set from two drop-down
 * tabs and a screen popup. Each change calls autoRefresh, which reloads page 1 through
 * loadCommodities and the presenter. The presenter answers through the CommodityManageView
 * callbacks: success fills or extends the list and advances currentPage, commodityClassifySuccess
 * builds the screen popup, and batchOperationSuccess removes processed rows. Selection is kept as
 * a flag on each row bean, and finish reports RESULT_OK once a batch operation has succeeded with
 * ids.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.adapter.recyclerview.CommodityScreenAdapter;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.bean.commodity.TopPopup;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityClassify;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityEditDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityManage;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.CommodityManagePresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CommodityManageView;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CommodityBatchManageActivity extends BaseActivity<CommodityManagePresenter>
        implements CommodityManageView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_commodity_manage_sale)
    ImageView mIvCommodityManageSale;
    @BindView(R.id.tv_commodity_manage_sale)
    TextView mTvCommodityManageSale;
    @BindView(R.id.iv_commodity_manage_latest_sort)
    ImageView mIvCommodityManageLatestSort;
    @BindView(R.id.tv_commodity_manage_latest_sort)
    TextView mTvCommodityManageLatestSort;
    @BindView(R.id.iv_batch_screen)
    ImageView mIvBatchScreen;
    @BindView(R.id.tv_batch_screen)
    TextView mTvBatchScreen;
    @BindView(R.id.ll_batch_manage_top)
    LinearLayout mLlBatchManageTop;
    @BindView(R.id.rv_batch_manage)
    RecyclerView mRvBatchManage;
    @BindView(R.id.srl_batch_manage)
    SmartRefreshLayout mSrlBatchManage;
    @BindView(R.id.iv_batch_select_all)
    ImageView mIvBatchSelectAll;
    /**
     * Drop-down shared by the sale-status and sort tabs. It is created on first use and then
     * reused; topPopupType tells its click listener which filter the chosen row sets.
     */
    private PopupWindow topPopupWindow;
    private CommodityScreenAdapter topPopupAdapter;
    /**
     * Category list from the presenter. It stays null until the first screen click has loaded it,
     * and rl_batch_screen uses that null to decide whether to fetch or just toggle the popup.
     */
    private List<CommodityClassify> classifyList;
    private PopupWindow screenPopupWindow;
    /**
     * Two fixed attribute tags. The confirm handler reads index 0 as recommendFlag and index 1 as
     * commissionFlag, so their order must not change.
     */
    private List<CommodityClassify> attrList;
    private TagAdapter<CommodityClassify> classifyTagAdapter;
    private TagAdapter<CommodityClassify> attrTagAdapter;
    /**
     * Set once a batch operation succeeds with a non-empty id list, so finish returns RESULT_OK.
     */
    private boolean hasChanged;
    /**
     * Holds the state last set by the select-all toggle; a row tap changes the icon but leaves
     * this flag alone.
     */
    private boolean allSelected = false;
    /**
     * Next page to request. loadCommodities stores the page it fetches, and success adds one after
     * each non-empty page, so once page 1 has loaded it holds 2.
     */
    private Integer currentPage = 1;
    /**
     * Page count from the last response; null until the first response arrives, which the
     * load-more listener checks before comparing.
     */
    private Integer totalPages;
    private BatchManageAdapter batchAdapter;
    private Integer orderBy = Constants.COMMODITY_MANAGE_ORDER_BY_NEW;
    private Integer recommendFlag = 0;
    private Integer promotionFlag = 0;
    private Integer groundStatus = Constants.COMMODITY_MANAGE_GROUND;
    private int commissionFlag = 0;
    /**
     * Comma-joined category ids, or null when no category filter applies.
     */
    private String classifyIds = null;
    /**
     * Rows shown in the top popup, rebuilt on every top-tab click; the popup adapter is built on
     * this same list.
     */
    private List<TopPopup> topPopupList = new ArrayList<>();
    /**
     * 0 while the top popup lists sale statuses, 1 while it lists sort orders.
     */
    private int topPopupType;
    private ShopDecorationDeleteDialogFragment deleteDialog;
    private ShopDecorationDeleteDialogFragment groundDialog;
    private ShopDecorationDeleteDialogFragment underCarriageDialog;
    /**
     * Comma-joined id list last sent for a batch operation.
     */
    private String selectedIds = "";
    /**
     * Operation constant and loading-message resource for the pending batch request;
     * commitBatchOperation sets both together before calling the presenter.
     */
    private Integer batchOperationType;
    private int batchOperationMessageRes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_batch_manage;
    }

    @Override
    protected CommodityManagePresenter createPresenter() {
        return new CommodityManagePresenter(this);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.commodity_batch_manage_title);
    }

    @Override
    protected void initData() {
        // Loads the first page with the default ordering and sale status; after that, the refresh
        // listeners attached next drive every reload.
        loadCommodities(currentPage);
        bindRefreshListeners();
    }

    /**
     * Stores the requested page, then asks the presenter for it with the current filter fields,
     * but only if isNetWorkConnected runs the callback; the answer arrives in success. The
     * parameter hides the field, so the lambda sends the argument that was passed in.
     */
    private void loadCommodities(Integer currentPage) {
        this.currentPage = currentPage;
        isNetWorkConnected(() -> mPresenter.commodityManage(token, orderBy, recommendFlag, promotionFlag,
                groundStatus, classifyIds, currentPage, commissionFlag));
    }

    @Override
    public void success(CommodityManage commodityDetail) {
        // A null response changes nothing here, including the refresh indicator.
        if (commodityDetail != null) {
            totalPages = commodityDetail.getTotal_page();
            // A single page means load-more is never useful; it is switched off here, and a
            // response with several pages switches it back on.
            if (totalPages <= 1) {
                mSrlBatchManage.setEnableLoadMore(false);
            } else {
                mSrlBatchManage.setEnableLoadMore(true);
            }
            List<CommodityManage.ListDataBean> listData = commodityDetail.getList_data();
            if (listData != null && listData.size() > 0) {
                mRvBatchManage.setVisibility(View.VISIBLE);
                bindListData(listData);
                // The page counter moves on only after rows arrive, so an empty load does not skip
                // a page; for example, after page 2 of 3 loads, currentPage becomes 3.
                currentPage = currentPage + 1;
            } else {
                // An empty page ends paging. After a pull-down refresh it also clears the old
                // rows, so a filter that matches nothing shows an empty list instead of the
                // previous results.
                mSrlBatchManage.setEnableLoadMore(false);
                if (mSrlBatchManage.getState().isFooter) {// 上拉加载
                    mSrlBatchManage.finishLoadMore();
                } else {// 下拉刷新
                    mSrlBatchManage.finishRefresh();
                    if (batchAdapter != null) {
                        batchAdapter.replaceData(new ArrayList<>());
                    }
                }
                mRvBatchManage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void commodityDetailOperationSuccess() {

    }

    /**
     * Creates the adapter on the first non-empty page. Later pages are added to the end while a
     * load-more runs, and they replace the list otherwise, such as after a refresh or a filter
     * change. Both paths then hand the layout to finishRefresh.
     */
    private void bindListData(List<CommodityManage.ListDataBean> listData) {
        if (batchAdapter == null) {
            batchAdapter = new BatchManageAdapter(listData);
            RecyclerViewUtils.init(mRvBatchManage, batchAdapter, new LinearLayoutManager(this));
            // A row tap flips that row's selection, then scans the rows to set the select-all
            // icon. The first unselected row sets it to unselected; reaching the last row with
            // none unselected sets it to selected. Rows [on, on, off] stop at index 2 with the
            // unselected icon.
            batchAdapter.setOnItemClickListener((adapter, view, position) -> {
                CommodityManage.ListDataBean dataBean = listData.get(position);
                dataBean.setSelect(!dataBean.isSelect());
                batchAdapter.notifyDataSetChanged();
                List<CommodityManage.ListDataBean> data = batchAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    CommodityManage.ListDataBean bean = data.get(i);
                    if (!bean.isSelect()) {
                        mIvBatchSelectAll.setImageResource(R.mipmap.commodity_batch_manage_un_select);
                        break;
                    }
                    if (i == data.size() - 1) {
                        mIvBatchSelectAll.setImageResource(R.mipmap.commodity_batch_manage_select);
                        break;
                    }
                    if (bean.isSelect()) {

                    }
                }
            });
        } else {
            // RefreshState.Loading is the load-more state, so new rows go after the existing ones.
            if (mSrlBatchManage.getState() == RefreshState.Loading) {
                batchAdapter.addData(listData);
            } else {
                batchAdapter.replaceData(listData);
            }
        }
        finishRefresh(mSrlBatchManage);
    }

    private void bindRefreshListeners() {
        // A pull-down always restarts at page 1, and success then moves the counter forward from
        // there.
        mSrlBatchManage.setOnRefreshListener(refreshLayout ->
                loadCommodities(1));
        // With no response yet, load-more just stops. While currentPage is within totalPages, it
        // fetches that page; otherwise it shows the no-more state and switches load-more off. With
        // totalPages 3, after three pages currentPage is 4, so the next pull reaches the toast.
        mSrlBatchManage.setOnLoadMoreListener(refreshLayout -> {
            if (totalPages == null) {
                refreshLayout.finishLoadMore();
            } else if (currentPage <= totalPages) {
                loadCommodities(currentPage);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                refreshLayout.setEnableLoadMore(false);
                toast(R.string.toast_commodity_manage_no_more);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_batch_select_all, R.id.rl_batch_manage_sale,
            R.id.rl_batch_latest_sort, R.id.rl_batch_screen, R.id.tv_batch_delete,
            R.id.tv_batch_ground, R.id.tv_batch_undercarriage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Select-all flips allSelected and applies the new value to every loaded row.
            // notifyDataSetChanged then redraws the tick icons from the flags.
            case R.id.ll_batch_select_all:
                if (batchAdapter == null) {
                    break;
                }
                List<CommodityManage.ListDataBean> listBeans = batchAdapter.getData();
                if (allSelected) {
                    allSelected = false;
                    mIvBatchSelectAll.setImageResource(R.mipmap.commodity_batch_manage_un_select);
                    for (CommodityManage.ListDataBean listBean : listBeans) {
                        listBean.setSelect(false);
                    }
                } else {
                    allSelected = true;
                    mIvBatchSelectAll.setImageResource(R.mipmap.commodity_batch_manage_select);
                    for (CommodityManage.ListDataBean listBean : listBeans) {
                        listBean.setSelect(true);
                    }
                }
                batchAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_batch_manage_sale:
                // Rebuilds the three sale-status rows. The row whose label matches the tab's
                // current text is marked checked, and any other text checks the third row. Each
                // row carries the groundStatus value that the popup listener applies.
                if (topPopupList.size() > 0) {
                    topPopupList.clear();
                }
                boolean a = TextUtils.equals(mTvCommodityManageSale.getText().toString().trim(), "\u9500\u552e\u4e2d");
                boolean b = TextUtils.equals(mTvCommodityManageSale.getText().toString().trim(), "\u672a\u4e0a\u67b6");
                int salePos;
                if (a) {
                    salePos = 0;
                } else if (b) {
                    salePos = 1;
                } else {
                    salePos = 2;
                }
                topPopupList.add(new TopPopup("\u9500\u552e\u4e2d", salePos == 0, Constants.COMMODITY_MANAGE_GROUND));
                topPopupList.add(new TopPopup("\u672a\u4e0a\u67b6", salePos == 1, Constants.COMMODITY_MANAGE_UNDER));
                topPopupList.add(new TopPopup("\u672a\u901a\u8fc7", salePos == 2, Constants.COMMODITY_MANAGE_FAIL));
                topPopupType = 0;
                toggleTopPopup();
                break;
            case R.id.rl_batch_latest_sort:
                // Rebuilds the four sort rows the same way, with the matching one checked; text
                // that matches none falls back to the first row. Each row carries the orderBy
                // value it applies.
                if (topPopupList.size() > 0) {
                    topPopupList.clear();
                }
                String text = mTvCommodityManageLatestSort.getText().toString().trim();
                boolean c = TextUtils.equals(text, "\u6700\u65b0\u6392\u5e8f");
                boolean d = TextUtils.equals(text, "\u9500\u91cf\u6392\u5e8f");
                boolean e = TextUtils.equals(text, "\u552e\u4ef7\u6392\u5e8f");
                boolean f = TextUtils.equals(text, "\u6536\u85cf\u6392\u5e8f");
                int pos1;
                if (c) {
                    pos1 = 0;
                } else if (d) {
                    pos1 = 1;
                } else if (e) {
                    pos1 = 2;
                } else if (f) {
                    pos1 = 3;
                } else {
                    pos1 = 0;
                }
                topPopupList.add(new TopPopup("\u6700\u65b0\u6392\u5e8f", pos1 == 0, Constants.COMMODITY_MANAGE_ORDER_BY_NEW));
                topPopupList.add(new TopPopup("\u9500\u91cf\u6392\u5e8f", pos1 == 1, Constants.COMMODITY_MANAGE_ORDER_BY_SALE));
                topPopupList.add(new TopPopup("\u552e\u4ef7\u6392\u5e8f", pos1 == 2, Constants.COMMODITY_MANAGE_ORDER_BY_PRICE));
                topPopupList.add(new TopPopup("\u6536\u85cf\u6392\u5e8f", pos1 == 3, Constants.COMMODITY_MANAGE_ORDER_BY_COLLECTION));
                topPopupType = 1;
                toggleTopPopup();
                break;
            case R.id.rl_batch_screen:
                // The first click fetches categories, and commodityClassifySuccess then builds and
                // shows the popup. Later clicks only show or hide it.
                if (classifyList == null) {
                    isNetWorkConnected(() -> mPresenter.commodityClassify(token, true));
                } else {
                    if (screenPopupWindow.isShowing()) {
                        screenPopupWindow.dismiss();
                    } else {
                        screenPopupWindow.showAsDropDown(mLlBatchManageTop);
                    }
                }
                break;
            // The three bottom buttons pass dialog types 0, 1 and 2, which commitBatchOperation
            // maps to the delete, put-on-sale and take-off-sale constants.
            case R.id.tv_batch_delete:// 删除
                showConfirmDialog(0);
                break;
            case R.id.tv_batch_ground:// 上架
                showConfirmDialog(1);
                break;
            case R.id.tv_batch_undercarriage:// 下架
                showConfirmDialog(2);
                break;
        }
    }

    /**
     * Refuses with a toast for the given type when no loaded row is selected. Otherwise it shows
     * that type's confirmation dialog, creating each dialog once and reusing it. Put-on-sale and
     * take-off-sale are also refused, with a toast, depending on the current groundStatus filter.
     */
    private void showConfirmDialog(int type) {
        boolean selected = false;
        List<CommodityManage.ListDataBean> listBeans = batchAdapter == null
                ? new ArrayList<>() : batchAdapter.getData();
        for (CommodityManage.ListDataBean bean : listBeans) {
            if (bean.isSelect()) selected = true;
        }
        if (!selected) {
            if (type == 0) {
                toast(R.string.toast_commodity_batch_manage_delete_fail);
            } else if (type == 1) {
                toast(R.string.toast_commodity_batch_manage_ground_fail);
            } else if (type == 2) {
                toast(R.string.toast_commodity_batch_manage_undercarriage_fail);
            }
            return;
        }
        if (type == 0) {
            // The confirm listener is attached only when the dialog is created. Because
            // commitBatchOperation reads the selection at confirm time, a reused dialog still acts
            // on the current ticks.
            if (deleteDialog == null) {
                deleteDialog = ShopDecorationDeleteDialogFragment.newInstance(
                        getString(R.string.commodity_batch_manage_delete_title),
                        getString(R.string.commodity_batch_manage_delete_content));
                deleteDialog.show(getSupportFragmentManager(), "DeleteDialog");
                deleteDialog.setOnDialogConfirmListener(() -> {
                    commitBatchOperation(0);
                });
            } else {
                deleteDialog.show(getSupportFragmentManager(), "DeleteDialog");
            }
        } else if (type == 1) {
            // Put-on-sale is refused while the list is filtered to the FAIL or GROUND status.
            if (groundStatus == Constants.COMMODITY_MANAGE_FAIL) {
                toast("\u8bfe\u7a0b\u5ba1\u6838\u672a\u901a\u8fc7,\u65e0\u6cd5\u4e0a\u67b6");
                return;
            }
            if (groundStatus == Constants.COMMODITY_MANAGE_GROUND) {
                toast("\u8bfe\u7a0b\u5df2\u5728\u9500\u552e\u4e2d,\u65e0\u9700\u4e0a\u67b6");
                return;
            }
            if (groundDialog == null) {
                groundDialog = ShopDecorationDeleteDialogFragment.newInstance(
                        getString(R.string.commodity_batch_manage_ground_title),
                        getString(R.string.commodity_batch_manage_ground_content));
                groundDialog.show(getSupportFragmentManager(), "GroundDialog");
                groundDialog.setOnDialogConfirmListener(() -> {
                    commitBatchOperation(1);
                });
            } else {
                groundDialog.show(getSupportFragmentManager(), "GroundDialog");
            }
        } else if (type == 2) {
            // Take-off-sale is refused while the list is filtered to the UNDER or FAIL status.
            if (groundStatus == Constants.COMMODITY_MANAGE_UNDER) {
                toast("\u8bfe\u7a0b\u5df2\u4e0b\u67b6,\u65e0\u987b\u518d\u6b21\u64cd\u4f5c");
                return;
            }
            if (groundStatus == Constants.COMMODITY_MANAGE_FAIL) {
                toast("\u8bfe\u7a0b\u5ba1\u6838\u672a\u901a\u8fc7,\u65e0\u6cd5\u4e0a\u67b6");
                return;
            }
            if (underCarriageDialog == null) {
                underCarriageDialog = ShopDecorationDeleteDialogFragment.newInstance(
                        getString(R.string.commodity_batch_manage_undercarriage_title),
                        getString(R.string.commodity_batch_manage_undercarriage_content));
                underCarriageDialog.show(getSupportFragmentManager(), "UnderCarriageDialog");
                underCarriageDialog.setOnDialogConfirmListener(() -> commitBatchOperation(2));
            } else {
                underCarriageDialog.show(getSupportFragmentManager(), "UnderCarriageDialog");
            }
        }
    }

    /**
     * Joins the goods_commonid of each selected row with commas and drops the final comma, so ids
     * 12 and 15 give "12,15". It then maps the type to an operation constant and loading-message
     * resource and sends them through the presenter; the result comes back in
     * batchOperationSuccess.
     */
    private void commitBatchOperation(int type) {
        StringBuilder selectedIdBuilder = new StringBuilder();
        List<CommodityManage.ListDataBean> listBeans = batchAdapter.getData();
        for (CommodityManage.ListDataBean bean : listBeans) {
            if (bean.isSelect()) {
                selectedIdBuilder.append(bean.getGoods_commonid());
                selectedIdBuilder.append(",");
            }
        }
        if (selectedIdBuilder.length() > 0) {
            if (!TextUtils.isEmpty(selectedIds)) {
                selectedIds = "";
            }
            selectedIds = selectedIdBuilder.substring(0, selectedIdBuilder.length() - 1);
        }
        if (type == 0) {
            batchOperationType = Constants.COMMODITY_BATCH_MANAGE_DELETE;
            batchOperationMessageRes = R.string.load_commodity_batch_manage_delete;
        } else if (type == 1) {
            batchOperationType = Constants.COMMODITY_BATCH_MANAGE_GROUND;
            batchOperationMessageRes = R.string.load_commodity_batch_manage_ground;
        } else if (type == 2) {
            batchOperationType = Constants.COMMODITY_BATCH_MANAGE_UNDER;
            batchOperationMessageRes = R.string.load_commodity_batch_manage_under;
        }
        isNetWorkConnected(() -> mPresenter.commodityOperation(token, selectedIds, batchOperationType,
                batchOperationMessageRes));
    }

    /**
     * On the first call, builds the popup around topPopupList and shows it below the top bar.
     * Later calls close it if it is open, or refresh it with the newly rebuilt list and show it.
     * The click listener reads topPopupType when tapped, so one popup serves both tabs.
     */
    private void toggleTopPopup() {
        if (topPopupWindow == null) {
            View topPopupView = View.inflate(this, R.layout.recycler_view_layout, null);
            topPopupWindow = new PopupWindow(topPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            RecyclerViewUtils.init(topPopupView.findViewById(R.id.rv_recycler),
                    topPopupAdapter = new CommodityScreenAdapter(topPopupList),
                    new LinearLayoutManager(this));
            topPopupWindow.setFocusable(true);
            topPopupWindow.setOutsideTouchable(true);
            topPopupWindow.showAsDropDown(mLlBatchManageTop);
            topPopupAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (topPopupWindow != null) {
                    topPopupWindow.dismiss();
                }
                // The chosen row's id becomes either groundStatus or orderBy, and its text
                // replaces the tab label; the next tab click uses that label to mark the checked
                // row.
                TopPopup bean = topPopupList.get(position);
                if (topPopupType == 0) {// 顶部销售状态筛选
                    groundStatus = bean.getId();
                    mTvCommodityManageSale.setText(bean.getText());
                } else if (topPopupType == 1) {// 顶部最新排序筛选
                    orderBy = bean.getId();
                    mTvCommodityManageLatestSort.setText(bean.getText());
                }
                // autoRefresh starts the refresh animation and fires the refresh listener, which
                // reloads page 1 with the new filter.
                mSrlBatchManage.autoRefresh();
            });
        } else {
            if (topPopupWindow.isShowing()) {
                topPopupWindow.dismiss();
            } else {
                topPopupAdapter.setNewData(topPopupList);
                topPopupAdapter.notifyDataSetChanged();
                topPopupWindow.showAsDropDown(mLlBatchManageTop);
            }
        }
    }

    @Override
    public void commodityEditDetail(CommodityEditDetail editDetail) {

    }

    /**
     * Shows the operation's message. For each id in the returned comma list, it removes the loaded
     * rows with that goods_commonid, then resets the select-all icon and flag, since the remaining
     * rows are not all selected.
     */
    @Override
    public void batchOperationSuccess(int messageRes, String selectedIds) {
        toast(messageRes);
        // An empty id list leaves hasChanged and the rows as they are.
        if (!TextUtils.isEmpty(selectedIds)) {
            hasChanged = true;
            if (batchAdapter != null) {
                String[] split = selectedIds.split(",");
                List<CommodityManage.ListDataBean> data = batchAdapter.getData();
                if (data.size() > 0) {
                    for (String id : split) {
                        for (int i = 0; i < data.size(); i++) {
                            if (TextUtils.equals(id, data.get(i).getGoods_commonid())) {
                                batchAdapter.remove(i);
                            }
                        }
                    }
                }
            }
        }
        mIvBatchSelectAll.setImageResource(R.mipmap.commodity_batch_manage_un_select);
        allSelected = false;
    }

    /**
     * Sets RESULT_OK only after a batch operation succeeded with ids, so the calling screen can
     * tell the commodities changed; otherwise no result is set.
     */
    @Override
    public void finish() {
        if (hasChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * Runs after the first screen click has loaded categories. It builds the screen popup with one
     * tag flow for categories and one for the two fixed attributes, and shows the popup at the
     * end, so one click both loads and opens it.
     */
    @Override
    public void commodityClassifySuccess(List<CommodityClassify> data) {
        classifyList = data;
        View screen = View.inflate(this, R.layout.commodity_manage_screen_popup_layout, null);
        screenPopupWindow = new PopupWindow(screen, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TagFlowLayout classifyLayout = screen.findViewById(R.id.fl_commodity_manage_popup_classify);
        // Category tags copy their selected state into each bean's select flag; the reset and
        // confirm handlers read and clear those flags.
        classifyTagAdapter = new TagAdapter<CommodityClassify>(classifyList) {
            @Override
            public void onSelected(int position, View view) {
                TextView textView = (TextView) view;
                textView.setBackgroundResource(R.drawable.commodity_screen_orange_round);
                textView.setTextColor(Color.WHITE);
                classifyList.get(position).setSelect(true);

            }

            @Override
            public void unSelected(int position, View view) {
                TextView textView = (TextView) view;
                textView.setBackgroundResource(R.drawable.commodity_spec_gray_round);
                textView.setTextColor(Color.BLACK);
                classifyList.get(position).setSelect(false);
            }

            @Override
            public View getView(FlowLayout parent, int position, CommodityClassify bean) {
                TextView textView = (TextView) View.inflate(CommodityBatchManageActivity.this,
                        R.layout.commodity_detail_flow_item_layout, null);
                textView.setText(bean.getStc_name());
                return textView;
            }
        };
        classifyLayout.setAdapter(classifyTagAdapter);
        TagFlowLayout attrLayout = screen.findViewById(R.id.fl_commodity_manage_popup_attr);
        attrList = new ArrayList<>();
        attrList.add(new CommodityClassify(getString(R.string.commodity_add_shopkeeper_recommend)));
        attrList.add(new CommodityClassify(getString(R.string.commodity_add_commission_commodity)));
        // Attribute tags work the same way, with their selected state kept in the attrList beans.
        attrTagAdapter = new TagAdapter<CommodityClassify>(attrList) {
            @Override
            public void onSelected(int position, View view) {
                TextView textView = (TextView) view;
                textView.setBackgroundResource(R.drawable.commodity_screen_orange_round);
                textView.setTextColor(Color.WHITE);
                attrList.get(position).setSelect(true);

            }

            @Override
            public void unSelected(int position, View view) {
                TextView textView = (TextView) view;
                textView.setBackgroundResource(R.drawable.commodity_spec_gray_round);
                textView.setTextColor(Color.BLACK);
                attrList.get(position).setSelect(false);
            }

            @Override
            public View getView(FlowLayout parent, int position, CommodityClassify bean) {
                TextView textView = (TextView) View.inflate(CommodityBatchManageActivity.this,
                        R.layout.commodity_detail_flow_item_layout, null);
                textView.setText(bean.getStc_name());
                return textView;
            }
        };
        attrLayout.setAdapter(attrTagAdapter);
        // Reset clears every select flag and calls notifyDataChanged so the tags redraw
        // unselected. It does not reload; the filter fields change only on confirm.
        screen.findViewById(R.id.tv_commodity_manage_popup_reset).setOnClickListener(v -> {
            if (classifyList != null && classifyList.size() > 0) {
                for (CommodityClassify bean : classifyList) {
                    bean.setSelect(false);
                }
                classifyTagAdapter.notifyDataChanged();
            }
            for (CommodityClassify bean : attrList) {
                bean.setSelect(false);
            }
            attrTagAdapter.notifyDataChanged();
        });
        // Confirm closes the popup and builds classifyIds from the selected categories; for
        // example, selected stc_id values 3 and 7 give "3,7". It then sets the two flags from the
        // attribute tags, highlights the screen tab when any filter is active, and reloads page 1.
        screen.findViewById(R.id.tv_commodity_manage_popup_confirm).setOnClickListener(v -> {
            screenPopupWindow.dismiss();
            boolean selectAttr = false;
            StringBuilder arrayBuilder = new StringBuilder();
            if (classifyList != null && classifyList.size() > 0) {
                for (CommodityClassify classify : classifyList) {
                    if (classify.isSelect()) {
                        arrayBuilder.append(classify.getStc_id());
                        arrayBuilder.append(",");
                    }
                }
                // No selected category clears the category filter and returns the tab to its
                // normal style, though an attribute tag below may highlight it again.
                if (arrayBuilder.length() > 0) {
                    mTvBatchScreen.setTextColor(getResColor(R.color.commodity_manage_top_tab_text_color));
                    mIvBatchScreen.setImageResource(R.mipmap.commodity_manage_down_arrow_press);
                    classifyIds = arrayBuilder.substring(0, arrayBuilder.length() - 1);
                } else {
                    mTvBatchScreen.setTextColor(Color.BLACK);
                    mIvBatchScreen.setImageResource(R.mipmap.commodity_manage_down_arrow_normal);
                    classifyIds = null;
                }
            }

            // selectAttr remembers the recommend tag, so the commission branch resets the tab
            // style only when no attribute or category is chosen.
            if (attrList.get(0).isSelect()) {// 店铺推荐
                selectAttr = true;
                mTvBatchScreen.setTextColor(getResColor(R.color.commodity_manage_top_tab_text_color));
                mIvBatchScreen.setImageResource(R.mipmap.commodity_manage_down_arrow_press);
                recommendFlag = Constants.NUM_1;
            } else {
                recommendFlag = Constants.NUM_0;
            }
            if (attrList.get(1).isSelect()) {// 佣金商品
                mTvBatchScreen.setTextColor(getResColor(R.color.commodity_manage_top_tab_text_color));
                mIvBatchScreen.setImageResource(R.mipmap.commodity_manage_down_arrow_press);
                commissionFlag = Constants.NUM_1;
            } else {
                // arrayBuilder stays empty when classifyList is empty, so in that case only the
                // attribute tags decide the tab style.
                if (!selectAttr && arrayBuilder.length() == 0) {
                    mTvBatchScreen.setTextColor(Color.BLACK);
                    mIvBatchScreen.setImageResource(R.mipmap.commodity_manage_down_arrow_normal);
                }
                commissionFlag = Constants.NUM_0;
            }

            mSrlBatchManage.autoRefresh();
        });
        // Focusable plus outside-touchable let a tap outside the popup close it.
        screenPopupWindow.setFocusable(true);
        screenPopupWindow.setOutsideTouchable(true);
        screenPopupWindow.showAsDropDown(mLlBatchManageTop);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog created during the session and drops the reference to it.
        super.onDestroy();
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        if (groundDialog != null) {
            groundDialog.dismiss();
            groundDialog = null;
        }
        if (underCarriageDialog != null) {
            underCarriageDialog.dismiss();
            underCarriageDialog = null;
        }
    }

    /**
     * Binds each commodity row from its bean. The tick icon follows isSelect, so changing the
     * flags and calling notifyDataSetChanged is enough to update the ticks.
     */
    private class BatchManageAdapter extends BaseQuickAdapter<CommodityManage.ListDataBean, BaseViewHolder> {


        public BatchManageAdapter(@Nullable List<CommodityManage.ListDataBean> data) {
            super(R.layout.commodity_batch_manage_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityManage.ListDataBean item) {
            if (item.isSelect()) {
                helper.setImageResource(R.id.iv_commodity_batch_manage_item_select,
                        R.mipmap.commodity_batch_manage_select);
            } else {
                helper.setImageResource(R.id.iv_commodity_batch_manage_item_select,
                        R.mipmap.commodity_batch_manage_un_select);
            }
            // Loads the thumbnail with GlideUtils and shows the name, sales count, collection
            // count and price; the price gets a fixed prefix.
            GlideUtils.load(mContext, item.getThumb(),
                    helper.getView(R.id.iv_commodity_batch_manage_item_img));
            helper.setText(R.id.tv_commodity_batch_manage_item_name, item.getGoods_name());
            helper.setText(R.id.tv_commodity_batch_manage_item_sale_count,
                    String.valueOf(item.getG_salenum()));
            helper.setText(R.id.tv_commodity_batch_manage_item_collection,
                    String.valueOf(item.getG_collect()));
            helper.setText(R.id.tv_commodity_batch_manage_item_sale_price,
                    "\u00a5" + item.getGoods_price());
        }
    }
}
