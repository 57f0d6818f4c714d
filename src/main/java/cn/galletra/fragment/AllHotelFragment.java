/*
 * Shows the first result tab of a hotel search as a paged list, and keeps fetched hotels in a
 * static list so returning to the tab can reuse them. initData wires the shared managers and
 * resets the cache. onActivityCreated builds the list with an optional strategy header and a
 * "nearby" footer, then attaches listener objects that each receive this fragment. When
 * SearchHotelResultActivity.currentTab is 0, setUserVisibleHint either restores cached hotels or
 * starts again at page 1. loadPage builds request parameters from HotelSearchParams, adds the page
 * number and hands the result to AllHotelSearchCallback, and retrySearchByName reruns a hotel-name
 * search as a plain keyword search.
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

/**
 * 全部酒店
 * 
 */
public class AllHotelFragment extends SuperFragment {

	XListView hotelListView;
	LoadingStateView loadView;
	HotelListAdapter hotelAdapter;
	HotelSearchParams searchManager;
	HotelSearchManager hotelManager;
	/**
	 * Static, so it is shared by every instance and outlives the fragment; initData replaces it
	 * with a new empty list and clearHotelList empties it.
	 */
	static ArrayList<SearchHotelItem> hotelList;
	private StrategyManager userInfo;

	private RelativeLayout rootView;

	/**
	 * 1-based page number sent with each request; it is reset to 1 whenever a new search starts.
	 */
	int page = 1;
	private int defaultHotelLocation = -1;
	boolean hasStrategyHeader = false;

	Handler handler = new AllHotelHandler(this);

	private LinearLayout locationFooter, strategyHeader;
	View nullHintFooter;
	private TextView locationHint, strategyHint;
	TextView locationHintOuter, locationHintText;

	KeyWordSearchParam currentSearchParam;

	LoadingStateView loadingView;

	boolean isLoading = false;

	@Override
	public void initData() {
		userInfo = app.getBournManager();
		searchManager = app.getContextManager();
		// Clears the filter-changed flag each time this fragment initialises its data.
		searchManager.filterState.setChanged(false);
		hotelManager = app.getHotelManager();
		hotelList = new ArrayList<SearchHotelItem>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (RelativeLayout) inflater.inflate(R.layout.search_result_inside_layout, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initHeaders();
		hotelListView = (XListView) rootView.findViewById(R.id.lv_hotel);
		// The strategy header appears only when getBournResult is "1" and no location or keyword
		// is set; hasStrategyHeader records whether it was added.
		if (shouldShowStrategyHeader()) {
			hotelListView.addHeaderView(strategyHeader);
			strategyHint.setText("发现“" + searchManager.getExtraTag() + "”住宿攻略");
			hasStrategyHeader = true;
		} else {
			hasStrategyHeader = false;
		}

		currentSearchParam = searchManager.getLocationAndKeyword();
		// The "nearby" footer is added only for searches whose key is "hotelname";
		// retrySearchByName checks the same condition.
		if (currentSearchParam != null && "hotelname".equals(currentSearchParam.getParamKey())) {
			hotelListView.addFooterView(locationFooter);
			locationHint.setText("“" + currentSearchParam.getParamName() + "”附近的酒店");
		}
		hotelListView.setPullRefreshEnable(false);
		hotelListView.setPullLoadEnable(true);
		hotelAdapter = new HotelListAdapter(context);
		hotelListView.setAdapter(hotelAdapter);

		loadView = (LoadingStateView) rootView.findViewById(R.id.load_view);
		nullHintFooter = rootView.findViewById(R.id.null_hint_footer);
		locationHintText = (TextView) nullHintFooter.findViewById(R.id.tv_location_hint);
		bindListeners();
	}

	/**
	 * 显示攻略头布局
	 */
	private boolean shouldShowStrategyHeader() {
		return "1".equals(userInfo.getBournResult()) && searchManager.getLocationAndKeyword() == null;
	}

	private void initHeaders() {
		locationFooter = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_location_footer, null);
		locationHint = (TextView) locationFooter.findViewById(R.id.tv_location_hint);

		strategyHeader = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_strategy_header, null);
		strategyHint = (TextView) strategyHeader.findViewById(R.id.tv_strategy_hint);

		// Looked up in the activity rather than in this fragment's view, so it refers to the
		// activity's own tv_location_hint.
		locationHintOuter = (TextView) getActivity().findViewById(R.id.tv_location_hint);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// The loading view belongs to the activity and is looked up on each show; until then
			// it is null and loadPage skips the overlay.
			loadingView = (LoadingStateView) getActivity().findViewById(R.id.loading_view);
			// Acts only when the activity's current tab is 0, and publishes this tab's page to
			// defaultPage. A cache with items replaces the manager's hotels and posts handler
			// message 1 after 100 ms; an empty cache restarts the search from page 1.
			if (SearchHotelResultActivity.currentTab == 0) {
				SearchHotelResultActivity.defaultPage = this.page;
				Logger.log("galletra", "setUserVisibleHint--->currntPosition--- > " + SearchHotelResultActivity.currentTab);
				hotelManager.clearHotels();

				if (hotelList != null && hotelList.size() > 0) {
					hotelManager.setHotels(hotelList);
					Logger.log("galletra", "setUserVisibleHint---> " + hotelList.size());
					handler.sendEmptyMessageDelayed(1, 100);
				} else {
					page = 1;
					loadPage();
				}
			}
		} else {
			// Both overlays are null-checked because this can be called before they are assigned.
			if (loadView != null)
				loadView.hide();
			if (loadingView != null)
				loadingView.hide();
		}
	}

	/**
	 * 清空缓存的酒店数据
	 */
	public static void clearHotelList() {
		if (hotelList != null && hotelList.size() > 0)
			hotelList.clear();
	}

	private void bindListeners() {
		hotelListView.setXListViewListener(new AllHotelLoadListener(this));
		hotelListView.setOnItemClickListener(new AllHotelItemClickListener(this));
		locationFooter.setOnClickListener(new AllHotelClickListener(this));
		nullHintFooter.setOnClickListener(new AllHotelRefreshClickListener(this));
		hotelAdapter.setListener(new AllHotelSelectListener(this));
		loadView.setFullScreenListener(new AllHotelReloadClickListener(this));
	}

	@Override
	public void handleClick(View v) {

	}

	/**
	 * 使用关键词查询
	 */
	final void retrySearchByName() {
		// Example: a "hotelname" search for some name becomes a param with the same name, key
		// "key" and tab "1". The footer is removed, the empty hint is hidden, handler message 4 is
		// sent, the manager info and the cache are cleared, and page 1 is requested. Any other key
		// leaves the search untouched.
		if (currentSearchParam != null && "hotelname".equals(currentSearchParam.getParamKey())) {
			hotelListView.removeFooterView(locationFooter);
			nullHintFooter.setVisibility(View.GONE);
			handler.sendEmptyMessage(4);
			KeyWordSearchParam param = new KeyWordSearchParam();
			param.setParamName(currentSearchParam.getParamName());
			param.setParamKey("key");
			param.setTab("1");
			searchManager.setLocationAndKeyword(param);
			hotelManager.clearHotelInfo();
			clearHotelList();
			page = 1;
			loadPage();
		}
	}

	/**
	 * 显示加载条
	 */
	private void showLoading() {
		loadingView.post(new AllHotelRefreshTask(this));

	}

	final void loadPage() {
		if (!isLoading && loadingView != null)
			showLoading();
		// The page entry is put after buildParams, so it replaces any page value buildParams
		// returned; defaultPage mirrors the page being requested.
		HashMap<String, String> postData = searchManager.buildParams();
		postData.put("page", page + "");
		SearchHotelResultActivity.defaultPage = page;
		hotelManager.searchHotels(postData, new AllHotelSearchCallback(this));

	}

	public void onDetach() {
		// Drops pending handler messages, including a delayed message 1, before detaching.
		handler.removeCallbacksAndMessages(null);
		super.onDetach();
	}
}
