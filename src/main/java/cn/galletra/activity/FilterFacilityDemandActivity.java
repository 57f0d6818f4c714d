/*
 * Shows a checklist of facility requirements for the current search city and returns the checked
 * ones as the activity result. initViews attaches the adapter and then requests the list through
 * the hour-brand manager, or sends message 3 to the handler when there is no network. Each item's
 * type string holds its check state: null until the row is first drawn, then "0" or "1", seeded
 * from the sift parameters kept in the shared echo holder. Confirming copies every "1" item into
 * echoParams, stores them in the holder, and returns their names and ids as joined strings with
 * result code 9.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.manager.HourBrandManager;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.SiftEchoParam;
import cn.solrira.bean.HourBrandDemadItem;
import cn.solrira.util.AppUtils;
import cn.galletra.util.Logger;

import java.util.ArrayList;

public class FilterFacilityDemandActivity extends SuperActivity {

	private TextView rightText;
	private ListView demandList;
	
	FacilityDemandAdapter adapter;
	/**
	 * Rows in display order; while null the adapter reports zero rows. Each item's type doubles as
	 * its checked flag.
	 */
	ArrayList<HourBrandDemadItem> items;
	private SearchParamsManager cityManager;
	private HourBrandManager requestManager;
	
	private SiftEchoHolder demandManager;
	/**
	 * Selections shared with the echo holder: read at start to pre-check rows, and rebuilt by
	 * collectSelected on confirm.
	 */
	private ArrayList<SiftEchoParam> echoParams;
	
	LoadingPartView loadingView;
	
	private Button confirmButton;
	private ImageView backImage;
	

	Handler handler = new FilterFacilityDemandHandler(
			FilterFacilityDemandActivity.this);
	
	@Override
	public void initData() {
		cityManager = application.getHourSearchParamsManager();
		requestManager = application.getHourBrandManager();
		demandManager = application.getSiftEchoHolder();
		echoParams = demandManager.getSiftParams();
	}
	
	@Override
	public void initLayout() {
		this.setContentView(R.layout.filter_facility_demand_layout);
	}

	@Override
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.img_header_back);
		TextView titleText = (TextView) findViewById(R.id.tv_header_text);
		titleText.setText("设施要求");
		rightText = (TextView) findViewById(R.id.tv_header_right);
		rightText.setVisibility(TextView.VISIBLE);
		rightText.setText("不限");
		
		demandList = (ListView) findViewById(R.id.lv_hotel_demand);
		adapter = new FacilityDemandAdapter();
		demandList.setAdapter(adapter);
		
		confirmButton = (Button) findViewById(R.id.btn_sift_confirm);
		loadingView = (LoadingPartView) findViewById(R.id.loading_view);
		// Loading starts only after the adapter is attached, so the list shows empty until data
		// arrives.
		loadDemands();
	}
	
	final void loadDemands() {
		loadingView.startLoading();
		if (AppUtils.isNetworkAvailable(FilterFacilityDemandActivity.this)) {
			String cityId = cityManager.getSearchCityId();
			requestManager.loadDemand(cityId, 
					new FilterFacilityDemandCallback(FilterFacilityDemandActivity.this));
		} else {
			// With no network no request is made; message 3 goes to the handler instead.
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	public void initListeners() {
		backImage.setOnClickListener(this);
		rightText.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		demandList.setOnItemClickListener(new FilterFacilityItemClickListener(FilterFacilityDemandActivity.this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		case R.id.tv_header_right:
			// Clears every stored facility selection and returns result code 9 with no extras, so
			// the caller gets no selection strings.
			demandManager.clearSiftParams();
			Intent intent1 = new Intent(FilterFacilityDemandActivity.this, HourHotelFilterActivity.class);
			setResultAndFinish(intent1, 9, true);
			finishWithAnim(true);
			break;
		case R.id.btn_sift_confirm:
			// collectSelected must run first, because returnWithSelection builds its strings from
			// the echoParams it fills.
			collectSelected();
			returnWithSelection();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Rebuilds echoParams from the rows whose type is "1", keeping list order, and saves the list
	 * to the holder. If items is null or empty, echoParams is only emptied and the holder is not
	 * updated.
	 */
	private void collectSelected() {
		if (echoParams == null) {
			echoParams = new ArrayList<SiftEchoParam>();
		}else {
			// Cleared in place rather than replaced, so the same list object stays referenced by
			// the field.
			echoParams.clear();
		}
		if (items != null && items.size() > 0) {
			for (HourBrandDemadItem item : items) {
				// Rows that were never drawn still have a null type, so they are skipped here;
				// only "1" counts.
				if ("1".equals(item.getType())) {
					SiftEchoParam echoParam = new SiftEchoParam();
					echoParam.setId(item.getId());
					echoParam.setKey(item.getName());
					echoParams.add(echoParam);
				}
				demandManager.setSiftParams(echoParams);
			}
		}
	}
	
	/**
	 * Joins names with "/" and ids with "," and then cuts the last character to drop the trailing
	 * separator. For example, keys Wifi and Parking with ids 3 and 8 give others "Wifi/Parking"
	 * and params "3,8". With no selections both extras are empty strings.
	 */
	private void returnWithSelection() {
		
		StringBuilder others = new StringBuilder();
		StringBuilder params = new StringBuilder();
		String otherResult = "";
		String paramsResult = "";
		
		if (echoParams != null && echoParams.size() > 0) {
			for(int i = 0; i < echoParams.size(); i++) {
				others.append(echoParams.get(i).getKey() + "/");
				params.append(echoParams.get(i).getId() + ",");
			}
			otherResult = others.toString();
			if (otherResult != null && otherResult.length() > 0) {
				otherResult = otherResult.substring(0, otherResult.length() -1);
			}
			paramsResult = params.toString();
			if (paramsResult != null && paramsResult.length() > 0) {
				paramsResult = paramsResult.substring(0, paramsResult.length() -1);
			}
		}
		Intent intent1 = new Intent(FilterFacilityDemandActivity.this, HourHotelFilterActivity.class);
		intent1.putExtra("others", otherResult);
		intent1.putExtra("params", paramsResult);
		setResultAndFinish(intent1, 9, true);
	}

	class FacilityDemandAdapter extends BaseAdapter {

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
		
		/**
		 * Flips a row between "1" and "0". A null type is left unchanged, so toggling has no
		 * effect until getView has drawn the row.
		 */
		public void toggleType(int position) {
			if ("1".equals(items.get(position).getType())) {
				items.get(position).setType("0");
			}else if ("0".equals(items.get(position).getType()) ){
				items.get(position).setType("1");
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// View holder pattern: the label and icon are looked up once per inflated row and then
			// reused when the ListView recycles that row.
			ItemHolder itemHolder;
			if (convertView == null) {
				itemHolder = new ItemHolder();
				convertView = LayoutInflater.from(FilterFacilityDemandActivity.this)
						.inflate(R.layout.filter_demand_item, null);
				itemHolder.label = (TextView) convertView.findViewById(R.id.tv_title);
				itemHolder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_right);
				convertView.setTag(itemHolder);
			} else {
				itemHolder = (ItemHolder) convertView.getTag();
			}
			
			HourBrandDemadItem item = items.get(position);
			itemHolder.label.setText(item.getName());
			// On the first draw of this item, it starts unchecked and becomes checked if its id
			// matches any stored echo param. Later draws use the saved type, so the user's toggles
			// survive scrolling.
			if (item.getType() == null) {
				//第一次查看后
				item.setType("0");
				itemHolder.checkIcon.setVisibility(ImageView.GONE);
				if (echoParams != null && echoParams.size() > 0) {
					for (SiftEchoParam echoParam : echoParams) {
						if (item.getId().equals(echoParam.getId())) {
							Logger.log("hotelapp", "aaaaaId---> "+ echoParam.getId());
							itemHolder.checkIcon.setVisibility(ImageView.VISIBLE);
							item.setType("1");
						}
						
					}
				}else {
					Logger.log("hotelapp", "cccccId---> null");
					itemHolder.checkIcon.setVisibility(ImageView.GONE);
				}
			}else if ("1".equals(item.getType())){
				itemHolder.checkIcon.setVisibility(ImageView.VISIBLE);
			}else if ("0".equals(item.getType())){
				itemHolder.checkIcon.setVisibility(ImageView.GONE);
			}
			return convertView;
		}
	}
	
	class ItemHolder {
		TextView label;
		ImageView checkIcon;
	}
}
