/*
 * Shows the user's after-sale refunds in a paged list that supports pull-to-refresh and load-more.
 * initData installs the refresh listeners and requests page 1 through the presenter, which calls
 * success with each page. success records the page count, turns off load-more on the last or an
 * empty page, and passes rows to showRefunds. showRefunds creates the adapter on the first result,
 * appends during load-more, and replaces the data otherwise. A row whose return type is "2" shows
 * a write button that opens OrderBack2Activity for a result; RESULT_OK marks that row as type "0"
 * and redraws it.
 */
package com.zaltavan.shanglian.activity.my;

import android.content.Intent;
import android.text.TextUtils;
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
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.MyRefund;
import com.zaltavan.shanglian.mvp.presenter.activity.my.MyRefundPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.MyRefundView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @describe:我的售后
 */
public class MyRefundActivity extends BaseActivity<MyRefundPresenter> implements MyRefundView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_my_refund)
    RecyclerView mRvMyRefund;
    @BindView(R.id.srl_my_refund)
    SmartRefreshLayout mSrlMyRefund;

    private RefundListAdapter adapter;
    /**
     * The next page to ask for. It starts at 1, requestPage overwrites it, and success increments
     * it after each non-empty page, so after page 1 arrives it is 2.
     */
    private int pageIndex = 1;
    /**
     * The page count from the latest response; it stays 0 until the first success.
     */
    private int totalPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_refund;
    }

    @Override
    protected void initData() {
        setRefreshListeners();
        requestPage(pageIndex);
        // convert formats every row's date with this, so it must be non-null before any row binds.
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
    }

    private void requestPage(int index) {
        pageIndex = index;
        // The presenter call is handed to isNetWorkConnected as a callback rather than made
        // directly.
        isNetWorkConnected(() -> mPresenter.refundList(mToken, index));
    }

    private void showRefunds(List<MyRefund.RefundListBean> list) {

        // On the first result the adapter is created together with the list setup, a vertical
        // layout and a 10dp item spacing.
        if (adapter == null) {
            adapter = new RefundListAdapter(list);
            RecyclerViewUtils.init(mRvMyRefund, adapter, new LinearLayoutManager(this),
                    new SpaceItemDecoration(0, DensityUtils.dip2px(10)));
        } else if (mSrlMyRefund.getState() == RefreshState.Loading) {
            adapter.addData(list);
        } else {
            adapter.replaceData(list);
        }
        finishRefresh(mSrlMyRefund);
    }

    private void setRefreshListeners() {
        mSrlMyRefund.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh always restarts at page 1; the layout is not in the Loading state
            // then, so showRefunds replaces the data.
            requestPage(1);
        });
        mSrlMyRefund.setOnLoadMoreListener(refreshLayout -> {
            // With totalPage 3, the pages 1, 2 and 3 leave pageIndex at 4, so the next load-more
            // ends with the no-more-data footer and a toast.
            if (pageIndex <= totalPage) {
                requestPage(pageIndex);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_my_refund_no_more);
            }
        });
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.my_refund_title);
    }

    @Override
    protected MyRefundPresenter createPresenter() {
        return new MyRefundPresenter(this);
    }

    @Override
    public void success(MyRefund myRefund) {
        if (myRefund != null) {
            totalPage = myRefund.getTotal_page();
            // A single page or fewer means there is nothing further to load.
            if (totalPage <= 1) {
                mSrlMyRefund.setEnableLoadMore(false);
            }
            List<MyRefund.RefundListBean> list = myRefund.getRefund_list();
            // An empty page shows a toast, turns off load-more, and ends a pull-to-refresh that is
            // in progress; pageIndex is not advanced.
            if (list == null || list.size() <= 0) {
                toast(R.string.toast_my_refund_empty);
                mSrlMyRefund.setEnableLoadMore(false);
                if (mSrlMyRefund.getState().isHeader) {
                    mSrlMyRefund.finishRefresh();
                }
            } else {
                showRefunds(list);
                // The page counter advances only after rows were shown.
                pageIndex++;
            }
        }
    }

    private SimpleDateFormat dateFormat;
    /**
     * Adapter position of the row whose write button was tapped last; onActivityResult uses it.
     */
    private int clickedPosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the launch in convert. Setting the type to "0" makes convert hide
        // the write button on redraw, because only type "2" shows it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            adapter.getData().get(clickedPosition).setRefund_return_type("0");
            adapter.notifyDataSetChanged();
        }
    }

    private class RefundListAdapter extends BaseQuickAdapter<MyRefund.RefundListBean, BaseViewHolder> {
        public RefundListAdapter(@Nullable List<MyRefund.RefundListBean> data) {
            super(R.layout.my_refund_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyRefund.RefundListBean item) {
            helper.setText(R.id.tv_my_refund_item_name, item.getStore_name());
            helper.setText(R.id.tv_my_refund_item_money, getString(R.string.my_refund_money) + " " + item.getRefund_amount());
            // add_time is parsed as seconds and multiplied to milliseconds, so "90" becomes 90000.
            // A null or non-numeric value throws NumberFormatException.
            helper.setText(R.id.tv_my_refund_item_date, getString(R.string.my_refund_date) + " " + dateFormat.format(new Date(Long.parseLong(item.getAdd_time()) * 1000)));
            helper.setText(R.id.tv_my_refund_item_refund_no, getString(R.string.my_refund_refund_no) + " " + item.getRefund_sn());
            helper.setText(R.id.tv_my_refund_item_order_no, getString(R.string.my_refund_order_no) + " " + item.getOrder_sn());
            // Seller states "1", "2" and "3" choose the label; any other value leaves the view's
            // existing text untouched.
            if (TextUtils.equals(item.getSeller_state(), "1"))
                helper.setText(R.id.tv_my_refund_item_state, getString(R.string.my_refund_state_ing));
            else if (TextUtils.equals(item.getSeller_state(), "2"))
                helper.setText(R.id.tv_my_refund_item_state, getString(R.string.my_refund_state_agree));
            else if (TextUtils.equals(item.getSeller_state(), "3"))
                helper.setText(R.id.tv_my_refund_item_state, getString(R.string.my_refund_state_disagree));
            String seller_message = item.getSeller_message();
            if (TextUtils.isEmpty(seller_message)) {
                // With BaseQuickAdapter's setGone, the flag means visible, so false collapses the
                // message view and true shows it.
                helper.setGone(R.id.tv_my_refund_item_message, false);
            } else {
                helper.setGone(R.id.tv_my_refund_item_message, true);
                helper.setText(R.id.tv_my_refund_item_message, getString(R.string.my_refund_message) + " " + seller_message);
            }
            if (TextUtils.equals("2", item.getRefund_return_type())) {
                helper.setVisible(R.id.tv_my_refund_item_write, true);
                helper.setOnClickListener(R.id.tv_my_refund_item_write, v -> {
                    // The position is read when the button is clicked, not when the row is bound,
                    // so it reflects the current list.
                    clickedPosition = helper.getAdapterPosition();
                    Intent intent = new Intent(MyRefundActivity.this, OrderBack2Activity.class);
                    // The refund id is sent under the key "order_id".
                    intent.putExtra("order_id", item.getRefund_id());
                    startActivityForResult(intent, 1);
                });
            } else {
                helper.setGone(R.id.tv_my_refund_item_write, false);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
