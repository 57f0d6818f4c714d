/*
 * Shows the hotels passed in the "Hotels" extra as markers on a Baidu map, along with the device's
 * own location. Each marker carries its hotel in a bundle, and on zoom changes updateMarkerIcons
 * swaps every icon between a small default image and a bitmap drawn from a shared pop-up view. The
 * location button sets isLocating and asks for a fresh location, and the next onLocationResult
 * pans the map to it once. Map status, marker clicks, map load and touches are handled by separate
 * listener classes that receive this activity.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.manager.LocationManager;
import cn.galletra.util.BitmapBlurHelper;
import cn.solrira.bean.SearchHotelItem;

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
import java.util.List;

public class MapBesideHotelActivity extends SuperActivity implements
		LocationManager.LocationResultListener
{

	/**
	 * Entries may be null, because addMarker returns null for a null hotel, so readers must skip
	 * null markers.
	 */
	public List<Marker> markers = new ArrayList<Marker>();
	/**
	 * Positions of every added marker in insertion order; zoomToFit takes such a list to frame all
	 * points.
	 */
	List<LatLng> markerPoints = new ArrayList<LatLng>();

	public Marker currentMarker;

	TextView hotelNamePriceView;

	TextView hotelRankDistanceView;

	InfoWindow infoWindow;

	View hotelPopView;

	/**
	 * Set only by the location button, so the automatic request made in initListeners updates the
	 * location dot without moving the map.
	 */
	private boolean isLocating;

	protected float zoomLevel;

	private MyLocationData locationData;

	private TextView locationNameView, breakPointNameView;

	private View locationPopView, breakPointPopView;

	private LinearLayout controlBar;

	private LocationManager locationManager;

	private MapView mapView;
	BaiduMap baiduMap;
	private ImageView backButton, locationButton;

	private ArrayList<SearchHotelItem> hotels;

	@Override
	public void initLayout()
	{
		setContentView(R.layout.map_beside_layout);

	}

	@Override
	public void initData()
	{
		mapView = (MapView) findViewById(R.id.bmapview);
		mapView.setLongClickable(true);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		baiduMap = mapView.getMap();

		locationManager = application.getLocationManager();

		// Null when the extra is missing; addHotelMarkers then adds no markers.
		hotels = (ArrayList<SearchHotelItem>) getIntent().getSerializableExtra(
				"Hotels");

	}

	/**
	 * 地图放大缩小时调用来改变图标及infowindow的样式
	 */
	protected void updateMarkerIcons()
	{

		// Zoom 18 is the threshold: at 18 or above, markers show hotel name, price and rating;
		// below it they all show the small default icon.
		if (baiduMap.getMapStatus().zoom >= 18)
		{
			for (int i = 0; i < markers.size(); i++)
			{
				Marker marker = markers.get(i);
				if (marker == null)
				{
					continue;
				}
				Bundle extraInfo = marker.getExtraInfo();
				SearchHotelItem hotelItem = (SearchHotelItem) extraInfo
						.getSerializable("hotel");

				// hotelPopView is a single shared view, so it is filled for this hotel and turned
				// into a bitmap right away, before the next loop pass overwrites it.
				updateInfoWindow(hotelItem);
				marker.setIcon(BitmapDescriptorFactory
						.fromBitmap(BitmapBlurHelper.viewToBitmap(hotelPopView)));
			}

		}
		else if (baiduMap.getMapStatus().zoom < 18)
		{

			for (int i = 0; i < markers.size(); i++)
			{
				Marker marker = markers.get(i);
				if (marker == null)
				{
					continue;
				}
				Bundle extraInfo = marker.getExtraInfo();
				SearchHotelItem hotelItem = (SearchHotelItem) extraInfo
						.getSerializable("hotel");
				marker.setIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.map_small_default_pop));
			}
		}

	}

	private void updateInfoWindow(SearchHotelItem hotel)
	{
		// An empty short name falls back to the full name: hotel name "X" with min price 200 gives
		// "X￥200".
		if (TextUtils.isEmpty(hotel.getShortname()))
		{
			hotelNamePriceView.setText(hotel.getHotelname() + "￥"
					+ hotel.getMin_jiage());
		}
		else
		{
			hotelNamePriceView.setText(hotel.getShortname() + "￥"
					+ hotel.getMin_jiage());
		}

		hotelRankDistanceView.setText(hotel.getXingji());

		// Distance "0" shows only the star rating; for example "1.2" shows the rating, a space,
		// then "1.2公里".
		if (hotel.getJuli().equals("0"))
		{
			hotelRankDistanceView.setText(hotel.getXingji());
		}
		else
		{
			hotelRankDistanceView.setText(hotel.getXingji() + " "
					+ hotel.getJuli() + "公里");
		}
	}

	private Marker addMarker(SearchHotelItem hotel)
	{
		if (hotel == null)
		{
			return null;
		}
		// The coordinates are strings and Double.parseDouble throws NumberFormatException on
		// non-numeric values or on null.
		LatLng latLng = new LatLng(Double.parseDouble(hotel.getBaidu_lat()),
				Double.parseDouble(hotel.getBaidu_lng()));

		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.map_small_default_pop);
		MarkerOptions option = new MarkerOptions().icon(bitmap)
				.perspective(false).position(latLng);

		Marker marker = (Marker) baiduMap.addOverlay(option);
		markerPoints.add(latLng);

		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		bundle.putSerializable("hotel", hotel);
		// The marker keeps type 1 and the hotel, which updateMarkerIcons reads back under the
		// "hotel" key.
		marker.setExtraInfo(bundle);
		return marker;
	}

	protected void openHotelDetail(SearchHotelItem hotel)
	{
		if (checkNetwork(this, true))
		{
			Intent intent = new Intent(this, HotelDetailActivity.class);
			intent.putExtra("hotel_name", hotel.getHotelname());
			intent.putExtra("hotel_id", hotel.getId());
			this.startActivityWithAnim(intent, true);
		}
		else
		{

		}
	}

	@Override
	public void initViews()
	{
		// The pop-up layouts are inflated with no parent, so they are not on screen and serve only
		// as templates for text and bitmaps.
		hotelPopView = getLayoutInflater()
				.inflate(R.layout.map_pop_tips, null);

		hotelNamePriceView = (TextView) hotelPopView
				.findViewById(R.id.hotel_name_price);

		hotelRankDistanceView = (TextView) hotelPopView
				.findViewById(R.id.hotel_rank_distance);

		locationPopView = getLayoutInflater().inflate(
				R.layout.map_location_poptips, null);

		locationNameView = (TextView) locationPopView
				.findViewById(R.id.location_name);

		breakPointPopView = getLayoutInflater().inflate(
				R.layout.map_breakpoint_poptips, null);

		breakPointNameView = (TextView) breakPointPopView
				.findViewById(R.id.break_piont_name);

		backButton = (ImageView) findViewById(R.id.iv_back);

		controlBar = (LinearLayout) findViewById(R.id.ll_controll_bar);
		locationButton = (ImageView) findViewById(R.id.iv_location);

		// Takes the manager's last known location, so a location must already be stored before
		// this screen starts.
		updateLocation();

		showMarkerOverlay();
	}

	/**
	 * 缩放到合适的当前聚合点
	 */
	void zoomToFit(List<LatLng> points)
	{
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (int i = 0, len = points.size(); i < len; i++)
		{
			builder.include(points.get(i));
		}

		LatLngBounds latLngBounds = builder.build();
		MapStatusUpdate update = MapStatusUpdateFactory
				.newLatLngBounds(latLngBounds);
		// The map is animated only when both the bounds and the update object exist.
		if (latLngBounds != null && update != null)
		{
			baiduMap.animateMapStatus(update);
		}
	}

	private void showMarkerOverlay()
	{
		controlBar.setVisibility(View.VISIBLE);

		addHotelMarkers();
	}

	private void addHotelMarkers()
	{
		Marker marker = null;
		// Every hotel adds one entry to markers, even a null one, so indexes in markers match
		// indexes in hotels.
		if (hotels != null)
		{
			for (int i = 0; i < hotels.size(); i++)
			{
				marker = addMarker(hotels.get(i));
				markers.add(marker);
			}
		}
	}

	public void setLocationMode(boolean followMode)
	{
		MyLocationConfiguration config = null;
		if (followMode)
		{
			// FOLLOWING keeps the map centred on the location dot, while NORMAL leaves the camera
			// still; both enable direction and pass null to keep the default dot icon.
			config = new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.FOLLOWING, true,
					null);
		}
		else
		{
			config = new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.NORMAL, true,
					null);
		}
		baiduMap.setMyLocationConfigeration(config);

	}

	private void updateLocation()
	{
		BDLocation location = locationManager.getLastLocation();
		locationData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				.direction(location.getDirection())
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		baiduMap.setMyLocationData(locationData);

		baiduMap.setMyLocationEnabled(true);
		setLocationMode(false);
	}

	@Override
	public void initListeners()
	{
		// Requests a fresh location at start; since isLocating is false, the result only moves the
		// dot.
		locationManager.requestLocation(this);

		backButton.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		baiduMap.setOnMapStatusChangeListener(new MapBesideHotelStatusListener(
				this));
		baiduMap.setOnMarkerClickListener(new MapBesideHotelMarkerListener(
				this));
		baiduMap.setOnMapLoadedCallback(new MapLoadedCallback(this));
		baiduMap.setOnMapTouchListener(new MapTouchHideListener(this));
	}

	@Override
	public void onClickEvent(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_back:
				this.finishWithAnim(true);
				break;
			case R.id.iv_location:
				showToast("正在定位中...");
				isLocating = true;
				// isLocating is set before the request so that the next result also pans the map.
				locationManager.requestLocation(this);

				break;
		}

	}

	@Override
	public void onLocationResult(BDLocation location, String cityName)
	{
		locationData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				.direction(location.getDirection())
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		baiduMap.setMyLocationData(locationData);

		if (isLocating)
		{
			moveToLocation(new LatLng(locationData.latitude,
					locationData.longitude));
			// Reset after one pan, so later results only update the dot.
			isLocating = false;
		}
	}

	private void moveToLocation(LatLng latLng)
	{
		if (latLng != null && baiduMap != null)
		{
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
		}
	}

	@Override
	public void onLocationFailed()
	{
		showToast("定位失败！");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The MapView follows the activity lifecycle, so each callback is forwarded after super.
		mapView.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mapView.onDestroy();
	}
}
