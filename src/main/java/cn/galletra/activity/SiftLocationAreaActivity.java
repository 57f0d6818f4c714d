/*
 * Lets the user pick a location or area filter from five category tabs, for either the regular or
 * the hourly hotel search. initData chooses the hourly search manager when the "from" extra is
 * "from_hour" or "from_hour_around", and the regular one otherwise. initViews binds item clicks
 * and then calls loadAreas, which shows the loading view and either asks KeyWordManager for the
 * city's keyword lists, passing a SiftLocationAreaCallback, or sends message 3 to
 * SiftLocationAreaHandler when there is no network. A tab click stores the tab index through
 * selectTab and then shows that tab's list; only the metro tab's rows show arrows. applyAreaFilter
 * turns the active tab into a parameter key, stores the location parameter and finishes with
 * result 7; onActivityResult sends the items that come back with result codes 7 and 10 through the
 * same path.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.manager.KeyWordManager;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.SiftEchoParam;
import cn.solrira.bean.KeyWordItem;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

public class SiftLocationAreaActivity extends SuperActivity {

    private TextView rightText;
    private ImageView backImage;
    private TextView businessLandmarkText; // 商圈地标
    private TextView adminAreaText; // 行政区域
    private TextView scenicCircumText; // 景点周边
    private TextView airportStationText; // 机场车站
    private TextView metroCircumText; // 地铁周边
    private ListView areaListView;
    private AreaAdapter areaAdapter;
    LoadingPartView loadingView;
    private SearchParamsManager conditionManager;
    private SiftEchoHolder paramManager;
    SiftEchoParam echoParam;
    KeyWordManager areaManager;
    ArrayList<KeyWordItem> areaItems;

    /**
     * Tab names used as keys for findKeyWord and matched in showFilteredTabs; position i is tab
     * index i in selectTab, in selectedType and in the stored echo index.
     */
    String[] areaTypeNames = new String[] {"商圈地标","行政区域","景点周边","机场车站","地铁周边"};
    /**
     * Set on each showAreaList call; the adapter is built with its own copy of the same value.
     */
    boolean showArrows = false;
    /**
     * Read only when a result with code 10 arrives, to build the item that is applied as the
     * filter.
     */
    String selectedId;
    String selectedName;

    /**
     * Active tab index (0 to 4), starting on the first tab; it decides the parameter key in
     * applyAreaFilter and which stored choice is highlighted.
     */
    private int selectedType = 0;
    /**
     * Written by the adapter when it draws the remembered row; showAreaList scrolls to whatever
     * value it holds at that moment, which is the row last recorded by getView.
     */
    private int selectedPosition = 0;

    private String fromSource;
    /**
     * True for the two hourly sources; it makes applyAreaFilter return to the hourly filter screen
     * instead of the regular one.
     */
    private boolean fromHourHotel = false;

    @Override
    public void initLayout() {
        setContentView(R.layout.sift_location_area_layout);
    }

    @Override
    public void initData() {
        fromSource = getIntent().getStringExtra("from");

        if ("from_default".equals(fromSource)) {
            conditionManager = application.getSearchParamsManager();
        } else if ("from_hour".equals(fromSource) || "from_hour_around".equals(fromSource)) {
            fromHourHotel = true;
            conditionManager = application.getHourSearchParamsManager();
        } else {
            conditionManager = application.getSearchParamsManager();
        }

        areaManager = application.getKeyWordManager();
        paramManager = application.getSiftEchoHolder();
        // The first slot of the shared holder stores the location choice; it may be null, and the
        // adapter checks for that.
        echoParam = paramManager.getFirstSiftParam();
    }

    @Override
    public void initViews() {
        backImage = (ImageView) findViewById(R.id.img_header_back);
        TextView headerText = (TextView) findViewById(R.id.tv_header_text);
        headerText.setText("位置/区域");
        rightText = (TextView) findViewById(R.id.tv_header_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("不限");
        businessLandmarkText = (TextView) findViewById(R.id.tv_business_landmark);
        adminAreaText = (TextView) findViewById(R.id.tv_admin_area);
        scenicCircumText = (TextView) findViewById(R.id.tv_scenic_circum);
        airportStationText = (TextView) findViewById(R.id.tv_airport_station);
        metroCircumText = (TextView) findViewById(R.id.tv_metro_circum);
        areaListView = (ListView) findViewById(R.id.lv_sift_details);
        loadingView = (LoadingPartView) findViewById(R.id.loading_view);
        // Item clicks are bound before loading; loadAreas runs last because it uses loadingView.
        bindItemClick();
        loadAreas();
    }

    private void bindItemClick() {
        areaListView.setOnItemClickListener(new SiftLocationAreaItemClickListener(this));
    }

    void applyAreaFilter(KeyWordItem item) {
        KeyWordSearchParam param = new KeyWordSearchParam();
        // Tab "1" plus a key chosen by category: 0 gives "esdid", 1 gives "eareaid", and every
        // other tab gives "mapbarid". For example, choosing a metro station while tab 4 is active
        // gives "mapbarid".
        param.setTab("1");
        param.setParamName(item.getName());
        param.setParamId(item.getId());
        if (selectedType == 0) {
            param.setParamKey("esdid");
        } else if (selectedType == 1) {
            param.setParamKey("eareaid");
        } else {
            param.setParamKey("mapbarid");
        }

        // Replaces any location parameter already set on whichever manager initData picked,
        // regular or hourly.
        conditionManager.filterState.setLocationParam(param);

        Intent intent = new Intent();
        if (fromHourHotel) {
            intent.setClass(this, HourHotelFilterActivity.class);
        } else {
            intent.setClass(this, ConditionFilterActivity.class);
        }
        setResultAndFinish(intent, 7, true);
    }

    /**
     * Records the chosen item with the active tab index in the holder's first slot, so that the
     * next visit highlights it only under that tab.
     */
    void saveEchoParam(KeyWordItem item) {
        echoParam = new SiftEchoParam();
        echoParam.setIndex(selectedType);
        echoParam.setId(item.getId());
        echoParam.setKey(item.getName());
        paramManager.setFirstSiftParam(echoParam);
    }

    void showAreaList(String key, boolean hasArrow) {
        showArrows = hasArrow;
        // If the key has no entry, areaItems keeps the previous list and that list is drawn again.
        if (areaManager.findKeyWord(key) != null) {
            areaItems = areaManager.findKeyWord(key).getList();
        }

        areaAdapter = new AreaAdapter(hasArrow);
        // Unlike the brand screen, the adapter is always attached; a null list shows as empty
        // because getCount returns 0.
        areaListView.setAdapter(areaAdapter);
        areaListView.setSelection(selectedPosition);
        areaAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the area-type tabs whose names are in the given list.
     */
    void showFilteredTabs(ArrayList<String> showTabs) {
        if (showTabs.size() > 0 && showTabs != null) {
            if (showTabs.contains(areaTypeNames[0])) {
                businessLandmarkText.setVisibility(View.VISIBLE);
            }

            if (showTabs.contains(areaTypeNames[1])) {
                adminAreaText.setVisibility(View.VISIBLE);
            }

            if (showTabs.contains(areaTypeNames[2])) {
                scenicCircumText.setVisibility(View.VISIBLE);
            }

            if (showTabs.contains(areaTypeNames[3])) {
                airportStationText.setVisibility(View.VISIBLE);
            }

            if (showTabs.contains(areaTypeNames[4])) {
                metroCircumText.setVisibility(View.VISIBLE);
            }
        }
    }

    Handler handler = new SiftLocationAreaHandler(this);

    final void loadAreas() {
        loadingView.showLoading();
        if (AppUtils.isNetworkAvailable(this)) {
            String cid = conditionManager.getSearchCityId();
            // Keyword lists are loaded for the city in the active search conditions, passing
            // "list" as given; the results arrive through the callback.
            areaManager.loadKeyWords(cid, "list", new SiftLocationAreaCallback(this));
        } else {
            // Offline, the manager is skipped and message 3 goes to the handler instead.
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void initListeners() {
        backImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
        businessLandmarkText.setOnClickListener(this);
        adminAreaText.setOnClickListener(this);
        scenicCircumText.setOnClickListener(this);
        airportStationText.setOnClickListener(this);
        metroCircumText.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_header_back: // 标题栏返回按钮
                finishWithAnim(true);
                break;
            case R.id.tv_header_right: // 不限
                // Clears both the remembered choice and the location parameter, then finishes with
                // result 7, the same code as a selection.
                paramManager.clearFirstSiftParam();
                conditionManager.filterState.setLocationParam((KeyWordSearchParam) null);
                setResultAndFinish(new Intent(this, ConditionFilterActivity.class), 7, true);
                break;
            case R.id.tv_business_landmark: // 商圈地标
                selectTab(0);
                showAreaList(areaTypeNames[0], false);
                break;
            case R.id.tv_admin_area: // 行政区域
                selectTab(1);
                showAreaList(areaTypeNames[1], false);
                break;
            case R.id.tv_scenic_circum: // 景点周边
                selectTab(2);
                showAreaList(areaTypeNames[2], false);
                break;
            case R.id.tv_airport_station: // 机场车站
                selectTab(3);
                showAreaList(areaTypeNames[3], false);
                break;
            case R.id.tv_metro_circum: // 地铁周边
                selectTab(4);
                // Only the metro tab passes true, so only its rows show an arrow.
                showAreaList(areaTypeNames[4], true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code. Both cases go through applyAreaFilter, which uses
        // selectedType, so the parameter key follows the tab that is still active, for example
        // "mapbarid" while the metro tab is selected.
        switch (resultCode) {
            case 7:
                // Result 7 carries the picked item as a serialized KeyWordItem under the "station"
                // extra.
                cn.solrira.bean.KeyWordItem station = (cn.solrira.bean.KeyWordItem) data.getSerializableExtra("station");
                applyAreaFilter(station);
                break;
            case 10:
                // Result 10 carries no item, so one is built from the stored selectedId and
                // selectedName.
                KeyWordItem item = new KeyWordItem();
                item.setId(selectedId);
                item.setName(selectedName);
                applyAreaFilter(item);
                break;
        }
    }

    class AreaAdapter extends BaseAdapter {

        /**
         * Shadows the activity field; this is fixed when the adapter is built, so each adapter
         * keeps the arrow setting of the tab it was made for.
         */
        private boolean showArrows;

        public AreaAdapter(boolean showArrows) {
            this.showArrows = showArrows;
        }

        @Override
        public int getCount() {
            if (areaItems != null && areaItems.size() > 0) {
                return areaItems.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return areaItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(SiftLocationAreaActivity.this).inflate(R.layout.metro_line_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_line);
                holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrows);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            KeyWordItem items = areaItems.get(position);
            holder.textView.setText(items.getName());
            // Highlights a row only when the stored choice's tab index equals the active tab and
            // its id equals the row's id; the else branch resets the color on recycled rows.
            if (echoParam != null && selectedType == echoParam.getIndex() && echoParam.getId().equals(items.getId())) {
                holder.textView.setTextColor(getResources().getColor(R.color.green_logn));
                selectedPosition = position;
            } else {
                holder.textView.setTextColor(getResources().getColor(R.color.search_result_title1));
            }

            // The arrow is set explicitly both ways because a recycled row may come from an
            // adapter that showed arrows.
            if (showArrows) {
                holder.arrowView.setVisibility(View.VISIBLE);
            } else {
                holder.arrowView.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * Caches a row's two views in its tag, so that recycling avoids calling findViewById again.
     */
    class ViewHolder {
        TextView textView;
        ImageView arrowView;
    }

    /**
     * Resets all five tabs to the unselected colors and then highlights the one at the given
     * index; the index is stored even if it matches no tab.
     */
    void selectTab(int index) {
        selectedType = index;
        businessLandmarkText.setTextColor(getResources().getColor(R.color.gray_defalut));
        businessLandmarkText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
        adminAreaText.setTextColor(getResources().getColor(R.color.gray_defalut));
        adminAreaText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
        scenicCircumText.setTextColor(getResources().getColor(R.color.gray_defalut));
        scenicCircumText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
        airportStationText.setTextColor(getResources().getColor(R.color.gray_defalut));
        airportStationText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
        metroCircumText.setTextColor(getResources().getColor(R.color.gray_defalut));
        metroCircumText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
        switch (index) {
            case 0:
                businessLandmarkText.setBackgroundResource(R.drawable.sift_param_type_selected);
                businessLandmarkText.setTextColor(getResources().getColor(R.color.green_logn));
                break;
            case 1:
                adminAreaText.setBackgroundResource(R.drawable.sift_param_type_selected);
                adminAreaText.setTextColor(getResources().getColor(R.color.green_logn));
                break;
            case 2:
                scenicCircumText.setBackgroundResource(R.drawable.sift_param_type_selected);
                scenicCircumText.setTextColor(getResources().getColor(R.color.green_logn));
                break;
            case 3:
                airportStationText.setBackgroundResource(R.drawable.sift_param_type_selected);
                airportStationText.setTextColor(getResources().getColor(R.color.green_logn));
                break;
            case 4:
                metroCircumText.setBackgroundResource(R.drawable.sift_param_type_selected);
                metroCircumText.setTextColor(getResources().getColor(R.color.green_logn));
                break;
        }
    }
}
