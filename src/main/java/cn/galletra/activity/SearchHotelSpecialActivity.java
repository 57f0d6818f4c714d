/*
 * Collects the city, dates, location keyword and price/star for a special hotel search, using its
 * own HotelSearchParams instance, then opens either nearby results or SearchHotelResultActivity.
 * initData requires a "cityInfo" extra, which seeds the city id, name and header. Clicks open
 * pickers with request codes, and onActivityResult acts on result codes 1 (city), 12 (dates) and 2
 * (keyword). isNearby turns true only when the city picker returns a located city without a chosen
 * one, and turns false whenever the city picker is opened.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.DateParamView;
import cn.galletra.activity.widget.PriceStarPopup;
import cn.galletra.activity.widget.SearchParamView;
import cn.galletra.manager.HotelSearchParams;
import cn.galletra.manager.bean.CityBean;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.SearchParams;
import cn.galletra.util.DateUtils;
import cn.solrira.bean.LocationCityInfo;

public class SearchHotelSpecialActivity extends SuperActivity {
	private SearchParamView locationLayout, keywordLayout;
	private DateParamView dateLayout;
	SearchParamView priceStarLayout;
	private ImageView backButton;
	private TextView searchButton, phoneButton;
	private PriceStarPopup priceStarPopup;
	private KeyWordSearchParam keyWordParam;
	HotelSearchParams searchManager;
	private LocationCityInfo cityInfo;
	private String cityId;
	private String cityName;
	private String pageTitle;
	private String specialName;
	/**
	 * Time of the last accepted search, used to drop taps that come within 2000 ms of it.
	 */
	private long lastSearchTime = 0l;
	private boolean isNearby = false;

	@Override
	public void initData() {
		// A fresh parameter object per activity; cityInfo must be present because getEcityid is
		// called on it at once.
		searchManager = new HotelSearchParams(this);
		cityInfo = (LocationCityInfo) getIntent()
				.getSerializableExtra("cityInfo");
		pageTitle = getIntent().getStringExtra("page_title");
		specialName = getIntent().getStringExtra("special_name");
		searchManager.setSearchCityId(cityInfo.getEcityid());
		searchManager.setExtraTag(cityInfo.getCname());
		cityId = cityInfo.getEcityid();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.search_hotel_special_layout);
	}

	@Override
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.img_header_back);
		TextView headerTextView = (TextView) findViewById(R.id.tv_header_text);
		headerTextView.setText(TextUtils.isEmpty(pageTitle) ? "国内酒店"
				: pageTitle);
		phoneButton = (TextView) findViewById(R.id.tv_header_right);
		phoneButton.setBackgroundResource(R.drawable.phone);
		phoneButton.setVisibility(View.VISIBLE);
		locationLayout = (SearchParamView) findViewById(R.id.location_layout);
		locationLayout.setKeyTitle("城市");
		locationLayout.setKeyContent(cityInfo.getCname());
		dateLayout = (DateParamView) findViewById(R.id.date_layout);
		dateLayout.setCalendarText(searchManager.getSearchInCalendar(),
				searchManager.getSearchOutCalendar());
		keywordLayout = (SearchParamView) findViewById(R.id.keyword_layout);
		keywordLayout.setKeyTitle("位置");
		keywordLayout.setHintContent("酒店位置/名称");
		priceStarLayout = (SearchParamView) findViewById(R.id.price_star_layout);
		priceStarLayout.setKeyTitle("价格/星级");
		priceStarLayout.setLineHide();
		searchButton = (TextView) findViewById(R.id.tv_search_btn);
		priceStarPopup = new PriceStarPopup(this);
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		keywordLayout.setOnClickListener(this);
		priceStarLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		priceStarPopup
				.setListener(new SearchHotelSpecialStarListener(this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back: // 顶部返回按钮
			resetSearchParams();
			break;

		case R.id.tv_header_right: // 拨打客服电话
			callHotline();
			break;

		case R.id.location_layout: // 城市
			// Opening the city picker drops nearby mode and zeroes the coordinates, even if the
			// user then backs out without choosing.
			isNearby = false;
			searchManager.setLatitude(0d);
			searchManager.setLongitude(0d);
			Intent cityIntent = new Intent(this, SelectCityActivity.class);
			startActivityForResultWithAnim(cityIntent,
					1, true);
			break;

		case R.id.date_layout: // 日期
			Intent dateIntent = new Intent(this, CalendarSelectActivity.class);
			startActivityForResultWithAnim(dateIntent,
					12, true);
			break;

		case R.id.keyword_layout: // 关键字
			Intent keywordIntent = new Intent(this, KeyWordActivity.class);
			keywordIntent.putExtra("cityId", cityId);
			// Sends the current keyword, which is null until one is chosen.
			keywordIntent.putExtra("keyword", keyWordParam);
			startActivityForResultWithAnim(keywordIntent,
					2, true);
			break;

		case R.id.price_star_layout: // 价格/星级
			priceStarPopup.showAtLocation((View) findViewById(R.id.main_layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			priceStarPopup.setSubLayoutClickable(true);
			break;

		case R.id.tv_search_btn: // 开始搜索
			// A location keyword is required before searching, except for a nearby search.
			if (keyWordParam == null && !isNearby) {
				DateUtils.showToast(getApplicationContext(), "请选择位置", 3000);
				return;
			}

			// For example, taps at 0 ms and 1500 ms run only one search, and a tap at 2500 ms runs
			// again; Math.abs also lets a search through after the clock moves back by more than 2
			// s.
			if (Math.abs(System.currentTimeMillis() - lastSearchTime) > 2000l) {
				lastSearchTime = System.currentTimeMillis();
				doSearch();
			}
			break;
		}
	}

	/**
	 * 拨打酒店客服电话
	 */
	private void callHotline() {
		// ACTION_DIAL only opens the dialer with the number filled in; it places no call.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:4000000000")));
	}

	/**
	 * 初始化搜索条件
	 */
	private void resetSearchParams() {
		// Back clears the location, coordinates, price and rank but keeps the dates before
		// finishing.
		searchManager.setLocationAndKeyword((KeyWordSearchParam) null);
		searchManager.setLatitude(0d);
		searchManager.setLongitude(0d);
		searchManager.setPriceRange(0, 0);
		searchManager.setRank(null);
		finishWithAnim(true);
	}

	@Override
	public void onBackPressed() {
		resetSearchParams();
	}

	/**
	 * 根据搜索条件进行搜索
	 */
	private void doSearch() {
		// Nothing happens when checkNetwork returns false.
		if (checkNetwork(this, true)) {
			// The nearby path needs both the stored and the local keyword to be null; any keyword
			// sends the user to the general result list instead.
			if (isNearby && searchManager.getLocationAndKeyword() == null
					&& keyWordParam == null) { // 如果是附近搜索
				Intent aroundIntent = new Intent(this,
						AroundHotelResultActivity.class);
				aroundIntent.putExtra("cityInfo", cityInfo);
				startActivityWithAnim(aroundIntent, true);
			} else { // 不是附近搜索，按默认方法处理
				searchManager.setLocationAndKeyword(keyWordParam);
				searchManager.setSearchCityId(cityId);
				searchManager.setPx(SearchParams.PxState.PX_DEFAULT);
				Intent resultIntent = new Intent(this,
						SearchHotelResultActivity.class);
				// SearchHotelResultActivity returns result 12 from its back paths, which lands in
				// case 12 below and refreshes the date text.
				startActivityForResultWithAnim(resultIntent,
						12, true);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 1: // 城市选择
			// Assumes data is not null for result code 1; a selected city wins over a located one.
			CityBean bean = (CityBean) data.getSerializableExtra("selected_city");
			CityBean location_bean = (CityBean) data
					.getSerializableExtra("location_city");

			// Any city result drops the chosen keyword, and the keyword view is cleared after the
			// branches.
			keyWordParam = null;
			if (bean != null) {
				locationLayout.setKeyContent(bean.getcName()); // 显示所选城市
				searchManager.setLocationAndKeyword(keyWordParam);
				searchManager.setExtraTag(bean.getcName());
				cityId = bean.getEcityid();
			} else if (location_bean != null) { // 没有选择城市的情况
				// A located city shows its getpName value and stores its Baidu coordinates for the
				// nearby search.
				locationLayout.setKeyContent(location_bean.getpName());
				searchManager.setLocationAndKeyword(keyWordParam);
				searchManager.setLatitude(location_bean.getBaidu_lat());
				searchManager.setLongitude(location_bean.getBaidu_lng());
				cityId = location_bean.getEcityid();
				cityName = location_bean.getcName();
				// The nearby search hands cityInfo on, so it takes the located city.
				cityInfo.setEcityid(cityId);
				cityInfo.setCname(cityName);
				isNearby = true; // 附近搜索
			}
			keywordLayout.setKeyContent("");
			break;

		case 12: // 日历选择
			dateLayout.setCalendarText(searchManager.getSearchInCalendar(),
					searchManager.getSearchOutCalendar());
			break;

		case 2: // 关键字选择
			// The keyword is read back from searchManager rather than from data.
			keyWordParam = searchManager.getLocationAndKeyword();
			if (keyWordParam != null) {
				keywordLayout.setKeyContent(keyWordParam.getParamName()); // 显示所选关键字
			} else {
				keywordLayout.setKeyContent("");
			}
			break;
		}
	}
}
