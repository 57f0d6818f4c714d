/*
 * Shows a paged list of hotels near the user, sorted by distance, with buttons for filters,
 * price/star, sort order and a map. initData reads the city from the intent and prepares the
 * application-wide search parameters: no keyword, distance sort, and the city. initViews then
 * needs those managers, because it ends by calling resetAndLoad. resetAndLoad clears the shared
 * results and calls locateAndLoad. That method either asks the location manager for a city through
 * a callback, or copies the city and the last location into the parameters and calls requestPage,
 * which sends the parameters plus the current page number. Because parameters and filter echoes
 * live in the application, leaving the screen resets distance, coordinates and echoes.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.PriceStarPopup;
import cn.galletra.activity.widget.SiftLabelView;
import cn.galletra.activity.widget.SortPopup;
import cn.galletra.activity.widget.adapter.HotelListAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.HotelSearchManager;
import cn.galletra.manager.LocationManager;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.SearchParams;
import cn.solrira.bean.LocationCityInfo;
import cn.solrira.bean.SearchHotelItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 周边酒店
 */
public class AroundHotelResultActivity extends SuperActivity {

    HotelSearchManager searchManager;
    LoadingStateView loadingView;
    LocationCityInfo cityInfo; // 城市信息

    private ImageView backButton;
    private LinearLayout labelLayout;
    TextView locationHint;

    private SiftLabelView filterView, priceStarView, sortView, mapView; // 标签
    private PriceStarPopup priceStarPopup; // 价格/星级弹出框
    private SortPopup sortPopup; // 排序

    XListView listView;
    HotelListAdapter adapter;

    private int selectedIndex = -1; // 周边酒店列表索引
    ArrayList<SearchHotelItem> hotels = new ArrayList<SearchHotelItem>();
    /**
     * Starts at 1 and is set back to 1 by resetAndLoad and by a filter result; requestPage sends
     * it as the "page" parameter.
     */
    int page = 1; // 页数

    /**
     * When true, requestPage skips the full-screen loading state so the list stays visible while
     * another page is requested.
     */
    boolean loadingMore = false;
    SearchParamsManager paramManager;
    LocationManager locationManager;

    String cityId;
    String addressName;
    private double latitude, longitude;

    /**
     * Sent to the filter screen as "juli". Since this private field is only ever set to true,
     * updateFilterDots always shows the filter dot.
     */
    private boolean showDistance = true; // 是否显示距离筛选项

    Handler handler = new AroundHotelHandler(this);

    @Override
    public void initData() {
        // 获取城市ECode
        cityInfo = (LocationCityInfo) getIntent().getSerializableExtra("cityInfo");
        // With no "cityInfo" extra, cityId and addressName stay null and a null city id is set
        // below; locateAndLoad then treats the missing city as a reason to request a location
        // first.
        if( cityInfo != null )
        {
            cityId = cityInfo.getEcityid();
            addressName = cityInfo.getShort_address();
        }

        paramManager = application.getSearchParamsManager();
        latitude = paramManager.getLatitude();
        longitude = paramManager.getLongitude();

        // The manager is application-wide, so any earlier keyword parameter is cleared before
        // the distance sort and the city are set.
        paramManager.setLocationAndKeyword((KeyWordSearchParam) null);
        // Distance ordering (PX_JULI) is forced every time this screen opens, whatever sort order
        // was stored before.
        paramManager.setPx(SearchParams.PxState.PX_JULI);
        paramManager.setSearchCityId(cityId);
        paramManager.applyToFilter(true);

        locationManager = application.getLocationManager();
        searchManager = application.getHotelSearchManager();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.around_hotel_result_layout);
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.img_header_back);

        TextView titleText = (TextView) findViewById(R.id.tv_header_text);
        titleText.setText("搜身边酒店");

        listView = (XListView) findViewById(R.id.lv_hotel);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        adapter = new HotelListAdapter(this);
        listView.setAdapter(adapter);

        labelLayout = (LinearLayout) findViewById(R.id.ll_below_lable);
        locationHint = (TextView) findViewById(R.id.tv_location_hint);

        // The hint only appears for a non-empty address; for example, an address "X" shows as
        // “X”附近酒店.
        if (!TextUtils.isEmpty(addressName))
        {
            locationHint.setVisibility(View.VISIBLE);
            locationHint.setText("“" + addressName + "”附近酒店");
        }
        // 标签项
        filterView = (SiftLabelView) findViewById(R.id.slv_filter);
        filterView.setTitle("筛选");
        priceStarView = (SiftLabelView) findViewById(R.id.slv_price_star);
        priceStarView.setTitle("价格/星级");

        sortView = (SiftLabelView) findViewById(R.id.slv_sort);
        sortView.setTitle("排序");
        mapView = (SiftLabelView) findViewById(R.id.slv_map);
        mapView.setTitle("地图");

        // Dots are computed from the shared filter state before any popup exists, so earlier
        // selections from another screen show here at once.
        updateFilterDots();

        // 价格星级弹出框
        priceStarPopup = new PriceStarPopup(this);
        sortPopup = new SortPopup(this, true);
        sortPopup.setDefaultSort(false);

        loadingView = (LoadingStateView) findViewById(R.id.loading_view);

        // The first search starts while the views are being set up, so the adapter and loading
        // view must already be assigned above this call.
        resetAndLoad();
    }

    /**
     * 重置参数并加载
     */
    private void resetAndLoad()
    {
        // Both the hotel list and the hotel info kept by the shared search manager are cleared, so
        // results from an earlier search never mix with the first page here.
        searchManager.clearHotels();
        searchManager.clearHotelInfo();
        page = 1;

        locateAndLoad();
    }

    /**
     * 数据加载刷新
     */
    private void showLoading()
    {
        // The list is hidden first; the refresh runnable is posted to the loading view's queue, so
        // it runs after the current UI work rather than inside it.
        listView.setVisibility(View.INVISIBLE);
        loadingView.post(new AroundHotelRefreshRunnable(this));
    }

    /**
     * 定位并加载
     */
    final void locateAndLoad()
    {
        showLoading();

        // The coordinates checked are static fields of LocationManager, and 0 counts as unknown,
        // so a missing city or either coordinate being zero sends the flow into requestCity and no
        // search is made here.
        if (cityInfo == null || LocationManager.latitude == 0 || LocationManager.longitude == 0)
        {
            // 没有城市信息或坐标时先请求定位
            locationManager.requestCity(new AroundHotelLocationCallback(this));
            return;
        }
        // City id and address are read again from cityInfo so that the hint and the parameters
        // match the city currently held.
        addressName = cityInfo.getShort_address();
        cityId = cityInfo.getEcityid();

        if (!TextUtils.isEmpty(addressName))
        {
            locationHint.setVisibility(View.VISIBLE);
            locationHint.setText("“" + addressName + "”附近酒店");
        }

        paramManager.setSearchCityId(cityId);
        // The search uses the location manager's last location, not the static coordinates checked
        // above.
        paramManager.setLatitude(locationManager.getLastLocation().getLatitude());
        paramManager.setLongitude(locationManager.getLastLocation().getLongitude());
        paramManager.applyToFilter(true);

        searchManager.clearHotelInfo();
        requestPage();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Page，参数里面有page
     */
    final void requestPage()
    {
        // A first load or a reload hides the list behind the loading view; a load-more request
        // leaves it on screen.
        if( loadingMore == false )
        {
            showLoading();
        }
        HashMap<String, String> params = paramManager.buildParams();
        // The page is added after buildParams, so it replaces any "page" key the builder may
        // already have put in the map.
        params.put("page", page + "");
        // 参数
        searchManager.searchHotels( params, new AroundHotelSearchCallback(this) );
    }

    @Override
    public void initListeners()
    {
        backButton.setOnClickListener(this);
        filterView.setOnClickListener(this);
        priceStarView.setOnClickListener(this);
        sortView.setOnClickListener(this);
        mapView.setOnClickListener(this);

        listView.setXListViewListener(new AroundHotelLoadMoreListener(this));

        listView.setOnItemClickListener(new AroundHotelItemClickListener(this));

        sortPopup.setOnSortSelectedListener(new AroundHotelSortListener(this));

        priceStarPopup.setListener(new AroundHotelStarFilterListener(this) );

        loadingView.setFullScreenListener(new AroundHotelResultClickListener(this));
        adapter.setListener(new AroundHotelAdapterListener(this));
    }

    @Override
    public void onClickEvent(View v)
    {
        switch( v.getId() )
        {
            case R.id.slv_filter: // 筛选
            {
                Intent intent = new Intent(AroundHotelResultActivity.this, ConditionFilterActivity.class);
                intent.putExtra("tab", "1");
                intent.putExtra("from", "from_around"); // 周边页
                intent.putExtra("juli", showDistance); // 是否显示距离
                // Request code 6. onActivityResult below switches on the result code, so only a
                // filter screen that returns result code 6 triggers a reload.
                startActivityForResultWithAnim(intent, 6, true);
            }
            break;
            case R.id.slv_price_star: // 价格星级
            {
                // Both popups are anchored to the root layout at the bottom centre, with no
                // offset.
                priceStarPopup.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                priceStarPopup.setSubLayoutClickable(true);
            }
            break;
            case R.id.slv_sort: // 排序
            {
                sortPopup.showAtLocation( (View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0 );
                sortPopup.setSubClickEnabled(true);
            }
            break;
            case R.id.slv_map: // 地图
            {
                searchManager.getHotels();
                Intent mapIntent = new Intent(this, MapPatternActivity.class);
                mapIntent.putExtra("type", 3); // 周边页，标志类型为3
                // Sends the number of pages loaded so far, so the map screen can know how much of
                // the list exists.
                mapIntent.putExtra("page", page); // 页数
                startActivityWithAnim(mapIntent, true);
            }
            break;
            case R.id.img_header_back: // 返回
                clearFiltersAndFinish();
                break;
        }
    }

    /**
     * 清除筛选数据后关闭本页
     */
    private void clearFiltersAndFinish()
    {
        // Distance, coordinates and filter echoes are held by application-wide objects, so they
        // are reset here or the next search screen would start with this screen's nearby filter.
        paramManager.filterState.setDistance(0);
        paramManager.setLatitude(0.0);
        paramManager.setLongitude(0.0);
        GalletraApplication app = application;
        app.getSiftEchoHolder().clearAll();

        finishWithAnim(true);
    }

    @Override
    public void onBackPressed()
    {
        // The back key takes the same path as the header back button, so the shared state is reset
        // either way.
        clearFiltersAndFinish();
    }

    /**
     * 更新标签上的红点状态
     */
    final void updateFilterDots()
    {
        SiftEchoHolder settings = application.getSiftEchoHolder();

        // The filter dot is hidden only when all three stored sift values are null and
        // showDistance is false.
        if (settings.getSecondSiftParam() == null
                && settings.getFirstSiftParam() == null
                && settings.getSelectedIndexes() == null
                && showDistance == false)
        {
            filterView.setShowDot(false);
        }
        else
        {
            filterView.setShowDot(true);
        }

        // The price/star dot shows when both min and max price are set, or when a rank is set; for
        // example, min set, max null and rank null gives no dot.
        if (paramManager.filterState.getMinPrice() == null
                || paramManager.filterState.getMaxPrice() == null)
        {
            if( paramManager.filterState.getRank() == null )
            {
                priceStarView.setShowDot(false);
            }
            else
            {
                priceStarView.setShowDot(true);
            }
        }
        else
        {
            priceStarView.setShowDot(true);
        }

        // The sort dot is always shown, matching the distance sort forced in initData.
        sortView.setShowDot(true);
    }

    @Override
    protected void onSaveInstanceState(android.os.Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any result code other than 6, including a cancel, leaves the list unchanged.
        switch (resultCode)
        {
            case 6: // 筛选子页面返回
            {
                updateFilterDots();
                // The local list is emptied and paging restarts at 1 before the refined search, so
                // the first page with the new filters is requested.
                hotels.clear();
                page = 1;
                requestPage();
            }
            break;
        }
    }

}
