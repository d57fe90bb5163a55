/*
 * Lets the user pick a place on an AMap map and returns it as one comma-joined result string. When
 * started with a "location" extra, it instead shows that place as a fixed marker. onCreate
 * forwards the bundle to the MapView, then initMap sets up views, map settings, the location
 * style, the permission request and the listeners. As location source the activity starts a
 * one-shot AMapLocationClient, whose fix fills the address texts and coordinates and adds a center
 * marker. Reverse geocodes of a tapped list row or the camera target arrive in
 * onRegeocodeSearched, which refreshes the chosen address and the nearby POI list.
 */
package com.zaltavan.shanglian.activity.connection;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.NaviPara;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.utils.AMapUtil;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.utils.StatusBarCompat;
import com.zaltavan.shanglian.utils.ToastUtils;

import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.List;

import overlay.PoiOverlay;

/**
 * description:位置
 */
public class MapSelectActivity extends BaseActivity implements  View.OnClickListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener, AMap.OnCameraChangeListener,
        TextWatcher, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    /**
     * Created while the activity is constructed on the main thread, so the delayed zoom posted by
     * addCenterMarker runs there.
     */
    private Handler handler = new Handler();
    /**
     * Device position from the latest successful fix. It stays null until a fix arrives, and both
     * the my-location button and addCenterMarker read it.
     */
    private LatLng currentLatLng = null;

    AMap aMap;
    /**
     * MapView from the layout. The activity's lifecycle calls are forwarded to it in onCreate,
     * onResume, onPause, onSaveInstanceState and onDestroy.
     */
    private MapView mapView, backupMapView;
    private AMap backupMap;
    /**
     * Callback the map hands over in activate. Passing a fix to it draws the my-location dot.
     */
    private OnLocationChangedListener locationListener;
    /**
     * Client made afresh on each activate and destroyed in deactivate and onDestroy.
     */
    private AMapLocationClient locationClient;

    /**
     * Marker kept at the middle pixel of the map view, so camera moves slide the map under it
     * rather than moving it. It is null until the first fix.
     */
    private Marker centerMarker;
    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;
    private TextView subtitleText;
    private EditText editText;
    private List<PoiItem> poiItems;
    private ImageView myLocationButton;
    private RelativeLayout searchLayout;

    private BitmapDescriptor centerIcon;
    /**
     * Cleared by animateCenterMarker and set by raiseCenterIcon, so the icon is reset only once
     * per camera move.
     */
    private boolean iconRaised = false;

    /**
     * Shared reverse geocoder for the camera target and list taps. It is only built when no
     * "location" extra was passed, so it stays null in view mode.
     */
    private GeocodeSearch geocodeSearch;

    /**
     * Built from the latest fix or reverse geocode, or read from the intent extra in view mode.
     */
    private LocationMessage locationMessage;

    private TextView addressText;
    private RelativeLayout addressLayout;
    /**
     * Place sent by the send button. onLocationChanged, list taps and onRegeocodeSearched write
     * these four fields.
     */
    private double latitude;
    private double longitude;
    private String shortAddress;
    private String fullAddress;
    private boolean useMapFragment = false;

    private static final String MAP_TAG = "map";

    private TextView hintText;
    private String keyword = "";
    private AutoCompleteTextView keyWordView;
    /**
     * Result page index; doSearchQuery resets it to 0 on every search.
     */
    private int pageNum = 0;
    private PoiResult poiResult;
    private ProgressDialog progressDialog = null;
    private PoiItem selectedPoiItem;

    private PoiItemAdapter poiAdapter;
    /**
     * Single marker for a POI chosen from the input tips. It is set back to null whenever
     * aMap.clear() removes it.
     */
    private Marker poiMarker;
    /**
     * Backing list handed to setupPoiList. Each reverse geocode refills it in place.
     */
    private List<PoiItem> poiList = new ArrayList<>();

    /**
     * Stays "" until the first reverse geocode result, then holds "Show" for the rest of the
     * screen's life.
     */
    private String searchState = "";
    private Marker routeMarker;
    private Marker startMarker;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.text_right)
    TextView mTextRight;
    @BindView(R.id.location_poi_list_rv)
    RecyclerView mLocationPoiListRv;
    @BindView(R.id.location_name_tv)
    TextView mLocationNameTv;
    @BindView(R.id.btn_right)
    Button mBtnRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_select;
    }

    /**
     * No presenter; the screen calls the map services itself.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Makes the status bar transparent with the system drawing its background, then
        // StatusBarCompat puts the top image behind it.
        Window window = getWindow();
        View decorView = window.getDecorView();
        //保持布局稳定
        decorView.
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //设置状态栏颜色为透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        StatusBarCompat.modifyStatusBg(this, Color.TRANSPARENT, R.mipmap.connection_top_bg);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText("位置");
        // The right-hand text acts as the send button and is handled in onViewClicked.
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText("发送");
    }

    @OnClick({R.id.btn_left, R.id.searchButton, R.id.text_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.searchButton:
                searchButton();
                break;
            case R.id.text_right:
                Intent intent = new Intent();
                // The result is one comma-joined string
                // "latitude,longitude,shortAddress,fullAddress". A comma inside an address is
                // written as "，" so that the parts split apart. With no fix or reverse geocode
                // yet there is no place to send, and the screen closes without a result.
                if (fullAddress != null) {
                    // For example, latitude 31.2, longitude 121.5, short address "A,B" and full
                    // address "X" give "31.2,121.5,A，B,X", which splits into four parts.
                    intent.putExtra("content", latitude + "," + longitude+","+shortAddress.replace(",", "，")+","+fullAddress.replace(",", "，"));
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    // 地图移动时恢复中心点图标
    private void raiseCenterIcon() {
        // onCameraChange fires many times during one move, so the flag limits the icon reset to
        // the first call after animateCenterMarker cleared it.
        if (iconRaised) {
            return;
        }
        iconRaised = true;
        centerMarker.setIcon(centerIcon);

    }

    //指定位置的信息
    private void moveCameraToPoi(PoiItem poiItem) {
        // Pans to the item without changing the zoom level; a null item does nothing.
        if (poiItem != null) {
            CameraUpdate cu = CameraUpdateFactory.changeLatLng(new LatLng(poiItem.getLatLonPoint().getLatitude()
                    ,poiItem.getLatLonPoint().getLongitude()));
            aMap.animateCamera(cu);
        }
    }

    //自定义定位点的显示样式
    private void setupMyLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.img_location_now));
        // A zero stroke and a transparent fill leave only the icon, with no visible accuracy
        // circle.
        myLocationStyle.strokeWidth(0);
        myLocationStyle.strokeColor(R.color.shop_list_top_tab_text_color);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Needs aMap set and runs after findViews. The text watcher drives input tips through
     * onTextChanged, and the marker and info-window callbacks provide the navigation popup.
     */
    private void bindListeners() {
        Button searchBtn = findViewById(R.id.searchButton);
        searchBtn.setOnClickListener(this);
        keyWordView = findViewById(R.id.keyWord);
        keyWordView.addTextChangedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }
    //显示指定位置
    private void initMapFragment(CameraPosition cameraPosition) {
        AMapOptions options = new AMapOptions();
        options.zoomGesturesEnabled(true);//设置允许手势缩放
        options.scrollGesturesEnabled(false);//设置禁止拖动
        options.camera(cameraPosition);//设置camera位置
    }

    private void showAddressLayout() {
        // Slides the address bar back to its laid-out position over 200 ms. It reverses
        // hideAddressLayout.
        ObjectAnimator animY = ObjectAnimator.ofFloat(addressLayout, "TranslationY", 0);
        animY.setDuration(200);
        animY.start();
    }

    /**
     * Runs on each successful fix. It adds the marker at the fix, then pins it by pixels to the
     * centre of the map view, which must already be laid out, because its width and height are
     * read here. After one second the camera zooms to level 17 over one second, with
     * MarkerAnimateCallback as the callback.
     */
    private void addCenterMarker() {
        MarkerOptions markerOption = new MarkerOptions()
                .position(currentLatLng)
                .icon(centerIcon);
        centerMarker = aMap.addMarker(markerOption);
        centerMarker.setPositionByPixels(mapView.getWidth()/2, mapView.getHeight()/2);

        // move map after loading finished
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CameraUpdate cu = CameraUpdateFactory.zoomTo(17);
                aMap.animateCamera(cu, 1000, new MarkerAnimateCallback(MapSelectActivity.this));
            }
        }, 1000);
    }

    /**
     * Built on first use and only restarted afterwards. Its value range is fixed from the view
     * height at the time it is built.
     */
    private ValueAnimator markerAnimator = null;
    /**
     * Bounces the marker up 30 pixels and back. One repeat in REVERSE mode gives 150 ms up and 150
     * ms down. With a 1000 px tall view, y goes from 500 to 470 and back to 500.
     */
    private void animateCenterMarker() {
        iconRaised = false;
        if (markerAnimator != null) {
            markerAnimator.start();
            return;
        }

        markerAnimator = ValueAnimator.ofFloat(mapView.getHeight() / 2, mapView.getHeight()/2-30);
        markerAnimator.setInterpolator(new DecelerateInterpolator());
        markerAnimator.setDuration(150);
        markerAnimator.setRepeatCount(1);
        markerAnimator.setRepeatMode(ValueAnimator.REVERSE);
        markerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // The x position is recomputed from the live width on each frame, so only the
                // vertical position moves.
                centerMarker.setPositionByPixels(mapView.getWidth()/2, Math.round(value));
            }
        });
        // Animator.end also calls this, so the icon is reset when stopMarkerAnimation cuts the
        // bounce short as well.
        markerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                centerMarker.setIcon(centerIcon);
            }
        });
        markerAnimator.start();
    }

    /**
     * Called when a reverse geocode arrives. end() jumps to the final value, which after the
     * reversed repeat is the centre again.
     */
    private void stopMarkerAnimation() {
        if (markerAnimator != null && markerAnimator.isRunning()) {
            markerAnimator.end();
        }
    }

    private Uri buildStaticMapUrl(double latitude, double longitude) {
        // Requests a 150 by 150 image at zoom 17 with a marker labelled A. The string puts
        // longitude before latitude, so 31.2 N, 121.5 E becomes location=121.5,31.2.
        Uri uri = Uri.parse("http://restapi.amap.com/v3/staticmap?" +
                "location="+longitude+","+latitude+
                "&zoom=17&scale=2&size=150*150&markers=mid,,A:"+longitude+","+latitude+
                "&key=" + "YOUR_AMAP_KEY");
        return uri;
    }

    private void hideAddressLayout() {
        // Moves the bar up by twice the address text height. That height is 0 if the text has not
        // been laid out.
        ObjectAnimator animY = ObjectAnimator.ofFloat(addressLayout, "TranslationY", -addressText.getHeight() * 2);
        animY.setDuration(200);
        animY.start();
    }

    /**
     * Order matters. aMap must exist before initMapSettings and bindListeners use it. findViews
     * must run before initMapSettings, which hides myLocationButton.
     */
    private void initMap() {
        if (aMap == null) {
            // 显示地图
            aMap = mapView.getMap();
        }
        //状态栏为亮色的设置
        isStatusBarWhite = false;
        //初始化View
        findViews();
        //初始化地图配置
        initMapSettings();
        //初始化定位点的style
        setupMyLocationStyle();
        // 6.0动态权限校验，若无权限则自动获取
        RxPermissions rxPermissions = new RxPermissions(this);
        // Read before the request so the subscriber can tell a fresh grant from one the app
        // already held.
        final boolean locationGranted = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        rxPermissions
                .requestEach(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> {
                    if (!permission.granted){
                        toast("授权定位权限才能使用");
                    } else if (!locationGranted && locationListener != null) {
                        deactivate();
                        activate(locationListener);
                    }
                });
        // 初始化监听事件
        bindListeners();
    }
    /*
    开启定位
    */
    private void initMapSettings() {

        // Picks one of two modes. With a "location" extra the map only shows that place, and
        // geocodeSearch and centerIcon stay null. Otherwise the activity becomes the location
        // source, and setMyLocationEnabled(true) makes the map call activate.
        if (getIntent().hasExtra("location")) {
            // 显示传入的位置信息
            locationMessage = getIntent().getParcelableExtra("location");
            myLocationButton.setVisibility(View.GONE);
            if (useMapFragment) {
                CameraPosition cp = new CameraPosition.Builder()
                        .target(new LatLng(locationMessage.getLat(), locationMessage.getLng()))
                        .zoom(18f).bearing(0).tilt(30f).build();

                initMapFragment(cp);
            } else {
                // The marker is anchored at its middle and carries the POI title and a "lat,lng"
                // snippet. getInfoWindow shows both.
                aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(new LatLng(locationMessage.getLat(), locationMessage.getLng())).title(locationMessage.getPoi())
                        .snippet(locationMessage.getLat()+","+locationMessage.getLng())
                        .draggable(false));
            }
        } else {
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true);

            //设置默认定位按钮是否显示，非必需设置。
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            // Starts at zoom 15; addCenterMarker later zooms to 17 after a fix.
            CameraUpdate mCameraUpdate = CameraUpdateFactory.zoomTo(15);
            aMap.moveCamera(mCameraUpdate);
            centerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_usecarnow_position_succeed);
            try {
                geocodeSearch = new GeocodeSearch(this);
                geocodeSearch.setOnGeocodeSearchListener(this);
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first call builds the adapter and a single-column list laid out in reverse, so the first
     * item sits at the bottom. Later calls only replace the data.
     */
    private void setupPoiList(final List<PoiItem> poiList) {
        if (poiAdapter == null) {
            poiAdapter = new PoiItemAdapter(this, poiList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,true);
            RecyclerViewUtils.init(mLocationPoiListRv, poiAdapter, gridLayoutManager);
            poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap stores the row's coordinates for sending, requests their address into
                    // onRegeocodeSearched and pans there.
                    latitude = poiList.get(position).getLatLonPoint().getLatitude();
                    longitude = poiList.get(position).getLatLonPoint().getLongitude();
                    LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                    // 50 is the search radius in metres around the point.
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);
                    geocodeSearch.getFromLocationAsyn(query);
                    CameraUpdate cu = CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude));
                    aMap.animateCamera(cu);
                }
            });

        } else {
            poiAdapter.replaceData(poiList);
        }
    }
    // 初始化界面控件
    private void findViews() {
        // Clicks on myLocationButton reach onClick, which pans to the last fix.
        myLocationButton = findViewById(R.id.myLocation);
        myLocationButton.setOnClickListener(this);
        addressText = findViewById(R.id.location);
        addressLayout = findViewById(R.id.location_addre_dw_rl);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        try {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setNeedAddress(true);
            locationClient.setLocationListener(this);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 只定位一次
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deactivate() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Does nothing before the first fix creates the center marker.
        if (centerMarker != null) {
            raiseCenterIcon();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        LatLng cameraLatLng = cameraPosition.target;
        LatLonPoint latLonPoint = new LatLonPoint(cameraLatLng.latitude, cameraLatLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        if (centerMarker != null) {
            animateCenterMarker();
        }
    }

    /*
   *@param view
   *查看地图的中心点自己的位置
   */
    @Override
    public void onClick(View view) {

        // Pans to currentLatLng, the last fix, and keeps the zoom.
        if (view.getId() == R.id.myLocation) {

            CameraUpdate cu = CameraUpdateFactory.changeLatLng(currentLatLng);
            aMap.animateCamera(cu);

        } else if (view.getId() == R.id.searchButton) {
            searchButton();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The map SDK needs the saved bundle passed to mapView.onCreate before initMap uses
        // getMap.
        super.onCreate(bundle);
        mapView = findViewById(R.id.map);
        mapView.onCreate(bundle);
        initMap();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Releases the map view and any live location client.
        super.onDestroy();
        Log.i("SHIXIN", "onDestroy : 销毁地图");
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
/*
@param tips 返回关键字检索的集合
@param rCode 根据关键字查询地址的结果码
 */
    @Override
    public void onGetInputtips(final List<Tip> tips, int rCode) {
        // Shows the tip names as keyWordView's dropdown. Picking position i fetches tips.get(i) by
        // POI id into onPoiItemSearched; names and tips share the same order, so the index
        // matches.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tips.size(); i++) {
                listString.add(tips.get(i).getName());
            }
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
                    getApplicationContext(), R.layout.route_inputs,
                    listString);
            keyWordView.setAdapter(aAdapter);
            keyWordView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        poiSearch = new PoiSearch(MapSelectActivity.this,null);
                        poiSearch.setOnPoiSearchListener(MapSelectActivity.this);
                        poiSearch.searchPOIIdAsyn(tips.get(i).getPoiID());
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                    hideSoftKeyboard();
                    keyWordView.clearFocus();
                    // Clearing the field fires onTextChanged, but the blank text sends no new tips
                    // request.
                    keyWordView.setText("");

                }
            });
            aAdapter.notifyDataSetChanged();
        } else {

            ToastUtils.showerror(this, rCode);
        }
    }
    /*
    @ param location;
    开启定位的位置
    */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error code 0 counts as a fix. Null or failed results change nothing and add no
        // center marker.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                if (locationListener != null) {
                    locationListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                }
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                addressText.setText(aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet()
                        +aMapLocation.getStreetNum());
                mLocationNameTv.setText(aMapLocation.getAoiName());
                // Sent as shown until a reverse geocode replaces them.
                shortAddress = aMapLocation.getAoiName();
                fullAddress = addressText.getText().toString();
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                this.latitude = latitude;
                this.longitude = longitude;

                // The message joins city, street and district in that order, with a static map
                // link for the fix.
                locationMessage = LocationMessage.obtain(latitude, longitude,
                        aMapLocation.getCity()+aMapLocation.getStreet()+aMapLocation.getDistrict(),
                        buildStaticMapUrl(latitude, longitude));

                addCenterMarker();
            }
        }
    }

    /*@param marker
    @return false 建立一个窗口样式信息
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false also lets the map run its default marker click handling.
        marker.showInfoWindow();
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Location stops along with the map view.
        mapView.onPause();
        deactivate();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        //显示POI详情
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Reuses one marker for a POI chosen from the tips, moving it if it already exists,
            // then pans to it.
            if (poiItem != null) {
                selectedPoiItem = poiItem;
                if (poiMarker == null) {
                    poiMarker = aMap.addMarker(new MarkerOptions()
                            .position(AMapUtil.convertToLatLng(poiItem.getLatLonPoint())));
                } else {
                    poiMarker.setPosition(AMapUtil.convertToLatLng(poiItem.getLatLonPoint()));
                }

                moveCameraToPoi(selectedPoiItem);
            }
        } else {
            ToastUtils.showerror(this, rCode);
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Drops results for any query other than the latest poiQuery, so an older search
                // finishing late cannot replace newer markers.
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    poiResult = result;

                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有一些搜索建议，
                    if (poiItems != null && poiItems.size() > 0) {

                        // clear() removes every marker. poiMarker is therefore dropped, and the
                        // center marker is added again at the camera target and pinned back to the
                        // middle.
                        aMap.clear();// 清理之前的图标
                        poiMarker = null;
                        if (centerMarker != null) {
                            centerMarker = aMap.addMarker(new MarkerOptions()
                                    .position(aMap.getCameraPosition().target).icon(centerIcon));
                            centerMarker.setPositionByPixels(mapView.getWidth()/2, mapView.getHeight()/2);
                        }

                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        // Zooms so every result marker fits on screen.
                        poiOverlay.zoomToSpan();
                    } else {
                        ToastUtils.show(MapSelectActivity.this, R.string.no_result);
                    }
                }
            } else {
                ToastUtils.show(MapSelectActivity.this, R.string.no_result);
            }
        } else {
            ToastUtils.showerror(this, rCode);
        }

    }
    /**
     * Removes province, city, district and township from the formatted address, leaving the
     * street-level part. "ProvCityDistTownRoad5" with those four parts becomes "Road5".
     * String.replace removes every occurrence, not just the first.
     */
    private static String shortAddressOf(RegeocodeAddress address) {
        return address.getFormatAddress()
                .replace(address.getProvince(), "")
                .replace(address.getCity(), "")
                .replace(address.getDistrict(), "")
                .replace(address.getTownship(), "");
    }

    /**
     * Joins province, city, district, street and house number; the township is left out.
     */
    private static String fullAddressOf(RegeocodeAddress address) {
        return address.getProvince() + address.getCity() + address.getDistrict()
                + address.getStreetNumber().getStreet() + address.getStreetNumber().getNumber();
    }

/*拉动结束之后的经纬度变成中文显示地理信息**/
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        System.out.println("a002");
        // Results from the camera-stop query and from list taps both arrive here. A usable address
        // ends the bounce and resets the icon, and centerMarker is expected to exist by then.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null) {
                stopMarkerAnimation();
                centerMarker.setIcon(centerIcon);
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                String shortAddress = shortAddressOf(regeocodeAddress);
                String fullAddress = fullAddressOf(regeocodeAddress);

                // The result updates the selected address, the POI list and locationMessage. On
                // the first result searchState is still "", so the address texts from
                // onLocationChanged are kept. From then on it is "Show", and each camera stop
                // overwrites the texts and the coordinates.
                if (searchState.equals("Show")) {
                    addressText.setText(fullAddress);
                    mLocationNameTv.setText(shortAddress);
                    double latitude = result.getRegeocodeQuery().getPoint().getLatitude();
                    double longitude = result.getRegeocodeQuery().getPoint().getLongitude();
                    this.latitude = latitude;
                    this.longitude = longitude;
                }
                this.shortAddress = shortAddress;
                this.fullAddress = fullAddress;

                // The list is refilled in place before setupPoiList hands it to the adapter.
                poiList.clear();
                poiList.addAll(regeocodeAddress.getPois());
                setupPoiList(poiList);
                searchState = "Show";
                // Uses the stored coordinates. On the first result these are still the fix
                // position, paired with the newly geocoded short address.
                locationMessage = LocationMessage.obtain(this.latitude, this.longitude, shortAddress,
                        buildStaticMapUrl(this.latitude, this.longitude));
            } else {
                toast("没有搜索到结果");
            }
        } else {
            toast("搜索失败,请检查网络");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves map state into the bundle that onCreate later passes back to mapView.onCreate.
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

/*
Activity 当中输入文字的回调
 */
    @Override
    public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
        // Each non-blank edit, after trimming, sends its own tips request, whose answer goes to
        // onGetInputtips. Blank input sends nothing and leaves the old dropdown.
        String newText = text.toString().trim();
        if (!AMapUtil.IsEmptyOrNullString(newText)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, "");
            Inputtips inputTips = new Inputtips(MapSelectActivity.this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }
// 点击搜索按钮按关键字搜索
    public void searchButton() {
        // An empty keyword only shows a toast; any other keyword starts a fresh search.
        keyword = AMapUtil.checkEditText(keyWordView);
        if ("".equals(keyword)) {
            ToastUtils.show(this, "请输入搜索关键字");
            return;
        } else {
            doSearchQuery();
        }
    }

    /**
     * Stores the query in poiQuery before searching, since onPoiSearched compares each result
     * against it. Ten results per page, starting at page 0.
     */
    protected void doSearchQuery() {
        pageNum = 0;
        poiQuery = new PoiSearch.Query(keyword, "", "");
        poiQuery.setPageSize(10);
        poiQuery.setPageNum(pageNum);
        try {
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the nearby POI rows; each row's two address texts come from a reverse geocode of its
     * own.
     */
    public class PoiItemAdapter extends BaseQuickAdapter<PoiItem,BaseViewHolder>{

        public PoiItemAdapter(Context context, List<PoiItem> datas) {
            super(R.layout.item_location_poi_list,datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PoiItem item) {
            final TextView shortAdr = helper.getView(R.id.item_location_name);
            final TextView fullAdr = helper.getView(R.id.item_location_address);
            // Every row bind fires its own reverse geocode. The result fills only this row's
            // texts, and only while the row still shows the same item.
            final View itemView = helper.itemView;
            itemView.setTag(R.id.item_location_name, item);
            LatLonPoint latLonPoint = new LatLonPoint(item.getLatLonPoint().getLatitude(),item.getLatLonPoint().getLongitude());
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);
            // Both texts are cleared first, so a recycled row does not keep showing the previous
            // item's address while its request is pending.
            shortAdr.setText("");
            fullAdr.setText("");
            try {
                GeocodeSearch rowSearch = new GeocodeSearch(MapSelectActivity.this);
                rowSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null
                                && result.getRegeocodeAddress() != null
                                && itemView.getTag(R.id.item_location_name) == item) {
                            shortAdr.setText(shortAddressOf(result.getRegeocodeAddress()));
                            fullAdr.setText(fullAddressOf(result.getRegeocodeAddress()));
                        }
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    }
                });
                rowSearch.getFromLocationAsyn(query);
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // Inflates a fresh window for each marker, showing its title and snippet. The button
        // starts navigation to that marker's position.
        View view = getLayoutInflater().inflate(R.layout.poikeywordsearch_uri,
                null);
        TextView title = view.findViewById(R.id.title);
        title.setText(marker.getTitle());

        TextView snippet = view.findViewById(R.id.snippet);
        snippet.setText(marker.getSnippet());
        ImageButton button = (ImageButton) view
                .findViewById(R.id.start_amap_app);
        // 调起高德地图app
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAMapNavi(marker);
            }
        });
        return view;
    }
    // 启动高德地图导航
    public void startAMapNavi(Marker marker) {
        // 构造导航参数
        NaviPara naviPara = new NaviPara();
        // 设置终点位置
        naviPara.setTargetPoint(marker.getPosition());
        // 设置导航策略
        naviPara.setNaviStyle(4);
        // 调起高德地图导航
        try {
            // If the map app cannot be opened, the SDK throws and the catch asks for the app
            // download instead.
            AMapUtils.openAMapNavi(naviPara, getApplicationContext());
        } catch (com.amap.api.maps.AMapException e) {

            // 如果没安装会进入异常，调起下载页面
            AMapUtils.getLatestAMapApp(getApplicationContext());

        }

    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
