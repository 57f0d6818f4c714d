/*
 * Drives a hotel detail screen. initData reads the hotel id, channel, rebate and change flag from
 * the launching intent, takes the shared managers and the stay dates from the application, and
 * must run before initViews, which reads those dates and the application field. initViews starts
 * two independent loads, base info and room plans, and each hands its result to a callback object
 * holding this activity. The package-private show and append methods rebuild the room, group-buy
 * and travel sections from the data cached in the managers. checkInCalendar and checkOutCalendar
 * are shared by the room request, the per-night price and the booking. hotelInfo stays null until
 * its callback fills it, so the actions that need it check it first.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galletra.activity.widget.DateParamView;
import cn.galletra.activity.widget.HotelDetaiBigImagViewPager;
import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.RoomDetailPopup;
import cn.galletra.activity.widget.ShareHelper;
import cn.galletra.application.GalletraApplication;
import cn.galletra.db.HotelDatabaseHelper;
import cn.galletra.manager.BookingParams;
import cn.galletra.manager.FavoriteManager;
import cn.galletra.manager.GroupBuyManager;
import cn.galletra.manager.HolidaysManager;
import cn.galletra.manager.HotelDetailManager;
import cn.galletra.manager.HotelSearchParams;
import cn.galletra.manager.bean.RoomHousePlan;
import cn.galletra.util.DateUtils;
import cn.galletra.util.ImageLoaderManager;
import cn.galletra.util.ImageUrlResolver;
import cn.galletra.util.LocationDefaults;
import cn.galletra.util.Logger;
import cn.solrira.bean.HotelBaseInfo;
import cn.solrira.bean.HotelDetailTravelItem;
import cn.solrira.bean.HotelGroupBuyInfoItem;
import cn.solrira.bean.HouseTypeBean;
import cn.solrira.bean.HouseTypeItem;
import cn.solrira.bean.SearchHotelItem;
import cn.solrira.util.AppUtils;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.db4o.ObjectSet;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 酒店详情页面
 */
public class HotelDetailActivity extends SuperActivity {

	private TextView starText;
	private TextView scoreText;
	private ImageView wifiIcon;
	private ImageView parkingIcon;
	private TextView locationInfoText;
	private TextView hotelNameText;
	private TextView commentCountText;
	/**
	 * Set from the "hotel_id" extra and null when that extra is absent. It is sent with every load
	 * and is the key used to match favorites.
	 */
	String hotelId;
	private TextView startTimeText;
	private HotelDetailManager hotelDetailManager;
	private NetworkImageView hotelImage;
	private View dot0, dot1, dot2;
	private LinearLayout houseTypeContainer;
	/**
	 * Package-private so the base-info callback can assign it. Share, map and collect actions
	 * check it for null, because clicks can arrive before the load finishes.
	 */
	HotelBaseInfo hotelInfo;
	private HouseTypeBean houseTypeBean;
	private ArrayList<HouseTypeItem> houseTypeItems;
	RoomDetailPopup popupWindow;
	private Animation loadingAnimation;
	private ImageLoader imageLoader;
	LinearLayout outletLayout;
	private RelativeLayout collectLayout;
	private ImageView collectIcon;
	private TextView collectText;
	private RelativeLayout aroundLayout;
	private RelativeLayout locationLayout;
	private HotelSearchParams searchManager;
	private HotelDatabaseHelper database;
	private TextView daysSelectText;
	private DateParamView dateParamView;
	/**
	 * Starts as the search parameters' check-in date and is replaced by the calendar screen's
	 * result. It is formatted into the room request and divides the total price into a nightly
	 * price.
	 */
	Calendar checkInCalendar;
	Calendar checkOutCalendar;
	private Button priceSwitchButton;
	String logTag = "HotelDetailActivity";

	ArrayList<HotelGroupBuyInfoItem> groupBuyItems;
	GroupBuyManager groupBuyManager;
	private LinearLayout groupBuyContainer;
	LoadingPartView groupBuyLoadingView;
	LinearLayout groupBuyLayout;
	TextView hideText;
	private Boolean favoriteFlag = false;
	private RelativeLayout backLayout;
	private TextView moreGroupBuyText;
	/**
	 * Set to true only when there are more than two group-buy items, which switches
	 * fillGroupBuyItems to its collapsed two-row form. Nothing shown here resets it.
	 */
	Boolean moreGroupBuy = false;
	private TextView headerRightText;
	private TextView headerTitleText;
	private ImageView headerBackIcon;

	private ImageView guideImage;
	private HotelDetaiBigImagViewPager guidePager;
	RelativeLayout seeMoreLayout;
	LoadingPartView roomLoadingView;
	private SearchHotelItem collectItem;
	private FavoriteManager favoriteManager;

	private TextView phoneText;

	private String hotelName;
	private String rebate;
	private TextView moreOutletText;
	private LinearLayout outletListView;
	private ArrayList<HotelDetailTravelItem> travelItems;
	private HolidaysManager travelManager;

	private String channel = "";// 渠道
	/**
	 * Read from the "ischangdata" extra; any non-null value makes goBack report result code 1.
	 */
	private String changeDataFlag;
	/**
	 * Flattened room plans from the detail manager; each entry's roomArrayIndex points into
	 * houseTypeItems.
	 */
	ArrayList<RoomHousePlan> roomPlans;
	/**
	 * Set once the user picks new dates, so goBack tells the caller to reload its results.
	 */
	private boolean needReload = false;
	/**
	 * Same role as moreGroupBuy, but for the travel list.
	 */
	Boolean moreOutlets = false;
	/**
	 * Cleared when a result with code 101 comes back.
	 */
	int pendingRequest = 0;

	@Override
	public void initLayout() {
		setContentView(R.layout.hotel_detail_laytout);
		MobclickAgent.onEvent(this, "event_hotel_detail");
	}

	@Override
	public void initData() {
		// Cache database whose object container checkCollected queries for saved favorites.
		database = ((GalletraApplication) getApplicationContext()).getCacheDb();
		imageLoader = ImageLoaderManager.getInstance(this).getImageLoader();

		if (getIntent().hasExtra("qudao")) {
			channel = getIntent().getStringExtra("qudao");
		}
		if (getIntent().hasExtra("hotel_id")) {
			hotelId = getIntent().getStringExtra("hotel_id");
		}
		if (getIntent().hasExtra("fanxian")) {// 返现
			rebate = getIntent().getStringExtra("fanxian");
		}
		// Null when the extra is missing, unlike the guarded reads above, which keep the field's
		// default.
		changeDataFlag = getIntent().getStringExtra("ischangdata");
		
		collectItem = new SearchHotelItem();
		application = (GalletraApplication) getApplication();
		// Each getter's result is used for the manager type it is assigned to: room details, group
		// buys, favorites, search parameters, and travel products.
		hotelDetailManager = application.getSearchManager();
		groupBuyManager = application.getSearchHistory();
		favoriteManager = application.getLocationManager(this);	
		// Clears the application-wide detail manager before registering the new id, so room data
		// cached for a previously shown hotel cannot be drawn on this page.
		hotelDetailManager.clearData();
		hotelDetailManager.handleHotelId(hotelId);
		searchManager = application.getContextManager();
		checkInCalendar = searchManager.getSearchInCalendar();

		checkOutCalendar = searchManager.getSearchOutCalendar();
		travelManager = application.getShareHelper();
	}

	@Override
	public void initViews() {
		phoneText = (TextView) findViewById(R.id.tv_header_phone);
		phoneText.setVisibility(View.VISIBLE);

		headerBackIcon = (ImageView) findViewById(R.id.img_header_back);
		headerTitleText = (TextView) findViewById(R.id.tv_header_text);
		headerRightText = (TextView) findViewById(R.id.tv_header_right);
		headerRightText.setBackgroundResource(R.drawable.title_right_image);
		headerRightText.setVisibility(View.VISIBLE);
		guideImage = (ImageView) findViewById(R.id.rvp_guide_image);
		guidePager = (HotelDetaiBigImagViewPager) findViewById(R.id.rvp_guide);
		seeMoreLayout = (RelativeLayout) findViewById(R.id.see_more_rl);
		locationInfoText = (TextView) findViewById(R.id.hotel_detai_location_info);
		hotelNameText = (TextView) findViewById(R.id.hotel_detail_name);
		scoreText = (TextView) findViewById(R.id.hotel_detail_pingfen);
		commentCountText = (TextView) findViewById(R.id.hotel_detail_dp_num);
		starText = (TextView) findViewById(R.id.hotel_detail_star);
		
		wifiIcon = (ImageView) findViewById(R.id.hotel_detail_wifi);
		parkingIcon = (ImageView) findViewById(R.id.hotel_detail_stopcar);
		startTimeText = (TextView) findViewById(R.id.hotel_detia_start_time);
		backLayout = (RelativeLayout) findViewById(R.id.left);
		collectLayout = (RelativeLayout) findViewById(R.id.hotel_collect_rl);
		collectIcon = (ImageView) findViewById(R.id.img_shoucang);
		dot0 = findViewById(R.id.dot_0);
		dot1 = findViewById(R.id.dot_1);
		dot2 = findViewById(R.id.dot_2);
		headerTitleText.setText("酒店详情");
		houseTypeContainer = (LinearLayout) findViewById(R.id.house_type_listview);

		// Loaded here but not started anywhere in this class.
		loadingAnimation = AnimationUtils.loadAnimation(this,
				R.anim.hotel_detail_loading);

		// Created without content; its book-click and touch listeners are attached in
		// initListeners.
		popupWindow = new RoomDetailPopup(this, null, null);

		roomLoadingView = (LoadingPartView) findViewById(R.id.hotel_room_down_loading_view);
		groupBuyLoadingView = (LoadingPartView) findViewById(R.id.hotel_gruopBuy_loading_view);
		groupBuyContainer = (LinearLayout) findViewById(R.id.hotel_gruopBuy_listview);
		hideText = (TextView) findViewById(R.id.hotel_hide);
		aroundLayout = (RelativeLayout) findViewById(R.id.hotel_detai_around_info);
		locationLayout = (RelativeLayout) findViewById(R.id.hotel_location_info_rl);
		daysSelectText = (TextView) findViewById(R.id.time_days_select);
		dateParamView = (DateParamView) findViewById(R.id.hotel_date_layout);
		dateParamView.setHideTimeTitle();
		dateParamView.setHideLine();
		// Depends on initData having already copied the stay dates from the search parameters.
		dateParamView.setCalendarText(checkInCalendar, checkOutCalendar);
		priceSwitchButton = (Button) findViewById(R.id.btn_price_switch);
		// The label follows the shared price flag in the coupon manager, so it matches the form
		// showRoomList uses for prices.
		if (application.getCouponManager().isPriceEnabled()) {
			priceSwitchButton.setText("返前价");
		} else {
			priceSwitchButton.setText("返后价");
		}

		moreGroupBuyText = (TextView) findViewById(R.id.moreText1);
		moreGroupBuyText.setVisibility(View.GONE);
		collectText = (TextView) findViewById(R.id.hotel_collect_tv);
		groupBuyLayout = (LinearLayout) findViewById(R.id.hotel_tuan_fl);
		outletLayout = (LinearLayout) findViewById(R.id.outle_ll);
		outletListView = (LinearLayout) findViewById(R.id.hotel_outle_listview);
		moreOutletText = (TextView) findViewById(R.id.moreText_oute1);
		moreOutletText.setVisibility(View.GONE);
		// Both requests are started back to back and finish independently; the room list is
		// rebuilt whenever its callback runs.
		loadHotelBaseInfo();// 加载酒店基本信息

		loadHotelDetail();// 加载房型信息

	}

	@Override
	public void initListeners() {
		// Must run before collectIcon.isSelected() is read below, since it is what selects the
		// icon for a hotel that is already a favorite.
		checkCollected();
		if (collectIcon.isSelected()) {
			collectText.setText("已收藏");
			collectText.setTextColor(getResources().getColor(
					R.color.public_yellow));
		} else {
			collectText.setText("收藏");
			collectText.setTextColor(getResources()
					.getColor(R.color.public_hei));
		}

		headerBackIcon.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		headerTitleText.setOnClickListener(this);
		collectIcon.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		collectIcon.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		dateParamView.setOnClickListener(this);
		priceSwitchButton.setOnClickListener(this);
		headerRightText.setOnClickListener(this);
		aroundLayout.setOnClickListener(this);
		// The popup's book button and touch handling go to separate listener classes that keep a
		// reference to this activity.
		popupWindow.setBookClickListener(new HotelDetailClickListener(this));
		popupWindow.setTouchInterceptor(new HotelDetailPopupTouchListener(this));
		phoneText.setOnClickListener(new HotelDetailActionClickListener(this));
	}

	final void callHotline() {
		/* 调用拨号程序并发送号码 */
		String phoneNum = "4000000000";
		// ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
		// the user, so no call permission is needed.
		Intent phoneIntent = new Intent("android.intent.action.DIAL",
				Uri.parse("tel:" + phoneNum));
		startActivity(phoneIntent);
	}

	// 点击事件监听处理
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// The view with id left opens the hotel info screen rather than going back.
		case R.id.left:
			openHotelInfo();
			break;
		case R.id.img_header_back:
			goBack();
			break;
		case R.id.tv_header_right:
			if (hotelInfo != null) {
				shareHotel();
			}
			break;
		case R.id.hotel_detai_around_info:
			// Any exception here, including a null hotelInfo or coordinate strings that do not
			// parse as doubles, ends in the "no location" toast instead of a crash.
			try {
				Intent intent = new Intent(this, BesideHotelActivity.class);
				intent.putExtra("cityId", searchManager.getSearchCityId());
				intent.putExtra("addr", hotelInfo.getShortname());
				intent.putExtra("lat",
						Double.parseDouble(hotelInfo.getBaidu_lat()));
				intent.putExtra("lng",
						Double.parseDouble(hotelInfo.getBaidu_lng()));
				startActivityWithAnim(intent, true);
			} catch (Exception e) {
				e.printStackTrace();
				DateUtils.showToast(this, "暂无位置信息", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.hotel_location_info_rl:
			if (hotelInfo != null) {
				Intent intentMap = new Intent(this,
						MapHotelInfoAroundActivity.class);
				intentMap.putExtra("hotel_detail", "");
				// Coordinates go over as a single "lat,lng" string built from the two raw fields,
				// with no parsing.
				intentMap.putExtra(
						"latlng",
						hotelInfo.getBaidu_lat() + ","
								+ hotelInfo.getBaidu_lng());
				intentMap.putExtra("name", hotelInfo.getHotelname());
				intentMap.putExtra("city", hotelInfo.getCityname());
				startActivity(intentMap);
			}

			break;
		case R.id.hotel_collect_rl:
		case R.id.img_shoucang:
			if (hotelInfo != null) {
				// Copies the current hotel data into collectItem first, because both the add path
				// and the remove path work on that object.
				fillCollectItem();
				if (collectIcon.isSelected()) {
					cancelCollect();
				} else {
					// Calls run() directly, so the runnable finishes on the UI thread before the
					// favorite is added.
					collectRunnable.run();
					addCollect();
				}
			}
			break;
		case R.id.hotel_date_layout:// 日历选择界面
			Intent intent = new Intent(this, CalendarSelectActivity.class);
			intent.putExtra("flag", "hotelDetail");
			intent.putExtra("intime", checkInCalendar);
			intent.putExtra("outtime", checkOutCalendar);
			// Request code 12 here; the calendar screen answers with result code 12, which
			// onActivityResult handles.
			startActivityForResultWithAnim(intent, 12, true);
			break;
		case R.id.btn_price_switch:// 返前返后切换
			// Flips the shared flag and redraws from the cached room data without sending a new
			// request.
			if (application.getCouponManager().isPriceEnabled()) {
				application.getCouponManager().setPriceEnabled(false);
				priceSwitchButton.setText("返后价");
				showRoomList();
			} else {
				application.getCouponManager().setPriceEnabled(true);
				priceSwitchButton.setText("返前价");
				showRoomList();
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	private void goBack() {
		// When both conditions hold, the second setResult replaces the first, so the caller
		// receives code 1 with no intent.
		if (needReload) {
			setResult(12, new Intent(this, SearchHotelResultActivity.class));
		}
		if (changeDataFlag != null) {
			setResult(1);
		}
		finishWithAnim(true);
	}

	private void shareHotel() {
		String shareFormat = getResources().getString(R.string.hotel_share);
		String shareMore = getResources().getString(R.string.hotel_share_title);
		String hotelDetail = LocationDefaults.hotelUrlTemplate;
		String shareTitle = String.format(shareMore, hotelName);
		// The location phrase uses eareaname when esdname is empty and otherwise esdname followed
		// by a comma. For example, an esdname of "X" gives "位于X,".
		String shareText = String.format(shareFormat, hotelName,
				hotelInfo == null ? "" : "位于"
						+ ((hotelInfo.getEsdname().equals("")) ? hotelInfo
								.getEareaname() : hotelInfo.getEsdname() + ","));
		// The hotel page URL is built by formatting the template with this hotel's id.
		String destUrl = String.format(hotelDetail, hotelId);
		ShareHelper.shareWithTitle(this, hotelInfo.getHotelname(), shareText,
				hotelInfo == null ? "" : hotelInfo.getPic153(), destUrl,
				"我发现" + hotelInfo.getHotelname() + "不错哦");
	}

	private void fillCollectItem() {
		collectItem.setId(hotelId);
		collectItem.setHotelname(hotelInfo.getHotelname());
		collectItem.setXingji(hotelInfo.getXingji());
		collectItem.setComment_scores(hotelInfo.getComment_scores());
		// Concatenating with "" turns the wifi and parking values into strings, whatever type the
		// getters return.
		collectItem.setWifi("" + hotelInfo.getWifi());
		collectItem.setCarpark("" + hotelInfo.getCarpark());
		collectItem.setEsdname(hotelInfo.getEsdname());
		collectItem.setEareaname(hotelInfo.getEareaname());
		collectItem.setMin_jiage(hotelInfo.getMin_jiage());
		collectItem.setPic153(hotelInfo.getPic153());
		// Comes from the "fanxian" extra and may be null.
		collectItem.setFanxian(rebate);
	}

	private void cancelCollect() {
		// The image deleted on success is the one stored under the key hotelId + "home", the same
		// key the favorite uses.
		if (favoriteManager.removeSearchHotel(collectItem)) {
			showToast("取消收藏成功");
			collectIcon.setSelected(false);
			AppUtils.deleteImage(hotelId + "home");
			collectText.setText("收藏");
			collectText.setTextColor(getResources().getColor(
					R.color.public_hei));
		} else {
			showToastRes(R.string.collection_cancel_failure);
		}
	}

	private void addCollect() {
		// The cap is checked by equality, so only a count of exactly 20 blocks adding. A failed
		// add gives no message.
		if (favoriteManager.searchHotelCount() == 20) {
			showToastRes(R.string.favorite_num_max);
		} else {
			if (favoriteManager.addSearchHotel(collectItem)) {
				showToastRes(R.string.collection_success);
				collectText.setText("已收藏");
				collectText.setTextColor(getResources().getColor(
						R.color.collect_select));
				collectIcon.setSelected(true);
			}
		}

	}

	private void checkCollected() {
		if (hotelId != null && !hotelId.equals("")) {
			// collectItem is still a fresh SearchHotelItem at this point. Query-by-example with
			// default field values matches every stored SearchHotelItem, so the loop picks out the
			// one whose id equals hotelId.
			ObjectSet oldObject = database.getObjectContainer().queryByExample(
					collectItem);
			while (oldObject.hasNext()) {
				SearchHotelItem item = (SearchHotelItem) oldObject.next();
				if (hotelId.equals(item.getId())) {
					collectIcon.setSelected(true);
				}
			}
		}
		database.close2();
	}

	final void loadHotelDetail() {
		// Hides the old rows and shows the spinner; the answer arrives through HouseTypeCallback.
		houseTypeContainer.setVisibility(View.GONE);
		roomLoadingView.showLoading();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("hid", hotelId);
		// tm1 and tm2 are the check-in and check-out dates in DateUtils' format, so a date change
		// alters the request.
		params.put("tm1", DateUtils.formatDate(checkInCalendar));
		params.put("tm2", DateUtils.formatDate(checkOutCalendar));
		application.getSearchManager().loadHouseType(params,	new HouseTypeCallback(this));
	}
	
	final void showRoomList() {
		houseTypeBean = hotelDetailManager.getHouseType();
		// No room data has arrived yet; this also happens when the price toggle is pressed before
		// the first load finishes.
		if (houseTypeBean == null) {
			return;
		}
		boolean priceBefore = application.getCouponManager().isPriceEnabled();
		String ordercount = houseTypeBean.getResult().getOrdercount();
		// Clears earlier rows so that redraws from the price toggle or a date change do not
		// duplicate them.
		if (houseTypeContainer.getChildCount() > 0) {
			houseTypeContainer.removeAllViews();
		}
		houseTypeContainer.setVisibility(View.VISIBLE);
		houseTypeItems = houseTypeBean.getResult().getRooms();
		roomPlans = hotelDetailManager.getRoomPlans();
		if (houseTypeItems == null) {
			// Posts what=3 to emptyHandler for the no-rooms state.
			emptyHandler.sendEmptyMessage(3);
		}
		// Only plans whose status is "0" produce a row; any other status is skipped entirely.
		for (int i = 0; i < roomPlans.size(); i++) {
			final RoomHousePlan plan = roomPlans.get(i);
			final HouseTypeItem houseType = houseTypeItems.get(plan.roomArrayIndex);
			if (plan.mPlans.getStatus().equals("0")) {
				RelativeLayout list = (RelativeLayout) getLayoutInflater().inflate(R.layout.house_type_list_item, null);
				hotelImage = (NetworkImageView) list.findViewById(R.id.hotel_img);
				TextView hotelBargain = (TextView) list.findViewById(R.id.hotel_bargain);
				TextView hotelGroup = (TextView) list.findViewById(R.id.hotel_group);
				// The "special today" badge shows when either tejia or xianqiang is "1"; otherwise
				// the badge is removed from the layout.
				if (plan.mPlans.getTejia().equals("1") || plan.mPlans.getXianqiang().equals("1")) {
					hotelGroup.setText("今日特价");
				} else {
					hotelGroup.setVisibility(View.GONE);
				}
				// A jiangjin of "0" hides the rebate tag.
				if (plan.mPlans.getJiangjin().equals("0")) {
					hotelBargain.setVisibility(View.GONE);
				}			
				
				if (houseType.getImg() != null && houseType.getImg().size() > 0) {
					hotelImage.setImageUrl(houseType.getImg().get(0).getImgurl(),
							imageLoader);
				}
				// If the total or the rebate fails to parse, that value stays 0, so the row shows
				// 0-based prices instead of failing.
				int rmb = 0;
				try {
					rmb = Integer.parseInt(plan.mPlans.getTotalprice());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				int fanjin = 0;
				try {
					fanjin = Integer.parseInt(plan.mPlans.getJiangjin());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				int euro = 0;
				// Nightly price is the total divided by the number of nights, and a zero-night
				// span uses the whole total.
				if(DateUtils.daysBetween(checkInCalendar, checkOutCalendar) == 0) {
					try {
						euro = rmb / 1;
					} catch (ArithmeticException e) {
						e.printStackTrace();
					}
				} else {
					try {
						euro = rmb / (DateUtils.daysBetween(checkInCalendar, checkOutCalendar));
					} catch (ArithmeticException e) {
						e.printStackTrace();
					}
				}
				int days = DateUtils.daysBetween(checkInCalendar, checkOutCalendar);
				// Any remainder adds one yuan, which rounds the nightly price up. For example, a
				// total of 599 over 2 nights gives 299, then 300.
				if (days != 0 && rmb % days != 0) {// 余数部分不为空则加一元
					euro += 1;
					}
				String gold = plan.mPlans.getPriceCode();
				// A price code of "RMB" or an empty code shows as ￥; any other code is shown as it
				// is.
				if (gold.equals("RMB")) {
					gold = "￥";
				} else if (gold.equals("")) {
					gold = "￥";
				}							
				// With the flag on, the big price is the nightly price minus the rebate, and the
				// tag shows the nightly price beside the rebate. For example, 300 with a rebate of
				// 20 shows 280 and "300返￥20". With the flag off, the big price is 300 and the tag
				// shows only the rebate.
				if(priceBefore) {
					hotelBargain.setText(euro + "返￥" + plan.mPlans.getJiangjin());
					TextView hotelPrice = (TextView) list.findViewById(R.id.hotel_price);
					hotelPrice.setText(euro - fanjin + "");
				} else {
					hotelBargain.setText("返￥" + plan.mPlans.getJiangjin());
					TextView hotelPrice = (TextView) list.findViewById(R.id.hotel_price);
					hotelPrice.setText(euro + "");
				}

				TextView hotelPriceCode = (TextView) list.findViewById(R.id.hotel_price_code);
				hotelPriceCode.setText(gold + "");
				if ((houseType.getBed() == null) || ((houseType.getBed().trim()).equals(""))) {
					TextView itemRoomFoot = (TextView) list.findViewById(R.id.hotel_detai_item_room_foot);
					itemRoomFoot.setText("— —");
				} else {
					String bed = null;
					// Bed text longer than 14 characters is cut to its first 14 and followed by
					// "...".
					if(houseType.getBed().length()>14) {
						bed =houseType.getBed().substring(0, 14);
						bed = bed+"...";
					} else {
						bed = houseType.getBed();
					}
					TextView itemRoomFoot = (TextView) list.findViewById(R.id.hotel_detai_item_room_foot);
					itemRoomFoot.setText(bed);
				}
				TextView itemRoomName = (TextView) list.findViewById(R.id.hotel_detai_item_name);
				itemRoomName.setText(plan.roomTitle);
				// A missing, empty or "0" area shows dashes; otherwise the area is followed by the
				// square-metre unit.
				if ((houseType.getArea() == null) || (houseType.getArea().equals("")) || (houseType.getArea().equals("0"))) {
					TextView itemRoomArea = (TextView) list.findViewById(R.id.hotel_detai_item_room_size);
					itemRoomArea.setText("— —");
				} else {
					TextView itemRoomArea = (TextView) list.findViewById(R.id.hotel_detai_item_room_size);
					itemRoomArea.setText(houseType.getArea() + "平米");
				}
				if (plan.mPlans.getPlanname() != null) {
					String roomType = null;
					// The plan name is cut at the first ASCII opening parenthesis, or failing that
					// at the first full-width one. For example, "大床房(含早)" becomes "大床房".
					if (plan.mPlans.getPlanname().contains("(")) {
						int roomTyep = plan.mPlans.getPlanname().indexOf("(");
						roomType = plan.mPlans.getPlanname().substring(0, roomTyep);
					} else if(plan.mPlans.getPlanname().contains("（")) {
						int roomTyep = plan.mPlans.getPlanname().indexOf("（");
						roomType = plan.mPlans.getPlanname().substring(0, roomTyep);
					} else {
						roomType = plan.mPlans.getPlanname();
					}
					TextView itemRoomType = (TextView) list.findViewById(R.id.hotel_detai_item_room_type);
					itemRoomType.setText(roomType);
				} else {
					TextView itemRoomType = (TextView) list.findViewById(R.id.hotel_detai_item_room_type);
					itemRoomType.setText("--");			
				}
				if (plan.mPlans.getStatus().equals("0")) {
					houseTypeContainer.addView(list);
					// A divider follows each added row unless the row's plan is the last one in
					// roomPlans.
					if (i != roomPlans.size() - 1) {
						View viewdivider = new View(this);
						android.widget.LinearLayout.LayoutParams linelLayoutparams = new android.widget.LinearLayout.LayoutParams(
								android.widget.LinearLayout.LayoutParams.FILL_PARENT, 1);
						viewdivider.setLayoutParams(linelLayoutparams);
						viewdivider.setBackgroundResource(R.color.divider_line_color);
						houseTypeContainer.addView(viewdivider);
					}
				}
				// Tapping the image opens the room popup for this plan and room type; tapping
				// elsewhere on the row goes to booking.
				hotelImage.setOnClickListener(new RoomPlanPopupClickListener(this, plan, houseType));
				list.setOnClickListener(new RoomPlanBookClickListener(this, plan));
				// The order-count hint is shown whenever the server sends one, and what=3 is
				// posted to delayHandler 5000 ms later. This is re-posted for every drawn row.
				if(ordercount != null) {
					hideText.setVisibility(View.VISIBLE);
					hideText.setText(ordercount);// 显示提示语
					delayHandler.sendEmptyMessageDelayed(3, 5000);
				}
			}
		}
		// Covers the case where rooms exist but none has status "0".
		if (houseTypeContainer.getChildCount() == 0) {
			emptyHandler.sendEmptyMessage(3);
		}
	}

	private void loadHotelBaseInfo() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The screen width in pixels is passed to the manager along with the hotel id.
		int screenWidth = displayMetrics.widthPixels;		
		Logger.log(logTag, hotelId);
		application.getSearchManager().loadBaseInfo(hotelId, screenWidth,
				new HotelBaseInfoCallback(this));
	}

	/**
	 * One to three images fill the pager; with one image, dot0 is shown but no dots are handed to
	 * the pager. Zero or more than three images show the placeholder picture and skip pager setup,
	 * and a null list does nothing.
	 */
	final void showGuideDots(ArrayList<String> uriList) {
		ArrayList<View> dotList = new ArrayList<View>();
		if (uriList != null) {
			if (uriList.size() == 3) {
				dot0.setVisibility(View.VISIBLE);
				dot1.setVisibility(View.VISIBLE);
				dot2.setVisibility(View.VISIBLE);
				dotList.add(dot0);
				dotList.add(dot1);
				dotList.add(dot2);
			} else if (uriList.size() == 2) {
				dot0.setVisibility(View.VISIBLE);
				dot1.setVisibility(View.VISIBLE);
				dot2.setVisibility(View.GONE);
				dotList.add(dot0);
				dotList.add(dot1);
			} else if (uriList.size() == 1) {
				dot0.setVisibility(View.VISIBLE);
				dot1.setVisibility(View.GONE);
				dot2.setVisibility(View.GONE);
			} else {
				guideImage.setVisibility(View.VISIBLE);
				guideImage.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.hotel_detail_no_image));
				return;
			}
			guidePager.setDot(dotList, R.drawable.dot_focus,
					R.drawable.dot_unfocus);
			guidePager.setUriList(uriList);
			guidePager.initAdapter();
			// The open callback and the end-of-pager listener are separate classes given this
			// activity, and the end listener also gets the URI list.
			guidePager.setPagerCallback(new HotelDetailImageOpenListener(this));
			guidePager.setOnPagerEndClickListener(new HotelDetailImagePageListener(
					this, uriList));
		}

	}

	public void showHotelInfo() {// 显示酒店基本信息

		if (hotelInfo != null) {
			// Only the value "1" shows the wifi icon. INVISIBLE keeps its space, so the icon row
			// does not shift.
			if (hotelInfo.getWifi().equals("1")) {
				wifiIcon.setVisibility(View.VISIBLE);
			} else {
				wifiIcon.setVisibility(View.INVISIBLE);
			}
			if (hotelInfo.getCarpark().equals("1")) {
				parkingIcon.setVisibility(View.VISIBLE);
			} else {
				parkingIcon.setVisibility(View.INVISIBLE);
			}
			locationInfoText.setText(hotelInfo.getAddress());
			if (DateUtils.isNotBlank(hotelInfo.getHotelname())) {
				hotelNameText.setText(hotelInfo.getHotelname());
				// hotelName is set only here, so sharing and the order screen see it only after a
				// non-blank name has loaded.
				hotelName = hotelInfo.getHotelname();
			} else {
				hotelNameText.setVisibility(View.INVISIBLE);
			}
			if (DateUtils.isNotBlank(hotelInfo.getComment_scores())) {
				// Scores ending in "无评分" are shown unchanged; any other score gets the point
				// suffix, so "4.5" becomes "4.5分".
				if (hotelInfo.getComment_scores().endsWith("无评分")) {
					scoreText.setText(hotelInfo.getComment_scores());
				} else {
					scoreText.setText(hotelInfo.getComment_scores() + "分");
				}
			} else {
				scoreText.setVisibility(View.INVISIBLE);
			}
			if (DateUtils.isNotBlank(hotelInfo.getComment_count())) {
				commentCountText.setText(hotelInfo.getComment_count() + "条点评");
			} else {
				commentCountText.setVisibility(View.INVISIBLE);
			}
			if (DateUtils.isNotBlank(hotelInfo.getXingji())) {
				starText.setText(hotelInfo.getXingji());
			} else {
				starText.setVisibility(View.INVISIBLE);
			}
			// The renovation text is trimmed before the blank check, so text made only of
			// whitespace hides the field.
			if (DateUtils.isNotBlank(hotelInfo.getZhuangxiu().trim())) {
				startTimeText.setText(hotelInfo.getZhuangxiu());
			} else {
				startTimeText.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void openHotelInfo() {
		// Nothing opens unless checkNetwork approves; the score is sent only once base info has
		// loaded.
		if (checkNetwork(this, true)) {
			Intent intent = new Intent(this, HotelInfoActivity.class);
			intent.putExtra("hotel_id", hotelId);
			if (hotelInfo != null) {
				intent.putExtra("hotel_pingfentotal", hotelInfo.getComment_scores());
			}
			startActivityWithAnim(intent, true);
		}
	}

	protected void bookRoom(RoomHousePlan roomPlan) {
		// Stores the dates, room type, plan and hotel in the application-wide BookingParams, which
		// outlives this screen.
		BookingParams priceCache = ((GalletraApplication) getApplication()).getPriceCache();
		priceCache.setCheckInDate(checkInCalendar);// 预定的入住离店日期
		priceCache.setCheckOutDate(checkOutCalendar);
		priceCache.setHouseType(houseTypeItems.get(roomPlan.roomArrayIndex));// 预定的房型
		priceCache.setHousePlan(roomPlan);// 预定的价格计划
		priceCache.setHotelBaseInfo(hotelInfo);// 预定的酒店信息
		// The channel from the "qudao" extra is stored only when it is non-empty.
		if (channel != null && !channel.equals("")) {
			priceCache.setRoomId(channel);
		}
		if (((GalletraApplication) getApplication()).isLoggedIn()) {
			goFillOrder();
		} else {
			Intent intent = new Intent();
			intent.putExtra("Book_Hotel", true);
			intent.setClass(HotelDetailActivity.this, LoginActivity.class);
			// Request code 10 lets onActivityResult continue to the order form after login.
			startActivityForResult(intent, 10);
		}
	}

	private void goFillOrder() {
		Intent intent = new Intent();
		intent.putExtra("hotel_name", hotelName);
		intent.putExtra("hotel_id", hotelId);
		intent.setClass(this, FillOrdersActivity.class);
		startActivityWithAnim(intent, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to ShareHelper first, whatever its codes.
		ShareHelper.handleActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, so case 12 below is the calendar's reply code and not a
		// request code.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == 10) {
				goFillOrder();
			}
			break;
		case 12:// 当选择日期时界面的调用
			// Assumes data is non-null and carries both calendars under these extra names.
			checkInCalendar = (Calendar) data.getSerializableExtra("selected_checkintime");
			checkOutCalendar = (Calendar) data.getSerializableExtra("selected_Leavetime");
			dateParamView.setCalendarText(checkInCalendar, checkOutCalendar);
			// Marks that goBack must report the change, then reloads the rooms for the new dates.
			needReload = true;

			loadHotelDetail();

			break;
		case 101:
			pendingRequest = 0;
			break;
		case 1000:
			// Login may also finish with code 1000; with request 10 it proceeds to the order form
			// just as RESULT_OK does.
			if (requestCode == 10) {
				goFillOrder();
			}
			break;
		}

	}

	/**
	 * These initializers run during construction, before any lifecycle callback; each handler
	 * object gets this activity so it can call back into it.
	 */
	private Runnable collectRunnable = new HotelDetailHomePicSaveTask(this);
	Handler delayHandler = new HotelDetailHideHandler(this);
	Handler emptyHandler = new HotelDetailEmptyHandler(this);
	Handler groupBuyHandler = new HotelGroupBuyHandler(this);
	Handler travelHandler = new HotelTravelHandler(this);

	/**
	 * Starts the group-buy and travel requests together. Only the group-buy section shows a
	 * spinner.
	 */
	final void loadGroupBuy() {
		groupBuyLoadingView.showLoading();
		groupBuyManager.loadGroupBuy(hotelId, new HotelGroupBuyCallback(this));
		travelManager.loadTravelItems(hotelId, new HotelTravelCallback(this));
	}

	final void showGroupBuy() {
		groupBuyItems = groupBuyManager.getGroupBuyItems();
		// An empty list hides the whole group-buy block.
		if (groupBuyItems.size() == 0) {
			groupBuyLayout.setVisibility(View.GONE);
		} else if (groupBuyItems != null) {
			if (groupBuyContainer.getChildCount() > 0) {
				groupBuyContainer.removeAllViews();
			}
			// More than two items switch to collapsed mode: two rows plus a "more" link.
			if (groupBuyItems.size() > 2) {
				moreGroupBuy = true;
			}
			fillGroupBuyItems();
		}
	}

	private void fillGroupBuyItems() {
		if (moreGroupBuy) {
			// In collapsed mode the size is at least 3, so the divider check always passes and
			// both rows get a divider below.
			for (int j = 0; j < 2; j++) {
				HotelGroupBuyInfoItem groupBuyItem = groupBuyItems.get(j);
				LinearLayout list = (LinearLayout) getLayoutInflater().inflate(R.layout.hotel_detail_group_buy_info_item_layout, null);
				TextView groupTitle = (TextView) list.findViewById(R.id.hotel_group_buy_title);
				TextView groupPrice = (TextView) list.findViewById(R.id.hotel_group_buy_price);
				groupPrice.setText(groupBuyItem.getTuan_price());
				groupTitle.setText(groupBuyItem.getTitle());
				groupBuyContainer.addView(list);
				if (j != groupBuyItems.size() - 1) {
					View viewdivider = new View(this);
					android.widget.LinearLayout.LayoutParams linelLayoutparams = new android.widget.LinearLayout.LayoutParams(
							android.widget.LinearLayout.LayoutParams.FILL_PARENT, 1);
					viewdivider.setLayoutParams(linelLayoutparams);
					viewdivider.setBackgroundResource(R.color.divider_line_color);
					groupBuyContainer.addView(viewdivider);
				}
				list.setOnClickListener(new HotelGroupBuyItemClickListener(this, groupBuyItem));
			}
			moreGroupBuyText.setVisibility(View.VISIBLE);
			// The "more" link's listener holds this activity; appendGroupBuy adds the rows from
			// index 2 onward.
			moreGroupBuyText.setOnClickListener(new HotelDetailReloadClickListener(this));
		} else {
			for (int i = 0; i < groupBuyItems.size(); i++) {
				HotelGroupBuyInfoItem groupBuyItem = groupBuyItems.get(i);
				LinearLayout list = (LinearLayout) getLayoutInflater().inflate(R.layout.hotel_detail_group_buy_info_item_layout, null);
				TextView groupTitle = (TextView) list.findViewById(R.id.hotel_group_buy_title);
				TextView groupPrice = (TextView) list.findViewById(R.id.hotel_group_buy_price);
				groupPrice.setText(groupBuyItem.getTuan_price());
				groupTitle.setText(groupBuyItem.getTitle());
				groupBuyContainer.addView(list);
				if (i != groupBuyItems.size() - 1) {
					ImageView viewdivider = new ImageView(this);
					android.widget.LinearLayout.LayoutParams linelLayoutparams = new android.widget.LinearLayout.LayoutParams(
							android.widget.LinearLayout.LayoutParams.FILL_PARENT, 1);
					viewdivider.setLayoutParams(linelLayoutparams);
					viewdivider.setBackgroundResource(R.color.divider_line_color);
					groupBuyContainer.addView(viewdivider);
				}
				list.setOnClickListener(new HotelGroupBuyItemTapListener(this, groupBuyItem));
			}
		}
	}

	final void appendGroupBuy() {
		moreGroupBuyText.setVisibility(View.GONE);
		// Starts at index 2 because collapsed mode has already drawn items 0 and 1, then hides the
		// "more" link.
		for (int i = 2; i < groupBuyItems.size(); i++) {
			HotelGroupBuyInfoItem groupBuyItem = groupBuyItems.get(i);
			LinearLayout list = (LinearLayout) getLayoutInflater().inflate(R.layout.hotel_detail_group_buy_info_item_layout, null);
			TextView groupTitle = (TextView) list.findViewById(R.id.hotel_group_buy_title);
			TextView groupPrice = (TextView) list.findViewById(R.id.hotel_group_buy_price);
			groupPrice.setText(groupBuyItem.getTuan_price());
			groupTitle.setText(groupBuyItem.getTitle());
			groupBuyContainer.addView(list);
			if (i != groupBuyItems.size() - 1) {
				ImageView viewdivider = new ImageView(this);
				android.widget.LinearLayout.LayoutParams linelLayoutparams = new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.FILL_PARENT, 1);
				viewdivider.setLayoutParams(linelLayoutparams);
				viewdivider.setBackgroundResource(R.color.divider_line_color);
				groupBuyContainer.addView(viewdivider);
			}
			list.setOnClickListener(new HotelGroupBuyItemSelectListener(this, groupBuyItem));
		}
	}

	final void openGroupBuy(HotelGroupBuyInfoItem groupBuyItem) {
		// gogo "web" opens the jump URL in a web screen and "native" opens the native deal screen
		// with hotel and shop ids. Any other value does nothing.
		if (groupBuyItem.getGogo().equals("web")) {
			Intent intent = new Intent(this, TuangouWebActivity.class);
			intent.putExtra("url", groupBuyItem.getJumpurl());
			startActivity(intent);
		} else if (groupBuyItem.getGogo().equals("native")) {
			Intent intent = new Intent(this, TuanDetailItemActivity.class);
			intent.putExtra("hotle_id", hotelId);
			intent.putExtra("shop_id", groupBuyItem.getId());
			startActivityWithAnim(intent, true);
		}
	}

	final void showTravel() {
		travelItems = travelManager.getTravelItems();
		// With no items the travel section is hidden, but the code below still runs and clears the
		// list.
		if (travelItems.size() == 0) {
			outletLayout.setVisibility(View.GONE);
		}
		if (travelItems != null) {
			if (outletListView.getChildCount() > 0) {
				outletListView.removeAllViews();
			}
			// More than two products use collapsed mode, like the group-buy list.
			if (travelItems.size() > 2) {
				moreOutlets = true;
			}
			fillTravelItems();
		}
	}

	private void fillTravelItems() {
		HotelDetailTravelItem travelItem;
		if (moreOutlets) {
			for (int j = 0; j < 2; j++) {
				travelItem = travelItems.get(j);
				RelativeLayout list = (RelativeLayout) getLayoutInflater().inflate(R.layout.hotel_detail_outle_item_layout, null);
				TextView outleName = (TextView) list.findViewById(R.id.outle_hotel_name);
				TextView outleOLdPrice = (TextView) list.findViewById(R.id.outle_hotel_old_price);
				TextView outleNewPrice = (TextView) list.findViewById(R.id.outle_hotel_new_price);
				NetworkImageView outleImage = (NetworkImageView) list.findViewById(R.id.outle_hotel_img);
				outleName.setText(travelItem.getName());
				outleOLdPrice.setText("￥" + travelItem.getAprice());
				// The original price is drawn with a strike-through, next to the discounted price.
				outleOLdPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				outleOLdPrice.getPaint().setAntiAlias(true);
				outleNewPrice.setText(travelItem.getBprice());
				// The image is fetched only when the product has a URL, and its source is the
				// thumbnail resolved from the pic field, not the URL.
				if ((!TextUtils.isEmpty(travelItem.getUrl()))) {
					outleImage.setImageUrl(ImageUrlResolver.resolveThumbnailUrl(this, travelItem.getPic()), imageLoader);
				}
				outletListView.addView(list);
				if (j != travelItems.size() - 1) {
					ImageView viewdivider = new ImageView(this);
					android.widget.LinearLayout.LayoutParams linelLayoutparams = new android.widget.LinearLayout.LayoutParams(
							android.widget.LinearLayout.LayoutParams.FILL_PARENT, 1);
					viewdivider.setLayoutParams(linelLayoutparams);
					viewdivider.setBackgroundResource(R.color.divider_line_color);
					outletListView.addView(viewdivider);
				}
				list.setOnClickListener(new HotelTravelItemClickListener(this, travelItem));
			}
			moreOutletText.setVisibility(View.VISIBLE);
			moreOutletText.setOnClickListener(new HotelDetailRefreshClickListener(this));
		} else {
			for (int i = 0; i < travelItems.size(); i++) {
				travelItem = travelItems.get(i);
				RelativeLayout list = (RelativeLayout) getLayoutInflater().inflate(R.layout.hotel_detail_outle_item_layout, null);
				TextView outleName = (TextView) list.findViewById(R.id.outle_hotel_name);
				TextView outleOLdPrice = (TextView) list.findViewById(R.id.outle_hotel_old_price);
				TextView outleNewPrice = (TextView) list.findViewById(R.id.outle_hotel_new_price);
				NetworkImageView outleImage = (NetworkImageView) list.findViewById(R.id.outle_hotel_img);
				outleName.setText(travelItem.getName());
				outleOLdPrice.setText("￥" + travelItem.getAprice());
				outleOLdPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				outleOLdPrice.getPaint().setAntiAlias(true);
				outleNewPrice.setText(travelItem.getBprice());
				if (!TextUtils.isEmpty(travelItem.getUrl())) {
					outleImage.setImageUrl(ImageUrlResolver.resolveThumbnailUrl(this, travelItem.getPic()), imageLoader);
				}
				outletListView.addView(list);
				if (i != travelItems.size() - 1) {
					ImageView viewdivider = new ImageView(this);
					android.widget.LinearLayout.LayoutParams linelLayoutparams = new android.widget.LinearLayout.LayoutParams(
							android.widget.LinearLayout.LayoutParams.FILL_PARENT, 1);
					viewdivider.setLayoutParams(linelLayoutparams);
					viewdivider.setBackgroundResource(R.color.divider_line_color);
					outletListView.addView(viewdivider);
				}
				list.setOnClickListener(new HotelTravelItemTapListener(this,
						travelItem));
			}
		}
	}

	final void appendTravel() {
		HotelDetailTravelItem travelItem;
		moreOutletText.setVisibility(View.GONE);
		// Adds the products from index 2 onward after collapsed mode has shown the first two, and
		// hides the "more" link.
		for (int i = 2; i < travelItems.size(); i++) {
			travelItem = travelItems.get(i);
			RelativeLayout list = (RelativeLayout) getLayoutInflater()
					.inflate(R.layout.hotel_detail_outle_item_layout, null);
			TextView outleName = (TextView) list
					.findViewById(R.id.outle_hotel_name);
			TextView outleOLdPrice = (TextView) list
					.findViewById(R.id.outle_hotel_old_price);
			TextView outleNewPrice = (TextView) list
					.findViewById(R.id.outle_hotel_new_price);
			NetworkImageView outleImage = (NetworkImageView) list
					.findViewById(R.id.outle_hotel_img);
			outleName.setText(travelItem.getName());
			outleOLdPrice.setText("￥" + travelItem.getAprice());
			outleOLdPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			outleOLdPrice.getPaint().setAntiAlias(true);
			outleNewPrice.setText(travelItem.getBprice());
			if (!TextUtils.isEmpty(travelItem.getUrl())) {
				outleImage.setImageUrl(
						ImageUrlResolver.resolveThumbnailUrl(this,
								travelItem.getPic()), imageLoader);
			}
			outletListView.addView(list);
			if (i != travelItems.size() - 1) {
				ImageView viewdivider = new ImageView(this);
				android.widget.LinearLayout.LayoutParams linelLayoutparams = new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.FILL_PARENT,
						1);
				viewdivider.setLayoutParams(linelLayoutparams);
				viewdivider.setBackgroundResource(R.color.divider_line_color);
				outletListView.addView(viewdivider);
			}
			list.setOnClickListener(new HotelTravelItemSelectListener(this,
					travelItem));
		}
	}

	final void openTravel(HotelDetailTravelItem travelItem) {
		Logger.log("hotelapp", travelItem.getUrl());
		String user = "";
		String agent_id = LocationDefaults.agentId;
		String union_id = LocationDefaults.channelId;
		// uid stays empty for guests, so the parameter is still sent but blank.
		if (application.isLoggedIn()) {
			user = application.getUserName();
		}
		Intent intent = new Intent(this, HolidayProductsActivity.class);
		intent.putExtra("title", "度假详情");
		// Uses & when the URL already has a query string and ? otherwise. For example,
		// ".../p?id=5" becomes ".../p?id=5&noshowbackbar=1&agent_id=...".
		if (travelItem.getUrl().contains("?")) {
			intent.putExtra("url", travelItem.getUrl()
					+ "&noshowbackbar=1&agent_id=" + agent_id + "&union_id="
					+ union_id + "&uid=" + user);
		} else {
			intent.putExtra("url", travelItem.getUrl()
					+ "?noshowbackbar=1&agent_id=" + agent_id + "&union_id="
					+ union_id + "&uid=" + user);
		}
		startActivityWithAnim(intent, true);
	}
}
