package com.zaltavan.shanglian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.connection.ConnectionActivity;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.fragment.main.BusinessFragment;
import com.zaltavan.shanglian.fragment.main.CampFragment;
import com.zaltavan.shanglian.fragment.main.MessageFragment;
import com.zaltavan.shanglian.fragment.main.MyFragment;
import com.zaltavan.shanglian.widget.DragPointView;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the bottom bar switches between the tab fragments, which stay added and are shown
 * or hidden; the connection tab opens ConnectionActivity. There is no presenter.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.iv_main_bottom_business)
    ImageView mIvMainBottomBusiness;
    @BindView(R.id.tv_main_bottom_business)
    TextView mTvMainBottomBusiness;
    @BindView(R.id.iv_main_bottom_connection)
    ImageView mIvMainBottomConnection;
    @BindView(R.id.tv_main_bottom_connection)
    TextView mTvMainBottomConnection;
    @BindView(R.id.iv_main_bottom_publish)
    ImageView mIvMainBottomPublish;
    @BindView(R.id.tv_main_bottom_publish)
    TextView mTvMainBottomPublish;
    @BindView(R.id.iv_main_bottom_message)
    ImageView mIvMainBottomMessage;
    @BindView(R.id.tv_main_bottom_message)
    TextView mTvMainBottomMessage;
    @BindView(R.id.iv_main_bottom_my)
    ImageView mIvMainBottomMy;
    @BindView(R.id.tv_main_bottom_my)
    TextView mTvMainBottomMy;
    @BindView(R.id.dpv_main_bottom_message_point)
    DragPointView mDpvMainBottomMessagePoint;
    @BindView(R.id.main_nav)
    LinearLayout mainNav;
    @BindView(R.id.main_nav_line)
    View mainNavLine;

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();
    private int currentTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
        fragments.add(new BusinessFragment());
        fragments.add(new CampFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MyFragment());
        icons.add(mIvMainBottomBusiness);
        icons.add(mIvMainBottomPublish);
        icons.add(mIvMainBottomMessage);
        icons.add(mIvMainBottomMy);
        texts.add(mTvMainBottomBusiness);
        texts.add(mTvMainBottomPublish);
        texts.add(mTvMainBottomMessage);
        texts.add(mTvMainBottomMy);
        showTab(0);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_main_bottom_business:
                showTab(0);
                break;
            case R.id.ll_main_bottom_connection:
                startActivity(ConnectionActivity.class);
                break;
            case R.id.ll_main_bottom_publish:
                showTab(1);
                break;
            case R.id.ll_main_bottom_about:
                showTab(2);
                break;
            case R.id.ll_main_bottom_my:
                showTab(3);
                break;
        }
    }

    /**
     * Adds the tab's fragment on first use, hides the others and marks the tab selected. The
     * visibility hint starts the fragment's lazy loading.
     */
    public void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            boolean selected = i == index;
            if (selected && !fragment.isAdded()) {
                transaction.add(R.id.fl_main_content, fragment);
            }
            if (fragment.isAdded() || selected) {
                if (selected) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
            fragment.setUserVisibleHint(selected);
            icons.get(i).setSelected(selected);
            texts.get(i).setSelected(selected);
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
    }
}
