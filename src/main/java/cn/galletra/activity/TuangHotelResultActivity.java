/*
 * Lists hotels for a city or a coordinate, loading pages from TuangManager into an XListView and
 * rebuilding the query whenever the city, keyword or filter screen returns. initData turns nearby
 * mode on when the "lat"/"lng" extras are nonzero, and takes the city from "cityInfo", overridden
 * by "selected_city" when present. initViews then sets the header, stores the sort mode and starts
 * the first load. Query parameters come from the shared SearchParamsManager plus page, coordinates
 * and the demand string. Loads, clicks and popup choices are routed through helper classes built
 * with this activity. Back, from the header or the device, resets the shared search and echo
 * state.
 */
package cn.galletra.activity;

import android.content.Intent;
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
import cn.galletra.activity.widget.adapter.HotelAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.TuangManager;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.TuangBean;
import cn.solrira.bean.LocationCityInfo;
import cn.solrira.bean.TuangItem;

import java.util.ArrayList;
import java.util.HashMap;

public class TuangHotelResultActivity extends SuperActivity {

    /**
     * Application-wide result store; its item list is emptied on refresh, and it receives
     * hotelList before the map opens.
     */
    TuangManager hotelListManager;
    /**
     * Local result list; when it is empty, refreshList fetches page 1 instead of reusing items.
     */
    ArrayList<TuangItem> hotelList;
    XListView listView;
    HotelAdapter hotelAdapter;
    SearchParamsManager hotelSearchManager;
    private boolean hasLoaded = false;
    LoadingStateView loadingView;
    /**
     * Page number sent as "page"; every new query sets it back to 1 before calling loadHotels.
     */
    int page = 1;
    /**
     * When true, loadHotels skips showing the loading view.
     */
    boolean refreshing = false;
    private ImageView headerBack;
    private TextView headerTitle;
    private PriceStarPopup pricePopup;
    private SortPopup sortPopup;
    private String cityId;
    private String cityName;
    private TextView keywordSearch;
    private ImageView keywordClear;
    private TextView locationHint;
    private String shortAddress;
    private double latitude;
    private double longitude;
    private LinearLayout belowLabelLayout;
    private SiftLabelView filterLabel;
    private SiftLabelView priceStarLabel;
    private SiftLabelView sortLabel;
    private SiftLabelView mapLabel;
    /**
     * Chooses the header title, the sort mode, whether the hint or the search bar is shown, and
     * the extras passed to the filter and map screens.
     */
    private boolean nearby = false;
    /**
     * Facility demand returned by the filter screen; sent as "px" only when it is nonempty.
     */
    private String demand;

    Handler handler = new HotelListHandler(this);

    @Override
    public void initData() {
        LocationCityInfo city = (LocationCityInfo) getIntent().getSerializableExtra("cityInfo");
        if (city != null) {
            cityId = city.getEcityid();
            cityName = city.getCname();
            shortAddress = city.getShort_address();
        }
        // A missing extra yields 0, so 0/0 means no coordinate; an actual position of exactly 0,0
        // is also treated as not nearby.
        latitude = getIntent().getDoubleExtra("lat", 0);
        longitude = getIntent().getDoubleExtra("lng", 0);
        if (latitude == 0 && longitude == 0) {
            nearby = false;
        } else {
            nearby = true;
        }
        // A "selected_city" extra replaces the city id and name from "cityInfo" but keeps its
        // shortAddress.
        TuangBean beanCity = (TuangBean) getIntent().getSerializableExtra("selected_city");
        if (beanCity != null) {
            cityId = beanCity.getCid();
            cityName = beanCity.getCname();
        }
        hotelSearchManager = application.getSearchParamsManager();
        hotelSearchManager.applyToFilter(false);
        hotelListManager = application.getTuangManager();
        hotelList = new ArrayList<TuangItem>();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.tuang_hotel_result_layout);
    }

    @Override
    public void initViews() {
        headerBack = (ImageView) findViewById(R.id.img_header_back);
        headerTitle = (TextView) findViewById(R.id.tv_header_text);
        pricePopup = new PriceStarPopup(this);
        sortPopup = new SortPopup(this, false);
        loadingView = (LoadingStateView) findViewById(R.id.loading_view);

        // Nearby mode wins, then the city name; a fixed default title is used when the name is
        // empty.
        if (nearby) {
            headerTitle.setText("当前位置");
        } else if (TextUtils.isEmpty(cityName)) {
            headerTitle.setText("北京");
        } else {
            headerTitle.setText(cityName);
        }

        keywordSearch = (TextView) findViewById(R.id.tv_keyword_search);
        keywordSearch.setHint("酒店名称/位置关键词");
        keywordClear = (ImageView) findViewById(R.id.keyword_cancle);
        listView = (XListView) findViewById(R.id.lv_hotel);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        hotelAdapter = new HotelAdapter(this, hasLoaded, application);
        listView.setAdapter(hotelAdapter);

        belowLabelLayout = (LinearLayout) findViewById(R.id.ll_below_lable);
        filterLabel = (SiftLabelView) findViewById(R.id.slv_filter);
        filterLabel.setTitle("筛选");
        priceStarLabel = (SiftLabelView) findViewById(R.id.slv_price_star);
        priceStarLabel.setTitle("价格/星级");
        sortLabel = (SiftLabelView) findViewById(R.id.slv_sort);
        sortLabel.setTitle("排序");
        mapLabel = (SiftLabelView) findViewById(R.id.slv_map);
        mapLabel.setTitle("地图");
        // Runs only after all four labels are bound, since it sets their dots.
        updateDotFlags();

        locationHint = (TextView) findViewById(R.id.tv_location_hint);
        if (!TextUtils.isEmpty(shortAddress)) {
            locationHint.setVisibility(View.VISIBLE);
            locationHint.setText("“" + shortAddress + "”" + "附近酒店");
        }

        // setSearchMode stores px in the shared filter state before refreshList can call
        // loadHotels.
        setSearchMode();
        updateLocationHint();
        refreshList();
    }

    /**
     * Always empties the manager's shared item list first. On the first call from initViews,
     * hotelList is still the empty list made in initData, so the manager's info is cleared and
     * page 1 is loaded; a non-empty list would be rebound to the adapter and stored back instead.
     */
    private void refreshList() {
        if (hotelListManager.getItems() != null) {
            hotelListManager.getItems().clear();
        }
        if (hotelList != null && hotelList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            hotelAdapter.setItems(hotelList);
            hotelAdapter.notifyDataSetChanged();
            hotelListManager.setItems(hotelList);
        } else {
            hotelListManager.clearTuangInfo();
            page = 1;
            loadHotels();
        }
    }

    @Override
    public void initListeners() {
        headerBack.setOnClickListener(this);
        headerTitle.setOnClickListener(this);
        keywordSearch.setOnClickListener(this);
        keywordClear.setOnClickListener(this);
        filterLabel.setOnClickListener(this);
        priceStarLabel.setOnClickListener(this);
        sortLabel.setOnClickListener(this);
        mapLabel.setOnClickListener(this);
        listView.setXListViewListener(new HotelListLoadMoreListener(this));
        listView.setOnItemClickListener(new HotelItemClickListener2(this));
        sortPopup.setOnSortSelectedListener(new HotelSortListener(this));
        pricePopup.setListener(new HotelStarFilterListener(this));
        loadingView.setFullScreenListener(new HotelRefreshClickListener(this));
    }

    private void showLoading() {
        loadingView.post(new HotelListRunnable(this));
    }

    /**
     * Pushes the current cityId into the shared manager before building params. It adds
     * coordinates and "xyType" "baidu" only when at least one coordinate is nonzero; for example,
     * page 2 at lat 39.9, lng 116.4 adds "page" "2", "lat" "39.9" and "lng" "116.4". The response
     * comes back through HotelListCallback.
     */
    final void loadHotels() {
        if (!refreshing) {
            showLoading();
        }
        hotelSearchManager.setSearchCityId(cityId);
        HashMap<String, String> params = hotelSearchManager.buildParams();
        params.put("page", page + "");
        if (latitude != 0 || longitude != 0) {
            params.put("lat", latitude + "");
            params.put("lng", longitude + "");
            params.put("xyType", "baidu");
        }
        if (!TextUtils.isEmpty(demand))
            params.put("px", demand);
        hotelListManager.fetchTuangInfo(params, new HotelListCallback(this));
    }

    /**
     * Clears the filter, coordinates, keyword and echo holder in the shared managers, so the next
     * search screen starts without this one's choices.
     */
    private void resetAndExit() {
        hotelSearchManager.resetFilter(0);
        hotelSearchManager.setLatitude(0);
        hotelSearchManager.setLongitude(0);
        hotelSearchManager.setLocationAndKeyword(null);
        application.getSiftEchoHolder().clearAll();
        finishWithAnim(true);
    }

    @Override
    public void onBackPressed() {
        resetAndExit();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.slv_filter:
                Intent moreIntent = new Intent(this, TuangConditionFilterActivity.class);
                // Both branches open the filter screen with request code 6 and tab "0"; nearby
                // adds "from_hour_around" and "juli" true, otherwise "from_hour" is sent.
                if (nearby) {
                    moreIntent.putExtra("tab", "0");
                    moreIntent.putExtra("from", "from_hour_around");
                    moreIntent.putExtra("juli", true);
                    startActivityForResultWithAnim(moreIntent, 6, true);
                } else {
                    moreIntent.putExtra("tab", "0");
                    moreIntent.putExtra("from", "from_hour");
                    startActivityForResultWithAnim(moreIntent, 6, true);
                }
                break;
            case R.id.slv_price_star:
                pricePopup.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                pricePopup.setOutsideTouchable(false);
                break;
            case R.id.slv_sort:
                sortPopup.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                sortPopup.setOutsideTouchable(false);
                break;
            case R.id.slv_map:
                // Hands the current results to the shared manager before opening the map, which is
                // started without expecting a result.
                hotelListManager.setItems(hotelList);
                Intent intent = new Intent(this, TuangMapPatternActivity.class);
                if (nearby) {
                    intent.putExtra("from", "from_hour_around");
                    intent.putExtra("juli", true);
                } else {
                    intent.putExtra("from", "from_hour");
                }
                startActivityWithAnim(intent, true);
                break;
            case R.id.img_header_back:
                resetAndExit();
                break;
            case R.id.tv_header_text:
                Intent cityIntent = new Intent(this, TuangSelectCityActivity.class);
                cityIntent.putExtra("from", "from_hour");
                startActivityForResultWithAnim(cityIntent, 1, true);
                break;
            case R.id.keyword_cancle:
                // Clearing the keyword reloads from page 1 at once, while the search field waits
                // for the search screen to return.
                hotelSearchManager.setLocationAndKeyword(null);
                keywordClear.setVisibility(View.INVISIBLE);
                keywordSearch.setText("");
                keywordSearch.setHint("酒店名称/位置关键词");
                hotelList.clear();
                page = 1;
                loadHotels();
                break;
            case R.id.tv_keyword_search:
                // The city id goes into the shared manager before the search screen opens and is
                // also passed as an extra.
                hotelSearchManager.setSearchCityId(cityId);
                Intent searchIntent = new Intent(this, SearchInputActivity.class);
                searchIntent.putExtra("from_hour", "from_hour");
                searchIntent.putExtra("cityId", cityId);
                startActivityForResultWithAnim(searchIntent, 2, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        // The result code tells which screen returned: 1 city, 2 keyword, 5/6 filter
        switch (resultCode) {
            case 1:
                TuangBean data = (TuangBean) returnIntent.getSerializableExtra("selected_city");
                if (data != null) {
                    headerTitle.setText(data.getCname());
                    cityId = data.getCid();
                    latitude = 0;
                    longitude = 0;
                    nearby = false;
                }
                TuangBean locationCity = (TuangBean) returnIntent.getSerializableExtra("selected_location");
                if (locationCity != null) {
                    headerTitle.setText("当前位置");
                    cityId = locationCity.getCid();
                    latitude = locationCity.getBaidu_lat();
                    longitude = locationCity.getBaidu_lng();
                    shortAddress = locationCity.getCname();
                    locationHint.setText("“" + shortAddress + "”" + "附近酒店");
                    nearby = true;
                }
                // After a city change, the sort mode, price popup defaults, hint layout and dots
                // are recomputed before page 1 is reloaded.
                setSearchMode();
                pricePopup.resetPrice();
                pricePopup.setDefaultRank();
                updateLocationHint();
                updateDotFlags();
                hotelList.clear();
                page = 1;
                loadHotels();
                break;
            case 2:
                // The keyword is read from the shared manager, not from the returned intent; null
                // clears the text and hides the clear icon with GONE.
                KeyWordSearchParam searchResult = hotelSearchManager.getLocationAndKeyword();
                if (searchResult != null) {
                    keywordSearch.setText(searchResult.getParamName());
                    keywordClear.setVisibility(View.VISIBLE);
                } else {
                    keywordSearch.setText("");
                    keywordClear.setVisibility(View.GONE);
                }
                hotelList.clear();
                page = 1;
                loadHotels();
                break;
            // Codes 5 and 6 end alike: store the "demand" extra, reset the price popup, refresh
            // the dots and reload page 1.
            case 5:
                KeyWordSearchParam shangQuan = hotelSearchManager.filterState.getLocationParam();
                if (shangQuan != null && "mapbarid".equals(shangQuan.getParamKey())) {
                }
                demand = returnIntent.getStringExtra("demand");
                pricePopup.resetPrice();
                pricePopup.setDefaultRank();
                updateDotFlags();
                hotelList.clear();
                page = 1;
                loadHotels();
                break;
            case 6:
                demand = returnIntent.getStringExtra("demand");
                pricePopup.resetPrice();
                pricePopup.setDefaultRank();
                updateDotFlags();
                hotelList.clear();
                page = 1;
                loadHotels();
                break;
            default:
                break;
        }
    }

    /**
     * Nearby mode shows the address hint in place of the keyword search bar, so the two are never
     * shown together.
     */
    private void updateLocationHint() {
        if (nearby) {
            findViewById(R.id.tv_location_hint).setVisibility(View.VISIBLE);
            findViewById(R.id.search_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_location_hint).setVisibility(View.GONE);
            findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores px in the shared filter state: 5 when nearby, 3 otherwise. It is called at start and
     * after each city change.
     */
    private void setSearchMode() {
        if (nearby) {
            hotelSearchManager.filterState.setPx(5);
        } else {
            hotelSearchManager.filterState.setPx(3);
        }
    }

    /**
     * The filter dot shows when the first, second or distance echo param is set. The price dot
     * shows when both min and max price are set, or else when a rank is set; for example, a min
     * price with a null max and no rank gives no dot. The sort dot is always shown.
     */
    private void updateDotFlags() {
        SiftEchoHolder manager=application.getSiftEchoHolder();
        if (manager.getSecondSiftParam() == null && manager.getFirstSiftParam() == null && manager.getDistanceParam() == null) {
            filterLabel.setShowDot(false);
        } else {
            filterLabel.setShowDot(true);
        }
        if (hotelSearchManager.filterState.getMinPrice() == null || hotelSearchManager.filterState.getMaxPrice() == null) {
            if (hotelSearchManager.filterState.getRank() == null) {
                priceStarLabel.setShowDot(false);
            } else {
                priceStarLabel.setShowDot(true);
            }
        } else {
            priceStarLabel.setShowDot(true);
        }
        sortLabel.setShowDot(true);
    }
}
