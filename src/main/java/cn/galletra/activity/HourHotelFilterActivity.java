/*
 * Lets the user pick hourly-hotel filters (area, distance, brand, facilities) and hands them back
 * to the screen that opened it. Each row opens a picker screen for result, and onActivityResult
 * reads the chosen value back and shows it on that row. Most values are read from the shared
 * SearchParamsManager filterState or from the SiftEchoHolder. Confirm marks the filter state
 * changed and finishes with a result code, passing the facility string as "demand". Backing out
 * clears the echo holder unless saved values were shown on opening. The "map", "from" and "juli"
 * extras decide which rows show and which tab is selected, both on opening and after a reset.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.FilterParamView;
import cn.galletra.activity.widget.SiftParamView;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.SiftEchoParam;
import cn.galletra.util.Logger;

public class HourHotelFilterActivity extends SuperActivity {

	/**
	 * True once saved selections were shown or the user confirmed; exitFilter clears the echo
	 * holder only while it is still false.
	 */
	private boolean filterChanged = false;
	/**
	 * Facility parameter string from the facility picker; sent as the "demand" extra on confirm
	 * and set to null by a reset.
	 */
	private String demandParams;
	private SiftParamView locationAreaView;
	private SiftParamView hotelBrandView;
	private SiftParamView facilityDemandView;
	private SiftParamView distanceView;
	private FilterParamView fullRoomFilterView;
	private FilterParamView backCashFilterView;
	private ImageView headerBack;
	private TextView headerRightText;
	private SearchParamsManager searchParamManager;
	private Button confirmButton;
	/**
	 * Value of the "from" extra, compared with "from_hour" and "from_hour_around" to choose the
	 * rows, the tab and the result code.
	 */
	private String fromSource;
	/**
	 * Value of the "map" extra; "map" means this screen was opened from the map and returns result
	 * code 11.
	 */
	private String mapSource;
	private SiftEchoHolder siftParamStore;

	@Override
	public void initData() {
		Intent intent = getIntent();
		fromSource = intent.getStringExtra("from");
		mapSource = intent.getStringExtra("map");
		searchParamManager = application.getHourSearchParamsManager();
		siftParamStore = application.getSiftEchoHolder();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.condition_filter_layout);
	}

	@Override
	public void initViews() {
		headerBack = (ImageView) findViewById(R.id.img_header_back);
		TextView headerText = (TextView) findViewById(R.id.tv_header_text);
		headerText.setText("筛选");
		headerRightText = (TextView) findViewById(R.id.tv_header_right);
		headerRightText.setVisibility(View.VISIBLE);
		headerRightText.setText("初始化");
		locationAreaView = (SiftParamView) findViewById(R.id.location_area_layout);
		locationAreaView.setKeyTitle("位置/区域");
		distanceView = (SiftParamView) findViewById(R.id.distance_layout);
		distanceView.setKeyTitle("距离");
		hotelBrandView = (SiftParamView) findViewById(R.id.hotel_brand_layout);
		hotelBrandView.setKeyTitle("酒店品牌");
		facilityDemandView = (SiftParamView) findViewById(R.id.facility_demand_layout);
		facilityDemandView.setLineHide();
		facilityDemandView.setKeyTitle("设施要求");
		fullRoomFilterView = (FilterParamView) findViewById(R.id.filter_full_room);
		fullRoomFilterView.setVisibility(View.GONE);
		backCashFilterView = (FilterParamView) findViewById(R.id.filter_back_cash);
		backCashFilterView.setVisibility(View.GONE);

		// From the map, or from the around-me list, the area row is hidden. With "juli" true, the
		// distance row shows the stored distance key and tab 3 is selected; otherwise tab 1
		// (brand) is. Only the plain city flow shows the area row and tab 0.
		if (!"map".equals(mapSource)) {
			if ("from_hour_around".equals(fromSource)) {
				locationAreaView.setVisibility(View.GONE);
				if (getIntent().getBooleanExtra("juli", false)) {
					distanceView.setVisibility(View.VISIBLE);
					// getDistanceParam() is dereferenced directly, so the echo holder must already
					// hold a distance param whenever "juli" is true.
					distanceView.setKeyContent(siftParamStore.getDistanceParam().getKey());
					showFilterTab(3);
				} else {
					showFilterTab(1);
				}
			} else {
				locationAreaView.setVisibility(View.VISIBLE);
				showFilterTab(0);
			}
		} else {
			locationAreaView.setVisibility(View.GONE);
			if (getIntent().getBooleanExtra("juli", false)) {
				distanceView.setVisibility(View.VISIBLE);
				distanceView.setKeyContent(siftParamStore.getDistanceParam().getKey());
				showFilterTab(3);
			} else {
				showFilterTab(1);
			}
		}

		confirmButton = (Button) findViewById(R.id.btn_filter_confirm);

		// Runs last because it writes into the rows found above.
		echoSavedParams();
	}

	/**
	 * Copies the area, brand and facility text kept in SiftEchoHolder back into the rows. Any
	 * non-empty value sets filterChanged, so backing out keeps those values instead of clearing
	 * them.
	 */
	private void echoSavedParams() {
		SiftEchoParam areaParam = siftParamStore.getFirstSiftParam();
		if (areaParam != null && !TextUtils.isEmpty(areaParam.getKey())) {
			filterChanged = true;
			locationAreaView.setKeyContent(areaParam.getKey());
		}

		SiftEchoParam brandParam = siftParamStore.getSecondSiftParam();
		if (brandParam != null && !TextUtils.isEmpty(brandParam.getKey())) {
			filterChanged = true;
			hotelBrandView.setKeyContent(brandParam.getKey());
		}

		if (!TextUtils.isEmpty(siftParamStore.getEchoText())) {
			filterChanged = true;
			facilityDemandView.setKeyContent(siftParamStore.getEchoText());
		}
	}

	@Override
	public void initListeners() {
		headerBack.setOnClickListener(this);
		headerRightText.setOnClickListener(this);
		locationAreaView.setOnClickListener(this);
		distanceView.setOnClickListener(this);
		hotelBrandView.setOnClickListener(this);
		facilityDemandView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Each picker is launched for result with its own code (7 area, 14 distance, 8 brand, 9
	 * facility); onActivityResult switches on the result code using the same numbers.
	 */
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.location_area_layout:
			showFilterTab(0);
			Intent intent2 = new Intent(this, SiftLocationAreaActivity.class);
			intent2.putExtra("from", fromSource);
			startActivityForResultWithAnim(intent2, 7, true);
			break;
		case R.id.distance_layout:
			showFilterTab(3);
			Intent intent4 = new Intent(this, SiftDistanceActivity.class);
			intent4.putExtra("from", fromSource);
			startActivityForResultWithAnim(intent4, 14, true);
			break;
		case R.id.hotel_brand_layout:
			showFilterTab(1);
			Intent intent3 = new Intent(this, FilterHotelBrandActivity.class);
			startActivityForResultWithAnim(intent3, 8, true);
			break;
		case R.id.facility_demand_layout:
			showFilterTab(2);
			Intent intent4x = new Intent(this, FilterFacilityDemandActivity.class);
			startActivityForResultWithAnim(intent4x, 9, true);
			break;
		case R.id.btn_filter_confirm:
			filterChanged = true;
			startResultActivity();
			break;
		case R.id.img_header_back:
			exitFilter();
			break;
		case R.id.tv_header_right:
			// A reset clears the echo holder here, and resetFilters then clears the rows and the
			// manager's filter.
			siftParamStore.clearAll();
			resetFilters();
			break;
		}
	}

	/**
	 * Calls setHide on all four selectable rows, then setVisible on the row for index (0 area, 1
	 * brand, 2 facility, 3 distance). Any other index leaves all four hidden.
	 */
	private void showFilterTab(int index) {
		locationAreaView.setHide();
		hotelBrandView.setHide();
		facilityDemandView.setHide();
		distanceView.setHide();
		switch (index) {
		case 0:
			locationAreaView.setVisible();
			break;
		case 1:
			hotelBrandView.setVisible();
			break;
		case 2:
			facilityDemandView.setVisible();
			break;
		case 3:
			distanceView.setVisible();
			break;
		}
	}

	/**
	 * Marks filterState changed, then returns to the map screen with result code 11. Otherwise it
	 * returns to the list screen with 5 when "from" is "from_hour" and 6 for anything else; the
	 * list screen reloads on both 5 and 6.
	 */
	private void startResultActivity() {
		searchParamManager.filterState.setChanged(true);
		if ("map".equals(mapSource)) {
			Intent intent = new Intent(this, HourMapPatternActivity.class);
			intent.putExtra("demand", demandParams);
			setResultAndFinish(intent, 11, true);
		} else {
			if ("from_hour".equals(fromSource)) {
				Intent intent = new Intent(this, HourHotelResultActivity.class);
				intent.putExtra("demand", demandParams);
				setResultAndFinish(intent, 5, true);
			} else {
				Intent intent = new Intent(this, HourHotelResultActivity.class);
				intent.putExtra("demand", demandParams);
				setResultAndFinish(intent, 6, true);
			}
		}
	}

	private void exitFilter() {
		// Selections that were never applied are discarded on leaving
		if (!filterChanged) {
			siftParamStore.clearAll();
		}
		finishWithAnim(true);
	}

	@Override
	public void onBackPressed() {
		exitFilter();
	}

	/**
	 * Blanks the three text rows and demandParams, writes the default distance label, and resets
	 * the manager's filter with resetFilter(0). It then reselects the tab by the same
	 * map/from/juli rules as initViews.
	 */
	private void resetFilters() {
		locationAreaView.setKeyContent("");
		hotelBrandView.setKeyContent("");
		facilityDemandView.setKeyContent("");
		demandParams = null;
		distanceView.setKeyContent("3公里以内");
		// The sort type survives the reset
		int destCityId = searchParamManager.filterState.getPx();
		searchParamManager.resetFilter(0);
		searchParamManager.filterState.setPx(destCityId);
		if ("map".equals(mapSource)) {
			locationAreaView.setVisibility(View.GONE);
			if (getIntent().getBooleanExtra("juli", false)) {
				showFilterTab(3);
			} else {
				showFilterTab(1);
			}
		} else {
			if ("from_hour_around".equals(fromSource)) {
				locationAreaView.setVisibility(View.GONE);
				if (getIntent().getBooleanExtra("juli", false)) {
					showFilterTab(3);
				} else {
					showFilterTab(1);
				}
			} else {
				showFilterTab(0);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode. Code 9 brings the facility text ("others") and the parameter
		// string ("params"); 8 and 7 reread brand and area from filterState; 14 rereads the
		// distance from the echo holder.
		switch (resultCode) {
		case 9:
			String others = data.getStringExtra("others");
			demandParams = data.getStringExtra("params");
			facilityDemandView.setKeyContent(others);
			// Kept in the echo holder so that echoSavedParams shows this facility text the next
			// time this screen opens.
			siftParamStore.setEchoText(others);
			Logger.log("galletra", others + " <-----> " + demandParams);
			break;
		case 8:
			KeyWordSearchParam brandParam = searchParamManager.filterState.getKeywordParam();
			// A null keyword param means no brand is chosen, so the row is blanked.
			if (brandParam != null) {
				hotelBrandView.setKeyContent(brandParam.getParamName());
			} else {
				hotelBrandView.setKeyContent("");
			}
			break;
		case 7:
			KeyWordSearchParam areaParam = searchParamManager.filterState.getLocationParam();
			if (areaParam != null) {
				locationAreaView.setKeyContent(areaParam.getParamName());
			} else {
				locationAreaView.setKeyContent("");
			}
			break;
		case 14:
			distanceView.setKeyContent(siftParamStore.getDistanceParam().getKey());
			break;
		}
	}
}
