/*
 * Shows a paged, pull-to-refresh list of points records loaded through IntegralPresenter, and
 * subclasses choose the record type. Each onResume asks the subclass for its list and sets the
 * refresh and load-more listeners again; the listeners repeat the request with the last type and
 * the stored page. Responses arrive in success, which passes the points total to the hosting
 * MyIntegralActivity and keeps the points money value. It then appends rows, replaces them, or
 * hands the empty case to the subclass's empty().
 */
package com.zaltavan.shanglian.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.my.MyIntegralActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.Integral;
import com.zaltavan.shanglian.mvp.presenter.activity.my.IntegralPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.IntegralView;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

/**
 * Must be hosted by MyIntegralActivity, because success casts the activity to that type.
 */
public abstract class IntegralBaseFragment extends BaseFragment<IntegralPresenter> implements IntegralView {
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRvRecyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;

    private MyIntegralAdapter integralAdapter;

    /**
     * Next page to load; refresh sets it back to 1, and each non-empty response adds one.
     */
    private int page = 1;

    private int totalPage;

    /**
     * Last requested type, null until getIntegralList(Integer, Integer) is first called; the
     * listeners replay it.
     */
    private Integer integralType;

    /**
     * Points money value from the latest non-null response, overwritten each time one arrives.
     */
    public float mIntegralMoney;

    @Override
    protected IntegralPresenter createPresenter() {
        return new IntegralPresenter(this);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.recycler_view_with_refresh_layout, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading here rather than in initData repeats the request and the listener setup each
        // time the fragment resumes.
        getIntegralList();
        bindListeners();

    }

    protected abstract void getIntegralList();

    protected abstract void empty();

    private void bindListeners() {
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            getIntegralList(integralType, 1);
            // The page counter is reset after the request is sent, and success then moves it to 2.
            page = 1;
        });

        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Example: total_page 2 gives page 2 after the first response and 3 after the second,
            // so the next load-more stops with a toast.
            if (page <= totalPage) {
                getIntegralList(integralType, page);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_integral_no_more);
            }
        });
    }

    @Override
    public void success(Integral data) {
        if (data != null) {
            totalPage = data.getTotal_page();
            // The total points text goes to the host activity on every non-null response, before
            // the list is examined.
            String totalIntegral = data.getPoints();
            mIntegralMoney = data.getPoints_money();
            ((MyIntegralActivity) getActivity()).setTotalIntegral(totalIntegral);
            if (totalPage <= 1) {
                mSrlRefresh.setEnableLoadMore(false);
            }
            List<Integral.ListDataBean> list_data = data.getList_data();
            if (list_data != null && list_data.size() > 0) {
                showIntegrals(list_data);
                page++;
            } else {
                // The subclass draws its own empty state; load-more is then switched off, and the
                // header is finished if a pull-down refresh is running.
                empty();
                mSrlRefresh.setEnableLoadMore(false);
                if (mSrlRefresh.getState().isHeader) {
                    mSrlRefresh.finishRefresh();
                }
            }
        } else {
            empty();
            mSrlRefresh.setEnableLoadMore(false);
            if (mSrlRefresh.getState().isHeader) {
                mSrlRefresh.finishRefresh();
            }
        }
    }

    protected void getIntegralList(Integer type, Integer page) {
        // Only the type is remembered here; the page argument is sent as given, and the page field
        // is changed by the listeners and by success.
        integralType = type;
        isNetWorkConnected(() -> {
            mPresenter.integral(mToken, type, page);
        });
    }


    private void showIntegrals(List<Integral.ListDataBean> data) {
        if (integralAdapter == null) {
            integralAdapter = new MyIntegralAdapter(data);
            RecyclerViewUtils.init(mRvRecyclerView, integralAdapter, new LinearLayoutManager(getActivity()));
        } else {
            // A Loading state means this is a load-more response, so rows are appended; otherwise
            // they replace the list.
            if (mSrlRefresh.getState() == RefreshState.Loading) {
                integralAdapter.addData(data);
            } else {
                integralAdapter.replaceData(data);
            }
        }

        finishRefresh(mSrlRefresh);
    }

    /**
     * Lets the host start a reload of page 1 through the refresh listener.
     */
    public void autoRefresh() {
        mSrlRefresh.autoRefresh();
    }

    public class MyIntegralAdapter extends BaseQuickAdapter<Integral.ListDataBean, BaseViewHolder> {
        public MyIntegralAdapter(@Nullable List<Integral.ListDataBean> data) {
            super(R.layout.my_integral_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integral.ListDataBean item) {
            helper.setText(R.id.tv_my_integral_item_project, item.getPl_desc()); // 项目
            helper.setText(R.id.tv_my_integral_item_date, item.getPl_addtime()); // 日期
            helper.setText(R.id.tv_my_integral_item_detail, item.getPl_points()); // 详情
        }
    }
}
