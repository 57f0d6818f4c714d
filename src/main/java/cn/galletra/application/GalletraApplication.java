/*
 * Sets up process-wide state when the app starts and holds the app's manager objects. onCreate
 * fills LocationDefaults from manifest meta-data, starts the Baidu map SDK and location, copies a
 * bundled database into the cache dir, configures the image loader and registers the push click
 * handler. Each manager is created by its getter on first call, and the same instance is returned
 * after that, so every screen that reaches the Application shares one copy. A second set of
 * getters returns the same instances under other names. An optional crash handler reports the
 * stack trace and ends the process.
 */
package cn.galletra.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import cn.galletra.activity.sdk.Galletra;
import cn.galletra.db.HotelDatabaseHelper;
import cn.galletra.manager.AccountManager;
import cn.galletra.manager.AroundServiceManager;
import cn.galletra.manager.BankManager;
import cn.galletra.manager.BookingParams;
import cn.galletra.manager.CityListManager;
import cn.galletra.manager.CityListManager2;
import cn.galletra.manager.CityManager;
import cn.galletra.manager.CityPageParams;
import cn.galletra.manager.CitySelectManager;
import cn.galletra.manager.CommentDataManager;
import cn.galletra.manager.DeviceInfoReporter;
import cn.galletra.manager.FavoriteManager;
import cn.galletra.manager.GoodHotelDetailManager;
import cn.galletra.manager.GoodHotelListManager;
import cn.galletra.manager.GroupBuyManager;
import cn.galletra.manager.GuidePrefs;
import cn.galletra.manager.HolidaysManager;
import cn.galletra.manager.HomeManager;
import cn.galletra.manager.HotelBrandManager;
import cn.galletra.manager.HotelDetailManager;
import cn.galletra.manager.HotelPhotoManager;
import cn.galletra.manager.HotelPhotoManager2;
import cn.galletra.manager.HotelSearchManager;
import cn.galletra.manager.HotelSearchParams;
import cn.galletra.manager.HourBrandManager;
import cn.galletra.manager.HourHotelManager;
import cn.galletra.manager.HourHouseTypeManager;
import cn.galletra.manager.KeyWordManager;
import cn.galletra.manager.LocationManager;
import cn.galletra.manager.MessageManager;
import cn.galletra.manager.RegisterManager;
import cn.galletra.manager.SearchHistoryManager;
import cn.galletra.manager.SearchThinkManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.StrategyManager;
import cn.galletra.manager.SubmitOrdersManager;
import cn.galletra.manager.SwitchSettings;
import cn.galletra.manager.TinyFindManager;
import cn.galletra.manager.TinySearchManager;
import cn.galletra.manager.TinyStrategyManager;
import cn.galletra.manager.TripOrderManager;
import cn.galletra.manager.TuanDetailManager;
import cn.galletra.manager.TuanOrderSubmitManager;
import cn.galletra.manager.TuanbeforeOrderManager;
import cn.galletra.manager.TuangManager;
import cn.galletra.manager.UpdateManager;
import cn.galletra.manager.UserManager;
import cn.galletra.manager.UserManager2;
import cn.galletra.manager.UsualPeopleManager;
import cn.galletra.manager.UsualPeopleManager2;
import cn.galletra.manager.VersionManager;
import cn.galletra.manager.bean.ImgBean;
import cn.galletra.util.DateUtils;
import cn.galletra.util.LocationDefaults;
import cn.galletra.util.Logger;
import cn.galletra.util.MetaDataReader;
import cn.solrira.api.ErrorReportRequest;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.baidu.mapapi.SDKInitializer;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalletraApplication extends Application {
	/**
	 * Built once when the class loads, from the external storage root plus a trailing slash, so a
	 * file name can be appended directly.
	 */
	public static final String IMAGE_CACHE_DIR = Environment.getExternalStorageDirectory() + "/galletra_img/";
	
	public static boolean debugEnabled = true;
	public static boolean networkLogEnabled = false;
	public static boolean releaseBuild = true;
	
	public static String channelId = "";
		
	/**
	 * Stays null until onCreate creates it; CrashHandler finishes every activity held here before
	 * killing the process.
	 */
	public static ArrayList<Activity> activityStack;
	
	/**
	 * One shared ImgBean, created when the class loads and kept for the life of the process.
	 */
	public static ImgBean imgBean = new ImgBean();
		
	/**
	 * False as declared, and onCreate installs CrashHandler only when this is true.
	 */
	private boolean crashHandlerEnabled = false;
	
	/**
	 * Every manager field below starts null and is filled by one getter the first time that getter
	 * is called. Field names, getter names and held types often differ: userManager holds the
	 * SearchHistoryManager returned by getAccountManager, and rewardManager holds a
	 * TuanOrderSubmitManager.
	 */
	private LocationManager appManagerImpl;
	private HomeManager homeManager;
	private HotelSearchParams contextManager;
	private SearchHistoryManager userManager;
	private HotelDatabaseHelper cacheDb;
	private CityManager routeManager;
	private UserManager2 settingsManager;
	private CommentDataManager pageManager;
	private CitySelectManager statManager;
	private BankManager messageManager;
	private UpdateManager updateManager;
	private FavoriteManager favoriteStore;
	private AccountManager mapManager;
	private DeviceInfoReporter cacheManager;
	private SwitchSettings switchSettings;
	private CityListManager2 cityListManager2;
	private UserManager locationManager;
	private GuidePrefs orderManager;
	private HotelSearchManager hotelManager;
	private HotelDetailManager searchManager;
	private KeyWordManager cityManager;
	private HotelPhotoManager couponManager;
	private HotelBrandManager favoriteManager;
	private SearchThinkManager commentManager;
	private HotelPhotoManager2 pushManager;
	private SiftEchoHolder priceManager;
	private UsualPeopleManager usualPeopleManager;
	private BookingParams priceCache;
	private CityPageParams commentCache;
	private TuangManager favoriteCache;
	private HourHotelManager orderCache;
	private TuanOrderSubmitManager rewardManager;
	private HolidaysManager holidaysManager;
	private HourBrandManager historyManager;
	private UsualPeopleManager2 recommendManager;
	private SubmitOrdersManager photoManager;
	private CityListManager tagManager;
	private HourHouseTypeManager trafficManager;
	private StrategyManager weatherManager;
	private TripOrderManager calendarManager;
	private AroundServiceManager aroundServiceManager;
	private GoodHotelListManager goodHotelListManager;
	private TinyFindManager tinyFindManager;
	private GroupBuyManager groupBuyManager;
	private TinyStrategyManager tinyStrategyManager;
	private GoodHotelDetailManager goodHotelDetailManager;
	private MessageManager messageManagerImpl;
	private TinySearchManager tinySearchManager;
	private RegisterManager citySelectManager;
	private TuanDetailManager dealManager;
	private TuanbeforeOrderManager inviteManager;
	private VersionManager rewardManager2;
	
	private PushAgent pushAgent;// 友盟推送
 
	@Override
	public void onCreate() {
		super.onCreate();
		
		// The static defaults are set before any manager is created, so code that runs later in
		// onCreate already sees them rather than unset values.
		LocationDefaults.cityName = new Galletra().getC();
		LocationDefaults.agentId = MetaDataReader.readMetaData(this, "GALLETRA_AGENTID");
		LocationDefaults.channelId = MetaDataReader.readMetaData(this, "GALLETRA_UNIONID");
		// Built after agentId is read, so the template carries the real value; the %s is left for
		// a later String.format.
		LocationDefaults.hotelUrlTemplate = "http://m.hotels.example/hotel-%s.html?agent=" + LocationDefaults.agentId;
		
		// The Baidu map SDK must be initialized with the Application context before any of its map
		// or location classes are used, which is why this precedes startLocating.
		SDKInitializer.initialize(this);
		// getAppManager creates the LocationManager here, so locating starts with app launch
		// rather than with the first screen that asks for it.
		getAppManager().startLocating();
		
		// Runs synchronously on the main thread, so on first launch the whole asset is copied
		// before onCreate continues.
		copyDatabaseFromAssets();
		
		initImageLoader(this);
		
		activityStack = new ArrayList<Activity>();
		
		if(crashHandlerEnabled){
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
		}
		
		// The click handler holds this Application so that it can call isGalletraActivityRunning
		// when a notification is tapped.
		pushAgent = PushAgent.getInstance(this);
		PushClickHandler clickHandler =  new PushClickHandler(this);
		pushAgent.setNotificationClickHandler(clickHandler);
	}
	
	/**
	 * Scans at most 100 running tasks and stops at the first one whose top or base activity is in
	 * package cn.galletra.activity. If none matches, it returns false.
	 */
	final boolean isGalletraActivityRunning(){
		boolean ret=false;
		ActivityManager manager = (ActivityManager) 
				getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for up to 100 tasks and matches on either the top or the base activity, so a task
		// that began in this package but now shows another package's activity still counts.
		List<ActivityManager.RunningTaskInfo> appTask = manager.getRunningTasks(100);
		for(ActivityManager.RunningTaskInfo atask:appTask){
			if(atask.topActivity.getPackageName().equals("cn.galletra.activity")||
					atask.baseActivity.getPackageName().equals("cn.galletra.activity")){
				ret=true;
				Logger.log("GalletraApplication", atask.topActivity.getPackageName()+" info.baseActivity.getPackageName()="+atask.baseActivity.getPackageName());
				return ret;
			}
		}
		
		
		return ret;
	}
	
	private void initImageLoader(Context context) {
		
		// Five loader threads take requests newest first (LIFO). The disk cache is 20971520 bytes
		// = 20 × 1024 × 1024, or 20 MiB, with files named by MD5 of the URI. The memory cache is
		// 4194304 bytes = 4 MiB, holds images decoded to at most 480×800, and keeps only one size
		// of each image.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.threadPoolSize(5)
		.denyCacheImageMultipleSizesInMemory()
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.diskCacheSize(20971520)
		.memoryCacheExtraOptions(480, 800)
		.memoryCacheSize(4194304)
		.build();
		
		// ImageLoader is a process-wide singleton, and it must be initialized before any image is
		// displayed through it.
		ImageLoader.getInstance().init(config);
		
	} 
	
	/**
	 * When installed, this replaces the default uncaught-exception handler, so the system crash
	 * dialog does not appear; the process is ended here instead.
	 */
	private class CrashHandler implements Thread.UncaughtExceptionHandler {

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {

			// The trace is turned into text and reported first, while the process is still alive,
			// because every step after it ends the process.
			reportCrashLog(stackTraceToString(ex));
			
			for (Activity activity : activityStack) {
				activity.finish();
			}

			// killProcess normally ends the process at once; System.exit(1) follows with a
			// non-zero status in case execution gets past it.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
			
		}
	}

	/**
	 * Packs the crash into three fields (title1 is the formatted current time, title2 the device
	 * model, body the full trace), logs the same values, and hands the map to
	 * ErrorReportRequest.reportError.
	 */
	private void reportCrashLog(String stackTraceString) {
		ErrorReportRequest request = new ErrorReportRequest();
		
		HashMap<String, String> params = new HashMap<String, String>();
		String timeString = DateUtils.formatMillis(System.currentTimeMillis());
		params.put("title1", timeString);
		params.put("title2", Build.MODEL);
		params.put("body", stackTraceString);
		Logger.log("galletra", "时间---> " + timeString);
		Logger.log("galletra", "设备---> " + Build.MODEL);
		Logger.log("galletra", "原因---> " + stackTraceString);
		
		request.reportError(params);
	}

	private String stackTraceToString(Throwable ex) {
		String result = "";

		// printStackTrace writes the exception, its frames and any causes into the StringWriter
		// through the PrintWriter; closing the PrintWriter flushes it before the text is read.
		StringWriter writer = new StringWriter();
		PrintWriter printer = new PrintWriter(writer);
		ex.printStackTrace(printer);
		printer.close();
		result = writer.toString();

		return result;
	}
	
	/**
	 * Kills only this process; unlike CrashHandler, it neither finishes activities nor calls
	 * System.exit.
	 */
	public void exitApp(){
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * Copies the bundled asset "galletra.zxx" into the cache dir as galletra.db, but only when that file
	 * is absent. An existing database is never overwritten. Android may clear the cache dir, and
	 * then the next start copies it again.
	 */
	private void copyDatabaseFromAssets() {
		try {
			// getCacheDir is app-private internal storage; the separator is appended here so the
			// file name can follow directly.
			String cacheDir = getCacheDir() + File.separator;
			if (cacheDir == null || cacheDir.length() <= 0) {
				return;
			}
			String cacheDatabasePath = cacheDir + "galletra.db";
			File cacheDatabase = new File(cacheDatabasePath);
			if (!cacheDatabase.exists()) {
				Logger.log("GalletraApplication", "数据库不存在");
				// copy from assets.
				InputStream is = getAssets().open("galletra.zxx");

				OutputStream os = null;
				boolean copied = false;
				try {
					// Creates the cache dir if needed, because FileOutputStream throws when the
					// parent directory is missing.
					cacheDatabase.getParentFile().mkdirs();
					os = new FileOutputStream(cacheDatabase);

					// Copies in 1024-byte chunks until read returns -1 at the end of the asset; an
					// empty asset yields an empty file.
					byte[] b = new byte[1024];
					int length;
					while ((length = is.read(b)) != -1) {
						os.write(b, 0, length);
						os.flush();
					}

					// os is closed and set to null only after the last write, so a non-null os in
					// the finally block means the copy stopped early.
					os.close();
					os = null;
					copied = true;
				} finally {
					if (os != null) {
						try {
							os.close();
						} catch (IOException ignored) {
						}
					}
					// A failed copy leaves a partial file. Deleting it makes the exists check fail
					// on the next start, so the copy is tried again rather than a broken file
					// being kept.
					if (!copied) {
						cacheDatabase.delete();
					}
					is.close();
				}
				// The helper is created here only after a fresh copy; when the file already
				// existed, cacheDb stays null until getCacheDb creates it.
				cacheDb = new HotelDatabaseHelper(this);
			} else {
				Logger.log("GalletraApplication", "数据库已经存在");
			}

		} catch (IOException e) {
			// Any IOException, including a missing asset, is only printed; startup continues, and
			// the database file may then be absent.
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike the other getters, this one builds FavoriteManager with the caller's context, and
	 * only the first caller's context is kept; later contexts are ignored.
	 */
	public FavoriteManager getLocationManager(Context context) {
		if (favoriteStore == null) {
			favoriteStore = new FavoriteManager(context);
		}

		return favoriteStore;
	}

	public LocationManager getAppManager() {
		if (appManagerImpl == null) {
			appManagerImpl = new LocationManager(this);
		}

		return appManagerImpl;
	}
	
	/**
	 * The null check and the creation run without any lock. Once created, the instance is kept for
	 * the life of the Application and handed to every caller; the getters below follow the same
	 * pattern.
	 */
	public HomeManager getUserManager() {
		if (homeManager == null) {
			homeManager = new HomeManager(this);
		}

		return homeManager;
	}
	
	/**
	 * getSearchParamsManager and getHotelSearchParams return this same instance, so changes made
	 * through any of the three names are seen by all of them.
	 */
	public HotelSearchParams getContextManager () {
		if (contextManager == null) {
			contextManager = new HotelSearchParams(this);
		}
		
		return contextManager;
	}
	
	public SearchHistoryManager getAccountManager() {
		if (userManager == null) {
			userManager = new SearchHistoryManager(this);
		}
		return userManager;
	}

	/**
	 * Returns the helper made during the first-launch copy in onCreate if there was one; otherwise
	 * it creates one on the first call.
	 */
	public HotelDatabaseHelper getCacheDb() {
		if (cacheDb == null) {
			cacheDb = new HotelDatabaseHelper(this);
		}
		return cacheDb;
	}

	public CityManager getRouteManager() {
		if (routeManager == null) {
			routeManager = new CityManager(this);
		} 
		return routeManager;
	}
	
	/**
	 * isLoggedIn, getUserToken, getLoginUserId and getUserName all read this one UserManager2
	 * instance, so they report the same login state.
	 */
	public UserManager2 getSettingsManager() {
		if (settingsManager == null) {
			settingsManager = new UserManager2(this);
		} 
		return settingsManager;
	}
	
	public CommentDataManager getPageManager() {
		if (pageManager == null) {
			pageManager = new CommentDataManager(this);
		} 
		return pageManager;
	}
	
	
	
	public CitySelectManager getStatManager() {
		if (statManager == null) {
			statManager = new CitySelectManager(this);
		}
		
		return statManager;
	}
	
	public BankManager getMessageManager() {
		if (messageManager == null) {
			messageManager = new BankManager(this);
		}
		
		return messageManager;
	}
	
	/**
	 * Returns UpdateManager, not FavoriteManager; FavoriteManager comes only from
	 * getLocationManager(Context).
	 */
	public UpdateManager getFavoriteManager() {
		if (updateManager == null) {
			updateManager = new UpdateManager(this);
		}
		
		return updateManager;
	}
	
	 /**
	  * Returns AccountManager, while getAccountManager returns SearchHistoryManager; callers must
	  * go by the return type, not the method name.
	  */
	 public AccountManager getMapManager() {
		 if (mapManager == null) {
			 mapManager = new AccountManager(this);
		}
		
		return mapManager;
	}
	 
	 public DeviceInfoReporter getCacheManager() {
		 if (cacheManager == null) {
			 cacheManager = new DeviceInfoReporter(this);
		 }
		 
		 return cacheManager;
	}
	 
	 public SwitchSettings getCouponManager() {
		 if (switchSettings == null) {
			 switchSettings = new SwitchSettings(this);
		 }
		 
		 return switchSettings;
		}
	 
	 public CityListManager2 getCommentManager() {
		 if (cityListManager2 == null) {
			 cityListManager2 = new CityListManager2(this);
		 }
		 
		 return cityListManager2;
		}
	 
	 public UserManager getCityManager() {
		 if (locationManager == null) {
			 locationManager = new UserManager(this);
		 }
		 
		 return locationManager;
		}
	 
	 public GuidePrefs getOrderManager() {
		 if (orderManager == null) {
			 orderManager = new GuidePrefs(this);
		 }
		 
		 return orderManager;
		}
	 
	 /**
	  * These four read UserManager2 through getSettingsManager. getLoginUserId returns getMobile and
	  * getUserName returns getUserId, so callers get those fields whatever the method names say.
	  */
	 public boolean isLoggedIn(){
			return getSettingsManager().isLoggedIn();
		}
		
		public String getUserToken(){
			return getSettingsManager().getKey();
		}
		
		public String getLoginUserId(){
			return getSettingsManager().getMobile();
		}
		
		public String getUserName(){
			return getSettingsManager().getUserId();
		}
		
		public HotelSearchManager getHotelManager() {
			if (hotelManager == null) {
				hotelManager = new HotelSearchManager(this);
			}
			
			return hotelManager;
		}
		
		public HotelDetailManager getSearchManager() {
			if (searchManager == null) {
				searchManager = new HotelDetailManager(this);
			}
			
			return searchManager;
		}
		
		public KeyWordManager getDealManagerImpl() {
			if (cityManager == null) {
				cityManager = new KeyWordManager(this);
			}
			
			return cityManager;
		}
		
		public HotelPhotoManager getShareManager() {
			if (couponManager == null) {
				couponManager = new HotelPhotoManager(this);
			}
			
			return couponManager;
		}
		
		public HotelPhotoManager2 getPushManager() {
			if (pushManager == null) {
				pushManager = new HotelPhotoManager2(this);
			}
			
			return pushManager;
		}
		
		public HotelBrandManager getInviteManager() {
			if (favoriteManager == null) {
				favoriteManager = new HotelBrandManager(this);
			}
			
			return favoriteManager;
		}
		
		public SearchThinkManager getRewardManager() {
			if (commentManager == null) {
				commentManager = new SearchThinkManager(this);
			}
			
			return commentManager;
		}
		 
		public SiftEchoHolder getPriceManager() {
			if (priceManager == null) {
				priceManager = new SiftEchoHolder(this);
			}
			
			return priceManager;
		}
		
		public UsualPeopleManager getLocationHelper() {
			if (usualPeopleManager == null) {
				usualPeopleManager = new UsualPeopleManager (this);
			}
			
			return usualPeopleManager;
		}

		/**
		 * The only getter here that builds its object without passing the Application.
		 */
		public BookingParams getPriceCache() {
			if (priceCache == null) {
				priceCache = new BookingParams();
			}

			return priceCache;
		}
		
		/**
		 * getHourSearchParamsManager, getSearchParams and getCityPageParams all return this
		 * instance, so state set through one of them is read by the others.
		 */
		public CityPageParams getCommentCache() {
			if (commentCache == null) {
				commentCache = new CityPageParams(this);
			}

			return commentCache;
		}
		
		public TuangManager getFavoriteCache() {
			if (favoriteCache == null) {
				favoriteCache = new TuangManager(this);
			}

			return favoriteCache; 
		}
		
		public HourHotelManager getOrderCache() {
			if (orderCache == null) {
				orderCache = new HourHotelManager(this);
			}

			return orderCache;
		}

		public TuanOrderSubmitManager getOrderSubmitManager() {
			if (rewardManager == null) {
				rewardManager = new TuanOrderSubmitManager(this);
			}

			return rewardManager;
		}

		public HolidaysManager getShareHelper() {
			if (holidaysManager == null) {
				holidaysManager = new HolidaysManager(this);
			}

			return holidaysManager;
		}

		public HourBrandManager getHistoryManager() {
			if (historyManager == null) {
				historyManager = new HourBrandManager(this);
			}

			return historyManager;
		}
		
		public UsualPeopleManager2 getRecommendManager() {
			if (recommendManager == null) {
				recommendManager = new UsualPeopleManager2(this);
			}

			return recommendManager;
		}
		
		public SubmitOrdersManager getPhotoManager() {
			if (photoManager == null) {
				photoManager = new SubmitOrdersManager(this);
			}

			return photoManager;
		}

		public CityListManager getTagManager() {
			if (tagManager == null) {
				tagManager = new CityListManager(this);
			}

			return tagManager;
		}

		public HourHouseTypeManager getTrafficManager() {
			if (trafficManager == null) {
				trafficManager = new HourHouseTypeManager(this);
			}

			return trafficManager;
		}

		public StrategyManager getWeatherManager() {
			if (weatherManager == null) {
				weatherManager = new StrategyManager(this);
			}

			return weatherManager;
		}

		public TripOrderManager getCalendarManager() {
			if (calendarManager == null) {
				calendarManager = new TripOrderManager(this);
			}

			return calendarManager;
		}

		public AroundServiceManager getRoomManager2() {
			if (aroundServiceManager == null) {
				aroundServiceManager = new AroundServiceManager(this);
			}

			return aroundServiceManager;
		}

		public GoodHotelListManager getHotelDetailManager() {
			if (goodHotelListManager == null) {
				goodHotelListManager = new GoodHotelListManager(this);
			}

			return goodHotelListManager;
		}

		public TinyFindManager getRoomManager() {
			if (tinyFindManager == null) {
				tinyFindManager = new TinyFindManager(this);
			}

			return tinyFindManager;
		}

		public GroupBuyManager getSearchHistory() {
			if (groupBuyManager == null) {
				groupBuyManager = new GroupBuyManager(this);
			}

			return groupBuyManager;
		}

		public TinyStrategyManager getAdManager() {
			if (tinyStrategyManager == null) {
				tinyStrategyManager = new TinyStrategyManager(this);
			}

			return tinyStrategyManager;
		}

		public GoodHotelDetailManager getAccountCache() {
			if (goodHotelDetailManager == null) {
				goodHotelDetailManager = new GoodHotelDetailManager(this);
			}

			return goodHotelDetailManager;
		}

		public MessageManager getNetworkHelper() {
			if (messageManagerImpl == null) {
				messageManagerImpl = new MessageManager(this);
			}

			return messageManagerImpl;
		}
		
		public TinySearchManager getLoginManager() {
			if (tinySearchManager == null) {
				tinySearchManager = new TinySearchManager(this);
			}

			return tinySearchManager;
		}

		public RegisterManager getRegisterManager() {
			if (citySelectManager == null) {
				citySelectManager = new RegisterManager(this);
			}

			return citySelectManager;
		}
		 
		public TuanDetailManager getFeedbackManager() {
			if (dealManager == null) {
				dealManager = new TuanDetailManager(this);
			}

			return dealManager;
		}
	
		public TuanbeforeOrderManager getPayManager() {
			if (inviteManager == null) {
				inviteManager = new TuanbeforeOrderManager(this);
			}

			return inviteManager;
		}

		public VersionManager getVersionManager() {
			if (rewardManager2 == null) {
				rewardManager2 = new VersionManager(this);
			}

			return rewardManager2;
		}

	/*
	 * The managers above under the names the screens call them by.
	 */
	public HotelSearchParams getSearchParamsManager() {
		return getContextManager();
	}

	public HotelSearchParams getHotelSearchParams() {
		return getContextManager();
	}

	public CityPageParams getHourSearchParamsManager() {
		return getCommentCache();
	}

	public CityPageParams getSearchParams() {
		return getCommentCache();
	}

	public CityPageParams getCityPageParams() {
		return getCommentCache();
	}

	public SiftEchoHolder getSiftEchoHolder() {
		return getPriceManager();
	}

	public HotelSearchManager getHotelSearchManager() {
		return getHotelManager();
	}

	public AroundServiceManager getAroundServiceManager() {
		return getRoomManager2();
	}

	public KeyWordManager getKeyWordManager() {
		return getDealManagerImpl();
	}

	public TuangManager getTuangManager() {
		return getFavoriteCache();
	}

	public TuanDetailManager getTuanDetailManager() {
		return getFeedbackManager();
	}

	public TuanbeforeOrderManager getTuanbeforeOrderManager() {
		return getPayManager();
	}

	public CityListManager getCityListManager() {
		return getTagManager();
	}

	public SearchHistoryManager getSearchHistoryManager() {
		return getAccountManager();
	}

	public StrategyManager getBournManager() {
		return getWeatherManager();
	}

	public GroupBuyManager getGroupBuyManager() {
		return getSearchHistory();
	}

	public UpdateManager getUpdateManager() {
		return getFavoriteManager();
	}

	public SwitchSettings getSwitchSettings() {
		return getCouponManager();
	}

	public BankManager getBankManager() {
		return getMessageManager();
	}

	public HotelBrandManager getHotelBrandManager() {
		return getInviteManager();
	}

	public HourBrandManager getHourBrandManager() {
		return getHistoryManager();
	}

	public HomeManager getHomeManager() {
		return getUserManager();
	}

	public GoodHotelDetailManager getGoodHotelDetailManager() {
		return getAccountCache();
	}

	public GoodHotelListManager getGoodHotelListManager() {
		return getHotelDetailManager();
	}

	public TinyStrategyManager getTinyStrategyManager() {
		return getAdManager();
	}

	public SearchThinkManager getSearchThinkManager() {
		return getRewardManager();
	}

	public CitySelectManager getCitySelectManager() {
		return getStatManager();
	}

	public HourHotelManager getHourHotelManager() {
		return getOrderCache();
	}

	public UsualPeopleManager getUsualPeopleManager() {
		return getLocationHelper();
	}

	public HotelPhotoManager getHotelPhotoManager() {
		return getShareManager();
	}

	public GuidePrefs getGuidePrefs() {
		return getOrderManager();
	}

	/**
	 * Shares its name with getLocationManager(Context), which returns a FavoriteManager; this
	 * no-argument form returns the LocationManager that onCreate started.
	 */
	public LocationManager getLocationManager() {
		return getAppManager();
	}

	/**
	 * Gives the same result as isLoggedIn, read from UserManager2.
	 */
	public boolean isLogin() {
		return isLoggedIn();
	}

	/**
	 * Returns the UserManager2 key, the same value as getUserToken.
	 */
	public String getUserKey() {
		return getUserToken();
	}
}
