/*
 * Builds a filter screen whose location, brand and facility rows each open a sub-screen, then
 * hands the chosen facility parameters back to the screen that launched it. Launch context comes
 * from the intent's "from" and "map" extras. Two application-wide holders supply the rest:
 * SearchParamsManager keeps the applied filter state, and SiftEchoHolder keeps the text shown
 * again in the rows. initViews reads the fields that initData sets, both for the row-visibility
 * branch and in restoreSelection, so initData has to run first. Sub-screen results come back
 * through onActivityResult. Confirm returns the collected demand string; back leaves without it.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.FilterParamView;
import cn.galletra.activity.widget.SiftParamView;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.SiftEchoParam;
import cn.galletra.util.Logger;

public class TuangHotelFilterActivity extends SuperActivity {

    private ImageView backButton;
    private TextView rightText;
    private SiftParamView locationArea;
    private SiftParamView hotelBrand;
    private SiftParamView facilityDemand;
    private FilterParamView fullRoomFilter;
    private FilterParamView backCashFilter;
    private Button confirmButton;
    /**
     * Value of the "map" extra; "map" hides the location row and sends confirmation to the map
     * screen with code 11, and it takes priority over fromSource.
     */
    private String mapFrom;
    private SearchParamsManager searchManager;
    /**
     * Shared echo holder; its values prefill the rows in restoreSelection, and it is cleared on
     * back and on reset.
     */
    private SiftEchoHolder filterManager;
    /**
     * Value of the "from" extra; it is forwarded to the location sub-screen, "from_hour_around"
     * hides the location row, and "from_hour" picks result code 5 on confirm.
     */
    private String fromSource;
    /**
     * Facility parameter string from the facility sub-screen's "params" extra; it stays null until
     * that screen returns and again after reset, and is sent as "demand" on confirm.
     */
    private String demandParams;

    @Override
    public void initData() {
        fromSource = getIntent().getStringExtra("from");
        mapFrom = getIntent().getStringExtra("map");
        searchManager = application.getSearchParamsManager();
        filterManager = application.getSiftEchoHolder();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.condition_filter_layout);
    }

    @Override
    public void initViews() {
        this.backButton = (ImageView) this.findViewById(R.id.img_header_back);
        TextView mTv = (TextView) this.findViewById(R.id.tv_header_text);
        mTv.setText("筛选");
        rightText = (TextView) this.findViewById(R.id.tv_header_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("初始化");
        
        locationArea = (SiftParamView) this.findViewById(R.id.location_area_layout);
        locationArea.setKeyTitle("位置/区域");
        hotelBrand = (SiftParamView) this.findViewById(R.id.hotel_brand_layout);
        hotelBrand.setKeyTitle("酒店品牌");
        facilityDemand = (SiftParamView) this.findViewById(R.id.facility_demand_layout);
        facilityDemand.setLineHide();
        facilityDemand.setKeyTitle("设施要求");

        fullRoomFilter = (FilterParamView) this.findViewById(R.id.filter_full_room);
        // Both toggles stay hidden here, though they are still given the click listener and set
        // selected by resetFilter.
        fullRoomFilter.setVisibility(View.GONE);
        backCashFilter = (FilterParamView) this.findViewById(R.id.filter_back_cash);
        backCashFilter.setVisibility(View.GONE);
        
        // The location filter is not offered from the map or for "nearby" searches
        if ("map".equals(mapFrom) || "from_hour_around".equals(fromSource)) {
            locationArea.setVisibility(View.GONE);
            // With the location row gone, the brand row is highlighted instead.
            showTab(1);
        } else {
            locationArea.setVisibility(View.VISIBLE);
            showTab(0);
        }

        confirmButton = (Button) this.findViewById(R.id.btn_filter_confirm);

        // Runs last so every row view is already bound when echoed values are written into it.
        restoreSelection();
    }
    
    /**
     * The first echo param fills the location row, the second the brand row, and the echo text the
     * facility row; a null param or empty key leaves that row as the layout set it.
     */
    private void restoreSelection() {
        SiftEchoParam shangQuan = filterManager.getFirstSiftParam();
        if (shangQuan != null && !TextUtils.isEmpty(shangQuan.getKey())) {
            locationArea.setKeyContent(shangQuan.getKey());
        }
        SiftEchoParam chain = filterManager.getSecondSiftParam();
        if (chain != null && !TextUtils.isEmpty(chain.getKey())) {
            hotelBrand.setKeyContent(chain.getKey());
        }
        if (!TextUtils.isEmpty(filterManager.getEchoText())) {
            facilityDemand.setKeyContent(filterManager.getEchoText());
        }
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        locationArea.setOnClickListener(this);
        hotelBrand.setOnClickListener(this);
        facilityDemand.setOnClickListener(this);
        fullRoomFilter.setOnClickListener(this);
        backCashFilter.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        // Each row click highlights its row before starting its sub-screen with request code 7, 8
        // or 9, the same numbers onActivityResult matches as result codes.
        switch (v.getId()) {
            case R.id.location_area_layout:
                showTab(0);
                Intent locationIntent = new Intent(this, SiftLocationAreaActivity.class);
                locationIntent.putExtra("from", fromSource);
                startActivityForResultWithAnim(locationIntent, 7, true);
                break;
            case R.id.hotel_brand_layout:
                showTab(1);
                Intent brandIntent = new Intent(this, FilterHotelBrandActivity.class);
                startActivityForResultWithAnim(brandIntent, 8, true);
                break;
            case R.id.facility_demand_layout:
                showTab(2);
                Intent facilityIntent = new Intent(this, FilterFacilityDemandActivity.class);
                startActivityForResultWithAnim(facilityIntent, 9, true);
                break;
            case R.id.btn_filter_confirm:
                goToResult();
                break;
            case R.id.img_header_back:
                // Back clears the echo holder and finishes without going through goToResult, so no
                // demand string is handed back.
                filterManager.clearAll();
                finishWithAnim(true);
                break;
            case R.id.tv_header_right:
                // The header's right text acts as a reset: it clears the echo holder, then the
                // visible rows and the search filter, and the screen stays open.
                filterManager.clearAll();
                resetFilter();
                break;
            default:
                break;
        }
    }

    /**
     * Works as a single selection: all three rows get setHide first, then only the chosen index
     * gets setVisible; an index outside 0 to 2 leaves all three hidden.
     */
    private void showTab(int index) {
        locationArea.setHide();
        hotelBrand.setHide();
        facilityDemand.setHide();
        switch (index) {
            case 0:
                locationArea.setVisible();
                break;
            case 1:
                hotelBrand.setVisible();
                break;
            case 2:
                facilityDemand.setVisible();
                break;
            default:
                break;
        }
    }

    private void goToResult() {
        // Flags the filter state as changed before any branch, so every confirm path marks it.
        searchManager.filterState.setChanged(true);
        // "map" is checked first, so a map launch returns 11 even when fromSource is "from_hour";
        // a null or other fromSource falls through to code 6.
        if ("map".equals(mapFrom)) {
            Intent intent = new Intent(this, TuangMapPatternActivity.class);
            intent.putExtra("demand", demandParams);
            setResultAndFinish(intent, 11, true);
        } else if ("from_hour".equals(fromSource)) {
            Intent hourResultIntent = new Intent(this, TuangHotelResultActivity.class);
            hourResultIntent.putExtra("demand", demandParams);
            setResultAndFinish(hourResultIntent, 5, true);
        } else {
            Intent hourResultIntent = new Intent(this, TuangHotelResultActivity.class);
            hourResultIntent.putExtra("demand", demandParams);
            setResultAndFinish(hourResultIntent, 6, true);
        }
    }

    /**
     * Clears the row text and the demand string, reselects the location row, and resets the search
     * filter with 0; the echo holder is cleared by the caller beforehand.
     */
    private void resetFilter() {
        showTab(0);
        locationArea.setKeyContent("");
        hotelBrand.setKeyContent("");
        facilityDemand.setKeyContent("");
        demandParams = null;
        fullRoomFilter.setSelected(true);
        backCashFilter.setSelected(true);
        searchManager.resetFilter(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code tells which sub-screen returned
        switch (resultCode) {
            // Location and brand are read back from the shared filter state rather than from the
            // returned intent; a null param empties the row.
            case 7:
                KeyWordSearchParam shangQuan = searchManager.filterState.getLocationParam();
                if (shangQuan != null) {
                    locationArea.setKeyContent(shangQuan.getParamName());
                } else {
                    locationArea.setKeyContent("");
                }
                break;
            case 8:
                KeyWordSearchParam chain = searchManager.filterState.getKeywordParam();
                if (chain != null) {
                    hotelBrand.setKeyContent(chain.getParamName());
                } else {
                    hotelBrand.setKeyContent("");
                }
                break;
            case 9:
                // Only this case reads the intent: "others" is both the row text and the saved
                // echo text, so restoreSelection shows it next time, while "params" becomes the
                // demand sent on confirm.
                String others = data.getStringExtra("others");
                demandParams = data.getStringExtra("params");
                facilityDemand.setKeyContent(others);
                filterManager.setEchoText(others);
                Logger.log("galletra", others + " <-----> " + demandParams);
                break;
            default:
                break;
        }
    }
}
