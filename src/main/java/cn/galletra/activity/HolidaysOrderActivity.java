/*
 * Shows the signed-in user's holiday orders in an XListView with pull-to-refresh and load-more
 * turned on. Each request sends the user name, token and current page number to HolidaysManager,
 * which answers through HolidaysOrderCallback. The list is hidden while loading and shown again by
 * showListView. The header phone button gets a listener, and dialPhone opens the dialer.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.HolidaysAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.HolidaysManager;
import cn.solrira.bean.Holidays;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HolidaysOrderActivity extends SuperActivity {
	XListView listView;
	LoadingStateView loadingView;
	Handler handler = new HolidaysOrderHandler(this);
	/**
	 * Page number sent with each request, starting at 1.
	 */
	int pageNum = 1;
	int totalPage;
	private TextView phoneButton;

	HolidaysAdapter orderAdapter;
	private HolidaysManager orderManager;
	ArrayList<Holidays> holidayList;

	@Override
	public void initLayout() {

		setContentView(R.layout.allsingle_list);
	}

	@Override
	public void initData() {
		application = (GalletraApplication) this.getApplication();
		// getShareHelper returns the HolidaysManager used to load the orders.
		orderManager = application.getShareHelper();
		holidayList = new ArrayList<Holidays>();

	}

	@Override
	public void initViews() {
		listView = (XListView) findViewById(R.id.allsingle_lv);
		loadingView = (LoadingStateView) findViewById(R.id.loading_view);
		findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_header_text)).setText("度假订单");

		phoneButton = (TextView) findViewById(R.id.tv_header_phone);
		phoneButton.setVisibility(View.VISIBLE);

		phoneButton.setOnClickListener(new HolidaysOrderRetryClickListener(this));

	}

	final void dialPhone() {
		// ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
		// needed.
		Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ "4000000000"));
		startActivity(intent1);
	}

	@Override
	public void initListeners() {

		orderAdapter = new HolidaysAdapter(this);
		setupListView();
		// The adapter is attached only on the online path; offline the list is shown empty with
		// the no-network error.
		if (AppUtils.isNetworkAvailable(this)) {
			showLoading();
			loadOrders();
			listView.setAdapter(orderAdapter);
		} else {
			showListView();
			loadingView.showError(R.string.netnull2);
		}
	}

	private void setupListView() {
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new HolidaysOrderLoadListener(this));
		listView.setOnItemClickListener(new HolidaysOrderItemClickListener(this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		}
	}

	private void showLoading() {
		// INVISIBLE keeps the list's layout space while the loading view is up.
		listView.setVisibility(View.INVISIBLE);
		loadingView.post(new HolidaysOrderLoadRunnable(this));
	}

	final void showListView() {
		loadingView.hideLoading();
		listView.setVisibility(View.VISIBLE);
	}

	final void loadOrders() {
		orderManager.loadHolidays(buildParams(), new HolidaysOrderCallback(this));
	}

	private HashMap<String, String> buildParams() {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", application.getUserName());
		params.put("key", application.getUserToken());
		// Sent as a string, e.g. pageNum 2 becomes "2".
		params.put("page", pageNum + "");
		return params;
	}
}
