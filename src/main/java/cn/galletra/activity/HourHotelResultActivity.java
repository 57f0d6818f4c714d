/*
 * Shows the paged hourly-hotel list for a city or for coordinates, and sends the user to the
 * filter, price/star, sort, map, city and keyword screens. Search state lives in the shared
 * SearchParamsManager (filterState and keyword) and in the SiftEchoHolder. Each request builds its
 * parameters from the manager, then adds this screen's page, coordinates and facility string. Each
 * return from a sub-screen clears hotelItems, sets pageIndex back to 1 and calls requestHotelPage,
 * which passes an HourHotelListCallback to the manager's loadHotels. Leaving the screen resets the
 * manager's filter and keyword and clears the echo holder.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.PriceStarPopup;
import cn.galletra.activity.widget.SiftLabelView;
import cn.galletra.activity.widget.SortPopupWindow2;
import cn.galletra.activity.widget.adapter.HourHotelAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.manager.HourHotelManager;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.CityBean;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.solrira.bean.HourHotelItem;
import cn.solrira.bean.LocationCityInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class HourHotelResultActivity extends SuperActivity {

	LoadingStateView loadingView;
	XListView hotelListView;
	HourHotelManager hotelListManager;
	HourHotelAdapter hotelAdapter;
	ArrayList<HourHotelItem> hotelItems;
	SearchParamsManager searchParamManager;
	private double latitude;
	private double longitude;
	/**
	 * Next page to request; set back to 1 whenever the search changes, and passed to the map
	 * screen as "page".
	 */
	int pageIndex = 1;
	private String cityId;
	private String cityName;
	private String locationAddress;
	/**
	 * True when the screen works from coordinates rather than a city. It drives the title, the
	 * sort, the filter dot and which filter or map flow is opened.
	 */
	private boolean isGpsLocation = false;

	private ImageView headerBack;
	private TextView headerTitle;
	private TextView keywordSearchView;
	private ImageView keywordCancelView;
	private SiftLabelView filterLabelView;
	private SiftLabelView priceStarLabelView;
	private SiftLabelView sortLabelView;
	private SiftLabelView mapLabelView;
	private PriceStarPopup priceStarPopup;
	private TextView locationHintView;

	private SortPopupWindow2 sortPopup;

	/**
	 * Facility parameter string returned by the filter screen as "demand"; sent as "sheshi" when
	 * non-empty.
	 */
	private String demandParams;

	/**
	 * While false, requestHotelPage posts the loading task before each request.
	 */
	boolean dataLoaded = false;

	boolean refreshing = false;

	Handler handler = new HourHotelResultHandler(this);

	/**
	 * Posts HotelListLoadTask to loadingView's message queue, so it runs later on the UI thread
	 * rather than inside this call.
	 */
	private void showLoadingDelayed() {
		loadingView.post(new HotelListLoadTask(this));
	}

	@Override
	public void initData() {
		// cityInfo supplies the city id, name and short address. A lat/lng pair of exactly 0.0,
		// 0.0 (also the default when absent) means no coordinates. A "selected_city" extra is read
		// afterwards and overrides the city id and name.
		LocationCityInfo cityInfo = (LocationCityInfo) getIntent().getSerializableExtra("cityInfo");
		if (cityInfo != null) {
			cityId = cityInfo.getEcityid();
			cityName = cityInfo.getCname();
			locationAddress = cityInfo.getShort_address();
		}
		latitude = getIntent().getDoubleExtra("lat", 0.0D);
		longitude = getIntent().getDoubleExtra("lng", 0.0D);
		if (latitude == 0 && longitude == 0) {
			isGpsLocation = false;
		} else {
			isGpsLocation = true;
		}

		CityBean selectCity = (CityBean) getIntent().getSerializableExtra("selected_city");
		if (selectCity != null) {
			cityId = selectCity.getEcityid();
			cityName = selectCity.getcName();
		}
		searchParamManager = application.getHourSearchParamsManager();
		// Marks filterState changed and calls applyToFilter with whether coordinates are in use.
		searchParamManager.filterState.setChanged(true);
		searchParamManager.applyToFilter(isGpsLocation);
		hotelListManager = application.getHourHotelManager();
		hotelItems = new ArrayList<HourHotelItem>();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.hour_hotel_result_layout);
	}

	@Override
	public void initViews() {
		headerBack = (ImageView) findViewById(R.id.img_header_back);
		headerTitle = (TextView) findViewById(R.id.tv_header_text);
		priceStarPopup = new PriceStarPopup(this);
		sortPopup = new SortPopupWindow2(this);

		loadingView = (LoadingStateView) findViewById(R.id.loading_view);
		// Coordinates take priority over the city name; with neither, the title falls back to a
		// fixed city name.
		if (isGpsLocation) {
			headerTitle.setText("当前位置");
		} else {
			if (TextUtils.isEmpty(cityName)) {
				headerTitle.setText("北京");
			} else {
				headerTitle.setText(cityName);
			}
		}
		keywordSearchView = (TextView) findViewById(R.id.tv_keyword_search);
		keywordSearchView.setHint("酒店名称/位置关键词");
		keywordCancelView = (ImageView) findViewById(R.id.keyword_cancle);
		hotelListView = (XListView) findViewById(R.id.lv_hotel);
		// Only pull-up loading of more pages is enabled, and HourHotelLoadMoreListener handles it.
		hotelListView.setPullRefreshEnable(false);
		hotelListView.setPullLoadEnable(true);
		hotelAdapter = new HourHotelAdapter(this);
		hotelListView.setAdapter(hotelAdapter);

		filterLabelView = (SiftLabelView) findViewById(R.id.slv_filter);
		filterLabelView.setTitle("筛选");
		priceStarLabelView = (SiftLabelView) findViewById(R.id.slv_price_star);
		priceStarLabelView.setTitle("价格/星级");
		sortLabelView = (SiftLabelView) findViewById(R.id.slv_sort);
		sortLabelView.setTitle("排序");
		mapLabelView = (SiftLabelView) findViewById(R.id.slv_map);
		mapLabelView.setTitle("地图");
		updateFilterDots();
		locationHintView = (TextView) findViewById(R.id.tv_location_hint);
		// The hint text is filled whenever an address came in cityInfo; updateLocationHint below
		// then sets its visibility from isGpsLocation.
		if (!TextUtils.isEmpty(locationAddress)) {
			locationHintView.setVisibility(View.VISIBLE);
			locationHintView.setText("“" + locationAddress + "”附近酒店");
		}

		updateSortPopup();
		updateLocationHint();

		refreshHotelList();
	}

	/**
	 * Empties the manager's hotel list. If this screen already holds items, it shows them and
	 * gives the same list object to the manager. Otherwise it clears the manager's last info and
	 * requests page 1.
	 */
	private void refreshHotelList() {
		if (hotelListManager.getHotels() != null) {
			hotelListManager.getHotels().clear();
		}
		if (hotelItems != null && hotelItems.size() > 0) {
			hotelListView.setVisibility(View.VISIBLE);
			hotelAdapter.setHotels(hotelItems);
			hotelAdapter.notifyDataSetChanged();
			hotelListManager.setHotels(hotelItems);
		} else {
			hotelListManager.clearLastInfo();
			pageIndex = 1;
			requestHotelPage();
		}
	}

	@Override
	public void initListeners() {
		headerBack.setOnClickListener(this);
		headerTitle.setOnClickListener(this);
		keywordSearchView.setOnClickListener(this);
		keywordCancelView.setOnClickListener(this);
		filterLabelView.setOnClickListener(this);
		priceStarLabelView.setOnClickListener(this);
		sortLabelView.setOnClickListener(this);
		mapLabelView.setOnClickListener(this);
		hotelListView.setXListViewListener(new HourHotelLoadMoreListener(this));
		hotelListView.setOnItemClickListener(new HourHotelItemClickListener(this));
		sortPopup.setSortListener(new HourHotelSortListener(this));
		priceStarPopup.setListener(new StarFilterListener(this));
		loadingView.setFullScreenListener(new RefreshClickListener(this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.slv_filter:
			// The coordinate flow opens the filter as "from_hour_around" with the distance row.
			// The filter screen answers with result code 6 for that and 5 for "from_hour", and
			// both are handled below.
			Intent intent = new Intent(this, HourHotelFilterActivity.class);
			if (isGpsLocation) {
				intent.putExtra("from", "from_hour_around");
				intent.putExtra("juli", true);
				startActivityForResultWithAnim(intent, 6, true);
			} else {
				intent.putExtra("from", "from_hour");
				startActivityForResultWithAnim(intent, 5, true);
			}
			break;
		case R.id.slv_price_star:
			priceStarPopup.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			priceStarPopup.setSubLayoutClickable(true);
			break;
		case R.id.slv_sort:
			sortPopup.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			sortPopup.setSubLayoutEnabled(true);
			break;
		case R.id.slv_map:
			// The map receives the loaded hotels and the current page, so it can show the same
			// results.
			// A copy: the manager appends every later page to its own list, and the list screen to
			// hotelItems, so sharing one list would show each later result twice.
			hotelListManager.setHotels(new ArrayList<HourHotelItem>(hotelItems));
			Intent mapIntent = new Intent(this, HourMapPatternActivity.class);
			if (isGpsLocation) {
				mapIntent.putExtra("from", "from_hour_around");
				mapIntent.putExtra("juli", true);
			} else {
				mapIntent.putExtra("from", "from_hour");
			}
			mapIntent.putExtra("page", pageIndex);
			startActivityWithAnim(mapIntent, true);
			break;
		case R.id.img_header_back:
			exitResult();
			break;
		case R.id.tv_header_text:
			Intent selectCityIntent = new Intent(this, HourHotelSelectCityActivity.class);
			selectCityIntent.putExtra("from", "from_hour");
			startActivityForResultWithAnim(selectCityIntent, 1, true);
			break;
		case R.id.keyword_cancle:
			// Removes the keyword from both filterState and the manager, restores the empty search
			// box, and reloads from page 1.
			keywordToFilter(null);
			searchParamManager.setLocationAndKeyword((KeyWordSearchParam) null);
			keywordCancelView.setVisibility(View.INVISIBLE);
			keywordSearchView.setText("");
			keywordSearchView.setHint("酒店名称/位置关键词");
			hotelItems.clear();
			pageIndex = 1;
			requestHotelPage();
			break;
		case R.id.tv_keyword_search:
			// The search screen gets the city id both through the manager and as an extra; its
			// answer arrives as result code 2.
			searchParamManager.setSearchCityId(cityId);
			Intent searchIntent = new Intent(this, SearchInputActivity.class);
			searchIntent.putExtra("from_hour", "from_hour");
			searchIntent.putExtra("cityId", cityId);
			startActivityForResultWithAnim(searchIntent, 2, true);
			break;
		default:
			break;
		}
	}

	/**
	 * Resets the filter (resetFilter(0)), the keyword and the echo holder, so the next list or
	 * filter screen starts with no leftover selections.
	 */
	private void exitResult() {
		searchParamManager.resetFilter(0);
		searchParamManager.setLocationAndKeyword((KeyWordSearchParam) null);
		application.getSiftEchoHolder().clearAll();
		finishWithAnim(true);
	}

	@Override
	public void onBackPressed() {
		exitResult();
	}

	/**
	 * Builds params from the manager for the current city, then adds the page as text (pageIndex 2
	 * gives "2"). Coordinates with xyType "baidu" are added unless both are 0, and "sheshi" is
	 * added when a facility string exists.
	 */
	final void requestHotelPage() {
		// The loading view is only shown until the first page has arrived
		if (!dataLoaded) {
			showLoadingDelayed();
		}
		searchParamManager.setSearchCityId(cityId);
		HashMap<String, String> param = searchParamManager.buildParams();
		param.put("page", pageIndex + "");
		// Coordinates are sent when either one is non-zero; a city pick sets both to 0, so only
		// the city id goes out.
		if (latitude != 0 || longitude != 0) {
			param.put("lat", latitude + "");
			param.put("lng", longitude + "");
			param.put("xyType", "baidu");
		}
		if (!TextUtils.isEmpty(demandParams)) {
			param.put("sheshi", demandParams);
		}
		hotelListManager.loadHotels(param, new HourHotelListCallback(this));
	}

	final void updateFilterDots() {
		SiftEchoHolder store = application.getSiftEchoHolder();
		// The filter dot shows when any echo holder selection exists or coordinates are in use.
		// The price/star dot needs both a min and a max price, or a rank. The sort dot is always
		// on.
		if (store.getSecondSiftParam() != null || store.getFirstSiftParam() != null || store.getSiftParams() != null || isGpsLocation) {
			filterLabelView.setShowDot(true);
		} else {
			filterLabelView.setShowDot(false);
		}
		if ((searchParamManager.filterState.getMinPrice() != null && searchParamManager.filterState.getMaxPrice() != null)
				|| searchParamManager.filterState.getRank() != null) {
			priceStarLabelView.setShowDot(true);
		} else {
			priceStarLabelView.setShowDot(false);
		}
		sortLabelView.setShowDot(true);
	}

	/**
	 * Coordinate mode sets px and the popup's sort type to 10 and marks the sort as non-default;
	 * city mode uses 3 and the default. This runs at start and after every city or location
	 * change.
	 */
	final void updateSortPopup() {
		if (isGpsLocation) {
			searchParamManager.filterState.setPx(10);
			sortPopup.setDefaultSort(false);
			sortPopup.setSortType(10);
		} else {
			searchParamManager.filterState.setPx(3);
			sortPopup.setDefaultSort(true);
			sortPopup.setSortType(3);
		}
	}

	/**
	 * Coordinate mode shows the location hint and hides the keyword search box; city mode does the
	 * reverse.
	 */
	private void updateLocationHint() {
		if (isGpsLocation) {
			findViewById(R.id.tv_location_hint).setVisibility(View.VISIBLE);
			findViewById(R.id.search_layout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.tv_location_hint).setVisibility(View.GONE);
			findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Mirrors the manager's keyword into the search box, showing the cancel icon only when a
	 * keyword is set.
	 */
	private void updateKeywordView() {
		KeyWordSearchParam param = searchParamManager.getLocationAndKeyword();
		if (param != null) {
			keywordSearchView.setText(param.getParamName());
			keywordCancelView.setVisibility(View.VISIBLE);
		} else {
			keywordSearchView.setText("");
			keywordCancelView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode: 1 is the city or location picker, 2 the keyword search, and 5
		// and 6 the filter screen. Every case ends by clearing hotelItems and reloading page 1.
		switch (resultCode) {
		case 1:
			// A city pick drops the coordinates. "selected_location" is read afterwards, so if
			// both extras are present the location and its coordinates win.
			CityBean cityBean = (CityBean) data.getSerializableExtra("selected_city");
			if (cityBean != null) {
				updateKeywordView();
				headerTitle.setText(cityBean.getcName());
				cityId = cityBean.getEcityid();
				latitude = 0;
				longitude = 0;
				isGpsLocation = false;
			}
			CityBean locationWrapper = (CityBean) data.getSerializableExtra("selected_location");
			if (locationWrapper != null) {
				headerTitle.setText("当前位置");
				cityId = locationWrapper.getEcityid();
				latitude = locationWrapper.getBaidu_lat();
				longitude = locationWrapper.getBaidu_lng();
				locationAddress = locationWrapper.getcName();
				locationHintView.setText("“" + locationAddress + "”附近酒店");
				isGpsLocation = true;
			}
			// After either pick, the sort, price and rank go back to their defaults for the new
			// mode before the reload.
			updateSortPopup();
			priceStarPopup.resetPrice();
			priceStarPopup.setDefaultRank();
			updateLocationHint();
			updateFilterDots();
			hotelItems.clear();
			pageIndex = 1;
			requestHotelPage();
			break;
		case 2:
			// Copies the new keyword into filterState, since requests read only filterState.
			keywordToFilter(searchParamManager.getLocationAndKeyword());
			updateKeywordView();
			hotelItems.clear();
			pageIndex = 1;
			requestHotelPage();
			break;
		case 5:
			KeyWordSearchParam keyWordParam = searchParamManager.filterState.getLocationParam();
			// The default sort is used unless the area chosen in the filter has the param key
			// "mapbarid".
			if (keyWordParam == null || !"mapbarid".equals(keyWordParam.getParamKey())) {
				sortPopup.setDefaultSort(true);
			} else {
				sortPopup.setDefaultSort(false);
			}
			demandParams = data.getStringExtra("demand");
			priceStarPopup.resetPrice();
			priceStarPopup.setDefaultRank();
			updateFilterDots();
			hotelItems.clear();
			pageIndex = 1;
			requestHotelPage();
			break;
		case 6:
			// Same as case 5 without the sort adjustment; this is the result of the coordinate
			// flow's filter.
			demandParams = data.getStringExtra("demand");
			priceStarPopup.resetPrice();
			priceStarPopup.setDefaultRank();
			updateFilterDots();
			hotelItems.clear();
			pageIndex = 1;
			requestHotelPage();
		}
	}

	/**
	 * The request reads filterState only, so the keyword goes there by its tab, as
	 * applyToFilter(false) copies it (null clears it).
	 */
	private void keywordToFilter(KeyWordSearchParam param) {
		if (searchParamManager.isLocationTab()) {
			searchParamManager.filterState.setKeywordParam(param);
		} else if (searchParamManager.isKeywordTab()) {
			searchParamManager.filterState.setLocationParam(param);
		}
	}
}
