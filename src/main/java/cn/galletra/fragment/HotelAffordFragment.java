/*
 * Pages a hotel's photos into a pull-to-refresh grid. initData takes the shared HotelPhotoManager,
 * reads the hotel key from its type and creates the adapter; onActivityCreated attaches the
 * adapter and the refresh and item-click listeners. When the fragment becomes visible while
 * HotelImageActivity.selectedTab is 0, it starts loading from page 1 if no photos are held, and
 * otherwise posts a delayed message to its handler. Loaded pages come back through
 * HotelAffordRequestCallback, and onDetach drops any handler work still pending.
 */
package cn.galletra.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.galletra.activity.HotelImageActivity;
import cn.galletra.activity.R;
import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.adapter.HotelPhotoListAdapter;
import cn.galletra.manager.HotelPhotoManager;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class HotelAffordFragment extends SuperFragment {

	private LinearLayout rootLayout;

	PullToRefreshGridView listView;
	HotelPhotoListAdapter adapter;
	HotelPhotoManager hotelListManager;
	private String hotelKey;
	LoadingPartView orderLoadingView;
	LoadingPartView imageLoadingView;
	/**
	 * Page number sent to loadPhotos as a string; it is reset to 1 before a fresh load.
	 */
	int pageNo = 1;
	boolean loading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootLayout = (LinearLayout) inflater.inflate(
				R.layout.hotel_afford_layout, container, false);
		return rootLayout;
	}

	@Override
	public void initData() {
		hotelListManager = app.getHotelPhotoManager();
		hotelKey = hotelListManager.getType();
		adapter = new HotelPhotoListAdapter(context, null);
		imageLoadingView = (LoadingPartView) getActivity().findViewById(
				R.id.hotel_image_loading);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = (PullToRefreshGridView) rootLayout
				.findViewById(R.id.hotel_afford_trip_lv);
		orderLoadingView = (LoadingPartView) rootLayout
				.findViewById(R.id.hotel_afford_order_loading_view);
		listView.setAdapter(adapter);
		bindListeners();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (HotelImageActivity.selectedTab == 0 && isVisibleToUser) {
			// A null photo list means nothing is loaded yet. The manager is cleared, paging
			// restarts at 1 and the loading view is looked up again from the activity before
			// loading.
			if (hotelListManager.getPhotoList() == null) {
				imageLoadingView = (LoadingPartView) getActivity()
						.findViewById(R.id.hotel_image_loading);
				hotelListManager.clearPhotos();
				pageNo = 1;
				loadPage();
			} else {
				// With photos already present, nothing is reloaded; message 1 goes to
				// HotelAffordHandler after 100 ms instead.
				handler.sendEmptyMessageDelayed(1, 100);
			}
		}
	}

	Handler handler = new HotelAffordHandler(this);

	private void showImageLoading() {
		imageLoadingView.post(new HotelAffordRefreshTask(this));
	}

	final void loadPage() {
		// Only the first page shows the loading view; for pageNo 3 the request is sent with "3" as
		// the page string and no loading view.
		if (pageNo <= 1) {
			showImageLoading();
		}
		hotelListManager.loadPhotos(hotelKey, "hotel", pageNo + "", "",
				new HotelAffordRequestCallback(this));
	}

	private void bindListeners() {
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.getRefreshableView()
				.setOnItemClickListener(new HotelAffordPhotoClickListener(this));
	}

	@Override
	public void handleClick(View v) {

	}

	@Override
	public void onDetach() {
		// A null token removes every pending callback and message, including the delayed message
		// 1, so none runs after the fragment detaches.
		handler.removeCallbacksAndMessages(null);
		super.onDetach();
	}
}
