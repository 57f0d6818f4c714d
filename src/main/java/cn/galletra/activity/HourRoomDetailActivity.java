/*
 * Shows the detail screen for an hourly-rate hotel: initData reads the hotel id, name, phone list
 * and the HourHotelItem from the launching intent, and initViews uses that id to request the base
 * info and the room types. Each request gets a callback object built on this activity, and those
 * callbacks lead back into showHotelInfo, showImages and showHouseTypes, which fill the views.
 * Because initViews starts loading with hotelId, initData must already have run. Favorite state is
 * read from the local db4o cache and changed through FavoriteManager. The collect icon's selected
 * flag is the only favorite state the click handler reads.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.CallSelectPopup;
import cn.galletra.activity.widget.HotelDetaiBigImagViewPager;
import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.ShareHelper;
import cn.galletra.application.GalletraApplication;
import cn.galletra.db.HotelDatabaseHelper;
import cn.galletra.manager.FavoriteManager;
import cn.galletra.manager.HotelDetailManager;
import cn.galletra.util.DateUtils;
import cn.galletra.util.LocationDefaults;
import cn.galletra.util.Logger;
import cn.solrira.bean.HotelBaseInfo;
import cn.solrira.bean.HourHotelItem;
import cn.solrira.bean.HourHouseTypeItem;
import cn.solrira.util.AppUtils;

import com.db4o.ObjectSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class HourRoomDetailActivity extends SuperActivity {
	private AlertDialog.Builder dialogBuilder;
	private HotelDatabaseHelper dbHelper;
	private HotelDetailManager hotelManager;
	private FavoriteManager favoriteManager;

	HourHotelItem hourHotelItem;
	private String hotelName;

	HotelBaseInfo hotelInfo;
	private String startHour;
	private String endHour;
	private String hotelTel;

	/**
	 * Only checked for null: when the launching intent set it, going back returns result code 2
	 * and finishes without the exit animation.
	 */
	private String changeFlag;
	private ArrayList<HourHouseTypeItem> houseTypeItems;

	private int pageLimit = 15;
	String hotelId;
	String logTag = "HotelDetailActivity";
	private Boolean hasCollected = false;
	int requestState = 0;
	private boolean loaded = false;

	// mian layout 's children
	private TextView startTimeText; // 开业时间
	private TextView locationText;
	private TextView nameText;
	private TextView scoreText; // 评分
	private TextView reviewCountText; // 点评数
	private TextView starText; // XXX星级
	private ImageView wifiIcon;
	private ImageView parkingIcon;
	private LinearLayout houseTypeList;

	LoadingPartView loadingView; // 下半部分的进度条

	private RelativeLayout mainLayout;
	private ImageView headerBack;
	private TextView headerTitle;
	private TextView headerRight;

	private ImageView collectIcon;

	CallSelectPopup popupWindow;

	private RelativeLayout leftLayout; // 下方的 '查询酒店信息布局'
	private RelativeLayout collectLayout; // 右边的 点击收藏布局

	 // 底部拨打电话按钮
	private RelativeLayout bottomBar;
	// 轮播广告栏
	private HotelDetaiBigImagViewPager imagePager;
	RelativeLayout seeMoreLayout;
	private View firstDot;
	private View secondDot;
	private View thirdDot;
	private TextView collectText;
	
	private String cityId;
	/**
	 * 初始化
	 */
	@Override
	public void initLayout() {
		setContentView(R.layout.houre_detail_laytout);

	}

	@Override
	public void initData() {
		
		// Cache database that checkCollected queries to find out whether this hotel is already a
		// favorite.
		dbHelper = ((GalletraApplication) getApplicationContext()).getCacheDb();
		houseTypeItems = new ArrayList<HourHouseTypeItem>();
		application = (GalletraApplication) getApplication();
		hotelManager = application.getSearchManager();
		// The search manager is cleared here, before loadImages asks the same manager for this
		// hotel's base info.
		hotelManager.clearData();
		favoriteManager = application.getLocationManager(this);

		changeFlag = getIntent().getStringExtra("ischangdata");
		hotelId = getIntent().getStringExtra("hotel_id");
		hotelName = getIntent().getStringExtra("hotel_name");
		startHour = getIntent().getStringExtra("start_hour");
		endHour = getIntent().getStringExtra("end_hour");
		hotelTel = getIntent().getStringExtra("hotel_tel");
		cityId = getIntent().getStringExtra("current_cityid");
		// This item is the object handed to FavoriteManager when the hotel is added to or removed
		// from favorites.
		hourHotelItem = (HourHotelItem) getIntent().getExtras()
				.getSerializable("item");
		dialogBuilder = new AlertDialog.Builder(this);

	}

	@Override
	public void initViews() {
		headerBack = (ImageView) findViewById(R.id.img_header_back);
		headerTitle = (TextView) findViewById(R.id.tv_header_text);
		// 分享按钮
		headerRight = (TextView) findViewById(R.id.tv_header_right);
		headerRight.setBackgroundResource(R.drawable.title_right_image);
		headerRight.setVisibility(View.VISIBLE);
		// 轮播图片
		imagePager = (HotelDetaiBigImagViewPager) findViewById(R.id.rvp_guide);
		seeMoreLayout = (RelativeLayout) findViewById(R.id.see_more_rl);
		// 小圆点
		firstDot = (View) findViewById(R.id.dot_0);
		secondDot = (View) findViewById(R.id.dot_1);
		thirdDot = (View) findViewById(R.id.dot_2);
		// 标题
		headerTitle.setText("酒店详情");
		// 地址
		locationText = (TextView) findViewById(R.id.hotel_detai_location_info);
		// 酒店名称
		nameText = (TextView) findViewById(R.id.hotel_detail_name);
		// 评分
		scoreText = (TextView) findViewById(R.id.hotel_detail_pingfen);
		// 点评次数
		reviewCountText = (TextView) findViewById(R.id.hotel_detail_dp_num);
		// X星
		starText = (TextView) findViewById(R.id.hotel_detail_star);
		wifiIcon = (ImageView) findViewById(R.id.hotel_detail_wifi);
		// 停车场
		parkingIcon = (ImageView) findViewById(R.id.hotel_detail_stopcar);
		// 开始时间
		startTimeText = (TextView) findViewById(R.id.hotel_detia_start_time);
		// 搜索酒店信息按钮
		leftLayout = (RelativeLayout) findViewById(R.id.left);
		collectLayout = (RelativeLayout) findViewById(R.id.hotel_collect_rl);
		collectIcon = (ImageView) findViewById(R.id.img_shoucang);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		// 下方的进度条
		loadingView = (LoadingPartView) findViewById(R.id.horu_room_down_loading_view);
		collectText = (TextView) findViewById(R.id.hotel_collect_tv);
		collectIcon = (ImageView) findViewById(R.id.img_shoucang);
		mainLayout = (RelativeLayout) findViewById(R.id.hour_main);
		houseTypeList = (LinearLayout) findViewById(R.id.house_type_listview);

		// 加载广告栏斜轮播图和评分等信息
		loadImages();
		loadHotelDetail();

	}

	@Override
	public void initListeners() {
		// checkCollected has to run before the icon's selected flag is read, or the label would
		// show "收藏" for a hotel that is already saved.
		checkCollected();
		if (collectIcon.isSelected()) {

			collectText.setText("已收藏");
			collectText.setTextColor(getResources().getColor(
					R.color.public_yellow));
		} else {
			collectText.setText("收藏");
			collectText.setTextColor(getResources().getColor(R.color.public_hei));
		}
		headerBack.setOnClickListener(this);
		bottomBar.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		collectIcon.setOnClickListener(this);
		collectLayout.setOnClickListener(this);

		findViewById(R.id.layout_address).setOnClickListener(this);
		headerRight.setOnClickListener(this);
	}
	
	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		// 跳转到 酒店信息
		case R.id.left:
			openHotelInfo();
			break;

		// 返回
		case R.id.img_header_back:
			if (changeFlag != null) {
				setResult(2);
				finish();
			} else {
				finishWithAnim(true);
			}

			break;

		// 分享
		case R.id.tv_header_right:

			if (hotelInfo != null) {
				shareHotel();
			}
			break;

		case R.id.hotel_collect_rl:
		case R.id.img_shoucang:
			// cancelCollect clears the icon's selected flag only when the removal succeeds, so the
			// inner branch runs only after a successful removal. It then deletes the image saved
			// under the key hotelId + "hour".
			if (collectIcon.isSelected()) {

				cancelCollect();
				if (!collectIcon.isSelected()) {
					collectIcon.setSelected(false);
					AppUtils.deleteImage(hotelId + "hour");
					collectText.setText("收藏");
					collectText.setTextColor(getResources().getColor(R.color.public_hei));
					collectText
							.setTextColor(getResources().getColor(R.color.collect_defult));
				}

			} else {
				// The picture-saving task runs on this thread, before the hotel is added to
				// favorites.
				favoriteRunnable.run();
				collectHotel();
				// collectHotel selects the icon only when the add succeeds, so the colour changes
				// only on success.
				if (collectIcon.isSelected()) {
					collectText.setTextColor(getResources().getColor(R.color.collect_select));
				}
			}
			break;

		// 选择号码拨打电话
		case R.id.bottom_bar:
			showRoomSelector();
			break;

		// 跳转到地图
		case R.id.layout_address:
			if (hotelInfo != null) {
				Intent intent = new Intent(this, MapHotelInfoAroundActivity.class);
				intent.putExtra("hotel_detail", "");
				// Coordinates are passed as one "lat,lng" string built from the Baidu fields, for
				// example "39.9,116.4".
				intent.putExtra("latlng", hotelInfo.getBaidu_lat() + ","	+ hotelInfo.getBaidu_lng());
				intent.putExtra("name", hotelInfo.getHotelname());
				intent.putExtra("city", hotelInfo.getCityname());
				startActivity(intent);
			}
			break;
		}

	}

	private void shareHotel() {
		String hotel_share = getResources().getString(R.string.hotel_share);
		String hotel_title = getResources().getString(R.string.hotel_share_title);
		// The URL template is formatted with hotelId to build the link that is shared.
		String city = LocationDefaults.hotelUrlTemplate;
		String title = String.format(hotel_title, hotelName);
		// The location part prefers esdname followed by a comma. When esdname is empty, the area
		// name is used with no comma, so esdname "" and area "A" give "位于A".
		String content = String.format(
				hotel_share,
				hotelName,
				hotelInfo == null ? "" : "位于"
						+ (hotelInfo.getEsdname().equals("") ? hotelInfo
								.getEareaname() : hotelInfo.getEsdname() + ","));

		String url = String.format(city, hotelId);
		ShareHelper.shareWithTitle(this, hotelName, content,
				hotelInfo == null ? "" : hotelInfo.getPic153(), url, title);

	}

	private void cancelCollect() {
		if (favoriteManager.removeHourHotel(hourHotelItem)) {
			showToast("取消收藏成功");
			collectIcon.setSelected(false);
		} else {
			showToastRes(R.string.collection_cancel_failure);
		}
	}

	/**
	 * The query by example uses a template with only hid set, and each returned item's hid is
	 * compared again before the icon is marked. The helper is closed afterwards whether or not an
	 * id was present.
	 */
	private void checkCollected() {
		if (!TextUtils.isEmpty(hotelId)) {
			HourHotelItem template = new HourHotelItem();
			template.setHid(hotelId);
			ObjectSet<HourHotelItem> set = dbHelper.getObjectContainer()
					.queryByExample(template);
			while (set.hasNext()) {

				if (hotelId.equals(set.next().getHid())) {
					collectIcon.setSelected(true);
				}
			}
		}
		dbHelper.close2();
	}

	private void collectHotel() {
		// Favorites are capped at 20: when the count equals 20 the add is refused with a toast and
		// nothing is stored.
		if (favoriteManager.hourHotelCount() == 20) {
			showToastRes(R.string.favorite_num_max);
		} else {
			if (favoriteManager.addHourHotel(hourHotelItem)) {
				showToastRes(R.string.collection_success);
				collectText.setText("已收藏");
				collectIcon.setSelected(true);
			}
		}
	}

	private void openHotelInfo() {
		// The hotel info screen opens only when checkNetwork passes. The comment score is sent
		// only once the base info has loaded.
		if (checkNetwork(this, true)) {
			Intent intent = new Intent(this, HotelInfoActivity.class);
			intent.putExtra("hotel_id", hotelId);
			if (hotelInfo != null) {
				intent.putExtra("hotel_pingfentotal",
						hotelInfo.getComment_scores());
			}
			startActivityWithAnim(intent, true);
		}

	}

	/**
	 * 加载广告栏斜轮播图和评分等信息
	 */

	private void loadImages() {
		// The screen width in pixels is passed to loadBaseInfo together with the hotel id.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		Logger.debug(logTag, hotelId);
		application.getSearchManager().loadBaseInfo(
				hotelId,
				width,
				new HotelInfoCallback(this));
	}

	final void loadHotelDetail() {
		loadingView.showLoading();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("hotelid", hotelId);
		application.getTrafficManager().loadHouseTypes(params,
				new HouseTypeCallback2(this));
	}

	/**
	 * The number of page dots follows the number of images. Three images show three dots and two
	 * images show two. Any other count hides all three and passes an empty dot list. A null list
	 * changes nothing.
	 */
	void showImages(ArrayList<String> uriList) {
		ArrayList<View> dots = new ArrayList<View>();
		if (uriList != null) {
			if (uriList.size() == 3) {
				firstDot.setVisibility(View.VISIBLE);
				secondDot.setVisibility(View.VISIBLE);
				thirdDot.setVisibility(View.VISIBLE);
				dots.add(firstDot);
				dots.add(secondDot);
				dots.add(thirdDot);

			} else if (uriList.size() == 2) {
				firstDot.setVisibility(View.VISIBLE);
				secondDot.setVisibility(View.VISIBLE);
				thirdDot.setVisibility(View.GONE);
				dots.add(firstDot);
				dots.add(secondDot);
			} else {
				firstDot.setVisibility(View.GONE);
				secondDot.setVisibility(View.GONE);
				thirdDot.setVisibility(View.GONE);
			}

			imagePager.setDot(dots, R.drawable.dot_focus,
					R.drawable.dot_unfocus);
			imagePager.setUriList(uriList);
			imagePager.initAdapter();
			imagePager.setPagerCallback(new ImageClickListener(this));
			imagePager
					.setOnPagerEndClickListener(new GalleryPageListener(this,
							uriList));

		}

	}

	/**
	 * The switch is on resultCode: RESULT_OK or 101 resets requestState to 0, and a result code
	 * equal to the bottom_bar id opens the number picker again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_CANCELED:
			break;

		case R.id.bottom_bar:
			showRoomSelector();

			break;

		case RESULT_OK:
		case 101:
			requestState = 0;
			break;
		}
	}

	/**
	 * 显示 酒店信息
	 */
	public void showHotelInfo() {
		if (hotelInfo != null) {
			// A value of "1" shows the facility icon. Any other value hides it with INVISIBLE, so
			// the layout keeps its space.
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
			locationText.setText(hotelInfo.getAddress());

			if (DateUtils.isNotBlank(hotelInfo.getHotelname())) {
				nameText.setText(hotelInfo.getHotelname());
			} else {
				nameText.setVisibility(View.INVISIBLE);
			}

			if (DateUtils.isNotBlank(hotelInfo.getComment_scores())) {
				// The literal "无评分" is shown unchanged. Any other score gets "分" appended, so
				// "4.5" becomes "4.5分".
				if (hotelInfo.getComment_scores().trim().equals("无评分")) {
					scoreText.setText(hotelInfo.getComment_scores());
				} else {
					scoreText.setText(hotelInfo.getComment_scores() + "分");
				}

			} else {
				scoreText.setVisibility(View.INVISIBLE);
			}

			if (DateUtils.isNotBlank(hotelInfo.getComment_count())) {
				reviewCountText.setText(hotelInfo.getComment_count() + "条点评");
			} else {
				reviewCountText.setVisibility(View.INVISIBLE);
			}

			if (DateUtils.isNotBlank(hotelInfo.getXingji())) {
				starText.setText(hotelInfo.getXingji());
			} else {
				starText.setVisibility(View.INVISIBLE);
			}

			if (DateUtils.isNotBlank(hotelInfo.getZhuangxiu())) {
				startTimeText.setText(hotelInfo.getZhuangxiu());
			} else {
				startTimeText.setVisibility(View.INVISIBLE);
			}

		}

	}

	/**
	 * 拨打电话
	 */

	private void showRoomSelector() {
		// The phone field holds several numbers separated by "、", so "0101、0102" becomes two
		// entries in the picker.
		final String[] phones = hotelTel.split("、");
		if (phones != null && phones.length > 0) {
			// The visit is reported with the city id, the hotel id and the "hourroom" type before
			// the picker appears.
			recordVisit();
			ArrayList<String> items = new ArrayList<String>(Arrays.asList(phones));
			popupWindow = new CallSelectPopup(this, items,
					new CallListener(this));
			popupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
		}
	}

	private void recordVisit() {
		application.getTrafficManager().trackHouseType(
				cityId, hotelId, "hourroom");
	}


	/**
	 * Both are set up as field initializers when the activity is constructed. The handler is built
	 * around this activity.
	 */
	private Runnable favoriteRunnable = new HotelPictureSaveTask(HourRoomDetailActivity.this);
	Handler handler = new RoomDetailHandler(this);

	final void call(String tel) {
		// ACTION_DIAL opens the dialer with the number filled in. The call itself is left to the
		// user.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		startActivity(intent);
	}

	/**
	 * 显示房型数据
	 */

	final void showHouseTypes() {
		// This local list shadows the field of the same name. It is read from the traffic manager,
		// which loadHouseTypes fills.
		ArrayList<HourHouseTypeItem> houseTypeItems = application
				.getTrafficManager().getHouseTypes();
		if (houseTypeItems == null || houseTypeItems.size() == 0) {
			return;
		}
		// Old rows are removed so that a repeated call does not add the list a second time.
		if (houseTypeList.getChildCount() > 0) {
			houseTypeList.removeAllViews();
		}
		for (int i = 0; i < houseTypeItems.size(); i++) {
			HourHouseTypeItem item = houseTypeItems.get(i);
			RelativeLayout houseLayout = (RelativeLayout) getLayoutInflater()
					.inflate(R.layout.hour_house_type_list_item, null);
			TextView fangjiaTextView, dianpingTextView;
			fangjiaTextView = (TextView) houseLayout
					.findViewById(R.id.house_price);
			TextView separator = (TextView) houseLayout
					.findViewById(R.id.house_price_code);
			separator.setVisibility(View.INVISIBLE);
			fangjiaTextView.setVisibility(View.INVISIBLE);
			dianpingTextView = (TextView) houseLayout
					.findViewById(R.id.xinghao);
			// 房间预定时长
			TextView houseX = (TextView) houseLayout.findViewById(R.id.utin_time);
			String xinghao = item.getXinghao();
			if (xinghao != null && xinghao.length() > 0) {
				dianpingTextView.setText(xinghao + " (钟点房)");
			}
			String unit = item.getUnit();
			if (unit != null && unit.length() > 0) {
				houseX.setText("可预订" + unit + "小时");
			}
			// 房间价格
			try {
				int price = Integer.parseInt(item.getPrice());
				if (price > 0) {
					fangjiaTextView.setVisibility(View.VISIBLE);
					separator.setVisibility(View.VISIBLE);
					fangjiaTextView.setText(item.getPrice() + "");
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			houseTypeList.addView(houseLayout);
			// A 1px divider goes between rows but not after the last one, so three items add five
			// children.
			if (i != houseTypeItems.size() - 1) {
				ImageView image = new ImageView(this);
				LayoutParams imgParams = new LayoutParams(
						LayoutParams.FILL_PARENT, 1);

				image.setLayoutParams(imgParams);
				image.setBackgroundResource(R.color.divider_line_color);
				houseTypeList.addView(image);
			}
		}
	}
}
