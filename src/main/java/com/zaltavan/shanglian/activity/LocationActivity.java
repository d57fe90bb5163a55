/*
 * Lets the user pick a city. On open it shows a stored or default city, asks for coarse location
 * permission and, if that is granted, runs a one-shot AMap fix whose callback stores lng, lat,
 * city and province through putString and updates the header. Separately, the presenter's province
 * data arrives in success, which fills a province list and a city list. Tapping a province swaps
 * in its cities. Tapping a city or the header city stores the choice and finishes with RESULT_OK.
 * Each city bean carries its province's index, so a city click can look up the province name.
 */
package com.zaltavan.shanglian.activity;

import android.Manifest;
import android.graphics.Color;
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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.Location;
import com.zaltavan.shanglian.mvp.presenter.activity.LocationPresenter;
import com.zaltavan.shanglian.mvp.view.activity.LocationView;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.widget.RxProgressDialog;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LocationActivity extends BaseActivity<LocationPresenter> implements LocationView, AMapLocationListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_location_city)
    TextView mTvLocationCity;
    @BindView(R.id.rv_location_province)
    RecyclerView mRvLocationProvince;
    @BindView(R.id.rv_location_city)
    RecyclerView mRvLocationCity;
    /**
     * Created in showProvinces; the city click listener reads it to turn a city's stored province
     * index back into a province name.
     */
    private ProvinceAdapter provinceAdapter;
    /**
     * Null until a city list is first shown; the province click listener uses that null to choose
     * between building the adapter and replacing its data.
     */
    private CityAdapter cityAdapter;
    private AMapLocationClient locationClient;
    /**
     * Set only while a location request is pending, and reset to null once the callback or
     * onDestroy dismisses it.
     */
    private RxProgressDialog loadingDialog;
    private Disposable locationDisposable;
    /**
     * False on first open, so the automatic fix shows no toast; the refresh button sets it to true
     * and nothing resets it, so every later result toasts.
     */
    private boolean manualRefresh;

    @Override
    protected LocationPresenter createPresenter() {
        return new LocationPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.location_title);
    }

    @Override
    protected void initData() {
        String city = getString("city");
        // An empty or absent stored city shows the fixed default city text instead.
        if (!TextUtils.isEmpty(city)) {
            mTvLocationCity.setText(city);
        } else {
            mTvLocationCity.setText("深圳市");
        }
        requestLocationPermission();
        // The province request is issued apart from the permission flow, so a denied permission
        // does not keep the province list from loading.
        isNetWorkConnected(() -> mPresenter.location());
    }

    private void requestLocationPermission() {
        // requestEach emits one result for the single permission requested; the subscription is
        // kept so onDestroy can dispose it.
        locationDisposable = new RxPermissions(this).requestEach(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // The dialog is shown before startLocation so that it covers the wait
                        // until onLocationChanged dismisses it.
                        loadingDialog = new RxProgressDialog(this, R.style.DialogStyle);
                        loadingDialog.setLoadingText(getString(R.string.load_location_ing));
                        loadingDialog.show();
                        startLocation();
                    } else {
                        // On denial nothing is stored and the header keeps its current text.
                        toast(R.string.toast_location_permission_deny);
                    }
                });
    }

    private void startLocation() {
        try {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // 需要返回地址信息
            option.setNeedAddress(true);
            // 使用当前页面对象实现定位回调
            locationClient.setLocationListener(this);
            // 设置定位模式为高精度模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 只定位一次
            option.setOnceLocation(true);
            // 设置定位参数
            locationClient.setLocationOption(option);
            // 启动定位，从onLocationChanged()响应返回
            locationClient.startLocation();
        } catch (Exception e) {
            // A failure while building or starting the client is only printed, so no location
            // callback follows.
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means success; any other code stores fixed fallback coordinates, city
            // and province, so all four keys are written after every non-null callback.
            if (aMapLocation.getErrorCode() == 0) {
                // Coordinates are stored as text through String.valueOf, so readers of "lng" and
                // "lat" must parse them back to numbers.
                String lng = String.valueOf(aMapLocation.getLongitude());
                String lat = String.valueOf(aMapLocation.getLatitude());
                putString("lng", lng);
                putString("lat", lat);
                String city = aMapLocation.getCity();
                putString("city", city);
                String province = aMapLocation.getProvince();
                putString("province", province);
                mTvLocationCity.setText(city);
                // The toast appears only when the user pressed refresh, not on the automatic fix
                // at startup.
                if (manualRefresh) {
                    toast(R.string.toast_location_success);
                }
            } else {
                putString("lng", "114.056435");
                putString("lat", "22.56373");
                putString("city", "深圳市");
                putString("province", "广东省");
                mTvLocationCity.setText("深圳市");
                if (manualRefresh) {
                    toast(R.string.toast_location_fail);
                }
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                // Nulling the field after dismissing keeps onDestroy from touching the same dialog
                // again.
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any pending permission subscription and releases the AMap client so no callback
        // reaches the destroyed activity.
        if (locationDisposable != null && !locationDisposable.isDisposed()) {
            locationDisposable.dispose();
        }
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_location_refresh, R.id.tv_location_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_location_refresh:
                // The flag is set before the new request so that the resulting callback shows a
                // success or failure toast.
                manualRefresh = true;
                requestLocationPermission();
                break;
            case R.id.tv_location_city:
                // Returns whatever the header shows: the stored, default or freshly located city.
                // The province key is left as last stored.
                String city = mTvLocationCity.getText().toString().trim();
                putString("city", city);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void success(Location location) {
        List<Location.ProvinceListBean> provinceListBeans = location.getProvinceList();
        // A null or empty list leaves both lists blank; showProvinces depends on this check
        // because it preselects index 0.
        if (provinceListBeans != null && provinceListBeans.size() > 0) {
            showProvinces(provinceListBeans);
        }
    }

    private void showProvinces(List<Location.ProvinceListBean> provinceListBeans) {
        provinceAdapter = new ProvinceAdapter(provinceListBeans);
        RecyclerViewUtils.init(mRvLocationProvince, provinceAdapter, new LinearLayoutManager(this));
        provinceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every selection before marking the tapped row, so only one province is ever
            // highlighted.
            for (Location.ProvinceListBean provinceListBean : provinceListBeans) {
                provinceListBean.setSelect(false);
            }
            Location.ProvinceListBean provinceListBean = provinceListBeans.get(position);
            provinceListBean.setSelect(true);
            provinceAdapter.setData(position, provinceListBean);
            // A full redraw is needed because the rows whose selection was just cleared must
            // repaint too, not only the tapped one.
            provinceAdapter.notifyDataSetChanged();
            List<Location.ProvinceListBean.CityListBean> cityListBeans = provinceListBean.getCityList();
            if (cityListBeans != null) {
                for (Location.ProvinceListBean.CityListBean cityListBean : cityListBeans) {
                    // Each city is tagged with its province index; for example, tapping province 3
                    // tags all of its cities with 3, which the city click later uses to fetch the
                    // province name.
                    cityListBean.setPosition(position);
                }
            }
            // cityAdapter is still null if the first province had no cities, so the first click
            // builds it; otherwise setNewData swaps the list in place.
            if (cityAdapter == null) {
                showCities(cityListBeans);
            } else {
                cityAdapter.setNewData(cityListBeans);
            }
        });
        // Preselects the first province without a click and shows its cities only if it has any.
        Location.ProvinceListBean provinceListBean = provinceListBeans.get(0);
        provinceListBean.setSelect(true);
        List<Location.ProvinceListBean.CityListBean> cityListBeans = provinceListBean.getCityList();
        if (cityListBeans != null && cityListBeans.size() > 0) {
            for (Location.ProvinceListBean.CityListBean cityListBean : cityListBeans) {
                cityListBean.setPosition(0);
            }
            showCities(cityListBeans);
        }
    }

    private void showCities(List<Location.ProvinceListBean.CityListBean> cityListBeans) {
        cityAdapter = new CityAdapter(cityListBeans);
        RecyclerViewUtils.init(mRvLocationCity, cityAdapter, new LinearLayoutManager(this));
        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            Location.ProvinceListBean.CityListBean cityListBean = cityAdapter.getData().get(position);
            // The province index stored on the city selects the name from the province adapter's
            // current data.
            int provincePosition = cityListBean.getPosition();
            String provinceName = provinceAdapter.getData().get(provincePosition).getName();
            // Stores the tapped city and its province, then returns RESULT_OK to the caller.
            putString("city", cityAdapter.getData().get(position).getName());
            putString("province", provinceName);
            setResult(RESULT_OK);
            finish();
        });
    }

    private class ProvinceAdapter extends BaseQuickAdapter<Location.ProvinceListBean, BaseViewHolder> {

        public ProvinceAdapter(@Nullable List<Location.ProvinceListBean> provinceListBeans) {
            super(R.layout.location_province_item_layout, provinceListBeans);
        }

        @Override
        protected void convert(BaseViewHolder helper, Location.ProvinceListBean item) {
            helper.setText(R.id.location_province_item_text, item.getName());
            // The selected province gets a white background, and the others get the f4 colour
            // resource, to set it apart.
            if (item.isSelect()) {
                helper.setBackgroundColor(R.id.location_province_item_text, Color.WHITE);
            } else {
                helper.setBackgroundColor(R.id.location_province_item_text, getResColor(R.color.f4_color));
            }
        }
    }

    private class CityAdapter extends BaseQuickAdapter<Location.ProvinceListBean.CityListBean, BaseViewHolder> {

        public CityAdapter(@Nullable List<Location.ProvinceListBean.CityListBean> cityListBeans) {
            super(R.layout.location_city_item_layout, cityListBeans);
        }

        @Override
        protected void convert(BaseViewHolder helper, Location.ProvinceListBean.CityListBean item) {
            // City rows show only the name; selection has no visual state because a click finishes
            // the screen at once.
            helper.setText(R.id.location_city_item_text, item.getName());
        }
    }
}
