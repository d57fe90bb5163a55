/*
 * Hosts four post lists as ViewPager pages under a MagicIndicator tab strip, with no presenter of
 * its own. initData calls initPages, which builds the fragments and their titles in matching order
 * and chooses the starting page from the "publish_flag" extra. It also passes the
 * "business_article_id" extra to the fragment on that page. Clicks either open the user's own
 * posts, or open the posting screen with request code 9. When the posting screen returns
 * successfully, the page it names is selected and refreshed.
 */
package com.zaltavan.shanglian.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.user.FaTieActivity;
import com.zaltavan.shanglian.activity.user.MyTieActivity;
import com.zaltavan.shanglian.adapter.viewpager.TopLineViewPagerAdapter;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.base.TopLineBaseFragment;
import com.zaltavan.shanglian.fragment.top_line.ProvideFragment;
import com.zaltavan.shanglian.fragment.top_line.DemandFragment;
import com.zaltavan.shanglian.fragment.top_line.TaskFragment;
import com.zaltavan.shanglian.fragment.top_line.TopLineFragment;
import com.zaltavan.shanglian.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TopLineActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.vp_top_line)
    ViewPager mVpTopLine;
    @BindView(R.id.mi_top_line_magic_indicator)
    MagicIndicator mMiTopLineMagicIndicator;
    /**
     * fragments and titles are parallel lists: index i holds a page and its tab label, and
     * ViewPager positions are these same indexes.
     */
    List<TopLineBaseFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    private void initPages() {
        // Clearing first keeps both lists at exactly four entries if initPages runs again.
        fragments.clear();
        fragments.add(new TopLineFragment());
        fragments.add(new DemandFragment());
        fragments.add(new ProvideFragment());
        fragments.add(new TaskFragment());
        titles.clear();
        titles.add(getString(R.string.top_line_title));
        titles.add(getString(R.string.top_line_demand));
        titles.add(getString(R.string.top_line_provide));
        titles.add(getString(R.string.top_line_task));
        TabUtils.initTab(this, mVpTopLine, mMiTopLineMagicIndicator, titles);
        TopLineViewPagerAdapter adapter = new TopLineViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mVpTopLine.setAdapter(adapter);
        String publishFlag = getIntent().getStringExtra("publish_flag");
        String articleId = getIntent().getStringExtra("business_article_id");
        // Example: publish_flag "publish_provide" selects position 2, the ProvideFragment; a
        // missing extra is null, matches none of the four strings and falls through to position 0.
        if (TextUtils.equals(publishFlag, "publish_top_line")) {
            mVpTopLine.setCurrentItem(0);
        } else if (TextUtils.equals(publishFlag, "publish_demand")) {
            mVpTopLine.setCurrentItem(1);
        } else if (TextUtils.equals(publishFlag, "publish_provide")) {
            mVpTopLine.setCurrentItem(2);
        } else if (TextUtils.equals(publishFlag, "publish_task")) {
            mVpTopLine.setCurrentItem(3);
        } else {
            mVpTopLine.setCurrentItem(0);
        }
        // Only the fragment on the selected page receives the article id; the other three get none
        // here.
        fragments.get(mVpTopLine.getCurrentItem()).setArticleId(articleId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_line;
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.top_line_title);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen only hosts fragments and handles navigation clicks.
        return null;
    }

    @Override
    protected void initData() {
        initPages();
    }

    @OnClick({R.id.iv_back, R.id.rl_top_line_my_tie, R.id.rl_top_line_fa_tie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                TopLineActivity.this.finish();
                break;
            case R.id.rl_top_line_my_tie:
                startActivity(MyTieActivity.class);
                break;
            case R.id.rl_top_line_fa_tie:
                // Request code 9 is the one onActivityResult checks for.
                startActivityForResult(new Intent(TopLineActivity.this, FaTieActivity.class), 9);
                break;
        }
    }

    /**
     * 刷新对应tab fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 9 acts; a cancelled post or any other request code changes
        // nothing.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The returned "tie_zi_position" selects the page and defaults to 0, the first
                // tab, when the extra is absent; the same value indexes fragments to pick which
                // list is refreshed.
                int position = data.getIntExtra("tie_zi_position", 0);
                mVpTopLine.setCurrentItem(position);
                fragments.get(position).refreshTieZi();
            }
        }
    }
}
