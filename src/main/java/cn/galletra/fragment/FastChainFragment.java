/*
 * Shows the second result tab of a hotel search, the chain-hotel list, paging through results and
 * caching them in a static list so the tab can be restored without refetching. initData wires the
 * shared managers and resets the cache. onActivityCreated builds the list with an optional
 * strategy header and a "nearby" footer, then attaches listener objects that each receive this
 * fragment. When SearchHotelResultActivity.currentTab is 1, setUserVisibleHint restores the cache
 * or clears manager info and loads page 1. loadPage builds parameters from HotelSearchParams, adds
 * the page, adds lsid "-1" unless the filter state says otherwise, and passes results to
 * FastChainSearchCallback.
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
 * 全部快捷连锁
 *
 */
public class FastChainFragment extends SuperFragment {

	XListView hotelListView;
	LoadingStateView fullLoadingView;
	HotelListAdapter hotelAdapter;
	HotelSearchParams searchParamManager;
	HotelSearchManager hotelListManager;
	/**
	 * Static, so it is shared by every instance and kept past this fragment; initData replaces it
	 * with an empty list and clearCachedHotels empties it.
	 */
	static ArrayList<SearchHotelItem> cachedHotels;
	private StrategyManager sessionManager;

	private RelativeLayout rootView;

	/**
	 * 1-based page number for requests; each new search resets it to 1.
	 */
	int pageNumber = 1;
	private int defaultHotelLocation = -1;
	boolean hasStrategyHeader = false;

	Handler handler = new FastChainHandler(this);

	private LinearLayout locationFooter, strategyHeader;
	View nullHintFooter;
	private TextView locationFooterHint, strategyHintText;
	TextView locationHintOuter, nullHintText;

	KeyWordSearchParam currentSearchParam;

	LoadingStateView loadingView;

	boolean isLoading = false;

	@Override
	public void initData() {
		sessionManager = app.getBournManager();
		searchParamManager = app.getContextManager();
		searchParamManager.filterState.setChanged(false);
		hotelListManager = app.getHotelManager();
		cachedHotels = new ArrayList<SearchHotelItem>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (RelativeLayout) inflater.inflate(R.layout.search_result_inside_layout, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initHeaderViews();
		hotelListView = (XListView) rootView.findViewById(R.id.lv_hotel);
		// The header is added only when getBournResult is "1" and no location or keyword is set;
		// hasStrategyHeader records the outcome.
		if (shouldShowStrategyHeader()) {
			hotelListView.addHeaderView(strategyHeader);
			strategyHintText.setText("发现“" + searchParamManager.getExtraTag() + "”住宿攻略");
			hasStrategyHeader = true;
		} else {
			hasStrategyHeader = false;
		}

		currentSearchParam = searchParamManager.getLocationAndKeyword();
		// The footer is added only for a "hotelname" search; retryLoad checks the same condition
		// before rewriting the search.
		if (currentSearchParam != null && "hotelname".equals(currentSearchParam.getParamKey())) {
			hotelListView.addFooterView(locationFooter);
			locationFooterHint.setText("“" + currentSearchParam.getParamName() + "”附近的酒店");
		}
		hotelListView.setPullRefreshEnable(false);
		hotelListView.setPullLoadEnable(true);
		hotelAdapter = new HotelListAdapter(context);
		hotelListView.setAdapter(hotelAdapter);

		fullLoadingView = (LoadingStateView) rootView.findViewById(R.id.load_view);
		nullHintFooter = rootView.findViewById(R.id.null_hint_footer);
		nullHintText = (TextView) nullHintFooter.findViewById(R.id.tv_location_hint);
		setupListeners();
	}

	/**
	 * 显示攻略头布局
	 */
	private boolean shouldShowStrategyHeader() {
		return "1".equals(sessionManager.getBournResult()) && searchParamManager.getLocationAndKeyword() == null;
	}

	private void initHeaderViews() {
		locationFooter = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_location_footer, null);
		locationFooterHint = (TextView) locationFooter.findViewById(R.id.tv_location_hint);

		strategyHeader = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_strategy_header, null);
		strategyHintText = (TextView) strategyHeader.findViewById(R.id.tv_strategy_hint);

		// Found in the activity's view hierarchy, not in this fragment's view.
		locationHintOuter = (TextView) getActivity().findViewById(R.id.tv_location_hint);
	}

	/**
	 * 显示加载条
	 */
	private void showLoading() {
		loadingView.post(new FastChainRefreshTask(this));

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Fetched from the activity on every show; until the first show it is null and
			// loadPage skips the overlay.
			loadingView = (LoadingStateView) getActivity().findViewById(R.id.loading_view);
			// Only tab 1 reacts. With cached hotels the manager gets them back and handler message
			// 1 is posted after 100 ms. With an empty cache, the manager's hotel info is cleared
			// as well before page 1 is requested.
			if (SearchHotelResultActivity.currentTab == 1) {
				SearchHotelResultActivity.defaultPage = this.pageNumber;
				Logger.log("galletra", "setUserVisibleHint--->currntPosition--- > " + SearchHotelResultActivity.currentTab);
				hotelListManager.clearHotels();

				if (cachedHotels != null && cachedHotels.size() > 0) {
					hotelListManager.setHotels(cachedHotels);
					handler.sendEmptyMessageDelayed(1, 100);
				} else {
					hotelListManager.clearHotelInfo();
					pageNumber = 1;
					loadPage();
				}
			}
		} else {
			// The null checks cover a hide that happens before onActivityCreated or before the
			// first show.
			if (fullLoadingView != null)
				fullLoadingView.hide();
			if (loadingView != null)
				loadingView.hide();
		}
	}

	/**
	 * 清空缓存的酒店数据
	 */
	public static void clearCachedHotels() {
		if (cachedHotels != null && cachedHotels.size() > 0)
			cachedHotels.clear();
	}

	private void setupListeners() {
		hotelListView.setXListViewListener(new FastChainLoadMoreListener(this));
		hotelListView.setOnItemClickListener(new FastChainItemClickListener(this));
		locationFooter.setOnClickListener(new FastChainRetryClickListener(this));
		nullHintFooter.setOnClickListener(new FastChainEmptyClickListener(this));
		hotelAdapter.setListener(new FastChainSelectListener(this));
		fullLoadingView.setFullScreenListener(new FastChainReloadClickListener(this));
	}

	@Override
	public void handleClick(View v) {

	}

	/**
	 * 使用关键词查询
	 */
	final void retryLoad() {
		// Example: a "hotelname" search becomes a param with the same name, key "key" and tab "1".
		// The footer is removed, the empty hint is hidden, handler message 4 is sent, the manager
		// info and cache are cleared, and page 1 is loaded. Other keys leave the search as it is.
		if (currentSearchParam != null && "hotelname".equals(currentSearchParam.getParamKey())) {
			hotelListView.removeFooterView(locationFooter);
			nullHintFooter.setVisibility(View.GONE);
			handler.sendEmptyMessage(4);
			KeyWordSearchParam param = new KeyWordSearchParam();
			param.setParamName(currentSearchParam.getParamName());
			param.setParamKey("key");
			param.setTab("1");
			searchParamManager.setLocationAndKeyword(param);
			hotelListManager.clearHotelInfo();
			clearCachedHotels();
			pageNumber = 1;
			loadPage();
		}
	}

	final void loadPage() {
		if (!isLoading && loadingView != null)
			showLoading();
		HashMap<String, String> postData = searchParamManager.buildParams();
		// The page entry is put after buildParams, so it replaces any page value from there;
		// defaultPage follows the requested page.
		postData.put("page", pageNumber + "");
		SearchHotelResultActivity.defaultPage = pageNumber;
		// 未选择品牌时只查询连锁酒店
		if (searchParamManager.filterState.getKeywordParam() == null && (searchParamManager.filterState.getLocationParam() == null || !"lsid".equals(searchParamManager.filterState.getLocationParam().getParamKey()))) {
			postData.put("lsid", "-1");
		}
		hotelListManager.searchHotels(postData, new FastChainSearchCallback(this));
	}

	public void onDetach() {
		// Removes pending handler messages so none are handled after detaching.
		handler.removeCallbacksAndMessages(null);
		super.onDetach();
	}
}
