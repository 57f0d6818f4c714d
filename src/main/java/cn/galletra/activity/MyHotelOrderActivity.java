/*
 * Lists the user's hotel orders from OrderManager in one ListView, choosing the source by
 * orderType: local orders when logged out, and running or stopped orders when logged in. Login
 * state decides whether the running/stopped tabs or a login link are shown. The login screen is
 * opened with request code 30, and its result reloads the running list. Stopped orders are fetched
 * on demand under a dialog, further orders are paged in through the footer state, and cancelling
 * goes through the order cancel manager.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.galletra.activity.widget.adapter.UserOrderAdapter;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.OrderManager;
import cn.solrira.bean.UserOrder;

import java.util.ArrayList;

/**
 * 我的酒店订单页
 */
public class MyHotelOrderActivity extends SuperActivity implements
		View.OnClickListener {

	// 导航栏状态栏
	private View navigationBar;
	private View backButton;
	private TextView loginStatus;
	private TextView titleText;

	View locationTipsView;
	// 空View
	private View emptyView;
	// tab布局
	private View tabLayout;
	private TextView runningTab;
	private TextView stopTab;

	// 主view
	private ListView orderList;
	// 最新订单
	private ArrayList<UserOrder> orders;
	// 我的订单Adapter
	UserOrderAdapter orderAdapter;
	private GalletraApplication app;
	// manager
	OrderManager orderManager;

	// 当前显示的订单类型
	int orderType = 1;

	/**
	 * Starts false; when set, onStart reloads the list for the current orderType.
	 */
	protected boolean needRefresh = false;

	// list的footerView
	private View footerView;
	// 底部加载的ProgressBar
	private ProgressBar footerProgressBar;
	// 底部加载的TextView
	private TextView footerLoadingText;

	private OrderLoadState loadState = OrderLoadState.LV_NORMAL;

	Handler handler = new OrderHandler(this);

	// 供本包中的回调类调用私有方法
	static void setLoadState(MyHotelOrderActivity activity, OrderLoadState state) {
		activity.setLoadState(state);
	}

	@Override
	protected void initData() {
		app = (GalletraApplication) getApplication();
		orderManager = app.getOrderManager();
		if (app.isLogin()) {
			// A logged-in user starts on running orders, otherwise on locally stored ones.
			orderType = 2;
		} else {
			orderType = 1;
		}
		// The adapter starts empty and receives its list in refreshOrderList.
		orderAdapter = new UserOrderAdapter(this,
				new ArrayList<UserOrder>());
	}

	@Override
	protected void initViews() {
		// 导航栏
		navigationBar = findViewById(R.id.navigation);
		backButton = findViewById(R.id.navigation_bar_back_btn);
		loginStatus = (TextView) findViewById(R.id.login_status);
		titleText = (TextView) findViewById(R.id.navigation_title);

		locationTipsView = findViewById(R.id.location_order_tips);

		// 空View
		emptyView = findViewById(R.id.list_null);
		// tab布局
		tabLayout = findViewById(R.id.tab);
		runningTab = (TextView) findViewById(R.id.tab_running);
		stopTab = (TextView) findViewById(R.id.tab_stop);
		orderList = (ListView) findViewById(R.id.order_list);

		footerView = LayoutInflater.from(this).inflate(
				R.layout.list_view_footitem, null);
		footerProgressBar = (ProgressBar) footerView
				.findViewById(R.id.list_view_progressbar);
		footerLoadingText = (TextView) footerView.findViewById(R.id.tv_loading);

		// The footer is added before refreshViews sets the adapter, because older ListView
		// versions throw if addFooterView is called after setAdapter.
		orderList.addFooterView(footerView);
		orderList.setFooterDividersEnabled(true);
		footerView.setVisibility(View.GONE);

		refreshViews();
	}

	@Override
	protected void setListeners() {
		runningTab.setOnClickListener(this);
		stopTab.setOnClickListener(this);
		backButton.setOnClickListener(this);
		loginStatus.setOnClickListener(this);
		orderList.setOnItemClickListener(new OrderItemClickListener(this));

		orderManager.setOrderChangeListener(new OrderChangeListener(this));

		orderList.setOnScrollListener(new OrderScrollListener(this));
	}

	/**
	 * 更新View的登陆状态,未登录的时候不显示Tab
	 * */
	public void updateLoginView() {
		if (app.isLogin()) {
			tabLayout.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.GONE);
			loginStatus.setVisibility(View.GONE);
			// Each logged-in refresh resets the tab highlight to running orders.
			setTabSelected(1);
			locationTipsView.setVisibility(View.GONE);
		} else {
			tabLayout.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			loginStatus.setVisibility(View.VISIBLE);
			locationTipsView.setVisibility(View.VISIBLE);
			// When logged out, message 1 is posted to the handler 5000 ms later.
			handler.sendEmptyMessageDelayed(1, 5000);
		}
	}

	final void setTabSelected(int index) {
		// Index 1 selects the running tab, and any other value selects the stopped tab.
		if (index == 1) {
			runningTab.setSelected(true);
			stopTab.setSelected(false);
		} else {
			stopTab.setSelected(true);
			runningTab.setSelected(false);
		}
	}

	private void refreshViews() {
		loginStatus.setText("登录");
		updateLoginView();
		orderList.setAdapter(orderAdapter);
		refreshOrderList();
	}

	// 查询离店账户下的订单
	private void loadStoppedOrders() {
		AlertDialog dialog = DialogUtils.createDialog(this,
				"加载", "正在加载中，请稍等...", new StoppedOrdersDialogListener(this));
		dialog.show();
		orderManager.requestStoppedOrders(new StoppedOrdersCallback(this, dialog));
	}

	/**
	 * 刷新订单列表
	 */
	final void refreshOrderList() {
		switch (orderType) {
		case 1:
			// Each case replaces the orders reference as well as the adapter's list, because
			// cancelOrder indexes into orders by list position.
			orders = orderManager.getLocalOrders();
			orderAdapter.setOrders(orders);
			orderAdapter.notifyDataSetInvalidated();
			updateEmptyView();
			break;
		case 2:
			orders = orderManager.getRunningOrders();
			orderAdapter.setOrders(orders);
			orderAdapter.notifyDataSetInvalidated();
			updateEmptyView();
			break;
		case 3:
			orders = orderManager.getStoppedOrders();
			orderAdapter.setOrders(orders);
			orderAdapter.notifyDataSetInvalidated();
			updateEmptyView();
			break;
		default:
			break;
		}
	}

	// 更新空view
	private void updateEmptyView() {
		// A null list from the manager is treated the same as an empty one.
		if (orders == null || orders.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			orderList.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			orderList.setVisibility(View.VISIBLE);
		}
	}

	private void openLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("my_hotel_order", true);
		startActivityForResult(intent, 30);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_status:
			openLogin();
			break;
		case R.id.navigation_bar_back_btn:
			goBack(true);
			break;
		case R.id.tab_running:
			if (!runningTab.isSelected()) {
				setTabSelected(1);
				orderType = 2;
				refreshOrderList();
			}
			break;
		case R.id.tab_stop:
			if (!stopTab.isSelected()) {
				setTabSelected(2);
				// The tab highlight changes at once, but orderType moves to 3 only when stopped
				// orders are already held; otherwise the request starts and orderType keeps its
				// previous value here.
				if (orderManager.hasStoppedOrders()) {
					orderType = 3;
					refreshOrderList();
				} else {
					loadStoppedOrders();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 加载更多订单
	 * */
	protected void loadMoreOrders() {
		// The first check skips asking the manager once paging has ended. The second runs after
		// hasMoreOrders may have switched to NO_MORE, so the footer shows the end text and no
		// request is sent.
		if (loadState == OrderLoadState.NO_MORE) {
			return;
		}
		if (!orderManager.hasMoreOrders()) {
			setLoadState(OrderLoadState.NO_MORE);
		}
		if (loadState == OrderLoadState.LV_LOADING || loadState == OrderLoadState.NO_MORE) {
			return;
		}
		// Marking LV_LOADING before the request keeps further scroll events from starting a second
		// load.
		setLoadState(OrderLoadState.LV_LOADING);
		orderManager.loadMoreOrders(new MoreOrdersCallback(this));
	}

	/**
	 * 取消订单
	 */
	protected void cancelOrder(int positon) {
		AlertDialog dialog = DialogUtils.createDialog(this,
				"加载", "正在加载中，请稍等...", new CancelOrderDialogListener(this));
		dialog.show();
		// positon indexes the list shown now, so it must come from the orderType that is still
		// displayed.
		UserOrder order = orders.get(positon);
		// The order is registered with the manager before the cancel request is sent.
		orderManager.setCancelingOrder(order);
		app.getOrderCancelManager().cancelOrder(order.getOrderid(),
				new CancelOrderCallback(this, order, dialog));
	}

	protected void saveLogin(String userId, String uname) {
		orderManager.saveAccount(userId, uname);
	}

	// 设置加载状态
	private void setLoadState(OrderLoadState state) {
		this.loadState = state;
		if (state == OrderLoadState.LV_NORMAL) {// 加载状态
			footerView.setVisibility(View.GONE);
		} else if (state == OrderLoadState.LV_LOADING) {// 正在加载
			footerView.setVisibility(View.VISIBLE);
			footerProgressBar.setVisibility(View.VISIBLE);
			footerLoadingText.setText("正在为您加载...");
		} else if (state == OrderLoadState.NO_MORE) {// 没有更多
			footerView.setVisibility(View.VISIBLE);
			footerProgressBar.setVisibility(View.GONE);
			footerLoadingText.setText("没有更多订单了");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int result, Intent intent) {
		switch (requestCode) {
		case 30:
			// Only request code 30 is handled, and a null intent leaves the view unchanged.
			// Otherwise the view switches to running orders whether or not get_success is true,
			// and a toast reports a false result.
			if (intent != null) {
				boolean isSuccess = intent.getBooleanExtra("get_success", false);
				// 标注登陆状态
				updateLoginView();

				// 显示登陆的账户订单
				orderType = 2;
				refreshOrderList();
				if (!isSuccess) {
					Toast.makeText(this, R.string.search_failure_toast,
							Toast.LENGTH_SHORT).show();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_hotel_order_layout);
		super.onCreate(savedInstanceState);
	}

	/**
	 * destroy
	 */
	@Override
	protected void onDestroy() {
		// The manager is released before the superclass teardown.
		orderManager.release();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (needRefresh) {
			refreshOrderList();
		}
	}
}
