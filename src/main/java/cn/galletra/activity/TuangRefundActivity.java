/*
 * Shows a refund request screen for one group-buy order. initData reads the order id and order
 * code from the intent extras and creates the coupon and selection lists. initListeners starts the
 * loading view and, once the network check passes, asks the tuang manager for the order's refund
 * info; addCouponViews then adds one selectable row per coupon. On the submit button, submitRefund
 * checks that at least one coupon and a reason are chosen, joins the selected coupon ids with
 * commas and sends them with the reason, guarded by the submitting flag.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.RefundRadioGuop;
import cn.galletra.activity.widget.TuangrefundISelect;
import cn.solrira.bean.TuangouRefunItem;
import cn.galletra.manager.TuangManager;

import java.util.ArrayList;
import java.util.HashMap;

public class TuangRefundActivity extends SuperActivity {
	private TuangManager manager;
	LoadingPartView loadingView;
	private LinearLayout couponContainer;
	private RefundRadioGuop reasonGroup;
	ArrayList<TuangouRefunItem> couponItems;
	private String orderId;
	private String orderCode;
	ArrayList<String> selectedCouponIds;
	String refundReason;
	/**
	 * Set to true just before the submit request is sent; submitRefund sends nothing while it is
	 * true.
	 */
	private boolean submitting;
	@Override
	public void initLayout() {
		setContentView(R.layout.tuangrefunditem);

	}

	@Override
	public void initData() {
		manager = application.getTuangManager();
		// The intent must carry extras; "id" and "ocode" become orderId and orderCode, which both
		// request maps send.
		orderId = getIntent().getExtras().getString("id");
		orderCode = getIntent().getExtras().getString("ocode");
		couponItems = new ArrayList<TuangouRefunItem>();
		selectedCouponIds = new ArrayList<String>();
	}

	@Override
	public void initViews() {
		findViewById(R.id.img_header_back).setOnClickListener(this); 
		findViewById(R.id.but).setOnClickListener(this);
		TextView headerText = (TextView) findViewById(R.id.tv_header_text);
		loadingView = (LoadingPartView) findViewById(R.id.horu_room_down_loading_view);
		headerText.setText("申请退款");
		couponContainer = (LinearLayout) findViewById(R.id.refunlayout);
		reasonGroup = (RefundRadioGuop) findViewById(R.id.radioguop); 
		initReasonListener();
	}
   
	@Override
	public void initListeners() {

	
		// Loading is shown first; the refund info request goes out only when checkNetwork, called
		// with true, passes.
		loadingView.startLoading();
		if (checkNetwork(this, true)) {
			requestRefundInfo();
		}
	}

	/* * ================================================== * 事件响应处理 * ================================================== 
	 */

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {

		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		case R.id.but:
			submitRefund();
			break;
		default:
			break;
		}

	}

	/*** ================================================== * 私有方法 * ================================================== */

	private void submitRefund() {
		StringBuffer sb = new StringBuffer();

		// An empty coupon selection is reported before a missing reason, so the user sees the
		// coupon toast first.
		if (selectedCouponIds.size() == 0) {
			showToast("请选择退款团购劵");

		} else if (refundReason != null && refundReason != "") {
			// A comma goes before every id except the first: ids A1, B2 and C3 become "A1,B2,C3".
			for (int i = 0; i < selectedCouponIds.size(); i++) {
				String id = selectedCouponIds.get(i);
				if (i >= 1) {
					sb.append(",");
				}
				sb.append(id);

			}

			// The ids are already joined here; the request is sent only when the network check
			// passes and no earlier submit has set the flag.
			if (checkNetwork(this, true) && !submitting) {
				submitRefundRequest(sb, refundReason);
			}

		} else {
			showToast("请选择退款原因");

		}

	}

	Handler handler = new RefundHandler(this);

	private void initReasonListener() {

		reasonGroup.setCheckLinsener(new RefundRadioListener(this));
	}

	private void requestRefundInfo() {

		manager.fetchRefundBean(buildInfoParams(), new RefundCallback(this));
	}

	private void submitRefundRequest(StringBuffer sb, String reason) {
		// Set before the manager call, so any later submitRefund call sees it and sends nothing.
		submitting = true;
		manager.fetchRefundItem(buildSubmitParams(sb, reason),
				new RefundItemCallback(this));

	}

	// userid:用户id
	// key：验证key值
	// id:团购id
	// ocode:团购订单号
	// ids:勾选的团购券号码
	// reason:退款原因

	private HashMap<String, String> buildInfoParams() {
		// Parameters for loading refund info; "type" is always "normal". Because of the string
		// concatenation, a null orderId is sent as the text "null".
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", application.getLoginUserId());
		params.put("key", application.getUserKey());
		params.put("id", "" + orderId);
		params.put("ocode", orderCode);
		params.put("type", "normal");
		return params;
	}

	private HashMap<String, String> buildSubmitParams(StringBuffer sb,
			String reason) {
		// Unlike buildInfoParams there is no "type"; this map adds the comma-joined coupon ids as
		// "ids" and the chosen "reason".
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", application.getLoginUserId());
		params.put("key", application.getUserKey());
		params.put("ocode", orderCode);
		params.put("id", orderId);
		params.put("ids", sb.toString());
		params.put("reason", reason);
		return params;
	}

	void addCouponViews(ArrayList<TuangouRefunItem> items) {
		// Rows are numbered from 1: the item at index 0 is labelled "凭证码1:" followed by its coupon
		// id.
		for (int i = 0; i < items.size(); i++) {
			TuangouRefunItem item = items.get(i);
			TuangrefundISelect itemView = new TuangrefundISelect(this);
			TextView ordercode = (TextView) itemView.findViewById(R.id.tuangtv);
			TextView ordervalue = (TextView) itemView
					.findViewById(R.id.tuang_money);
			ordercode.setText("凭证码" + (i + 1) + ":" + item.getCoupon_id());
			ordervalue.setText(item.getPrice());
			// The row keeps its coupon id, and its check listener is built with both this activity
			// and the row itself.
			itemView.setGorupid(item.getCoupon_id());
			couponContainer.addView(itemView);
			itemView.setCheckLinener(new RefundSelectListener(this, itemView));
		}

	}

}
