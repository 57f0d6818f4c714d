/*
 * Shows paged trip orders of one tripType in an XListView. On the instance's first
 * onActivityCreated, loadTrips hides the list, clears tripManager's orders, and then either
 * fetches the page through TodayTripDataCallback or, with no network, sends message 5. openMap
 * starts navigation from the app's stored location to an order's hotel coordinates.
 */
package cn.galletra.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.MapNavigation;
import cn.galletra.activity.widget.adapter.TripOrderAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.manager.TripOrderManager;
import cn.galletra.util.Logger;
import cn.solrira.bean.TripOrderItem;

import java.util.ArrayList;

/**
 * Android recreates fragments through the no-argument constructor, so a recreated instance falls
 * back to tripType 1.
 */
@SuppressLint("ValidFragment")
public class TodayTripFragment extends SuperFragment{
	private FrameLayout rootView;
	XListView tripListView;
	LoadingStateView loadingView;
	TripOrderAdapter tripAdapter;
	
	TripOrderManager tripManager;
	ArrayList<TripOrderItem> tripOrders;
	
	int currentPage = 1;
	boolean isLoading = false;
	/**
	 * Order type passed both to the adapter and to fetchTripOrders.
	 */
	int tripType = 1;
	/**
	 * Keeps onActivityCreated from loading again when the view is rebuilt for the same instance.
	 */
	private boolean firstLoad = true;
	Handler handler = new TodayTripHandler(this);
	public TodayTripFragment() {
		super();
	}
	
	public TodayTripFragment(int type) {
		this.tripType = type;
	}
	
	@Override
	public void initData() {
		tripManager = app.getCalendarManager();
		tripOrders = new ArrayList<TripOrderItem>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (FrameLayout) inflater.inflate(R.layout.today_trip_middle_layout, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tripListView = (XListView) rootView.findViewById(R.id.today_trip_lv);
		loadingView = (LoadingStateView) rootView.findViewById(R.id.trip_order_loading_view);
		tripAdapter = new TripOrderAdapter(context, tripType);
		tripListView.setAdapter(tripAdapter);
		bindListeners();
		if (firstLoad) {
			loadTrips();
			Logger.logDebug("AppLog", "执行－－－> onActivityCreated "+tripType);
			firstLoad = false;
		}
	}

	private void bindListeners() {
		tripListView.setPullLoadEnable(true);
		tripListView.setXListViewListener(new TodayTripListListener(this));
		tripListView.setOnItemClickListener(new TodayTripItemClickListener(this));
		tripAdapter.setOnTripItemClickListener(new TodayTripOrderActionListener(this));
	}

	final void loadTrips() {
		tripListView.setVisibility(View.GONE);
		tripManager.clearOrders();
		if (checkNetwork(context, false)) {
			if (!isLoading) {
				showLoading();
			}
			tripManager.fetchTripOrders(tripType, app.getUserName(), app.getUserToken(), currentPage, new TodayTripDataCallback(this));
		}else{
			handler.sendEmptyMessage(5);
		}
	}
	
	private void showLoading() {
		// Hides the list and posts TodayTripRefreshTask onto loadingView's queue, so it runs on
		// the UI thread.
		tripListView.setVisibility(View.GONE);
		loadingView.post(new TodayTripRefreshTask(this));
	}
	
	void openMap(TripOrderItem tripOrderItem) {
		// fetching current location
		double currentLatitude = app.getAppManager().latitude;
		double currentlongtitude = app.getAppManager().longitude;
		// A latitude or longitude of exactly 0 is treated as no location fix, and a toast is shown
		// instead. Coordinates are passed as "lat,lng" strings, for example "31.2,121.5".
		if(currentLatitude!=0 && currentlongtitude!=0){
			MapNavigation.startMapNavigation(getActivity(), currentLatitude+","+currentlongtitude, tripOrderItem.getBaidu_lat()+","+tripOrderItem.getBaidu_lng(), tripOrderItem.getHotelname(), null);
		}else{
			showToast("未成功定位您的坐标");
		}
	}

	@Override
	public void handleClick(View v) {
		
	}
	
	@Override
	public void onDetach() {
		// Removes pending handler messages so none of them run against a detached fragment.
		handler.removeCallbacksAndMessages(null);
		super.onDetach();
	}
}
