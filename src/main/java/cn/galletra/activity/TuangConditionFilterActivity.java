/*
 * Filter screen for the hotel search. initData reads the "from", "tab" and "map" extras and the
 * application's SiftEchoHolder. initViews builds the rows and restores earlier choices through
 * loadEchoParams from two places: the echo holder and SearchParamsManager.filterState. Tapping a
 * row highlights only that row with showOnlyItem and opens a picker screen. onActivityResult
 * switches on the result code and re-reads the shared state to refresh one label. Confirm marks
 * filterState as changed and finishes with a result code chosen from mapFlag and fromPage.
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

/**
 * 酒店条件筛选页
 */
public class TuangConditionFilterActivity extends SuperActivity {
	private ImageView backView;
	private TextView rightButton;

	// 位置区域筛选Item
	private SiftParamView locationView;
	// 距离筛选Item
	private SiftParamView distanceView;
	// 品牌筛选Item
	private SiftParamView brandView;
	// 设施筛选Item
	private SiftParamView facilityView;

	// 满房筛选Item
	private FilterParamView fullRoomFilter;
	// 返现筛选Item
	private FilterParamView backCashFilter;
	// 确认按钮
	private Button confirmButton;

	// 条件筛选存储管理器
	private SearchParamsManager searchParamManager;
	
	/**
	 * Application-wide holder of the keys chosen in the picker screens. It is cleared on back and
	 * on reset, so a later visit restores nothing.
	 */
	private SiftEchoHolder filterManager;

	// 标记是哪里启动的
	private String fromPage;
	/**
	 * Comes from the "tab" extra. Only "0", "1" and "2" lead to a resetFilter call on
	 * searchParamManager.
	 */
	private String tabType;
	/**
	 * When this equals "map", applyFilter returns result code 11 and ignores fromPage.
	 */
	private String mapFlag;

	private boolean filterEnabled = true;

	@Override
	public void initData() {
		// Any of these extras may be null. The equals calls below are written on the literal, so a
		// null value simply matches no case.
		fromPage = getIntent().getStringExtra("from");
		tabType = getIntent().getStringExtra("tab");
		mapFlag = getIntent().getStringExtra("map");
		filterManager = application.getSiftEchoHolder();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.condition_filter_layout);
	}

	@Override
	public void initViews() {
		backView = (ImageView) findViewById(R.id.img_header_back);
		TextView title = (TextView) findViewById(R.id.tv_header_text);
		title.setText("筛选");

		rightButton = (TextView) findViewById(R.id.tv_header_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("初始化");

		locationView = (SiftParamView) findViewById(R.id.location_area_layout);
		locationView.setKeyTitle("位置/区域");
		// 初始化距离筛选
		distanceView = (SiftParamView) findViewById(R.id.distance_layout);
		distanceView.setKeyTitle("距离");

		brandView = (SiftParamView) findViewById(R.id.hotel_brand_layout);
		brandView.setKeyTitle("酒店品牌");

		facilityView = (SiftParamView) findViewById(R.id.facility_demand_layout);
		facilityView.setLineHide();
		facilityView.setKeyTitle("设施要求");

		searchParamManager = application.getSearchParamsManager();

		// 初始化满房筛选
		fullRoomFilter = (FilterParamView) findViewById(R.id.filter_full_room);
		fullRoomFilter.setFilterTitle("显示满房的酒店");
		fullRoomFilter.setVisibility(View.GONE);

		// 初始化返现筛选
		backCashFilter = (FilterParamView) findViewById(R.id.filter_back_cash);
		backCashFilter.setFilterTitle("显示不返现的酒店");
		backCashFilter.setVisibility(View.GONE);

		// "from_around" shows the location row. Every other value, null included, shows the
		// distance row and hides the location row.
		if ("from_around".equals(fromPage)) {
			locationView.setVisibility(View.VISIBLE);
			locationView.setVisible();

		} else {
			// 标记位置/区域为隐藏
			distanceView.setVisibility(View.VISIBLE);
			distanceView.setVisible();
			distanceView.setKeyContent("3公里以内");
			// The stored distance key replaces the placeholder set just above. getDistanceParam()
			// is dereferenced without a null check.
			distanceView.setKeyContent(filterManager.getDistanceParam().getKey());
			
			locationView.setVisibility(View.GONE);
		}

		confirmButton = (Button) findViewById(R.id.btn_filter_confirm);

		// Runs after searchParamManager is assigned above, because loadEchoParams reads its
		// filterState.
		loadEchoParams();
	}

	// 加载之前存储的Key
	private void loadEchoParams() {
		// The first stored sift param feeds the location label and the second feeds the brand
		// label. A null or empty key leaves the row's current text unchanged.
		SiftEchoParam param = filterManager.getFirstSiftParam();
		if(param != null && !TextUtils.isEmpty(param.getKey())) {
			locationView.setKeyContent(param.getKey());
		}
		
		param = filterManager.getSecondSiftParam();
		if(param != null && !TextUtils.isEmpty(param.getKey())) {
			brandView.setKeyContent(param.getKey());
		}
		
		if (!TextUtils.isEmpty(searchParamManager.filterState.getServicesName())) {
			facilityView.setKeyContent(searchParamManager.filterState.getServicesName());
		}
		// The selected state is restored even though this item is GONE. FilterState keeps no
		// full-room flag in this version, so the row starts unselected.
		fullRoomFilter.setSelected(false);
	}

	@Override
	public void initListeners() {
		backView.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		locationView.setOnClickListener(this);
		distanceView.setOnClickListener(this);
		brandView.setOnClickListener(this);
		facilityView.setOnClickListener(this);

		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.img_header_back:
			// Clearing the echo holder before finishing means that reopening this screen restores
			// no location or brand keys.
			filterManager.clearAll();
			finishWithAnim(true);
			break;
		case R.id.tv_header_right:
			//清空全部缓存
			filterManager.clearAll();
			resetFilter();
			break;
		case R.id.distance_layout:
			// Index 3 highlights the distance row. The label refreshes only if the picker returns
			// result code 14, because onActivityResult switches on resultCode, not on the request
			// code.
			showOnlyItem(3);
			
			intent = new Intent(this, SiftDistanceActivity.class);
			intent.putExtra("from", fromPage);
			startActivityForResultWithAnim(intent, 14, true);
			break;
		case R.id.location_area_layout:
			// 点击哪个控件，其他的全部为隐藏
			showOnlyItem(0);

			intent = new Intent(this, SiftLocationAreaActivity.class);
			intent.putExtra("from", fromPage);
			startActivityForResultWithAnim(intent, 7, true);
			break;
		case R.id.hotel_brand_layout:

			showOnlyItem(1);
			intent = new Intent(this, SiftHotelBrandActivity.class);
			intent.putExtra("from", fromPage);
			startActivityForResultWithAnim(intent, 8, true);
			break;
		case R.id.facility_demand_layout:
			// 设置只显示当前这个表单
			showOnlyItem(2);
			intent = new Intent(this, SiftFacilityDemandActivity.class);
			intent.putExtra("from", fromPage);
			startActivityForResultWithAnim(intent, 9, true);
			break;
		case R.id.btn_filter_confirm:
			applyFilter();
			break;
		}
	}

	// 设置只能显示当前表单
	private void showOnlyItem(int index) {
		locationView.setHide();
		brandView.setHide();
		facilityView.setHide();
		distanceView.setHide();
		switch (index) {
		case 0:
			// 显示位置
			locationView.setVisible();
			break;
		case 1:
			// 显示品牌
			brandView.setVisible();
			break;
		case 2:
			// 显示设施
			facilityView.setVisible();
			break;
		case 3:
			distanceView.setVisible();
			break;
		}

	}

	// 应用这次筛选
	private void applyFilter() {
		// 首先确定标记为应用缓存的筛选
		searchParamManager.filterState.setChanged(true);

		// filterState is flagged as changed before any branch, so the flag is set even when no
		// result is returned.
		Intent intent ;
		// The map flag takes precedence over fromPage.
		if("map".equals(mapFlag)) {
			intent = new Intent(this, TuangMapPatternActivity.class);
			setResultAndFinish(intent, 11, true);
			return;
		}
		
		intent = new Intent(this, TuangHotelResultActivity.class);
		// "from_hour" returns code 6 and "from_default" returns code 5. For any other fromPage
		// neither branch runs, and this method sets no result and does not finish.
		if ("from_hour".equals(fromPage)) {
			setResultAndFinish(intent, 6, true);
		} else if ("from_default".equals(fromPage)) {
			setResultAndFinish(intent, 5, true);
		}
	}

	// 重置筛选
	private void resetFilter() {
		// 将当前显示的全部进行清空
		showOnlyItem(0);
		// Labels go back to empty, and the distance row returns to its placeholder text; then the
		// stored state is reset according to the tab.
		locationView.setKeyContent("");
		brandView.setKeyContent("");
		facilityView.setKeyContent("");
		distanceView.setKeyContent("3公里以内");
		
		facilityView.setKeyContent("");
		// 根据刚进入的页面TAB来进行重置筛选
		if ("0".equals(tabType)) {
			// The reset type does not equal the tab: tab "1" resets type 2 and tab "2" resets type
			// 1. For any other tab, searchParamManager is not reset.
			searchParamManager.resetFilter(0);
		} else if ("1".equals(tabType)) {
			searchParamManager.resetFilter(2);
		} else if ("2".equals(tabType)) {
			searchParamManager.resetFilter(1);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The returned Intent is never read. Each case reloads its label from the shared
		// filterState or echo holder, which the picker screens are left to update.
		switch (resultCode) {
		case 7:
			KeyWordSearchParam locationParam = searchParamManager.filterState
					.getLocationParam();
			// A null location param clears the label, so removing a choice in the picker shows up
			// here too.
			if (locationParam != null) {
				locationView.setKeyContent(locationParam.getParamName());
			} else {
				locationView.setKeyContent("");
			}
			break;
		case 14:
			// Distance comes from the echo holder, not from filterState like the other rows.
			distanceView.setKeyContent(filterManager.getDistanceParam().getKey());
			break;
		case 8:
			KeyWordSearchParam brandParam = searchParamManager.filterState
					.getKeywordParam();
			if (brandParam != null) {
				brandView.setKeyContent(brandParam.getParamName());
			} else {
				brandView.setKeyContent("");
			}
			break;
		case 9:
			facilityView.setKeyContent(searchParamManager.filterState
					.getServicesName());
			break;
		}

	}

}
