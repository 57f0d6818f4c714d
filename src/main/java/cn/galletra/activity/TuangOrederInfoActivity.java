/*
 * Shows one order's details. The TuangOrder passed in the item extra supplies the id and ocode,
 * which buildOrderParams sends with the user's id and key to fetchTuangOrderInfo, and
 * OrderInfoCallback receives the reply. orderInfo, coupons and codes start empty in initData and
 * are read by fillOrderInfo, showCoupons and showRefundCodes. showCoupons must run before sharing,
 * because it sets the coupon id list and the expiry that shareCoupons puts into the message.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.ShareHelper;
import cn.galletra.manager.TuangManager;
import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.TuangOrder;
import cn.solrira.bean.TuangOrderInfo;
import cn.solrira.bean.TuangOrderInfoCoupons;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TuangOrederInfoActivity extends SuperActivity {
	LoadingPartView loadingView;
	private TuangOrder order;
	private TextView hotelNameText, orderIdText, statusText, payTypeText, payTimeText, quantityText, priceText,headerRightText;
	private LinearLayout timeLayout,refundCodeLayout;
	RelativeLayout shareLayout;
	private RelativeLayout payLayout;
	private TuangManager tuangDataManager;
	TuangOrderInfo orderInfo;
	ArrayList<String> codes;
	/**显示全部的凭证*/
	LinearLayout refundLayout;
	ArrayList<TuangOrderInfoCoupons> coupons;
	/**
	 * Holds the expiry of the last coupon shown by showCoupons. It is empty until then and is used
	 * in the share text.
	 */
	private String expireTime = "";
	/**
	 * Holds the comma-terminated coupon ids used for sharing. collectCouponIds rebuilds it.
	 */
	private StringBuilder couponIds = new StringBuilder();
	private View couponView;
	Handler handler = new OrderInfoHandler(this);

	@Override
	public void initLayout() {
		setContentView(R.layout.tuangorederinfoyes);
	}

	@Override
	public void initData() {
		tuangDataManager = application.getTuangManager();
		// The order arrives as a serializable under the item key. Its id and ocode drive the
		// request and the refund and pay screens.
		order = (TuangOrder) this.getIntent().getExtras().getSerializable("item");
		orderInfo = new TuangOrderInfo();
		codes = new ArrayList<String>();
		coupons = new ArrayList<TuangOrderInfoCoupons>();
	}

	@Override
	public void initViews() {
		findViewById(R.id.img_header_back).setOnClickListener(this);
		TextView headerText = (TextView) findViewById(R.id.tv_header_text);
		headerRightText = (TextView)findViewById(R.id.tv_header_right);
		headerRightText.setOnClickListener(this);
		// fillOrderInfo makes this refund button visible when refunds are enabled.
		headerRightText.setText("申请退款");
		loadingView = (LoadingPartView) findViewById(R.id.horu_room_down_loading_view);
		findViewById(R.id.tlayout).setOnClickListener(this);
		shareLayout = (RelativeLayout)findViewById(R.id.tuang_fenxiang);
		payLayout = (RelativeLayout)findViewById(R.id.tuang_fukuang);
		timeLayout = (LinearLayout)findViewById(R.id.layout_time);
		couponView = findViewById(R.id.tuan_ling);
		refundCodeLayout = (LinearLayout)findViewById(R.id.refun_layout);
		shareLayout.setOnClickListener(this);
		payLayout.setOnClickListener(this);
		headerText.setText("订单详情");
		hotelNameText = (TextView) findViewById(R.id.homename);
		orderIdText = (TextView) findViewById(R.id.orderid);
		statusText = (TextView) findViewById(R.id.status);
		payTypeText = (TextView) findViewById(R.id.fanshi);
		payTimeText = (TextView) findViewById(R.id.time);
		quantityText = (TextView) findViewById(R.id.count);
		priceText = (TextView) findViewById(R.id.price);
		refundLayout = (LinearLayout)findViewById(R.id.layout_tui);
	}

	@Override
	public void initListeners() {
		// Loading shows first. When offline, an error replaces it, the share row is hidden and no
		// request is made.
		loadingView.showLoading();
		if (checkNetwork(this, true)) {
			loadOrderInfo();
		} else {
			loadingView.showError(R.string.netnull);
			shareLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		case R.id.tv_header_right:
			Intent intent = new Intent(this, TuangRefundActivity.class);
			// The refund screen receives the order's id and ocode.
			intent.putExtra("id", order.getId());
			intent.putExtra("ocode",order.getOcode());
			startActivityWithAnim(intent, true);
			break;
		case R.id.tlayout:
			Intent intent1 = new Intent(this, TuanDetailItemActivity.class);
			intent1.putExtra("hotle_id", orderInfo.getHotelid());
			intent1.putExtra("shop_id", orderInfo.getProduct_id());
			startActivityWithAnim(intent1, true);
			break;
		case R.id.tuang_fenxiang:
			shareCoupons();
			break;
		case R.id.tuang_fukuang:
			openOrderConfirm(order);
			break;
		default:
			break;
		}
	}

	/**
	 * 从服务器获取订单详情的数据
	 */
	private void loadOrderInfo() {
		tuangDataManager.fetchTuangOrderInfo(buildOrderParams(), new OrderInfoCallback(this));
	}

	/**
	 * 构造请求的参数
	 * 
	 * @return
	 */
	private HashMap<String, String> buildOrderParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The user id and key come from the application. The numeric order id is sent as a string.
		params.put("userid", application.getLoginUserId());
		params.put("key", application.getUserKey());
		params.put("id", "" + order.getId());
		params.put("ocode", order.getOcode());
		return params;
	}

	/**
	 * 收集团购劵号，用于分享
	 */
	private void collectCouponIds(ArrayList<TuangOrderInfoCoupons> coupons) {
		// Starts a fresh builder and appends each id followed by a comma, so ids A and B give
		// "A,B,". Only indices 0 to 20 are taken, at most 21 ids. At index 21 the method returns
		// at once, which skips the debug log for longer lists.
		couponIds = new StringBuilder();
		for (int i = 0; i < coupons.size(); i++) {
			if(i > 20){
				return;
			}else{
				String cid = coupons.get(i).getCoupon_id();
				couponIds.append(cid+",");
			}
		}
		AppUtils.logDebug("分享所需的团购劵号"+couponIds.toString());
	}
	
	/**
	 * 填充订单详情其他数据
	 */
	final void fillOrderInfo(){
		// The refund button and time row appear only when enable_refund is 1.
		if(orderInfo.getEnable_refund() == 1){
			headerRightText.setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.VISIBLE);
		}
		// An order whose state is 未付款 (unpaid) shows the pay row. Any other state shows the share
		// row.
		if (order.getState().equals("未付款")) {
			payLayout.setVisibility(View.VISIBLE);
		}else{
			shareLayout.setVisibility(View.VISIBLE);
		}
		// Reads the coupons field, not a parameter, and hides the coupon list when it is empty.
		if(coupons.size() == 0){
			refundLayout.setVisibility(View.GONE);
		}
		hotelNameText.setText(orderInfo.getProductname());
		orderIdText.setText(orderInfo.getOrder_id());
		statusText.setText(orderInfo.getState());
		payTypeText.setText(orderInfo.getMobile());
		payTimeText.setText(orderInfo.getPay_time());
		quantityText.setText(orderInfo.getQuantity());
		priceText.setText(orderInfo.getTotal_price());
	}
	
	/**
	 * 展示优惠券码集合以及说明
	 */
	void showCoupons(ArrayList<TuangOrderInfoCoupons> coupons){
		// For each coupon, a row is inflated with its 1-based number, id and state, then appended
		// to refundLayout. The notice goes after all the rows.
		couponView.setVisibility(View.VISIBLE);
		TextView notice = new TextView(this);
		ImageView line = new ImageView(this);
		line.setImageDrawable(getResources().getDrawable(R.drawable.orders_result_line));
		notice.setPadding(20, 20, 20, 20);
		notice.setTextColor(getResources().getColor(R.color.public_yellow));
		notice.setText(orderInfo.getNotice());
		for(int i = 0 ; i < coupons.size() ; i++){
			View view1 = LayoutInflater.from(this).inflate(R.layout.tuangorederinfo, null);
			TuangOrderInfoCoupons cons = coupons.get(i);
			TextView tv = (TextView) view1.findViewById(R.id.yid);
			TextView tv2 = (TextView) view1.findViewById(R.id.ystatus);
			// expire_time is looked up in the activity layout, not in the row. Each pass
			// overwrites the same view, so the last coupon's expiry remains, as it does in
			// expireTime.
			TextView timeView = (TextView)findViewById(R.id.expire_time);
			tv.setText("凭证码"+(i+1)+":    "+cons.getCoupon_id());
			tv2.setText(cons.getState());
			expireTime = cons.getExpire_time();
			timeView.setText("有效期至："+cons.getExpire_time());
			refundLayout.addView(view1);
		}
		refundLayout.addView(notice);
		collectCouponIds(coupons);
	}
	
	/**
	 * 团购下单确认
	 * 
	 * @param order
	 */
	private void openOrderConfirm(TuangOrder order) {
		// Opens the confirm screen with the order's ids, quantity and mobile, and only when
		// checkNetwork passes.
		if (checkNetwork(this, false)) {
			Intent intent = new Intent(this, TuanFillOrdersConfirmActivity.class);
			intent.putExtra("id",order.getId());
			intent.putExtra("shopid", order.getProduct_id());
			intent.putExtra("hotelid", order.getHotelid());
			intent.putExtra("quantity", order.getQuantity());
			intent.putExtra("mobile", order.getMobile());
			startActivityWithAnim(intent, true);
		}
	}
	
	/**
	 * 分享优惠券码
	 */
	private void shareCoupons(){
		String productname = orderInfo.getProductname();
		String hotelid = orderInfo.getHotelid();
		// Combines the product name, coupon ids, expiry and address with fixed text. couponIds and
		// expireTime stay empty if showCoupons never ran.
		String text = productname + "凭证码:" + couponIds + "。有效期:"+expireTime+"。地址" + orderInfo.getAddress()
				+ "。商家电话：0000-0000000。此产品由去哪儿网提供，消费时请提醒商家通过去哪儿网后台验证。";
		// The link is hotelUrlTemplate formatted with the hotel id.
		ShareHelper.shareWithTitle(this, productname, text, null, String.format(LocationDefaults.hotelUrlTemplate, hotelid), text);
	}
	
	/**
	 * 退款的验证码的view
	 */
	final void showRefundCodes(){
		// Appends one row per code. The layout is never cleared, so a second call adds every row
		// again.
		for(int i = 0 ; i < codes.size() ; i++){
			View view1 = LayoutInflater.from(this).inflate(R.layout.tuangrefund_codeitem, null);
			String code1 = codes.get(i);
			TextView tv = (TextView) view1.findViewById(R.id.tuangrefund_tv);
			tv.setText(code1);
			refundCodeLayout.addView(view1);
		}
	}
}
