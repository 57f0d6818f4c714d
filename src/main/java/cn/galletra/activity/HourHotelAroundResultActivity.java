/*
 * Shows hour-rate hotels near a chosen point, with a small Baidu map as the list header and tabs
 * for filter, price/star and sort. initData reads the coordinates and city from the intent; a
 * "selected_location" extra overrides "cityInfo". initViews centers the map and calls refreshList,
 * and it relies on initData having run first, since it uses mapContainer and mapController.
 * loadHotels merges the shared CityManager parameters with the page, coordinates and facility
 * demand and hands them to HourHotelDataManager with a callback. Filter and city-picker results
 * clear the list and reload from page 1. Leaving resets the shared search parameters and
 * FilterState.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.PriceStarPopupWindow;
import cn.galletra.activity.widget.SiftLabelView;
import cn.galletra.activity.widget.SortPopupWindow;
import cn.galletra.activity.widget.adapter.HourHotelListAdapter;
import cn.galletra.activity.widget.listview.PullLoadListView;
import cn.galletra.util.LogUtil;
import cn.galletra.manager.CityManager;
import cn.galletra.manager.FilterState;
import cn.galletra.manager.HourHotelDataManager;
import cn.galletra.manager.bean.CityBean;
import cn.solrira.bean.HourHotelItem;
import cn.solrira.bean.LocationCityInfo;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 钟点房附近结果列表
 */
public class HourHotelAroundResultActivity extends SuperActivity {

	private TextView titleText;
	private ImageView backButton;
	private PullLoadListView listView;
	private SiftLabelView filterLabel, priceStarLabel, sortLabel, mapLabel;
	private HourHotelListAdapter adapter;
	private PriceStarPopupWindow priceStarWindow;
	private SortPopupWindow sortWindow;
	HourHotelDataManager hotelManager;
	private String cityId;
	private double latitude, longitude;
	/**
	 * Page number sent with each request; every path here that starts a new search resets it to 1.
	 */
	int page = 1;
	/**
	 * When true, loadHotels skips the full-screen loading state.
	 */
	boolean quietLoad = false;
	ArrayList<HourHotelItem> hotelItems;
	CityManager searchParams;
	private TextView locationHint;
	// 异步更新Map标点
	final Handler handler = new MessageHandler(this);
	private LoadingStateView loadingView;

	// 设施要求
	private String facilityDemand;
	private LinearLayout belowLabelLayout;

	private String cityName;
	MapView mapView;
	private MapController mapController;
	private LinearLayout mapContainer;
	/**
	 * Sent to the filter screen as "juli", and it also turns on the filter tab's dot.
	 */
	boolean sortByDistance = true;

	/**
	 * 选择标签
	 */
	private void selectTab(int tabId) {
		filterLabel.setNormal();
		priceStarLabel.setNormal();
		sortLabel.setNormal();
		updateDotIndicators();
		switch (tabId) {
		case 0:
			filterLabel.setSelected();
			break;
		case 1:
			priceStarLabel.setSelected();
			break;
		case 2:
			sortLabel.setSelected();
			break;
		default:
			break;
		}
	}

	private void moveMapTo(GeoPoint p) {
		// Does nothing when either the point or the controller is missing.
		if (p != null) {
			if (mapController != null) {
				mapController.animateTo(p);
			}
		}
	}

	private void initMapView() {
		// The map layout is inflated without a parent because initViews adds it to the list as a
		// header view.
		mapContainer = (LinearLayout) getLayoutInflater().inflate(
				R.layout.small_map_layout, null);
		mapView = (MapView) mapContainer.findViewById(R.id.map_view);
		mapView.getOverlays();
		// 设置不接受长按效果
		mapView.setLongClickable(false);
		// Map clicks, long clicks and double-tap zoom are all turned off, so the header map only
		// displays position.
		mapController = mapView.getController();
		mapController.enableClick(false);
		mapView.setDoubleClickZooming(false);
	}

	/**
	 * 刷新列表
	 */
	private void refreshList() {
		// Empties the manager's cached list first. After that, the current items are either shown
		// and saved back, or the cache is cleared and page 1 is fetched.
		if (hotelManager.getCachedHotels() != null) {
			hotelManager.getCachedHotels().clear();
		}
		// On the first call from initViews, the list created in initData is empty, so this falls
		// through to a page-1 load.
		if (hotelItems != null && hotelItems.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			adapter.setItems(hotelItems);
			adapter.notifyDataSetChanged();
			hotelManager.saveHotels(hotelItems);
		} else {
			hotelManager.clearCache();
			page = 1;
			loadHotels();
		}
	}

	/**
	 * 绘制Mark
	 */
	@SuppressWarnings("unchecked")
	final void addMarkers() {
		ItemizedOverlay pop = new ItemizedOverlay(getResources().getDrawable(
				R.drawable.map_small_default_pop), mapView);
		if (hotelItems != null && hotelItems.size() > 0) {
			for (int i = 0; i < hotelItems.size(); i++) {
				LogUtil.log("galletra", hotelItems.size() + " 的集合大小");
				HourHotelItem item = hotelItems.get(i);
				// Baidu coordinate strings become integer microdegrees, for example "31.2304"
				// gives 31230400. A non-numeric string makes parseDouble throw.
				int lat = (int) (Double.parseDouble(item.getBaidu_lat()) * 1e6);
				int lng = (int) (Double.parseDouble(item.getBaidu_lng()) * 1e6);
				OverlayItem overlay = new OverlayItem(new GeoPoint(lat, lng),
						"", "");
				overlay.setMarker(getResources().getDrawable(
						R.drawable.map_small_default_pop));// 此处设置未选中的显示背景

				pop.addItem(overlay);
			}
			// The overlay is attached only when there is at least one item, so an empty result
			// adds nothing to the map.
			mapView.getOverlays().add(pop);
			mapView.refresh();
			// After two seconds, a message with what=2 carries the overlay's center to the
			// handler; onDestroy removes any such message still pending.
			Message msg = handler.obtainMessage();
			msg.what = 2;
			msg.obj = pop.getCenter();
			handler.sendMessageDelayed(msg, 2 * 1000);
		}
	}

	/**
	 * 显示正在加载
	 */
	private void showLoading() {
		// INVISIBLE keeps the list's space in the layout. The loading task is posted to the
		// loading view's queue, so it runs on the UI thread.
		listView.setVisibility(View.INVISIBLE);
		loadingView.post(new ShowLoadingTask(this));
	}

	/**
	 * 加载列表数据
	 */
	final void loadHotels() {
		if (!quietLoad) {
			showLoading();
		}
		// The city id is written into the shared CityManager before buildParams, so the request
		// uses this screen's city.
		searchParams.setCityId(cityId);
		HashMap<String, String> param = searchParams.buildParams();
		// Numbers are turned into strings by appending, for example page 2 gives "2" and latitude
		// 31.23 gives "31.23".
		param.put("page", new StringBuilder().append(page).toString());
		param.put("lat", new StringBuilder().append(latitude).toString());
		param.put("lng", new StringBuilder().append(longitude).toString());
		param.put("xyType", "baidu");
		// "sheshi" is sent only when the filter screen returned a non-empty demand.
		if (!TextUtils.isEmpty(facilityDemand)) {
			param.put("sheshi", facilityDemand);
		}
		hotelManager.requestHotels(param, new HotelLoadCallback(this));
	}

	private void resetAndExit() {
		// Sets the shared CityManager back to page index 0, zero coordinates and no keyword, and
		// clears FilterState, so the next user of these objects starts without this screen's
		// search.
		searchParams.setPageIndex(0);
		searchParams.setLatitude(0);
		searchParams.setLongitude(0);
		searchParams.setKeyWordParam(null);
		FilterState filterState = ManagerFactory.getFilterState();
		filterState.clear();
		exitActivity(true);
	}

	final void updateDotIndicators() {
		FilterState filterState = ManagerFactory.getFilterState();
		// The filter dot shows when a brand, facility or district is set, or when distance sorting
		// is on.
		if (filterState.getBrand() != null
				|| filterState.getFacility() != null
				|| filterState.getDistrict() != null || sortByDistance) {
			filterLabel.setShowDot(true);
		} else {
			filterLabel.setShowDot(false);
		}

		// The price/star dot needs both a star and a price level, or a brand level on its own. The
		// sort dot is always shown.
		if ((searchParams.priceStarState.getStarLevel() != null && searchParams
				.priceStarState.getPriceLevel() != null)
				|| searchParams.priceStarState.getBrandLevel() != null) {
			priceStarLabel.setShowDot(true);
		} else {
			priceStarLabel.setShowDot(false);
		}
		sortLabel.setShowDot(true);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.hour_hotel_around_layout);
	}

	@Override
	public void initData() {
		initMapView();
		// A missing extra leaves the coordinate at 0.
		latitude = getIntent().getDoubleExtra("lat", 0);
		longitude = getIntent().getDoubleExtra("lng", 0);
		LocationCityInfo cInfo = (LocationCityInfo) getIntent()
				.getSerializableExtra("cityInfo");
		if(cInfo != null){
			cityId = cInfo.getEcityid();
			cityName = cInfo.getShort_address();
		}
		CityBean selected_location = (CityBean) getIntent().getSerializableExtra("selected_location");
		if (selected_location != null) {
			this.cityId = selected_location.getEcityid();
			this.cityName = selected_location.getcName();
			this.latitude = selected_location.getBaidu_lat();
			this.longitude = selected_location.getBaidu_lng();
		}
		
		LogUtil.log("galletra", latitude + " <---纬度--> " + cityId + " <---经度---> " + longitude);
		searchParams = ManagerFactory.getCityManager();
		// Each request asks for 10 hotels.
		searchParams.setPageSize(10);
		searchParams.setNeedFilter(false);
		hotelManager = ManagerFactory.getHourHotelDataManager();
		hotelItems = new ArrayList<HourHotelItem>();
	}

	@Override
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.img_header_back);
		titleText = (TextView) findViewById(R.id.tv_header_text);
		titleText.setText("当前位置");

		listView = (PullLoadListView) findViewById(R.id.lv_hotel);
		listView.setPullLoadEnable(true);
		// The map header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(mapContainer);
		adapter = new HourHotelListAdapter(this);
		listView.setAdapter(adapter);
		belowLabelLayout = (LinearLayout) findViewById(R.id.ll_below_lable);
		locationHint = (TextView) findViewById(R.id.tv_location_hint);
		if (!TextUtils.isEmpty(cityName)) {
			locationHint.setVisibility(View.VISIBLE);
			locationHint.setText("“" + cityName + "”附近酒店");
		}

		filterLabel = (SiftLabelView) findViewById(R.id.slv_filter);
		filterLabel.setTitle("筛选");
		priceStarLabel = (SiftLabelView) findViewById(R.id.slv_price_star);
		priceStarLabel.setTitle("价格/星级");
		sortLabel = (SiftLabelView) findViewById(R.id.slv_sort);
		sortLabel.setTitle("排序");
		mapLabel = (SiftLabelView) findViewById(R.id.slv_map);
		// The map tab is hidden, since the map already sits in the list header.
		mapLabel.setVisibility(View.GONE);
		updateDotIndicators();

		mapController.setZoom(15.0f);
		// The center uses the same microdegree conversion as the markers, at zoom level 15.
		mapController.setCenter(new GeoPoint((int) (latitude * 1e6),
				(int) (longitude * 1e6)));
		priceStarWindow = new PriceStarPopupWindow(this);
		sortWindow = new SortPopupWindow(this);
		// The sort window's options are disabled on this screen.
		sortWindow.setOptionEnabled(false);
		loadingView = (LoadingStateView) findViewById(R.id.loading_view);

		refreshList();
	}

	@Override
	public void bindListeners() {
		backButton.setOnClickListener(this);
		titleText.setOnClickListener(this);
		filterLabel.setOnClickListener(this);
		priceStarLabel.setOnClickListener(this);
		sortLabel.setOnClickListener(this);
		mapView.setOnClickListener(new MapClickListener(this));
		listView.setXListViewListener(new ListRefreshListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		sortWindow.setOnSortSelectListener(new SortSelectListener(this));
		priceStarWindow.setOnPriceStarSelectListener(new PriceStarSelectListener(this));
		loadingView.setFullScreenListener(new FullScreenListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the result code the child screen returned, not on the request code: 6 comes
		// from the filter screen and 1 from the city picker.
		switch (resultCode) {
		case 6:
			// 筛选
			facilityDemand = data.getStringExtra("demand");
			updateDotIndicators();
			// Clearing the items and resetting the page before loading means the new results
			// replace the old list instead of being added to it.
			hotelItems.clear();
			page = 1;
			loadHotels();
			break;
		case 1:
			CityBean selected_location = (CityBean) data
					.getSerializableExtra("selected_location");
			// A city result with no location changes nothing and does not reload.
			if (selected_location != null) {
				this.cityId = selected_location.getEcityid();
				latitude = selected_location.getBaidu_lat();
				longitude = selected_location.getBaidu_lng();
				hotelItems.clear();
				page = 1;
				loadHotels();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		resetAndExit();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			resetAndExit();
			break;
		case R.id.tv_header_text:
			Intent cityIntent = new Intent(this,
					HourHotelSelectCityActivity.class);
			cityIntent.putExtra("from", "from_location");
			// Request code 1; the picker's answer comes back through onActivityResult.
			startActivityForResult(cityIntent, 1, true);
			break;
		case R.id.slv_filter:
			selectTab(0);
			Intent filterIntent = new Intent(this,
					HourHotelFilterActivity.class);
			filterIntent.putExtra("from", "from_hour_around");
			filterIntent.putExtra("juli", sortByDistance);
			// Request code 6; the returned "demand" extra becomes facilityDemand.
			startActivityForResult(filterIntent, 6, true);
			break;
		case R.id.slv_price_star:
			selectTab(1);
			// Both popup windows are anchored at the bottom of main_layout and centered
			// horizontally.
			priceStarWindow.showAtLocation(findViewById(R.id.main_layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			priceStarWindow.setShowing(true);
			break;
		case R.id.slv_sort:
			selectTab(2);
			sortWindow.showAtLocation(findViewById(R.id.main_layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			sortWindow.setShowing(true);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Drops the delayed what=2 message posted by addMarkers before the map view is
			// destroyed.
			handler.removeMessages(2);
		}
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The MapView gets its pause before super and its resume after super, and instance state
		// is forwarded to it as well.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

}
