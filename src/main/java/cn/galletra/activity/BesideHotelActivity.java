/*
 * Shows the hotels near coordinates passed in by another screen, sorted by distance, with a map
 * button. Unlike the application-wide managers used elsewhere, this screen creates its own search
 * parameter and search manager objects in initData, so its settings stay within it. initViews
 * resets the results and calls loadHotels, which starts a search only when both coordinates are
 * non-zero. requestPage then sends the parameters plus the page number. On exit, the distance and
 * coordinates are cleared on the local parameters and the filter echoes are cleared on the
 * application.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.HotelListAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.HotelSearchManager;
import cn.galletra.manager.HotelSearchParams;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.bean.SearchParams;
import cn.solrira.bean.SearchHotelItem;

import java.util.ArrayList;
import java.util.HashMap;

public class BesideHotelActivity extends SuperActivity {

    HotelSearchManager searchManager;
    LoadingStateView loadingView;

    private ImageView backButton;
    private TextView mapText; // 地图

    XListView listView;
    HotelListAdapter adapter;

    private int selectedIndex = -1; // 周边酒店列表索引
    ArrayList<SearchHotelItem> hotels = new ArrayList<SearchHotelItem>();
    /**
     * Starts at 1, is reset in resetAndLoad, and is sent as "page" by requestPage.
     */
    int page = 1; // 页数

    /**
     * When true, requestPage leaves the list visible instead of showing the full-screen loading
     * state.
     */
    boolean loadingMore = false;
    private SearchParamsManager paramManager;

    private String cityId;
    private String addressText;
    private double latitude, longitude;

    Handler handler = new BesideHotelHandler(this);

    @Override
    public void initData() {
        // 获取城市ECode
        cityId = getIntent().getStringExtra("cityId");
        addressText = getIntent().getStringExtra("addr");
        // Missing "lat" or "lng" extras default to 0, which loadHotels treats as having no
        // location.
        latitude = getIntent().getDoubleExtra("lat", 0);
        longitude =getIntent().getDoubleExtra("lng", 0);
        // A fresh parameter object and search manager are made for each screen, so distance sort
        // and city changes here do not reach the shared application state.
        paramManager  = new HotelSearchParams(this);
        paramManager.setPx(SearchParams.PxState.PX_JULI);
        paramManager.setSearchCityId(cityId);
        paramManager.applyToFilter(true);
        searchManager = new HotelSearchManager(this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_beside_hotel);
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.img_header_back);
        TextView titleText = (TextView) findViewById(R.id.tv_header_text);
        titleText.setText("周边酒店");

        listView = (XListView) findViewById(R.id.lv_hotel);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        adapter = new HotelListAdapter(this);
        listView.setAdapter(adapter);

        mapText = (TextView) findViewById(R.id.txt_map);
        mapText.setText("地图");

        loadingView = (LoadingStateView) findViewById(R.id.loading_view);

        resetAndLoad();
    }

    /**
     * 重置参数并加载
     */
    private void resetAndLoad()
    {
        // Clears this screen's own search manager and restarts paging at 1 before the first load.
        searchManager.clearHotels();
        searchManager.clearHotelInfo();
        page = 1;

        loadHotels();
    }

    /**
     * 数据加载刷新
     */
    private void showLoading()
    {
        // The list is hidden, and the refresh runnable is posted to run later on the loading
        // view's queue.
        listView.setVisibility(View.INVISIBLE);
        loadingView.post(new BesideHotelRefreshTask(this));
    }

    final void loadHotels()
    {
        showLoading();

        // If either coordinate is 0 no request is made, and the loading state shown above stays on
        // screen.
        if (latitude != 0 && longitude != 0)
        {
            paramManager.setSearchCityId(cityId);
            paramManager.setLatitude(latitude);
            paramManager.setLongitude(longitude);
            paramManager.applyToFilter(true);

            searchManager.clearHotelInfo();
            requestPage();
        }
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
        // The full-screen loading state appears only for a first load, not when more pages are
        // being fetched.
        if( loadingMore == false )
        {
            showLoading();
        }
        HashMap<String, String> params = paramManager.buildParams();
        // Added after buildParams, so it replaces any "page" entry the builder set.
        params.put("page", page + "");
        // 参数
        searchManager.searchHotels( params, new BesideHotelRequestCallback(this) );
    }

    @Override
    public void initListeners()
    {
        backButton.setOnClickListener(this);
        mapText.setOnClickListener(this);
        listView.setXListViewListener(new BesideHotelLoadMoreListener(this));
        listView.setOnItemClickListener(new BesideHotelItemClickListener(this));
        loadingView.setFullScreenListener(new BesideHotelRefreshClickListener(this));
        adapter.setListener(new BesideHotelSearchListener(this));
    }

    @Override
    public void onClickEvent(View v)
    {
        switch (v.getId())
        {
            case R.id.txt_map:
                // 地图列表
                searchManager.getHotels();
                Intent mapIntent = new Intent(this, MapBesideHotelActivity.class);
                // The map screen receives the hotels held by this screen's search manager as the
                // "Hotels" extra.
                mapIntent.putExtra("Hotels", searchManager.getHotels());
                startActivityWithAnim(mapIntent, true);
                break;
            case R.id.img_header_back: // 返回
                clearAndFinish();
                break;
        }
    }

    private void clearAndFinish()
    {
        // Resets the local distance and coordinates and clears the application's filter echoes
        // before closing.
        paramManager.filterState.setDistance(0);
        paramManager.setLatitude(0.0);
        paramManager.setLongitude(0.0);
        GalletraApplication cache = application;
        cache.getSiftEchoHolder().clearAll();
        finishWithAnim(true);
    }

    @Override
    public void onBackPressed()
    {
        // The back key closes through the same reset as the header button.
        clearAndFinish();
    }

}
