/*
 * Draws a route from the device's current position to a hotel on a Baidu map and lets the user
 * step through its turns. initDestination turns the hotel's Baidu coordinates from the intent into
 * the destination point. Each location fix moves the position marker, recenters the map and starts
 * a new driving search. The search listener draws the returned route as an overlay and records it
 * in route and routeType. The previous and next buttons then walk the route's steps, showing each
 * step's text in a popup bubble, and the map view follows the activity's lifecycle callbacks.
 */
package cn.galletra.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.LocationListener;
import cn.galletra.manager.LocationManager;
import cn.galletra.utils.BMapUtil;
import cn.solrira.bean.SearchHotelItem;

import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKEvent;
import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class RouteMapActivity extends SuperActivity implements LocationListener {
	MapView mapView ;
	private MapController mapController ;

	private GeoPoint destPoint ;
	private GeoPoint startPoint ;
	private MKSearch search ; 
	private MyLocationOverlay locOverlay ;
	private LocationData locationData ;
	LocationManager locationManager ;
	private View navBar ;
	private TextView navTitle ;
	private View backBtn ;
	/**
	 * Both buttons move index, which starts at 0, so the first next press shows step 1 and
	 * previous has no effect until then.
	 */
	private Button preBtn , nextBtn ;
	//记录当前浏览节点的index,供下一个、前一个浏览使用
	private int index ;

	MKRoute route = null ;
	TransitOverlay transitOverlay = null ;
	RouteOverlay routeOverlay = null ;
	boolean hasRoute = false ;
	/**
	 * 0 walking, 1 transit, 2 driving, -1 before any result; onStepClick only steps through types
	 * 0 and 2.
	 */
	int routeType = -1 ;

	private SearchHotelItem hotelItem ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.navi_mode_layout) ;
		super.onCreate(savedInstanceState) ;
	}

	private void initDestination(){
		hotelItem = (SearchHotelItem)getIntent().getSerializableExtra("order_searchhotelitem") ;
		// The extra must be a SearchHotelItem with numeric Baidu coordinates: a null string throws
		// NullPointerException and non-numeric text throws NumberFormatException.
		float destLat = Float.parseFloat(hotelItem.getBaidu_lat()) ;
		float destLng = Float.parseFloat(hotelItem.getBaidu_lng()) ;
		// GeoPoint takes microdegrees, so latitude 30.5 becomes 30500000; a float keeps about
		// seven significant digits, so the last microdegree digits can be rounded.
		destPoint = new GeoPoint((int)(destLat * 1E6), (int)(destLng * 1E6)) ;
	}

	@Override
	protected void initData() {
		initDestination() ;
		// Location updates start arriving only after bindListeners registers this activity as the
		// listener.
		locationManager = AppRecommendRepository.getLocationManager() ;
		locationData = new LocationData() ;
		search = new MKSearch() ;
	}

	@Override
	protected void initViews() {
		mapView = (MapView)findViewById(R.id.bmapview) ;
		mapView.setLongClickable(true) ;
		mapView.getOverlays() ;
		mapController = mapView.getController() ;  
		initLocationOverlay() ;

		navBar = findViewById(R.id.navigation_bar) ;
		navTitle = (TextView)navBar.findViewById(R.id.navigation_bar_title) ;
		navBar.findViewById(R.id.navigation_bar_menu_btn).setVisibility(View.GONE) ;
		backBtn = navBar.findViewById(R.id.navigation_bar_back_btn) ;
		backBtn.setVisibility(View.VISIBLE) ;
		navTitle.setText("路线导航") ;

		preBtn = (Button)findViewById(R.id.pre) ;
		nextBtn = (Button)findViewById(R.id.next) ;
		preBtn.setVisibility(View.GONE) ;
		nextBtn.setVisibility(View.GONE) ;
		initPopup();
	}

	private void initLocationOverlay(){
		/* 定义MyLocationOverlay对象 */
		locOverlay = new MyLocationOverlay(mapView) ;
		// The overlay starts with an empty LocationData; onLocationChanged later hands it each new
		// fix.
		locOverlay.setData(locationData) ;	
		/* 将locOverlay添加到MapView中 */
		mapView.getOverlays().add(locOverlay) ;
		/* 执行此方法后，使用内置罗盘 */
		locOverlay.enableCompass() ;
	}

	@Override
	protected void bindListeners() {
		locationManager.registerLocationListener(this) ;
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RouteMapActivity.this.finish() ;
			}
		}) ;
		preBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onStepClick(v) ;
			}
		}) ;

		nextBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onStepClick(v) ;
			}
		}) ;
		mapView.regMapTouchListner(new MKMapTouchListener() {			
			@Override
			public void onMapLongClick(GeoPoint point) {
			}
			@Override
			public void onMapDoubleClick(GeoPoint point) {

			}
			@Override
			public void onMapClick(GeoPoint point) {

			}
		}) ;

		search.init(AppRecommendRepository.getMapManager(), new MKSearchListener() {
			@Override
			public void onWalkingRouteResult(MKWalkingRouteResult res,
					int error) {
				// An ambiguous start or end address returns without a message; any other error or
				// a null result shows an error toast and keeps the current drawing.
				if (error == MKEvent.ERROR_ROUTE_ADDR){
					return ;
				}
				if (error != 0 || res==null )
				{
					Toast.makeText(RouteMapActivity.this, "错误", Toast.LENGTH_SHORT).show() ;
					return ;
				}

				hasRoute = true ;
				routeType  =0 ;
				// Only the first plan's first route is kept, and it is what the step buttons walk.
				route = res.getPlan(0).getRoute(0) ;
				// 清除其他图层
				mapView.getOverlays().clear() ;
				// The clear above also removes the position marker overlay, so only the route is
				// drawn.
				routeOverlay = new RouteOverlay(RouteMapActivity.this, mapView) ;
				// 设置路线数据
				routeOverlay.setData(route) ;
				// 向地图添加起终点图标
				mapView.getOverlays().add(routeOverlay) ;
				// 执行刷新使生效
				mapView.refresh() ;
				// 使用zoomToSpan()缩放地图，使路线能完全显示在地图上
				mapView.getController().zoomToSpan(Math.abs(res.getStart().pt.getLatitudeE6() - res.getEnd().pt.getLatitudeE6()),Math.abs(res.getStart().pt.getLongitudeE6() - res.getEnd().pt.getLongitudeE6())) ;
				mapView.getController().animateTo(res.getStart().pt) ;
				//显示步行的方案
				Toast.makeText(RouteMapActivity.this, "步行的方案总距离为： "+ res.getPlan(0).getDistance(), Toast.LENGTH_SHORT).show() ;
			}
			@Override
			public void onTransitRouteResult(MKTransitRouteResult res,
					int error) {
				if (error == MKEvent.ERROR_ROUTE_ADDR){
					return ;
				}
				if (error != 0 || res==null)
				{
					Toast.makeText(RouteMapActivity.this, "错误", Toast.LENGTH_SHORT).show() ;
					return ;
				}

				hasRoute = true ;
				routeType = 1 ;
				// Transit results leave route null, so the step buttons do nothing for them.
				route = null ;
				// 清除其他图层
				mapView.getOverlays().clear() ;
				// 创建 线路图层
				transitOverlay = new TransitOverlay(RouteMapActivity.this, mapView) ;
				// 设置路线数据
				transitOverlay.setData(res.getPlan(0)) ;
				// 向地图添加起终点图标
				mapView.getOverlays().add(transitOverlay) ;
				// 执行刷新使生效
				mapView.refresh() ;
				// 使用zoomToSpan()缩放地图，使路线能完全显示在地图上
				mapView.getController().zoomToSpan(Math.abs(res.getStart().pt.getLatitudeE6() - res.getEnd().pt.getLatitudeE6()),Math.abs(res.getStart().pt.getLongitudeE6() - res.getEnd().pt.getLongitudeE6())) ;
				mapView.getController().animateTo(res.getStart().pt) ;
				Toast.makeText(RouteMapActivity.this, "公交的方案总距离为： " + res.getPlan(0).getDistance(), Toast.LENGTH_SHORT).show() ;
			}
			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
			}
			@Override
			public void onGetBusDetailResult(MKBusLineResult res, int error) {

			}
			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {
				if (error == MKEvent.ERROR_ROUTE_ADDR){
					//起点或终点有歧义，需要选择具体的城市列表或地址列表
					return ;
				}
				if (error != 0 || res==null)
				{
					Toast.makeText(RouteMapActivity.this, "错误", Toast.LENGTH_SHORT).show() ;
					return ;
				}
				hasRoute = true ;
				routeType = 2 ;
				route = res.getPlan(0).getRoute(0) ;
				// 清除其他图层
				mapView.getOverlays().clear() ;
				// 创建 线路图层
				routeOverlay = new RouteOverlay(RouteMapActivity.this, mapView) ;
				// 设置路线数据
				routeOverlay.setData(route) ;
				// 向地图添加起终点图标
				mapView.getOverlays().add(routeOverlay) ;
				// 执行刷新使生效
				mapView.refresh() ;
				// 使用zoomToSpan()缩放地图，使路线能完全显示在地图上
				mapView.getController().zoomToSpan(Math.abs(res.getStart().pt.getLatitudeE6() - res.getEnd().pt.getLatitudeE6()),Math.abs(res.getStart().pt.getLongitudeE6() - res.getEnd().pt.getLongitudeE6())) ;
				mapView.getController().animateTo(res.getStart().pt) ;
			}
			@Override
			public void onGetPoiDetailSearchResult(int type, int error) {

			}
			@Override
			public void onGetPoiResult(MKPoiResult result, int type, int error) {

			}
			@Override
			public void onGetShareUrlResult(MKShareUrlResult result, int type,
					int error) {
			}
		}) ;
	}

	/**
	 * 搜索路线
	 */
	public void searchRoute(){
		// The previous route references are dropped before searching; the drawn overlay stays
		// until a new result clears the map's overlays. startPoint must already be set, which
		// holds because onLocationChanged sets it just before calling this.
		route = null ;
		routeOverlay = null ;
		transitOverlay = null ;
		// 设置起终点信息
		MKPlanNode start = new MKPlanNode();
		start.pt = startPoint;
		start.name = "起点" ;
		MKPlanNode end = new MKPlanNode();
		end.pt = destPoint;
		end.name = "终点" ;
		// Only a driving search is issued, with the same fixed city name for both ends, so its
		// result arrives in onGetDrivingRouteResult.
		search.drivingSearch("北京", start, "北京", end) ;
	}


	@Override
	protected void onPause() {
		// The MapView is paused, resumed, saved, restored and destroyed together with the activity
		// through these forwarded calls.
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
	@Override
	protected void onDestroy() {
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	public void onLocateFailed() {
		Toast.makeText(RouteMapActivity.this, "定位失败", Toast.LENGTH_SHORT).show() ;
		// Confirming asks the location manager for a new fix, which comes back through the
		// listener callbacks; cancelling closes the screen.
		DialogUtils.showDialog(this, "重试", "是否重新定位", "确定", new OnClickListener() {

			@Override
			public void onClick(View v) {
				locationManager.startReq();
			}
		}, "取消", new OnClickListener() {

			@Override
			public void onClick(View v) {
				RouteMapActivity.this.finish();
			}
		}) ;
	}

	private TextView popupHotelName = null;

	/**
	 * The popup's click listener does nothing; the overlay only displays the bitmap bubble that
	 * onStepClick builds for each step.
	 */
	public void initPopup(){
		PopupClickListener popupListener = new PopupClickListener(){
			@Override
			public void onClickedPopup(int index){
			}
		} ;
		popupOverlay = new PopupOverlay(mapView,popupListener);
	}

	PopupOverlay popupOverlay = null;
	//弹出泡泡图层，浏览节点时使用
	private View popupView = null;

	@Override
	public void onLocationChanged(LocationData locData, String coordType) {
		// Each fix redraws the marker, recenters on the new start point at zoom 14 and searches
		// again, so every update re-queries and redraws the route; longitude 114.3 becomes
		// 114300000 microdegrees.
		locationData = locData ;
		locationData.latitude = locData.latitude;
		locationData.longitude = locData.longitude;
		locationData.accuracy = locData.accuracy;
		locationData.direction = locData.direction;
		locOverlay.setData(locationData);
		mapView.refresh();
		startPoint = new GeoPoint((int)(locData.latitude * 1E6), (int)(locData.longitude * 1E6)) ;
		mapController.animateTo(startPoint) ;
		mapView.getController().setZoom(14) ;
		searchRoute() ;
	}	

	/**
	 * A fresh bubble view is inflated on each press and drawn as a bitmap at the step's point.
	 * index stays within 0 and the step count minus one: with four steps, next moves it from 0 to
	 * 1, 2 and 3 and then stops, and previous stops at 0. Transit routes, or no route yet, leave
	 * the map unchanged.
	 */
	protected void onStepClick(View v){
		popupView = getLayoutInflater().inflate(R.layout.map_big_marker, null) ;
		popupHotelName = (TextView)popupView.findViewById(R.id.hotel_name) ;
		// 只有步行和驾车路线可以逐个节点浏览
		if ( routeType == 0 || routeType == 2)
		{
			if ( index >= -1 )
			{
				if ( route != null)
				{
					if ( index < route.getNumSteps() )
					{
						//上一站
						if (preBtn.equals(v) && index > 0)
						{
							index-- ;
							mapView.getController().animateTo(route.getStep(index).getPoint()) ;
							popupHotelName.setText(route.getStep(index).getContent()) ;
							popupOverlay.showPopup(BMapUtil.getBitmapFromView(popupView), route.getStep(index).getPoint(), 5) ;
						}
						//下一站
						if (nextBtn.equals(v) && index < route.getNumSteps()-1)
						{
							index++ ;
							mapView.getController().animateTo(route.getStep(index).getPoint()) ;
							popupHotelName.setText(route.getStep(index).getContent()) ;
							popupOverlay.showPopup(BMapUtil.getBitmapFromView(popupView), route.getStep(index).getPoint(), 5) ;
						}
					}
				}
			}
		}
	}
}
