/*
 * Lists nearby people in pages from NearByPresenter, using a stored longitude and latitude, or a
 * single AMap fix when either is missing. load(p) is the only request path. success records the
 * returned page and total, replacing the list on page 1 and appending otherwise, and those numbers
 * drive the refresh and load-more listeners. Row taps open UserDetailActivity with the member id,
 * and each row's add button goes through a confirmation dialog to addFriend. A location client,
 * when created, is stopped and destroyed in onDestroy.
 */
package com.zaltavan.shanglian.activity.connection;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.NearbyFriendAddDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.connection.NearBy;
import com.zaltavan.shanglian.mvp.presenter.activity.connection.NearByPresenter;
import com.zaltavan.shanglian.mvp.view.activity.connection.NearByView;
import com.zaltavan.shanglian.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的人: people near my position, nearest first, paged. A tap opens the profile, the add button
 * asks before sending a friend request. The position is the one saved at login or location
 * choice; without one it is located once.
 */
public class NearPeopleActivity extends BaseActivity<NearByPresenter> implements NearByView, AMapLocationListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.srl_near_people)
    SmartRefreshLayout mSrlNearPeople;
    @BindView(R.id.rv_near_people)
    RecyclerView mRvNearPeople;
    @BindView(R.id.tv_near_people_empty)
    TextView mTvEmpty;

    private NearPeopleAdapter adapter;
    /**
     * Created only when locate runs; it stays null when stored coordinates are used.
     */
    private AMapLocationClient locationClient;
    /**
     * Kept as strings, as read from storage and as sent to nearBy; set either from storage or from
     * a successful fix.
     */
    private String longitude;
    private String latitude;
    /**
     * Last page the server reported. Load-more asks for page + 1 only while it is below totalPage.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.near_people_title);
    }

    @Override
    protected void initData() {
        // Hidden until a result or a location failure decides whether the list is empty.
        mTvEmpty.setVisibility(View.GONE);
        adapter = new NearPeopleAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, UserDetailActivity.class);
            // getItem reads the adapter's current data, so the position matches the row that was
            // tapped.
            intent.putExtra("friendId", adapter.getItem(position).getMember_id());
            startActivity(intent);
        });
        mRvNearPeople.setLayoutManager(new LinearLayoutManager(this));
        mRvNearPeople.setAdapter(adapter);
        // Refresh always restarts at page 1, which makes success replace the list.
        mSrlNearPeople.setOnRefreshListener(layout -> load(1));
        mSrlNearPeople.setOnLoadMoreListener(layout -> {
            // Example: after page 2 of 3, load-more requests page 3; after page 3 of 3, the footer
            // reports no more data and nothing is sent.
            if (page < totalPage) {
                load(page + 1);
            } else {
                mSrlNearPeople.finishLoadMoreWithNoMoreData();
            }
        });

        longitude = getString("lng");
        latitude = getString("lat");
        // If either coordinate is missing, a fix is requested and the first page is loaded from
        // onLocationChanged instead of here.
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            locate();
        } else {
            load(1);
        }
    }

    private void load(int p) {
        // Every page uses the current coordinates, so a later fix affects only pages requested
        // after it.
        isNetWorkConnected(() -> mPresenter.nearBy(mToken, longitude, latitude, p));
    }

    /**
     * One fix from AMap; its cloud may be out of reach, which ends in the error branch.
     */
    private void locate() {
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Once mode: the client reports a single result, success or error, to
            // onLocationChanged.
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            toast(R.string.near_people_locate_fail);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 is AMap's success. The fix is stored under lng and lat, the same keys
        // initData reads, so a later visit skips locating.
        if (location != null && location.getErrorCode() == 0) {
            longitude = String.valueOf(location.getLongitude());
            latitude = String.valueOf(location.getLatitude());
            putString("lng", longitude);
            putString("lat", latitude);
            load(1);
        } else {
            toast(R.string.near_people_locate_fail);
            // With no position there is nothing to load, so the empty view stays up.
            mTvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    private void askAdd(NearBy.ListDataBean item) {
        NearbyFriendAddDialogFragment dialog = new NearbyFriendAddDialogFragment();
        dialog.setFriendName(item.getMember_name());
        // The request is sent only on confirm, with the fixed add message from resources.
        dialog.setOnDialogConfirmListener(() -> isNetWorkConnected(() ->
                mPresenter.addFriend(mToken, item.getMember_id(), getString(R.string.near_people_add_message))));
        dialog.show(getSupportFragmentManager(), "NearbyFriendAddDialogFragment");
    }

    @Override
    public void success(NearBy nearBy) {
        // Runs before the null check, so it happens for every response, including an empty one.
        finishRefresh(mSrlNearPeople);
        if (nearBy == null) {
            return;
        }
        // A page of 0 or less is treated as 1, which replaces the list instead of appending to it.
        page = nearBy.getPage() > 0 ? nearBy.getPage() : 1;
        // A total_page of 0 or 1 keeps page < totalPage false, so load-more then reports no more
        // data.
        totalPage = nearBy.getTotal_page();
        // A null list counts as empty, so page 1 clears the rows and a later page adds nothing.
        List<NearBy.ListDataBean> list = nearBy.getList_data() == null ? new ArrayList<>() : nearBy.getList_data();
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // Checks the adapter's whole data, so an empty later page does not put the empty view over
        // earlier rows.
        mTvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void applyAddFriendSuccess() {
        toast(R.string.apply_add_friend);
    }

    @Override
    protected void onDestroy() {
        // The location client is released after the base teardown; it is skipped when no fix was
        // ever requested.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    protected NearByPresenter createPresenter() {
        return new NearByPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_people;
    }

    /**
     * Not static, because the add button calls the activity's askAdd.
     */
    private class NearPeopleAdapter extends BaseQuickAdapter<NearBy.ListDataBean, BaseViewHolder> {

        NearPeopleAdapter(@Nullable List<NearBy.ListDataBean> data) {
            super(R.layout.item_connection_user, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NearBy.ListDataBean item) {
            GlideUtils.load(mContext, item.getMember_avatar(), helper.getView(R.id.iv_item_connection_avatar));
            helper.setText(R.id.tv_item_connection_name, item.getMember_name());
            // The sub line shows the server's juli value exactly as given.
            helper.setText(R.id.tv_item_connection_sub, item.getJuli());
            helper.setGone(R.id.cb_item_connection_select, false);
            TextView action = helper.getView(R.id.tv_item_connection_action);
            // Rows are recycled, so the action is made visible and its listener replaced on every
            // bind, pointing at this row's item.
            action.setVisibility(View.VISIBLE);
            action.setText(R.string.add_text);
            action.setOnClickListener(v -> askAdd(item));
        }
    }
}
