/*
 * Presents the hotel search filter screen, with four rows for location/area, distance, hotel brand
 * and facilities. Each row opens its own sub-screen, and when one returns, onActivityResult
 * refreshes that row's text from the shared search state or the echo holder. initData must run
 * before initViews because initViews reads the echo holder that initData fetches; initViews then
 * picks which rows are visible from the "tab" extra and restores earlier selections. Confirm marks
 * the filter state changed and hands a result back to the caller chosen by the source and map
 * extras. Leaving without any filter clears the echo holder.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.SiftParamView;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.SiftEchoParam;

/**
 * 饭店条件筛选总界面
 * 
 */
public class ConditionFilterActivity extends SuperActivity {

	private SearchParamsManager searchManager; // 查询管理类
	private SiftEchoHolder siftManager; // 回显参数管理类
	/**
	 * Decides which caller receives the result in submitFilter, and is forwarded to every
	 * sub-screen.
	 */
	private String fromSource; // 从哪个地方进入该页面 from_around 为附近，from_default 为默认搜索
	private String tabType; // 从哪一个tab进入该页面
	/**
	 * Checked in submitFilter only after the "from_around" case, so around mode wins over map
	 * mode.
	 */
	private String mapMode; // 为 map 时从地图进入，否则为空
	private ImageView headerBack; // 头部的返回
	private TextView headerRight; // 头部的'初始化'
	private SiftParamView locationArea; // 位置/区域
	private SiftParamView distance; // 里程/距离
	private SiftParamView hotelBrand; // 品牌
	private SiftParamView facilityDemand; // 设施
	private Button confirmButton; // 确认按钮
	/**
	 * Set by any restored echo value or by confirm, and read in exitPage to decide whether the
	 * echo holder is wiped.
	 */
	private boolean hasFilter = false; // 是否有过过滤操作
	
	@Override
	public void initData() {
		fromSource = getIntent().getStringExtra("from");
		tabType = getIntent().getStringExtra("tab");
		mapMode = getIntent().getStringExtra("map");
		// Either source ends up with the same application-wide manager.
		if ("from_default".equals(fromSource)) {
			searchManager = application.getSearchParamsManager();
		} else {
			searchManager = application.getSearchParamsManager();
		}
		siftManager = application.getSiftEchoHolder();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.condition_filter_layout);
	}

	@Override
	public void initViews() {
		headerBack =  (ImageView) findViewById(R.id.img_header_back);
		TextView title = (TextView) findViewById(R.id.tv_header_text);
		title.setText("筛选");
		headerRight = (TextView) findViewById(R.id.tv_header_right);
		headerRight.setVisibility(View.VISIBLE);
		headerRight.setText("初始化");
		locationArea = (SiftParamView) findViewById(R.id.location_area_layout);
		locationArea.setKeyTitle("位置/区域");
		distance = (SiftParamView) findViewById(R.id.distance_layout);
		distance.setKeyTitle("距离");
		hotelBrand = (SiftParamView) findViewById(R.id.hotel_brand_layout);
		hotelBrand.setKeyTitle("酒店品牌");
		facilityDemand = (SiftParamView) findViewById(R.id.facility_demand_layout);
		facilityDemand.setLineHide();
		facilityDemand.setKeyTitle("设施要求");
		// Tab "1" hides location; with the "juli" extra it shows the distance row and highlights
		// it, otherwise it highlights brand. Tab "2" hides brand. Any other tab value highlights
		// nothing.
		if ("0".equals(tabType)) {
			showPanel(0);
		} else if ("1".equals(tabType)) {
			locationArea.setVisibility(View.GONE);
			if (getIntent().getBooleanExtra("juli", false)) {
				distance.setVisibility(View.VISIBLE);
				// Assumes the holder always has a distance param, since getKey is called on it
				// directly.
				distance.setKeyContent(siftManager.getDistanceParam().getKey());
				showPanel(3);
			} else {
				showPanel(1);
			}
		} else if ("2".equals(tabType)) {
			hotelBrand.setVisibility(View.GONE);
			showPanel(0);
		}
		confirmButton = (Button) findViewById(R.id.btn_filter_confirm);
		//回显
		restoreEchoParams();
	}

	/**
	 * Copies the holder's first param into location, its second into brand and its echo text into
	 * facilities, skipping null or empty values. Distance is not restored here; only the tab "1"
	 * branch of initViews sets it.
	 */
	private void restoreEchoParams() {
		SiftEchoParam firstParam = siftManager.getFirstSiftParam();
		if (firstParam != null && !TextUtils.isEmpty(firstParam.getKey())) {
			hasFilter = true;
			locationArea.setKeyContent(firstParam.getKey());
		}
		SiftEchoParam secondParam = siftManager.getSecondSiftParam();
		if (secondParam != null && !TextUtils.isEmpty(secondParam.getKey())) {
			hasFilter = true;
			hotelBrand.setKeyContent(secondParam.getKey());
		}
		if (!TextUtils.isEmpty(siftManager.getEchoText())) {
			hasFilter = true;
			facilityDemand.setKeyContent(siftManager.getEchoText());
		}
	}

	@Override
	public void initListeners() {
		headerBack.setOnClickListener(this);
		headerRight.setOnClickListener(this);
		locationArea.setOnClickListener(this);
		distance.setOnClickListener(this);
		hotelBrand.setOnClickListener(this);
		facilityDemand.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// The location and distance screens share request code 7. Which row gets refreshed depends
		// only on the result code each screen returns.
		case R.id.location_area_layout: // 位置/区域
			showPanel(0);
			Intent intentarea = new Intent(this, SiftLocationAreaActivity.class);
			intentarea.putExtra("from", fromSource);
			startActivityForResultWithAnim(intentarea, 7, true);
			break;
		case R.id.distance_layout:
			showPanel(3);
			Intent intenti = new Intent(this, SiftDistanceActivity.class);
			intenti.putExtra("from", fromSource);
			startActivityForResultWithAnim(intenti, 7, true);
			break;
		case R.id.hotel_brand_layout:
			showPanel(1);
			Intent intenth = new Intent(this, SiftHotelBrandActivity.class);
			intenth.putExtra("from", fromSource);
			startActivityForResultWithAnim(intenth, 14, true);
			break;
		case R.id.facility_demand_layout:
			showPanel(2);
			Intent intentf = new Intent(this, SiftFacilityDemandActivity.class);
			intentf.putExtra("from", fromSource);
			startActivityForResultWithAnim(intentf, 9, true);
			break;
		// hasFilter is set before submitting, so the holder is kept even if no target matches and
		// the screen stays open.
		case R.id.btn_filter_confirm:
			hasFilter = true;
			submitFilter();
			break;
		case R.id.img_header_back:
			exitPage();
			break;
		// Clears the holder first, then resets the row texts and the search manager's filter for
		// this tab.
		case R.id.tv_header_right: // 清除所筛选的回显参数
			siftManager.clearAll();
			resetFilters();
			break;
		}
	}
	
	/**
	 * For example, opening the screen with nothing restored and pressing back gives hasFilter
	 * false, so clearAll runs before finishing.
	 */
	private void exitPage() {
		if (!hasFilter) {
			siftManager.clearAll();
		}
		finishWithAnim(true);
	}
	
	@Override
	public void onBackPressed() {
		exitPage();
	}

	/**
	 * Hides every row's marker, then shows one: 0 location, 1 brand, 2 facilities, 3 distance. Any
	 * other value leaves all markers hidden.
	 */
	private void showPanel(int position) {
		locationArea.setHide();
		hotelBrand.setHide();
		facilityDemand.setHide();
		distance.setHide();
		switch (position) {
		case 0:
			locationArea.setVisible();
			break;
		case 1:
			hotelBrand.setVisible();
			break;
		case 2:
			facilityDemand.setVisible();
			break;
		case 3:
			distance.setVisible();
			break;
		}
	}

	private void submitFilter() {
		// The changed flag is set even when no branch below matches and nothing is returned.
		searchManager.filterState.setChanged(true);
		Intent intent;
		// Result codes are 6 for the around list, 11 for the map, and 5 for default search.
		if ("from_around".equals(fromSource)) {
			intent = new Intent(this, AroundHotelResultActivity.class);
			setResultAndFinish(intent, 6, true);
		} else if ("map".equals(mapMode)) {
			intent = new Intent(this, MapPatternActivity.class);
			setResultAndFinish(intent, 11, true);
		} else if ("from_default".equals(fromSource)) {
			intent = new Intent(this, SearchHotelResultActivity.class);
			setResultAndFinish(intent, 5, true);
		}
	}

	private void resetFilters() {
		locationArea.setKeyContent("");
		hotelBrand.setKeyContent("");
		facilityDemand.setKeyContent("");
		// Distance goes back to the "within 3 km" text instead of blank.
		distance.setKeyContent("3公里以内");
		// Each tab maps to its own resetFilter index: tab 0 to 0, tab 1 to 2 and tab 2 to 1. The
		// highlighted panel follows the same rules as initViews.
		if ("0".equals(tabType)) {
			searchManager.resetFilter(0);
			showPanel(0);
		} else if ("1".equals(tabType)) {
			searchManager.resetFilter(2);
			if (getIntent().getBooleanExtra("juli", false)) {
				showPanel(3);
			} else {
				showPanel(1);
			}
		} else if ("2".equals(tabType)) {
			searchManager.resetFilter(1);
			showPanel(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		KeyWordSearchParam param;
		// Switches on the result code the sub-screen set, not on the request code passed here. A
		// null param clears the row text instead of leaving an old value.
		switch (resultCode) {
		case 7:
			param = searchManager.filterState.getLocationParam(); 
			if (param != null) {
				locationArea.setKeyContent(param.getParamName());
			} else {
				locationArea.setKeyContent("");
			}
			break;
		case 8:
			param = searchManager.filterState.getKeywordParam();
			if (param != null) {
				hotelBrand.setKeyContent(param.getParamName());
			} else {
				hotelBrand.setKeyContent("");
			}
			break;
		case 9:
			facilityDemand.setKeyContent(searchManager.filterState.getServicesName());
			break;
		case 14:
			distance.setKeyContent(siftManager.getDistanceParam().getKey());
			break;
		}
	}

}
