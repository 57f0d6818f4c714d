/*
 * Shows the TuangItem entries held by TuangManager as markers on a Baidu map, together with the
 * user's location dot and an optional destination marker. initData gets the managers and the map,
 * and initViews seeds the location dot and adds the first markers. initListeners requests a
 * location fix and registers the map listeners, and onResume rebuilds the markers from the
 * manager's current items. A destination, a filter result or the more button starts searchHotels,
 * which sends SearchParamsManager parameters plus a page number to fetchTuangInfo with a
 * MapProductCallback. The markers, points and hotelItems lists are the state that rebuilding and
 * zoom-to-fit share.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.HotelLoadingDialog;
import cn.galletra.activity.widget.TimingShowView;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.LocationManager;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.TuangManager;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.util.BitmapBlurHelper;
import cn.galletra.util.Logger;
import cn.solrira.bean.TuangItem;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TuangMapPatternActivity extends SuperActivity implements LocationManager.LocationResultListener {
	/** 控制栏布局 */
	private LinearLayout controlBar;
	private ImageView backImageView, bournImageView, locationImageView;
	/**
	 * Inflated once in initViews and never attached to the layout. refreshMarkerIcons refills it
	 * for each hotel and renders it into a bitmap, so every large marker icon comes from this one
	 * view.
	 */
	View hotelPopView;
	TimingShowView errorView;
	TextView hotelRankDistanceView;
	TextView hotelNamePriceView;
	/** 位置标志View */
	private View locationPopView;
	private TextView locationNameView;
	/** 目的地标志View */
	private View breakPointPopView;
	private TextView breakPointNameView;
	private TuangManager tuangDataManager;
	private MapView mapView;
	/** 百度地图API的实例 */
	BaiduMap baiduMap;
	HotelLoadingDialog loadingDialog;
	InfoWindow infoWindow;
	/** 位置管理器 */
	private LocationManager locationManager;
	private SearchParamsManager searchManager;
	boolean loadingMore = false;
	ArrayList<TuangItem> hotelItems;
	public Marker selectedMarker;
	public Marker destinationMarker;
	/** 用户位置数据 */
	private MyLocationData locationData;
	/**
	 * Hotel markers now on the map, in the same order as the manager's items. refreshMarkers
	 * removes and clears them before each rebuild, so repeated resumes do not stack duplicates.
	 */
	public List<Marker> markers = new ArrayList<Marker>();
	/**
	 * Kept in step with markers: addHotelMarker records each position here and refreshMarkers
	 * clears both together. zoomToFitPoints reads this list.
	 */
	private List<LatLng> points = new ArrayList<LatLng>();
	private String fromPage;
	/**
	 * Sent as the page parameter. New searches reset it to 1 and the more button increments it.
	 */
	int page = 1;
	protected float scale;
	/**
	 * Set by the location button so that only the next fix moves the camera.
	 */
	private boolean waitingForLocation;

	private TextView moreTextView,filterTextView;
	private String destinationName,facilityFilter;
	Handler handler = new MapMessageHandler(this);

	@Override
	public void initLayout() {
		setContentView(R.layout.map_tgpattern_layout);
	}

	@Override
	public void initData() {
		mapView = (MapView) findViewById(R.id.bmapview);
		mapView.setLongClickable(true);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		baiduMap = mapView.getMap();
		fromPage = getIntent().getStringExtra("from");
		locationManager = application.getLocationManager();
		searchManager = application.getSearchParamsManager();
		searchManager.applyToFilter(false);
		tuangDataManager = application.getTuangManager();
		hotelItems = new ArrayList<TuangItem>();
	}

	/**
	 * 根据地图缩放级别设置酒店Marker图标
	 */
	protected void refreshMarkerIcons() {
		// At zoom 18 or above, each marker gets a rendered copy of hotelPopView after
		// showHotelInfo fills it for that marker's hotel, so filling must come before fromView.
		// Below 18, for example at 17.5, every marker falls back to the small default icon.
		if (baiduMap.getMapStatus().zoom >= 18) {// 大图类型
			for (int i = 0; i < markers.size(); i++) {
				Marker marker = markers.get(i);
				TuangItem hotel = (TuangItem) marker.getExtraInfo().getSerializable("hotel");
				showHotelInfo(hotel);
				Bitmap bitmap = BitmapBlurHelper.fromView(hotelPopView);//将View转换为Bitmap
				marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
			}
		} else if (baiduMap.getMapStatus().zoom < 18) {// 小图类型
			for (int i = 0; i < markers.size(); i++) {
				Marker marker = markers.get(i);
				TuangItem hotel = (TuangItem) marker.getExtraInfo().getSerializable("hotel");
				marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_small_default_pop));
			}
		}
	}

	private void showHotelInfo(TuangItem hotel) {
		// An empty short name falls back to the full hotel name. For example, an empty short name,
		// hotel name A and min price 300 give A￥300.
		if (TextUtils.isEmpty(hotel.getShortname())) {
			hotelNamePriceView.setText(hotel.getHotelname() + "￥" + hotel.getMinprice());
		} else {
			hotelNamePriceView.setText(hotel.getShortname() + "￥" + hotel.getMinprice());
		}
		hotelRankDistanceView.setText(hotel.getXingji());
		
		// When getJuli returns "0", only the getXingji text is kept. Otherwise the getJuli value
		// and 公里 are added after a space. Either branch replaces the text set just above.
		if (hotel.getJuli().equals("0")) {// 不显示距离
			hotelRankDistanceView.setText(hotel.getXingji());
		} else {
			hotelRankDistanceView.setText(hotel.getXingji() + " " + hotel.getJuli() + "公里");
		}
		
		
	}

	private Marker addHotelMarker(TuangItem hotel) {
		if(hotel == null) return null;
		Marker marker;
		// The coordinates arrive as strings and are parsed with Double.parseDouble, so a
		// non-numeric value throws NumberFormatException.
		LatLng ll = new LatLng(Double.parseDouble(hotel.getBaidu_lat()), Double.parseDouble(hotel.getBaidu_lng()));
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_small_default_pop);
		OverlayOptions overlayOptions = new MarkerOptions().icon(bitmap).perspective(false).position(ll);
		marker = (Marker) baiduMap.addOverlay(overlayOptions);
		points.add(ll);
		Bundle bundle = new Bundle();
		// Type 1 tags a hotel marker, while the destination marker carries type 2. The hotel
		// travels in the bundle under the hotel key, and refreshMarkerIcons reads it back.
		bundle.putInt("type", 1);
		bundle.putSerializable("hotel", hotel);
		marker.setExtraInfo(bundle);
		return marker;
	}

	/**
	 * 重新添加酒店的Marker
	 */
	final void refreshMarkers() {
		// Re-reads the manager's items and then removes every old marker and point. When the
		// manager has no list, the old markers are still removed and nothing new is added.
		hotelItems = tuangDataManager.getItems();
		if (markers.size() > 0) {
			for (Marker marker : markers) {
				marker.remove();
			}
			markers.clear();
			points.clear();
		}
		if (hotelItems == null) {
			Logger.log("galletra","集合为空--->");
		} else {
			for (int i = 0; i < hotelItems.size(); i++) {
				Marker marker = addHotelMarker(hotelItems.get(i));
				this.markers.add(marker);
			}
			// Icons are chosen only after all markers exist, using the current zoom level.
			refreshMarkerIcons();
		}
	}

	/**
	 * 打开酒店详细信息
	 * 
	 * @param hotel
	 */
	protected void openHotelDetail(TuangItem hotel) {
		// Opens the detail screen with the hotel id, and only when checkNetwork succeeds.
		if (checkNetwork(this, true)) {
			Intent intent = new Intent(this, TuangDetailActivity.class);
			intent.putExtra("hotel_id", hotel.getHotelid());
			startActivityWithAnim(intent, true);
		}
	}

	@Override
	public void initViews() {
		// The popup views are inflated with no parent, so they are not part of the activity's
		// layout.
		hotelPopView = getLayoutInflater().inflate(R.layout.map_pop_tips, null);
		hotelNamePriceView = (TextView) hotelPopView.findViewById(R.id.hotel_name_price);
		hotelRankDistanceView = (TextView) hotelPopView.findViewById(R.id.hotel_rank_distance);
		locationPopView = getLayoutInflater().inflate(R.layout.map_location_poptips, null);
		locationNameView = (TextView) locationPopView.findViewById(R.id.location_name);
		breakPointPopView = getLayoutInflater().inflate(R.layout.map_breakpoint_poptips, null);
		breakPointNameView = (TextView) breakPointPopView.findViewById(R.id.break_piont_name);
		backImageView = (ImageView) findViewById(R.id.iv_back);
		controlBar = (LinearLayout)findViewById(R.id.ll_controll_bar);
		bournImageView = (ImageView)findViewById(R.id.iv_bourn);
		locationImageView = (ImageView) findViewById(R.id.iv_location);
		filterTextView = (TextView)findViewById(R.id.tv_filter);
		moreTextView  = (TextView)findViewById(R.id.tv_more);
		errorView = (TimingShowView) findViewById(R.id.show_error_view);
		// initLocation reads locationManager, so initData must have run first. showControlBar then
		// adds the first markers.
		initLocation();
		showControlBar();
	}
	
	/**
	 * 将展示的Marker框放到集合中，然后一次性重设画面范围<br>
	 * @param points Marker位置的集合
	 */
	private void zoomToFitPoints(final List<LatLng> points){
		  // Builds bounds that enclose every point. The camera animation is posted on a new
		  // Handler and runs one second later.
		  LatLngBounds.Builder builder = new LatLngBounds.Builder();
		  final int size = points.size();
		  for(int i = 0;i<size;i++){
			  builder.include(points.get(i));
		  }
		  LatLngBounds bounds = builder.build();
		  final MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);
		  new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				baiduMap.animateMapStatus(mapStatusUpdate);
			}
		}, 1000);
		  
	}
	
	/**
	 * 显示控制栏并加载酒店Marker
	 */
	private void showControlBar(){
		controlBar.setVisibility(View.VISIBLE);
		loadHotelMarkers();
	}
	
	private void loadHotelMarkers(){
		// Adds markers for the manager's current items without removing earlier ones, then fits
		// the view to every recorded point. With no list it returns before zooming.
		hotelItems = tuangDataManager.getItems();
		if(hotelItems == null) return ;
		for (int i = 0; i < hotelItems.size(); i++) {
			Marker marker = addHotelMarker(hotelItems.get(i));
			this.markers.add(marker);
			}
		zoomToFitPoints(this.points);
	}

	/**
	 * 更新定位模式<br>
	 * @param isFollowing 定位模式是否跟随用户位置
	 */
	public void updateLocationMode(boolean isFollowing){
		MyLocationConfiguration configuration = null;
		if(isFollowing){
			// FOLLOWING keeps the camera on the user's position, while NORMAL leaves the camera
			// where it is. Both turn on the direction arrow and pass no custom icon.
			configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
		}else{
			configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
		}
		baiduMap.setMyLocationConfigeration(configuration);	
	}
	
	/**
	 * 设置用户位置图标
	 */
	private void initLocation() {
		// Seeds the location dot from the last known fix so it shows before requestLocation
		// reports. NORMAL mode keeps the map from being pulled to the user.
		BDLocation lastLocation = locationManager.getLastLocation();
		locationData = new MyLocationData.Builder().accuracy( lastLocation.getRadius()).direction(lastLocation.getDirection())//获取当前方向
				.latitude(lastLocation.getLatitude()).longitude(lastLocation.getLongitude()).build();
		baiduMap.setMyLocationData(locationData);
		baiduMap.setMyLocationEnabled(true);
		updateLocationMode(false);
	}

	@Override
	public void initListeners() {
		// Results arrive in onLocationResult. waitingForLocation is still false here, so the first
		// fix only moves the dot.
		locationManager.requestLocation(this); // 请求定位用户位置
		backImageView.setOnClickListener(this);
		bournImageView.setOnClickListener(this);
		locationImageView.setOnClickListener(this);
		filterTextView.setOnClickListener(this);
		moreTextView.setOnClickListener(this);
		baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener2(this));
		baiduMap.setOnMarkerClickListener(new MapMarkerClickListener2(this));
		baiduMap.setOnMapTouchListener(new MapTouchListener2(this));
		baiduMap.setOnMapLongClickListener(new MapLongClickListener3(this));
	}

	/**
	 * 设置目的地Marker
	 * 
	 * @param latLng 位置
	 */
	protected void setDestinationMarker(LatLng latLng) {
		// The destination marker is created on the first call, and later calls only move it. Its
		// bundle holds type 2 and no hotel.
		if (destinationMarker == null) {
			if(TextUtils.isEmpty(destinationName)){
				destinationName = "目的地";
			}
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_long_press_icon);
			OverlayOptions overlayOptions = new MarkerOptions().icon(bitmap).perspective(false).position(latLng);
			destinationMarker = (Marker) baiduMap.addOverlay(overlayOptions);
			// 为标注绑定特定信息
			Bundle bundle = new Bundle();
			bundle.putInt("type", 2);
			destinationMarker.setExtraInfo(bundle);
		} else {
			destinationMarker.setPosition(latLng);
		}
		// Shows the button that pans back to the destination.
		if(!bournImageView.isShown()){
			bournImageView.setVisibility(View.VISIBLE);
		}
		onDestinationSet(latLng);
	}
	
	/**
	 * 当用户设置了目的地之后就自动向服务器请求数据
	 */
	private void onDestinationSet(LatLng latLng){
		// 设置目的地之后，按目的地位置筛选酒店
        searchManager.filterState.setLatitude(latLng.latitude);
        searchManager.filterState.setLongitude(latLng.longitude);
        searchManager.filterState.setChanged(true);
        if(hotelItems != null){
        	hotelItems.clear();
        }
        page = 1;
        searchHotels(); //准备数据展示在地图
	}
	
	/**
	 * MAP模式
	 */
	private void searchHotels() {
		// Hides any open info window and shows a loading dialog before the request.
		// MapProductCallback receives the reply.
		baiduMap.hideInfoWindow();
		loadingDialog = DialogHelper.createHotelLoadingDialog(this, new MapEmptyListener(this));
		loadingDialog.show();
		// Only when the activity was opened with from set to from_hour_around is the search
		// centred on the current location data.
		if ("from_hour_around".equals(fromPage)) {
			searchManager.setLatitude(locationData.latitude);
			searchManager.setLongitude(locationData.longitude);
			searchManager.applyToFilter(true);
		}
		HashMap<String, String> requestParams = searchManager.buildParams();
		// The page is sent as a string, so page 2 becomes "2". sheshi is added only when
		// facilityFilter is non-empty.
		requestParams.put("page", "" + page);
		if(!TextUtils.isEmpty(facilityFilter)){
			requestParams.put("sheshi", facilityFilter);
		}
		tuangDataManager.fetchTuangInfo(requestParams, new MapProductCallback(this));
	}

	/**
	 * 重置筛选条件
	 */
	private void resetFilter() {
		// Clears the filter, location, keyword and echo state before finishing. The hardware back
		// key in onKeyDown finishes without doing this.
		searchManager.resetFilter(0);
		searchManager.setLatitude(0.0);
		searchManager.setLongitude(0.0);
		searchManager.setLocationAndKeyword((KeyWordSearchParam) null);
		application.getSiftEchoHolder().clearAll();
		finishWithAnim(true);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			resetFilter();
			break;
		case R.id.iv_bourn:
			// With no destination yet, the user is told to long-press the map. Otherwise the
			// camera pans to the destination.
			if(destinationMarker == null){
				showToast("请长按地图设置搜索地点!");
			}else{
				moveMapTo(destinationMarker.getPosition());
			}
			break;
		case R.id.iv_location:
			showToast("正在定位中...");
			waitingForLocation = true;
			locationManager.requestLocation(this); // 请求定位用户位置
			break;
		case R.id.tv_filter:
			updateTabColor(0);
			Intent intent = new Intent(this, TuangConditionFilterActivity.class);
			intent.putExtra("from", fromPage);
			intent.putExtra("tab", "0");
			intent.putExtra("map", "map");
			// This second from extra replaces the fromPage value put above, so the filter screen
			// receives from_default.
			intent.putExtra("from", "from_default");
			// Uses request code 11. onActivityResult reloads when the result code is 11.
			startActivityForResultWithAnim(intent, 11, true);
			break;
		case R.id.tv_more:
			if (AppUtils.isNetworkAvailable(this)) {
				// Online, it advances the page and searches. Offline, message 5 goes to the
				// handler and the page stays the same.
				updateTabColor(1);
				page++;
				loadingMore = true;
				searchHotels();
			} else {
				handler.sendEmptyMessage(5);
			}
			break;
		default:
			break;
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and consumes the event. Every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithAnim(true);
		}else{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	private void updateTabColor(int i) {
		// Both tabs are first reset to the normal colour. Then only index 0 (filter) or 1 (more)
		// is highlighted, and any other value leaves both plain.
		filterTextView.setTextColor(getResources().getColor(R.color.search_result_title1));
		moreTextView.setTextColor(getResources().getColor(R.color.search_result_title1));
		switch (i) {
		case 0:
			filterTextView.setTextColor(getResources().getColor(R.color.search_result_title2));
			break;
		case 1:
			moreTextView.setTextColor(getResources().getColor(R.color.search_result_title2));
			break;
		default:
			break;
		}
	}

	@Override
	public void onLocationResult(BDLocation location, String msg) {
		locationData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(location.getDirection())// 此处设置开发者获取到的方向信息，顺时针0-360
				.latitude(location.getLatitude()).longitude(location.getLongitude()).build();
		// Every fix updates the location dot. The camera moves only for the fix the location
		// button asked for, and the flag is cleared so later fixes leave the camera alone.
		baiduMap.setMyLocationData(locationData);
		if(waitingForLocation){
			LatLng latLng = new LatLng(locationData.latitude, locationData.longitude);
			moveMapTo(latLng);
			waitingForLocation = false;
		}
	}
	
	/**
	 * 将地图移动到位置<br>
	 * @param latLng
	 */
	private void moveMapTo(final LatLng latLng){
		// Does nothing when there is no target or no map.
		if(latLng == null || baiduMap == null) return ;
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
		baiduMap.animateMapStatus(statusUpdate);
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
		// Rebuilds the markers on every resume. refreshMarkers first removes the markers that
		// loadHotelMarkers added during start-up.
		refreshMarkers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending handler messages before the map view is destroyed.
		if(handler != null){
			handler.removeCallbacksAndMessages(null);
		}
		mapView.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the result code rather than the request code. A result of 11 clears the
		// items, resets to page 1 and searches again.
		switch (resultCode) {
		case 11:
			if(hotelItems != null){
				hotelItems.clear();
			}
			page = 1;
			searchHotels();
			break;
		default:
			break;
		}
	}
}
