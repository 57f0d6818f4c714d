/*
 * Shows a Baidu map around one hotel and lets the user search nearby services by category. The
 * hotel point comes from an "order_lat_lng" intent extra when present, otherwise from the hotel
 * manager's current hotel. A tab tap marks the tab, shows the loading dialog and asks the
 * around-service manager to search with a SearchCallback; showAroundServices then redraws the
 * markers from that manager's stored list. Location requests answer through onLocationReceived or
 * onLocationFailed, and waitingLocation decides whether a fix also pans the map. initViews uses
 * the mapController that initValues creates through initMap, so initValues must run first.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.LocationListener;
import cn.galletra.manager.LocationManager;
import cn.solrira.bean.AroundServiceItem;
import cn.solrira.bean.SearchHotelItem;

import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;

public class MapHotelAroundActivity extends SuperActivity
implements View.OnClickListener,LocationListener {
	private MapView mapView;
	private MapController mapController;
	LocationData locationData;
	private View backButton;
	private LocationManager locationManager;
	private boolean waitingLocation;
	private ImageView menuButton;
	private TextView titleView;
	private SearchHotelItem hotel;
	private LocationOverlay locationOverlay;
	private AroundOverlay aroundOverlay;
	AlertDialog loadingDialog;
	private boolean hasOrderLocation;
	private String orderLat;
	private String orderLng;
	private String orderHotelName;
	private GeoPoint orderPoint;
	private HotelOverlay hotelOverlay;
	private int selectedTabId;
	private LinearLayout controlBar;
	private ImageView foodBtn;
	private ImageView yuleBtn;
	private ImageView jingdianBtn;
	private ImageView shoppingBtn;
	private ImageView atmBtn;
	private ImageView menuBtn;
	private String[] aroundTypes;
	private ImageView locationBtn;
	private ImageView hotelLocationBtn;
	View hotelPopupView;
	TextView hotelNameView;
	View aroundPopupView;
	TextView shopNameView;
	TextView telView;
	TextView distanceView;
	ArrayList<AroundServiceItem> aroundServices;
	PopupOverlay popupOverlay;
	public OverlayItem hotelItem;
	private int previousTabId;
	private TextView tipsView;
	View locationPopupView;
	private PopupClickListener popupClickListener;
	protected int pendingTab;
	/**
	 * Receives the delayed what=1 messages from addHotelMarker, each carrying a GeoPoint;
	 * onDestroy removes any still pending.
	 */
	private Handler handler=new HotelAroundHandler(this) ;

	/**
	 * Ignores id 0 and the tab already selected. For example, tapping food and then ATM deselects
	 * food, records its id in previousTabId and marks ATM.
	 */
	private void selectTab(int i) {
		if (i != 0 && i != selectedTabId) {
			findViewById(i).setSelected(true);
			if (selectedTabId != 0)
				findViewById(selectedTabId).setSelected(false);
			previousTabId = selectedTabId;
			selectedTabId = i;
		}
	}

	private void searchAroundService(String key) {
		HashMap<String, String> paras = new HashMap<String, String>();
		paras.put("key", key);
		// An order location takes precedence over the current hotel's coordinates; both are sent
		// as the raw strings.
		if(hasOrderLocation){
			paras.put("lat", orderLat);
			paras.put("lng", orderLng);
		}else{
			paras.put("lat", hotel.getBaidu_lat());
			paras.put("lng", hotel.getBaidu_lng());
		}
		
		// The dialog is shown before the request starts, and closing it is left to code outside
		// this method.
		loadingDialog.show();
		application.getAroundServiceManager().searchAround(paras, new SearchCallback(this, key));

	}

	/**
	 * Maps a key to its index in aroundTypes; the order 0 food, 1 yule, 2 jingdian, 3 shopping, 4
	 * ATM matches the indices onClick passes. If several entries match, the last one wins. An
	 * unknown key leaves curType at 0 and gets the food icon; a match past index 4 returns null.
	 */
	private Drawable getTypeIcon(String key) {
		Drawable result=null;
		int curType=0;
		for (int i = 0; i < aroundTypes.length; i++) {
			if (aroundTypes[i].equals(key)) {
				curType=i;
			}
		}
		switch (curType) {
		
			case 0:
				result=getResources().getDrawable(R.drawable.map_food_icon);
				break;
			case 1:
				result=getResources().getDrawable(R.drawable.map_yule_icon);
				break;
			case 2:
				result=getResources().getDrawable(R.drawable.map_jingdian_icon);
				break;
			case 3:
				result=getResources().getDrawable(R.drawable.map_shopping_icon);
				break;
			case 4:
				result=getResources().getDrawable(R.drawable.map_atm_icon);
				break;
		}
		return result;
	}

	private void initMap() {
		mapView = ((MapView) findViewById(R.id.bmapview));

		mapView.setLongClickable(true);
		mapView.getOverlays();
		mapController = mapView.getController();

		mapView.getController().enableClick(true);
	}

	/**
	 * Builds a new HotelOverlay holding a single marker, adds it to the map and queues a what=1
	 * message with the marker's point, delivered after 2000 ms. An order location is used if one
	 * was passed; otherwise the hotel's own coordinates are used.
	 */
	private void addHotelMarker() {
		int x, y;
		hotelOverlay = new HotelOverlay(MapHotelAroundActivity.this,
				getResources().getDrawable(R.drawable.long_press_icon), mapView);
		if (hasOrderLocation) {
			OverlayItem item = new OverlayItem(orderPoint, orderHotelName, "");
			item.setMarker(getResources().getDrawable(R.drawable.long_press_icon));
			hotelOverlay.addItem(item);
			mapView.getOverlays().add(hotelOverlay);
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = orderPoint;
			handler.sendMessageDelayed(msg, 2000);
		} else {
			// Converts degrees to the integer micro-degrees GeoPoint takes, truncating the
			// fraction: "39.9151234" gives 39915123. A non-numeric or null string throws here.
			x = ((int) (Double.parseDouble(hotel.getBaidu_lat()) * 1e6));
			y = ((int) (Double.parseDouble(hotel.getBaidu_lng()) * 1e6));
			OverlayItem item = new OverlayItem(new GeoPoint(x, y),
					hotel.getShortname(), "");
			item.setMarker(getResources().getDrawable(R.drawable.long_press_icon));
			hotelOverlay.addItem(item);
			mapView.getOverlays().add(hotelOverlay);
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = new GeoPoint(x, y);
			handler.sendMessageDelayed(msg, 2000);
		}

	}

	private void showTitle() {
		titleView.setText("酒店周边");
		backButton.setVisibility(View.VISIBLE);
		menuButton.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.map_hotel_around_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initValues() {
		hotel = application.getHotelManager().getCurrentHotel();
		locationManager = application.getLocationManager();
		// The extra must look like "39.9,116.4", split on the comma into latitude and longitude. A
		// value without a comma throws ArrayIndexOutOfBoundsException, and a non-number throws
		// NumberFormatException.
		if(getIntent().hasExtra("order_lat_lng")){
			hasOrderLocation=true;
			String orderLatLng=getIntent().getStringExtra("order_lat_lng");
			orderLat=orderLatLng.split(",")[0];
			orderLng=orderLatLng.split(",")[1];
			int x = ((int) (Double.parseDouble(orderLat) * 1e6));
			int y = ((int) (Double.parseDouble(orderLng) * 1e6));
			orderPoint=new GeoPoint(x,y);
			orderHotelName=getIntent().getStringExtra("order_hotelname");
		}
		initMap();
		aroundTypes = getResources().getStringArray(R.array.around_service);

		popupClickListener = new AroundPopupClickListener(this);
		// Shown by searchAroundService for every category search; DialogCancelListener2 handles
		// cancelling it.
		loadingDialog = DialogUtils.createLoadingDialog(this, "搜索", "努力加载中...",
				new DialogCancelListener2(this));
	}

	@Override
	protected void initViews() {
		hotelPopupView = getLayoutInflater().inflate(R.layout.map_poptips,
				null);
		hotelNameView=(TextView) hotelPopupView.findViewById(R.id.hotel_name);
		locationPopupView = getLayoutInflater().inflate(R.layout.map_location_poptips,
				null);

		controlBar = ((LinearLayout) findViewById(R.id.around_controll_bar));
		locationBtn = (ImageView) findViewById(R.id.location_btn);
		
		atmBtn = ((ImageView) findViewById(R.id.around_atm_btn));
		foodBtn = ((ImageView) findViewById(R.id.around_food_btn));
		jingdianBtn = ((ImageView) findViewById(R.id.around_jingdian_btn));
		menuBtn = ((ImageView) findViewById(R.id.around_menu_btn));
		shoppingBtn = ((ImageView) findViewById(R.id.around_shopping_btn));
		yuleBtn = ((ImageView) findViewById(R.id.around_yule_btn));
		hotelLocationBtn=(ImageView) findViewById(R.id.hotel_location_btn);
		tipsView=(TextView) findViewById(R.id.tips);
		// Starting view before any marker exists: zoom 12, centred on micro-degree point
		// (39256000, 116256000), that is 39.256, 116.256 degrees.
		mapController.setZoom(12.0f);
		mapController.setCenter(new GeoPoint(39256000, 116256000));
		popupOverlay = new PopupOverlay(mapView, popupClickListener);
		aroundPopupView = getLayoutInflater().inflate(R.layout.map_around_poptips,
				null);
		shopNameView=(TextView) aroundPopupView.findViewById(R.id.shop_name);
		telView=(TextView) aroundPopupView.findViewById(R.id.around_tel);
		distanceView=(TextView) aroundPopupView.findViewById(R.id.map_distance);
		titleView = ((TextView) findViewById(R.id.navigation_bar_title));
		backButton = findViewById(R.id.navigation_bar_back_btn);
		menuButton = ((ImageView) findViewById(R.id.navigation_bar_menu_btn));
		showTitle();
		// Both calls need mapView from initMap. addHotelMarker also reads hotel or orderPoint,
		// which initValues sets.
		initLocationOverlay();
		addHotelMarker();

	}

	private void initLocationOverlay() {
		locationOverlay = new LocationOverlay(MapHotelAroundActivity.this,
				mapView);
		// locationData is still null here unless a fix has already arrived; onLocationReceived
		// supplies it later.
		locationOverlay.setData(locationData);
		mapView.getOverlays().add(locationOverlay);
		locationOverlay.enableCompass();
	}

	/**
	 * Opens the dialer with the number filled in rather than placing the call. An empty string
	 * does nothing, and a null phone throws on equals.
	 */
	protected void callPhone(String phone) {
		if (!phone.equals("")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:" + phone));
			startActivity(intent);
		}
	}
	private void dismissPanel() {
		finishActivity(true);
	}
	/**
	 * Leaves child 0 in place and animates every later child. Type 1 is
	 * Animation.RELATIVE_TO_SELF, so child i slides from its own spot up by i of its own heights;
	 * child 3, for example, ends three heights up, over the first child.
	 */
	private void hideMenuItems() {

		int count = controlBar.getChildCount();
		for (int i = 1; i < count; i++) {
			View view = controlBar.getChildAt(i);
			TranslateAnimation translateAnimation = new TranslateAnimation(1, 0,
					1, 0, 1, 0, 1, 0 - i);
			translateAnimation.setDuration(500);
			translateAnimation.setInterpolator(new OvershootInterpolator(1.0f));
			view.setAnimation(translateAnimation);
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navigation_bar_back_btn:
		case R.id.navigation_bar_menu_btn:
			dismissPanel();
			break;
		case R.id.location_btn:
			Toast.makeText(MapHotelAroundActivity.this,
					"正在定位中...", Toast.LENGTH_SHORT).show();
			// Makes the next fix pan the map, unlike the silent request in bindEvents.
			waitingLocation = true;
			locationManager.requestLocation(this);
			break;
		case R.id.hotel_location_btn:
			addHotelMarker();
			break;
		case R.id.around_atm_btn:
			selectTab(R.id.around_atm_btn);
			// Each index into aroundTypes must agree with getTypeIcon's ordering, or the markers
			// get another category's icon.
			searchAroundService(aroundTypes[4]);
			break;
		case R.id.around_jingdian_btn:
			selectTab(R.id.around_jingdian_btn);
			searchAroundService(aroundTypes[2]);
			break;
		case R.id.around_food_btn:
			selectTab(R.id.around_food_btn);
			searchAroundService(aroundTypes[0]);
			break;
		case R.id.around_shopping_btn:
			selectTab(R.id.around_shopping_btn);
			searchAroundService(aroundTypes[3]);
			break;
		
		// The menu button's selected state is the only record of whether the bar is open, so each
		// tap toggles between showing and hiding the other children.
		case R.id.around_menu_btn:
			if (!menuBtn.isSelected()) {
				menuBtn.setSelected(true);
				showMenuItems();
			} else {
				menuBtn.setSelected(false);
				hideMenuItems();
			}
			break;
		case R.id.around_yule_btn:
			selectTab(R.id.around_yule_btn);
			searchAroundService(aroundTypes[1]);
			break;
		}

	}

	@Override
	protected void bindEvents() {

		mapView.regMapTouchListner(new MapTouchListener(MapHotelAroundActivity.this));
		locationBtn.setOnClickListener(this);
		// Requested while waitingLocation is false, so this first fix only updates the location
		// overlay and does not move the map.
		locationManager.requestLocation(this);
		hotelLocationBtn.setOnClickListener(this);
		atmBtn.setOnClickListener(this);
		foodBtn.setOnClickListener(this);
		jingdianBtn.setOnClickListener(this);
		menuBtn.setOnClickListener(this);
		shoppingBtn.setOnClickListener(this);
		yuleBtn.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * Reverses hideMenuItems: child i starts i of its own heights above and slides down to its
	 * place, with a stronger overshoot (2.0 against 1.0).
	 */
	private void showMenuItems() {
		int count = controlBar.getChildCount();
		for (int i = 1; i < count; i++) {
			View view = controlBar.getChildAt(i);
			TranslateAnimation translateAnimation = new TranslateAnimation(1, 0,
					1, 0, 1, 0 - i, 1, 0);
			translateAnimation.setDuration(500);
			translateAnimation.setInterpolator(new OvershootInterpolator(2.0f));
			view.setVisibility(View.VISIBLE);
			view.setAnimation(translateAnimation);
		}

	}
 

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;
		// Back is consumed and returns true, closing through finishActivity(true) like the
		// navigation back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity(true);
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;

	}
	/**
	 * The key only chooses the marker icon; the markers come from the manager's stored results.
	 * One AroundOverlay is created on first use and then emptied and refilled on each call, so a
	 * new category replaces the old markers instead of adding to them.
	 */
	protected void showAroundServices(String key) {
		if (popupOverlay != null) {
			popupOverlay.hidePop();
		}
		Drawable drawable = getTypeIcon(key);
		aroundServices = application.getAroundServiceManager().getAroundServices();
		if (aroundOverlay == null) {
			aroundOverlay = new AroundOverlay(
					MapHotelAroundActivity.this,
					getResources().getDrawable(R.drawable.map_defalut_icon), mapView);
			mapView.getOverlays().add(aroundOverlay);
		}
		if (aroundOverlay.getAllItem().size() > 0) {
			aroundOverlay.removeAll();
		}
		for (int i = 0; i < aroundServices.size(); i++) {
			AroundServiceItem item = aroundServices.get(i);
			// Same degree to micro-degree truncation as the hotel marker; a malformed lat or lng
			// in any result throws and stops the redraw.
			int x = ((int) (Double.parseDouble(item.getLat()) * 1e6));
			int y = ((int) (Double.parseDouble(item.getLng()) * 1e6));
			OverlayItem overlayItem = new OverlayItem(new GeoPoint(x, y), ""
					+ item.getName(), item.getTelephone());
			overlayItem.setMarker(drawable);
			aroundOverlay.addItem(overlayItem);

		}

		// Centres the view on the centre the overlay reports for the markers just added.
		mapController.animateTo(aroundOverlay.getCenter());
		mapView.refresh();
	}

	@Override
	protected void onDestroy() {
		// Drops the delayed hotel-position message so it is not delivered after the map is
		// destroyed.
		if (handler != null) {
			handler.removeMessages(1);
		}
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// MapView needs these Activity lifecycle callbacks passed on to it to pause, resume and
		// keep its state.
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
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	protected void clearAroundCache() {
		// Empties the manager's stored results, the same list that showAroundServices reads.
		application.getAroundServiceManager().clearAroundServices();
	}

	@Override
	public void onLocationFailed() {
		Toast.makeText(MapHotelAroundActivity.this, "定位失败", Toast.LENGTH_SHORT)
		.show();

	}

	@Override
	public void onLocationReceived(LocationData location, String city) {
		// Every fix updates the blue location overlay and redraws the map, whether or not a pan
		// was requested.
		locationData = location;
		locationData.latitude = location.latitude;
		locationData.longitude = location.longitude;
		locationData.accuracy = location.accuracy;
		locationData.direction = location.direction;
		locationOverlay.setData(this.locationData);
		mapView.refresh();
		// Only a fix that follows a tap on the location button pans the map. The flag is then
		// cleared, so later fixes stay put: a fix at 31.2304 and 121.4737 pans to (31230400,
		// 121473700).
		if (waitingLocation) {
		int x = (int) (location.latitude * 1e6);
        int y = (int) (location.longitude * 1e6);
		moveTo(new GeoPoint(x, y));
		waitingLocation=false;
		}
	}

	protected void moveTo(GeoPoint geoPoint) {
		// A null point or a map not yet set up leaves the view unchanged.
		if(geoPoint!=null){
			if (mapController != null) {
				mapController.animateTo(geoPoint);
			}
		}
	}

}
