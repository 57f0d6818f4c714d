/*
 * Shows the current hotel results as markers on a Baidu map and lets the user search again around
 * a long-pressed point, the current location or the next page. initData copies the hotel list into
 * a local HotelSearchManager and snapshots the search parameters and sift/echo state. initViews
 * seeds the location layer and places the markers, and initListeners starts a location request and
 * wires the map callbacks. Every new search goes through searchHotels, whose parameters depend on
 * the intent's type and the current page. Leaving through the back button or back key puts the
 * snapshot back before finishing.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.HotelLoadingDialog;
import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.TimingShowView;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.HotelSearchManager;
import cn.galletra.manager.LocationManager;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.SiftEchoParam;
import cn.solrira.bean.SearchHotelItem;
import cn.solrira.util.AppUtils;
import cn.galletra.util.BitmapBlurHelper;
import cn.galletra.util.Logger;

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

public class MapPatternActivity extends SuperActivity implements LocationManager.LocationResultListener {
	/**
	 * Kept in step with markerPoints: addHotelMarker appends the position and its caller appends
	 * the marker, and refreshMarkers clears both together, so fitMapToPoints frames only the
	 * markers now on the map.
	 */
	public List<Marker> markers = new ArrayList<Marker>();
	List<LatLng> markerPoints=new ArrayList<LatLng>();
	
	private LocationManager locationManager;
	private MyLocationData locationData;
	private boolean locating;
	private View locationPopView;
	private TextView locationNameView;
	private View breakPointPopView;
	private TextView breakPointNameView;
	BaiduMap baiduMap;
	private SearchParamsManager searchParamsManager;
	/**
	 * Position read from the last location in initData; restoreFiltersAndExit writes it back into
	 * the search parameters, because this screen may move the search center.
	 */
	private double latitude, longitude;
	/**
	 * One-based result page from the intent's "page" extra (default 1); "more" increments it, and
	 * a new destination or a filter result resets it to 1.
	 */
	int page = 1;
	private String destinationName;//目的地
	ArrayList<SearchHotelItem> hotels;
	protected float mapScale;
	public Marker selectedMarker;
	public Marker destinationMarker;
	private String tab;
	private String from;
	/**
	 * Intent "type" (default 0) steers searchHotels: 1 adds lsid=-1, 2 appends services, 3 centers
	 * the search on the latest location fix.
	 */
	private int type;
	boolean loadingMore = false;
	private HotelSearchManager hotelSearchManager;
	Handler handler = new MapPatternMessageHandler(this);
	private LoadingPartView loadingView;
	TimingShowView errorView;
	HotelLoadingDialog loadingDialog;
	private ImageView backButton;
	/**
	 * Copies of the SiftEchoHolder state taken by backupSiftEcho and handed back by
	 * restoreFiltersAndExit.
	 */
	private SiftEchoParam savedSiftParam,savedEchoParam;
	private ArrayList<Integer> savedSelectedIds;
	private String savedFilterText;
	private LinearLayout controlBar;
	private ImageView boundsButton;
	private ImageView locationButton;
	private TextView filterView;
	private TextView moreView;
	View hotelPopView;
	TextView hotelNamePriceView;
	TextView hotelRankDistanceView;
	private MapView mapView;
	InfoWindow infoWindow;

	@Override
	public void initData() {
		mapView = (MapView) findViewById(R.id.bmapview);
		mapView.setLongClickable(true);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
	
  
		baiduMap = mapView.getMap();
		locationManager = application.getLocationManager();
		latitude = locationManager.getLastLocation().getLatitude();
		longitude = locationManager.getLastLocation().getLongitude();
		tab = getIntent().getStringExtra("tab");
		from = getIntent().getStringExtra("from");
		type = getIntent().getIntExtra("type", 0);
		page = getIntent().getIntExtra("page", 1);
		searchParamsManager = application.getSearchParamsManager();
		 //保存备份
		searchParamsManager.backupParams();
		searchParamsManager.applyToFilter(false);
		backupSiftEcho();
		hotelSearchManager = new HotelSearchManager(this);
		hotels = new ArrayList<SearchHotelItem>();
		// A new list holding the same items as the application-wide manager, so clearing it for a
		// new search leaves that manager's list intact.
		hotels.addAll(application.getHotelSearchManager().getHotels());
		hotelSearchManager.setHotels(hotels);
	}

	private void backupSiftEcho() {
		SiftEchoHolder holder = application.getSiftEchoHolder();// 前面是筛选，后面是回显
		// Each value is later written back to the same slot it came from, so the second/first
		// pairing survives the round trip.
		savedSiftParam = holder.getSecondSiftParam();
		savedEchoParam = holder.getFirstSiftParam();
		savedSelectedIds = holder.getSelectedIndexes();
		savedFilterText = holder.getEchoText();
	}

	// 更改图标尺寸 --高低
	protected void updateMarkerIcons() {
		// At zoom 18 or closer, each marker gets a bitmap of hotelPopView filled with its own
		// hotel; below 18 every marker gets the small default icon. The one popup view is refilled
		// and snapshotted in turn for each marker, so the fill must come before the snapshot
		// inside the loop.
		if (baiduMap.getMapStatus().zoom >= 18) {

			for (int i = 0; i < markers.size(); i++) {
				Marker marker = markers.get(i);
				SearchHotelItem hotel = (SearchHotelItem) marker.getExtraInfo()
						.getSerializable("hotel");
				fillHotelPopup(hotel);
				marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapBlurHelper.fromView(hotelPopView)));
			}
		} else if (baiduMap.getMapStatus().zoom < 18){
			
			for (int i = 0; i < markers.size(); i++) {
				Marker marker = markers.get(i);
				SearchHotelItem hotel = (SearchHotelItem) marker.getExtraInfo()
						.getSerializable("hotel");
				marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_small_default_pop));
			}
		}
	}

	private void fillHotelPopup(SearchHotelItem hotel) {
		// Uses the short name when there is one, otherwise the full name; for example, an empty
		// short name, the name "X" and price 200 give "X￥200".
		if (TextUtils.isEmpty(hotel.getShortname()))// 没有别名
			hotelNamePriceView.setText(hotel.getHotelname() + "￥"
					+ hotel.getMin_jiage());
		else
			hotelNamePriceView.setText(hotel.getShortname() + "￥"
					+ hotel.getMin_jiage());

		hotelRankDistanceView.setText(hotel.getXingji());
		// A distance of "0" shows only the star rating; otherwise, for example, rating "四星" and
		// distance "1.2" give "四星 1.2公里".
		if (hotel.getJuli().equals("0"))
			hotelRankDistanceView.setText(hotel.getXingji());
		else
			hotelRankDistanceView.setText(hotel.getXingji() + " "
					+ hotel.getJuli() + "公里");

	}

	private Marker addHotelMarker(SearchHotelItem hotel) {

		if (hotel == null) {
			return null;
		}
		// Coordinates come as strings and are parsed here; a non-numeric value throws
		// NumberFormatException, which this method doesn't catch.
		LatLng center = new LatLng(Double.parseDouble(hotel.getBaidu_lat()),Double.parseDouble(hotel.getBaidu_lng()));
		BitmapDescriptor descriptor = null;
			
			// Every marker starts with the small icon, and updateMarkerIcons swaps it to match the
			// zoom.
			descriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_small_default_pop);
			 
		MarkerOptions ooB = new MarkerOptions().icon(descriptor)
				.perspective(false).position(center);
		Marker mMarkerB = (Marker) (baiduMap.addOverlay(ooB));
		markerPoints.add(center);
		Bundle _extra = new Bundle();
		// Extra "type" 1 marks a hotel marker (the destination marker uses 2), and "hotel" is read
		// back by updateMarkerIcons to build its popup.
		_extra.putInt("type", 1);
		_extra.putSerializable("hotel", hotel);

		mMarkerB.setExtraInfo(_extra);

		return mMarkerB;
	}

	// 显示地图上的酒店标记 ---不显示详情
	final void refreshMarkers() {
		// 如果已添加过标志，先清空
		if (markers.size() > 0) {
			// Removes the old overlays from the map before both lists are emptied, so repeated
			// refreshes don't stack markers.
			for (Marker marker : markers) {
				marker.remove();
			}
			markers.clear();
			markerPoints.clear();
		}

		if (hotels == null) {
			Logger.log("galletra", "集合为空--->");
		} else {
			for (int i = 0; i < hotels.size(); i++) {

				Marker marker = addHotelMarker(hotels.get(i));
				markers.add(marker);

			}
			// Frames the map around all new markers, then sizes their icons for the current zoom.
			fitMapToPoints(markerPoints);
			updateMarkerIcons();
		}

	}

	/**
	 * 打开酒店详情页面
	 * 
	 * @param hotel
	 *            传递过去的酒店实例
	 */
	protected void openHotelDetail(SearchHotelItem hotel) {
		// Opens the detail page only when checkNetwork passes, passing the hotel's name and id.
		if (checkNetwork(this, true)) {
			Intent intent = new Intent(this, HotelDetailActivity.class);
			intent.putExtra("hotel_name", hotel.getHotelname());
			intent.putExtra("hotel_id", hotel.getId());
			startActivityWithAnim(intent, true);

		}
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.map_pattern_layout);

	}

	@Override
	public void initViews() {
		// These popup views are inflated without a parent and never attached; they serve as bitmap
		// sources for marker icons.
		hotelPopView = getLayoutInflater().inflate(R.layout.map_pop_tips, null);
		hotelNamePriceView = (TextView) hotelPopView.findViewById(R.id.hotel_name_price);
		hotelRankDistanceView = (TextView) hotelPopView.findViewById(R.id.hotel_rank_distance);
		locationPopView = getLayoutInflater().inflate(R.layout.map_location_poptips, null);
		locationNameView = (TextView) locationPopView.findViewById(R.id.location_name);
		breakPointPopView = getLayoutInflater().inflate(R.layout.map_breakpoint_poptips, null);
		breakPointNameView = (TextView) breakPointPopView.findViewById(R.id.break_piont_name);
		backButton = (ImageView) findViewById(R.id.iv_back);
		controlBar = (LinearLayout) findViewById(R.id.ll_controll_bar);
		boundsButton = (ImageView) findViewById(R.id.iv_bourn);
		locationButton = (ImageView) findViewById(R.id.iv_location);
		filterView = (TextView) findViewById(R.id.tv_filter);
		moreView = (TextView) findViewById(R.id.tv_more);
		loadingView = (LoadingPartView) findViewById(R.id.loading_view);
		errorView = (TimingShowView) findViewById(R.id.show_error_view);
		// initLocation uses baiduMap and locationManager, which initData sets.
		initLocation();
		showControlBar();

	}

	/**
	 * 根据一组经纬度显示地图，包含适当缩放/移动地图
	 */
	void fitMapToPoints(List<LatLng> areaPoints) {
		LatLngBounds.Builder boundsBuilder=new LatLngBounds.Builder();
		// Builds bounds that include every point; the map then animates to show them all.
		for(int i=0,length=areaPoints.size();i<length;i++){
			boundsBuilder.include(areaPoints.get(i));
		}
		LatLngBounds latLngBounds = boundsBuilder.build();
		MapStatusUpdate newLatLngBounds = MapStatusUpdateFactory.newLatLngBounds(latLngBounds);
		if(latLngBounds!=null&&newLatLngBounds!=null)
		baiduMap.animateMapStatus(newLatLngBounds);
	}

	private void showControlBar() {
		controlBar.setVisibility(View.VISIBLE);
		// Adds markers without framing the map or resizing icons, unlike refreshMarkers.
		addHotelMarkers();

	}

	private void addHotelMarkers() {

		if (hotels != null) {
			for (int i = 0; i < hotels.size(); i++) {

				Marker marker = addHotelMarker(hotels.get(i));
				markers.add(marker);

			}
		}

	}

	public void setLocationFollowing(boolean follow) {
		MyLocationConfiguration config = null;
		// FOLLOWING keeps the map centered on each new fix, while NORMAL only moves the location
		// dot; both show the direction.
		if (follow)
			config = new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.FOLLOWING, true,
					null);
		else 
			config = new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.NORMAL, true,
					null);
		 
		baiduMap.setMyLocationConfigeration(config);
	}

	private void

	initLocation() {
		BDLocation lastLocation = locationManager.getLastLocation();
		// Seeds the location layer with the last known fix, so the dot shows before a fresh result
		// arrives.
		locationData = new MyLocationData.Builder().accuracy( lastLocation.getRadius())
				.direction(lastLocation.getDirection())
				.latitude(lastLocation.getLatitude())
				.longitude(lastLocation.getLongitude()).build();
		baiduMap.setMyLocationData(locationData);
		baiduMap.setMyLocationEnabled(true);
		setLocationFollowing(false);

	}

	@Override
	public void initListeners() {
		 // The answer arrives in onLocationResult; locating is still false here, so that first fix
		 // doesn't move the map.
		 locationManager.requestLocation(this);
		backButton.setOnClickListener(this);
		boundsButton.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		filterView.setOnClickListener(this);
		moreView.setOnClickListener(this);
		baiduMap.setOnMapStatusChangeListener(new MapPatternStatusListener(this));
		baiduMap.setOnMarkerClickListener(new HotelMarkerClickListener(this));
		baiduMap.setOnMapLoadedCallback(new MapPatternLoadedCallback(this));
		baiduMap.setOnMapTouchListener(new MapPatternTouchListener(this));
		baiduMap.setOnMapLongClickListener(new MapLongClickListener2(this));

	}

	/**
	 * 设置目标位置的标签
	 */
	
	protected void setDestinationMarker(LatLng targetGeoPoint) {
		// The first call creates the marker, tagged with extra "type" 2, and later calls only move
		// it, so at most one destination marker exists.
		if (destinationMarker == null) {

			if (TextUtils.isEmpty(destinationName))
				destinationName = "目的地";
			BitmapDescriptor descriptor = BitmapDescriptorFactory
					.fromResource(R.drawable.map_long_press_icon);
			MarkerOptions ooB = new MarkerOptions().icon(descriptor)
					.perspective(false).position(targetGeoPoint);
			destinationMarker = (Marker) (baiduMap.addOverlay(ooB));
			Bundle _extra = new Bundle();
			_extra.putInt("type", 2);
			destinationMarker.setExtraInfo(_extra);

		} else {
			destinationMarker.setPosition(targetGeoPoint);
		}

		// The bounds button only helps once a destination exists, because its click handler needs
		// destinationMarker.
		if (!boundsButton.isShown())
			boundsButton.setVisibility(View.VISIBLE);
		onDestinationChanged(targetGeoPoint);
	}

	/**
	 * 长按选取了新的搜索目的地，清空现有数据并重新搜索
	 * 
	 * @param targetGeoPoint
	 */
	private void onDestinationChanged(LatLng targetGeoPoint) {

		// Stores the chosen point as the filter center and flags the filter as changed, then
		// starts again from page 1 with an empty list.
		searchParamsManager.filterState.setLatitude(targetGeoPoint.latitude);
		searchParamsManager.filterState.setLongitude(targetGeoPoint.longitude);
		searchParamsManager.filterState.setChanged(true);
		if (hotels != null)
			hotels.clear();
		page = 1;
		searchHotels();
		
		
	}

	private void searchHotels() {
		// Hides any open info window and shows a loading dialog before the request starts.
		baiduMap.hideInfoWindow();
		loadingDialog = DialogHelper.createHotelLoadingDialog(this,new MapPatternEmptyListener(this));
		loadingDialog.show();
		// 以当前定位作为搜索中心
		if (type == 3) {
			// For type 3 the latest fix overrides the center, and the filter is applied again
			// before the parameters are built.
			searchParamsManager.setLatitude(locationData.latitude);
			searchParamsManager.setLongitude(locationData.longitude);
			searchParamsManager.applyToFilter(true);
		}

		HashMap<String, String> params = searchParamsManager.buildParams();

		// The page goes in as a string, so page 2 is sent as "2".
		params.put("page", "" + page);

		if (type == 1) { 
			params.put("lsid", "-1");
		} else if (type == 2) {
			searchParamsManager.appendServices(params);
		}
		hotelSearchManager.searchHotels(params, new SearchHotelResultCallback(this));
		
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			restoreFiltersAndExit();
			break;
		case R.id.iv_bourn:
			if (destinationMarker == null)
				showToast("请长按地图设置搜索地点");
			else{
				// Re-centers on the destination without changing the zoom.
				moveMapTo(destinationMarker.getPosition());
				}
			break;
		case R.id.iv_location:
			showToast("正在定位中...");
			// Tells onLocationResult to move the map to the next fix once, then clear the flag.
			locating = true;
			locationManager.requestLocation(this);
			break;
		case R.id.tv_filter: {
			
			highlightTab(0);
			Intent filterIntent = new Intent(this, ConditionFilterActivity.class);
			// 来自哪个页面
			filterIntent.putExtra("tab", "1");
			filterIntent.putExtra("from", from);
			filterIntent.putExtra("map", "map");
			filterIntent.putExtra("juli", getIntent().getBooleanExtra("juli", false));
			// onActivityResult switches on the result code, not on this request code 11, so a
			// re-search happens only when the filter screen returns result code 11.
			startActivityForResultWithAnim(filterIntent, 11,true);

		}
			break;
		case R.id.tv_more: {
			if (AppUtils.isNetworkAvailable(this)) {
				highlightTab(1);
				// The page moves forward before searching, so "more" asks for the next page;
				// without a network, handler message 5 is sent instead.
				page++;
				loadingMore = true;
				searchHotels();
			} else{
				// 网络不可用
				handler.sendEmptyMessage(5);	
			}
		}
			break;
		}
	}

	private void restoreFiltersAndExit() {
		//地图页面有可能改变了经纬度
		searchParamsManager.setLatitude(latitude );
		searchParamsManager.setLongitude(longitude);
		searchParamsManager.restoreParams();
		SiftEchoHolder manager = application.getSiftEchoHolder();
		manager.clearAll();
		manager.setSecondSiftParam(savedSiftParam);
		manager.setFirstSiftParam(savedEchoParam);
		manager.setSelectedIndexes(savedSelectedIds);
		manager.setEchoText(savedFilterText);
		finishWithAnim(true);
	}

	@Override
	public void onBackPressed() {
		restoreFiltersAndExit();
	}

	private void highlightTab(int index) {
		// Both tabs are reset to the normal color first, so only the chosen index is highlighted;
		// any other index leaves both unhighlighted.
		filterView.setTextColor(getResources().getColor(R.color.search_result_title1));
		moreView.setTextColor(getResources().getColor(R.color.search_result_title1));
		switch (index) {
		case 0:
			filterView.setTextColor(getResources().getColor(R.color.search_result_title2));
			break;
		case 1:
			moreView.setTextColor(getResources().getColor(R.color.search_result_title2));
			break;
		}

	}


	@Override
	public void onLocationResult(BDLocation location, String addrStr) {
		// Results that arrive after the activity starts finishing are dropped; otherwise
		// locationData is refreshed, and type 3 searches read it later.
		if (isFinishing())
			return;
		locationData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				.direction(location.getDirection())
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		try {
			baiduMap.setMyLocationData(locationData);
			if (locating) {
				moveMapTo(new LatLng(locationData.latitude, locationData.longitude));
				locating = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void moveMapTo(LatLng position) {
		if(position!=null&&baiduMap!=null){
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(position));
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
		// Cancels the location request and drops pending handler messages before teardown, so late
		// callbacks and messages don't reach a finished screen.
		locationManager.cancelRequest();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 11 clears the list and searches again from page 1.
		switch (resultCode) {
		case 11:
			if (hotels != null)
				hotels.clear();
			page = 1;
			searchHotels();
			break;
		default:
			break;
		}

	}

}
