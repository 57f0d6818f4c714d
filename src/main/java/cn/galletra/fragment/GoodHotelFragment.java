/*
 * Lists good hotels for a city passed in the activity's intent as "cityId" and "cityName", paging
 * through GoodHotelListManager. onActivityCreated titles the header with the city name, attaches
 * the adapter and listeners, and then loads straight away. loadData requests the current page when
 * the network is available, and sends handler message 4 otherwise. GoodHotelRequestCallback, the
 * listeners and the handler each receive this fragment.
 */
package cn.galletra.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.GoodHotelAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.manager.GoodHotelListManager;
import cn.solrira.bean.GoodHotelItem;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

/**
 * 好酒店列表
 * 
 */
public class GoodHotelFragment extends SuperFragment {

	XListView listView;
	GoodHotelAdapter adapter;
	GoodHotelListManager hotelManager;
	ArrayList<GoodHotelItem> hotelList;
	private LinearLayout rootView;
	private ImageView backButton;

	LoadingStateView loadingView;

	/**
	 * Page passed to each request; it starts at 1.
	 */
	int page = 1;
	boolean isLoading = false;
	private String cityId, cityName;

	Handler handler = new GoodHotelFragmentHandler(this);

	@Override
	public void initData() {
		hotelManager = app.getHotelDetailManager();
		// Both extras are read from the hosting activity's intent; a missing cityName shows as
		// "null" in the header title through string concatenation.
		cityId = getActivity().getIntent().getStringExtra("cityId");
		cityName = getActivity().getIntent().getStringExtra("cityName");
		hotelList = new ArrayList<GoodHotelItem>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (LinearLayout) inflater.inflate(R.layout.good_hotel_layout, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		backButton = (ImageView) rootView.findViewById(R.id.img_header_back);
		((TextView) rootView.findViewById(R.id.tv_header_text)).setText(cityName + "好酒店");
		listView = (XListView) rootView.findViewById(R.id.lv_good_hotel);
		adapter = new GoodHotelAdapter(context);
		listView.setAdapter(adapter);
		loadingView = (LoadingStateView) rootView.findViewById(R.id.load_view);
		setupListeners();
		loadData();
	}

	private void setupListeners() {
		backButton.setOnClickListener(this);
		listView.setXListViewListener(new GoodHotelLoadMoreListener(this));
		listView.setOnItemClickListener(new GoodHotelItemClickListener(this));
	}

	/**
	 * 显示加载条
	 */
	private void showLoading() {
		// INVISIBLE hides the list but keeps its space, while the loading view is shown through a
		// posted task.
		listView.setVisibility(View.INVISIBLE);
		loadingView.post(new GoodHotelRefreshTask(this));

	}

	final void loadData() {
		if (AppUtils.isNetworkAvailable(getActivity())) {
			// The overlay is skipped while isLoading is set.
			if (!isLoading)
				showLoading();
			// The fixed string "goodhotel_index" is sent along with the city and the page.
			hotelManager.loadGoodHotelList(cityId, "goodhotel_index", page, new GoodHotelRequestCallback(this));
		} else {
			handler.sendEmptyMessage(4);
		}
	}

	@Override
	public void handleClick(View v) {
		switch (v.getId()) {
		// The back button ends the screen through finishWithAnim(true).
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		}
	}

	public void onDetach() {
		handler.removeCallbacksAndMessages(null);
		super.onDetach();
	}
}
