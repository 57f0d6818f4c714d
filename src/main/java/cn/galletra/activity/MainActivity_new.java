/*
 * Home screen that binds a banner pager and six entry views, then starts a location request, two
 * home-data loads and an update check through managers taken from the application object. A
 * default city is assigned before the location request is issued, so entries that forward cityInfo
 * already have a value before any location result arrives. onClickEvent routes each entry to its
 * screen, checking the network first for every entry except reserve. The update path runs
 * showUpdateDialog, then downloadUpdate, which shows a non-cancelable progress dialog and starts a
 * worker thread, while installApk opens a given package file with the system installer intent.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import cn.galletra.activity.widget.RollViewPager;
import cn.galletra.activity.widget.ZommRelatyout;
import cn.galletra.activity.widget.ZommTextView;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.HomeManager;
import cn.galletra.manager.HotelSearchManager;
import cn.galletra.manager.LocationManager;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.UpdateManager;
import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.CheckUpdate;
import cn.solrira.bean.HomeButtonItem;
import cn.solrira.bean.HomeImage;
import cn.solrira.bean.LocationCityInfo;
import cn.solrira.bean.SearchHotelItem;
import cn.solrira.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity_new extends SuperActivity
{

	private RollViewPager bannerPager;

	ArrayList<HomeImage> homeImages;

	private ZommRelatyout reserveLayout;

	private ZommTextView nearbyText, strategyText, groupText, hourText,
			recommendText;

	LocationManager locationManager;

	private UpdateManager updateManager;

	private SearchParamsManager hotelSearchManager;

	private HomeManager homeDataManager;

	List<HomeButtonItem> homeButtons;

	LocationCityInfo cityInfo;

	/** 当前经纬度 */
	Double latitude = 0.0;

	/**
	 * Both coordinates start at 0.0 and openHourHotels forwards them as they are, so until
	 * something assigns them the hour list receives lat 0.0 and lng 0.0.
	 */
	Double longitude = 0.0;

	private boolean hasLoaded = false;

	/**
	 * The handler is built with this activity, so messages it processes can reach the fields
	 * below.
	 */
	Handler handler = new MainMessageHandler(this);

	private ApplicationInfo appInfo;

	private HotelSearchManager configManager;

	private ArrayList<SearchHotelItem> hotels;

	private HashMap<String, String> commonParams;

	/** The update dialog whose confirm started the download; closed with the progress dialog. */
	AlertDialog dialogHelper;

	@Override
	public void initLayout()
	{
		setContentView(R.layout.main_middle_new);
		logDebug("hotelapp", getScreenWidth() + "*" + getScreenHeight());
	}

	@Override
	public void initData()
	{
		// Starts empty so the list is never null after initData.
		hotels = new ArrayList<SearchHotelItem>();

		// All managers come from the shared application object, so state such as the last location
		// is shared with other screens that use the same managers.
		locationManager = application.getLocationManager();
		homeDataManager = application.getHomeManager();
		updateManager = application.getUpdateManager();
		hotelSearchManager = application.getSearchParamsManager();
		configManager = application.getHotelSearchManager();

		// The default city is set before the listener and the request, so cityInfo already holds
		// the default when the location request goes out.
		initLocation();
		registerLocationListener();

		// The city listener is set on the line above before this request is issued, so a result
		// routed to that listener has somewhere to go.
		locationManager.requestLocation(new MainLocationCallback(this));
	}

	private void initLocation()
	{
		cityInfo = LocationDefaults.createDefaultLocation();
	}

	private void registerLocationListener()
	{
		locationManager.setCityListener(new MainLocationResultCallback(this));
	}

	@Override
	public void onClickEvent(View v)
	{
		switch (v.getId())
		{
			// Reserve is the only entry that opens its screen without a network check.
			case R.id.activitymain_layout_reserve:
			{

				Intent intent = new Intent(this, SearchHotelActivity.class);
				intent.putExtra("cityInfo", cityInfo);
				startActivityWithAnim(intent, true);

				break;
			}
			case R.id.activitymain_txt_nearby:

				// When checkNetwork returns false this branch is empty, so no screen is opened;
				// the same holds for the other checked entries.
				if(!checkNetwork(this, true)) {
					
				}
				else {
					Intent intent2 = new Intent(this,AroundHotelResultActivity.class);
					intent2.putExtra("cityInfo", cityInfo);
					startActivityWithAnim(intent2,true);
				}

				break;
			case R.id.activitymain_txt_group:

				if(!checkNetwork(this, true)) {
					
				}
				else {
					// Unlike the other entries, this screen is started without cityInfo.
					startActivityWithAnim(new Intent(this,DidiTaxiActivity.class),true);
						
				}

				break;
			case R.id.activitymain_txt_strategy:

				if(!checkNetwork(this, true)) {
					
				}
				else {
					
					Intent intent = new Intent(this,
							TinyStrategyActivity.class);
					intent.putExtra("cityInfo", cityInfo);
					startActivityWithAnim(intent, true);
				}

				break;
			case R.id.activitymain_txt_hour:
				openHourHotels();
				break;
			case R.id.activitymain_txt_recommend:
				if (!checkNetwork(this, true))
				{

				}
				else
				{
					Intent intent = new Intent(this, RecommendActivity.class);
					intent.putExtra("cityInfo", cityInfo);
					startActivityWithAnim(intent, true);
				}
				break;
		}
	}

	/**
	 * 打开钟点房列表，带上当前城市和经纬度
	 */
	private void openHourHotels()
	{
		// Besides cityInfo, the hour screen gets lat and lng as Double extras.
		if (checkNetwork(this, true))
		{
			Intent intent = new Intent(this, HourHotelResultActivity.class);
			intent.putExtra("cityInfo", cityInfo);
			intent.putExtra("lat", latitude);
			intent.putExtra("lng", longitude);
			startActivityWithAnim(intent, true);
		}
		else
		{

		}
	}

	/**
	 * 根据图片数量设置轮播图的小圆点和图片
	 * 
	 */
	void updateDots(int count)
	{
		// Maps the image count to visible dots, for example count 2 collects dot_0 and dot_1 and
		// hides dot_2; the banner has exactly three dot views.
		ArrayList<View> dots = new ArrayList<View>();
		// With no images all dots are hidden and the pager shows a fixed background drawable
		// instead of slides.
		if (count == 0)
		{
			findViewById(R.id.dot_0).setVisibility(View.GONE);
			findViewById(R.id.dot_1).setVisibility(View.GONE);
			findViewById(R.id.dot_2).setVisibility(View.GONE);
			bannerPager
					.setBackgroundResource(R.drawable.home_beanmorenoff);
		}
		else
		{
			if (count == 2)
			{
				dots.add(findViewById(R.id.dot_0));
				dots.add(findViewById(R.id.dot_1));
				findViewById(R.id.dot_2).setVisibility(View.GONE);
			}
			else if (count == 3)
			{
				dots.add(findViewById(R.id.dot_0));
				dots.add(findViewById(R.id.dot_1));
				dots.add(findViewById(R.id.dot_2));
			}
			else if (count == 1)
			{
				dots.add(findViewById(R.id.dot_0));
				findViewById(R.id.dot_1).setVisibility(View.GONE);
				findViewById(R.id.dot_2).setVisibility(View.GONE);
			}
			// A count above 3 matches no branch, so setDot gets an empty list while all three dots
			// keep their visibility.
			bannerPager.setDot(dots, R.drawable.dot_focus,
					R.drawable.dot_unfocus);

			ArrayList<String> imagelist = new ArrayList<String>();
			// homeImages must be non-null here; its size, not count, decides how many URLs are
			// passed.
			for (int i = 0; i < homeImages.size(); i++)
			{
				imagelist.add(homeImages.get(i).getPic());
			}
			bannerPager.setUriList(imagelist);
			// Stopping before starting restarts auto-scroll, so a repeated call does not simply
			// call start on a pager that may already be scrolling.
			bannerPager.stopAutoScroll();
			bannerPager.startAutoScroll();
			bannerPager.setPagerCallback(new HomeBannerClickListener(this,
					imagelist));
		}
	}

	@Override
	public void initViews()
	{
		// Views must be bound before listeners are attached, because bindListeners dereferences
		// every field set in bindViews.
		bindViews();
		bindListeners();
	}

	@Override
	public void initListeners()
	{
		// The three network requests are started from here rather than from initData.
		requestData();
	}

	private void bindViews()
	{
		bannerPager = (RollViewPager) findViewById(R.id.rvp_guide);
		reserveLayout = (ZommRelatyout) findViewById(R.id.activitymain_layout_reserve);
		nearbyText = (ZommTextView) findViewById(R.id.activitymain_txt_nearby);
		groupText = (ZommTextView) findViewById(R.id.activitymain_txt_group);
		hourText = (ZommTextView) findViewById(R.id.activitymain_txt_hour);
		strategyText = (ZommTextView) findViewById(R.id.activitymain_txt_strategy);
		recommendText = (ZommTextView) findViewById(R.id.activitymain_txt_recommend);
	}

	private void requestData()
	{
		loadHomeImages();
		loadHomeButtons();
		checkVersion();
	}

	private void bindListeners()
	{
		reserveLayout.setOnClickListener(this);
		nearbyText.setOnClickListener(this);
		groupText.setOnClickListener(this);
		hourText.setOnClickListener(this);
		strategyText.setOnClickListener(this);
		recommendText.setOnClickListener(this);
	}

	private void loadHomeImages()
	{
		// Asks the home manager for button data with argument 1, delivered to HomeButtonCallback.
		homeDataManager.loadButtons(1, new HomeButtonCallback(this));
	}

	private void loadHomeButtons()
	{
		// Requests home data with is_online "1" plus a width-based ratio, delivered to
		// HomeResultCallback.
		homeDataManager.loadHome(buildBannerParams("1"),
				new HomeResultCallback(this));
	}

	private void checkVersion()
	{
		updateManager.checkUpdate(buildCommonParams(),
				new AppUpdateCheckCallback(this));
	}

	void showUpdateDialog(final CheckUpdate checkUpdate)
	{
		// Cancel and upgrade buttons; the listener gets checkUpdate so it can act on the chosen
		// update.
		DialogHelper.showAlertDialog(this, checkUpdate.getMsg(),
				"取消",
				"升级",
				new UpdateDialogListener(this, checkUpdate));
	}

	protected void downloadUpdate(CheckUpdate checkUpdate)
	{
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载更新");
		progressDialog.setButton(
				"取消",
				new MainExitDialogListener(this));
		// Not cancelable, so back does not dismiss it; the cancel button with
		// MainExitDialogListener is its only way out.
		progressDialog.setCancelable(false);
		progressDialog.show();
		// The thread gets both the update info and the dialog, so the download runs off the UI
		// thread with the dialog in reach.
		new UpdateDownloadThread(this, checkUpdate, progressDialog).start();
	}

	protected void installApk(File file)
	{
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		// The package-archive MIME type with ACTION_VIEW makes the system open the file with its
		// package installer.
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	private HashMap<String, String> buildCommonParams()
	{
		// The same map is reused on every call and both keys are overwritten, so callers share one
		// instance.
		if (commonParams == null)
			commonParams = new HashMap<String, String>();
		commonParams.put("os", "android");
		commonParams.put("os_name", getChannelName());
		return commonParams;
	}

	private String getChannelName()
	{
		String vName = "";
		try
		{
			appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			// Builds the channel meta-data value, "&", then agentId, with "&" and channelId added
			// only when channelId is non-empty: channel "a", agent "b", channelId "c" gives
			// "a&b&c".
			if (LocationDefaults.channelId.equals(""))
				vName = appInfo.metaData.getString("UMENG_CHANNEL") + "&"
						+ LocationDefaults.agentId;
			else
				vName = appInfo.metaData.getString("UMENG_CHANNEL") + "&"
						+ LocationDefaults.agentId + "&"
						+ LocationDefaults.channelId;
		}
		catch (Exception e)
		{
			// Any failure, such as missing package info or absent meta-data, is logged and vName
			// stays empty.
			AppUtils.logDebug("拼接升级渠道name错误");

		}
		return vName;
	}

	private HashMap<String, String> buildBannerParams(String is_online)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("is_online", is_online);
		int width = getWindowManager().getDefaultDisplay().getWidth();

		// Only three exact widths add a ratio, for example width 720 sends "720x266"; any other
		// width, such as 1440, sends is_online alone.
		if (width == 480)
		{
			params.put("ratio", "480x143");
		}
		else if (width == 720)
		{
			params.put("ratio", "720x266");
		}
		else if (width == 1080)
		{
			params.put("ratio", "1080x399");
		}
		return params;
	}
}
