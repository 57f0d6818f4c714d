/*
 * Shows one hotel order and the actions around it: cancelling it, sharing the hotel, opening a
 * route to it, the map around it, or the hotel's detail page. initData takes the order from the
 * orders manager and resolves a SearchHotelItem for the hotel, either from the user manager or
 * copied from the order's own fields. initViews then fills the text views from the order, so
 * initData must run first. onClick sends each tapped view to a helper. Cancelling and re-searching
 * the hotel are asynchronous: each shows a loading dialog, and its callbacks dismiss it and show a
 * toast, with a successful cancel closing the screen.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galletra.activity.widget.SharePopup;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.ActivityInfoManager;
import cn.galletra.manager.DialogUtils;
import cn.galletra.utils.CommonUtils;
import cn.solrira.bean.OrdersDetailInfo;
import cn.solrira.bean.SearchHotelItem;
import cn.solrira.bean.UserOrder;

import java.util.HashMap;

public class OrdersDetailActivity extends SuperActivity implements OnClickListener{

	private ImageView backButton ;
	private TextView pageTitle ;
	TextView rightButton ;
	private LinearLayout routeNaviLayout ,shareLayout ,continueBookingLayout ;

	private TextView ordersIdText ,hotelNameText ,houseTypeText,
	roomNumText ,addressText ,priceText ,fanxianText ,timeText ,checkinTimeText,
	leaveTimeText,guestNameText,guestTelText,latestTimeText,fanxianTvText ;
	TextView ordersStateText ;
	private RelativeLayout hotelNameItem ,hotelAddressItem  ;

	/**
	 * Read by showOrderInfo, buildSearchHotelItem, navigateToMapAround and cancelOrder, so it must
	 * be non-null before initViews runs.
	 */
	OrdersDetailInfo orderInfo ;
	/**
	 * Hotel used for sharing, route navigation and re-searching; searchHotel replaces it with the
	 * first search hit.
	 */
	SearchHotelItem searchHotelItem ;
	/**
	 * Names the screen that opened this one and decides where the hotel-name row and
	 * continue-booking button lead. initData replaces the empty default with the from_activity
	 * extra, which is null when that extra is missing, and the equals calls in onClick then throw
	 * NullPointerException.
	 */
	private String fromActivity = "" ;

	ActivityInfoManager ordersManager ;

	private SharePopup sharePopup ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate; initViews looks up its views with findViewById
		// against this layout.
		setContentView(R.layout.orders_detail_layout) ;
		super.onCreate(savedInstanceState) ;
	}


	@Override
	protected void initData() {
		ordersManager = ((GalletraApplication)getApplication()).getOrdersManager() ;
		// Nothing in the intent identifies the order: it is whatever the orders manager holds when
		// this runs.
		orderInfo = ordersManager.getOrderDetail() ;
		fromActivity = getIntent().getStringExtra("from_activity") ;

		// Without a user ID, the order found with this order id, if any, is handed to saveOrder; a
		// missing match changes nothing.
		if(AppRecommendRepository.getUserManager().getUserId()==null){
			UserOrder order = AppRecommendRepository.getUserManager().findOrder(orderInfo.getOrderid());
			if(order!=null){
				AppRecommendRepository.getUserManager().saveOrder(order);
			}
		}
		// When a user ID exists the hotel comes from the user manager, looked up by that ID;
		// otherwise buildSearchHotelItem rebuilds it from the order's fields.
		if(AppRecommendRepository.getUserManager().getUserId()!=null){
			searchHotelItem = AppRecommendRepository.getUserManager().findHotelItem(AppRecommendRepository.getUserManager().getUserId());
		}else{
			searchHotelItem = buildSearchHotelItem() ;	
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageView)findViewById(R.id.back_btn) ;
		pageTitle = (TextView)findViewById(R.id.page_title) ;
		pageTitle.setText(getResources().getString(R.string.order_form)) ;	
		rightButton = (TextView)findViewById(R.id.right_btn) ;

		// The cancel button is shown here unconditionally; showOrderInfo then hides it unless the
		// order's status allows cancelling.
		rightButton.setText(getResources().getString(R.string.cancel_orders)) ;		
		rightButton.setVisibility(View.VISIBLE) ;	

		routeNaviLayout = (LinearLayout)findViewById(R.id.to_route_navi) ;
		shareLayout = (LinearLayout)findViewById(R.id.to_share) ;
		continueBookingLayout = (LinearLayout)findViewById(R.id.continue_to_booking) ;

		ordersIdText = (TextView)findViewById(R.id.orders_id) ;
		ordersStateText = (TextView)findViewById(R.id.orders_state) ;
		hotelNameText = (TextView)findViewById(R.id.orders_hotel_name) ;
		houseTypeText = (TextView)findViewById(R.id.orders_house_type) ;
		roomNumText = (TextView)findViewById(R.id.orders_room_num) ;
		addressText = (TextView)findViewById(R.id.orders_hotel_address) ;
		priceText = (TextView)findViewById(R.id.orders_price) ;
		fanxianText = (TextView)findViewById(R.id.orders_fanxian) ;
		timeText = (TextView)findViewById(R.id.orders_time) ;
		checkinTimeText = (TextView)findViewById(R.id.orders_checkin_time) ;
		leaveTimeText = (TextView)findViewById(R.id.orders_leave_time) ;
		guestNameText = (TextView)findViewById(R.id.orders_guest_name) ;
		guestTelText = (TextView)findViewById(R.id.orders_guest_tel) ;
		latestTimeText = (TextView)findViewById(R.id.orders_orders_latetime) ;
		fanxianTvText = (TextView)findViewById(R.id.orders_fanxian_tv) ;

		hotelNameItem = (RelativeLayout)findViewById(R.id.hotel_name_item) ;
		hotelAddressItem = (RelativeLayout)findViewById(R.id.hotel_address_item) ;

		sharePopup = new SharePopup(this, new SharePopup.OnShareClickListener() {

			@Override
			public void onShareClickListener(Platform plat) {
				// A null platform means nothing was chosen, so nothing is shared. searchHotelItem
				// is read at tap time, so a replacement made by searchHotel is what gets shared.
				if(plat==null) return ;
				MapHotelInfo mapHotelInfo = new MapHotelInfo() ;
				mapHotelInfo.setLat(searchHotelItem.getBaidu_lat());
				mapHotelInfo.setLng(searchHotelItem.getBaidu_lng());
				mapHotelInfo.setHotelName(searchHotelItem.getHotelname());
				mapHotelInfo.setShortest_name(searchHotelItem.getShortname());
				mapHotelInfo.setXingji(searchHotelItem.getXingji());
				mapHotelInfo.setYuanjia(searchHotelItem.getYuanjia());
				mapHotelInfo.setMin_jiage(searchHotelItem.getMin_jiage());
				mapHotelInfo.setPicture(searchHotelItem.getPicture());
				mapHotelInfo.setHotelId(searchHotelItem.getId());
				ShareUtils.shareToPlatform(OrdersDetailActivity.this, plat, mapHotelInfo);
			}
		}) ;

		showOrderInfo() ;
	}

	private void showOrderInfo() {
		String unit = orderInfo.getCurrencyType() ;
		// A missing, empty or RMB currency shows the ￥ sign; any other code is used as the prefix
		// as it is, so currency USD with total 300 shows USD300.
		if(unit==null||unit.length()<=0||"RMB".equals(unit)) unit = "￥" ;	
		ordersIdText.setText("订单号：" + orderInfo.getOrderid()) ;
		ordersStateText.setText(orderInfo.getOrderstatus()) ;
		hotelNameText.setText(orderInfo.getHotelname()) ;
		houseTypeText.setText(orderInfo.getXinghao()) ;
		roomNumText.setText(orderInfo.getRooms()) ;
		addressText.setText(orderInfo.getAddress()) ;
		priceText.setText(new StringBuilder(unit).append(orderInfo.getZ_price()).toString()) ;
		// The cashback string must parse as an int: a value above zero is shown with the currency
		// prefix, zero or below hides both the value and its label, and null or non-numeric text
		// throws NumberFormatException.
		if(Integer.parseInt(orderInfo.getFanxian())>0){
			fanxianText.setText(new StringBuilder(unit).append(orderInfo.getFanxian()).toString()) ;					
		}else{
			fanxianText.setVisibility(View.GONE) ;	
			fanxianTvText.setVisibility(View.GONE) ;			
		}
		timeText.setText(orderInfo.getUptime()) ;
		checkinTimeText.setText(orderInfo.getRzTm1()) ;
		leaveTimeText.setText(orderInfo.getRzTm2()) ;
		guestNameText.setText(orderInfo.getRzname()) ;
		guestTelText.setText(orderInfo.getRzmobile()) ;
		latestTimeText.setText(orderInfo.getArrivelatetime()) ;

		// 只有这些状态的订单可以取消
		boolean is_cancel = false ;
		// The allowed set is 1 to 3 plus 5, 9 and 10: status 3 shows the button, 4 hides it. A
		// null or empty status leaves it hidden, and non-numeric text throws
		// NumberFormatException.
		if(orderInfo.getStatus()!=null&&orderInfo.getStatus().length()>0){
			int status = Integer.parseInt(orderInfo.getStatus()) ;
			if(status>0&&status<4) is_cancel = true ;
			if(status==5) is_cancel = true ;
			if(status==9) is_cancel = true ;
			if(status==10) is_cancel = true ;
		}
		if(is_cancel) {
			rightButton.setVisibility(View.VISIBLE) ;	
		}else{
			rightButton.setVisibility(View.GONE) ;	
		}
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this) ;
		routeNaviLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		continueBookingLayout.setOnClickListener(this);
		hotelNameItem.setOnClickListener(this) ;
		hotelAddressItem.setOnClickListener(this) ;
		rightButton.setOnClickListener(this) ;
	}

	private void navigateToRoute(){
		Intent intent = new Intent(this ,RouteMapActivity.class) ;
		// RouteMapActivity reads this same key and parses the item's Baidu latitude and longitude
		// as floats, so both must be set.
		intent.putExtra("order_searchhotelitem", searchHotelItem) ;
		startActivity(intent) ;
	}

	private void navigateToMapAround(){
		Intent intent = new Intent(this, MapHotelAroundActivity.class) ;
		// Coordinates travel as one comma-joined string: latitude 30.5 and longitude 114.3 become
		// 30.5,114.3, and String.valueOf turns a null latitude into the text null.
		intent.putExtra("order_lat_lng", new StringBuilder(String.valueOf(orderInfo.getBaidu_lat())).append(",").append(orderInfo.getBaidu_lng()).toString()) ;
		intent.putExtra("order_hotelname", orderInfo.getHotelname()) ;
		startActivity(intent) ;
	}

	/**
	 * Copies the hotel fields the order carries into a new item so route, share and search work
	 * without a stored hotel; fields the order does not supply stay at the item's defaults.
	 */
	private SearchHotelItem buildSearchHotelItem(){
		SearchHotelItem item = new SearchHotelItem() ;
		item.setId(orderInfo.getId()) ;
		item.setHotelname(orderInfo.getHotelname());
		item.setShortname(orderInfo.getShortname());
		item.setPicture(orderInfo.getPicture());
		item.setEsdname(orderInfo.getEsdname());
		item.setEareaname(orderInfo.getEareaname());
		item.setXingji(orderInfo.getXingji());
		item.setMin_jiage(orderInfo.getMin_jiage());
		item.setLat(orderInfo.getLat());
		item.setLng(orderInfo.getLng());
		item.setBaidu_lat(orderInfo.getBaidu_lat());
		item.setBaidu_lng(orderInfo.getBaidu_lng());
		item.setComment_scores(orderInfo.getComment_scores());
		item.setZhuangxiu(orderInfo.getZhuangxiu());
		item.setComment_count(orderInfo.getComment_count());
		item.setWifi(orderInfo.getWifi());
		item.setCarpark(orderInfo.getCarpark());
		item.setPic153(orderInfo.getPic153());
		return item ;
	}

	private void showSharePopup(){
		// The popup is anchored to the root view with id main, at the bottom with no offset.
		sharePopup.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM, 0, 0) ;
	}

	private void cancelOrder(){		
		String userOrderId = orderInfo.getOrderid() ;
		// Without an order id no dialog is shown and no request is made.
		if(userOrderId==null||userOrderId.length()<=0) return ;		
		// The dialog's button only dismisses the dialog; the cancel request keeps running and its
		// callbacks still dismiss it and show their toast.
		final AlertDialog cancelLoadingDialog = DialogUtils.showDialog(this, "加载", "正在加载中，请稍等...", new Dialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		cancelLoadingDialog.show() ;	
		ordersManager.cancelOrder(userOrderId, new QueryListener<MsgResult>(){
			@Override
			public void onFailure(int code, String msg) {
				cancelLoadingDialog.dismiss() ;	
				Toast.makeText(OrdersDetailActivity.this, "取消该订单失败，请稍后重试！", Toast.LENGTH_LONG).show() ;				
			}

			@Override
			public void onSuccess(MsgResult result) {
				cancelLoadingDialog.dismiss() ;	
				Toast.makeText(OrdersDetailActivity.this, "您已成功取消该订单！", Toast.LENGTH_LONG).show() ;				
				// A successful cancel closes this screen; a failure leaves it open so the user can
				// try again.
				finish() ;
			}			
		}) ;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_btn:
			closePage(true) ;	
			break ;
		case R.id.to_route_navi:
			navigateToRoute();
			break ;
		case R.id.to_share:
			showSharePopup() ;
			break ;
		case R.id.continue_to_booking:
			// From the order result screen, HotelDetailActivity is reopened with
			// FLAG_ACTIVITY_CLEAR_TOP, so if it already runs in this task the activities above it
			// are closed; the intent carries no hotel extra. From the order list or a reminder the
			// hotel is searched again instead, and any other origin does nothing.
			if(fromActivity.equals("ordersResult")){			
				Intent inte = new Intent() ;
				inte.setClass(this, HotelDetailActivity.class) ;
				inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ;		
				openPage(inte ,true) ;
			}else if(fromActivity.equals("ordersList")||fromActivity.equals("isRemind")){
				searchHotel();
			}
			break ;
		case R.id.hotel_name_item:
			// Tapping the hotel name follows the same routing as the continue-booking button.
			if(fromActivity.equals("ordersResult")){
				Intent inte = new Intent() ;
				inte.setClass(this, HotelDetailActivity.class) ;
				inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ;		
				openPage(inte ,true) ;
			}else if(fromActivity.equals("ordersList")||fromActivity.equals("isRemind")){
				searchHotel();
			}
			break ;
		case R.id.hotel_address_item:
			navigateToMapAround();
			break ;
		case R.id.right_btn:
			cancelOrder();
			break ;
		default:
			break ;
		}
	}


	/**
	 * Looks the hotel up again by id for the check-in and check-out dates from CommonUtils and
	 * opens its detail page with the first hit. Before the page opens, searchHotelItem is replaced
	 * with that hit, and its source text becomes both dates with their first five characters
	 * dropped, joined by 至. A null or empty result shows a not-found toast, a failure shows an
	 * error toast, and both callbacks dismiss the dialog.
	 */
	protected void searchHotel(){
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("hid", searchHotelItem.getId());
		params.put("tm1", CommonUtils.getCheckinDate());
		params.put("tm2", CommonUtils.getCheckoutDate());
		final AlertDialog searchHotelDialog = DialogUtils.showDialog(this,"搜索", "正在加载...",
				new Dialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}) ;		
		searchHotelDialog.show() ;
		((GalletraApplication)getApplication()).getHotelService().search(params, new QueryListener<HotelSearchResult>(){
			@Override
			public void onFailure(int code, String msg) {
				searchHotelDialog.dismiss() ;
				Toast.makeText(OrdersDetailActivity.this, "出错了，请稍后重试~", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(HotelSearchResult result) {
				if(result!=null&&result.getItems().size()>0){
					searchHotelItem = result.getItems().get(0) ;
					searchHotelItem.setSourcefmt(CommonUtils.getCheckinDate().substring(5)+"至"+CommonUtils.getCheckoutDate().substring(5)) ;
					Intent intent = new Intent() ;
					intent.setClass(OrdersDetailActivity.this, HotelDetailActivity.class) ;
					// The extra is the same object as searchHotelItem, so it carries the source
					// text set just above.
					intent.putExtra(Const.KEY_DATA_HOTEL_ITEM, result.getItems().get(0)) ;
					openPage(intent,true);
				}else{
					Toast.makeText(OrdersDetailActivity.this, "未找到相关酒店，请稍后重试您的操作！", Toast.LENGTH_LONG).show() ;
				}
				searchHotelDialog.dismiss() ;
			}
		}) ;
	}
}
