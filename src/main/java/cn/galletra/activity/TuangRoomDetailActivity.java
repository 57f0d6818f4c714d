/*
 * Shows the detail screen of a group-buy hotel. The hotel id, name, hours, phone text and city id
 * come from intent extras, and a serialized HourHotelItem is used as the object added to or
 * removed from favorites. initViews finds the views and then starts two loads: base info through
 * the search manager, given the screen width, and house types through the traffic manager. Each
 * load gets a callback built with this activity, and refreshHotelInfo, showHotelImages and
 * showHouseTypes draw the results. Taps open the hotel info page or the map, toggle the favorite
 * state, or record a view and offer the hotel's phone numbers for dialing.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.HotelDetaiBigImagViewPager;
import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.application.GalletraApplication;
import cn.solrira.bean.HotelBaseInfo;
import cn.solrira.bean.HourHotelItem;
import cn.solrira.bean.HourHouseTypeItem;
import cn.galletra.manager.FavoriteManager;
import cn.galletra.manager.HotelDetailManager;
import cn.galletra.util.DateUtils;
import cn.galletra.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 团购详情页面
 * 
 */
public class TuangRoomDetailActivity extends SuperActivity 
{
	// 视图控件
	private ImageView				backButton;
	private TextView				titleView;
	private HotelDetaiBigImagViewPager	imagePager;
	RelativeLayout					seeMoreLayout;
	private View					firstDot;
	private View					secondDot;
	private View					thirdDot;
	private TextView				locationView;
	private TextView				hotelNameView;
	private TextView				scoreView;
	private TextView				commentCountView;
	private TextView				starView;
	private TextView				decorationView;
	private ImageView				wifiIcon;
	private ImageView				parkingIcon;
	private RelativeLayout			hotelInfoLayout;
	private RelativeLayout			collectLayout;
	private ImageView				collectIcon;
	private ImageView				mapButton;
	private RelativeLayout			bottomBar;

	LoadingPartView					loadingView;

	// 数据
	String							hotelId;
	private String					hotelName;
	private HourHotelItem			hotelItem;

	private HotelDetailManager		hotelManager;
	private FavoriteManager			favoriteManager;
	private ArrayList<HourHouseTypeItem> houseTypes;
	private String					startHour;
	private String					endHour;
	/**
	 * Filled outside this class's shown methods; the map click, openHotelInfo and refreshHotelInfo
	 * each check it for null before reading it.
	 */
	HotelBaseInfo					hotelInfo;
	private LinearLayout			houseTypeList;

	/**
	 * Pixel size used by AbsoluteSizeSpan for the leading "￥" of a price.
	 */
	private int						priceTextSize	= 15;

	String							logTag			= "HotelDetailActivity";
	private boolean pendingCollect = false;
	private AlertDialog.Builder		dialogBuilder;
	private String					hotelTel;

	private Boolean					favorited		= false;
	private String cityId;

	@Override
	public void initLayout() 
	{
		setContentView(R.layout.houre_detail_laytout);
	}

	@Override
	public void initData() 
	{
		houseTypes = new ArrayList<HourHouseTypeItem>();
		// application is set explicitly before the managers below are read from it.
		application = (GalletraApplication) this.getApplication();
		hotelManager = application.getSearchManager();
		// The search manager is cleared here, before loadHotelInfo uses it for this hotel.
		hotelManager.clearData();
		favoriteManager = application.getLocationManager(this);

		hotelId = getIntent().getStringExtra("hotel_id");
		hotelName = getIntent().getStringExtra("hotel_name");
		startHour = getIntent().getStringExtra("start_hour");
		endHour = getIntent().getStringExtra("end_hour");
		hotelTel = getIntent().getStringExtra("hotel_tel");
		cityId = getIntent().getStringExtra("current_cityid");

		// getExtras() must be non-null here; "item" is the object that addCollection and
		// cancelCollection pass to the favorite manager.
		hotelItem = (HourHotelItem) getIntent().getExtras().getSerializable("item");

		dialogBuilder = new AlertDialog.Builder(this);
	}

	/** * 初始化各控件的显示数据 */
	@Override
	public void initViews() 
	{

		backButton = (ImageView) findViewById(R.id.img_header_back);
		titleView = (TextView) findViewById(R.id.tv_header_text);
		imagePager = (HotelDetaiBigImagViewPager) findViewById(R.id.rvp_guide);
		seeMoreLayout = (RelativeLayout) findViewById(R.id.see_more_rl);
		firstDot = findViewById(R.id.dot_0);
		secondDot = findViewById(R.id.dot_1);
		thirdDot = findViewById(R.id.dot_2);

		titleView.setText("团购详情");

		// 创建酒店和房型详细信息视图
		locationView = (TextView) findViewById(R.id.hotel_detai_location_info);
		hotelNameView = (TextView) findViewById(R.id.hotel_detail_name);
		scoreView = (TextView) findViewById(R.id.hotel_detail_pingfen);
		commentCountView = (TextView) findViewById(R.id.hotel_detail_dp_num);
		starView = (TextView) findViewById(R.id.hotel_detail_star);
		wifiIcon = (ImageView) findViewById(R.id.hotel_detail_wifi);
		parkingIcon = (ImageView) findViewById(R.id.hotel_detail_stopcar);
		decorationView = (TextView) findViewById(R.id.hotel_detia_start_time);
		hotelInfoLayout = (RelativeLayout) findViewById(R.id.left);
		collectLayout = (RelativeLayout) findViewById(R.id.hotel_collect_rl);
		collectIcon = (ImageView) findViewById(R.id.img_shoucang);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		loadingView = (LoadingPartView) findViewById(R.id.horu_room_down_loading_view);
		mapButton = (ImageView) findViewById(R.id.hotle_location_right_img);

		// 创建房型列表视图
		houseTypeList = (LinearLayout) findViewById(R.id.house_type_listview);


		// Both loads start only after every view above is found, since their results are drawn
		// into these views.
		loadHotelInfo();
		loadHouseTypes();
	}

	/** * 初始化控件监听器 */
	@Override
	public void initListeners() 
	{

		backButton.setOnClickListener(this);
		bottomBar.setOnClickListener(this);
		hotelInfoLayout.setOnClickListener(this);
		collectIcon.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		mapButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.left:
				openHotelInfo();
				break;
			case R.id.img_header_back:
				finishWithAnim(true);
				break;
			case R.id.hotle_location_right_img:
				if (hotelInfo != null) 
				{
					Intent intent = new Intent(this, MapHotelInfoAroundActivity.class);
					intent.putExtra("hotel_detail", "");
					// The map screen gets the coordinates as "lat,lng" in one string; for example,
					// lat 30.1 and lng 120.2 give "30.1,120.2".
					intent.putExtra("latlng", hotelInfo.getBaidu_lat() + "," + hotelInfo.getBaidu_lng());
					intent.putExtra("name", hotelInfo.getHotelname());
					intent.putExtra("city", hotelInfo.getCityname());
					startActivity(intent);
				}
				break;
			case R.id.hotel_collect_rl:
				// The icon is flipped before the manager call, and set back when the call fails.
				if (collectIcon.isSelected()) 
				{
					collectIcon.setSelected(false);
					cancelCollection();
				} 
				else 
				{
					collectIcon.setSelected(true);
					addCollection();
				}
				break;
			case R.id.bottom_bar:
				// There is no break here; control falls into default, which only breaks.
				showCallDialog();

			default:
				break;
		}
	}

	/**
	 * 取消收藏
	 */
	private void cancelCollection() 
	{
		// The manager's result decides the final icon state: on success it stays unselected, and
		// on failure it is selected again.
		if (favoriteManager.removeHourHotel(hotelItem)) 
		{
			showToast("取消收藏成功");
			collectIcon.setSelected(false);
		} 
		else 
		{
			showToastRes(R.string.collection_cancel_failure);
			collectIcon.setSelected(true);

		}
	}

	private void addCollection() 
	{
		// When searchHotelCount returns 20, the add is refused and the icon, already flipped on by
		// the click, is turned back off.
		if (favoriteManager.searchHotelCount() == 20) 
		{
			showToastRes(R.string.favorite_num_max);
			collectIcon.setSelected(false);
		} 
		else 
		{
			if (favoriteManager.addHourHotel(hotelItem)) 
			{
				showToastRes(R.string.collection_success);
				collectIcon.setSelected(true);
			} 
			else 
			{
				showToastRes(R.string.collection_failure);
				collectIcon.setSelected(false);

			}
		}
	}

	/**
	 * 跳转到酒店信息页面
	 */
	private void openHotelInfo() 
	{
		// The score extra is added only when hotel info has already loaded; otherwise only the
		// hotel id is sent.
		if (checkNetwork(this, true)) 
		{
			Intent intent = new Intent(this, HotelInfoActivity.class);
			intent.putExtra("hotel_id", hotelId);
			if (hotelInfo != null) 
			{
				intent.putExtra("hotel_pingfentotal", hotelInfo.getComment_scores());
			}
			startActivityWithAnim(intent, true);
		}
	}

	private void loadHotelInfo() 
	{
		// The screen width in pixels is passed to loadBaseInfo with the hotel id.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		Logger.log(logTag, hotelId);
		application.getSearchManager().loadBaseInfo(hotelId, width, new RoomDetailCallback(this));
	}

	final void loadHouseTypes() 
	{
		loadingView.startLoading();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("hotelid", hotelId);
		application.getTrafficManager().loadHouseTypes(params, new HourHouseTypeCallback(this));
	}

	Handler handler = new RoomDetailHandler2(this);

	/**
	 * 轮播图片的展现
	 * 
	 * @param imgUrls
	 */
	void showHotelImages(ArrayList<String> imgUrls) 
	{
		// Three urls show three dots and two urls show two dots; any other count hides every dot
		// and passes an empty list. A null list leaves the pager untouched.
		ArrayList<View> dots = new ArrayList<View>();
		if (imgUrls != null) 
		{
			if (imgUrls.size() == 3) 
			{
				firstDot.setVisibility(View.VISIBLE);
				secondDot.setVisibility(View.VISIBLE);
				thirdDot.setVisibility(View.VISIBLE);
				dots.add(firstDot);
				dots.add(secondDot);
				dots.add(thirdDot);
			} 
			else if (imgUrls.size() == 2) 
			{
				firstDot.setVisibility(View.VISIBLE);
				secondDot.setVisibility(View.VISIBLE);
				thirdDot.setVisibility(View.GONE);
				dots.add(firstDot);
				dots.add(secondDot);
			} 
			else 
			{

				firstDot.setVisibility(View.GONE);
				secondDot.setVisibility(View.GONE);
				thirdDot.setVisibility(View.GONE);
			}

			// The dots and urls are set before initAdapter; the click listeners get this activity,
			// and the page-end listener also gets the url list.
			imagePager.setDot(dots, R.drawable.dot_focus, R.drawable.dot_unfocus);
			imagePager.setUriList(imgUrls);
			imagePager.initAdapter();
			imagePager.setPagerCallback(new RoomImageClickListener(this));
			imagePager.setOnPagerEndClickListener(new RoomImagePageListener(this, imgUrls));
		}
	}

	/**
	 * Reset to 0 in onActivityResult when the result code is RESULT_OK or 101.
	 */
	int	requestState	= 0;

	/**
	 * 根据返回码处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent argInt) 
	{
		// The switch uses resultCode, not requestCode; a result code equal to the bottom_bar view
		// id opens the call dialog.
		switch (resultCode) 
		{
			case RESULT_OK:
			case 101:
				requestState = 0;
				break;
			case R.id.bottom_bar:
				showCallDialog();

		}
	}

	/**
	 * 根据酒店详情更新视图
	 */
	public void refreshHotelInfo() 
	{
		if (hotelInfo != null) 
		{
			// Only the value "1" shows the wifi icon; any other value hides it with INVISIBLE, so
			// its space in the layout is kept.
			if (hotelInfo.getWifi().equals("1")) 
			{
				wifiIcon.setVisibility(View.VISIBLE);
			} 
			else 
			{
				wifiIcon.setVisibility(View.INVISIBLE);
			}

			if (hotelInfo.getCarpark().equals("1")) 
			{
				parkingIcon.setVisibility(View.VISIBLE);
			} 
			else 
			{
				parkingIcon.setVisibility(View.INVISIBLE);
			}

			locationView.setText(hotelInfo.getAddress());
			// Blank text fields hide their view but keep its space; a score of "4.5" shows as
			// "4.5分", and a comment count of "12" shows as "12条点评".
			if (DateUtils.isNotBlank(hotelInfo.getHotelname())) 
			{
				hotelNameView.setText(hotelInfo.getHotelname());
			} 
			else 
			{
				hotelNameView.setVisibility(View.INVISIBLE);
			}

			if (DateUtils.isNotBlank(hotelInfo.getComment_scores())) 
			{
				scoreView.setText(hotelInfo.getComment_scores() + "分");
			} 
			else 
			{
				scoreView.setVisibility(View.INVISIBLE);
			}

			if (DateUtils.isNotBlank(hotelInfo.getComment_count())) 
			{
				commentCountView.setText(hotelInfo.getComment_count() + "条点评");
			} 
			else 
			{
				commentCountView.setVisibility(View.INVISIBLE);
			}

			if (DateUtils.isNotBlank(hotelInfo.getXingji())) 
			{
				starView.setText(hotelInfo.getXingji());
			} 
			else 
			{
				starView.setVisibility(View.INVISIBLE);
			}

			if (DateUtils.isNotBlank(hotelInfo.getZhuangxiu())) 
			{
				decorationView.setText(hotelInfo.getZhuangxiu());
			} 
			else 
			{
				decorationView.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void showCallDialog() 
	{
		// A view is recorded on each tap of the bottom bar, before the dialog opens.
		reportTuangouView();
		// The phone text is split on "、": "111、222" gives two choices, and a text without "、"
		// gives one.
		String[] items = hotelTel.split("、");
		if (items != null && items.length > 0) 
		{

			dialogBuilder.setTitle("请选择拨打号码");
			dialogBuilder.setItems(items, new PhoneCallDialogListener(this, items));

			AlertDialog phoneNumsDialog = dialogBuilder.create();
			phoneNumsDialog.setCanceledOnTouchOutside(true);
			phoneNumsDialog.show();
		}
	}

	private void reportTuangouView()
	{
		// Records a view with the city id, the hotel id and the fixed type "tuangou".
		application.getTrafficManager().trackHouseType(cityId, hotelId, "tuangou");
	}

	/** * 拨打电话 * @param tel */
	final void call(String tel) 
	{
		// ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		startActivity(intent);

	}

	/** * 更新房型列表 */
	final void showHouseTypes() 
	{
		// House types are read from the traffic manager, not passed in; a null or empty result
		// keeps any rows already shown.
		ArrayList<HourHouseTypeItem> types = application.getTrafficManager().getHouseTypes();
		if (types == null || types.size() == 0) 
		{
			return;
		}
		// Old rows are removed first, so calling this again does not add duplicate rows.
		if (houseTypeList.getChildCount() > 0) 
		{
			houseTypeList.removeAllViews();
		}

		for (int i = 0; i < types.size(); i++) 
		{
			HourHouseTypeItem type = types.get(i);

			RelativeLayout typeItem = (RelativeLayout) getLayoutInflater().inflate(R.layout.hour_house_type_list_item, null);
			TextView price = (TextView) typeItem.findViewById(R.id.house_price);
			// The price starts hidden and is shown only for a positive whole number.
			price.setVisibility(View.GONE);
			TextView xinghao = (TextView) typeItem.findViewById(R.id.xinghao);
			TextView timeItem = (TextView) typeItem.findViewById(R.id.utin_time);
			String xh = type.getXinghao();
			if (xh != null && xh.length() > 0) 
			{
				xinghao.setText(xh + " (钟点房)");
			}

			String time = type.getUnit();
			if (time != null && time.length() > 0) 
			{
				timeItem.setText("可预订" + time + "小时");
			}

			try 
			{
				// "120" shows as "￥120", with the span at priceTextSize on the first character
				// only. "0" or a negative value stays hidden, and "99.5" throws, is caught, and
				// also stays hidden.
				int p = Integer.parseInt(type.getPrice());

				if (p > 0) 
				{
					price.setVisibility(View.VISIBLE);
					SpannableStringBuilder builder = new SpannableStringBuilder("￥" + p);
					builder.setSpan(new AbsoluteSizeSpan(priceTextSize), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					price.setText(builder);
				}
			}
			catch (NumberFormatException e) 
			{
				e.printStackTrace();
			}

			houseTypeList.addView(typeItem);

			// 创建分隔线
			if (i != types.size() - 1) 
			{
				// A 1-pixel divider goes between rows but not after the last one: three types give
				// three rows and two dividers.
				ImageView divideLine = new ImageView(this);
				divideLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
				divideLine.setBackgroundResource(R.color.divider_line_color);
				houseTypeList.addView(divideLine);
			}
		}
	}
}
