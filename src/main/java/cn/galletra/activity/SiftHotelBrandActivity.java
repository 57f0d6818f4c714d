/*
 * Lets the user pick a hotel brand as a keyword filter for the hotel search, grouped under three
 * chain-type tabs. initViews ends by calling loadBrands, which shows the loading view and then
 * either asks HotelBrandManager for the current city's brands, passing a SiftHotelBrandCallback,
 * or sends message 3 to SiftHotelBrandHandler when there is no network; both helpers are given
 * this activity. A tab click always calls selectTab before showBrands, because the list lookup,
 * the scroll position and the row highlight all compare against the tab index that selectTab
 * stores. The remembered choice lives in the second slot of SiftEchoHolder, and a row is
 * highlighted only when both its id and its tab index match that choice. applyBrandFilter and the
 * "不限" header button both finish with result code 8: the first writes the brand as the keyword
 * parameter, and the second clears both that parameter and the remembered choice.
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
import cn.galletra.manager.HotelBrandManager;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.SiftEchoParam;
import cn.solrira.bean.KeyWordItem;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

public class SiftHotelBrandActivity extends SuperActivity {

    private TextView rightText;
    private ImageView backImage;
    private TextView fastChainText; // 快捷连锁
    private TextView fourTopText; // 高档连锁
    private TextView fiveLuxuryText; // 豪华连锁
    private ListView brandListView;
    private BrandAdapter brandAdapter;
    LoadingPartView loadingView;

    private SearchParamsManager conditionManager;
    private SiftEchoHolder paramManager;
    SiftEchoParam echoParam;
    HotelBrandManager brandManager;
    /**
     * Tab names that serve both as the lookup keys passed to findBrand and as the names matched in
     * showFilteredTabs; array position i is tab index i in selectTab and in the stored echo index.
     */
    String[] chainTypeNames = new String[] {"快捷连锁","高档连锁","豪华连锁"};
    /**
     * The list for the tab being shown, shared with BrandAdapter; it stays null until a lookup
     * finds a list.
     */
    ArrayList<KeyWordItem> brandItems;

    /**
     * Index of the active tab (0 to 2), starting on the first tab; compared with
     * echoParam.getIndex() so a remembered brand is only marked on its own tab.
     */
    private int selectedChainType = 0;
    /**
     * Set by the adapter while it draws the remembered brand, and by showBrands to that brand's row
     * in the list being shown, which it then scrolls to.
     */
    private int selectedPosition = 0;

    @Override
    public void initLayout() {
        setContentView(R.layout.sift_hotel_brand_layout);
    }

    @Override
    public void initData() {
        String fromSource = getIntent().getStringExtra("from");
        if ("from_default".equals(fromSource)) {
            conditionManager = application.getSearchParamsManager();
        } else {
            conditionManager = application.getSearchParamsManager();
        }

        brandManager = application.getHotelBrandManager();
        paramManager = application.getSiftEchoHolder();
        // May be null when nothing was chosen before; every use below checks for null first.
        echoParam = paramManager.getSecondSiftParam();
    }

    @Override
    public void initViews() {
        backImage = (ImageView) findViewById(R.id.img_header_back);
        TextView headerText = (TextView) findViewById(R.id.tv_header_text);
        headerText.setText("酒店品牌");
        rightText = (TextView) findViewById(R.id.tv_header_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("不限");
        fastChainText = (TextView) findViewById(R.id.tv_fast_chain);
        fourTopText = (TextView) findViewById(R.id.tv_four_top);
        fiveLuxuryText = (TextView) findViewById(R.id.tv_five_luxury);
        brandListView = (ListView) findViewById(R.id.lv_hotel_brand);
        loadingView = (LoadingPartView) findViewById(R.id.loading_view);
        // Runs last because loadBrands uses loadingView, which must already be found.
        loadBrands();
    }

    /**
     * Shows the chain-type tabs whose names are in the given list.
     */
    void showFilteredTabs(ArrayList<String> showTabs) {
        // Only sets matching tabs to VISIBLE, so a tab whose name is absent keeps the visibility
        // the layout gives it.
        if (showTabs.size() > 0 && showTabs != null) {
            if (showTabs.contains(chainTypeNames[0])) {
                fastChainText.setVisibility(View.VISIBLE);
            }

            if (showTabs.contains(chainTypeNames[1])) {
                fourTopText.setVisibility(View.VISIBLE);
            }

            if (showTabs.contains(chainTypeNames[2])) {
                fiveLuxuryText.setVisibility(View.VISIBLE);
            }
        }
    }

    void showBrands(String key) {
        // If the key has no entry, brandItems keeps whatever list was shown before, and that list
        // is drawn again.
        if (brandManager.findBrand(key) != null) {
            brandItems = brandManager.findBrand(key).getList();
        }

        // A new adapter is made on each call but attached only once a list exists, so before any
        // successful lookup the ListView keeps its earlier adapter, if any.
        brandAdapter = new BrandAdapter();
        if (brandItems != null) {
            brandListView.setAdapter(brandAdapter);
        }
        // selectedPosition is worked out from the list being shown, so the scroll never uses a row
        // recorded while another tab's list was drawn.
        selectedPosition = findEchoPosition();
        brandListView.setSelection(selectedPosition);
        brandAdapter.notifyDataSetChanged();
    }

    private int findEchoPosition() {
        // Returns a row only when the remembered choice belongs to the active tab, matching by id;
        // otherwise 0. Example: echo index 1 with a brand at row 4 of tab 1's list gives 4 on tab
        // 1 and 0 on tab 0.
        if (brandItems != null && echoParam != null && echoParam.getIndex() == selectedChainType) {
            for (int i = 0; i < brandItems.size(); i++) {
                if (brandItems.get(i).getId().equals(echoParam.getId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    Handler handler = new SiftHotelBrandHandler(this);

    final void loadBrands() {
        loadingView.showLoading();
        if (AppUtils.isNetworkAvailable(this)) {
            String cid = conditionManager.getSearchCityId();
            // Brands are loaded for the city currently set in the search conditions; the result
            // comes back through the callback, not as a return value.
            brandManager.loadBrands(cid, new SiftHotelBrandCallback(this));
        } else {
            // Without a network connection the manager is never called, and message 3 is handed to
            // the handler instead.
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void initListeners() {
        backImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
        fastChainText.setOnClickListener(this);
        fourTopText.setOnClickListener(this);
        fiveLuxuryText.setOnClickListener(this);
        brandListView.setOnItemClickListener(new SiftHotelBrandItemClickListener(this));
    }


    /**
     * Builds the keyword parameter from the chosen item with tab "2" and key "lsid", replacing any
     * keyword parameter already in the shared filter state, then returns to the condition filter
     * screen with result 8.
     */
    void applyBrandFilter(KeyWordItem item) {
        KeyWordSearchParam param = new KeyWordSearchParam();
        param.setTab("2");
        param.setParamName(item.getName());
        param.setParamKey("lsid");
        param.setParamId(item.getId());
        conditionManager.filterState.setKeywordParam(param);
        setResultAndFinish(new Intent(this, ConditionFilterActivity.class), 8, true);
    }

    /**
     * Remembers the choice together with the active tab index, so that reopening this screen
     * highlights it only under that tab; this is separate from applyBrandFilter, which changes the
     * search itself.
     */
    void saveEchoParam(KeyWordItem item) {
        echoParam = new SiftEchoParam();
        echoParam.setIndex(selectedChainType);
        echoParam.setId(item.getId());
        echoParam.setKey(item.getName());
        paramManager.setSecondSiftParam(echoParam);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_header_back: // 标题栏返回按钮
                finishWithAnim(true);
                break;
            case R.id.tv_header_right: // 不限
                // Clears both the remembered choice and the search parameter, so the next visit
                // shows nothing highlighted; it finishes with the same result code 8 as a brand
                // selection.
                paramManager.clearSecondSiftParam();
                conditionManager.filterState.setKeywordParam((KeyWordSearchParam) null);
                setResultAndFinish(new Intent(this, ConditionFilterActivity.class), 8, true);
                break;
            case R.id.tv_fast_chain: // 快捷连锁
                // selectTab must come first: showBrands and the adapter read selectedChainType to
                // decide which row is the remembered one.
                selectTab(0);
                showBrands(chainTypeNames[0]);
                break;
            case R.id.tv_four_top: // 高档连锁
                selectTab(1);
                showBrands(chainTypeNames[1]);
                break;
            case R.id.tv_five_luxury: // 豪华连锁
                selectTab(2);
                showBrands(chainTypeNames[2]);
                break;
        }
    }

    /**
     * Resets all three tabs to the unselected colors and then marks one; an index outside 0 to 2
     * is still stored but leaves every tab looking unselected.
     */
    void selectTab(int index) {
        selectedChainType = index;

        fastChainText.setTextColor(getResources().getColor(R.color.gray_defalut));
        fastChainText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
        fourTopText.setTextColor(getResources().getColor(R.color.gray_defalut));
        fourTopText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
        fiveLuxuryText.setTextColor(getResources().getColor(R.color.gray_defalut));
        fiveLuxuryText.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
        switch (index) {
            case 0:
                fastChainText.setBackgroundResource(R.drawable.sift_param_type_selected);
                fastChainText.setTextColor(getResources().getColor(R.color.green_logn));
                break;
            case 1:
                fourTopText.setBackgroundResource(R.drawable.sift_param_type_selected);
                fourTopText.setTextColor(getResources().getColor(R.color.green_logn));
                break;
            case 2:
                fiveLuxuryText.setBackgroundResource(R.drawable.sift_param_type_selected);
                fiveLuxuryText.setTextColor(getResources().getColor(R.color.green_logn));
                break;
        }
    }

    class BrandAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so the adapter is safe to attach before any brands are
            // loaded.
            if (brandItems != null && brandItems.size() > 0) {
                return brandItems.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return brandItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView brandText;
            if (convertView == null) {
                // The row layout is inflated only for new rows; the TextView is kept in the tag so
                // recycled rows skip the lookup.
                convertView = LayoutInflater.from(SiftHotelBrandActivity.this).inflate(R.layout.metro_line_item, null);
                brandText = (TextView) convertView.findViewById(R.id.tv_line);
                convertView.setTag(brandText);
            } else {
                brandText = (TextView) convertView.getTag();
            }

            KeyWordItem items = brandItems.get(position);
            brandText.setText(items.getName());

            // The color is set in both branches because rows are recycled, so a reused view must
            // not keep an old highlight.
            if (echoParam != null && echoParam.getIndex() == selectedChainType && items.getId().equals(echoParam.getId())) {
                brandText.setTextColor(getResources().getColor(R.color.green_logn));
                // Records the remembered row as it is drawn; showBrands then overwrites this with
                // findEchoPosition's value before scrolling.
                selectedPosition = position;
            } else {
                brandText.setTextColor(getResources().getColor(R.color.search_result_title1));
            }

            return convertView;
        }
    }
}
