/*
 * Lists a signed-in user's orders, reviews to write, posted reviews or cash-account orders in one
 * pull-to-refresh XListView, chosen by the status extra. initData reads the status, initViews maps
 * it to listType and the title, and initListeners requests the first page through
 * CommentDataManager and then installs the matching adapter. Every request hands a callback object
 * that receives this activity. Request parameters for list loads and order cancelling go through
 * the shared params map, which fillParams or buildOrderIdParams clears and refills before each
 * use.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.ReturnCaseTypePopup;
import cn.galletra.activity.widget.adapter.CashOrderAdapter;
import cn.galletra.activity.widget.adapter.CommentAdapter;
import cn.galletra.activity.widget.adapter.CommentListAdapter;
import cn.galletra.activity.widget.adapter.OrderListAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.CommentDataManager;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.GuidePrefs;
import cn.solrira.bean.AllSinglelist;
import cn.solrira.bean.MyCommentInfoitem;
import cn.solrira.bean.MyCommentItem;
import cn.solrira.bean.SingleComment;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 根据订单状态获取所有的跟订单相关的消息
 */
public class AllSingleActivity extends SuperActivity {
	LoadingStateView stateView;
	/**
	 * Sent as the status parameter; for the cash list it is replaced by zhiti before the first
	 * load.
	 */
	private String status;
	private HashMap<String, String> params;
	int totalPages;
	private ReturnCaseTypePopup returnCasePopup;
	/**
	 * 列表样式类型 1.订单 2.点评
	 */
	int listType;
	CommentAdapter commentAdapter;
	CommentListAdapter commentListAdapter;

	private TextView phoneText;
	XListView listView;
	GuidePrefs guidePrefs;
	private CommentDataManager commentDataManager;
	MyCommentInfoitem commentItem;

	MyCommentItem selectedComment;
	MyCommentInfoitem commentInfo;
	/**
	 * 订单列表adapter
	 */
	OrderListAdapter orderListAdapter;
	/**
	 * 现金订单
	 */
	CashOrderAdapter cashOrderAdapter;
	/**
	 * True only for the out status; OrderListAdapter receives it.
	 */
	boolean outOnly = false;

	@Override
	public void initLayout() {
		this.setContentView(R.layout.allsingle_list);
	}

	@Override
	public void initData() {
		this.application = (GalletraApplication) getApplication();
		this.guidePrefs = application.getOrderManager();
		this.commentDataManager = this.application.getPageManager();
		// Extras must be present and status non-null, because initViews calls equals on it.
		this.status = this.getIntent().getExtras().getString("status");// 获取传递过来的订单状态
		// Overwrites the default login value; getString gives null when the extra is absent.
		this.flag = this.getIntent().getExtras().getString("flag");// 登录flag
	}

	@Override
	public void initViews() {
		this.phoneText = (TextView) this.findViewById(R.id.tv_header_phone);
		this.phoneText.setVisibility(View.VISIBLE);
		this.phoneText.setOnClickListener(new AllSingleClickListener(this));

		this.returnCasePopup = new ReturnCaseTypePopup(this, this.getResources().getStringArray(
				R.array.oreder_text));
		this.listView = (XListView) this.findViewById(R.id.allsingle_lv);// 获取listview
		this.stateView = (LoadingStateView) this.findViewById(R.id.loading_view);
		this.findViewById(R.id.img_header_back).setOnClickListener(this);// 返回键
		TextView titleText = (TextView) findViewById(R.id.tv_header_text);
		if (this.status.equals("all")) {// 根据传递过来的值改标题
			this.listType = 1;
			titleText.setText("全部订单");
		} else if (this.status.equals("out")) {
			this.outOnly = true;
			this.listType = 1;
			titleText.setText("待出行");
		} else if (this.status.equals("enable_comment")) {
			this.listType = 2;
			titleText.setText("待点评");
		} else if (this.status.equals("mycomment")) {
			this.listType = 3;
			titleText.setText("我的点评");
		} else if (this.status.equals("cash")) {
			titleText.setText("现金账户");
			this.listType = 4;
		}
	}

	/**
	 * 拨打客服电话
	 */
	final void callHotline() {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
		startActivity(intent);
	}

	@Override
	public void initListeners() {
		// 根据网络状态加载不同的数据,如果有网络,加载数据,如果没有网络,显示提示
		this.stateView.setReloadListener(new RetryClickListener(this));
		// Without a network no request is made: loading is dismissed and message 5 goes to the
		// handler.
		if (AppUtils.isNetworkAvailable(this)) {
			this.showLoadingState();
			if (listType == 1) {
				this.loadList(false);
			} else if (listType == 2) {
				this.loadComments(false);
			} else if (this.listType == 3) {
				this.loadMyComments(false);
			} else {
				// listType 4 and 0 both land here: the list is fetched as an order list with
				// status zhiti, and for 4 CashOrderAdapter shows it.
				status = "zhiti";
				this.loadList(false);
			}
			// setupAdapter also turns on pull refresh and load-more and wires item clicks.
			this.setupAdapter();
		} else {
			dismissLoading();
			handler.sendEmptyMessage(5);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked: 2 reloads reviews to write and 3 reloads posted reviews,
		// each clearing its list first so the reload does not append to old rows; page is not
		// reset here.
		if (resultCode == 2) {
			this.singleComments.clear();
			this.commentAdapter.notifyDataSetChanged();
			this.loadComments(false);
		} else if (resultCode == 3) {
			this.myComments.clear();
			if (this.commentListAdapter != null) {
				this.commentListAdapter.notifyDataSetChanged();
			}
			this.loadMyComments(false);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:// 返回事件
			finishWithAnim(true);
			break;
		}
	}

	/**
	 * 显示加载过程视图
	 */
	final void showLoadingState() {
		// INVISIBLE hides the list but keeps its layout space; post queues RefreshRunnable to run
		// after the current UI-thread work.
		listView.setVisibility(View.INVISIBLE);
		stateView.post(new RefreshRunnable(this));

	}

	ArrayList<AllSinglelist> orders = new ArrayList<AllSinglelist>();

	/**
	 * 加载订单列表信息
	 * 
	 * @param isLoadMore
	 */
	void loadList(boolean isLoadMore) {
		// fillParams rebuilds the shared params with the current page, so page decides which page
		// is fetched; isLoadMore only goes to the callback.
		this.fillParams(status);
		this.commentDataManager.getAllSingleInfo(this.params,
				new OrderListCallback2(this, isLoadMore));
	}

	/**
	 * 发送订单取消请求
	 * 
	 * @param
	 */
	void cancelOrder(int orderId) {
		// The loading view is shown before the cancel request goes out.
		this.showLoadingState();
		// buildOrderIdParams clears the shared params, so the list parameters of the last load are
		// replaced; the next load rebuilds them.
		this.commentDataManager.getStringResult(this.buildOrderIdParams(orderId),
				new CancelCallback(this));
	}

	/**
	 * 加载点评列表信息
	 * 
	 * @param isLoadMore
	 */
	void loadComments(boolean isLoadMore) {
		this.fillParams(status);
		this.commentDataManager.getSingleComment(this.params,
				new CommentListCallback(this, isLoadMore));
	}

	ArrayList<SingleComment> singleComments = new ArrayList<SingleComment>();
	ArrayList<MyCommentItem> myComments = new ArrayList<MyCommentItem>();
	private String flag = "login";

	/**
	 * 加载已点评列表信息
	 * 
	 * @param isLoadMore
	 */
	void loadMyComments(boolean isLoadMore) {
		this.fillParams(status);
		this.commentDataManager.getMyCommentResult(this.params,
				new MyCommentCallback2(this, isLoadMore));
	}

	private void setupAdapter() {
		this.setupListView();
		if (this.listType == 1) {
			orderListAdapter = new OrderListAdapter(this, orders, outOnly);
			listView.setAdapter(orderListAdapter);
			orderListAdapter.notifyDataSetChanged();
			orderListAdapter.setListener(new OrderItemListener(this));
		} else if (this.listType == 2) {
			commentAdapter = new CommentAdapter(this, singleComments);
			listView.setAdapter(commentAdapter);
		} else if (this.listType == 3) {
			commentListAdapter = new CommentListAdapter(this, myComments);
			listView.setAdapter(commentListAdapter);
			commentListAdapter.setListener(new CommentItemClickListener(this));
		} else if (this.listType == 4) {
			cashOrderAdapter = new CashOrderAdapter(this, orders);
			listView.setAdapter(cashOrderAdapter);
		}
	}

	/**
	 * Sent as the page parameter by fillParams; starts at 1.
	 */
	int page = 1;
	/**
	 * initListeners sends message 5 here when no network is available.
	 */
	Handler handler = new AllSingleHandler(this);

	/**
	 * 隐藏订单
	 */
	void confirmHide(int orderid) {

		// Passes tag hide, where confirmCancel passes close; the order id goes to the callback.
		DialogHelper
				.showCheckDialog(this, "是否隐藏该酒店订单?", "取消", "确认", new AllSingleDialogCallback(this, orderid), "hide");
	}

	final void confirmCancel(String ocode, final String orderid) {
		DialogHelper.showCheckDialog(this, "是否取消该酒店订单?", "取消", "确认",
				new ConfirmDialogListener(this, ocode, orderid), "close");
	}

	private void setupListView() {

		this.listView.setPullRefreshEnable(true);
		// Pull-down refresh and pull-up load-more are both on; AllSingleLoadListener receives
		// those gestures.
		this.listView.setPullLoadEnable(true);
		this.listView.setXListViewListener(new AllSingleLoadListener(this));
		this.listView.setOnItemClickListener(new AllSingleItemClickListener(this));
	}

	final void loadOrderInfo() {
		// buildOrderParams reads selectedComment, so it must be set before this call and before
		// loadOrderInfoAt.
		this.commentDataManager.getMyComments(this.buildOrderParams(), new MyCommentCallback(this));
	}

	void loadOrderInfoAt(final int pos) {
		this.commentDataManager.getMyComments(this.buildOrderParams(), new CommentInfoCallback(this,
				pos));
	}

	final void submitCancel(String ocode, String orderId) {
		this.commentDataManager.getCommentStatus(this.buildCancelParams(ocode, orderId),
				new AllSingleErrorCallback(this));
	}

	/**
	 * 构建取消订单参数
	 * 
	 * @param ocode
	 * @param orderid
	 * @return
	 */
	private HashMap<String, String> buildCancelParams(String ocode, String orderid) {
		// A fresh map per call, so the shared params are left untouched.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ocode", ocode);
		params.put("orderid", orderid + "");
		return params;
	}

	/**
	 * 组装查询点评状态参数
	 * 
	 * @return
	 */
	private HashMap<String, String> buildOrderParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.clear();
		params.put("orderid", this.selectedComment.getOrderid() + "");
		params.put("userid", this.application.getUserName());
		params.put("key", this.application.getUserToken());
		return params;
	}

	/**
	 * 获取请求参数
	 * 
	 * @param status
	 *            订单状态
	 */
	private void fillParams(String status) {
		if (this.params == null) {
			this.params = new HashMap<String, String>();
		}
		// Clearing first drops keys such as orderid left by buildOrderIdParams. For status all on
		// page 2 the map holds userid, key, status all and page 2.
		this.params.clear();
		this.params.put("userid", this.application.getUserName());
		this.params.put("key", this.application.getUserToken());
		this.params.put("status", status);
		this.params.put("page", this.page + "");
	}

	/**
	 * 填充OrderId参数
	 * 
	 * @param orderId
	 * @return
	 */
	private HashMap<String, String> buildOrderIdParams(int orderId) {
		if (this.params == null) {
			this.params = new HashMap<String, String>();
		}
		this.params.clear();
		this.params.put("userid", this.application.getUserName());
		this.params.put("key", this.application.getUserToken());
		this.params.put("orderid", orderId + "");
		return this.params;
	}

	/**
	 * 显示内容
	 */
	final void dismissLoading() {
		// Reverses showLoadingState: the state view is dismissed and the list shown again.
		this.stateView.dismiss();
		listView.setVisibility(View.VISIBLE);
	}

}
