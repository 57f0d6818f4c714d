/*
 * Shows a city picker made of a located-city row and an alphabetical city list with a letter side
 * bar, and returns the chosen city to the caller. Setup first reads managers and pixel sizes, then
 * starts location and the city-list load; results arrive through callback objects and a handler
 * built on this activity. The list is built only once the section letters and the cities list are
 * filled. Picking the located city or a list city resets the shared search parameters and filters,
 * then finishes with an intent carrying the chosen CityBean.
 */
package cn.galletra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.SideBar;
import cn.galletra.manager.CityListManager;
import cn.galletra.manager.CityPageParams;
import cn.galletra.manager.LocationManager;
import cn.galletra.manager.bean.CityBean;
import cn.galletra.manager.bean.CityListBean;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HourHotelSelectCityActivity extends SuperActivity {
    TextView locationText;
    private ImageView refreshButton;
    private ListView cityListView;
    CityListAdapter adapter;
    private String fromSource;
    private CityPageParams searchParamHolder;
    LocationManager cityLocationManager;
    private SideBar sideBar;
    private CityListManager cityDataManager;
    List<CityBean> cities = new ArrayList<CityBean>();
    public String[] sectionLetters;
    TextView floatingLetterText;
    String locationAddress;
    CityBean locationCity;
    LoadingPartView loadingView;
    private ImageView backButton;
    /**
     * Defaults in pixels; initData replaces both with the citylist dimension resources before any
     * row is drawn.
     */
    private int cityTextSize = 34;
    private int cityPadding = 24;
    CityListBean cityListBean;
    Handler handler = new CityLocationHandler(this);

    @Override
    public void initData() {
        fromSource = getIntent().getStringExtra("from");
        searchParamHolder = application.getSearchParams();
        cityLocationManager = application.getLocationManager();
        cityDataManager = application.getCityListManager();

        // getDimension returns a float pixel value, truncated here, for use with COMPLEX_UNIT_PX
        // in getView.
        cityTextSize = (int) getResources().getDimension(R.dimen.citylist_textsize);
        cityPadding = (int) getResources().getDimension(R.dimen.citylist_pading);
    }

    final void loadCities() {
        // The loading view is shown before the network check, so the offline branch also starts
        // from the loading state.
        loadingView.showLoading();
        if(AppUtils.isNetworkAvailable(HourHotelSelectCityActivity.this)) {
            // Results come back through CityListCallback rather than a return value; with no
            // network, message 5 goes to the handler and no load is attempted.
            cityDataManager.loadCityList(new CityListCallback(this));
        }else{
            handler.sendEmptyMessage(5);
        }
    }


    @Override
    public void initLayout() {
        setContentView(R.layout.hour_hotel_select_city_layout);
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.img_header_back);
        TextView textView = (TextView) findViewById(R.id.tv_header_text);
        textView.setText("城市选择");

        locationText = (TextView) findViewById(R.id.tv_location);
        refreshButton = (ImageView) findViewById(R.id.iv_refresh);

        cityListView = (ListView) findViewById(R.id.lv_select_city);

        sideBar = (SideBar) findViewById(R.id.sideBar);
        floatingLetterText = (TextView) findViewById(R.id.list_letter_title);
        floatingLetterText.setPadding(25, 5, 0, 5);
        loadingView = (LoadingPartView) findViewById(R.id.loading_view);
        // Location starts before the city list loads, so the two requests run side by side.
        startLocation();
        loadCities();
    }

    /** 初始化城市列表 */
    final void initCityList() {
        // An empty or null letter array leaves both the list and the side bar unbound, so this
        // must run after the letters have been filled.
        if (sectionLetters != null && sectionLetters.length > 0) {
            adapter = new CityListAdapter(this);
            cityListView.setAdapter(adapter);
            // The side bar is looked up again and linked to the list; setLetter receives the same
            // letters that getPositionForSection searches.
            sideBar = (SideBar) findViewById(R.id.sideBar);
            sideBar.setVisibility(View.VISIBLE);
            sideBar.setListView(cityListView);
            sideBar.setLetter(sectionLetters);
        }
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);

        locationText.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        cityListView.setOnScrollListener(new CityListScrollListener(this));

        cityListView.setOnItemClickListener(new CityItemClickListener(this));

    }

    /** 显示定位 */
    private void startLocation() {
        // Message 1 is posted to the handler before the request, so the handler sees it ahead of
        // the location callback; the refresh button reuses this method.
        handler.sendEmptyMessage(1);
        cityLocationManager.requestCity(new LocationCallback(this));
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
        case R.id.img_header_back:
            finishWithAnim(true);
            break;
        case R.id.tv_location:
            // Taps on the location text do nothing until a located city has been stored.
            if (locationCity != null) {
                openResultWithLocation(locationCity);
            }
            break;
        case R.id.iv_refresh:
            startLocation();
            break;
        default:
            break;
        }
    }

    private void openResultWithLocation(CityBean bean) {
        // Both open methods clear the keyword, reset the filter to 0 and empty the sift echo
        // holder, so the result screen starts unfiltered; they differ only in the extra key,
        // selected_location or selected_city.
        searchParamHolder.setLocationAndKeyword((KeyWordSearchParam)null);
        searchParamHolder.resetFilter(0);
        application.getSiftEchoHolder().clearAll();

        Intent intent = new Intent(this, HourHotelResultActivity.class);
        intent.putExtra("selected_location", bean);
        // Passes result code 1 and the intent holding the chosen bean to setResultAndFinish.
        setResultAndFinish(intent, 1, true);
    }


    private void openResultWithCity(CityBean bean) {
        searchParamHolder.setLocationAndKeyword((KeyWordSearchParam)null);
        searchParamHolder.resetFilter(0);
        application.getSiftEchoHolder().clearAll();

        Intent intent = new Intent(this, HourHotelResultActivity.class);
        intent.putExtra("selected_city", bean);
        setResultAndFinish(intent, 1, true);
    }

    class CityListAdapter extends BaseAdapter implements SectionIndexer {
        private Context context;
        /**
         * -1 means no row is selected; setSelectedPosition only stores the index, and the
         * navigation happens in getView when that row is next drawn.
         */
        private int selectedPosition = -1;

        public CityListAdapter(Context c) {
            this.context = c;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectedPosition(int pos) {
            selectedPosition = pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            TextView cityName;
            if (convertView == null) {
                // The row's TextView is stored as the view tag, so recycled rows skip
                // findViewById.
                view = LayoutInflater.from(context).inflate(R.layout.citylist_item, null);
                cityName = (TextView) view.findViewById(R.id.tv_cityname);
                view.setTag(cityName);
            } else {
                view = convertView;
                cityName = (TextView) view.getTag();
            }
            String cityItem = cities.get(position).getLetter();
            // An entry with an empty or null letter is a city row; an entry with a letter is a
            // section header showing that letter.
            if (cityItem == null || cityItem.length() <= 0) {
                view.setBackgroundColor(Color.WHITE);
                view.setPadding(25, cityPadding, 10, cityPadding);
                cityName.setTextColor(getResources().getColor(R.color.public_txtbg));
                cityName.setText(cities.get(position).getcName());
                cityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, cityTextSize);
                // Only a city row can trigger navigation, since header rows never reach this
                // check.
                if (selectedPosition == position) {
                    view.setBackgroundColor(getResources().getColor(R.color.item_click_color));
                    CityBean item = cities.get(position);
                    openResultWithCity(item);
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.white));
                }
            } else {
                // Headers equal to "全国" or "海外" get the header background and padding but no text here.
                if (cityItem.equals("全国") || cityItem.equals("海外")) {
                    view.setBackgroundResource(R.color.city_list_title_bg);
                    view.setPadding(25, 5, 0, 5);
                    cityName.setText("");
                } else {
                    view.setBackgroundResource(R.color.city_list_title_bg);
                    view.setPadding(25, 5, 0, 5);
                    cityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, cityTextSize);
                    cityName.setTextColor(getResources().getColor(R.color.public_glag));
                    cityName.setText(cityItem);
                }
            }
            return view;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Looks up the index of the first entry whose getAbcd equals the letter at
            // sectionIndex; for letters {"A","B"} and index 1, it returns the first entry whose
            // abcd is "B". An index past the array or a letter with no match gives -1.
            if (sectionIndex < sectionLetters.length) {
                String selectedLetter = sectionLetters[sectionIndex];
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).getAbcd() != null && cities.get(i).getAbcd().length() > 0
                            && cities.get(i).getAbcd().equals(selectedLetter)) {
                        return i;
                    }
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Every position reports section 0, and getSections returns null, so jumps go only
            // through getPositionForSection.
            return 0;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

    }
}
