/*
 * Shows where an order's parcel is. On start it reads the order id from the intent and asks the
 * presenter for its logistics, and the presenter answers through success. success fills the
 * carrier and waybill lines. It then either builds a list of tracking steps or shows the empty
 * text in its place. Back simply closes the screen.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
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
import com.zaltavan.shanglian.mvp.model.activity.my.Logistics;
import com.zaltavan.shanglian.mvp.presenter.activity.my.LogisticsPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.LogisticsView;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

/**
 * 查看物流: carrier, waybill number and the tracking steps of the order sent as
 * "order_logistics_id".
 */
public class LogisticsActivity extends BaseActivity<LogisticsPresenter> implements LogisticsView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_logistics_company)
    TextView mTvLogisticsCompany;
    @BindView(R.id.tv_logistics_number)
    TextView mTvLogisticsNumber;
    @BindView(R.id.rv_logistics)
    RecyclerView mRvLogistics;
    @BindView(R.id.tv_logistics_empty)
    TextView mTvLogisticsEmpty;

    /**
     * Read once in initData and handed to the presenter as is; it is null if the caller sent no
     * "order_logistics_id".
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected LogisticsPresenter createPresenter() {
        return new LogisticsPresenter(this);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.logistics_title);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("order_logistics_id");
        // The presenter call is wrapped in isNetWorkConnected, which decides whether it runs; the
        // reply comes back through success.
        isNetWorkConnected(() -> mPresenter.logistics(mToken, orderId));
    }

    @Override
    public void success(Logistics logistics) {
        // With no reply body only the empty text is made visible; the carrier and waybill lines
        // keep whatever the layout gives them.
        if (logistics == null) {
            mTvLogisticsEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // textOf keeps a missing value from printing as text: the label plus null would end in
        // "null", while the label plus textOf(null) is just the label.
        mTvLogisticsCompany.setText(getString(R.string.logistics_company) + textOf(logistics.getExpress_name()));
        mTvLogisticsNumber.setText(getString(R.string.logistics_number) + textOf(logistics.getShipping_code()));
        List<Logistics.DeliverInfoBean> steps = logistics.getDeliver_info();
        // No steps yet: the empty text stands in for the list.
        if (steps == null || steps.isEmpty()) {
            mTvLogisticsEmpty.setVisibility(View.VISIBLE);
            mRvLogistics.setVisibility(View.GONE);
        } else {
            mTvLogisticsEmpty.setVisibility(View.GONE);
            mRvLogistics.setVisibility(View.VISIBLE);
            // A fresh StepAdapter is built from this reply's steps on every success that has
            // steps.
            RecyclerViewUtils.init(mRvLogistics, new StepAdapter(steps), new LinearLayoutManager(this));
        }
    }

    /**
     * Maps null to the empty string and returns any other value unchanged.
     */
    private static String textOf(String s) {
        return s == null ? "" : s;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * One tracking step, newest first as the server sends them.
     */
    private static class StepAdapter extends BaseQuickAdapter<Logistics.DeliverInfoBean, BaseViewHolder> {
        StepAdapter(@Nullable List<Logistics.DeliverInfoBean> data) {
            // Each step uses logistics_item_layout; convert sets time and context as given,
            // without the null guard of textOf.
            super(R.layout.logistics_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Logistics.DeliverInfoBean item) {
            helper.setText(R.id.tv_logistics_item_time, item.getTime());
            helper.setText(R.id.tv_logistics_item_context, item.getContext());
        }
    }
}
