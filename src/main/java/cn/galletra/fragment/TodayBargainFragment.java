/*
 * Shows a paged hotel search list as tab 2 of SearchHotelResultActivity. When the tab becomes
 * visible, it either copies the static bargainHotelList cache back into hotelSearchManager or
 * clears state and requests page 1. loadHotelList builds request params from searchParamManager
 * and passes the results to TodayBargainDataCallback, with list updates going through the handler.
 * A strategy header and a location footer are added to the list depending on the search.
 */
package cn.galletra.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.activity.SearchHotelResultActivity;
import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.HotelListAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.manager.HotelSearchManager;
import cn.galletra.manager.HotelSearchParams;
import cn.galletra.manager.StrategyManager;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.util.Logger;
import cn.solrira.bean.SearchHotelItem;

import java.util.ArrayList;
import java.util.HashMap;

public class TodayBargainFragment extends SuperFragment{
	private RelativeLayout rootView;
	XListView hotelListView;
	HotelListAdapter hotelAdapter;
	LoadingStateView loadStateView;
	TextView nullHintText;
	View nullHintFooter;
	private TextView strategyHint;
	TextView locationHint;
	
	HotelSearchParams searchParamManager;
	KeyWordSearchParam keyWordParam;
	HotelSearchManager hotelSearchManager;
	private StrategyManager accountManager;
	LoadingStateView loadingView;
	
	/**
	 * 1-based page for the next request. It is copied into SearchHotelResultActivity.defaultPage
	 * whenever a load starts or the tab is shown.
	 */
	int currentPage = 1;
	boolean isLoading = false;
	private int selectedPosition = -1;
	private LinearLayout locationFooter;
	private TextView locationFooterHint;
	private LinearLayout strategyHeader;
	boolean hasStrategyHeader = false;
	/**
	 * Because it is static, the cache outlives this instance. Each initData call replaces it with
	 * a new empty list.
	 */
	static ArrayList<SearchHotelItem> bargainHotelList;
	/**
	 * onDetach removes this handler's pending messages, so none of them run after the fragment
	 * detaches.
	 */
	Handler handler = new TodayBargainHandler(this);
	@Override
	public void initData() {
		accountManager = app.getWeatherManager();
		searchParamManager = app.getContextManager();
		searchParamManager.filterState.setChanged(false);
		hotelSearchManager = app.getHotelManager();
		bargainHotelList = new ArrayList<SearchHotelItem>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (RelativeLayout) inflater.inflate(R.layout.search_result_inside_layout, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The header and footer are inflated first so the checks below can add them to the list
		// before setAdapter is called, which ListView requires on older Android versions.
		initHeaderViews();
		hotelListView = (XListView) rootView.findViewById(R.id.lv_hotel);
		if (shouldShowStrategyHeader()) {
			hotelListView.addHeaderView(strategyHeader);
			strategyHint.setText("发现“" + searchParamManager.getExtraTag() + "”住宿攻略");
			hasStrategyHeader = true;
		} else {
			hasStrategyHeader = false;
		}
		keyWordParam = searchParamManager.getLocationAndKeyword();
		if (null!=keyWordParam) {
			// Only a keyword whose key is "hotelname" gets the location footer, with that name
			// shown in its text.
			if ("hotelname".equals(keyWordParam.getParamKey())) {
				hotelListView.addFooterView(locationFooter);
				locationFooterHint.setText("“" + keyWordParam.getParamName() + "”附近的酒店");
			}
		}
		hotelListView.setPullRefreshEnable(false);
		hotelListView.setPullLoadEnable(true);
		hotelAdapter = new HotelListAdapter(context);
		hotelListView.setAdapter(hotelAdapter);
		loadStateView = (LoadingStateView) rootView.findViewById(R.id.load_view);
		nullHintFooter = rootView.findViewById(R.id.null_hint_footer);
		nullHintText = (TextView) nullHintFooter.findViewById(R.id.tv_location_hint);
		bindListeners();
	}

	private boolean shouldShowStrategyHeader() {
		// True only when getBournResult() returns "1" and there is no location or keyword search.
		return "1".equals(accountManager.getBournResult()) && searchParamManager.getLocationAndKeyword() == null;
	}

	private void initHeaderViews() {
		locationFooter = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_location_footer, null);
		locationFooterHint = (TextView) locationFooter.findViewById(R.id.tv_location_hint);
		strategyHeader = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_strategy_header, null);
		strategyHint = (TextView) strategyHeader.findViewById(R.id.tv_strategy_hint);
		locationHint = (TextView) getActivity().findViewById(R.id.tv_location_hint);
	}
	
	private void showLoading() {
		// loadingView is set only in setUserVisibleHint, so callers must check it for null first.
		// Posting queues TodayBargainRunnable on the UI thread.
		loadingView.post(new TodayBargainRunnable(this));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			loadingView = (LoadingStateView) getActivity().findViewById(R.id.loading_view);
			// Acts only when the activity's current tab is 2. Example: if the cache holds 20
			// hotels, they are copied back and message 1 is sent after 100 ms. If the cache is
			// empty, hotel info is cleared and page 1 is requested.
			if (SearchHotelResultActivity.currentTab == 2) {
				SearchHotelResultActivity.defaultPage = currentPage;
				Logger.logDebug("AppLog", "setUserVisibleHint--->currntPosition--- > "+SearchHotelResultActivity.currentTab);
				// The manager's hotels are cleared before either branch, so the list starts from
				// this tab's data only.
				hotelSearchManager.clearHotels();
				if (null!=bargainHotelList && bargainHotelList.size() > 0) {
					hotelSearchManager.setHotels(bargainHotelList);
					handler.sendEmptyMessageDelayed(1, 100);
				}else{
					hotelSearchManager.clearHotelInfo();
					currentPage = 1;
					loadHotelList();
				}
			}
		} else {
			// When the tab is hidden, both loading views are reset. Either one may still be null
			// if its view was never looked up.
			if (loadStateView != null) {
				loadStateView.reset();
			}
			if (loadingView != null) {
				loadingView.reset();
			}
		}
	}
	
	public static void clearBargainCache() {
		if (null!=bargainHotelList && bargainHotelList.size() > 0) {
			bargainHotelList.clear();
		}
	}
	
	private void bindListeners() {
		hotelListView.setXListViewListener(new TodayBargainListListener(this));
		hotelListView.setOnItemClickListener(new TodayBargainItemClickListener(this));
		locationFooter.setOnClickListener(new TodayBargainRefreshListener(this));
		nullHintFooter.setOnClickListener(new TodayBargainRetryListener(this));
		hotelAdapter.setListener(new TodayBargainSiftCallback(this));
		loadStateView.setFullScreenListener(new TodayBargainReloadListener(this));
	}
	
	final void searchByKeyword() {
		if (null!=keyWordParam) {
			// Turns a hotel-name search into a plain keyword search with the same name. It removes
			// the footer, sends message 4, sets key "key" and tab "1", and clears the cached
			// results and the page counter before reloading page 1.
			if ("hotelname".equals(keyWordParam.getParamKey())) {
				hotelListView.removeFooterView(locationFooter);
				nullHintFooter.setVisibility(View.GONE);
				handler.sendEmptyMessage(4);
				KeyWordSearchParam keyWord = new KeyWordSearchParam();
				keyWord.setParamName(this.keyWordParam.getParamName());
				keyWord.setParamKey("key");
				keyWord.setTab("1");
				searchParamManager.setLocationAndKeyword(keyWord);
				hotelSearchManager.clearHotelInfo();
				clearBargainCache();
				currentPage = 1;
				loadHotelList();
			}
		}
	}
	
	final void loadHotelList() {
		// The loading view is shown only when no load is marked in progress and the view exists.
		// The request is sent in every case.
		if (!isLoading&&null!=loadingView) {
			showLoading();
		}
		HashMap<String, String> requestParams = searchParamManager.buildParams();
		HashMap<String, String> params = searchParamManager.appendServices(requestParams);
		params.put("page", currentPage+"");
		SearchHotelResultActivity.defaultPage = currentPage;
		hotelSearchManager.searchHotels(params, new TodayBargainDataCallback(this));
	}

	@Override
	public void handleClick(View v) {
		
	}
	
	@Override
	public void onDetach() {
		// Queued handler messages are dropped before detaching, so none of them touch views
		// afterwards.
		handler.removeCallbacksAndMessages(null);
		super.onDetach();
	}
}
