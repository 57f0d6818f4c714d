/*
 * Lists hotel brands for the current search city and turns a chosen brand into a search filter.
 * The brand request goes through the hour-brand manager, or message 3 is sent to the handler when
 * offline. The brand remembered in the echo holder's second sift param is highlighted in the list.
 * selectBrand records a choice in that holder. applyBrandSearch writes a keyword parameter into
 * the shared search state and then returns result code 8. The header's right text clears both of
 * these instead.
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
import cn.galletra.manager.HourBrandManager;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.SiftEchoParam;
import cn.solrira.bean.HourBrandDemadItem;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

public class FilterHotelBrandActivity extends SuperActivity {

	private ImageView backImage;
	private TextView rightText;
	
	ListView brandList;
	ArrayList<HourBrandDemadItem> items;
	BrandAdapter adapter;
	private SearchParamsManager hotelManager;
	private HourBrandManager requestManager;
	private SiftEchoHolder filterManager;
	/**
	 * The brand currently marked as chosen. It is read from the holder at start and replaced by
	 * selectBrand; while it is null, no row is highlighted.
	 */
	private SiftEchoParam selectedParam;
	
	LoadingPartView loadingView;
	
	/**
	 * Position of the highlighted brand. It is updated only when getView draws the matching row,
	 * and stays 0 until then.
	 */
	int selectedIndex = 0;

	Handler handler = new FilterHotelBrandHandler(FilterHotelBrandActivity.this);
	
	@Override
	public void initData() {
		hotelManager = application.getHourSearchParamsManager();
		requestManager = application.getHourBrandManager();
		filterManager = application.getSiftEchoHolder();
		selectedParam = filterManager.getSecondSiftParam();
	}

	@Override
	public void initLayout() {
		this.setContentView(R.layout.filter_hotel_brand_layout);		
	}

	@Override
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.img_header_back);
		TextView titleText = (TextView) findViewById(R.id.tv_header_text);
		titleText.setText("酒店品牌");
		rightText = (TextView) findViewById(R.id.tv_header_right);
		rightText.setVisibility(TextView.VISIBLE);
		rightText.setText("不限");
		
		brandList = (ListView) findViewById(R.id.lv_hotel_brand);
		adapter = new BrandAdapter();
		brandList.setAdapter(adapter);
		loadingView = (LoadingPartView) findViewById(R.id.loading_view);
		loadBrands();
	}
	
	final void loadBrands() {
		loadingView.startLoading();
		if (AppUtils.isNetworkAvailable(FilterHotelBrandActivity.this)) {
			String cityId = hotelManager.getSearchCityId();
			requestManager.loadBrand(cityId, 
					new FilterHotelBrandCallback(FilterHotelBrandActivity.this));
		} else {
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	public void initListeners() {
		backImage.setOnClickListener(this);
		rightText.setOnClickListener(this);
		brandList.setOnItemClickListener(new FilterHotelBrandItemClickListener(FilterHotelBrandActivity.this));
	}
	
	/**
	 * Builds a keyword parameter on tab "2" with key "lsid" and the brand's name and id. It stores
	 * that parameter on hotelManager.filterState and then returns result code 8.
	 */
	void applyBrandSearch(HourBrandDemadItem item) {
		KeyWordSearchParam param=new KeyWordSearchParam();
		param.setTab("2");
		param.setParamName(item.getName());
		param.setParamKey("lsid");
		param.setParamId(item.getId());
		hotelManager.filterState.setKeywordParam(param);
		
		Intent intent = new Intent(FilterHotelBrandActivity.this, HourHotelFilterActivity.class);
		setResultAndFinish(intent, 8, true);
	}
	
	/**
	 * Only records the choice in the field and the holder. The adapter is not notified here, so
	 * the new highlight appears once rows are redrawn.
	 */
	void selectBrand(HourBrandDemadItem item) {
		selectedParam = new SiftEchoParam();
		selectedParam.setId(item.getId());
		selectedParam.setKey(item.getName());
		filterManager.setSecondSiftParam(selectedParam);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		case R.id.tv_header_right:
			// Clearing both the stored brand and the keyword parameter resets the brand filter
			// before result code 8 is returned.
			filterManager.clearSecondSiftParam();
			hotelManager.filterState.setKeywordParam((KeyWordSearchParam)null);
			Intent intent = new Intent(FilterHotelBrandActivity.this, ConditionFilterActivity.class);
			setResultAndFinish(intent, 8, true);
			break;

		default:
			break;
		}
	}

	class BrandAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if(items != null && items.size() > 0) {
				return items.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// The row's only dynamic view is the label, so the label itself is stored as the tag
			// instead of a holder object.
			TextView brandName;
			if (convertView == null) {
				convertView = LayoutInflater.from(FilterHotelBrandActivity.this)
						.inflate(R.layout.metro_station_item, null);
				brandName = (TextView) convertView.findViewById(R.id.tv_line);
				convertView.setTag(brandName);
			} else {
				brandName = (TextView) convertView.getTag();
			}
			HourBrandDemadItem item = items.get(position);
			brandName.setText(item.getName());
			// Every branch sets a colour, because a recycled row would otherwise keep the colour
			// of its previous item. Rows are matched to the chosen brand by id.
			if (selectedParam != null) {
				if (item.getId().equals(selectedParam.getId())) {
					brandName.setTextColor(FilterHotelBrandActivity.this.getResources().getColor(
					R.color.green_logn));
					selectedIndex = position;
				}else {
					brandName.setTextColor(FilterHotelBrandActivity.this.getResources().getColor(
					R.color.search_result_title1));
				}
			}else {
				brandName.setTextColor(FilterHotelBrandActivity.this.getResources().getColor(
				R.color.search_result_title1));
			}
			
			return convertView;
		}
		
	}
}
