/*
 * Lets the user pick a location filter from five tabs of keyword lists for the search city.
 * initData chooses the hour-hotel or the regular SearchParamsManager from the "from" extra, and
 * requestAreas loads keywords through KeyWordManager with a callback and handler; tab taps restyle
 * via selectTab and refill the list via loadAreas. Picking stores a location param whose key
 * depends on the tab, plus an echo in SiftEchoHolder's first slot, then finishes toward the hour
 * filter or the condition filter screen. Results with codes 7 and 10, the codes
 * SubwayStationActivity finishes with, are turned into a filter as well.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.manager.KeyWordManager;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.SiftEchoParam;
import cn.solrira.bean.KeyWordItem;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

public class SiftTuangLocationAreaActivity extends SuperActivity {

	private ImageView backImage;
	private TextView rightText;
	private TextView businessLandmarkText;
	private TextView adminAreaText;
	private TextView scenicText;
	private TextView airportStationText;
	private TextView metroCircumText;
	/**
	 * Index i is the selectTab position, the findKeyWord key and the label matched in showTabs;
	 * index 4 is the only tab loaded with arrows.
	 */
	String[] tabLabels = new String[] {"商圈地标", "行政区域", "景点周边", "机场车站", "地铁周边"};
	private ListView areaListView;
	private SearchParamsManager areaManager;
	KeyWordManager areaDataManager;
	ArrayList<KeyWordItem> areaItems;
	private SiftTuangLocationAreaActivity.AreaAdapter areaAdapter;
	/**
	 * Last arrow flag passed to loadAreas; each AreaAdapter keeps its own copy and reads that one.
	 */
	boolean arrowVisible = false;
	LoadingPartView loadingView;
	private int selectedTab = 0;
	/**
	 * Value of the "from" extra; it selects the params manager and, through fromHour, the screen
	 * applyFilter finishes toward.
	 */
	private String fromSource;
	private boolean fromHour = false;
	SiftEchoParam echoParam;
	private int selectedPosition = 0;
	/**
	 * Id and name used to build the filter item when a result arrives with code 10.
	 */
	String selectedId;
	String selectedName;
	private SiftEchoHolder siftManager;

	@Override
	public void initData() {
		fromSource = getIntent().getStringExtra("from");
		// "from_default" and any other or absent value both use the regular manager; only the two
		// hour values switch to the hour manager.
		if ("from_default".equals(fromSource)) {
			areaManager = application.getSearchParamsManager();
		} else if ("from_hour".equals(fromSource) || "from_hour_around".equals(fromSource)) {
			fromHour = true;
			areaManager = application.getHourSearchParamsManager();
		} else {
			areaManager = application.getSearchParamsManager();
		}
		areaDataManager = application.getKeyWordManager();
		siftManager = application.getSiftEchoHolder();
		// First echo slot, which SubwayStationActivity also writes, with index 4 and a line id.
		echoParam = siftManager.getFirstSiftParam();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.sift_location_area_layout);
	}

	@Override
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.img_header_back);
		((TextView) findViewById(R.id.tv_header_text)).setText("位置/区域");
		rightText = (TextView) findViewById(R.id.tv_header_right);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("不限");

		businessLandmarkText = (TextView) findViewById(R.id.tv_business_landmark);
		adminAreaText = (TextView) findViewById(R.id.tv_admin_area);
		scenicText = (TextView) findViewById(R.id.tv_scenic_circum);
		airportStationText = (TextView) findViewById(R.id.tv_airport_station);
		metroCircumText = (TextView) findViewById(R.id.tv_metro_circum);

		areaListView = (ListView) findViewById(R.id.lv_sift_details);
		loadingView = (LoadingPartView) this.findViewById(R.id.loading_view);
		// The item listener and the request both need the bound views, so they run only after the
		// findViewById calls.
		setItemListener();
		requestAreas();
	}

	private void setItemListener() {
		areaListView.setOnItemClickListener(new SiftTuangLocationAreaItemClickListener(this));
	}

	/**
	 * Tab 0 uses key "esdid", tab 1 "eareaid", and tabs 2 to 4 all use "mapbarid"; e.g. a station
	 * returned under the metro tab (4) is stored with "mapbarid". The code 7 is the same either
	 * way, only the target class follows fromHour.
	 */
	void applyFilter(KeyWordItem item) {
		KeyWordSearchParam paramItem = new KeyWordSearchParam();
		paramItem.setTab("1");
		paramItem.setParamName(item.getName());
		paramItem.setParamId(item.getId());
		if (selectedTab == 0) {
			paramItem.setParamKey("esdid");
		} else if (selectedTab == 1) {
			paramItem.setParamKey("eareaid");
		} else {
			paramItem.setParamKey("mapbarid");
		}
		areaManager.filterState.setLocationParam(paramItem);
		Intent intent = new Intent();
		if (fromHour) {
			intent.setClass(this, HourHotelFilterActivity.class);
		} else {
			intent.setClass(this, ConditionFilterActivity.class);
		}
		setResultAndFinish(intent, 7, true);
	}


	/**
	 * Stores tab, item id and name as key; getView later matches on tab and id.
	 */
	void saveEcho(KeyWordItem item) {
		echoParam = new SiftEchoParam();
		echoParam.setIndex(selectedTab);
		echoParam.setId(item.getId());
		echoParam.setKey(item.getName());
		siftManager.setFirstSiftParam(echoParam);
	}

	/**
	 * Refills areaItems from the keyword list for the label and binds a new adapter carrying
	 * hasArrow, then scrolls to the last recorded selectedPosition.
	 */
	void loadAreas(String areaName, boolean hasArrow) {
		arrowVisible = hasArrow;
		areaItems = areaDataManager.findKeyWord(areaName).getList();
		areaAdapter = new AreaAdapter(hasArrow);
		areaListView.setAdapter(areaAdapter);
		areaListView.setSelection(selectedPosition);
		areaAdapter.notifyDataSetChanged();
	}

	/**
	 * Reveals a tab for each label present in tabGroups and never hides one.
	 */
	void showTabs(ArrayList<String> tabGroups) {
		if (tabGroups.size() > 0 && tabGroups != null) {
			if (tabGroups.contains(tabLabels[0])) {
				businessLandmarkText.setVisibility(View.VISIBLE);
			}
			if (tabGroups.contains(tabLabels[1])) {
				adminAreaText.setVisibility(View.VISIBLE);
			}
			if (tabGroups.contains(tabLabels[2])) {
				scenicText.setVisibility(View.VISIBLE);
			}
			if (tabGroups.contains(tabLabels[3])) {
				airportStationText.setVisibility(View.VISIBLE);
			}
			if (tabGroups.contains(tabLabels[4])) {
				metroCircumText.setVisibility(View.VISIBLE);
			}
		}
	}

	Handler handler = new SiftTuangLocationAreaHandler(this);

	/**
	 * Loads keywords of the search city with the "list" argument; offline it posts message 3 to
	 * the handler instead of calling the manager.
	 */
	final void requestAreas() {
		loadingView.showLoading();
		if (AppUtils.isNetworkAvailable(this)) {
			String cityId = areaManager.getSearchCityId();
			areaDataManager.loadKeyWords(cityId, "list", new SiftTuangLocationAreaCallback(this));
		} else {
			// 没网络
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	public void initListeners() {
		backImage.setOnClickListener(this);
		rightText.setOnClickListener(this);
		businessLandmarkText.setOnClickListener(this);
		adminAreaText.setOnClickListener(this);
		scenicText.setOnClickListener(this);
		airportStationText.setOnClickListener(this);
		metroCircumText.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.img_header_back:
				finishWithAnim(true);
				break;
			// Reset clears the first echo slot and the location param, then finishes toward
			// ConditionFilterActivity with code 7.
			case R.id.tv_header_right:
				siftManager.clearFirstSiftParam();
				areaManager.filterState.setLocationParam(null);
				setResultAndFinish(new Intent(this, ConditionFilterActivity.class), 7, true);
				break;
			case R.id.tv_business_landmark:
				selectTab(0);
				loadAreas(tabLabels[0], false);
				break;
			case R.id.tv_admin_area:
				selectTab(1);
				loadAreas(tabLabels[1], false);
				break;
			case R.id.tv_scenic_circum:
				selectTab(2);
				loadAreas(tabLabels[2], false);
				break;
			case R.id.tv_airport_station:
				selectTab(3);
				loadAreas(tabLabels[3], false);
				break;
			// Only the metro tab passes true, so only its rows show the arrow image.
			case R.id.tv_metro_circum:
				selectTab(4);
				loadAreas(tabLabels[4], true);
				break;
		}
	}

	/**
	 * Dispatches on resultCode, not requestCode. Code 7 reads the KeyWordItem from the "station"
	 * extra, as SubwayStationActivity.applyFilter puts it, and code 10 builds one from selectedId
	 * and selectedName; both go through applyFilter, whose key follows the still-current
	 * selectedTab. Other codes are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
			case 7:
				KeyWordItem item = (KeyWordItem) data.getSerializableExtra("station");
				applyFilter(item);
				break;
			case 10:
				item = new KeyWordItem();
				item.setId(selectedId);
				item.setName(selectedName);
				applyFilter(item);
				break;
		}
	}

	/**
	 * Resets the five tabs to gray and marks only the given position; it runs before loadAreas so
	 * getView and applyFilter see the new selectedTab.
	 */
	void selectTab(int position) {
		selectedTab = position;
		businessLandmarkText.setTextColor(getResources().getColor(R.color.gray_defalut));
		businessLandmarkText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
		adminAreaText.setTextColor(getResources().getColor(R.color.gray_defalut));
		adminAreaText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
		scenicText.setTextColor(getResources().getColor(R.color.gray_defalut));
		scenicText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
		airportStationText.setTextColor(getResources().getColor(R.color.gray_defalut));
		airportStationText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
		metroCircumText.setTextColor(getResources().getColor(R.color.gray_defalut));
		metroCircumText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
		switch (position) {
			case 0:
				businessLandmarkText.setBackgroundResource(R.drawable.sift_param_type_selected);
				businessLandmarkText.setTextColor(getResources().getColor(R.color.green_logn));
				break;
			case 1:
				adminAreaText.setBackgroundResource(R.drawable.sift_param_type_selected);
				adminAreaText.setTextColor(getResources().getColor(R.color.green_logn));
				break;
			case 2:
				scenicText.setBackgroundResource(R.drawable.sift_param_type_selected);
				scenicText.setTextColor(getResources().getColor(R.color.green_logn));
				break;
			case 3:
				airportStationText.setBackgroundResource(R.drawable.sift_param_type_selected);
				airportStationText.setTextColor(getResources().getColor(R.color.green_logn));
				break;
			case 4:
				metroCircumText.setBackgroundResource(R.drawable.sift_param_type_selected);
				metroCircumText.setTextColor(getResources().getColor(R.color.green_logn));
				break;
		}
	}

	/**
	 * getCount tolerates a null or empty areaItems by returning 0.
	 */
	class AreaAdapter extends BaseAdapter {

		/**
		 * Fixed at construction, so switching tabs binds a new adapter rather than changing this
		 * flag.
		 */
		private boolean arrowVisible;

		public AreaAdapter(boolean hasArrow) {
			this.arrowVisible = hasArrow;
		}

		@Override
		public int getCount() {
			if (areaItems != null && areaItems.size() > 0) {
				return areaItems.size();
			} else {
				return 0;
			}
		}

		@Override public Object getItem(int position) {
			return areaItems.get(position);
		}

		@Override public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AreaViewHolder holder;
			// The holder keeps label and arrow in the row's tag so recycled rows skip
			// findViewById.
			if (convertView == null) {
				holder = new AreaViewHolder();
				convertView = LayoutInflater.from(SiftTuangLocationAreaActivity.this).inflate(R.layout.metro_line_item, null);
				holder.label = (TextView) convertView.findViewById(R.id.tv_line);
				holder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrows);
				convertView.setTag(holder);
			} else {
				holder = (AreaViewHolder) convertView.getTag();
			}
			KeyWordItem item = areaItems.get(position);
			holder.label.setText(item.getName());
			// Needs the echo tab to equal the shown tab and the echo id to equal the item id;
			// after SubwayStationActivity saves index 4 with its line id, the metro tab highlights
			// that line's row.
			if (echoParam != null && selectedTab == echoParam.getIndex() && echoParam.getId().equals(item.getId())) { // 回显
				holder.label.setTextColor(getResources().getColor(R.color.green_logn));
				selectedPosition = position;
			} else {
				holder.label.setTextColor(getResources().getColor(R.color.search_result_title1));
			}
			// Set in both branches because a recycled row may carry the other state.
			if (arrowVisible) {
				holder.arrow.setVisibility(View.VISIBLE);
			} else {
				holder.arrow.setVisibility(View.GONE);
			}
			return convertView;
		}

	}

	class AreaViewHolder {
		TextView label; // 每一项内容的框
		ImageView arrow;
	}

}
