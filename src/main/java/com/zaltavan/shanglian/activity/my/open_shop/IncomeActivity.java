/*
 * Shows the shop's income figures. initData asks the presenter for them when the network is
 * available, and success writes the five returned values into the text views. The right-hand title
 * text opens BillActivity.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.Income;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.IncomePresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.IncomeView;

/**
 * 收入界面
 */
public class IncomeActivity extends BaseActivity<IncomePresenter> implements IncomeView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tv_income_today_income)
    TextView mTvIncomeTodayIncome;
    @BindView(R.id.tv_income_month)
    TextView mTvIncomeMonth;
    @BindView(R.id.tv_income_total)
    TextView mTvIncomeTotal;
    @BindView(R.id.tv_income_wait_conform)
    TextView mTvIncomeWaitConform;
    @BindView(R.id.tv_income_can_withdraw)
    TextView mTvIncomeCanWithdraw;

    /**
     * Last balance value received in success.
     */
    private String balance;

    @Override
    protected void initData() {
        // The request is sent only if isNetWorkConnected runs the callback; otherwise the figures
        // are not filled.
        isNetWorkConnected(() -> mPresenter.income(token));
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.income_title);
        mTvRightText.setText(R.string.income_top_right_text);
    }

    @OnClick({R.id.iv_back, R.id.tv_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_text:
                startActivity(BillActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected IncomePresenter createPresenter() {
        return new IncomePresenter(this);
    }

    @Override
    public void success(Income data) {
        if (data != null) {
            mTvIncomeTodayIncome.setText(String.valueOf(data.getToday_income()));
            mTvIncomeMonth.setText(String.valueOf(data.getWeek_income()));
            mTvIncomeTotal.setText(String.valueOf(data.getAll_income()));
            mTvIncomeWaitConform.setText(String.valueOf(data.getViryfied_income()));
            mTvIncomeCanWithdraw.setText(balance = data.getBalance());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }
}
