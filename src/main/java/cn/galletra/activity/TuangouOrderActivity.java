/*
 * Shows the user's group-buy orders of one type in a pull-to-refresh list and lets the user hide
 * an order after a confirmation dialog, open it in the fill-order confirmation screen, or open the
 * dialer. Both the list request and the hide request go through the TuangManager and send the user
 * id and token from the application. The listener, callback and runnable helpers are each built
 * with this activity. The package-visible methods (loadOrders, showContent, showHideDialog,
 * hideOrder, callPhone, openFillOrder) and the unqualified fields are reachable from those helpers
 * in the same package.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.DialogHelper;
import cn.galletra.util.Logger;
import cn.solrira.bean.TuangOrder;

import java.util.ArrayList;
import java.util.HashMap;

public class TuangouOrderActivity extends SuperActivity {

	XListView listView;

	cn.galletra.activity.widget.adapter.TuangOrderAdapter adapter;

	private TextView phoneView;

	int pageNumber = 1;

	ArrayList<TuangOrder> orders;

	private cn.galletra.manager.TuanOrderSubmitManager cacheManager;

	private cn.galletra.manager.TuangManager orderManager;

	cn.galletra.manager.GuidePrefs accountManager;
	
	int total;
	/**
	 * Taken from the "type" extra; it is sent as "type" in every list request and given to the
	 * adapter.
	 */
	private String orderType;

	/**
	 * Built at field initialisation with a reference to this activity, so it exists before any
	 * init method runs.
	 */
	Handler handler = new OrderMessageHandler(this);

	LoadingStateView loadingView;

	// Static entry point to the private fill-order launcher.
	static void openFillOrder(TuangouOrderActivity activity, TuangOrder order) {
		activity.startFillOrder(order);
	}

	@Override
	public void initLayout() {
		this.setContentView(R.layout.allsingle_list);
	}

	@Override
	public void initData() {
		// Must be assigned before the managers are read and before buildListParams or
		// buildHideParams read the user name and token from it.
		application = (GalletraApplication) getApplication();
		orderManager = application.getFavoriteCache();
		orders = new ArrayList<TuangOrder>();
		cacheManager = application.getOrderSubmitManager();
		// The launching intent must carry extras; getExtras returns null when it has none, and the
		// next line would then throw.
		Bundle bundle = getIntent().getExtras();
		String type = bundle.getString("type");
		orderType = type;
		accountManager = application.getOrderManager();

	}

	@Override
	public void initViews() {
		listView = (XListView) this.findViewById(R.id.allsingle_lv);
		loadingView = (LoadingStateView) this.findViewById(R.id.loading_view);

		this.findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) (this.findViewById(R.id.tv_header_text))).setText("团购订单");
		phoneView = (TextView) this.findViewById(R.id.tv_header_phone);
		phoneView.setVisibility(View.VISIBLE);
		phoneView.setOnClickListener(new OrderRetryClickListener(this));
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in and places no call, so no call
	 * permission is needed.
	 */
	final void callPhone() {
		Intent call = new Intent().setAction(Intent.ACTION_DIAL).setData(Uri.parse("tel:4000000000"));
		startActivity(call);
	}

	@Override
	public void initListeners() {

		// The adapter has to exist before initListeners2, which registers the order action
		// listener on it; it also relies on listView from initViews.
		adapter = new cn.galletra.activity.widget.adapter.TuangOrderAdapter(this, orderType);
		initListeners2();
		// When online, the spinner shows, the first request starts and the adapter is attached.
		// When offline, the list stays visible and message 6 is posted to the handler.
		if (checkNetwork(this, false)) {
			showLoading();
			loadOrders();
			listView.setAdapter(adapter);
		} else {
			showContent();
			handler.sendEmptyMessage(6);
		}

	}

	private void initListeners2() {
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new OrderListRefreshListener(this));
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		adapter.setOnOrderActionListener(new OrderItemActionListener(this));
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		}
	}

	/**
	 * Does nothing when checkNetwork returns false; otherwise it passes the order's id, product id
	 * as "shopid", hotel id, quantity and mobile to the confirmation screen.
	 */
	private void startFillOrder(TuangOrder order) {

		if (checkNetwork(this, false)) {
			Intent intent = new Intent(TuangouOrderActivity.this, TuanFillOrdersConfirmActivity.class);
			intent.putExtra("id", order.getId());
			intent.putExtra("shopid", order.getProduct_id());
			intent.putExtra("hotelid", order.getHotelid());
			intent.putExtra("quantity", order.getQuantity());
			intent.putExtra("mobile", order.getMobile());
			startActivityWithAnim(intent, true);
		}

	}

	/**
	 * INVISIBLE keeps the list's layout space while hidden. The loading animation is posted to the
	 * view's queue, so it starts after the current UI pass.
	 */
	private void showLoading() {
		listView.setVisibility(View.INVISIBLE);
		loadingView.post(new OrderLoadingRunnable(this));
	}

	final void showContent() {
		loadingView.hideLoading();
		listView.setVisibility(View.VISIBLE);
	}

	final void showHideDialog(String orderId, String ocode) {
		Logger.log("hotelapp", "~~~~~~~~~~~~~~~~~~~");
		// The dialog is tagged "tghide", and its confirm callback holds the order id and ocode so
		// it can hide that exact order.
		DialogHelper.showCheckDialog(this, "是否隐藏该团购订单?", "取消", "确认", new OrderHideConfirmCallback(this, orderId, ocode),
				"tghide");
	}

	final void hideOrder(String orderId, String ocode) {
		// The spinner is shown before the request so the list is covered until the hide callback
		// runs.
		showLoading();
		orderManager.fetchTuangOrderMessage(buildHideParams(orderId, ocode), new OrderHideCallback(this));
	}

	final void loadOrders() {
		orderManager.fetchTuangOrderResult(buildListParams(), new OrderListCallback(this));
	}

	/**
	 * A new map is built on each call. It has no page field, so every request built here carries
	 * the same user, key and type.
	 */
	private HashMap<String, String> buildListParams() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userid", application.getUserName());
		map.put("key", application.getUserToken());
		map.put("type", orderType);
		return map;
	}

	private HashMap<String, String> buildHideParams(String orderId, String ocode) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userid", application.getUserName());
		map.put("key", application.getUserToken());
		map.put("id", orderId);
		map.put("ocode", ocode);
		return map;
	}
}
