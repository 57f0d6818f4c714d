/*
 * Home screen of the app. initComponents takes the request managers from the application and fills
 * in a default city before any location arrives. bindViewsAndListeners wires every clickable view
 * back to this activity, and loadContent issues five home-data requests whose callbacks receive
 * this activity. onClickEvent maps each view id to a page and starts it with startPage. The
 * latitude and longitude fields act as shared state: when both are 0.0 there is no location yet,
 * and the hour-room, group-buy and around-vacation entries take a different branch. initComponents
 * must run before loadContent, because every loader uses the managers it assigns.
 */
package cn.galletra.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.PullRefreshView;
import cn.galletra.activity.widget.RollViewPager;
import cn.galletra.activity.widget.ZommRelatyout;
import cn.solrira.bean.CheckUpdate;
import cn.solrira.bean.HomeAddres;
import cn.solrira.bean.HomeButtonItem;
import cn.solrira.bean.HomeImage;
import cn.solrira.bean.HomeOverflowItem;
import cn.solrira.bean.LocationCityInfo;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import cn.galletra.util.LoadingHelper;
import cn.galletra.util.LogUtil;
import cn.galletra.util.cache.ImageCache;
import cn.solrira.util.DeviceUtil;
import cn.galletra.manager.CityManager;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.HomeDataManager;
import cn.galletra.manager.HomeManager;
import cn.galletra.manager.OverflowManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends SuperActivity {

    // widget define------------------------------
    /**
     * 轮播图
     */
    private RollViewPager bannerPager;

    /**
     * 预定Img
     */
    private ImageView reserveImg;
    /**
     * 攻略 Img
     */
    private ImageView strategyImg;
    /**
     * 团购Img
     */
    private ImageView groupImg;
    /**
     * 钟点房Img
     */
    private ImageView hourImg;

    /**
     * 中间布局的第一行的第一个图片
     */
    NetworkImageView middleImg1;


    /**
     * 中间布局的第一行的第二个图片
     */
    NetworkImageView middleImg2;

    /**
     * 中间布局的第一行的第三个图片
     */
    NetworkImageView middleImg3;

    /**
     * 中间布局的第一行的第四个图片
     */
    NetworkImageView middleImg4;

    /**
     * 中间布局第一个Item 第一个文本
     */
    TextView middleLayout1Txt1;

    /**
     * 中间布局第一个Item 第二个文本
     */
    TextView middleLayout1Txt2;

    /**
     * 中间布局第二个Item 第一个文本
     */
    TextView layout2Txt1;

    /**
     * 中间布局第二个Item 第二个文本
     */
    TextView layout2Txt2;

    /**
     * 中间布局第三个Item 第一个文本
     */
    TextView layout3Txt1;

    /**
     * 中间布局第三个Item 第二个文本
     */
    TextView layout3Txt2;

    /**
     * 中间布局第四个Item 第一个文本
     */
    TextView layout4Txt1;

    /**
     * 中间布局第四个Item 第二个文本
     */
    TextView layout4Txt2;

    /**
     * 第一个view
     */
    private ZommRelatyout layout1View1;
    /**
     * 第二个view
     */
    private RelativeLayout layout1View2;
    /**
     * 第三个view
     */
    private RelativeLayout layout1View3;
    /**
     * 第四个view
     */
    private RelativeLayout layout1View4;

    /**
     * 周主题
     */
    private TextView weekendGalletraView;

    /**
     * 游周边
     */
    private TextView aroundVacationView;

    /**
     * 未知第一个
     */
    NetworkImageView unknownOneImg;

    /**
     * 未知第二个
     */
    NetworkImageView unknownTwoImg;

    /**
     * 推荐第一个 布局
     */
    private FrameLayout overflow1Layout;

    /**
     * 推荐第二个 布局
     */
    private FrameLayout overflow2Layout;

    /**
     * 推荐第三个 布局
     */
    private FrameLayout overflow3Layout;


    /**
     * 推荐第一个 图片
     */
    NetworkImageView overflow1Img;

    /**
     * 推荐第二个 图片
     */
    NetworkImageView overflow2Img;

    /**
     * 推荐第三个 图片
     */
    NetworkImageView overflow3Img;


    /**
     * 推荐第一个 名称
     */
    TextView overflow1Name;

    /**
     * 推荐第二个 名称
     */
    TextView overflow2Name;

    /**
     * 推荐第三个 名称
     */
    TextView overflow3Name;


    /**
     * 推荐第一个 价格
     */
    TextView overflow1Price;

    /**
     * 推荐第二个 价格
     */
    TextView overflow2Price;

    /**
     * 推荐第三个 价格
     */
    TextView overflow3Price;


    /**
     * 下拉刷新的根布局
     */
    PullRefreshView refreshRoot;


    // data define--------------------------------

    private RequestQueue requestQueue;
    /**
     * Volley image loader built in initComponents over requestQueue with an ImageCache; it is null
     * until then.
     */
    ImageLoader imageLoader;


    /**
     * The four managers come from the application in initComponents and stay null before it;
     * loaders and location requests all go through them.
     */
    HomeManager homeManager;
    private HomeDataManager homeDataManager;
    private OverflowManager overflowManager;
    private CityManager cityManager;

    /**
     * 城市信息以及经纬度
     */
    LocationCityInfo cityInfo;
    /**
     * Boxed coordinates where 0.0 for both means no location; the == 0.0D checks unbox them, so
     * the comparison is numeric.
     */
    Double latitude = 0.0D;
    Double longitude = 0.0D;


    /**
     * Indexed by openHolidayPage keys 0 and 1 (the two unknown images); a list shorter than the
     * key leaves that entry inert.
     */
    List<HomeButtonItem> homeButtons;

    /**
     * 推荐的item
     */
    List<HomeOverflowItem> homeOverflowItems;


    /**
     * 首页每个目的地的信息
     */
    ArrayList<HomeAddres> homeAddresses;

    /**
     * 上方轮播图片信息, 包含图片地址
     */
    ArrayList<HomeImage> homeImages;


    // other define------------------------------

    Handler handler = new HomeHandler(this);

    /**
     * Created lazily by buildCommonParams and reused, so the button and overflow requests receive
     * the same map instance.
     */
    private HashMap<String, String> commonParams;
    /**
     * Filled by getChannelName each time it runs, so it holds the last package info read with
     * meta-data.
     */
    private ApplicationInfo appInfo;


    /**
     * 打开节假日相关
     *
     * @param key 0、1: 按钮的index, 2: 周主题, 3: 游周边
     */
    private void openHolidayPage(int key) {
        // Keys 2 and 3 build fixed holiday URLs; any other key looks up homeButtons by index. In
        // every case the intent is started at the end, even when no url extra was set.
        Intent intent = new Intent(this, HolidayProductsActivity.class);

        // userId stays empty when logged out, so the URLs end with an empty uid= parameter.
        String userId = "";
        if (application.isLogin()) {
            userId = application.getLoginUserId();
        }

        if (key == 2) {

            intent.putExtra("title", "");
            String url2 = "http://m.travel.example/dujia/holiday.html?time=1&noshowbackbar=1&agent_id="
                    + "785" + "&union_id=" + "" + "&uid=" + userId;
            intent.putExtra("url", url2);

        } else if (key == 3) {
            // For the around page, a location request goes out with a HomeDataCallback;
            // coordinates still at 0.0/0.0 make the method return here without starting any page.
            LoadingHelper.show(this, "", 0);
            homeManager.requestLocation(new HomeDataCallback(MainActivity.this));
            if (latitude == 0.0D && longitude == 0.0D) {
                LoadingHelper.show(this, "", 0);
                return;
            }
            intent.putExtra("title", "");
            // The Double values go through string concatenation, so a latitude of 31.2 is written
            // as baidu_lat=31.2.
            String url3 = "http://m.travel.example/dujia/holiday.html?noshowbackbar=1&baidu_lat=" + latitude
                    + "&baidu_lng=" + longitude + "&agent_id=" + "785" + "&union_id=" + ""
                    + "&uid=" + userId;
            intent.putExtra("url", url3);
            LogUtil.log("hotelapp", url3);
        } else {
            // The bounds check keeps get from throwing. If the list is null or too short, no
            // extras are added and the intent is still started at the end.
            if (homeButtons != null && homeButtons.size() > key) {
                HomeButtonItem items = homeButtons.get(key);
                if (items != null) {
                    intent.putExtra("title", items.getName());

                    if (items.getUrl().contains("?")) {
                        intent.putExtra("url", items.getUrl() + "&noshowbackbar=1&agent_id=" +
                                "785" + "&union_id=" + "" + "&uid=" + userId);
                    } else {
                        intent.putExtra("url", items.getUrl() + "?noshowbackbar=1&agent_id=" +
                                "785" + "&union_id=" + "" + "&uid=" + userId);
                    }
                }
                // flag is set whenever the list reaches the key, even if the item at that index
                // was null.
                intent.putExtra("flag", true);
            }
        }
        startPage(intent, true);
    }


    /**
     * Only the first character is shrunk to 14dip and raised as superscript; the rest keeps the
     * view's style. A null price becomes the text "null", whose "n" is styled. An empty string
     * leaves no character 0, and setSpan rejects the out-of-range span.
     */
    SpannableString buildSuperscriptTitle(String price) {
        String str = "" + price;
        SpannableString textSpanned = new SpannableString(str);
        textSpanned.setSpan(new AbsoluteSizeSpan(14, true), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textSpanned.setSpan(new SuperscriptSpan(), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return textSpanned;
    }


    /**
     * Shows a dialog with the update's message; the UpdateCallback keeps this activity and the
     * update object for the dialog's response.
     */
    void checkUpdate(CheckUpdate update) {
        DialogHelper.showDialog(this, update.getMsg(), "",
                "", new UpdateCallback(this, update));

    }

    /**
     * ratio is added only when the default display is exactly 480, 720 or 1080 pixels wide. Any
     * other width, such as 1440, sends is_online alone.
     */
    private HashMap<String, String> buildParams(String isOnline) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("is_online", isOnline);
        int w = getWindowManager().getDefaultDisplay().getWidth();
        if (w == 480) {
            params.put("ratio", "");
        } else if (w == 720) {
            params.put("ratio", "");
        } else if (w == 1080) {
            params.put("ratio", "");
        }
        return params;
    }


    /**
     * Same URL building as the holiday buttons. An index past the list or a null item does nothing
     * at all, with no page started.
     */
    private void openOverflowItem(int key) {
        if (homeOverflowItems != null && homeOverflowItems.size() > key) {

            HomeOverflowItem holidayItem = homeOverflowItems.get(key);
            if (holidayItem != null) {
                String userId = "";

                if (application.isLogin()) {
                    userId = application.getLoginUserId();
                }
                Intent intent = new Intent(this, HolidayProductsActivity.class);

                if (holidayItem.getUrl().contains("?")) {
                    intent.putExtra("url", holidayItem.getUrl() + "&noshowbackbar=1&agent_id=" +
                            "785" + "&union_id=" + "" + "&uid=" + userId);
                } else {
                    intent.putExtra("url", holidayItem.getUrl() + "?noshowbackbar=1&agent_id=" +
                            "785" + "&union_id=" + "" + "&uid=" + userId);
                }

                intent.putExtra("title", holidayItem.getName());
                startPage(intent, true);
            }
        }
    }


    /**
     * 打开攻略
     *
     * @param key 从0开始的key值
     */
    private void openDestination(int key) {

        // Keys 0 to 3 come from the four destination views; a shorter or missing address list
        // makes the click a no-op.
        if (homeAddresses != null && homeAddresses.size() > key) {
            HomeAddres address = homeAddresses.get(key);
            if (address != null) {

                Intent intent = new Intent(this, DestinationStrategyActivity.class);
                intent.putExtra("cityId", address.getCityid());
                intent.putExtra("cityName", address.getCityname());
                startPage(intent, true);
            }
        }
    }


    /**
     * dotCount selects which of the three dot views the pager drives; for 2, dot_0 and dot_1 are
     * used and dot_2 is hidden. Values other than 1, 2 or 3 give the pager an empty dot list. The
     * banner URLs come from homeImages, not from dotCount, so homeImages must be non-null when
     * this runs.
     */
    void updateDots(int dotCount) {
        ArrayList<View> dots = new ArrayList<View>();
        if (dotCount == 2) {
            dots.add(findViewById(R.id.dot_0));
            dots.add(findViewById(R.id.dot_1));

            findViewById(R.id.dot_2).setVisibility(View.GONE);
        } else if (dotCount == 3) {
            dots.add(findViewById(R.id.dot_0));
            dots.add(findViewById(R.id.dot_1));
            dots.add(findViewById(R.id.dot_2));

        } else if (dotCount == 1) {
            dots.add(findViewById(R.id.dot_0));

            findViewById(R.id.dot_1).setVisibility(View.GONE);
            findViewById(R.id.dot_2).setVisibility(View.GONE);
        }

        // Dots are set before the URL list; pages are then rebuilt, rolling starts, and the click
        // callback gets the same urls list the pager shows.
        bannerPager.setDot(dots, R.drawable.dot_focus, R.drawable.dot_unfocus);

        ArrayList<String> urls = new ArrayList<String>();
        for (int i = 0; i < homeImages.size(); i++) {
            urls.add(homeImages.get(i).getPic());
        }

        bannerPager.setUriList(urls);
        bannerPager.updatePages();
        bannerPager.startRoll();
        bannerPager.setPagerCallback(new BannerPagerCallback(MainActivity.this, urls));
    }

    /**
     * Placeholder city used until a location arrives, with locateSuccess false. Its ecityid "0101"
     * is the same id openGroupBuy gives cityManager when there are no coordinates.
     */
    private void setDefaultLocation() {
        cityInfo = new LocationCityInfo();
        cityInfo.setAddress("");
        cityInfo.setShort_address("幸福路88号创新大厦");
        cityInfo.setCname("");
        cityInfo.setPname("");
        cityInfo.setEcityid("0101");
        cityInfo.setZcityid("53");
        cityInfo.setLocateSuccess(false);

    }

    /**
     * The CityCallback receives this activity to handle the location result.
     */
    private void loadCityInfo() {
        homeManager.requestLocation(new CityCallback(this));
    }


    /**
     * 打开钟点房
     */
    private void openHourHotel() {

        // Opens nothing unless checkLogin passes. Without coordinates it opens the city list with
        // only cityInfo; otherwise it opens the nearby list with lat and lng. As boxed Doubles,
        // these resolve to putExtra(String, Serializable).
        if (checkLogin(this, true)) {
            // 直接跳转到钟点房列表
            if ((latitude == 0.0D) && (longitude == 0.0D)) {
                Intent intent = new Intent(MainActivity.this, HourHotelResultActivity.class);
                intent.putExtra("cityInfo", cityInfo);
                startPage(intent, true);

            } else {
                Intent intent = new Intent(MainActivity.this, HourHotelAroundResultActivity.class);
                intent.putExtra("cityInfo", cityInfo);
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                startPage(intent, true);
            }
        }
    }


    /**
     * 打开团购
     */
    private void openGroupBuy() {

        // 跳转到团购的列表
        if (checkLogin(this, true)) {

            // cityManager's city id is set before the page starts: "0101" when unlocated, else the
            // current city's ecityid.
            if ((latitude == 0.0D) && (longitude == 0.0D)) {
                Intent intent = new Intent(MainActivity.this, TuangHotelResultActivity.class);
                intent.putExtra("cityInfo", cityInfo);
                cityManager.setCityId("0101");
                startPage(intent, true);
            } else {
                Intent intent = new Intent(MainActivity.this, GroupAroundResultActivity.class);
                intent.putExtra("cityId", cityInfo.getEcityid());
                intent.putExtra("cityInfo", cityInfo);
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                cityManager.setCityId(cityInfo.getEcityid());
                startPage(intent, true);
            }
        }
    }

    /**
     * Must run after setupLayout has set main_middle as the content view; before that,
     * findViewById returns null and bindListeners would fail on the null views.
     */
    private void bindViews() {

        // view
        bannerPager = (RollViewPager) findViewById(R.id.rvp_guide);
        refreshRoot = (PullRefreshView) findViewById(R.id.refresh_root);
        reserveImg = (ImageView) findViewById(R.id.img_activitymain_reserve);
        strategyImg = (ImageView) findViewById(R.id.img_activitymain_strategy);
        groupImg = (ImageView) findViewById(R.id.img_activitymain_group);
        hourImg = (ImageView) findViewById(R.id.img_activitymain_hour);

        middleImg1 = (NetworkImageView) findViewById(R.id.mina_middle_layout1_img1);
        middleImg2 = (NetworkImageView) findViewById(R.id.mina_middle_layout1_img2);
        middleImg3 = (NetworkImageView) findViewById(R.id.mina_middle_layout1_img3);
        middleImg4 = (NetworkImageView) findViewById(R.id.mina_middle_layout1_img4);

        // txt
        middleLayout1Txt1 = (TextView) findViewById(R.id.tv_main_middle1_layout1_txt1);
        middleLayout1Txt2 = (TextView) findViewById(R.id.tv_main_middle1_layout1_txt2);

        layout2Txt1 = (TextView) findViewById(R.id.tv_main_middle1_layout2_txt1);
        layout2Txt2 = (TextView) findViewById(R.id.tv_main_middle1_layout2_txt2);

        layout3Txt1 = (TextView) findViewById(R.id.tv_main_middle1_layout3_txt1);
        layout3Txt2 = (TextView) findViewById(R.id.tv_main_middle1_layout3_txt2);

        layout4Txt1 = (TextView) findViewById(R.id.tv_main_middle1_layout4_txt1);
        layout4Txt2 = (TextView) findViewById(R.id.tv_main_middle1_layout4_txt2);

        // 第一个view
        layout1View1 = (ZommRelatyout) findViewById(R.id.layout1_view1);
        // 第二个view
        layout1View2 = (RelativeLayout) findViewById(R.id.layout1_view2);
        // 第三个view
        layout1View3 = (RelativeLayout) findViewById(R.id.layout1_view3);
        // 第四个view
        layout1View4 = (RelativeLayout) findViewById(R.id.layout1_view4);

        // 周主题
        weekendGalletraView = (TextView) findViewById(R.id.tv_weekend_galletra);
        // 游周边
        aroundVacationView = (TextView) findViewById(R.id.tv_around_vacation);
        // 未知第一个
        unknownOneImg = (NetworkImageView) findViewById(R.id.iv_unknown_one);
        // 未知第二个
        unknownTwoImg = (NetworkImageView) findViewById(R.id.iv_unknown_two);

        // 推荐第一个
        overflow1Layout = (FrameLayout) findViewById(R.id.fl_overflow1);
        overflow1Img = (NetworkImageView) findViewById(R.id.iv_overflow1);
        overflow1Name = (TextView) findViewById(R.id.tv_overflow1_name);
        overflow1Price = (TextView) findViewById(R.id.tv_overflow1_price);

        // 推荐第二个
        overflow2Layout = (FrameLayout) findViewById(R.id.fl_overflow2);
        overflow2Img = (NetworkImageView) findViewById(R.id.iv_overflow2);
        overflow2Name = (TextView) findViewById(R.id.tv_overflow2_name);
        overflow2Price = (TextView) findViewById(R.id.tv_overflow2_price);

        // 推荐第三个
        overflow3Layout = (FrameLayout) findViewById(R.id.fl_overflow3);
        overflow3Img = (NetworkImageView) findViewById(R.id.iv_overflow3);
        overflow3Name = (TextView) findViewById(R.id.tv_overflow3_name);
        overflow3Price = (TextView) findViewById(R.id.tv_overflow3_price);

    }


    /**
     * Fires five independent requests back to back; each result arrives later through its own
     * callback.
     */
    final void initData() {
        loadBanners();
        loadHomeAddresses();
        loadHomeButtons();
        loadHomeImages();
        loadOverflowItems();
    }


    /**
     * Every clickable view routes to this activity and is dispatched in onClickEvent. The views
     * are null until bindViews runs, so bindViews must come first.
     */
    private void bindListeners() {
        reserveImg.setOnClickListener(this);
        strategyImg.setOnClickListener(this);
        groupImg.setOnClickListener(this);
        hourImg.setOnClickListener(this);
        layout1View1.setOnClickListener(this);
        layout1View2.setOnClickListener(this);
        layout1View3.setOnClickListener(this);
        layout1View4.setOnClickListener(this);
        weekendGalletraView.setOnClickListener(this);
        aroundVacationView.setOnClickListener(this);
        unknownOneImg.setOnClickListener(this);
        unknownTwoImg.setOnClickListener(this);
        overflow1Layout.setOnClickListener(this);
        overflow2Layout.setOnClickListener(this);
        overflow3Layout.setOnClickListener(this);

        refreshRoot.setRefreshListener(new RefreshCallback(MainActivity.this));
    }

    private void loadBanners() {
        homeDataManager.requestBanners(1, new BannerCallback(this));
    }

    /**
     * Logged-out users send empty userId and token instead of skipping the request.
     */
    private void loadHomeAddresses() {

        String userId = "";

        String token = "";

        if (application.isLogin()) {
            userId = application.getLoginUserId();
            token = application.getToken();
        }
        homeDataManager.requestAddresses(userId, token, new AddressCallback(this));
    }

    private void loadHomeButtons() {
        // Buttons and overflow items share buildCommonParams, while images use buildParams with
        // is_online "1".
        homeDataManager.requestButtons(buildCommonParams(), new ButtonCallback(this));
    }

    private void loadHomeImages() {
        homeDataManager.requestImages(buildParams("1"), new ImageCallback(this));
    }

    private void loadOverflowItems() {
        overflowManager.requestOverflowItems(buildCommonParams(), new OverflowCallback(MainActivity.this));
    }

    /**
     * Both puts overwrite fixed keys, so repeated calls refresh the channel value without growing
     * the map.
     */
    private HashMap<String, String> buildCommonParams() {
        if (commonParams == null) {
            commonParams = new HashMap<String, String>();
        }

        commonParams.put("", "android");
        commonParams.put("os_name", getChannelName());
        return commonParams;
    }

    /**
     * Reads the UMENG_CHANNEL meta-data and appends "&785". A missing key yields null, giving
     * "null&785". If there is no meta-data bundle, or the package lookup fails, the exception is
     * logged and an empty string is returned.
     */
    private String getChannelName() {
        String channelName = "";
        try {

            appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            if ("".equals("")) {
                channelName += appInfo.metaData.getString("UMENG_CHANNEL") + "&"
                        + "785";
            } else {
                channelName += appInfo.metaData.getString("UMENG_CHANNEL") + "&"
                        + "785" + "&";
            }

        } catch (Exception e) {
            DeviceUtil.log("拼接升级渠道name错误");
        }
        return channelName;
    }

    /**
     * The dialog is horizontal and not cancelable by back press, so its one button, handled by
     * CancelListener, is the only way out. The dialog is passed to DownloadThread along with the
     * update.
     */
    protected void showUpdateDialog(CheckUpdate update) {
        ProgressDialog pd = new ProgressDialog(MainActivity.this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setButton("", new CancelListener(MainActivity.this));
        pd.setCancelable(false);
        pd.show();

        DownloadThread thread = new DownloadThread(MainActivity.this, update, pd);
        thread.start();
    }

    protected void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.main_middle);
        // The event value joins version name and code with "*", e.g. "1.2*12".
        reportEvent("galletra", getVersionName() + "*" + getVersionCode());
    }

    @Override
    public void initComponents() {
        // The managers are fetched first because setDefaultLocation and the two location requests
        // below depend on homeManager. The default city is set before any request, so cityInfo is
        // never null when a callback or click reads it.
        requestQueue = Volley.newRequestQueue(this);
        imageLoader = new ImageLoader(requestQueue, new ImageCache());
        homeManager = application.getHomeManager();
        homeDataManager = application.getHomeDataManager();
        overflowManager = application.getOverflowManager();
        cityManager = application.getCityManager();

        // 设置默认的定位城市, 以及其信息
        setDefaultLocation();
        //获取城市信息
        loadCityInfo();

        // A second location request with a different callback follows the city request; both reply
        // to this activity.
        homeManager.requestLocation(new HomeDataLoadCallback(MainActivity.this));
    }

    @Override
    public void bindViewsAndListeners() {
        // bind views
        bindViews();
        // bind listeners
        bindListeners();
    }

    @Override
    public void loadContent() {
        initData();
    }

    @Override
    public void onClickEvent(View view) {
        // Destination views map to indexes 0 to 3, overflow frames to 0 to 2, and the holiday
        // views to keys 0 to 3. Reserve opens search without a login check, while strategy
        // requires login.
        switch (view.getId()) {
            case R.id.layout1_view1:
                // 第一个目的地
                openDestination(0);
                break;
            case R.id.layout1_view2:

                // 第二个目的地
                openDestination(1);
                break;
            case R.id.layout1_view3:
                // 第三个目的地
                openDestination(2);
                break;
            case R.id.layout1_view4:

                // 第四个目的地
                openDestination(3);
                break;
            case R.id.img_activitymain_reserve:
                Intent intent = new Intent(this, SearchHotelActivity.class);
                intent.putExtra("cityInfo", cityInfo);
                startPage(intent, true);
                break;
            case R.id.img_activitymain_strategy:
                // 攻略
                if (checkLogin(this, true)) {
                    // 打开微攻略
                    Intent intent2 = new Intent(this, TinyStrategyActivity.class);
                    intent2.putExtra("cityInfo", cityInfo);
                    startPage(intent2, true);
                }
                break;
            case R.id.img_activitymain_group:
                // 团购
                openGroupBuy();
                break;
            case R.id.img_activitymain_hour:
                // 钟点房
                openHourHotel();
                break;
            case R.id.fl_overflow1:
                openOverflowItem(0);
                break;
            case R.id.fl_overflow2:
                openOverflowItem(1);
                break;
            case R.id.fl_overflow3:
                openOverflowItem(2);
                break;
            case R.id.tv_weekend_galletra:
                // 打开周主题
                openHolidayPage(2);
                break;
            case R.id.tv_around_vacation:
                // 打开游周边
                openHolidayPage(3);
                break;
            case R.id.iv_unknown_one:
                // 打开第一个
                openHolidayPage(0);
                break;
            case R.id.iv_unknown_two:
                // 打开第二个
                openHolidayPage(1);
                break;
            default:
                break;
        }
    }
}
