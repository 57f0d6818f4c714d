/*
 * The hotel search start screen gathers the city, stay dates, keyword and price/star filter,
 * writes them into searchParamManager and opens a result screen. The city first comes from the
 * "cityInfo" extra or a default, and later from the city picker or from a location lookup through
 * applyCity; cityChosen records that a location-based city is in effect. Screens started for a
 * result report back through onActivityResult, which switches on the result code, not the request
 * code. Leaving by the back arrow or the back key goes through resetSearch.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.DateParamView;
import cn.galletra.activity.widget.PriceStarPopup;
import cn.galletra.activity.widget.SearchParamView;
import cn.galletra.manager.HotelSearchParams;
import cn.galletra.manager.LocationManager;
import cn.galletra.manager.StrategyManager;
import cn.galletra.manager.bean.CityBean;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.SearchParams;
import cn.galletra.util.LocationDefaults;
import cn.galletra.util.Logger;
import cn.solrira.bean.LocationCityInfo;

import com.umeng.analytics.MobclickAgent;

/**
 * 酒店检索首页<br>
 */
public class SearchHotelActivity extends SuperActivity {

	LocationManager searchManager;
	HotelSearchParams searchParamManager;
	private StrategyManager cityParamManager;
	// 头标题按钮
	private ImageView backButton;
	private TextView rightButton;
	// 定位按钮
	private SearchParamView locationParam;
	SearchParamView priceStarParam;
	private String cityId, cityName;
	private DateParamView dateParam;
	private KeyWordSearchParam keyword;
	private SearchParamView keywordParam;
	private TextView searchButton;
	// 收藏按钮
	private TextView collectButton;
	// 常住酒店
	private TextView oftenHotelButton;
	private PriceStarPopup filterPopup;
	private LocationCityInfo locationInfo;

	@Override
	public void initData() {
		searchParamManager = application.getContextManager();
		cityParamManager = application.getWeatherManager();
		searchManager = application.getAppManager();
		locationInfo = (LocationCityInfo) getIntent().getSerializableExtra(
				"cityInfo");
		// Without a "cityInfo" extra a default location is used, so locationInfo is never null
		// after this point; initViews and doSearch depend on that.
		if (locationInfo == null) {
			locationInfo = LocationDefaults.createDefaultLocation();
		}

		searchParamManager.setSearchCityId(locationInfo.getEcityid());
		searchParamManager.setExtraTag(locationInfo.getCname());

		cityId = locationInfo.getEcityid();
		// The city strategy is fetched up front; doSearch only reads it back through
		// getBournResult for a debug log.
		cityParamManager.fetchBournStrategy(cityId);

		// This findViewById runs in initData, so it relies on initLayout having set the content
		// view already.
		findViewById(R.id.btn_mylocation).setOnClickListener(new SearchHotelClickListener(this));

	}

	public void loadLocationData() {
		searchManager.requestCity(new SearchHotelCityCallback(this));
	}

	/**
	 * Applies a location-based city. Setting cityChosen makes doSearch open nearby results when no
	 * keyword is set, and locationInfo, which that search hands on, takes the city's id and name.
	 * doubleValue throws if a coordinate is null. cityId reaches searchParamManager only in
	 * doSearch.
	 */
	void applyCity(CityBean city) {
		locationParam.setTextSize(14f);
		locationParam.setKeyContent(city.getpName());
		searchParamManager.setLocationAndKeyword(keyword);
		searchParamManager.setLatitude(city.getBaidu_lat()
				.doubleValue());
		searchParamManager.setLongitude(city.getBaidu_lng()
				.doubleValue());
		searchParamManager.setExtraTag(city.getcName());
		cityId = city.getEcityid();
		cityName = city.getcName();
		locationInfo.setEcityid(cityId);
		locationInfo.setCname(cityName);
		cityChosen = true;
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.search_hotel_layout);
		MobclickAgent.onEvent(this, "event_MainSearch");
	}

	private long lastClickTime = 0;

	@Override
	public void initViews() {
		// 头标题初始化
		backButton = (ImageView) findViewById(R.id.img_header_back);
		TextView title = (TextView) findViewById(R.id.tv_header_text);
		title.setText("国内酒店");

		rightButton = (TextView) findViewById(R.id.tv_header_right);
		rightButton.setBackgroundResource(R.drawable.phone);
		rightButton.setVisibility(View.VISIBLE);
		// 定位初始化
		locationParam = (SearchParamView) findViewById(R.id.location_layout);
		// Uses locationInfo from initData, so initData must run before initViews.
		locationParam.setKeyContent(locationInfo.getCname());
		// 选择时间天数
		dateParam = (DateParamView) findViewById(R.id.date_layout);
		dateParam.setCalendarText(
				searchParamManager.getSearchInCalendar(), searchParamManager.getSearchOutCalendar());
		// 关键字输入
		keywordParam = (SearchParamView) findViewById(R.id.keyword_layout);
		keywordParam.setTextSize(18f);
		keywordParam.setHintContent("酒店位置/名称");
		// 价格星级
		priceStarParam = (SearchParamView) findViewById(R.id.price_star_layout);
		priceStarParam.setTextSize(18f);
		priceStarParam.setHintContent("价格/星级");
		priceStarParam.setLineHide();
		searchButton = (TextView) findViewById(R.id.tv_search_btn);
		collectButton = (TextView) findViewById(R.id.tv_hotel_collect);
		oftenHotelButton = (TextView) findViewById(R.id.tv_often_hotel);
		// 过滤
		filterPopup = new PriceStarPopup(SearchHotelActivity.this);

	}

	@Override
	public void initListeners() {

		backButton.setOnClickListener(this);
		locationParam.setOnClickListener(this);
		dateParam.setOnClickListener(this);
		keywordParam.setOnClickListener(this);
		priceStarParam.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		oftenHotelButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		// 酒店星级价格
		filterPopup.setListener(new SearchHotelStarSelectListener(this));
	}

	// 标志地点是否选择
	private boolean cityChosen = false;

	@Override
	public void onClickEvent(View v) {
		Intent intent = null;

		switch (v.getId()) {
		case R.id.img_header_back:
			resetSearch();
			break;
		case R.id.tv_header_right:
			callHotline();
			break;
		case R.id.location_layout:
			// Choosing a city from the picker leaves location mode: cityChosen is cleared and the
			// coordinates are zeroed before the picker opens with request code 1.
			cityChosen = false;
			searchParamManager.setLatitude(0.0);
			searchParamManager.setLongitude(0.0);
			intent = new Intent(SearchHotelActivity.this, SelectCityActivity.class);
			startActivityForResultWithAnim(intent, 1, true);
			break;
		case R.id.date_layout:
			intent = new Intent(this, CalendarSelectActivity.class);
			startActivityForResultWithAnim(intent, 12, true);
			break;
		case R.id.keyword_layout:
			intent = new Intent(this, KeyWordActivity.class);
			intent.putExtra("cityId", cityId);
			intent.putExtra("keyword", keyword);
			startActivityForResultWithAnim(intent, 2, true);
			break;
		case R.id.price_star_layout:
			filterPopup.showAtLocation((View) findViewById(R.id.main_layout),
					Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
			filterPopup.setSubLayoutClickable(true);
			break;
		case R.id.tv_search_btn:
			// Taps within 2000 ms of the last accepted tap are ignored. If a tap is accepted at t
			// = 0, a tap at 1500 ms is dropped and one at 2100 ms searches. Math.abs also lets a
			// tap through if the clock has moved backwards.
			if (Math.abs(System.currentTimeMillis() - lastClickTime) > 2000) {
				lastClickTime = System.currentTimeMillis();
				doSearch();
			}
			break;
		case R.id.tv_hotel_collect: // 进入到酒店收藏
			intent = new Intent(this, CollectHomeActivity.class);
			intent.putExtra("status", "酒店");
			startActivityWithAnim(intent, true);
			break;

		case R.id.tv_often_hotel:
			openPage("czhome", "常住酒店", BankeActivity.class);
			break;
		}
	}

	private void callHotline() {
		Intent intent_call = new Intent(Intent.ACTION_DIAL, Uri.parse(
				"tel:4000000000"));
		startActivity(intent_call);
	}

	/**
	 * Clears the keyword, coordinates, price range and rank in searchParamManager before
	 * finishing; the in and out dates and the city id are left as they are.
	 */
	private void resetSearch() {
		searchParamManager.setLocationAndKeyword((KeyWordSearchParam) null);
		searchParamManager.setLatitude(0.0);
		searchParamManager.setLongitude(0.0);
		searchParamManager.setPriceRange(0, 0);
		searchParamManager.setRank(null);

		finishWithAnim(true);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, because resetSearch finishes the activity itself.
		resetSearch();
	}

	/**
	 * When the user is not logged in, the login screen gets the same status plus the flag text and
	 * is started for a result with code 3.
	 */
	private void openPage(String status, String flag, Class<?> gotoActivity) {
		if (application.isLoggedIn()) {
			Intent intent = new Intent(SearchHotelActivity.this, gotoActivity);
			intent.putExtra("status", status);
			startActivity(intent);
		} else {
			Intent intent = new Intent(SearchHotelActivity.this, LoginActivity.class);
			intent.putExtra("status", status);
			intent.putExtra("flag", flag);
			startActivityForResultWithAnim(intent, 3, true);
		}
	}

	private void doSearch() {
		if (!checkNetwork(SearchHotelActivity.this, true)) {
			return;
		}
		// Nearby results are used only when a location city is in effect and no keyword is set,
		// either in searchParamManager or in the field. Otherwise the stored parameters are
		// refreshed and the general result screen opens.
		if (cityChosen && (searchParamManager.getLocationAndKeyword() == null) && (keyword == null)) {
			Intent intent = new Intent(SearchHotelActivity.this, AroundHotelResultActivity.class);
			intent.putExtra("cityInfo", locationInfo);
			startActivityWithAnim(intent, true);
		} else {
			String cityStr = cityParamManager.getBournResult();
			Logger.debug("hotelapp", "城市攻略---> " + cityStr);
			// Before each general search the sort order is reset to its default and the filter
			// state is marked unchanged.
			searchParamManager.setLocationAndKeyword(keyword);
			searchParamManager.setSearchCityId(cityId);
			searchParamManager.setPx(SearchParams.PxState.PX_DEFAULT);
			searchParamManager.filterState.setChanged(false);
			Intent intent = new Intent(SearchHotelActivity.this,
					SearchHotelResultActivity.class);
			startActivityForResultWithAnim(intent, 12, true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The cases match result codes set by the opened screens; any other result code falls to
		// default and changes nothing.
		switch (resultCode) {
		// 返回码
		case 1:
			// data must be non-null here. A picked city takes precedence over a location city, and
			// in both cases keyword is cleared and the keyword field is emptied.
			CityBean defaultCity = (CityBean) data
					.getSerializableExtra("selected_city");
			CityBean locationCity = (CityBean) data.getSerializableExtra("location_city");
			keyword = null;
			if (defaultCity != null) {
				locationParam.setTextSize(20f);
				locationParam.setKeyTitle("城市");
				locationParam.setKeyContent(defaultCity.getcName());
				searchParamManager.setLocationAndKeyword(keyword);
				searchParamManager.setExtraTag(defaultCity.getcName());
				cityId = defaultCity.getEcityid();
				Logger.debug("hotelapp", cityId + "---->id");
				// A picked city fetches the city strategy again, which applyCity does not do.
				cityParamManager.fetchBournStrategy(cityId);
			} else if (locationCity != null) {
				applyCity(locationCity);
			}
			keywordParam.setKeyContent("");
			break;
		case 2:
			// The keyword is read back from searchParamManager, not from data, so this relies on
			// the keyword screen having stored it there.
			keyword = searchParamManager.getLocationAndKeyword();
			if (keyword != null) {
				keywordParam.setKeyContent(keyword.getParamName());
			} else {
				keywordParam.setKeyContent("");
			}

			break;

		case 12:
			// Result code 12 refreshes the date text from searchParamManager; both the date picker
			// and the search result screen are started with request code 12.
			dateParam.setCalendarText(
					searchParamManager.getSearchInCalendar(),
					searchParamManager.getSearchOutCalendar());
			break;
		default:
			break;
		}
	}

}
