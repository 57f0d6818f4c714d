/*
 * Runs the home screen of the hotel app: four pages (search form, web guide, favorites, account)
 * behind a tab bar, plus a slide-out menu. The currentPage field and switchPage decide which
 * layout shows. Search settings gathered from child screens and the price popup are kept in the
 * shared searchParamManager and sent through hotelRequestManager; the result goes to the hotel
 * list screen. A shake instead locates the user, writes that city into the separate
 * requestParamManager and searches with it, while shakeInProgress and two tap timestamps stop
 * searches from stacking up. Startup sets a default Beijing location and checks for an update,
 * which is installed only after its package name and signatures match this app.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.galletra.activity.widget.PriceStarPopup;
import cn.galletra.activity.widget.SearchParamentView;
import cn.galletra.activity.widget.SharePopup;
import cn.galletra.activity.widget.SlideHolder;
import cn.galletra.activity.widget.TabBar;
import cn.galletra.activity.widget.TabItem;
import cn.galletra.activity.widget.adapter.FavoriteAdapter;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.BannerManager;
import cn.galletra.manager.CityParamManager;
import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.HotelSearchManager;
import cn.galletra.manager.IDataCallBack;
import cn.galletra.manager.SearchParamManager;
import cn.galletra.manager.UserManager;
import cn.galletra.manager.bean.CityBean;
import cn.galletra.manager.bean.KeyWordSearchParamBean;
import cn.galletra.util.AppLog;
import cn.galletra.util.cache.ImageCache;
import cn.solrira.bean.HotelBookOrdersResponseBean;
import cn.solrira.bean.HotelBookPersonResponseBean;
import cn.solrira.bean.HotelDefaultResponseBean;
import cn.solrira.bean.HotelDetailResponseBean;
import cn.solrira.bean.LocationCityInfo;
import cn.solrira.bean.SearchHotelItem;
import cn.solrira.bean.SearchHotelResponseBean;
import cn.solrira.bean.UserInfo;
import cn.solrira.bean.VersionUpdateItem;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店搜索初始化界面
 * 
 */
public class MainSearchActivity extends SuperActivity implements View.OnClickListener {

	/** 价格/星级选择弹窗 */
	PriceStarPopup loadingDialogPopup;
	/** 主菜单 */
	SlideHolder slideHolder;
	private ListView menuList;
	/**
	 * One map per slide-menu row, with key "img" (drawable id) and "title" (text); initMenuItems
	 * builds it and the SimpleAdapter in initViews binds it.
	 */
	private List<Map<String, Object>> menuItems;

	private View mainView;
	private RelativeLayout navigationLayout;
	private ImageView menuButton;
	private ImageView callButton;
	private TextView navigationTitle;
	private TextView loginStatusText;
	private TabBar tabBar;
	private LinearLayout mainLayout;
	private FrameLayout vguideLayout;
	private LinearLayout favoriteLayout;
	private View myGalletraLayout;
	private WebView webView;// vguide的webview
	private View loginBar;// 登录栏
	private View registerLayout;// 注册界面
	private View loginLayout;// 登录界面
	private View userBar;// 用户信息栏
	private View personalCenterView;// 个人中心布局
	private TextView userNameText;// 用户名
	private TextView userMoneyText;// 用户余额
	private View hotelOrderView;// 酒店订单布局
	private View myOftenHotelView;// 我的常住酒店布局
	private View myOftenPeopleView;// 我的常用入住人布局
	private View changePasswordView;// 修改密码布局
	private View myRemarkView;// 我的点评布局
	private View hotelPhotoView;// 酒店相册布局
	private ListView favoriteList;// 收藏列表
	private View favoriteEmptyView;// 收藏列表为空时显示的界面
	private FavoriteAdapter favoriteAdapter;

	/** 当前页面，默认为第一页（首页） */
	int currentPage = 1;

	ImageView bannerImage;
	private SearchParamentView cityParamView;
	private SearchParamentView checkInParamView;
	private SearchParamentView keywordParamView;
	SearchParamentView priceParamView;
	private ImageView shakeTipsImage;
	private ImageButton searchButton;

	private SharePopup bottomPopup;

	/** 用户是否手动选择过城市 */
	private boolean cityPicked = false;
	/**
	 * Application instance that hands out every shared manager used here; assigned in initData.
	 */
	GalletraApplication app;
	private BannerManager bannerManager;
	SearchParamManager searchParamManager;
	/**
	 * Parameters for shake searches, kept apart from searchParamManager so a located city never
	 * replaces the city chosen on the search form.
	 */
	CityParamManager requestParamManager;
	/** 实时定位对象 */
	LocationCityInfo locationCityInfo;
	HotelSearchManager hotelRequestManager;
	private UserManager userManager;

	/**
	 * City id passed to the keyword search screen; set to the default at startup and replaced only
	 * when the user picks a city, never by location results.
	 */
	private String cityId;

	/** 摇一摇时的震动 */
	protected Vibrator vibrator;
	/** 传感器管理 */
	private SensorManager sensorManager;

	/** 图片下载接口，采用Volley中的 */
	protected RequestQueue requestQueue;

	/** 图片下载接口，采用Volley中的 */
	protected ImageLoader imageLoader;

	/** 进度对话框 */
	AlertDialog loadingDialog;

	/** 帮助图片 */
	ImageView guideImage;

	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	/** 加速度传感器监听，摇一摇搜索 */
	private SensorEventListener sensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// Acceleration along x, y and z in m/s² with gravity included, so a phone lying still
			// reads about 9.8 on one axis.
			float[] values = event.values;

			// 正常情况下任意轴数值最大在9.8~10之间，只有突然摇动手机时瞬时加速度才会更大
			int value = 14;
			// The main test is any axis beyond plus or minus 14 while no shake search is running;
			// shakeSearch sets shakeInProgress at once, so the burst of large readings from one
			// shake starts a single search.
			if (!shakeInProgress
					&& (values[0] > value
					|| values[0] < -value
					|| values[1] > value
					|| values[1] < -value
					|| values[2] > value
					|| values[2] < -value
					|| values[0] == 0.0) && values[1] != 0.0 && values[2] != 0.0) {
				int vibrationTime = 300;
				// Vibrates for 300 ms as feedback before the search starts.
				vibrator.vibrate(vibrationTime);
				shakeSearch();
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/** 主线程处理 */
	Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Closes the shared loading dialog and clears the shake flag together, the same reset
			// a finished shake search performs.
			loadingDialog.dismiss();
			shakeInProgress = false;
			super.handleMessage(msg);
		}
	};

	/** 摇一摇搜索进行中，不能重复触发 */
	boolean shakeInProgress = false;
	/** 上次点击查询按钮的时间，用于防止重复处理 */
	private long lastSearchTime = 0;
	/**
	 * Time of the last tap on the shake tip image; used like lastSearchTime to ignore taps within
	 * 2000 ms.
	 */
	private long lastShakeTime = 0;

	@Override
	protected void initData() {
		initMenuItems();
		// The managers fetched here are shared through the application; getCurrentCityInfo below
		// writes into two of them, so these assignments must come first.
		app = (GalletraApplication) getApplication();
		bannerManager = app.getBannerManager();
		searchParamManager = app.getSearchParamManager();
		requestParamManager = app.getCityParamManager();
		hotelRequestManager = app.getHotelSearchManager();
		userManager = app.getUserManager();
		// One Volley queue per activity instance; the ImageLoader fetches bitmaps through it and
		// keeps them in an ImageCache.
		requestQueue = Volley.newRequestQueue(this);
		imageLoader = new ImageLoader(requestQueue, new ImageCache());
		// 启动时尚未定位，默认的位置信息写为北京
		getCurrentCityInfo();
		// The result arrives by callback, and only a non-null update item opens showUpdateDialog.
		checkVersionUpdate(); // 检查应用版本是否需要更新
	}

	/**
	 * 初始化菜单项
	 */
	private void initMenuItems() {
		// Rows follow the order of the menu_settings array, so ico must hold at least as many
		// drawables as that array has entries (six here), or ico[i] runs out of bounds.
		String[] items = getResources().getStringArray(R.array.menu_settings);
		int[] ico = { R.drawable.menu_message_center, R.drawable.menu_setting,
				R.drawable.menu_help, R.drawable.menu_feeb_back,
				R.drawable.menu_app_recommend, R.drawable.menu_about_us };
		menuItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < items.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("img", ico[i]);
			item.put("title", items[i]);
			menuItems.add(item);
		}
	}

	@Override
	protected void initViews() {
		slideHolder = (SlideHolder) findViewById(R.id.slideHolder);
		menuList = (ListView) findViewById(R.id.menu_setting);
		/** 主菜单 */
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, menuItems,
				R.layout.left_menu_layout, new String[] { "img", "title" },
				new int[] { R.id.menu_icon, R.id.menu_text });
		// SimpleAdapter binds each map's "img" to menu_icon and its "title" to menu_text.
		menuList.setAdapter(simpleAdapter);
		mainView = findViewById(R.id.main);
		navigationLayout = (RelativeLayout) findViewById(R.id.navigation);
		menuButton = (ImageView) navigationLayout.findViewById(R.id.menu_btn);
		callButton = (ImageView) navigationLayout.findViewById(R.id.call_btn);
		navigationTitle = (TextView) navigationLayout
				.findViewById(R.id.navigation_title);
		loginStatusText = (TextView) navigationLayout
				.findViewById(R.id.login_status);
		bannerImage = (ImageView) this.findViewById(R.id.image_viewpage);

		// City
		cityParamView = (SearchParamentView) this
				.findViewById(R.id.selected_city);
		checkInParamView = (SearchParamentView) this
				.findViewById(R.id.checkin_time);
		keywordParamView = (SearchParamentView) this
				.findViewById(R.id.search_keyword);
		priceParamView = (SearchParamentView) this
				.findViewById(R.id.price_starlevel);
		shakeTipsImage = (ImageView) this.findViewById(R.id.shake_tips);
		searchButton = (ImageButton) this.findViewById(R.id.search_btn);
		tabBar = (TabBar) this.findViewById(R.id.tab_bar);
		// Same view as mainView (both R.id.main): switchPage toggles it as the search page, and
		// the popups anchor to it.
		mainLayout = (LinearLayout) this.findViewById(R.id.main);
		vguideLayout = (FrameLayout) this.findViewById(R.id.vguide_layout);
		initWebView();
		favoriteLayout = (LinearLayout) this
				.findViewById(R.id.favorite_layout);
		initFavoriteList();
		myGalletraLayout = this.findViewById(R.id.myzhuna_layout);
		initMyGalletraViews();

		// One loading dialog shared by button and shake searches; cancelling it clears
		// shakeInProgress so a new shake can start.
		loadingDialog = DialogUtils.createLoadingDialog(this, "提示", "努力加载中...",
				new DialogUtils.CancelRequestCallBack() {
					@Override
					public void cancelRequest() {
						shakeInProgress = false;
					}
				});
		initParamentViews();

		guideImage = (ImageView) this.findViewById(R.id.guideclick);
		// 2：首页帮助图片，1：订单帮助图片
		guideImage.setTag(Integer.valueOf(2));
		guideImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hiding the image also stores that guide as seen, so onCreate and
				// refreshGuideImage do not show it again.
				if ((Integer) guideImage.getTag() == 2) {
					guideImage.setVisibility(View.GONE);
					((GalletraApplication) getApplication())
							.getGuideSettings().setMainGuideShown(true);
				} else if ((Integer) guideImage.getTag() == 1) {
					guideImage.setVisibility(View.GONE);
					((GalletraApplication) getApplication())
							.getGuideSettings().setOrderGuideShown(true);
				}
			}
		});
	}

	private void initWebView() {
		webView = (WebView) vguideLayout.findViewById(R.id.web_view);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// The page title decides visibility: a title containing "Error" or the lookup page address
		// hides the WebView, and any other title shows it.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (title.contains("Error")
						|| title.contains("http://whois.hotel-guide.example/")) {
					webView.setVisibility(View.GONE);
				} else {
					webView.setVisibility(View.VISIBLE);
				}
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link loads in this same WebView, so navigation stays on the guide page and
				// onKeyDown can walk back through it with goBack.
				view.loadUrl(url);
				return true;
			}
		});
	}

	private void initMyGalletraViews() {
		loginBar = myGalletraLayout.findViewById(R.id.login_bar);
		registerLayout = myGalletraLayout.findViewById(R.id.register_layout);
		loginLayout = myGalletraLayout.findViewById(R.id.login_layout);
		personalCenterView = myGalletraLayout.findViewById(R.id.personal_center);
		myRemarkView = myGalletraLayout.findViewById(R.id.my_remark);
		hotelPhotoView = myGalletraLayout.findViewById(R.id.hotel_photo);
		userBar = myGalletraLayout.findViewById(R.id.user_bar);
		userNameText = (TextView) myGalletraLayout.findViewById(R.id.user_name);
		userMoneyText = (TextView) myGalletraLayout.findViewById(R.id.user_money);
		hotelOrderView = myGalletraLayout.findViewById(R.id.hotel_order);
		// The four account rows share one row layout; each gets its icon on left_img and its label
		// on tx_info here, and initMyGalletraListeners sends their clicks to onClick.
		hotelOrderView.findViewById(R.id.left_img)
				.setBackgroundResource(R.drawable.hotel_order);
		((TextView) hotelOrderView.findViewById(R.id.tx_info)).setText("酒店订单");
		myOftenHotelView = myGalletraLayout.findViewById(R.id.my_often_hotel);
		myOftenHotelView.findViewById(R.id.left_img)
				.setBackgroundResource(R.drawable.my_ofen_hotel);
		((TextView) myOftenHotelView.findViewById(R.id.tx_info))
				.setText("我的常住酒店");
		myOftenPeopleView = myGalletraLayout.findViewById(R.id.my_often_people);
		myOftenPeopleView.findViewById(R.id.left_img)
				.setBackgroundResource(R.drawable.my_ofen_people);
		((TextView) myOftenPeopleView.findViewById(R.id.tx_info))
				.setText("常用入住人");
		changePasswordView = myGalletraLayout.findViewById(R.id.change_password);
		changePasswordView.findViewById(R.id.left_img)
				.setBackgroundResource(R.drawable.change_password);
		((TextView) changePasswordView.findViewById(R.id.tx_info))
				.setText("修改密码");
	}

	private void initParamentViews() {
		cityParamView.setIconImageResource(R.drawable.search_parament_ico_location);
		cityParamView.setHintText("入住城市");
		// Shows the default city name to match the default location set by getCurrentCityInfo.
		cityParamView.setParamentText("北京");

		checkInParamView.setIconImageResource(R.drawable.search_parament_ico_calendar);
		checkInParamView.setDateMode(true);
		// The date row takes its first check-in and check-out dates from searchParamManager, which
		// onActivityResult keeps up to date.
		checkInParamView.setCalendar(searchParamManager.getCheckInCalendar(),
				searchParamManager.getCheckOutCalendar());

		keywordParamView.setIconImageResource(R.drawable.search_parament_ico_hotalname);
		keywordParamView
				.setHintText(getResources().getString(R.string.default_keyword_hint));
		keywordParamView.setParamentText("");

		priceParamView.setIconImageResource(R.drawable.search_parament_ico_price);
		priceParamView.setHintText("价格/星级");
		// Created once and reused; the listener set in initListeners writes its choice back to
		// searchParamManager.
		loadingDialogPopup = new PriceStarPopup(this);
		initTabBar();
	}

	private void initTabBar() {
		// Tab order fixes the page numbers: positions 0 to 3 become pages 1 to 4 in switchPage
		// (search, guide, favorites, account).
		List<TabItem> tabs = new ArrayList<TabItem>();
		tabs.add(new TabItem(R.drawable.tab_search_icon_selected,
				getString(R.string.tab_menu_search)));
		tabs.add(new TabItem(R.drawable.tab_vguide_icon_selected,
				getString(R.string.tab_menu_vguide)));
		tabs.add(new TabItem(R.drawable.tab_favorite_icon_selected,
				getString(R.string.tab_menu_favorite)));
		tabs.add(new TabItem(R.drawable.tab_myzhuna_icon_selected,
				getString(R.string.tab_menu_myzhuna)));
		tabBar.setTabList(tabs);
	}

	private void initFavoriteList() {
		favoriteList = (ListView) favoriteLayout
				.findViewById(R.id.favorite_list);
		favoriteEmptyView = favoriteLayout.findViewById(R.id.list_null);
		// Starts with no data; refreshFavoriteList supplies the favorites whenever the favorites
		// page is shown or changes.
		favoriteAdapter = new FavoriteAdapter(this, null, false);
		favoriteList.setAdapter(favoriteAdapter);
	}

	private void initFavoriteListeners() {
		favoriteList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A long press removes the entry at once, with no confirmation, then redraws the
				// list from the favorites manager.
				deleteFavorite(position);
				refreshFavoriteList();
				return true;
			}
		});
		favoriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				loadFavoriteHotelDetail((SearchHotelItem) favoriteAdapter.getItem(position));
			}
		});
		// Favorites changed elsewhere redraw the list only while page 3 is showing; on other pages
		// switchPage picks up the change on entry.
		app.getFavoriteManager().setOnFavoriteChangeListener(new IDataCallBack<Boolean>() {
			@Override
			public void callBack(Boolean model) {
				if (currentPage == 3) {
					refreshFavoriteList();
				}
			}
		});
	}

	private void initMyGalletraListeners() {
		// A login finished elsewhere refreshes the account display only while page 4 is showing;
		// otherwise switchPage refreshes it on entry.
		userManager.setOnLoginListener(new IDataCallBack<UserInfo>() {
			@Override
			public void callBack(UserInfo model) {
				if (currentPage == 4) {
					refreshLoginStatus();
				}
			}
		});
		registerLayout.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
		hotelOrderView.setOnClickListener(this);
		myOftenHotelView.setOnClickListener(this);
		myOftenPeopleView.setOnClickListener(this);
		changePasswordView.setOnClickListener(this);
		loginStatusText.setOnClickListener(this);
		myRemarkView.setOnClickListener(this);
		hotelPhotoView.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		bannerImage.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = null;
				// SimpleAdapter reports each row's position as its id, so id follows the
				// menu_settings order: 0 messages, 1 settings, 2 help, 3 feedback, 4 app picks, 5
				// about us.
				switch ((int) id) {
				case 0:// 消息中心
					Toast.makeText(MainSearchActivity.this, "消息中心",
							Toast.LENGTH_SHORT).show();
					break;
				case 1:// 设置
					intent = new Intent(MainSearchActivity.this,
							SettingsActiviy.class);
					startActivity(intent);
					break;
				case 2:// 帮助
					Toast.makeText(MainSearchActivity.this, "帮助",
							Toast.LENGTH_SHORT).show();
					break;
				case 3:// 反馈
					Toast.makeText(MainSearchActivity.this, "反馈",
							Toast.LENGTH_SHORT).show();
					break;
				case 4:// 应用推荐
					Toast.makeText(MainSearchActivity.this, "应用推荐",
							Toast.LENGTH_SHORT).show();
					break;
				case 5:// 关于我们
					intent = new Intent(MainSearchActivity.this,
							AboutUsActivity.class);
					startActivity(intent);
					break;
				}
			}
		});

		shakeTipsImage.setOnClickListener(this);
		cityParamView.setOnClickListener(this);
		checkInParamView.setOnClickListener(this);
		keywordParamView.setOnClickListener(this);
		priceParamView.setOnClickListener(this);
		loadingDialogPopup.setOnItemChoosedListener(new PriceStarPopup.DialogItemChoosedListener() {

			@Override
			public void onClick(boolean topItemChoosed, boolean yesClicked) {
				// Values are stored only when the lower choice is confirmed with yes. The star
				// value is cut to an int, so 4.0 becomes "4", and the row shows "start-end", for
				// example "150-300".
				if (!topItemChoosed && yesClicked) {
					// 价格和星级在弹窗中被修改
					searchParamManager.setStartPrice(loadingDialogPopup
							.getStartPriceString());
					searchParamManager.setEndPrice(loadingDialogPopup
							.getEndPriceString());
					searchParamManager.setStarLevel(String
							.valueOf((int) loadingDialogPopup.getStarValue()));
					priceParamView.setParamentText(loadingDialogPopup
							.getStartPriceString()
							+ "-"
							+ loadingDialogPopup.getEndPriceString());
				}
			}
		});
		tabBar.setOnTabChangeListener(new TabBar.OnTabChangeListener() {
			@Override
			public void onTabSelected(int oldTabIndex, int newTabIndex) {
				// Tab indexes start at zero and page numbers at one, so tab 0 switches to page 1.
				switchPage(currentPage, newTabIndex + 1);
			}
		});

		tabBar.setTakePhotoListener(new TabBar.OnTakePhotoListener() {
			@Override
			public void onClick() {
				// Taking a photo needs a login; without one the login screen opens instead of the
				// camera.
				if (!app.isLogin()) {
					Toast.makeText(MainSearchActivity.this, "请先登录！",
							Toast.LENGTH_SHORT).show();
					startActivity(new Intent(MainSearchActivity.this,
							LoginActivity.class));
				} else {
					startActivity(new Intent(MainSearchActivity.this,
							CameraActivity.class));
				}
			}
		});
		DisplayMetrics dm = new DisplayMetrics();
		// 取得窗口属性
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int w_screen = dm.widthPixels;
		int h_screen = dm.heightPixels;
		// The banner is requested for the full screen size in pixels; the image view changes only
		// if a bitmap arrives.
		bannerManager.loadBanner(w_screen, h_screen, new IDataCallBack<BannerManager.BannerImageItem>() {

			@Override
			public void callBack(BannerManager.BannerImageItem model) {
				// 填充banner
				if (model != null && model.getBitmap() != null) {
					bannerImage.setImageBitmap(model.getBitmap());
				}
			}

		});
		searchButton.setOnClickListener(this);
		// These helpers use views from initViews and the app field from initData, so both must
		// already have run.
		initMyGalletraListeners();
		initFavoriteListeners();
	}

	/**
	 * 加载应用数据，加载完成后才允许进行查询操作。
	 */
	protected void loadAppData() {
		// Blocks use until app data is loaded; cancelling closes the activity instead of waiting.
		final Dialog loading = DialogUtils.createLoadingDialog(this, "搜索",
				"正在加载应用数据...", new DialogUtils.CancelRequestCallBack() {
					@Override
					public void cancelRequest() {
						finish();
					}
				});
		loading.show();
		app.getAppDataManager().loadAppData(new IDataCallBack<Boolean>() {
			@Override
			public void callBack(Boolean model) {
				loading.dismiss();
			}
		});
	}

	/**
	 * 按定位城市搜索（摇一摇）
	 */
	protected void searchNearby() {
		// Uses requestParamManager, whose city id shakeSearch has just set to the located city.
		HashMap<String, String> map = requestParamManager.getSearchParams();
		hotelRequestManager.searchHotels(map, new IDataCallBack<SearchHotelResponseBean>() {
			@Override
			public void callBack(SearchHotelResponseBean model) {
				// Ends the shake cycle before opening the list, so a later shake can start a new
				// search.
				loadingDialog.dismiss();
				shakeInProgress = false;
				Intent intent = new Intent(MainSearchActivity.this,
						HotelListActivity.class);
				// Shake results go under "shakeSearchResult", while button searches use
				// "searchResult".
				intent.putExtra("shakeSearchResult", model);
				startActivity(intent);
			}
		});
	}

	/**
	 * 设置默认的城市位置信息
	 */
	private void getCurrentCityInfo() {
		// Fixed location used until startLocation or a shake returns a real fix; locateSuccess
		// false marks it as not located.
		locationCityInfo = new LocationCityInfo();
		locationCityInfo.setName("北京市朝阳区示例路1号示例广场");
		locationCityInfo.setCname("北京(default)");
		locationCityInfo.setPname("北京");
		locationCityInfo.setEcityid("0101");
		cityId = "0101";
		locationCityInfo.setZcityid("53");
		locationCityInfo.setLocateSuccess(false);
		// The same default city id goes into the form parameters, the shake parameters and the
		// cityId field, so all three start out equal.
		this.searchParamManager.setCityId("0101");
		this.requestParamManager.setCityId("0101");
	}

	private void initJPush() {
		JPushInterface.init((GalletraApplication) getApplicationContext());
	}

	/**
	 * 版本升级提醒
	 */
	private void checkVersionUpdate() {
		ApplicationInfo appInfo = null; // 获取渠道号
		try {
			// Reads the manifest meta-data, whose UMENG_CHANNEL entry is joined with "$" and "800"
			// into the channel string sent with the version check.
			appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String channelNo = "";
		String str = channelNo.equals("") ? appInfo.metaData
				.getString("UMENG_CHANNEL") + "$" + "800" : appInfo.metaData
				.getString("UMENG_CHANNEL") + "$" + "800" + "$";
		// Sends the app_version string from resources along with the channel string.
		app.getVersionManager().checkUpdate(getResources()
				.getString(R.string.app_version), str,
				new IDataCallBack<VersionUpdateItem>() {
					@Override
					public void callBack(VersionUpdateItem model) {
						if (model != null) {
							showUpdateDialog(model);
						}
					}
				});

	}

	@Override
	public void onClick(View v) {
		// One listener serves all these views, and the case is chosen by view id.
		switch (v.getId()) {
		case R.id.menu_btn:
			if (!slideHolder.isOpened())
				slideHolder.open();
			break;
		case R.id.call_btn:
			callHotline();
			break;
		case R.id.image_viewpage:
			// Opens the banner page only when the banner item has a non-empty URL, passed as
			// "activity_url".
			if (bannerManager.getBannerItem() != null
					&& bannerManager.getBannerItem().getUrl() != null) {
				String a_default = bannerManager.getBannerItem().getUrl();
				if (!a_default.equals("")) {
					Intent intent = new Intent(MainSearchActivity.this,
							WonderfulActivity.class);
					intent.putExtra("activity_url", a_default);
					startActivity(intent);
				}
			}
			break;
		case R.id.login_layout:
			Intent intent = new Intent(MainSearchActivity.this,
					LoginActivity.class);
			// onActivityResult refreshes the login display when the returned result code is 4.
			startActivityForResult(intent, 4);
			break;
		case R.id.register_layout:
			intent = new Intent(MainSearchActivity.this,
					RegisterActivity.class);
			MainSearchActivity.this.startActivity(intent);
			break;
		case R.id.my_remark:
			intent = new Intent(MainSearchActivity.this,
					MyCommentHotelActivity.class);
			MainSearchActivity.this.startActivity(intent);
			break;
		case R.id.hotel_photo:
			intent = new Intent(MainSearchActivity.this,
					HotelPhotoWallActivity.class);
			MainSearchActivity.this.startActivity(intent);
			break;
		case R.id.hotel_order:
			// loadHotelOrders checks login itself and handles both cases.
			loadHotelOrders();
			break;
		case R.id.my_often_hotel:
			// Frequent hotels and frequent guests need a session, so without a login only a toast
			// appears.
			if (app.isLogin()) {
				loadOftenHotels();
			} else {
				Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.my_often_people:
			if (app.isLogin()) {
				loadOftenPeople();
			} else {
				Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.change_password:
			intent = new Intent(this, ForgetPassWordActivity.class);
			startActivity(intent);
			break;
		case R.id.login_status:
			// The header text doubles as the action: switchPage sets "登出" (log out) on the account
			// page and "清空" (clear) on the favorites page.
			if (loginStatusText.getText().equals("登出")) {
				userManager.logout();
				refreshLoginStatus();
				Toast.makeText(this, "已登出", Toast.LENGTH_SHORT).show();
			} else if (loginStatusText.getText().equals("清空")) {
				confirmClearFavorites();
			}
			break;
		case R.id.shake_tips:
			// Taps less than 2000 ms apart are ignored; for example, taps at 10000 and 11500 ms
			// differ by 1500, so the second one does nothing.
			if (Math.abs(System.currentTimeMillis() - lastShakeTime) > 2000) {
				lastShakeTime = System.currentTimeMillis();
				shakeSearch();
			}
			break;
		case R.id.selected_city:
			if (locationCityInfo != null) {
				Intent selectCityIntent = new Intent();
				selectCityIntent.putExtra("locationCityInfo", locationCityInfo);
				selectCityIntent.setClass(this, SelectCityActivity.class);
				// Request code 1; the chosen city comes back as "selected_city" with result code
				// 1.
				openActivityForResult(selectCityIntent, 1, true);
			}
			break;
		case R.id.checkin_time:
			Intent checkInIntent = new Intent();
			checkInIntent.setClass(this, CheckInTimeActivity.class);
			openActivityForResult(checkInIntent, 2, true);
			break;
		case R.id.search_keyword:
			// Keyword search is tied to a city, so it is skipped and logged while cityId is empty.
			if (cityId == null || cityId.length() <= 0) {
				AppLog.log("MainSearchActivity", "cityID is null.......");
				break;
			}
			Intent keywordIntent = new Intent();
			keywordIntent.putExtra("city_id", cityId);
			keywordIntent.setClass(this, KeyWordSearchActivity.class);
			openActivityForResult(keywordIntent, 3, true);
			break;
		case R.id.price_starlevel:
			loadingDialogPopup.showAtLocation(findViewById(R.id.main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			loadingDialogPopup.setOutsideTouchable(false);
			break;
		case R.id.search_btn:
			// The same 2000 ms guard as the shake tip, here against repeated taps on the search
			// button.
			if (Math.abs(System.currentTimeMillis() - lastSearchTime) > 2000) {
				lastSearchTime = System.currentTimeMillis();
				search();
			}
			break;
		}

	}

	/** 酒店搜索 */
	private void search() {
		// Shown here and dismissed in the search callback.
		loadingDialog.show();
		// 4：通过搜索按钮发起的查询
		searchParamManager.setSearchType(4);
		HashMap<String, String> map = searchParamManager.getSearchParams();
		// 进行查询
		hotelRequestManager.searchHotels(map, new IDataCallBack<SearchHotelResponseBean>() {
			@Override
			public void callBack(SearchHotelResponseBean model) {
				loadingDialog.dismiss();
				Intent intent = new Intent(MainSearchActivity.this,
						HotelListActivity.class);
				intent.putExtra("searchResult", model);
				startActivity(intent);
			}
		});
	}

	/**
	 * 把 "key=value&key=value" 形式的参数通过反射填充为酒店对象
	 */
	protected SearchHotelItem parseSearchHotelItem(String param)
	{
		// Pieces that don't split into exactly two parts, such as "flag" or "a=b=c", are skipped;
		// a later duplicate key replaces the earlier value.
		String []params = param.split("&");
		Map<String, String>value = new HashMap<String, String>();
		for (int i = 0; i < params.length; i++) {
			String []values = params[i].split("=");
			if (values.length == 2) {
				System.out.println(values[0] + "  " + values[1]);
				value.put(values[0], values[1]);
			}
		}
		Class obj  = null;
		Object para = null;
		try {
			obj = Class.forName("cn.solrira.bean.SearchHotelItem");
			// newInstance needs an accessible no-argument constructor; if creation fails, the
			// exception is caught and null is returned.
			para = obj.newInstance();
			Field field = null;
			for (String n : value.keySet()) {
				try {
					// Keys with no field declared directly on SearchHotelItem are skipped.
					field = obj.getDeclaredField(n);
				} catch (Exception e) {
					continue;
				}
				
				// The setter name capitalises the first letter, so "id=12&name=Inn" calls
				// setId("12") and setName("Inn") when those fields exist, each with its String
				// value.
				Method method = obj.getDeclaredMethod("set" + n.substring(0, 1).toUpperCase() + n.substring(1), field.getType());
				method.invoke(para, value.get(n));
			}
			
		} catch (Exception e) {
			// A failure after creation stops the filling, and the partly filled object is still
			// returned.
			e.printStackTrace();
		}
		return (SearchHotelItem) para;
	}

	protected void showUpdateDialog(final VersionUpdateItem item) {
		AlertDialog dialog = DialogUtils.createConfirmDialog(this, "有新版本啦", item.getMsg(),
				"立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						downloadUpdate(item);
					}
				}, "稍后", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// "Later" closes this screen when getNeedupdate() returns 0; with any
						// other value it only dismisses the dialog.
						if (item.getNeedupdate() == 0)
							finish();
					}
				});
		// Not cancelable, so only the two buttons close it.
		dialog.setCancelable(false);
		dialog.show();
	}

	/** 安装下载好的新版本 */
	protected void installApk(File file) {
		Intent intent = new Intent();
		// ACTION_VIEW with the package-archive MIME type hands the file to the system installer.
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	protected void downloadUpdate(final VersionUpdateItem item) {
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.setButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		pd.setCancelable(false);
		pd.show();
		// The download runs off the main thread, and downloadApk gets the dialog to report
		// progress on.
		new Thread() {
			public void run() {
				try {
					File file = app.getVersionManager().downloadApk(item, pd);
					// The file is installed only if matchesInstalledPackage accepts it; otherwise
					// it is deleted, and the SecurityException takes the same failure path as a
					// download error.
					if (!matchesInstalledPackage(file)) {
						if (file != null) {
							file.delete();
						}
						throw new SecurityException("apk package mismatch");
					}
					pd.dismiss(); // 结束掉进度条对话框
					installApk(file);
				} catch (Exception e) {
					pd.dismiss();
					// A worker thread has no Looper and a Toast needs one; prepare and loop let
					// the toast show, and loop keeps this thread alive afterwards.
					Looper.prepare();

					Toast.makeText(MainSearchActivity.this, "更新失败",
							Toast.LENGTH_SHORT).show();
					Looper.loop();
				}
			}
		}.start();
	}

	/** 下载的安装包须与当前应用包名一致且签名相同 */
	private boolean matchesInstalledPackage(File file) {
		// No file, or a path that is not a regular file, fails at once.
		if (file == null || !file.isFile()) {
			return false;
		}
		PackageManager pm = getPackageManager();
		// Reads the package name and signing certificates from the archive without installing it;
		// null means the file is not a readable package.
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || !getPackageName().equals(archive.packageName)) {
			return false;
		}
		if (archive.signatures == null) {
			// 包名相同时由系统安装程序校验签名是否一致
			return true;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the installed and downloaded signature arrays element by
			// element, in order, so both the count and each certificate must match.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and app and guideImage are used right after it
		// returns, so that call must already have run initData and initViews.
		setContentView(R.layout.main_search_layout);
		super.onCreate(savedInstanceState);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		initJPush();

		// Hides the home guide image once it has been dismissed before.
		if (app.getGuideSettings().isMainGuideShown()) {
			guideImage.setVisibility(View.GONE);
		}
	}

	private void confirmClearFavorites() {
		AlertDialog dialog = DialogUtils
				.createConfirmDialog(this, "删除确认", "是否删除全部收藏酒店?", "确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								ArrayList<SearchHotelItem> list = app
										.getFavoriteManager().getFavorites();
								if (list != null) {
									// Going from the last index down means each removal by
									// position leaves the lower indices still to be removed where
									// they were; going up would skip entries.
									for (int i = list.size() - 1; i >= 0; i--) {
										deleteFavorite(i);
									}
								}
								refreshFavoriteList();
							}
						}, "取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
		dialog.show();
	}

	private void loadHotelOrders() {
		final AlertDialog loadingDialog = DialogUtils
				.createLoadingDialog(this, "加载", "正在加载中，请稍等...",
						new DialogUtils.CancelRequestCallBack() {
							@Override
							public void cancelRequest() {
							}
						});
		loadingDialog.show();

		// Logged in, the list opens only when status is 1; logged out, a null result shows the
		// failure dialog and any other result opens the list.
		if (app.isLogin()) {
			((GalletraApplication) getApplication()).getOrderManager().loadOrders(
					new IDataCallBack<HotelBookOrdersResponseBean>() {
						@Override
						public void callBack(
								HotelBookOrdersResponseBean model) {
							loadingDialog.dismiss();
							if (model != null && model.getStatus() == 1) {
								Intent intent = new Intent(
										MainSearchActivity.this,
										HotelOrderListActivity.class);
								intent.putExtra("orderList",
										model.getProducts());
								startActivity(intent);
							}
						}
					});
		} else {
			app.getOrderManager().loadOrders(
					new IDataCallBack<HotelBookOrdersResponseBean>() {
						@Override
						public void callBack(
								HotelBookOrdersResponseBean model) {
							loadingDialog.dismiss();
							if (model == null) {
								Dialog dialog = new AlertDialog.Builder(
										MainSearchActivity.this)
										.setTitle("获取订单")
										.setMessage("获取订单失败, 请在\"我的收藏\"获取有效订单信息")
										.setPositiveButton("确定", null).create();
								dialog.show();
							} else {
								Intent intent = new Intent(
										MainSearchActivity.this,
										HotelOrderListActivity.class);
								intent.putExtra("orderList",
										model.getProducts());
								startActivity(intent);
							}
						}
					});
		}
	}

	// 我的常用入住人
	private void loadOftenPeople() {
		final AlertDialog loadingDialog = DialogUtils
				.createLoadingDialog(this, "搜索", "正在加载中...",
						new DialogUtils.CancelRequestCallBack() {
							@Override
							public void cancelRequest() {
							}
						});
		loadingDialog.show();
		// Uses the application's session key and user id; onClick calls this only after
		// app.isLogin() is true.
		app.getCheckInPersonManager().loadCheckInPersons(
				app.getSessionKey(),
				app.getLoginUserId(),
				new IDataCallBack<HotelBookPersonResponseBean>() {
					@Override
					public void callBack(HotelBookPersonResponseBean model) {
						loadingDialog.dismiss();
						if (model != null) {
							Intent intent = new Intent(MainSearchActivity.this,
									ContactListActivity.class);
							// The product list is passed as Serializable under "contactList".
							intent.putExtra("contactList", (Serializable) model.getProducts());
							startActivity(intent);
						}
					}
				});
	}

	// 我的常住酒店
	private void loadOftenHotels() {
		final AlertDialog loadingDialog = DialogUtils
				.createLoadingDialog(this, "搜索", "正在加载中...",
						new DialogUtils.CancelRequestCallBack() {
							@Override
							public void cancelRequest() {
							}
						});
		loadingDialog.show();
		// Session and user id come from userManager; onClick calls this only when app.isLogin() is
		// true.
		app.getOftenHotelManager().loadOftenHotels(
				userManager.getSessionKey(),
				userManager.getUserInfo().getUserid(),
				new IDataCallBack<HotelDefaultResponseBean>() {
					@Override
					public void callBack(HotelDefaultResponseBean model) {
						loadingDialog.dismiss();
						if (model != null) {
							Intent intent = new Intent(MainSearchActivity.this,
									ContactListActivity.class);
							// Opens the same contact list screen with the same extra key as
							// loadOftenPeople, here with the frequent-hotel products.
							intent.putExtra("contactList", (Serializable) model.getProducts());
							startActivity(intent);
						}
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processEvent = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On the guide page, Back first walks the WebView history; only when there is none
			// does it close the menu or ask about exiting.
			if (vguideLayout.getVisibility() == View.VISIBLE) {
				if (webView.canGoBack()) {
					webView.goBack();
					processEvent = true;
				} else {
					if (slideHolder.isOpened())
						slideHolder.close();
					else
						showExitDialog();
				}
			} else {
				if (slideHolder.isOpened())
					slideHolder.close();
				else
					showExitDialog();
			}
		} else {
			processEvent = super.onKeyDown(keyCode, event);
		}
		// True only when the WebView went back; keys other than Back go to the superclass.
		return processEvent;
	}

	/** 摇一摇：定位后按当前城市搜索 */
	final void shakeSearch() {
		// Set first, so the sensor listener starts no further searches while the location request
		// runs.
		shakeInProgress = true;
		loadingDialog.show();
		((GalletraApplication) getApplication()).getLocationManager().requestLocation(
				new IDataCallBack<LocationCityInfo>() {
					@Override
					public void callBack(LocationCityInfo model) {
						if (model != null) {
							// The located city goes only into the shake parameters; the form city
							// in searchParamManager stays as it was.
							requestParamManager.setCityId(model.getEcityid());
							searchNearby();
						} else {
							// With no location the cycle ends here, freeing the dialog and the
							// flag so the user can shake again.
							loadingDialog.dismiss();
							shakeInProgress = false;
						}
					}
				});
	}

	private void callHotline() {
		// ACTION_DIAL opens the dialer with the number filled in, and the user still places the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + "4001234567"));
		startActivity(intent);
	}

	/** 请求定位，更新当前城市 */
	private void startLocation() {
		((GalletraApplication) getApplication()).getLocationManager().requestLocation(
				new IDataCallBack<LocationCityInfo>() {
					@Override
					public void callBack(LocationCityInfo model) {
						if (model != null) {
							// Keeps the fresh location for the city picker, and updates the search
							// city only if the user has not picked one.
							locationCityInfo = model;
							updateCityId(model.getEcityid());
						}
					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering here pairs with registering in onResume, so shake detection stops while
		// the screen is in the background.
		if (sensorManager != null) {
			// 取消监听
			sensorManager.unregisterListener(sensorListener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (sensorManager != null) {
			// 注册加速度传感器监听
			sensorManager.registerListener(sensorListener,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
		// Each resume asks for a new location and reapplies the current page, rebuilding its
		// header and data after the user returns from another screen.
		startLocation();
		// With the same index on both sides, the current page is hidden and shown again; on the
		// guide page the WebView stays where it was, because the reload test is false.
		switchPage(currentPage, currentPage);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the result code set by the child screen, not the request code: 1 city, 2
		// dates, 3 keyword, 4 login.
		switch (resultCode) {
		case 1:
			CityBean city = (CityBean) data
					.getSerializableExtra("selected_city");
			if (city != null) {
				cityParamView.setParamentText(city.getcName());
				cityId = city.getCid();
				searchParamManager.setCityId(cityId);
				// A new city clears the old keyword, because keyword search is scoped by city id.
				searchParamManager.setKeyWordParam((KeyWordSearchParamBean) null);
				keywordParamView.setParamentText("");
				// From now on startLocation no longer changes the search city (see updateCityId).
				cityPicked = true;
			}
			break;
		case 2:
			Calendar checkInCalendar = (Calendar) data.getSerializableExtra("selected_checkintime");
			Calendar checkOutCalendar = (Calendar) data.getSerializableExtra("selected_Leavetime");
			searchParamManager.setCheckInCalendar(checkInCalendar);
			searchParamManager.setCheckOutCalendar(checkOutCalendar);
			checkInParamView.setCalendar(checkInCalendar, checkOutCalendar);
			break;
		case 3:
			// The keyword screen's choice is read from the shared searchParamManager, not from
			// data; tab "1" sets the location hint and "2" the hotel name hint.
			KeyWordSearchParamBean keyWord = searchParamManager.getKeyWordParam();
			if (keyWord != null) {
				String type = keyWord.getTab();
				String KeyWord = keyWord.getParamName();
				// Only tab values "1" and "2" change the hint; any other non-empty tab keeps the
				// previous one.
				if (type != null && type.length() > 0) {
					if (type.equals("1"))
						keywordParamView.setHintText("酒店位置");
					else if (type.equals("2"))
						keywordParamView.setHintText("酒店名称");
				}
				if (KeyWord != null && KeyWord.length() > 0)
					keywordParamView.setParamentText(KeyWord);
				else
					keywordParamView.setParamentText("");
			} else {
				// With no stored keyword, the default hint returns and the text is cleared.
				keywordParamView.setHintText(getResources().getString(
						R.string.default_keyword_hint));
				keywordParamView.setParamentText("");
			}
			break;
		case 4:
			refreshLoginStatus();
			break;
		}
	}

	/** 删除指定位置的收藏酒店 */
	private void deleteFavorite(int position) {
		// Removes by position in the favorites manager's list.
		app.getFavoriteManager().removeFavorite(position);
	}

	/**
	 * 页面切换时所要执行的操作。
	 * 
	 * @param oldIndex
	 *            原页面序号。
	 * @param newIndex
	 *            现页面序号。
	 */
	private void switchPage(int oldIndex, int newIndex) {
		// Hides the old page's layout first; when oldIndex equals newIndex (from onResume), the
		// same layout is hidden and then shown again below.
		switch (oldIndex) {
		case 1:// 首页
			mainLayout.setVisibility(View.GONE);
			break;
		case 2:// 攻略
			vguideLayout.setVisibility(View.GONE);
			break;
		case 3:// 收藏
			favoriteLayout.setVisibility(View.GONE);
			break;
		case 4:// 我的账户
			myGalletraLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// The navigation bar is shown by default, and only the guide page hides it.
		navigationLayout.setVisibility(View.VISIBLE);
		// currentPage is set before the new page is prepared, so refreshGuideImage and the change
		// listeners already see the new page.
		currentPage = newIndex;
		switch (newIndex) {
		case 1: // 首页
			slideHolder.setEnabled(true);
			navigationTitle.setText("酒店搜索");
			callButton.setVisibility(View.VISIBLE);
			loginStatusText.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
			break;
		case 2: // 攻略
			slideHolder.setEnabled(false);
			loginStatusText.setVisibility(View.GONE);
			navigationLayout.setVisibility(View.GONE);
			vguideLayout.setVisibility(View.VISIBLE);
			// currentPage already equals 2 here, so the test comes down to oldIndex != 2: the
			// guide reloads when entered from another page, but not when onResume reapplies it.
			if (oldIndex != 2 || currentPage != 2) {
				// 从其他页面切换过来时重新加载，避免停留在之前的位置
				webView.loadUrl("http://m.hotel-guide.example/topic/index_bak.php");
			}
			break;
		case 3: // 收藏
			// On favorites the header button clears them all; refreshFavoriteList then shows it
			// only when the list has entries.
			loginStatusText.setText("清空");
			slideHolder.setEnabled(false);
			navigationTitle.setText("我的收藏");
			callButton.setVisibility(View.GONE);
			refreshFavoriteList();
			favoriteLayout.setVisibility(View.VISIBLE);
			break;
		case 4: // 我的账户
			// On the account page the header button logs out; refreshLoginStatus shows it only
			// when a user is logged in.
			loginStatusText.setText("登出");
			slideHolder.setEnabled(true);
			navigationTitle.setText("我的易宿");
			callButton.setVisibility(View.GONE);
			refreshLoginStatus();
			myGalletraLayout.setVisibility(View.VISIBLE);
			refreshGuideImage();
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新收藏列表。
	 */
	final void refreshFavoriteList() {
		// Hidden first; only the non-empty branch shows the clear button again.
		loginStatusText.setVisibility(View.GONE);
		ArrayList<SearchHotelItem> list = app.getFavoriteManager().getFavorites();
		if (list == null || list.size() == 0) {
			favoriteList.setVisibility(View.GONE);
			favoriteEmptyView.setVisibility(View.VISIBLE);
			loginStatusText.setVisibility(View.GONE);
		} else {
			loginStatusText.setVisibility(View.VISIBLE);
			favoriteList.setVisibility(View.VISIBLE);
			favoriteEmptyView.setVisibility(View.GONE);
			// Hands the manager's list to the adapter and invalidates it, so every row is rebuilt.
			favoriteAdapter.setData(list);
			favoriteAdapter.notifyDataSetInvalidated();
		}
	}

	/**
	 * 刷新登录状态。
	 */
	final void refreshLoginStatus() {
		loginStatusText.setText("登出");
		if (((GalletraApplication) getApplication()).isLogin()) {
			loginBar.setVisibility(View.GONE);
			userBar.setVisibility(View.VISIBLE);
			changePasswordView.setVisibility(View.VISIBLE);
			loginStatusText.setVisibility(View.VISIBLE);
			personalCenterView.setVisibility(View.VISIBLE);
			UserInfo userInfo = userManager.getUserInfo();
			String str = userInfo.getUsername();
			String s;
			// 用户名中间部分用****遮挡
			if (str.length() >= 4) {
				// Hides four characters around the middle: for "abcdefgh" (8), str1 is
				// substring(0, 2) "ab" and str2 is substring(6, 8) "gh", giving "ab****gh". A
				// 4-character name becomes "****", a 5-character name "****" plus its last
				// character, and shorter names show in full.
				String str1 = str.substring(0, str.length() / 2 - 2);
				String str2 = str.substring(str.length() / 2 + 2, str.length());
				s = str1 + "****" + str2;
			} else {
				s = str;
			}
			userNameText.setText(s);
			// The balance, prefixed with the yuan sign.
			userMoneyText.setText("￥" + userInfo.getMoney());
			refreshGuideImage();
		} else {
			loginStatusText.setVisibility(View.GONE);
			loginBar.setVisibility(View.VISIBLE);
			userBar.setVisibility(View.GONE);
			changePasswordView.setVisibility(View.GONE);
			personalCenterView.setVisibility(View.GONE);
		}
	}

	/**
	 * 当前页面为我的账户、用户已登录且订单帮助图片未显示过时，显示帮助图片
	 */
	private void refreshGuideImage() {
		// The order guide (tag 1) shows only on the logged-in account page until dismissed; in
		// every other case the image is hidden, home guide included.
		if (currentPage == 4 && app.isLogin()
				&& !app.getGuideSettings().isOrderGuideShown()) {
			guideImage.setBackgroundResource(R.drawable.guide2);
			guideImage.setTag(Integer.valueOf(1));
			guideImage.setVisibility(View.VISIBLE);
		} else {
			guideImage.setVisibility(View.GONE);
		}
	}

	protected void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要退出吗?").setTitle("提示");
		// 添加选择按钮并注册监听
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				((GalletraApplication) getApplication()).exit();
			}
		});
		// 创建对话框
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	// 查询收藏酒店的详情
	protected void loadFavoriteHotelDetail(final SearchHotelItem item) {
		final AlertDialog dialog = DialogUtils.createLoadingDialog(this, "搜索", "正在加载...",
				new DialogUtils.CancelRequestCallBack() {

					@Override
					public void cancelRequest() {
					}
				});
		dialog.show();
		HashMap<String, String> params = new HashMap<String, String>();
		// The detail is requested by hotel id alone.
		params.put("hid", item.getId());
		((GalletraApplication) getApplication()).getHotelDetailManager().loadHotelDetail(params,
				new IDataCallBack<HotelDetailResponseBean>() {
					@Override
					public void callBack(HotelDetailResponseBean model) {
						dialog.dismiss();
						// Counts as failure when there is no result, no rooms, a null first room,
						// or a first room whose minimum sale price parses to 0, for example "0" or
						// "0.00".
						if (model == null
								|| model.getRoomsEntity() == null
								|| model.getRoomsEntity().length == 0
								|| model.getRoomsEntity()[0] == null
								|| Double.parseDouble(model.getRoomsEntity()[0]
										.getMinSaleprice()) == 0.0) {
							Toast.makeText(MainSearchActivity.this,
									"搜索失败，请再试", Toast.LENGTH_SHORT).show();
						} else {
							Intent intent = new Intent(MainSearchActivity.this,
									RoomInfoActivity.class);
							intent.putExtra("favorite", item);
							intent.putExtra("model", model);
							// Opens the room screen with request code 3, passing the favorite item
							// and the detail model.
							startActivityForResult(intent, 3);

						}
					}

				});
	}

	protected void showSharePopup(final String title, final String contentUrl,
			final String shareImgUrl) {
		// Each share target gets a JSON string built by concatenating the title, content, image
		// and URL; the Tencent variant has no model field.
		bottomPopup = new SharePopup(MainSearchActivity.this, new SharePopup.ShareItemClickListener(title, contentUrl, shareImgUrl) {

			@Override
			public void clickHandler(SharePopup.ShareItem shareItem, View v) {
				String json = null;
				if (shareItem == SharePopup.ShareItem.WEIXIN_HAOYOU) {
					json = "{\"title\":\"" + "微信好友" + "\", \"content\":\""
							+ title + "\",\"imgurl\":\"" + shareImgUrl
							+ "\",\"url\":\"" + this.getUrl() + "\", \"markContent\":\""
							+ ""
							+ "\", \"model\":\"" + this.getShare_mod() + "\"}";
					WeixinPage.launch(MainSearchActivity.this, json);
				} else if (shareItem == SharePopup.ShareItem.WEIXIN_PENGYOUQUAN) {
					json = "{\"title\":\"" + "微信朋友圈" + "\", \"content\":\""
							+ title + "\",\"imgurl\":\"" + shareImgUrl
							+ "\",\"url\":\"" + this.getUrl() + "\", \"markContent\":\""
							+ ""
							+ "\", \"model\":\"" + this.getShare_mod() + "\"}";
					WeixinPage.launch(MainSearchActivity.this, json);
				} else if (shareItem == SharePopup.ShareItem.SINA_WEIBO) {
					json = "{\"title\":\"" + "新浪微博" + "\", \"content\":\""
							+ title + "\",\"imgurl\":\"" + shareImgUrl
							+ "\",\"url\":\"" + this.getUrl() + "\", \"markContent\":\""
							+ ""
							+ "\", \"model\":\"" + this.getShare_mod() + "\"}";
					WeiboAuthPage.launch(MainSearchActivity.this, json);
				} else if (shareItem == SharePopup.ShareItem.TENCENT_WEIBO) {
					json = "{\"title\":\"" + "腾讯微博" + "\", \"url\":\""
							+ this.getUrl() + "\", \"content\":\"" + title
							+ "\", \"imgurl\":\"" + shareImgUrl
							+ "\", \"markContent\":\"" + "" + "\"}";
					TencentWeiboAuthPage
							.launch(MainSearchActivity.this, json);
				}
				// The popup closes after any item, even one that matches no branch.
				bottomPopup.dismiss();
			}
		});
		bottomPopup.showAtLocation(findViewById(R.id.main),
				Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 用户选择过城市后，定位结果不再改变搜索城市。
	 */
	protected void updateCityId(String cityId) {
		// The parameter hides the cityId field, which is not changed here; only searchParamManager
		// gets the located city, and only while cityPicked is false.
		if (!this.cityPicked)
			searchParamManager.setCityId(cityId);
	}

}
