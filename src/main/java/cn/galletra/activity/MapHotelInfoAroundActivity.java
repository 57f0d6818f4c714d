/*
 * Shows a hotel's position on a Baidu map beside the user's own location, and lets the user search
 * five categories of nearby services, drawing one marker per result. initData reads the intent and
 * hotel info to fix the centre point and get the map. initViews then relies on those fields to
 * place the location dot and the hotel marker and to bind the listeners. A category tap runs
 * selectButton and then searchAround, whose callback is expected to reach showAroundMarkers; that
 * method swaps the markers and refits the map to pointList, which it shares with addMarker.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solrira.bean.AroundServiceItem;
import cn.solrira.bean.HotelBaseInfo;

import cn.galletra.activity.widget.HotelLoadingDialog;
import cn.galletra.activity.widget.MapNavigation;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.LocationManager;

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

/**
 * Acts as its own click listener for the control bar and as the listener for location fixes from
 * LocationManager.
 */
public class MapHotelInfoAroundActivity extends SuperActivity implements View.OnClickListener,LocationManager.LocationResultListener{

	//地图
	private MapView mapView;
	BaiduMap baiduMap;

	/**
	 * Points that zoomToPoints fits the camera to: the hotel centre first, then one entry per
	 * around-service result.
	 */
	List<LatLng> pointList = new ArrayList<LatLng>();

	protected int mapMode;
	/**
	 * Tagged with extra "type" 1 so marker-click handling can tell it apart from service markers,
	 * which are tagged 2.
	 */
	public Marker hotelMarker;
	public List<Marker> aroundMarkers = new ArrayList<Marker>();
	LatLng centerLatLng;

	//百度定位
	private LocationManager locationManager;
	private MyLocationData locData;

	/**
	 * Only ever set to false here, in openRoute.
	 */
	Boolean isFirstLocation = false;
	private LinearLayout around_contral_bar;
	private ImageView location_btn;
	private ImageView atm_btn;
	private ImageView food_btn;
	private ImageView jingdian_btn;
	private ImageView shopping_btn;
	private ImageView yule_btn;
	private ImageView hotel_location_btn;
	View hotelNameTip;
	private TextView hotelNameView;
	private String hotelName;
	private String hotelLatLng;
	private String cityName;
	private ImageView backImg;
	private HotelBaseInfo hotelinfo;

	View showTipView;

	private ArrayList<AroundServiceItem> aroundItems;
	private String[] serviceNames;

	InfoWindow popInfoWindow;

	/**
	 * One-shot flag set by the location button, so only the next fix pans the camera.
	 */
	private boolean isOpenLocation;

	View shopTipsView;
	/**
	 * Holds 0 while no category button is selected; lastBtnId keeps the one selected before it.
	 */
	private int currentBtnId;
	private int lastBtnId;

	TextView shopView;
	TextView phoneView;
	TextView disView;

	/**
	 * Set when the intent carries "order_lat_lng"; the map is then centred on the order's
	 * coordinates instead of the cached hotel info.
	 */
	private boolean isFromOrder;
	private String latitude;
	private String longitude;
	private String hotelName_order;
	@Override
	public void initLayout() {
		setContentView(R.layout.map_hotel_around_layout);
	}

	@Override
	public void initViews() {
		hotelNameTip=getLayoutInflater().inflate(R.layout.map_poptips, null);
		hotelNameView=(TextView) hotelNameTip.findViewById(R.id.hotel_name);

		showTipView = getLayoutInflater().inflate(R.layout.map_location_poptips, null);
		around_contral_bar=(LinearLayout) findViewById(R.id.around_controll_bar);
		location_btn = (ImageView)findViewById(R.id.location_btn);
		atm_btn = (ImageView) findViewById(R.id.around_atm_btn);
		food_btn = (ImageView)findViewById(R.id.around_food_btn);
		jingdian_btn = (ImageView)findViewById(R.id.around_jingdian_btn);
		shopping_btn = (ImageView)findViewById(R.id.around_shopping_btn);
		yule_btn = (ImageView)findViewById(R.id.around_yule_btn);
		hotel_location_btn = (ImageView)findViewById(R.id.hotel_location_btn);

		shopTipsView = getLayoutInflater().inflate(R.layout.map_around_poptips, null);
		shopView = (TextView) shopTipsView.findViewById(R.id.shop_name);
		phoneView = (TextView) shopTipsView.findViewById(R.id.around_tel);
		disView = (TextView) shopTipsView.findViewById(R.id.map_distance);
		backImg = (ImageView) findViewById(R.id.bt_back_left);
		// Order matters: the location dot is set first, then the hotel marker puts the centre into
		// pointList, and only then are listeners bound.
		initLocation();
		addMarker();
		bindListeners();

	}

	@SuppressWarnings("deprecation")
	private void initLocation() {
		// Uses the manager's cached last fix, so the dot appears before any fresh location result
		// arrives.
		BDLocation location = locationManager.getLastLocation();
		locData = new MyLocationData.Builder()
		.accuracy(location.getRadius())
		// 此处设置开发者获取到的方向信息，顺时针0-360
		.direction(location.getDirection())
		.latitude(location.getLatitude())
		.longitude(location.getLongitude()).build();
		baiduMap.setMyLocationData(locData);
		baiduMap.setMyLocationEnabled(true);
		// NORMAL mode keeps the camera on the hotel rather than chasing the user's dot.
		setLocationFollowing(false);
	}

	private void bindListeners() {
		location_btn.setOnClickListener(this);
		// Asks for a fresh fix at once; isOpenLocation is still false, so the result only moves
		// the dot, not the camera.
		locationManager.requestLocation(this);

		hotel_location_btn.setOnClickListener(this);
		atm_btn.setOnClickListener(this);
		food_btn.setOnClickListener(this);
		jingdian_btn.setOnClickListener(this);
		shopping_btn.setOnClickListener(this);
		yule_btn.setOnClickListener(this);
		backImg.setOnClickListener(this);
		// Passing null clears any map-status listener.
		baiduMap.setOnMapStatusChangeListener(null);
		baiduMap.setOnMarkerClickListener(new MapMarkerClickListener(this));
		baiduMap.setOnMapLoadedCallback(new MapLoadedCallbackAround(this));
		baiduMap.setOnMapTouchListener(new MapTouchHideAroundListener(this));


	}

	private void addMarker() {
		BitmapDescriptor bd = BitmapDescriptorFactory
				.fromResource(R.drawable.map_long_press_icon);

		MarkerOptions overlayOptions = new MarkerOptions().icon(bd)
				.perspective(false)
				.position(centerLatLng);
		// The overlay is placed at centerLatLng, which initData must already have set.
		hotelMarker = (Marker) baiduMap.addOverlay(overlayOptions);
		Bundle bd2 = new Bundle();
		bd2.putInt("type", 1);
		hotelMarker.setExtraInfo(bd2);
		pointList.add(centerLatLng);
	}

	/**
	 * Builds the smallest bounding box around every point, then animates the camera to it. For
	 * example, the hotel plus three results spans their minimum and maximum latitude and
	 * longitude.
	 */
	private void zoomToPoints(List<LatLng> points) {
		LatLngBounds newBounds;
		MapStatusUpdate msUpdate = null;
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		int pointCnt = points.size();
		for (int i = 0; i < pointCnt; i++) {
			LatLng point = points.get(i);
			builder.include(point);
		}
		newBounds = builder.build();
		msUpdate = MapStatusUpdateFactory.newLatLngBounds(newBounds);
		if (newBounds != null && msUpdate != null) {
			baiduMap.animateMapStatus(msUpdate);
		}
	}

	// Lets the map callbacks fit the map to the given points
	static void zoomToPointsOf(MapHotelInfoAroundActivity activity, List points) {
		activity.zoomToPoints(points);
	}

	/****
	 * 设置定位状态
	 * 
	 * @param isFollow
	 */
	public void setLocationFollowing(boolean isFollow) {
		MyLocationConfiguration configuration;
		if (isFollow) {
			configuration = new MyLocationConfiguration(
					com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.FOLLOWING,
					true, null);
		} else {
			configuration = new MyLocationConfiguration(
					com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL,
					true, null);
		}
		baiduMap.setMyLocationConfigeration(configuration);
	}



	protected void dialPhone(String phoneNum) {
		// An empty number is ignored. ACTION_DIAL opens the dialer with the number filled in but
		// does not place the call.
		if(!phoneNum.equals("")){
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNum)));
		}
	}

	final void openRoute() {
		isFirstLocation=false;
		BDLocation location =  application.getLocationManager().getLastLocation();
		// The start point is the last known fix formatted as "lat,lng". The destination is the raw
		// "latlng" intent extra.
		String startLatLng=location.getLatitude()+","+location.getLongitude();
		MapNavigation
		.startMapNavigation(this,startLatLng, hotelLatLng, hotelName, cityName);
	}

	@Override
	public void initData() {
		hotelinfo = application.getSearchManager().getBaseInfo();
		locationManager = application.getLocationManager();
		hotelLatLng = getIntent().getStringExtra("latlng");
		hotelName = getIntent().getStringExtra("name");
		cityName = getIntent().getStringExtra("city");
		if(getIntent().hasExtra("order_lat_lng")){
			isFromOrder = true;
			String latLngStr = getIntent().getStringExtra("order_lat_lng");
			// Expects "lat,lng"; for example "31.23,121.47" gives latitude "31.23" and longitude
			// "121.47", kept as strings for reuse as search parameters.
			latitude = latLngStr.split(",")[0];
			longitude = latLngStr.split(",")[1];
			centerLatLng = new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
			hotelName_order = getIntent().getStringExtra("order_hotelname");
		}else{
			centerLatLng = new LatLng(
					Double.parseDouble(hotelinfo.getBaidu_lat()),
					Double.parseDouble(hotelinfo.getBaidu_lng()));
		}

		mapView = (MapView) findViewById(R.id.bmapview);
		mapView.setLongClickable(true);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		baiduMap = mapView.getMap();
		serviceNames = getResources().getStringArray(R.array.around_service);
		// Drops results cached by an earlier visit, so no stale markers are built from them.
		application.getAroundServiceManager().clearAroundServices();

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClickEvent(View v) {

	}

	private void moveToLatLng(LatLng latLng) {
		// Only pans; the zoom level stays unchanged.
		if (latLng != null && baiduMap != null) {
			baiduMap.animateMapStatus(MapStatusUpdateFactory
					.newLatLng(latLng));
		}
	}

	HotelLoadingDialog loadingDialog;
	private void searchAround(String type) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", type);
		// Searches around the same point the map is centred on: the order's coordinates or the
		// hotel's Baidu coordinates.
		if(isFromOrder){
			params.put("lat", latitude);
			params.put("lng", longitude);
		}else{
			params.put("lat", hotelinfo.getBaidu_lat());
			params.put("lng", hotelinfo.getBaidu_lng());
		}
		loadingDialog=DialogHelper.createHotelLoadingDialog(this,new EmptyInfoWindowListener(this));
		loadingDialog.show();
		// The type is passed to the callback so the markers can later get the matching category
		// icon.
		application.getAroundServiceManager().fetchAroundServices(
				params,
				new AroundServiceResultCallback(this, type));

	}

	protected void showAroundMarkers(String type) {
		// Closes any open info window, which may belong to a marker about to be removed.
		baiduMap.hideInfoWindow();
		aroundItems = application.getAroundServiceManager().getAroundServices();
		// On the first search the list is empty and pointList already holds only the centre from
		// initViews, so no reset is needed.
		if (aroundMarkers.size() > 0) {
			for (Marker oldMarker : aroundMarkers) {
				oldMarker.remove();
			}
			aroundMarkers.clear();
			pointList.clear();
			pointList.add(centerLatLng);
		}
		for (int i = 0; i < aroundItems.size(); i++) {
			AroundServiceItem aroundItem = aroundItems.get(i);
			LatLng latLng = new LatLng(Double.parseDouble(aroundItem.getLat()),
					Double.parseDouble(aroundItem.getLng()));
			BitmapDescriptor bd = BitmapDescriptorFactory
					.fromResource(iconForService(type));

			MarkerOptions overlayOptions = new MarkerOptions().icon(bd)
					.perspective(false)
					.position(latLng);
			Marker marker2 = (Marker) baiduMap.addOverlay(overlayOptions);

			Bundle bd2 = new Bundle();
			bd2.putInt("type", 2);
			// The full item is stored on the marker so a tap can show its name, phone and distance
			// without another lookup.
			bd2.putSerializable("service", aroundItem);
			marker2.setExtraInfo(bd2);
			aroundMarkers.add(marker2);
			pointList.add(latLng);
		}
		// The hotel marker is removed and re-added so it is the most recently added overlay.
		if(hotelMarker!=null){
			hotelMarker.remove();
		}
		addMarker();
		zoomToPoints(pointList);
	}

	/**
	 * Looks up the category's position in serviceNames; the last match wins, and an unknown type
	 * falls back to index 0 (food). The index order matches onClick: 0 food, 1 yule, 2 jingdian, 3
	 * shopping, 4 atm; an index of 5 or more yields resource id 0.
	 */
	private int iconForService(String currentType) {
		int index = 0;
		for (int i = 0; i < serviceNames.length; i++) {
			if (serviceNames[i].equals(currentType)) {
				index = i;
			}
		}
		int resId = 0;
		switch (index) {
		case 0:
			resId = R.drawable.map_food_icon;
			break;
		case 1:
			resId = R.drawable.map_yule_icon;
			break;
		case 2:
			resId = R.drawable.map_jingdian_icon;
			break;
		case 3:
			resId = R.drawable.map_shopping_icon;
			break;
		case 4:
			resId = R.drawable.map_atm_icon;
			break;
		default:
			break;
		}

		return resId;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_back_left:
			goBack();
			break;
		case R.id.hotel_location_btn:
			moveToLatLng(centerLatLng);
			break;
		case R.id.location_btn:
			showToastRes(R.string.location_ing_maphotel);
			// Sets the flag before requesting, so onLocationResult pans to the new fix.
			isOpenLocation = true;
			locationManager.requestLocation(this);
			break;
		case R.id.around_food_btn:
			selectButton(R.id.around_food_btn);
			searchAround(serviceNames[0]);
			break;
		case R.id.around_yule_btn:
			selectButton(R.id.around_yule_btn);
			searchAround(serviceNames[1]);
			break;
		case R.id.around_jingdian_btn:
			selectButton(R.id.around_jingdian_btn);
			searchAround(serviceNames[2]);
			break;
		case R.id.around_shopping_btn:
			selectButton(R.id.around_shopping_btn);
			searchAround(serviceNames[3]);
			break;
		case R.id.around_atm_btn:
			selectButton(R.id.around_atm_btn);
			searchAround(serviceNames[4]);
			break;
		default:
			break;
		}
	}

	private void goBack() {
		// Clears the cached results before finishing so the next screen does not inherit them.
		application.getAroundServiceManager().clearAroundServices();
		finishWithAnim(true);
	}

	private void selectButton(int id) {
		// Re-tapping the selected button leaves the selection as it is, though onClick still runs
		// a new search. For example, with food selected, tapping atm selects atm, deselects food
		// and stores food in lastBtnId.
		if (id != 0 && id != currentBtnId) {
			findViewById(id).setSelected(true);
			if (currentBtnId != 0) {
				findViewById(currentBtnId).setSelected(false);
			}
			lastBtnId = currentBtnId;
			currentBtnId = id;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Consumes the back key by returning true and finishes without clearing the around-service
		// cache, unlike goBack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithAnim(true);
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public void onLocationResult(BDLocation location, String address) {
		// A fix can arrive after the activity starts closing; updating the map then is skipped.
		if (isFinishing()) {
			return;
		}

		locData = new MyLocationData.Builder().accuracy(location.getRadius())
				.direction(location.getDirection())
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		baiduMap.setMyLocationData(locData);
		// Pans only once per location-button press, then clears the flag so later fixes just move
		// the dot.
		if (isOpenLocation) {
			moveToLatLng(new LatLng(locData.latitude, locData.longitude));
			isOpenLocation = false;
		}

	}

	@Override
	public void onLocationFailed() {
		if (isFinishing()) {
			return;
		}
		showToastRes(R.string.location_failed);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MapView needs the activity's lifecycle calls forwarded to pause and resume its
		// rendering.
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cancels any in-flight around-service request before teardown, then destroys the map
		// view.
		application.getAroundServiceManager().cancelRequest();
		super.onDestroy();
		mapView.onDestroy();
	}

}
