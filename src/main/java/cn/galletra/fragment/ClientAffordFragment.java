/*
 * Shows a paged photo grid from HotelPhotoManager, with two sort tabs that restart the list under
 * a different order. setUserVisibleHint acts only when the fragment is visible and
 * HotelImageActivity.selectedTab is 1. If the manager has no photo list, it clears the photos and
 * fetches page 1; otherwise it posts handler message 1 after 100 ms. loadPage sends the manager's
 * type, the fixed string "constomer", the page and the sort order, and ClientAffordPhotoCallback
 * receives the result together with this fragment.
 */
package cn.galletra.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.HotelImageActivity;
import cn.galletra.activity.R;
import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.adapter.HotelPhotoListAdapter;
import cn.galletra.manager.HotelPhotoManager;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

/**
 * 客户榜
 * 
 */
public class ClientAffordFragment extends SuperFragment {

	PullToRefreshGridView pullRefreshView;

	HotelPhotoListAdapter affordAdapter;

	HotelPhotoManager affordManager;

	LoadingPartView imageLoadingView;

	private RelativeLayout rootView;

	LoadingPartView orderLoadingView;

	private TextView leftTab, rightTab;

	int page = 1;
	
	boolean isLoading = false;

	/**
	 * Set from affordManager.getType() in initData and passed as the first argument of every photo
	 * request.
	 */
	private String cityId;

	// 酒店网友图片排序方式
	private String sortType = "";

	Handler handler = new ClientAffordHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (RelativeLayout) inflater.inflate(R.layout.client_afford_layout, container, false);
		return rootView;
	}

	@Override
	public void initData() {
		affordManager = app.getShareManager();
		cityId = affordManager.getType();
		affordAdapter = new HotelPhotoListAdapter(context, null);
		// Looked up in the activity; setUserVisibleHint looks it up again before a fresh first
		// load.
		imageLoadingView = (LoadingPartView) getActivity().findViewById(R.id.hotel_image_loading);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pullRefreshView = (PullToRefreshGridView) rootView.findViewById(R.id.client_afford_trip_lv);
		leftTab = (TextView) rootView.findViewById(R.id.client_left);
		rightTab = (TextView) rootView.findViewById(R.id.client_right);
		orderLoadingView = (LoadingPartView) rootView.findViewById(R.id.hotel_afford_order_loading_view);
		pullRefreshView.setAdapter(affordAdapter);
		setupListeners();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && HotelImageActivity.selectedTab == 1) {
			if (affordManager.getMorePhotoList() == null) {
				affordManager.clearMorePhotos();
				imageLoadingView = (LoadingPartView) getActivity().findViewById(R.id.hotel_image_loading);
				page = 1;
				loadPage();
				// Both tabs get the title1 colour, so neither shows as chosen after a fresh load.
				leftTab.setTextColor(getResources().getColor(R.color.search_result_title1));
				rightTab.setTextColor(getResources().getColor(R.color.search_result_title1));
			} else {
				handler.sendEmptyMessageDelayed(1, 100);
			}
		}
	}
	
	/**
	 * 显示加载条
	 */
	private void showLoading() {
		imageLoadingView.post(new ClientAffordLoadTask(this));

	}

	@Override
	public void handleClick(View v) {
		// The tapped tab takes colour title2 and the other tab title1. The manager's photos are
		// cleared and page 1 is reloaded, with sortType "roomType" for the left tab or "location"
		// for the right.
		switch (v.getId()) {
		case R.id.client_left:
			leftTab.setTextColor(getResources().getColor(R.color.search_result_title2));
			rightTab.setTextColor(getResources().getColor(R.color.search_result_title1));
			affordManager.clearMorePhotos();
			sortType = "roomType";
			page = 1;
			loadPage();
			break;
		case R.id.client_right:
			leftTab.setTextColor(getResources().getColor(R.color.search_result_title1));
			rightTab.setTextColor(getResources().getColor(R.color.search_result_title2));
			affordManager.clearMorePhotos();
			sortType = "location";
			page = 1;
			loadPage();
			break;

		}
	}

	final void loadPage() {
		// Only the first page shows the overlay, so later pages load without it.
		if (page <= 1) {
			showLoading();
		}
		affordManager.loadMorePhotos(cityId, "constomer", page + "", sortType, new ClientAffordPhotoCallback(this));
	}

	private void setupListeners() {
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);
		pullRefreshView.setOnRefreshListener(new ClientAffordRefreshListener(this));
		pullRefreshView.setOnItemClickListener(new ClientAffordPhotoClickListener(this));
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Removes pending handler messages once the fragment is detached.
		handler.removeCallbacksAndMessages(null);
	}
}
