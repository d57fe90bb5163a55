/*
 * Shows the paged group-buy list for one commodity and lets the user start a group buy from a row.
 * initData reads the commodity id from the intent and requests page 1. The presenter answers
 * through success, which records the page count, renders the rows through showList and advances
 * page. Pull-to-refresh restarts from page 1, load-more requests the next page until page passes
 * totalPage, and a launch reply opens PayActivity.
 */
package com.zaltavan.shanglian.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.adapter.recyclerview.CollageListAdapter;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.MoreCollage;
import com.zaltavan.shanglian.mvp.presenter.activity.MoreCollagePresenter;
import com.zaltavan.shanglian.mvp.view.activity.MoreCollageView;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

/**
 * @Description 更多拼团
 */
public class MoreCollageListActivity extends BaseActivity<MoreCollagePresenter>
    implements MoreCollageView {

  @BindView(R.id.tv_title) TextView mTvTitle;

  @BindView(R.id.rv_more_collage) RecyclerView mRvMoreCollage;

  @BindView(R.id.srl_more_collage) SmartRefreshLayout mSrlMoreCollage;

  private CollageListAdapter adapter;

  /**
   * Total page count from the last reply; it stays 0 until the first reply arrives.
   */
  private int totalPage;

  /**
   * Next page to request, counted from 1. success increments it after each page it renders.
   */
  private int page = 1;

  private String commodityId;

  @Override
  protected void initData() {
    Intent intent = getIntent();
    commodityId = intent.getStringExtra("commodity_id");
    loadPage(page);
    initListeners();
  }

  private void loadPage(int page) {
    // Stored before the request, so a refresh resets the counter to 1 and success then advances it
    // to 2.
    this.page = page;
    isNetWorkConnected(() -> mPresenter.moreCollageList(mToken, commodityId, page));
  }

  private void showList(List<MoreCollage> list) {
    // The first reply builds the adapter and the row click handler; later replies only change the
    // rows.
    if (adapter == null) {
      adapter = new CollageListAdapter(list);
      RecyclerViewUtils.init(mRvMoreCollage, adapter, new LinearLayoutManager(this),
          new SpaceItemDecoration(0, DensityUtil.dp2px(10)));
      adapter.setOnCollageLaunchClickListener(position -> {
        isNetWorkConnected(() -> {
          // Reads from the list passed to the first showList call.
          MoreCollage collage = list.get(position);
          mPresenter.launchCollage(mToken, collage.getGoods_id(), collage.getStore_group_id());
        });
      });
    } else {
      // Loading is the load-more state, so its rows are appended. In any other state, such as
      // pull-to-refresh, the rows are replaced.
      if (mSrlMoreCollage.getState() == RefreshState.Loading) {
        adapter.addData(list);
      } else {
        adapter.replaceData(list);
      }
    }
    finishRefresh(mSrlMoreCollage);
  }

  private void initListeners() {
    mSrlMoreCollage.setOnRefreshListener(refreshLayout -> loadPage(1));
    mSrlMoreCollage.setOnLoadMoreListener(refreshLayout -> {
      // Example with totalPage 3: pages 1, 2 and 3 are requested and page reaches 4, so the fourth
      // load-more shows the no-more state and toast.
      if (page <= totalPage) {
        loadPage(page);
      } else {
        refreshLayout.finishLoadMoreWithNoMoreData();
        toast(R.string.toast_commodity_detail_more_collage_no_more);
      }
    });
  }

  @Override
  protected void initTitle() {
    mTvTitle.setText(R.string.more_collage_title);
  }

  @OnClick(R.id.iv_back) public void onViewClicked() {
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_more_collage_list;
  }

  @Override
  protected MoreCollagePresenter createPresenter() {
    return new MoreCollagePresenter(this);
  }

  @Override
  public void success(MoreCollage list) {
    if (list != null) {
      toast(R.string.toast_commodity_detail_more_collage_success);
      totalPage = list.getTotal_page();
      // With one page or fewer there is nothing more to load, so load-more is switched off.
      if (totalPage <= 1) {
        mSrlMoreCollage.setEnableLoadMore(false);
      }
      showList(list.getList_data());
      page++;
    }
  }

  @Override
  public void collageLaunchSuccess(String buy_id, String group_id) {
    toast(R.string.toast_commodity_collage_launch_success);
    // The reply's group id is passed as collage_id and its buy id as commodity_id.
    Intent intent = new Intent(this, PayActivity.class);
    intent.putExtra("collage_id", group_id);
    intent.putExtra("commodity_id", buy_id);
    startActivity(intent);
  }
}
