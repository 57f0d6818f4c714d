/*
 * Lets the user pick one hotel brand as a search filter, grouped under up to three tabs. The brand
 * list for the current search city is requested through HotelBrandManager, with
 * SiftTuangHotelBrandCallback and the handler answering; the tabs and list are filled by showTabs
 * and loadBrands. Each tab tap restyles the tabs with selectTab and refills the list from
 * findBrand using that tab's label. A picked brand goes into the shared keyword filter and into
 * SiftEchoHolder's second echo slot, which getView reads to highlight it on a later visit. The
 * header right text clears both and returns with the same code as a pick.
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
import cn.galletra.manager.HotelBrandManager;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.SiftEchoParam;
import cn.solrira.bean.KeyWordItem;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

public class SiftTuangHotelBrandActivity extends SuperActivity {

	private ImageView backImage;
	private TextView rightText;
	private TextView fastChainText;
	private TextView fourTopText;
	private TextView fiveLuxuryText;
	private ListView brandListView;
	private SearchParamsManager hotelManager;
	HotelBrandManager brandManager;
	ArrayList<KeyWordItem> brandItems;
	private SiftTuangHotelBrandActivity.HotelBrandAdapter brandAdapter;
	LoadingPartView loadingView;
	/**
	 * Index i is the selectTab position, the key passed to findBrand and the label matched in
	 * showTabs, so the order must follow the three tab views.
	 */
	String[] tabLabels = new String[] {"快捷连锁", "高档连锁", "豪华连锁"};
	/**
	 * Earlier pick from SiftEchoHolder's second slot, possibly null; its index is the tab it came
	 * from and its id the brand, and getView compares both.
	 */
	SiftEchoParam echoParam;
	private SiftEchoHolder siftManager;
	/**
	 * Tab shown now, 0 to 2; it is stored in the echo so a highlight only appears on the tab it
	 * was saved from.
	 */
	private int selectedTab = 0;
	/**
	 * Row of the echoed brand, recorded by getView when it draws that row and used by loadBrands
	 * to scroll the list.
	 */
	private int selectedPosition = 0;

	@Override
	public void initData() {
		hotelManager = application.getSearchParamsManager();
		brandManager = application.getHotelBrandManager();
		siftManager = application.getSiftEchoHolder();
		// Read only in getView, which checks for null first, so an absent echo simply highlights
		// nothing.
		echoParam = siftManager.getSecondSiftParam();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.sift_hotel_brand_layout);
	}

	@Override
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.img_header_back);
		((TextView) findViewById(R.id.tv_header_text)).setText("酒店品牌");
		rightText = (TextView) findViewById(R.id.tv_header_right);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("不限");

		fastChainText = (TextView) findViewById(R.id.tv_fast_chain);
		fourTopText = (TextView) findViewById(R.id.tv_four_top);
		fiveLuxuryText = (TextView) findViewById(R.id.tv_five_luxury);
		brandListView = (ListView) findViewById(R.id.lv_hotel_brand);
		loadingView = (LoadingPartView) this.findViewById(R.id.loading_view);

		// requestBrands uses loadingView, so it must run after the findViewById calls above.
		requestBrands();
	}

	/**
	 * Only reveals tabs, never hides them; e.g. groups holding just the first and third labels
	 * show fastChainText and fiveLuxuryText and leave fourTopText as the layout set it.
	 */
	void showTabs(ArrayList<String> tabGroups) {
		if (tabGroups.size() > 0 && tabGroups != null) {
			if (tabGroups.contains(tabLabels[0])) {
				fastChainText.setVisibility(View.VISIBLE);
			}
			if (tabGroups.contains(tabLabels[1])) {
				fourTopText.setVisibility(View.VISIBLE);
			}
			if (tabGroups.contains(tabLabels[2])) {
				fiveLuxuryText.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Replaces brandItems with the brands for the given tab label and binds a fresh adapter, then
	 * scrolls to selectedPosition as recorded by an earlier getView pass.
	 */
	void loadBrands(String brandName) {
		brandItems = brandManager.findBrand(brandName).getList();
		brandAdapter = new HotelBrandAdapter();
		brandListView.setAdapter(brandAdapter);
		brandListView.setSelection(selectedPosition);
		brandAdapter.notifyDataSetChanged();
	}

	Handler handler = new SiftTuangHotelBrandHandler(this);

	/**
	 * Shows the loading view, then asks HotelBrandManager for the brands of the search city;
	 * without a network it posts message 3 to the handler instead of calling the manager.
	 */
	final void requestBrands() {
		loadingView.showLoading();
		if (AppUtils.isNetworkAvailable(this)) {
			String cityId = hotelManager.getSearchCityId();
			brandManager.loadBrands(cityId, new SiftTuangHotelBrandCallback(this));
		} else {
			// 没网络
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	public void initListeners() {
		backImage.setOnClickListener(this);
		rightText.setOnClickListener(this);
		fastChainText.setOnClickListener(this);
		fourTopText.setOnClickListener(this);
		fiveLuxuryText.setOnClickListener(this);
		brandListView.setOnItemClickListener(new SiftTuangHotelBrandItemClickListener(this));
	}

	/**
	 * Builds the keyword filter with tab "2" and key "lsid" from the brand's name and id, stores
	 * it in the shared filter state, then finishes toward ConditionFilterActivity with code 8.
	 */
	void applyFilter(KeyWordItem item) {
		KeyWordSearchParam paramItem = new KeyWordSearchParam();
		paramItem.setTab("2");
		paramItem.setParamName(item.getName());
		paramItem.setParamKey("lsid");
		paramItem.setParamId(item.getId());
		hotelManager.filterState.setKeywordParam(paramItem);
		setResultAndFinish(new Intent(this, ConditionFilterActivity.class), 8, true);
	}

	/**
	 * Records the tab, the brand id and the brand name as key, replacing any earlier second-slot
	 * echo.
	 */
	void saveEcho(KeyWordItem item) {
		echoParam = new SiftEchoParam();
		echoParam.setIndex(selectedTab);
		echoParam.setId(item.getId());
		echoParam.setKey(item.getName());
		siftManager.setSecondSiftParam(echoParam);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.img_header_back:
				finishWithAnim(true);
				break;
			// Reset clears the echo and the keyword filter before returning with the same code 8 a
			// pick uses.
			case R.id.tv_header_right:
				siftManager.clearSecondSiftParam();
				hotelManager.filterState.setKeywordParam(null);
				setResultAndFinish(new Intent(this, ConditionFilterActivity.class), 8, true);
				break;
			case R.id.tv_fast_chain:
				selectTab(0);
				loadBrands(tabLabels[0]);
				break;
			case R.id.tv_four_top:
				selectTab(1);
				loadBrands(tabLabels[1]);
				break;
			case R.id.tv_five_luxury:
				selectTab(2);
				loadBrands(tabLabels[2]);
				break;
		}
	}

	/**
	 * Resets all three tabs to gray, then styles only the given one as selected; a position
	 * outside 0 to 2 leaves all gray while still storing it in selectedTab.
	 */
	void selectTab(int position) {
		selectedTab = position;
		fastChainText.setTextColor(getResources().getColor(R.color.gray_defalut));
		fastChainText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
		fourTopText.setTextColor(getResources().getColor(R.color.gray_defalut));
		fourTopText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
		fiveLuxuryText.setTextColor(getResources().getColor(R.color.gray_defalut));
		fiveLuxuryText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
		switch (position) {
			case 0:
				fastChainText.setBackgroundResource(R.drawable.sift_param_type_selected);
				fastChainText.setTextColor(getResources().getColor(R.color.green_logn));
				break;
			case 1:
				fourTopText.setBackgroundResource(R.drawable.sift_param_type_selected);
				fourTopText.setTextColor(getResources().getColor(R.color.green_logn));
				break;
			case 2:
				fiveLuxuryText.setBackgroundResource(R.drawable.sift_param_type_selected);
				fiveLuxuryText.setTextColor(getResources().getColor(R.color.green_logn));
				break;
		}
	}

	/**
	 * Reads brandItems directly, so it reflects whatever list loadBrands set last.
	 */
	class HotelBrandAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return brandItems.size();
		}

		@Override
		public Object getItem(int position) {
			return brandItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView itemNameText;
			// A new row caches its TextView in the view tag; recycled rows read it back instead of
			// calling findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(SiftTuangHotelBrandActivity.this).inflate(R.layout.metro_line_item, null);
				itemNameText = (TextView) convertView.findViewById(R.id.tv_line);
				convertView.setTag(itemNameText);
			} else {
				itemNameText = (TextView) convertView.getTag();
			}
			KeyWordItem item = brandItems.get(position);
			itemNameText.setText(item.getName());
			// Both tab and id must match; e.g. an echo saved under tab 1 does not mark an item
			// with the same id while tab 0 is shown.
			if (echoParam != null && echoParam.getIndex() == selectedTab && item.getId().equals(echoParam.getId())) { // 回显
				itemNameText.setTextColor(getResources().getColor(R.color.green_logn));
				selectedPosition = position;
			} else {
				itemNameText.setTextColor(getResources().getColor(R.color.search_result_title1));
			}
			return convertView;
		}

	}

}
