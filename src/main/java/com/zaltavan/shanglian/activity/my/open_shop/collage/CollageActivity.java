/*
 * Shows the shop's group buys in a paged, pull-to-refresh list and lets the owner filter, open or
 * delete them. initData builds the filter names, wires the listeners and asks for page 1. The
 * presenter answers through success, which fills or extends the adapter and moves pageIndex, and
 * through collageDeleteSuccess, which drops the deleted row. groupType and pageIndex are the
 * request state shared by refresh, load more and the filter picker, and a refresh or a change of
 * filter restarts at page 1. The adapter is created on the first answer and reused after that.
 */
package com.zaltavan.shanglian.activity.my.open_shop.collage;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.collage.CollageList;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.collage.CollageListPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.collage.CollageListView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.PickerUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 拼团管理: the shop's group buys, filtered by the subtitle (all, running, succeeded). A row opens
 * its orders; a group without orders can be deleted.
 */
public class CollageActivity extends BaseActivity<CollageListPresenter> implements CollageListView {

    /** group_type values of Store/group_list, in the order of the filter picker. */
    private static final int[] GROUP_TYPES = {0, 1, 2};
    /** Rows scrolled past before the "top" button shows. */
    private static final int TOP_THRESHOLD = 5;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.rv_collage)
    RecyclerView mRvCollage;
    @BindView(R.id.srl_collage)
    SmartRefreshLayout mSrlCollage;
    @BindView(R.id.ll_collage_list_container)
    RelativeLayout mLlCollageListContainer;
    @BindView(R.id.ll_collage_activity_container)
    LinearLayout mLlCollageActivityContainer;
    @BindView(R.id.tv_collage_list_empty)
    TextView mTvCollageListEmpty;

    private View topView;
    private CollageAdapter adapter;
    private OptionPicker typePicker;
    private ShopDecorationDeleteDialogFragment deleteDialog;
    private List<String> typeNames;
    private int groupType = GROUP_TYPES[0];
    /**
     * Next page to request; it moves on only after a non-empty page.
     */
    private int pageIndex = 1;
    private int totalPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collage_manage;
    }

    @Override
    protected CollageListPresenter createPresenter() {
        return new CollageListPresenter(this);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.collage_title);
        // Shows the first filter name, matching groupType's start value GROUP_TYPES[0]. typeNames
        // is filled only in initData, so this needs initData to have run first.
        mTvSubTitle.setText(typeNames.get(0));
    }

    @Override
    protected void initData() {
        typeNames = Arrays.asList(getString(R.string.collage_type_all), getString(R.string.collage_type_ing),
                getString(R.string.collage_type_success));
        topView = findViewById(R.id.top);
        setListeners();
        requestPage(1);
    }

    private void requestPage(int index) {
        // Setting pageIndex before the call lets a refresh reset paging: after page 1 comes back,
        // success raises it to 2.
        pageIndex = index;
        isNetWorkConnected(() -> mPresenter.collageList(mToken, groupType, index));
    }

    private void setListeners() {
        mSrlCollage.setOnRefreshListener(refreshLayout -> requestPage(1));
        mSrlCollage.setOnLoadMoreListener(refreshLayout -> {
            // Example: with totalPage 3 and pages 1 and 2 loaded, pageIndex is 3 and page 3 is
            // requested. Once it arrives pageIndex is 4, and the next pull ends with no more data.
            if (pageIndex <= totalPage) {
                requestPage(pageIndex);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_collage_no_more);
            }
        });
        // The "top" button shows once the list has scrolled past a few rows.
        mRvCollage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    // Works only with a LinearLayoutManager. Example: with TOP_THRESHOLD 5, a
                    // first visible row of 5 shows the button and a first visible row of 4 hides
                    // it.
                    topView.setVisibility(first >= TOP_THRESHOLD ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void success(CollageList collageList) {
        // A null response counts as an empty page with zero pages, which turns load more off and,
        // on a refresh, clears the rows.
        List<CollageList.ListDataBean> list = collageList == null ? null : collageList.getList_data();
        totalPage = collageList == null ? 0 : collageList.getTotal_page();
        // With a single page there is nothing more to load, so the pull-up gesture is disabled.
        mSrlCollage.setEnableLoadMore(totalPage > 1);
        // The layout's state tells whether this answer is for a load-more pull or for a refresh or
        // first load; only a load-more answer appends to the rows.
        boolean loadingMore = mSrlCollage.getState() == RefreshState.Loading;
        if (list == null || list.isEmpty()) {
            // An empty first page clears the rows; an empty later page keeps them.
            if (!loadingMore) {
                showRows(new ArrayList<>());
            }
            finishRefresh(mSrlCollage);
        } else {
            if (adapter != null && loadingMore) {
                adapter.addData(list);
            } else {
                showRows(list);
            }
            pageIndex++;
            finishRefresh(mSrlCollage);
        }
        // The empty text shows when no adapter exists yet or its rows are empty, so it reflects
        // the rows after either branch above.
        mTvCollageListEmpty.setVisibility(adapter == null || adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showRows(List<CollageList.ListDataBean> list) {
        if (adapter == null) {
            // The first list builds the adapter, its 10 dp spacing and the row click. Later lists
            // only replace the data, so the click listener is set once.
            adapter = new CollageAdapter(list);
            RecyclerViewUtils.init(mRvCollage, adapter, new LinearLayoutManager(this),
                    new SpaceItemDecoration(0, DensityUtils.dip2px(10)));
            adapter.setOnItemClickListener((a, view, position) -> {
                Intent intent = new Intent(this, CollageOrderActivity.class);
                // The row is read from the adapter at tap time, so after appends or removals the
                // id matches the row that was tapped.
                intent.putExtra("collage_id", adapter.getData().get(position).getGroup_id());
                startActivity(intent);
            });
        } else {
            adapter.replaceData(list);
        }
    }

    @Override
    public void collageDeleteSuccess(Integer position) {
        toast(R.string.toast_collage_delete_success);
        // The position was taken when delete was tapped. The range check skips the removal if the
        // rows have since shrunk below that index.
        if (adapter != null && position != null && position >= 0 && position < adapter.getData().size()) {
            adapter.remove(position);
        }
        mTvCollageListEmpty.setVisibility(adapter == null || adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void confirmDelete(int position, String groupId) {
        if (deleteDialog == null) {
            deleteDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.collage_delete_dialog_title),
                    getString(R.string.collage_delete_dialog_content));
        }
        // The single dialog is reused, so its confirm listener is set again on each call. This
        // makes it carry this row's position and group id rather than those of an earlier row.
        deleteDialog.setOnDialogConfirmListener(() -> isNetWorkConnected(() -> mPresenter.collageDelete(position, mToken, groupId)));
        deleteDialog.show(getSupportFragmentManager(), "CollageDeleteDialog");
    }

    private void showTypePicker() {
        if (typePicker == null) {
            // Built once from typeNames, whose order matches GROUP_TYPES.
            typePicker = new OptionPicker(this, typeNames);
            PickerUtils.setTextColor(typePicker);
            typePicker.setTitleText(getString(R.string.collage_type_picker_title));
            typePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    mTvSubTitle.setText(item);
                    // The picker index maps straight to group_type; for example, index 2
                    // (succeeded) sends 2. The list then restarts at page 1 for the new filter.
                    groupType = GROUP_TYPES[index];
                    requestPage(1);
                }
            });
        }
        typePicker.show();
    }

    @OnClick({R.id.tv_sub_title, R.id.iv_back, R.id.top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sub_title:
                showTypePicker();
                break;
            case R.id.top:
                mRvCollage.scrollToPosition(0);
                // Hidden at once rather than waiting for the next scroll callback.
                topView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isAdded check keeps dismiss from running on a dialog that was never shown or is
        // already closed.
        if (deleteDialog != null && deleteDialog.isAdded()) {
            deleteDialog.dismiss();
        }
        deleteDialog = null;
    }

    private class CollageAdapter extends BaseQuickAdapter<CollageList.ListDataBean, BaseViewHolder> {
        CollageAdapter(@Nullable List<CollageList.ListDataBean> data) {
            super(R.layout.collage_manage_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollageList.ListDataBean item) {
            ImageView image = helper.getView(R.id.iv_collage_manage_item_img);
            GlideUtils.load(CollageActivity.this, item.getGoods_image_url(), image);
            helper.setText(R.id.tv_collage_manage_item_name, item.getGoods_name());
            // Example: group_number 3 and group_price 9.9 give "3", then the number label, two
            // spaces, and "¥9.9".
            helper.setText(R.id.tv_collage_manage_item_price, item.getGroup_number() + getString(R.string.collage_item_number)
                    + "  ¥" + item.getGroup_price());
            helper.setText(R.id.tv_collage_manage_item_commission, getString(R.string.collage_item_commission) + "¥" + item.getGroup_commissions());
            helper.setText(R.id.tv_collage_manage_item_originator, getString(R.string.collage_item_originator) + textOf(item.getOriginator()));
            helper.setText(R.id.tv_collage_manage_item_end_time, getString(R.string.collage_item_end_time) + textOf(item.getEnd_time()));
            helper.setText(R.id.tv_collage_manage_item_state, textOf(item.getState()));
            // can_delete 1: the group has no orders yet.
            boolean canDelete = item.getCan_delete() == 1;
            // The delete view is visible only for deletable groups, and only those rows get its
            // click listener.
            helper.setGone(R.id.tv_collage_manage_item_delete, canDelete);
            if (canDelete) {
                helper.setOnClickListener(R.id.tv_collage_manage_item_delete,
                        v -> confirmDelete(helper.getAdapterPosition(), item.getGroup_id()));
            }
        }
    }

    private static String textOf(String s) {
        // Null becomes "", so string concatenation never prints "null" in a row.
        return s == null ? "" : s;
    }
}
