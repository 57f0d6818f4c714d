/*
 * Shows a paged list of recommended hotels for the city given in the intent's "cityId" extra.
 * loadHotels asks the good-hotel list manager for the current page under the "goodhotel_index"
 * key, or sends message 4 to the handler when offline. Refresh and item clicks are handled by
 * separate listener classes bound to this activity. A returned result code 1 switches the city and
 * restarts paging from the first page.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.GoodHotelAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.manager.GoodHotelListManager;
import cn.solrira.bean.GoodHotelItem;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

public class GoodHotelActivity extends SuperActivity {

	private ImageView backImage;
	
	XListView listView;
	GoodHotelListManager goodHotelManager;
	GoodHotelAdapter adapter;
	ArrayList<GoodHotelItem> items;
	LoadingStateView loadingView;
	private String cityId;
	private LinearLayout headerView;
	private TextView headerText;

	/**
	 * The page to request, starting at 1; it is reset to 1 when the city changes.
	 */
	int page = 1;
	/**
	 * While this is true, loadHotels leaves the list visible instead of switching to the full
	 * loading view.
	 */
	boolean loading = false;
	
	Handler handler = new GoodHotelHandler(GoodHotelActivity.this);
	
	
	@Override
	public void initData() {
		goodHotelManager = application.getGoodHotelListManager();
		cityId = getIntent().getStringExtra("cityId");
		items = new ArrayList<GoodHotelItem>(); 
	}
	
	@Override
	public void initLayout() {
		this.setContentView(R.layout.good_hotel_layout);
	}

	@Override
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.img_header_back);
		TextView titleText = (TextView) findViewById(R.id.tv_header_text);
		titleText.setText("好酒店");
		listView = (XListView) findViewById(R.id.lv_good_hotel);
		headerView = (LinearLayout) LayoutInflater.from(GoodHotelActivity.this).inflate(R.layout.listview_strategy_header, null);
		headerView.findViewById(R.id.iv_icon).setSelected(true);
		headerText = (TextView) headerView.findViewById(R.id.tv_strategy_hint);
		headerText.setText("选择目的地更多好酒店");
		listView.addHeaderView(headerView);
		adapter = new GoodHotelAdapter(GoodHotelActivity.this);
		listView.setAdapter(adapter);
		loadingView = (LoadingStateView) findViewById(R.id.load_view);
		loadHotels();
	}

	@Override
	public void initListeners() {
		backImage.setOnClickListener(this);
		listView.setXListViewListener(new GoodHotelRefreshListener(GoodHotelActivity.this));
		listView.setOnItemClickListener(new GoodHotelItemClickListener(GoodHotelActivity.this));
	}
	
	private void showLoading() {
		listView.setVisibility(LinearLayout.INVISIBLE);
		// The loading runnable is posted to the loading view rather than run directly, so it runs
		// later on the UI thread.
		loadingView.post(new GoodHotelLoadingRunnable(GoodHotelActivity.this));
	}
	
	final void loadHotels() {
		if (AppUtils.isNetworkAvailable(GoodHotelActivity.this)) {
			if (!loading) {
				showLoading();
			}
			goodHotelManager.loadGoodHotelList(cityId, "goodhotel_index", page, 
					new GoodHotelCallback(GoodHotelActivity.this));
		}else {
			handler.sendEmptyMessage(4);
		}
	}

	@Override
	public void onClickEvent(View v) {
		
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// Result code 1 must carry the "cityId" and "cityName" extras; data is read without a null
		// check.
		case 1:
			cityId = data.getStringExtra("cityId");
			String cityName = data.getStringExtra("cityName");
			// The header now names the chosen city, wrapped in quotation marks.
			headerText.setText("“"+ cityName +"”好酒店");
			// Resetting page and clearing items before reloading means the new city starts from
			// page 1 with an empty list.
			page = 1;
			items.clear();
			loadHotels();
			break;

		default:
			break;
		}
	}
}
