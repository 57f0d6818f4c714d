/*
 * Shows hourly-rate hotels as markers on a Baidu map, lets the user long-press to set a
 * destination, and reruns the hotel search around that point or with filter results. The starting
 * hotels are copied from the application's hotel manager into a local HourHotelManager, and each
 * search replaces that list; markers and their points are rebuilt from it. The search parameters
 * are backed up on entry and restored when the user leaves through the back button or key, so this
 * screen's location changes do not carry over. Map events go to listener classes built on this
 * activity, and async results go to callbacks and a handler.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.HotelLoadingDialog;
import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.TimingShowView;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.HourHotelManager;
import cn.galletra.manager.LocationManager;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.util.BitmapBlurHelper;
import cn.galletra.util.Logger;
import cn.solrira.bean.HourHotelItem;
import cn.solrira.util.AppUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HourMapPatternActivity extends SuperActivity implements LocationManager.LocationResultListener {
    private LocationManager locationManager;
    public List<Marker> hotelMarkers = new ArrayList<Marker>();
    List<LatLng> hotelPoints = new ArrayList<LatLng>();
    private View locationPopView;
    private TextView locationNameText;
    private View breakPointPopView;
    private TextView breakPointNameText;
    private SearchParamsManager searchParamManager;
    private HourHotelManager hotelListManager;
    private String destinationName;
    private String fromSource;
    /**
     * Passed on to the filter screen as the juli extra.
     */
    private boolean distanceFilter; // 添加筛选项的时候需要将此属性传递
    private String demand;
    private LoadingPartView loadingView;
    TimingShowView errorView;
    HotelLoadingDialog dialog;
    /**
     * Marker icons switch between a price bubble and a small pin at zoom 18.
     */
    protected float zoomLevel;
    public Marker selectedMarker;
    public Marker destinationMarker;
    ArrayList<HourHotelItem> hotelItems = new ArrayList<HourHotelItem>();
    private ImageView backView;
    private LinearLayout controlBar;
    private ImageView bournButton;
    private ImageView locationButton;
    private TextView filterText;
    private TextView moreText;
    private MapView mapView;
    BaiduMap baiduMap;
    InfoWindow infoWindow;
    private MyLocationData myLocationData;
    private boolean waitingForLocation;
    /**
     * Sent as the page parameter; a new destination or new filter result resets it to 1, and the
     * more tab adds 1.
     */
    int page = 1;
    View popView;
    TextView priceText;
    TextView distanceText;
    boolean loadingMore = false;

    Handler handler = new MapPatternHandler(this);

    @Override
    public void initData() {
        mapView = (MapView) findViewById(R.id.bmapview);
        // 允许长按
        mapView.setLongClickable(true);
        // 不显示缩放按钮
        mapView.showZoomControls(false);
        // 不显示比例尺
        mapView.showScaleControl(false);
        // 百度地图对象
        baiduMap = mapView.getMap();

        // 获取参数
        fromSource = getIntent().getStringExtra("from");
        distanceFilter = getIntent().getBooleanExtra("juli", false);
        page = getIntent().getIntExtra("page", 1);
        locationManager = application.getLocationManager();

        // This activity's searchParamManager is the same object that searchHotels reads back
        // through application.getSearchParams().
        searchParamManager = application.getSearchParams();
        // backupParams here pairs with restoreParams in resetSearch. applyToFilter(false) then
        // writes no location, so map searches ignore location until a destination or the around
        // source sets it.
        searchParamManager.backupParams();
        searchParamManager.applyToFilter(false);
        hotelListManager = new HourHotelManager(this);

        // The hotels are copied into a new list, so clearing hotelItems later does not empty the
        // application manager's list.
        ArrayList<HourHotelItem> hotels = application.getHourHotelManager().getHotels();
        hotelItems.addAll(hotels);
        hotelListManager.setHotels(hotelItems);
    }

    protected void updateMarkerIcons() {
        // At zoom 18 or above, each marker gets a snapshot of the shared popView. showMarkerInfo
        // must refill popView before each snapshot, because all markers share one view; with three
        // hotels it is filled and captured three times.
        if (baiduMap.getMapStatus().zoom >= 18.0f) {
            for (int i = 0; i < hotelMarkers.size(); i++) {
                Marker marker = hotelMarkers.get(i);
                HourHotelItem item = (HourHotelItem) marker.getExtraInfo().getSerializable("hotel");
                showMarkerInfo(item);
                BitmapDescriptor desp = BitmapDescriptorFactory.fromBitmap(BitmapBlurHelper.viewToBitmap(popView));
                marker.setIcon(desp);
            }
        } else if (baiduMap.getMapStatus().zoom < 18.0f) {
            for (int i = 0; i < hotelMarkers.size(); i++) {
                Marker marker = hotelMarkers.get(i);
                HourHotelItem item = (HourHotelItem) marker.getExtraInfo().getSerializable("hotel");
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_small_default_pop));
            }
        }
    }

    /** 设置Marker对应的信息 */
    private void showMarkerInfo(HourHotelItem item) {
            if(TextUtils.isEmpty(item.getShortname())) {
                priceText.setText(item.getHotelname() + "￥" + item.getPrice());
            } else{
                priceText.setText(item.getShortname() + "￥" + item.getPrice());
            }
        distanceText.setText(item.getXingji());
        // When juli is "0" only the star text shows; otherwise the distance follows it, so juli
        // "1.5" gives the star text, a space, then "1.5公里".
        if (item.getJuli().equals("0")) {
            distanceText.setText(item.getXingji());
        } else {
            distanceText.setText(item.getXingji() + " " + item.getJuli() + "公里");
        }
    }

    /**
     * A null item gives a null marker, and the callers still add that null to hotelMarkers.
     */
    private Marker addHotelMarker(HourHotelItem mapDataItem) {
        if (mapDataItem == null) {
            return null;
        }
        // Baidu coordinates arrive as strings and are parsed here, so a non-numeric value throws
        // NumberFormatException.
        LatLng hotelPoint = new LatLng(Double.parseDouble(mapDataItem.getBaidu_lat()),
                Double.parseDouble(mapDataItem.getBaidu_lng()));
        BitmapDescriptor hotelPointIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_small_default_pop);
        MarkerOptions options = new MarkerOptions().icon(hotelPointIcon).perspective(false).position(hotelPoint);
        Marker hotelMarker = (Marker) baiduMap.addOverlay(options);
        // hotelPoints is kept in step with hotelMarkers so that zoomToFit can frame every hotel.
        hotelPoints.add(hotelPoint);
        Bundle bundle = new Bundle();
        // Type 1 marks a hotel marker holding its item under "hotel"; the destination marker uses
        // type 2 and no hotel.
        bundle.putInt("type", 1);
        bundle.putSerializable("hotel", mapDataItem);
        hotelMarker.setExtraInfo(bundle);
        return hotelMarker;
    }
    final void refreshMarkers() {
        // The old markers are removed from the map before both lists are cleared, so nothing is
        // left drawn; then the map is framed around the new points and the icons are set for the
        // current zoom.
        hotelItems = hotelListManager.getHotels();
        if (hotelMarkers.size() > 0) {
            for (Marker marker : hotelMarkers) {
                marker.remove();
            }
            hotelMarkers.clear();
            hotelPoints.clear();
        }
        if (hotelItems == null) {
            Logger.log("galletra", "集合为空--->");
        } else {
            for (int i = 0; i < hotelItems.size(); i++) {
                Marker mapDataItem = addHotelMarker(hotelItems.get(i));
                hotelMarkers.add(mapDataItem);
            }
            // 根据标记放缩地图视角
            zoomToFit(hotelPoints);
            updateMarkerIcons();
        }
    }

    protected void openRoomDetail(HourHotelItem item) {
        if (checkNetwork(this, true)) {
            Intent intent = new Intent(this, HourRoomDetailActivity.class);
            intent.putExtra("hotel_id", item.getHid());
            intent.putExtra("hotel_name", item.getHotelname());
            intent.putExtra("start_hour", item.getShour());
            intent.putExtra("end_hour", item.getEhour());
            intent.putExtra("hotel_tel", item.getTelphone());
            // The city id comes from the shared search parameters, not from the hotel item.
            intent.putExtra("current_cityid", searchParamManager.getSearchCityId());
            intent.putExtra("item", item);
            startActivityWithAnim(intent, true);
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.map_pattern_layout);
    }

    @Override
    public void initViews() {
        // ~地图Marker的覆盖物样式~ //
        // 地图价格气泡
        popView = getLayoutInflater().inflate(R.layout.map_pop_tips, null);
        priceText = (TextView) popView.findViewById(R.id.hotel_name_price);
        distanceText = (TextView) popView.findViewById(R.id.hotel_rank_distance);
        // 地图目的地气泡
        locationPopView = getLayoutInflater().inflate(R.layout.map_location_poptips, null);
        locationNameText = (TextView) locationPopView.findViewById(R.id.location_name);
        // 地图线路气泡
        breakPointPopView = getLayoutInflater().inflate(R.layout.map_breakpoint_poptips, null);
        breakPointNameText = (TextView) breakPointPopView.findViewById(R.id.break_piont_name);

        backView = (ImageView) findViewById(R.id.iv_back);
        // 控制条
        controlBar = (LinearLayout) findViewById(R.id.ll_controll_bar);
        bournButton = (ImageView) findViewById(R.id.iv_bourn);
        locationButton = (ImageView) findViewById(R.id.iv_location);
        // 筛选
        filterText = (TextView) findViewById(R.id.tv_filter);
        moreText = (TextView) findViewById(R.id.tv_more);

        // 加载状态
        loadingView = (LoadingPartView) findViewById(R.id.loading_view);
        // 出错状态
        errorView = (TimingShowView) findViewById(R.id.show_error_view);
        // 初始化简单的定位功能
        initLocation();
        // 显示底部的控制条
        showControlBar();

    }

    /**
     * Builds bounds from every point and animates the map to show them all.
     */
    void zoomToFit(List<LatLng> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0, size = points.size(); i < size; i++) {
            builder.include(points.get(i));
        }
        LatLngBounds bounds = builder.build();
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);
        if (bounds != null && statusUpdate != null) {
            baiduMap.animateMapStatus(statusUpdate);
        }
    }

    private void showControlBar() {
        controlBar.setVisibility(View.VISIBLE);
        // Showing the control bar also places the first markers, from the hotels copied in
        // initData.
        loadHotelMarkers();
    }

    /**
     * Unlike refreshMarkers, this adds markers without clearing earlier ones, and it frames and
     * styles nothing itself; a refresh task is posted to the map view one second later.
     */
    private void loadHotelMarkers() {
        hotelItems = hotelListManager.getHotels();
        if (hotelItems != null) {
            for (int i = 0; i < hotelItems.size(); i++) {
                Marker marker = addHotelMarker(hotelItems.get(i));
                hotelMarkers.add(marker);
            }
            mapView.postDelayed(new MapPatternRefreshTask(this), 1000);
        }
    }

    public void setFollowMode(boolean isFollowMode) {
        MyLocationConfiguration config = null;
        // Following mode keeps the map centred on the user's position; normal mode only draws it.
        // Both turn on the direction arrow and use the default icon.
        if (isFollowMode) {
            config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
        } else {
            config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        }
        baiduMap.setMyLocationConfigeration(config);
    }

    private void initLocation() {
        // The last cached location draws the user's position at once, before requestLocation in
        // initListeners returns a new fix.
        BDLocation location = locationManager.getLastLocation();
        myLocationData = new MyLocationData.Builder()
        // 此处设置开发者获取到的方向信息，顺时针0-360
                .accuracy(location.getRadius()).direction(location.getDirection()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        baiduMap.setMyLocationData(myLocationData);
        baiduMap.setMyLocationEnabled(true);
        setFollowMode(false);
    }

    @Override
    public void initListeners() {
        // This first request leaves waitingForLocation false, so its result updates the position
        // dot without moving the map.
        locationManager.requestLocation(this);
        backView.setOnClickListener(this);
        bournButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        filterText.setOnClickListener(this);
        moreText.setOnClickListener(this);
        baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
        baiduMap.setOnMapTouchListener(new MapTouchListener(this));
        baiduMap.setOnMapLongClickListener(new MapLongClickListener(this));
    }

    /** 设置目的地 */
    protected void showDestinationMarker(LatLng point) {
        // Only one destination marker exists: the first call creates it with type 2, and later
        // calls move it.
        if (destinationMarker == null) {
            if (TextUtils.isEmpty(destinationName)) {
                destinationName = "目的地";
            }
            BitmapDescriptor desc = BitmapDescriptorFactory.fromResource(R.drawable.map_long_press_icon);
            MarkerOptions options = new MarkerOptions().icon(desc).perspective(false).position(point);
            destinationMarker = (Marker) baiduMap.addOverlay(options);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            destinationMarker.setExtraInfo(bundle);
        } else {
            destinationMarker.setPosition(point);
        }

        // The destination button is shown once a destination exists, since clicking it before then
        // only shows a toast.
        if (!bournButton.isShown()) {
            bournButton.setVisibility(View.VISIBLE);
        }
        onDestinationSet(point);
    }

    /** 设置目的地之后执行 */
    private void onDestinationSet(LatLng point) {
        // Writes the point into filterState and marks it as changed, so the search built next uses
        // the new location. The hotel list is cleared and the page reset, so results start again
        // from page 1.
        searchParamManager.filterState.setLatitude(point.latitude);
        searchParamManager.filterState.setLongitude(point.longitude);
        searchParamManager.filterState.setChanged(true);
        if (hotelItems != null) {
            hotelItems.clear();
        }
        page = 1;
        searchHotels();
    }

    private void searchHotels() {
        baiduMap.hideInfoWindow();
        // The loading dialog is shown before the request, and its callback is a MapPatternCallback
        // tied to this activity.
        dialog = DialogHelper.createHotelLoadingDialog(this, new MapPatternCallback(this));
        dialog.show();
        searchParamManager.setSearchCityId(application.getSearchParams().getSearchCityId());

        // For the around source, the current location overrides any earlier point, and
        // applyToFilter(true) writes it into the filter, unlike the false used at setup.
        if ("from_hour_around".equals(fromSource)) {
            // 拿到定位状态
            searchParamManager.setLatitude(myLocationData.latitude);
            searchParamManager.setLongitude(myLocationData.longitude);
            searchParamManager.applyToFilter(true);
        }

        // The page and the optional sheshi facility filter are added after buildParams, so they
        // override any entries with the same keys.
        HashMap<String, String> params = searchParamManager.buildParams();
        params.put("page", "" + page);
        if (!TextUtils.isEmpty(demand)) {
            params.put("sheshi", demand);
        }

        hotelListManager.loadHotels(params, new HotelMapCallback(this));

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
        case R.id.iv_back:
            resetSearch();
            break;
        case R.id.iv_bourn:
            if (destinationMarker == null) {
                showToast("请长按地图设置搜索地点");
            } else {
                moveCamera(destinationMarker.getPosition());
            }
            break;
        // The flag makes the next location result also move the map to the user.
        case R.id.iv_location:
                showToast("正在定位中...");
                waitingForLocation = true;
                locationManager.requestLocation(this);
            break;
        case R.id.tv_filter:
            updateFilterTabs(0);
            Intent filterIntent = new Intent(HourMapPatternActivity.this, HourHotelFilterActivity.class);
            filterIntent.putExtra("from", fromSource);
            filterIntent.putExtra("map", "map");
            filterIntent.putExtra("juli", distanceFilter);
            // Opened with request code 11; onActivityResult acts when the result code is 11.
            startActivityForResultWithAnim(filterIntent, 11, true);
            break;
        case R.id.tv_more:
            if(AppUtils.isNetworkAvailable(this)){
                updateFilterTabs(1);
                // The page is raised before searching and loadingMore is set to true; offline, the
                // page stays the same and message 5 is sent instead.
                page++;
                loadingMore = true;
                searchHotels();
            }else{
                handler.sendEmptyMessage(5);
            }
            break;
        default:
            break;
        }
    }

    private void resetSearch() {
        // Clearing the coordinates before restoreParams leaves only the backed-up values from
        // initData, and the sift echo holder is emptied as well.
        searchParamManager.setLatitude(0.0);
        searchParamManager.setLongitude(0.0);
        searchParamManager.restoreParams();
        application.getSiftEchoHolder().clearAll();
        finishWithAnim(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and goes through resetSearch, the same path as the back button,
        // so the parameters are restored whichever way the user leaves.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resetSearch();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void updateFilterTabs(int which) {
        // Both tabs first go back to the plain colour, then the chosen one is highlighted; any
        // value other than 0 or 1 leaves neither highlighted.
        filterText.setTextColor(getResources().getColor(R.color.search_result_title1));
        moreText.setTextColor(getResources().getColor(R.color.search_result_title1));
        switch (which) {
        case 0:
            filterText.setTextColor(getResources().getColor(R.color.search_result_title2));
            break;
        case 1:
            moreText.setTextColor(getResources().getColor(R.color.search_result_title2));
            break;
        default:
            break;
        }
    }

    @Override
    public void onLocationResult(BDLocation location, String cityName) {
        // Each fix replaces myLocationData, which the around source then uses as its search point.
        myLocationData = new MyLocationData.Builder()
        // 此处设置开发者获取到的方向信息，顺时针0-360
                .accuracy(location.getRadius()).direction(location.getDirection()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        baiduMap.setMyLocationData(myLocationData);
        if (waitingForLocation) {
            moveCamera(new LatLng(myLocationData.latitude, myLocationData.longitude));
            waitingForLocation = false;
        }
    }

    /** 移动视角 */
    private void moveCamera(LatLng point) {
        // A null point or a missing map makes this do nothing.
        if (point != null && baiduMap != null) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
        }
    }

    @Override
    public void onLocationFailed() {
        showToast("定位失败！");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending handler messages and posts are dropped before the map view is destroyed, so none
        // of them runs against a destroyed map.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        mapView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The filter screen's result is matched by result code. Result 11 reads "demand", clears
        // the hotels and searches again from page 1.
        switch (resultCode) {
        case 11:
            if (hotelItems != null) {
                hotelItems.clear();
            }
            demand = data.getStringExtra("demand");
            page = 1;
            searchHotels();
            break;
        default:
            break;
        }
    }
}
