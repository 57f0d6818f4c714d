/*
 * Shows hotel search results as markers on a Baidu map, and reruns the search around a chosen
 * destination point, around the user's location or with filters from a separate screen. Hotel data
 * lives in HotelSearchManager: each reload copies its list into hotelItems and rebuilds
 * hotelOverlay in the same order, so overlay item i and hotelItems i describe the same hotel.
 * Searches show loadingDialog and report back through onSearchResult or onSearchFailed, and
 * hideLoading dismisses the dialog. initViews needs mapController and popupClickListener from
 * initData, and bindListeners needs both the views and locationManager.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solrira.bean.SearchHotelInfo;
import cn.solrira.bean.SearchHotelItem;

import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import cn.galletra.common.BitmapUtils;
import cn.galletra.common.HotelSearchListener;
import cn.galletra.manager.DateManager;
import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.HotelSearchManager;
import cn.galletra.manager.LocationListener;
import cn.galletra.manager.LocationManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Several handlers (MapViewListener, MapTouchListener, RefreshHandler and others) receive this
 * activity, so the fields and protected methods below are the state they share with it.
 */
public class MapHotelListActivity extends SuperActivity implements View.OnClickListener,HotelSearchListener<SearchHotelInfo>, LocationListener {
	// 正在定位
	private boolean awaitingLocation;
	// 界面元素
	MapView mapView;
	private ImageView filterButton, menuButton;
	private TextView titleView,tipsView;
	private ImageView moreButton, locationButton, destButton;
	private View backButton,searchControlBar;
	PopupOverlay popupOverlay = null;
	protected int mode;
	// 弹出的提示
	private AlertDialog loadingDialog;
	/** 搜索参数相关 */
	private DateManager searchParams;

	protected float scale;
	// 服务
	HotelSearchManager hotelSearchManager;
	private LocationManager locationManager;

	// 酒店信息
	private ArrayList<SearchHotelItem> hotelItems;

	// 监听器
	private MKMapViewListener mapViewListener;
	private MapController mapController;
	private PopupClickListener popupClickListener;

	private HotelOverlay hotelOverlay = null;
	private LocationOverlay locationOverlay;
	private DestinationOverlay destinationOverlay;
	// 目的地
	public OverlayItem destinationItem;
	// 是否加载过酒店，返回时据此设置结果
	private boolean searchDone;
	
	// 是否是附近搜索
	boolean aroundSearch;

	View popTipView;

	TextView popTipName;

	TextView popTipPrice;


	/** 酒店大图标marker的布局 */
	private View bigMarkerView;

	/** 酒店预览marker布局中酒店相关的view */
	private TextView bigMarkerName, bigMarkerPrice, bigMarkerScore,
			bigMarkerStars, bigMarkerDistance;

	private View bigMarkerDivider;

	/**
	 * Receives a what=1 message carrying the hotel overlay's center two seconds after markers are
	 * first added; onDestroy removes any that are still pending.
	 */
	private Handler refreshHandler = new RefreshHandler(this);

	View locationPopupView;

	public OverlayItem centerItem;
	LocationData userLocation;

	/**
	 * Fills the single shared bigMarkerView for one hotel, so a caller must render it to a bitmap
	 * before filling it for the next hotel. A distance of "0" hides the distance and its divider;
	 * "1.2" is shown as "1.2公里".
	 */
	private void showHotelCard(SearchHotelItem hotelItem) {
		bigMarkerName.setText(hotelItem.getShortname());
		bigMarkerPrice.setText("￥"+hotelItem.getMin_jiage());
		bigMarkerScore.setText(hotelItem.getComment_scores() + "分");
		bigMarkerStars.setText(hotelItem.getXingji());

		if (hotelItem.getJuli().equals("0")) {
			bigMarkerDistance.setVisibility(View.GONE);
			bigMarkerDivider.setVisibility(View.GONE);
		} else {
			bigMarkerDistance.setVisibility(View.VISIBLE);
			bigMarkerDivider.setVisibility(View.VISIBLE);
			bigMarkerDistance.setText(hotelItem.getJuli() + "公里");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The content view is set before super.onCreate, so layout views can be found by anything
		// the superclass runs while it is being created.
		setContentView(R.layout.map_mode_layout);
		super.onCreate(savedInstanceState);

	}

	/**
	 * 更新搜索中心点
	 */
	private void updateSearchCenter(GeoPoint p) {
		// Baidu GeoPoints hold microdegrees, so 39256000 becomes 39.256 here.
		searchParams.searchCenter.setLatitude(p.getLatitudeE6()/1e6);
		searchParams.searchCenter.setLongitude(p.getLongitudeE6()/1e6);
		searchAtCenter();

	}

	final void centerMap(GeoPoint p) {
		// Does nothing for a null point or when called before initMapView has set mapController.
		if (p != null && mapController != null) {
			mapController.animateTo(p);
		}
	}

	/**
	 * 读取额外的参数
	 */
	private void readAroundExtra() {
		// aroundSearch stays false when the caller does not pass this extra.
		if (getIntent().hasExtra("isAroundSearch")) {
			aroundSearch = getIntent().getBooleanExtra("isAroundSearch", true);
		}
	}

	private void initMapView() {
		mapView = (MapView) findViewById(R.id.bmapview);
		mapView.setLongClickable(true);
		mapView.getOverlays();

		mapController = mapView.getController();
		mapView.getController().enableClick(true);
	
	}

	/**
	 * Needs hotelItems and searchControlBar to be set already, because the hotel markers are built
	 * immediately.
	 */
	private void initOverlays() {
		searchControlBar.setVisibility(View.VISIBLE);
		hotelOverlay = new HotelOverlay(this,
				getResources().getDrawable(R.drawable.map_defalut_icon), mapView);

		addHotelMarkers();
		destinationOverlay = new DestinationOverlay(this,
				getResources().getDrawable(R.drawable.long_press_icon), mapView);
		//添加地图覆盖层
		mapView.getOverlays().add(destinationOverlay);

	}

	private void addHotelMarkers() {
		for (int i = 0; i < hotelItems.size(); i++) {
			SearchHotelItem hotelItem = hotelItems.get(i);
			// Coordinates arrive as strings and are scaled to integer microdegrees: "31.2345678"
			// becomes 31234567, because the cast truncates. A non-numeric value throws
			// NumberFormatException.
			int lat = (int) (Double.parseDouble(hotelItem.getBaidu_lat()) * 1E6);
			int lon = (int) (Double.parseDouble(hotelItem.getBaidu_lng()) * 1E6);
			OverlayItem item = new OverlayItem(new GeoPoint(lat, lon), ""
					+ hotelItem.getShortname(),
					hotelItem.getMin_jiage());

			item.setMarker(getResources().getDrawable(R.drawable.map_defalut_icon));
			hotelOverlay.addItem(item);
		}
		mapView.getOverlays().add(hotelOverlay);

		mapView.refresh();
		// 延迟两秒把酒店覆盖层的中心点交给handler处理
		Message msg = refreshHandler.obtainMessage();
		msg.what = 1;
		msg.obj = hotelOverlay.getCenter();
		// The overlay center is read now, but RefreshHandler only gets it two seconds later.
		refreshHandler.sendMessageDelayed(msg, 2000);
	}

	private void initLocationOverlay() {
		locationOverlay = new LocationOverlay(this, mapView);
		// userLocation is still an empty LocationData at this point; onLocationChanged fills it in
		// later.
		locationOverlay.setData(userLocation);
		mapView.getOverlays().add(locationOverlay);
		locationOverlay.enableCompass();
	}

	private void updateTitle() {

		// Both modes hide the back button and show the menu button; only the title text differs.
		if (aroundSearch) {
			titleView.setText("身边酒店");

			backButton.setVisibility(View.GONE);
			menuButton.setVisibility(View.VISIBLE);
		} else {
			titleView.setText( "全部");
			backButton.setVisibility(View.GONE);
			menuButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示酒店
	 */
	private void loadHotels() {
		// 标记已加载过酒店
		searchDone = true;
		// Re-reading the manager's list keeps hotelItems in step with the rebuilt overlay, which
		// updateHotelMarkers and requestHotelDetail rely on by index. onResume also calls this
		// method, so hotelOverlay must already exist by then.
		hotelItems = hotelSearchManager.getHotelList();
		if (hotelOverlay.getAllItem().size() > 0) {
			hotelOverlay.removeAll();
		}
		// With no results the overlay is left empty, the map is redrawn and a toast is shown.
		if (hotelItems.size() != 0) {
			for (int i = 0; i < hotelItems.size(); i++) {
				SearchHotelItem hotelItem = hotelItems.get(i);
				int lat = (int) (Double.parseDouble(hotelItem.getBaidu_lat()) * 1E6);
				int lon = (int) (Double.parseDouble(hotelItem.getBaidu_lng()) * 1E6);
				OverlayItem item = new OverlayItem(new GeoPoint(lat, lon), ""
						+ hotelItem.getShortname(),
						hotelItem.getMin_jiage());
				item.setMarker(getResources().getDrawable(R.drawable.map_defalut_icon));
				hotelOverlay.addItem(item);
			}
			// Chooses the card-style or icon-style markers to match the current zoom before the
			// map is redrawn.
			updateHotelMarkers();
			mapView.refresh();
		} else {
			mapView.refresh();
			Toast.makeText(this, "该位置下，没有酒店！", Toast.LENGTH_SHORT).show();
		}

	}

	private void searchAtCenter() {
		// The dialog stays up until hideLoading runs; the results arrive in onSearchResult or
		// onSearchFailed.
		loadingDialog.show();
		hotelSearchManager.search(searchParams.getSearchCondition(), this);
	}

	private void finishWithResult() {
		// onResume always calls loadHotels, so after the first resume this flag is set and result
		// code 100 is returned.
		if (searchDone) {
			setResult(100);
		}
		closeActivity(true);
	}

	@Override
	public void onLocateFailed() {
		Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
	}

	protected void requestHotelDetail(int index) {
		// The index follows the overlay order, which matches the manager's list. tm1 and tm2 carry
		// the current check-in and check-out dates, and the dialog is handed to the callback,
		// which then owns it.
		final SearchHotelItem hotelItem = hotelSearchManager.getHotelList().get(index);
		String orderArriveTime = searchParams.getCheckInDate();
		String tomorrow = searchParams.getCheckOutDate();

		HashMap<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("hid", hotelItem.getId());
		queryMap.put("tm1", orderArriveTime);
		queryMap.put("tm2", tomorrow);
		// 等候框
		AlertDialog roomStateDialog = DialogUtils.createLoadingDialog(this, "搜索", "努力加载中...",
				new SearchCancelListener(this));
		roomStateDialog.show();
		app.getHotelDetailManager().loadHotelDetail(queryMap, new HotelDetailCallback(this, hotelItem, roomStateDialog));
	}

	@Override
	public void onSearchResult(SearchHotelInfo result) {
		// Any open popup is hidden before the markers it could belong to are removed and rebuilt.
		if (popupOverlay != null) {
			popupOverlay.hidePop();
		}
		loadHotels();
		centerMap(hotelOverlay.getCenter());
	}

	@Override
	public void onLocationChanged(LocationData location, String name) {
		this.userLocation = location;
		userLocation.latitude = location.latitude;
		userLocation.longitude = location.longitude;
		userLocation.accuracy = location.accuracy;
		userLocation.direction = location.direction;
		locationOverlay.setData(userLocation);
		mapView.refresh();
		// Only a fix requested with the location button moves the map; routine updates just move
		// the location marker.
		if (awaitingLocation) {
			int lat = (int) (location.latitude * 1E6);
			int lon = (int) (location.longitude * 1E6);
			GeoPoint center = new GeoPoint(lat, lon);
			centerMap(center);
			awaitingLocation = false;
		}
	}

	/**
	 * 设置或者更新目的地
	 */
	protected void setDestination(GeoPoint p) {
		// The first call creates the destination marker, and later calls move the same item, so
		// there is never more than one destination marker.
		if (destinationItem == null) {
			destinationItem = new OverlayItem(p, "目的地", "");
			destinationItem.setMarker(getResources().getDrawable(
					R.drawable.long_press_icon));
			destinationOverlay.addItem(destinationItem);
		} else {
			destinationItem.setGeoPoint(p);
			destinationOverlay.updateItem(destinationItem);
		}
		searchParams.searchCenter.setCenterType(1);
		mapView.refresh();
		// destButton becomes visible only once destinationItem exists, and its click handler
		// dereferences that item.
		if (destButton.getVisibility() == View.GONE) {
			destButton.setVisibility(View.VISIBLE);
		}

		// Setting a destination always starts a new search centered on it.
		updateSearchCenter(p);
	}

	@Override
	public void onSearchFailed(String message) {
		Toast.makeText(this, R.string.search_failure_toast,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void initData() {
		// 读取外部传入的参数
		readAroundExtra();
		// 初始化地图视图
		initMapView();

		locationManager = app.getLocationManager();
		hotelSearchManager = app.getHotelSearchManager();
		hotelItems = hotelSearchManager.getHotelList();

		// Around-search and normal search keep their dates and center in separate DateManager
		// instances.
		if (aroundSearch) {
			searchParams = app.getAroundDateManager();
		} else {
			searchParams = app.getDateManager();
		}
		
		userLocation = new LocationData();

		// 创建地图监听器
		mapViewListener = new MapViewListener(this);
		popupClickListener = new PopupClickListener2(this);

		loadingDialog = DialogUtils.createLoadingDialog(this, "搜索", "努力加载中...",
				new LoadingCancelListener(this));
	}

	@Override
	protected void initViews() {

		popTipView = getLayoutInflater().inflate(R.layout.map_poptips, null);
		popTipName = (TextView) popTipView.findViewById(R.id.hotel_name);
		popTipPrice = (TextView) popTipView.findViewById(R.id.hotel_price);

		locationPopupView = getLayoutInflater().inflate(
				R.layout.map_location_poptips, null);
		bigMarkerView = getLayoutInflater().inflate(
				R.layout.map_big_marker, null);
		bigMarkerName = (TextView) bigMarkerView.findViewById(R.id.hotel_name);
		bigMarkerPrice = (TextView) bigMarkerView
				.findViewById(R.id.hotel_price);
		bigMarkerScore = (TextView) bigMarkerView.findViewById(R.id.map_pinfen);
		bigMarkerStars = (TextView) bigMarkerView.findViewById(R.id.map_xinji);
		bigMarkerDivider = bigMarkerView.findViewById(R.id.line);

		bigMarkerDistance = (TextView) bigMarkerView
				.findViewById(R.id.map_distance);

		searchControlBar = this.findViewById(R.id.search_controll_bar);
		moreButton = (ImageView) findViewById(R.id.map_more_btn);
		locationButton = (ImageView) findViewById(R.id.map_location_btn);

		filterButton = (ImageView) findViewById(R.id.map_filter_btn);
		destButton = (ImageView) findViewById(R.id.map_dest_btn);

		tipsView = (TextView) findViewById(R.id.tips);
		

		mapController.setZoom(12);
		// The map opens at zoom 12, centered on 39.256°, 116.256° (microdegrees 39256000,
		// 116256000).
		mapController.setCenter(new GeoPoint(39256000, 116256000));

		// Relies on popupClickListener having been created in initData.
		popupOverlay = new PopupOverlay(mapView, popupClickListener);

		titleView = (TextView) findViewById(R.id.navigation_bar_title);
		backButton = findViewById(R.id.navigation_bar_back_btn);
		menuButton = (ImageView) findViewById(R.id.navigation_bar_menu_btn);
		// 更新标题
		updateTitle();
		initLocationOverlay();

		// 初始化Overlays
		initOverlays();
	}

	@Override
	public void onLocationStopped() {
		// 定位停止
	}

	@Override
	public void hideLoading() {
		loadingDialog.dismiss();
	}

	@Override
	protected void bindListeners() {
		mapView.regMapViewListener(app.getMapManager(), mapViewListener);
		mapView.regMapTouchListner(new MapTouchListener(this));
		// Location updates begin with awaitingLocation false, so the first fix does not recenter
		// the map.
		locationManager.startLocation(this);
		moreButton.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		destButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);

		backButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
	}

	protected void updateHotelMarkers() {
		// At zoom 15 or above, each marker becomes a bitmap of bigMarkerView filled for hotelItems
		// i; below 15 the default icon is restored. For example, zoom 16 shows cards and zoom 14
		// shows icons. Overlay item i must describe the same hotel as hotelItems i.
		if (mapView.getZoomLevel() >= 15.0F) {
			for (int i = 0; i < hotelOverlay.getAllItem().size(); i++) {
				OverlayItem item = hotelOverlay.getAllItem().get(i);
				showHotelCard(hotelItems.get(i));
				item.setMarker(new BitmapDrawable(BitmapUtils.convertViewToBitmap(bigMarkerView)));
				hotelOverlay.updateItem(item);
			}
		} else if (mapView.getZoomLevel() < 15.0F) {
			for (int i = 0; i < hotelOverlay.getAllItem().size(); i++) {
				OverlayItem item = hotelOverlay.getAllItem().get(i);
				item.setMarker(getResources().getDrawable(R.drawable.map_defalut_icon));
				hotelOverlay.updateItem(item);
			}
		}
		// 刷新地图
		mapView.refresh();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not requestCode. Code 1 carries "hotel_sift_result":
		// "success" reloads the manager's filtered list, and any other string is appended to the
		// failure toast.
		switch (resultCode) {
		case 1:
			String temp = data.getStringExtra("hotel_sift_result");
			if (temp.equals("success")) {
				loadHotels();
				centerMap(hotelOverlay.getCenter());
			} else {
				Toast.makeText(this,
						getString(R.string.search_failure_toast) + temp,
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_more_btn:
			loadingDialog.show();
			// Loading more reports back through the same onSearchResult and onSearchFailed
			// callbacks as a normal search.
			hotelSearchManager.loadMore(this);
			break;
		case R.id.map_location_btn:
			Toast.makeText(this, "正在定位中...", Toast.LENGTH_SHORT).show();
			awaitingLocation = true;
			locationManager.startLocation(MapHotelListActivity.this);
			break;
		case R.id.map_dest_btn:
			mapController.animateTo(destinationItem.getPoint());
			break;
		case R.id.map_filter_btn:

			Intent mapToSift = new Intent();
			mapToSift.setClass(this, HotelListSiftActivity.class);
			mapToSift.putExtra("current_cityid", searchParams.getCityId());
			// Both branches use request code 1; only the from_around flag differs.
			if (aroundSearch) {
				mapToSift.putExtra("from_around", true);
				this.openActivityForResult(mapToSift, 1, true);
			}else {
				mapToSift.putExtra("from_around", false);
				this.openActivityForResult(mapToSift, 1, true);
			}
			break;
		case R.id.navigation_bar_back_btn:
		case R.id.navigation_bar_menu_btn:
			finishWithResult();
			break;

		}
	}

	@Override
	protected void onDestroy() {
		// Pending delayed center messages are dropped before the map is destroyed.
		if (refreshHandler != null) {
			refreshHandler.removeMessages(1);
		}
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key closes the screen without calling setResult, unlike the navigation buttons,
		// which go through finishWithResult.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);

	}

	@Override
	protected void onResume() {
		// The map view is resumed before its overlays are rebuilt.
		mapView.onResume();
		loadHotels();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
}
