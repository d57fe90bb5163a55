/*
 * Builds a screen made of a banner and two single-column lists, and fills it from callbacks of the
 * CampView interface. initData hides the back button, creates each list's adapter over a list
 * field held by this fragment, and sends the banner, label and list requests through the
 * presenter. The callbacks refill those same list fields in place and notify the adapters. A
 * live-online row opens a web view directly. A training row or the VIP entry first asks the
 * presenter for a link, and calltoVipUrlSuccess then opens it. Banner auto-play is tied to onStart
 * and onStop.
 */
package com.zaltavan.shanglian.fragment.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.AllWebViewActivity;
import com.zaltavan.shanglian.activity.CommodityDetailActivity;
import com.zaltavan.shanglian.activity.ShopActivity;
import com.zaltavan.shanglian.activity.WebActivity;
import com.zaltavan.shanglian.adapter.recyclerview.CampAdapter;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.mvp.presenter.fragment.CampPresenter;
import com.zaltavan.shanglian.mvp.view.fragment.CampView;
import com.zaltavan.shanglian.utils.BannerUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment is typed on CampPresenter, so mPresenter exposes the requests used in initData and
 * the toVipUrl call.
 */
public class CampFragment extends BaseFragment<CampPresenter> implements CampView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.camp_banner)
    Banner mCampBanner;
    @BindView(R.id.rv_live_online)
    RecyclerView mRvLiveOnline;
    @BindView(R.id.rv_training_platform)
    RecyclerView mRvTrainingPlatform;
    @BindView(R.id.tv_camp_nav_1)
    TextView TvCampNav1;
    @BindView(R.id.tv_camp_nav_2)
    TextView TvCampNav2;
    @BindView(R.id.tv_camp_nav_2_1)
    TextView TvCampNav2_1;
    @BindView(R.id.ll_to_vip_main)
    LinearLayout mLlToVipMain;
    @BindView(R.id.ll_training_platform)
    LinearLayout mLlTrainingPlatform;

    /**
     * This list is rebuilt on each non-empty banner result with one entry per banner item, in the
     * same order. Banner position n therefore matches list.get(n) in the click handler.
     */
    private List<String> bannerPicUrls = new ArrayList<>();

    private String longitude = "114.056435";
    private String latitude = "22.56373";
    private CampAdapter liveOnlineAdapter;
    private CampAdapter trainingPlatformAdapter;
    /**
     * The success callbacks refill these lists with clear and addAll instead of replacing them.
     * The object given to each adapter is the one later changed, and the click handlers index into
     * it by adapter position.
     */
    private List<Map<String, String>> liveOnlineList = new ArrayList<>();
    private List<Map<String, String>> trainingPlatformList = new ArrayList<>();
    private String categoryId = "3703";

    @Override
    public void success(Object data) {

    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // The inflater gets a null parent, so the root's layout params from the XML are not
        // applied against a container.
        return inflater.inflate(R.layout.fragment_camp, null);
    }

    @Override
    protected void initData() {
        mIvBack.setVisibility(View.GONE);
        setupViews();
        mPresenter.getBanner("");

        mPresenter.getOneSetup("navName_3703_31_Third", mToken);
        // Turning off nested scrolling leaves scroll handling to the parent, so the lists do not
        // scroll on their own.
        mRvLiveOnline.setNestedScrollingEnabled(false);
        mRvTrainingPlatform.setNestedScrollingEnabled(false);

        mRvLiveOnline.setVisibility(View.VISIBLE);
        // A grid with a span count of 1 lays the rows out as a single vertical column.
        mRvLiveOnline.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // The adapter is assigned before the matching campList request, so the field is already
        // set when the callback calls notifyDataSetChanged on it.
        liveOnlineAdapter = new CampAdapter(getActivity(), liveOnlineList);
        mRvLiveOnline.setAdapter(liveOnlineAdapter);
        // This request differs from the training-platform request only in its first argument.
        mPresenter.campList("2", "1", "100", categoryId, "31", "Third", mToken);
        liveOnlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), AllWebViewActivity.class);
                // Title and link come from the clicked row's camp_title and camp_url keys.
                intent.putExtra("title", liveOnlineList.get(position).get("camp_title"));
                intent.putExtra("link", liveOnlineList.get(position).get("camp_url"));
                startActivity(intent);
            }
        });

        //培训平台
        mRvTrainingPlatform.setVisibility(View.VISIBLE);
        mRvTrainingPlatform.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        trainingPlatformAdapter = new CampAdapter(getActivity(), trainingPlatformList);
        mRvTrainingPlatform.setAdapter(trainingPlatformAdapter);
        mPresenter.campList("1", "1", "100", categoryId, "31", "Third", mToken);
        trainingPlatformAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Nothing opens here; a page opens only once calltoVipUrlSuccess receives a
                // non-null map.
                mPresenter.toVipUrl("" + trainingPlatformList.get(position).get("id"));
            }
        });
    }

    private void setupViews() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null check covers the case where the binding has already been cleared.
        if (mCampBanner != null) {
            mCampBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCampBanner != null) {
            mCampBanner.stopAutoPlay();
        }
    }

    @Override
    public void callBannerSuccess(List<Map<String, String>> list) {
        // A null or empty result leaves the banner and its click handler as they were.
        if (list != null && list.size() > 0) {
            if (mCampBanner != null) {
                mCampBanner.setVisibility(View.VISIBLE);
            }
            // Clearing first stops repeated callbacks from appending duplicate URLs.
            bannerPicUrls.clear();
            for (Map<String, String> kv : list) {
                bannerPicUrls.add(kv.get("pic_url"));
            }
            if (bannerPicUrls.size() > 0) {
                if (mCampBanner != null) {
                    // Targets are checked in order: store_id, then goods_id, then the web link. An
                    // item with both a store_id and a goods_id opens the shop.
                    mCampBanner.setOnBannerListener(position -> {
                        Map<String, String> kv = list.get(position);
                        // 跳转店铺
                        if (!TextUtils.isEmpty(kv.get("store_id"))) {
                            Intent intent = new Intent(getContext(), ShopActivity.class);
                            intent.putExtra("shop_id", kv.get("store_id"));
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(kv.get("goods_id"))) {
                            Intent intent = new Intent(getContext(), CommodityDetailActivity.class);
                            intent.putExtra("commodity_id", kv.get("goods_id"));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("rule_flag", "banner_flag");
                            intent.putExtra("banner_url", list.get(position).get("href_url"));
                            intent.putExtra("banner_title", list.get(position).get("adv_title"));
                            startActivity(intent);
                        }
                    });
                    //自己的初始化banner方法
                    BannerUtils.init(mCampBanner, bannerPicUrls);
                }
            } else {
                if (mCampBanner != null) {
                    mCampBanner.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void callLiveOnlineSuccess(ResponseBean<List<Map<String, String>>> bean) {
        // An empty or null list_data leaves the previous rows on screen. The bean itself is not
        // null-checked.
        if (bean.getList_data() != null && bean.getList_data().size() > 0) {
            liveOnlineList.clear();
            liveOnlineList.addAll(bean.getList_data());
            liveOnlineAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void callTelSuccess(Map<String, String> map) {
        if (map != null) {
            // The title and the three navigation labels come from the map's navName3 keys.
            mTvTitle.setText(map.get("navName3"));
            TvCampNav1.setText(map.get("navName3_1"));
            TvCampNav2.setText(map.get("navName3_2"));
            TvCampNav2_1.setText(map.get("navName3_2_1"));
        }
    }

    @Override
    public void callTrainingPlatformSuccess(ResponseBean<List<Map<String, String>>> bean) {
        if (bean.getList_data() != null && bean.getList_data().size() > 0) {
            trainingPlatformList.clear();
            trainingPlatformList.addAll(bean.getList_data());
            trainingPlatformAdapter.notifyDataSetChanged();

            // Both containers become visible only when the training list has at least one row.
            mLlToVipMain.setVisibility(View.VISIBLE);
            mLlTrainingPlatform.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void calltoVipUrlSuccess(Map<String, String> map) {
        if (map != null) {
            Intent intent = new Intent(getActivity(), AllWebViewActivity.class);
            intent.putExtra("title", map.get("to_vip_title"));
            intent.putExtra("link", map.get("to_vip_url"));
            // Only pages opened through this callback carry the showExit extra; live-online rows
            // do not.
            intent.putExtra("showExit","YES");
            startActivity(intent);
        }
    }

    @Override
    protected CampPresenter createPresenter() {
        return new CampPresenter(this);
    }

    @OnClick(R.id.ll_to_vip)
    public void onViewClicked(View view) {
        // The fixed value tovip is passed instead of a row id, and the result goes through the
        // same calltoVipUrlSuccess path.
        mPresenter.toVipUrl("tovip");
    }
}
