/*
 * Points screen that hosts IntegralEarnFragment in fl_integral and shows a total that other code
 * pushes in through setTotalIntegral. It opens the points rules in WebActivity and the recharge
 * screen for a result. A recharge result or a WeChat pay broadcast refreshes the fragment and
 * marks the points as changed, so finish() reports RESULT_OK to the caller. The broadcast receiver
 * added in initData is removed under the same action name in onDestroy.
 */
package com.zaltavan.shanglian.activity.my;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.WebActivity;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.fragment.integral.IntegralEarnFragment;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;

/**
 * Des: 我-->我的积分
 */

public class MyIntegralActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_my_integral_integral)
    TextView mTvMyIntegralIntegral;

    private FragmentManager fragmentManager;
    private IntegralEarnFragment earnFragment;

    /**
     * Set once any refresh is triggered; read only by finish().
     */
    private boolean integralChanged;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.my_integral_title);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Registered under the action name that onDestroy removes, so each creation of this screen
        // adds and later drops its own receiver.
        BroadcastManager.getInstance(this).addAction("WE_CHAT_PAY_SUCCESS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The guard skips the refresh and the changed flag if the fragment is not yet
                // assigned.
                if(earnFragment != null) {
                    earnFragment.autoRefresh();
                    integralChanged = true;
                }
            }
        });

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // After the activity is recreated, the restored fragment is reused instead of adding a
        // second one to the same container.
        if (fragmentManager.findFragmentById(R.id.fl_integral) instanceof IntegralEarnFragment) {
            earnFragment = (IntegralEarnFragment) fragmentManager.findFragmentById(R.id.fl_integral);
        } else {
            earnFragment = new IntegralEarnFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.fl_integral, earnFragment)
                    .commitAllowingStateLoss();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_my_integral_rule, R.id.tv_my_integral_rule, R.id.tv_my_integral_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_my_integral_rule://积分规则 打开web
            case R.id.tv_my_integral_rule:
                openRuleWeb();
                break;
            case R.id.tv_my_integral_recharge://积分充值
                Intent intent = new Intent(MyIntegralActivity.this, RechargeActivity.class);
                // The recharge screen receives the amount held by the fragment, plus the title as
                // a string resource id sent as an int extra.
                float showMoney = earnFragment.mIntegralMoney;
                intent.putExtra("recharge_title", R.string.my_integral_title);
                intent.putExtra("recharge_money", showMoney);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Only displays the text it is given; this activity never computes the total itself.
     */
    public void setTotalIntegral(String integral){
        mTvMyIntegralIntegral.setText(integral);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the recharge screen. Only RESULT_OK triggers the refresh.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if(earnFragment != null) {
                earnFragment.autoRefresh();
                integralChanged = true;
            }
        }
    }

    private void openRuleWeb() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("rule_flag", "integral_rule");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(this).destroy("WE_CHAT_PAY_SUCCESS");
    }

    @Override
    public void finish() {
        if(integralChanged) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }
}
