/*
 * Builds the tiny-strategy home screen for one city. The screen has four found-hotel tiles, four
 * hot-trip tiles, three recommend pictures, a header, a search box and three shortcut buttons.
 * initData reads the city from the launching Intent and prepares the image options. initViews
 * binds every view and then calls loadData, which shows the loading view and passes a
 * TinyStrategyCallback wrapping this activity to the manager's fetchTinyStrategy. The relate
 * methods copy list entries into the fixed tiles by index, and the open methods later read the
 * findHotels, hotTrips and hotRecommends fields by the same indexes when a tile is tapped.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.ImageLoaderUtils;
import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.PullRefreshView;
import cn.galletra.manager.TinyStrategyManager;
import cn.solrira.bean.FindHotelItem;
import cn.solrira.bean.HotRecommendItem;
import cn.solrira.bean.HotTripItem;
import cn.solrira.bean.LocationCityInfo;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TinyStrategyActivity extends SuperActivity {
	private ImageView backButton;
	private TextView searchView;
	private TextView destinationView;
	private TextView goodHotelView;
	private TextView tinyFindView;
	/**
	 * Unlike most views here these three are package-private, so other classes in this package can
	 * reach them.
	 */
	PullRefreshView refreshView;
	LoadingPartView loadingView;
	LinearLayout dataLayout;
	private ImageView recommend1Image;
	private ImageView recommend2Image;
	private ImageView recommend3Image;
	private TextView recommend1Name;
	private TextView recommend2Name;
	private TextView recommend3Name;
	private ImageView findHotel1Image;
	private TextView findHotel1Name;
	private TextView findHotel1Subname;
	private ImageView findHotel2Image;
	private TextView findHotel2Name;
	private TextView findHotel2Subname;
	private ImageView findHotel3Image;
	private TextView findHotel3Name;
	private TextView findHotel3Subname;
	private ImageView findHotel4Image;
	private TextView findHotel4Name;
	private TextView findHotel4Subname;
	private ImageView hotTrip1Image;
	private TextView hotTrip1Name;
	private TextView hotTrip1Subname;
	private ImageView hotTrip2Image;
	private TextView hotTrip2Name;
	private TextView hotTrip2Subname;
	private ImageView hotTrip3Image;
	private TextView hotTrip3Name;
	private TextView hotTrip3Subname;
	private ImageView hotTrip4Image;
	private TextView hotTrip4Name;
	private TextView hotTrip4Subname;
	private FrameLayout findHotel1Layout;
	private FrameLayout recommend1Layout;
	private FrameLayout findHotel2Layout;
	private FrameLayout recommend2Layout;
	private FrameLayout findHotel3Layout;
	private FrameLayout recommend3Layout;
	private FrameLayout findHotel4Layout;
	private FrameLayout hotTrip1Layout;
	private FrameLayout hotTrip2Layout;
	private FrameLayout hotTrip3Layout;
	private FrameLayout hotTrip4Layout;
	private DisplayImageOptions hotelImageOptions;
	private DisplayImageOptions recommendImageOptions;
	private String cityId;
	private LocationCityInfo cityInfo;
	/**
	 * Read by index in openFindHotel, openHotTrip and openRecommend, so before a tile can be
	 * tapped they must hold entries up to that tile's slot: 4, 4 and 3 entries for all slots.
	 */
	ArrayList<FindHotelItem> findHotels;
	ArrayList<HotTripItem> hotTrips;
	ArrayList<HotRecommendItem> hotRecommends;
	private TinyStrategyManager dataManager;
	Handler handler = new TinyStrategyHandler(this);
	@Override
	public void initData() {
		// The launching Intent must carry a serializable LocationCityInfo under "cityInfo"; cityId
		// is taken from its getEcityid.
		cityInfo = (LocationCityInfo) this.getIntent().getSerializableExtra("cityInfo");
		cityId = cityInfo.getEcityid();
		dataManager = application.getTinyStrategyManager();
		// Both option sets come from the same drawable and flags, and hotelImageOptions also
		// serves the hot-trip tiles, so every picture on this screen is displayed with equivalent
		// options.
		hotelImageOptions = ImageLoaderUtils.buildOptions(
				R.drawable.hotel_default_img, false, true);
		recommendImageOptions = ImageLoaderUtils.buildOptions(
				R.drawable.hotel_default_img, false, true);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.tiny_strategy_layout);
	}

	@Override
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.img_header_back);
		((TextView) findViewById(R.id.tv_header_text)).setText("微攻略");
		searchView = (TextView) findViewById(R.id.tv_keyword_search);
		searchView.setHint("输入目的地/好酒店/专题主题");
		refreshView=(PullRefreshView)findViewById(R.id.refresh_root);
		dataLayout = (LinearLayout) findViewById(R.id.ll_data);
		// INVISIBLE rather than GONE keeps the data area's space in the layout while it is hidden
		// during loading.
		dataLayout.setVisibility(View.INVISIBLE);
		destinationView = (TextView) findViewById(R.id.tv_destination);
		goodHotelView = (TextView) findViewById(R.id.tv_good_hotel);
		tinyFindView = (TextView) findViewById(R.id.tv_tiny_find);

		recommend1Layout = (FrameLayout) findViewById(R.id.fl_recommend1);
		recommend1Image = (ImageView) findViewById(R.id.iv_recommend1);
		recommend1Name = (TextView) findViewById(R.id.tv_recommend1_name);
		// Recommend names stay hidden; relateHotels only passes the pictures and never fills
		// these names.
		recommend1Name.setVisibility(View.GONE);

		recommend2Layout = (FrameLayout) findViewById(R.id.fl_recommend2);
		recommend2Image = (ImageView) findViewById(R.id.iv_recommend2);
		recommend2Name = (TextView) findViewById(R.id.tv_recommend2_name);
		recommend2Name.setVisibility(View.GONE);

		recommend3Layout = (FrameLayout) findViewById(R.id.fl_recommend3);
		recommend3Image = (ImageView) findViewById(R.id.iv_recommend3);
		recommend3Name = (TextView) findViewById(R.id.tv_recommend3_name);
		recommend3Name.setVisibility(View.GONE);

		findHotel1Layout = (FrameLayout) findViewById(R.id.fl_find_hotel1);
		findHotel1Image = (ImageView) findViewById(R.id.iv_find_hotel1);
		findHotel1Name = (TextView) findViewById(R.id.tv_find1_name);
		findHotel1Subname = (TextView) findViewById(R.id.tv_find1_subname);

		findHotel2Layout = (FrameLayout) findViewById(R.id.fl_find_hotel2);
		findHotel2Image = (ImageView) findViewById(R.id.iv_find_hotel2);
		findHotel2Name = (TextView) findViewById(R.id.tv_find2_name);
		findHotel2Subname = (TextView) findViewById(R.id.tv_find2_subname);

		findHotel3Layout = (FrameLayout) findViewById(R.id.fl_find_hotel3);
		findHotel3Image = (ImageView) findViewById(R.id.iv_find_hotel3);
		findHotel3Name = (TextView) findViewById(R.id.tv_find3_name);
		findHotel3Subname = (TextView) findViewById(R.id.tv_find3_subname);

		findHotel4Layout = (FrameLayout) findViewById(R.id.fl_find_hotel4);
		findHotel4Image = (ImageView) findViewById(R.id.iv_find_hotel4);
		findHotel4Name = (TextView) findViewById(R.id.tv_find4_name);
		findHotel4Subname = (TextView) findViewById(R.id.tv_find4_subname);

		hotTrip1Layout = (FrameLayout) findViewById(R.id.fl_hot_trip1);
		hotTrip1Image = (ImageView) findViewById(R.id.iv_hot_trip1);
		hotTrip1Name = (TextView) findViewById(R.id.tv_trip1_name);
		hotTrip1Subname = (TextView) findViewById(R.id.tv_trip1_subname);

		hotTrip2Layout = (FrameLayout) findViewById(R.id.fl_hot_trip2);
		hotTrip2Image = (ImageView) findViewById(R.id.iv_hot_trip2);
		hotTrip2Name = (TextView) findViewById(R.id.tv_trip2_name);
		hotTrip2Subname = (TextView) findViewById(R.id.tv_trip2_subname);

		hotTrip3Layout = (FrameLayout) findViewById(R.id.fl_hot_trip3);
		hotTrip3Image = (ImageView) findViewById(R.id.iv_hot_trip3);
		hotTrip3Name = (TextView) findViewById(R.id.tv_trip3_name);
		hotTrip3Subname = (TextView) findViewById(R.id.tv_trip3_subname);

		hotTrip4Layout = (FrameLayout) findViewById(R.id.fl_hot_trip4);
		hotTrip4Image = (ImageView) findViewById(R.id.iv_hot_trip4);
		hotTrip4Name = (TextView) findViewById(R.id.tv_trip4_name);
		hotTrip4Subname = (TextView) findViewById(R.id.tv_trip4_subname);

		// loadingView must be bound before loadData runs, because loadData calls showLoading on it
		// straight away.
		loadingView = (LoadingPartView) findViewById(R.id.loading_view);
		loadData();
	}

	/**
	 * Fills the four found-hotel tiles from entries 0 to 3: the picture through the shared
	 * ImageLoader, the hotel name and the title as text. The list needs at least four entries,
	 * since ArrayList.get throws IndexOutOfBoundsException for a missing index; entries past the
	 * fourth are not shown.
	 */
	void relateFindHotels(ArrayList<FindHotelItem> findHotels) {
		ImageLoader.getInstance().displayImage(findHotels
				.get(0).getPic(), findHotel1Image,
				hotelImageOptions);
		findHotel1Name.setText(findHotels.get(0).getHotelname());
		findHotel1Subname.setText(findHotels.get(0).getTitle());

		ImageLoader.getInstance().displayImage(findHotels
				.get(1).getPic(), findHotel2Image,
				hotelImageOptions);
		findHotel2Name.setText(findHotels.get(1).getHotelname());
		findHotel2Subname.setText(findHotels.get(1).getTitle());

		ImageLoader.getInstance().displayImage(findHotels
				.get(2).getPic(), findHotel3Image,
				hotelImageOptions);
		findHotel3Name.setText(findHotels.get(2).getHotelname());
		findHotel3Subname.setText(findHotels.get(2).getTitle());

		ImageLoader.getInstance().displayImage(findHotels
				.get(3).getPic(), findHotel4Image,
				hotelImageOptions);
		findHotel4Name.setText(findHotels.get(3).getHotelname());
		findHotel4Subname.setText(findHotels.get(3).getTitle());
	}

	/**
	 * Same pattern for the hot-trip tiles, using name and subname for the two texts and the hotel
	 * image options for the pictures; at least four entries are needed.
	 */
	void relateTrips(ArrayList<HotTripItem> hotTrips) {
		ImageLoader.getInstance().displayImage(hotTrips.get(0)
				.getPic(), hotTrip1Image, hotelImageOptions);
		hotTrip1Name.setText(hotTrips.get(0).getName());
		hotTrip1Subname.setText(hotTrips.get(0).getSubname());

		ImageLoader.getInstance().displayImage(hotTrips.get(1)
				.getPic(), hotTrip2Image, hotelImageOptions);
		hotTrip2Name.setText(hotTrips.get(1).getName());
		hotTrip2Subname.setText(hotTrips.get(1).getSubname());

		ImageLoader.getInstance().displayImage(hotTrips.get(2)
				.getPic(), hotTrip3Image, hotelImageOptions);
		hotTrip3Name.setText(hotTrips.get(2).getName());
		hotTrip3Subname.setText(hotTrips.get(2).getSubname());

		ImageLoader.getInstance().displayImage(hotTrips.get(3)
				.getPic(), hotTrip4Image, hotelImageOptions);
		hotTrip4Name.setText(hotTrips.get(3).getName());
		hotTrip4Subname.setText(hotTrips.get(3).getSubname());
	}

	/**
	 * Only the pictures of entries 0 to 2 are shown, matching the three recommend slots; a list
	 * shorter than three throws on get.
	 */
	void relateHotels(ArrayList<HotRecommendItem> hotRecommends) {
		ImageLoader.getInstance().displayImage(hotRecommends
				.get(0).getPic(), recommend1Image,
				recommendImageOptions);
		ImageLoader.getInstance().displayImage(hotRecommends
				.get(1).getPic(), recommend2Image,
				recommendImageOptions);
		ImageLoader.getInstance().displayImage(hotRecommends
				.get(2).getPic(), recommend3Image,
				recommendImageOptions);
	}

	/**
	 * 加载页面数据
	 */
	final void loadData() {
		// The loading view is shown before the request starts, so it is up for the whole fetch.
		loadingView.showLoading();
		// The callback is handed this activity so that the fetch result can come back to this
		// screen.
		dataManager.fetchTinyStrategy(new TinyStrategyCallback(this));
}

	@Override
	public void initListeners() {
		// Every button and tile shares the activity as its click listener; onClickEvent tells them
		// apart by view id.
		backButton.setOnClickListener(this);
		searchView.setOnClickListener(this);
		destinationView.setOnClickListener(this);
		goodHotelView.setOnClickListener(this);
		tinyFindView.setOnClickListener(this);
		recommend1Layout.setOnClickListener(this);
		recommend2Layout.setOnClickListener(this);
		recommend3Layout.setOnClickListener(this);

		findHotel1Layout.setOnClickListener(this);
		findHotel2Layout.setOnClickListener(this);
		findHotel3Layout.setOnClickListener(this);
		findHotel4Layout.setOnClickListener(this);

		hotTrip1Layout.setOnClickListener(this);
		hotTrip2Layout.setOnClickListener(this);
		hotTrip3Layout.setOnClickListener(this);
		hotTrip4Layout.setOnClickListener(this);
		
		// Pull-to-refresh gets its own listener object wrapping this activity.
		refreshView.setRefreshListener(new TinyStrategyRefreshListener(this));

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		case R.id.tv_keyword_search:
			Intent intent = new Intent(this, TinySearchInputActivity.class);
			startActivityWithAnim(intent, true);
			break;
		case R.id.tv_destination:
			Intent intent_select = new Intent(this,
					TinyStrategySelectCityActivity.class);
			// "from_home" makes TinyStrategySelectCityActivity use fromType 1 and, once a city is
			// picked, open DestinationStrategyActivity and close itself.
			intent_select.putExtra("from", "from_home");
			startActivityWithAnim(intent_select, true);
			break;
		case R.id.tv_good_hotel:
			Intent intentGood = new Intent(this, GoodHotelActivity.class);
			// An empty cityId is sent here, not this screen's cityId; the tiny-find shortcut below
			// does the same.
			intentGood.putExtra("cityId", "");
			startActivityWithAnim(intentGood, true);
			break;
		case R.id.tv_tiny_find:
			Intent intentFind = new Intent(this, TinyFindActivity.class);
			intentFind.putExtra("cityId", "");
			startActivityWithAnim(intentFind, true);
			break;
		// 上面5个大按钮

		case R.id.fl_find_hotel1:
			// Slot tiles map to list indexes 0 to 3 in the same order relateFindHotels filled
			// them, so a tap opens the hotel shown on that tile.
			openFindHotel(0);
			break;
		case R.id.fl_find_hotel2:
			openFindHotel(1);
			break;
		case R.id.fl_find_hotel3:
			openFindHotel(2);
			break;
		case R.id.fl_find_hotel4:
			openFindHotel(3);
			break;
		case R.id.fl_hot_trip1:
			openHotTrip(0);
			break;
		case R.id.fl_hot_trip2:
			openHotTrip(1);
			break;
		case R.id.fl_hot_trip3:
			openHotTrip(2);
			break;
		case R.id.fl_hot_trip4:
			openHotTrip(3);
			break;

		// Indexes 0 to 2 match the three recommend slots filled by relateHotels.
		case R.id.fl_recommend1:
			openRecommend(0);
			break;
		case R.id.fl_recommend2:
			openRecommend(1);
			break;
		case R.id.fl_recommend3:
			openRecommend(2);
			break;

		default:
			break;
		}
	}

	/**
	 * Passes the tapped hotel's id and name to the detail screen.
	 */
	private void openFindHotel(int index) {
		Intent intentHotelDetail = new Intent(this, GoodHotelDetailActivity.class);
		intentHotelDetail.putExtra("hotelId", findHotels.get(index).getHotelid());
		intentHotelDetail.putExtra("hotelName", findHotels.get(index).getHotelname());
		startActivityWithAnim(intentHotelDetail, true);
	}
	private void openHotTrip(int index) {
		Intent intentTinyFind = new Intent(this, TinyFindActivity.class);
		// The trip's kid is both sent to TinyFindActivity and logged under the "hotelapp" tag.
		intentTinyFind.putExtra("kid", hotTrips.get(index).getKid());
		logDebug("hotelapp","kid--->"+hotTrips.get(index).getKid());
		startActivityWithAnim(intentTinyFind, true);
	}
	private void openRecommend(int index) {
		Intent intentWebPage = new Intent(this, TinyFindDetailActivity.class);
		// The recommend's link goes to the detail screen as "url", with a fixed title string.
		intentWebPage.putExtra("url", hotRecommends.get(index).getLinkurl());
		intentWebPage.putExtra("title", "专题详情");
		startActivityWithAnim(intentWebPage, true);
	}
}
