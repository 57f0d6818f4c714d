/*
 * Shows one order's details and its actions. initData reads the ocode and orderid extras,
 * initListeners requests the order through CommentDataManager when a network is up and either id
 * is non-empty, and fillOrderInfo copies the loaded allSingle into the text views and decides
 * whether the header cancel action shows. The detail row and the three tabs open hotel details,
 * map navigation, sharing or booking again, and they, like the cancel action, do nothing while
 * allSingle is null. loadOrderInfo and loadStatus send the same ocode and orderid built by
 * buildParams.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.MapNavigation;
import cn.galletra.activity.widget.PullRefreshView;
import cn.galletra.activity.widget.ShareHelper;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.CommentDataManager;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.GuidePrefs;
import cn.galletra.manager.LocationManager;
import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.AllSingle;
import cn.solrira.util.AppUtils;

import java.util.HashMap;

/**
 * 订单详情
 */
public class AllSingleInfoActivity extends SuperActivity {
	private TextView rightText;
	PullRefreshView refreshView;
	LoadingPartView loadingView;
	private RelativeLayout contentLayout;
	private ListView listView;
	private GuidePrefs guidePrefs;
	private CommentDataManager commentDataManager;
	private String ocode;
	private String orderId;

	private TextView nameText;
	private TextView addressText;
	private TextView directionText;
	private TextView idText;
	private TextView statusText;
	private TextView bookDateText;
	private TextView moneyText;
	private TextView stateText;
	private TextView yudingFxText;
	private TextView checkInDateText;
	private TextView personText;
	private TextView phoneText;
	private TextView roomsText, nightsText;
	private TextView shareTab, phoneTab, bookTab;

	@Override
	public void initLayout() {
		this.setContentView(R.layout.allsingle_info);
	}

	@Override
	public void initData() {
		this.application = (GalletraApplication) getApplication();
		this.guidePrefs = application.getOrderManager();
		this.commentDataManager = this.application.getPageManager();
		this.ocode = this.getIntent().getExtras().getString("ocode");// 获取到订单号
		this.orderId = this.getIntent().getExtras().getString("orderid");// 获取到订单ID
	}

	@Override
	public void initViews() {
		this.refreshView = (PullRefreshView) findViewById(R.id.refresh_root);
		this.refreshView.setRefreshListener(new AllSingleInfoRefreshListener(this));
		this.rightText = (TextView) this.findViewById(R.id.tv_header_right);
		this.listView = (ListView) this.findViewById(R.id.allsingle_lv);

		this.rightText.setOnClickListener(this);
		this.findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) this.findViewById(R.id.tv_header_text)).setText("订单详情");

		this.loadingView = (LoadingPartView) this.findViewById(R.id.horu_room_down_loading_view);
		/* 提示名字的txt */
		this.nameText = (TextView) this.findViewById(R.id.single_info_name);
		this.addressText = (TextView) this.findViewById(R.id.single_info_addres);
		this.directionText = (TextView) this.findViewById(R.id.single_info_fangxiang);
		this.idText = (TextView) this.findViewById(R.id.single_info_id);
		this.statusText = (TextView) this.findViewById(R.id.single_info_zhuangtai);
		this.bookDateText = (TextView) this.findViewById(R.id.single_info_yudingriqi);
		this.moneyText = (TextView) this.findViewById(R.id.allsingle_tv_money);
		this.stateText = (TextView) this.findViewById(R.id.single_info_stutas);
		// 房型
		this.yudingFxText = (TextView) this.findViewById(R.id.single_info_yuding_fx);
		// 入住日期
		this.checkInDateText = (TextView) this.findViewById(R.id.single_info_ruzhu_riqi);
		this.personText = (TextView) this.findViewById(R.id.single_info_ren);
		this.phoneText = (TextView) this.findViewById(R.id.single_info_phone);
		this.roomsText = (TextView) this.findViewById(R.id.TextView01);
		this.nightsText = (TextView) this.findViewById(R.id.TextView02);

		this.shareTab = (TextView) findViewById(R.id.singlinfo_fx);
		this.phoneTab = (TextView) findViewById(R.id.singlinfo_dh);
		this.bookTab = (TextView) findViewById(R.id.singlinfo_yd);

		this.shareTab.setOnClickListener(this);
		this.phoneTab.setOnClickListener(this);
		this.bookTab.setOnClickListener(this);
		this.findViewById(R.id.allsingle_info_layout).setOnClickListener(this);

		this.contentLayout = (RelativeLayout) findViewById(R.id.allsingle_info_la);

	}

	@Override
	public void initListeners() {
		// The loading view shows first; without a network it switches to the netnull error and the
		// content is hidden.
		this.loadingView.showLoading();
		if (AppUtils.isNetworkAvailable(this)) {
			// A request goes out when either id is non-empty; if both are null or empty nothing is
			// requested and the loading view stays.
			if ((ocode != null && !ocode.equals("")) || (orderId != null && !orderId.equals(""))) {
				this.loadOrderInfo();
			}
		} else {
			this.loadingView.showError(R.string.netnull);
			this.contentLayout.setVisibility(View.GONE);
		}
	}

	private void confirmCancel() {
		DialogHelper.showAlertDialog(this, "是否取消该酒店订单?", "取消", "确认",
				new AllSingleInfoDialogCallback(this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.allsingle_info_layout:// 详情栏
			if (allSingle != null) {
				// The detail row and the rebook tab both open HotelDetailActivity with the hotel
				// id as a string extra.
				Intent intent = new Intent(AllSingleInfoActivity.this, HotelDetailActivity.class);
				intent.putExtra("hotel_id", allSingle.getHotelid() + "");
				startActivity(intent);
			}
			break;
		case R.id.singlinfo_dh: // 导航
			// Each tab click paints the tapped tab public_main and the other two public_txtbg,
			// even while allSingle is still null.
			this.phoneTab.setTextColor(getResources().getColor(R.color.public_main));
			this.shareTab.setTextColor(getResources().getColor(R.color.public_txtbg));
			this.bookTab.setTextColor(getResources().getColor(R.color.public_txtbg));
			if (allSingle != null) {
				this.openMap();
			}
			break;
		case R.id.singlinfo_fx: // 分享
			this.shareTab.setTextColor(getResources().getColor(R.color.public_main));
			this.phoneTab.setTextColor(getResources().getColor(R.color.public_txtbg));
			this.bookTab.setTextColor(getResources().getColor(R.color.public_txtbg));
			if (allSingle != null) {
				this.shareOrder();
			}
			break;
		case R.id.singlinfo_yd: // 再预订
			this.bookTab.setTextColor(getResources().getColor(R.color.public_main));
			this.phoneTab.setTextColor(getResources().getColor(R.color.public_txtbg));
			this.shareTab.setTextColor(getResources().getColor(R.color.public_txtbg));
			if (allSingle != null) {
				Intent intent = new Intent(AllSingleInfoActivity.this, HotelDetailActivity.class);
				intent.putExtra("hotel_id", allSingle.getHotelid() + "");
				startActivity(intent);
			}
			break;
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		// rightText doubles as the cancel button; fillOrderInfo decides when it shows.
		case R.id.tv_header_right:
			if (allSingle != null) {
				/* 取消订单 */
				this.confirmCancel();
			}
			break;
		}
	}

	/**
	 * 分享酒店
	 */
	private void shareOrder() {

		String hotelName = this.allSingle.getHotelname();
		// 酒店ID
		int hotelId = this.allSingle.getHotelid();
		// The text joins the check-in date, hotel name, room type, address, rztm2 and the latest
		// arrival time; it is passed both as the content and as the last argument, with no image.
		String sharedContent = "【悦途】您于" + allSingle.getRztm1() + "预订的" + allSingle.getHotelname()
				+ allSingle.getXinghao() + "。地址：" + allSingle.getAddress() + "最晚入住时间："
				+ allSingle.getRztm2() + " " + allSingle.getArrivelatetime() + "如有问题电联400-000-0000。";
		ShareHelper.shareWithTitle(AllSingleInfoActivity.this, hotelName, sharedContent, null,
				String.format(LocationDefaults.hotelUrlTemplate, hotelId), sharedContent);
	}

	/**
	 * 地图导航
	 */
	private void openMap() {
		// The getAppManager results are unused; the position comes from the static latitude and
		// longitude of LocationManager.
		application.getAppManager();
		double fromLat = LocationManager.latitude;// 获取本地纬度
		application.getAppManager();
		double fromLng = LocationManager.longitude;// 获取本地经度
		// A zero in either coordinate counts as no fix and gives a toast. A fix at latitude 31.2,
		// longitude 121.5 gives the origin 31.2,121.5; the destination uses the order's Baidu
		// coordinates in the same lat,lng order.
		if (fromLng != 0 && fromLat != 0) {
			String from = fromLat + "," + fromLng;
			String to = allSingle.getBaidu_lat() + "," + allSingle.getBaidu_lng();
			MapNavigation.startMapNavigation(this, from, to, allSingle.getHotelname(), null);
		} else {
			this.showToast("未成功定位您的坐标");
		}

	}

	/**
	 * 获取订单状态的标志
	 */
	String orderStatus;

	/**
	 * 填充订单信息
	 */
	final void fillOrderInfo() {
		String rzmD1 = allSingle.getRztm1();// 预订时间
		String rzmD2 = allSingle.getRztm2();// 离开时间
		// rztm1 and rztm2 must split on hyphens into at least three parts, as year-month-day does;
		// parts two and three become month and day, so the label reads M月D日 - M月D日. Fewer parts
		// throw ArrayIndexOutOfBoundsException.
		String[] checkInDate = rzmD1.split("-");// 切割字符串
		String[] leaveDate = rzmD2.split("-");// 切割字符串
		String checkInString = checkInDate[1] + "月" + checkInDate[2] + "日" + " - ";
		String leaveString = leaveDate[1] + "月" + leaveDate[2] + "日";
		// orderStatus must not be null, because equals is called on it next. For any other
		// status the cancel button is hidden.
		orderStatus = allSingle.getOrderstatus();// 获取订单状态
		// 只有在 新订单、处理中、已处理、已预订这样的状态下，才显示“取消订单”
		if (orderStatus.equals("新订单") || orderStatus.equals("处理中") || orderStatus.equals("已处理")
				|| orderStatus.equals("已预订")) {
			rightText.setVisibility(View.VISIBLE);
			rightText.setText("取消订单");
		} else {
			rightText.setVisibility(View.GONE);
		}
		this.nameText.setText(allSingle.getHotelname());
		this.addressText.setText(allSingle.getFanxian() + "元");// 获取到返现
		this.directionText.setText(allSingle.getAddress());// 酒店地址
		this.idText.setText(allSingle.getOrderid() + "");// 订单ID
		this.statusText.setText(orderStatus);
		this.bookDateText.setText(allSingle.getRztm1());// 预订时间
		// The total price is shown as bare text with no unit appended.
		this.moneyText.setText(allSingle.getZ_price() + "");
		this.yudingFxText.setText(allSingle.getXinghao());// 预订房型
		this.checkInDateText.setText(checkInString + leaveString);// 预订日期
		this.personText.setText(allSingle.getRzname());// 获取入住的人
		this.phoneText.setText(allSingle.getRzmobile());// 获取到手机号码

		// Units are appended to the counts: 2 rooms and 3 nights show as 2间 and 3晚.
		this.roomsText.setText(allSingle.getRooms() + "间");
		this.nightsText.setText(allSingle.getNights() + "晚");
	}

	/**
	 * 加载订单信息
	 */
	final void loadOrderInfo() {
		// AllSingleInfoResultCallback receives this activity along with the result.
		this.commentDataManager.getAllSingleInfoBean(this.buildParams(),
				new AllSingleInfoResultCallback(this));
	}

	/**
	 * 加载订单状态
	 */
	final void loadStatus() {
		// Sends the same ocode and orderid as loadOrderInfo, but through getCommentStatus.
		this.commentDataManager.getCommentStatus(this.buildParams(), new AllSingleInfoStringCallback(
				this));
	}

	private HashMap<String, String> buildParams() {
		// A new map per call, holding the ocode and orderid extras.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ocode", this.ocode);
		params.put("orderid", this.orderId + "");
		return params;
	}

	/**
	 * The loaded order; fillOrderInfo reads it without a null check, so it must be set before that
	 * call.
	 */
	AllSingle allSingle;
}
