package cn.galletra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.galletra.activity.widget.HotelLoadingDialog;
import cn.galletra.activity.widget.calender.CalendarPickerView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.HotelSearchParams;
import cn.galletra.manager.bean.CityBean;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.solrira.bean.KeyWordInfo;
import cn.solrira.bean.SearchHotelItem;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Find a hotel (J1 search, J2 browse/sort/filter/map, J3 hotels near me), then the rules, branches and error paths
 * these jobs rest on. Beijing (0101) of the stand-in has hotels 10001-10006; 10001 and 10003 lie at 国贸.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    private static final String GUOMAO_LAT = "39.9095", GUOMAO_LNG = "116.4655";
    private static final String ZGC_LAT = "39.9831", ZGC_LNG = "116.3164";

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        System.clearProperty("galletra.lat");
        System.clearProperty("galletra.lng");
    }

    private GalletraApplication application() {
        return (GalletraApplication) RuntimeEnvironment.getApplication();
    }

    private void waitFor(AppDriver.Condition condition) {
        assertTrue(app.waitUntil(condition, 8000));
    }

    @SuppressWarnings("unchecked")
    private <T> T screen(final Class<T> type) {
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return type.isInstance(app.current());
            }
        });
        return (T) app.current();
    }

    private void waitForText(final String text) {
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return app.texts().contains(text);
            }
        });
    }

    /** Ids of the hotels of the list now shown, in list order. */
    private List<String> hotelIds() {
        List<String> ids = new ArrayList<String>();
        for (SearchHotelItem item : application().getHotelSearchManager().getHotels()) {
            ids.add(item.getId());
        }
        return ids;
    }

    private void waitForHotels(final String... ids) {
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return hotelIds().equals(Arrays.asList(ids));
            }
        });
    }

    /** Waits for a list of the given size in rising price. */
    private void waitForPriceOrder(final int size) {
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                List<SearchHotelItem> hotels = application().getHotelSearchManager().getHotels();
                for (int i = 1; i < hotels.size(); i++) {
                    if (Integer.parseInt(hotels.get(i - 1).getMin_jiage()) > Integer.parseInt(hotels.get(i).getMin_jiage())) {
                        return false;
                    }
                }
                return hotels.size() == size;
            }
        });
    }

    private static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
    }

    /** A tap on the day that lies the given number of days from today. */
    private void tapDay(CalendarPickerView picker, int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        ReflectionHelpers.callInstanceMethod(picker, "onDayClicked", ClassParameter.from(Calendar.class, day));
        app.settle(0);
    }

    /** Lets the screen draw its next frame (a list then binds its rows again). */
    private void nextFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        app.settle(0);
    }

    private void setPosition(String lat, String lng) {
        System.setProperty("galletra.lat", lat);
        System.setProperty("galletra.lng", lng);
    }

    /** Opens the list of Beijing's hotels from the search screen, with no keyword. */
    private SearchHotelResultActivity openBeijingList() {
        app.start(SearchHotelActivity.class);
        app.tap("tv_search_btn");
        SearchHotelResultActivity list = screen(SearchHotelResultActivity.class);
        waitForHotels("10002", "10003", "10001", "10005", "10004", "10006");
        return list;
    }

    // ---- the jobs ----

    @Test
    public void searchByCityDatesAndKeyword() {
        app.start(SearchHotelActivity.class);
        app.tap("date_layout");
        CalendarSelectActivity calendar = screen(CalendarSelectActivity.class);
        tapDay(calendar.calendarView, 3);
        assertEquals("选择离店日期", calendar.titleView.getText().toString());
        tapDay(calendar.calendarView, 5);
        screen(SearchHotelActivity.class);

        app.tap("keyword_layout");
        final KeyWordActivity keyWord = screen(KeyWordActivity.class);
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return keyWord.mAdapter != null && keyWord.mAdapter.getItem(0).getView() != null;
            }
        });
        Fragment areas = keyWord.mAdapter.getItem(0);
        assertEquals("国贸", ((android.widget.TextView) areas.getView().findViewById(R.id.tv0)).getText().toString());
        areas.getView().findViewById(R.id.tv0).performClick();
        app.settle(0);
        screen(SearchHotelActivity.class);
        assertTrue(app.texts().contains("国贸"));

        app.tap("tv_search_btn");
        screen(SearchHotelResultActivity.class);
        waitForHotels("10003", "10001");
        waitForText("华庭国际大酒店");
        HotelSearchParams params = application().getSearchParamsManager();
        assertEquals(day(3), params.buildParams().get("tm1"));
        assertEquals(day(5), params.buildParams().get("tm2"));
        assertEquals("101", params.buildParams().get("esdid"));
    }

    @Test
    public void browseSortFilterAndMapTheResults() {
        openBeijingList();
        // Beijing has a stay guide, so the list opens with its header row.
        waitForText("发现“北京”住宿攻略");

        app.tap("slv_sort");
        app.tap("tv_price");
        waitForPriceOrder(6);

        app.tap("slv_filter");
        screen(ConditionFilterActivity.class);
        app.tap("hotel_brand_layout");
        final SiftHotelBrandActivity brands = screen(SiftHotelBrandActivity.class);
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return brands.brandItems != null;
            }
        });
        app.item("lv_hotel_brand", 0);
        screen(ConditionFilterActivity.class);
        assertTrue(app.texts().contains("悦居快捷"));
        app.tap("btn_filter_confirm");
        screen(SearchHotelResultActivity.class);
        waitForHotels("10001");

        app.tap("slv_map");
        MapPatternActivity map = screen(MapPatternActivity.class);
        assertEquals(1, map.markers.size());
        assertEquals("10001", ((SearchHotelItem) map.markers.get(0).getExtraInfo().getSerializable("hotel")).getId());
    }

    @Test
    public void hotelsNearMe() {
        setPosition(GUOMAO_LAT, GUOMAO_LNG);
        app.start(AroundHotelResultActivity.class);
        waitForHotels("10001", "10003");
        waitForText("华庭国际大酒店");
        assertFalse(app.texts().contains("锦程商务酒店(王府井店)"));
    }

    // ---- rules, branches, error paths ----

    /** A position fix taken on the way keeps the new position: the nearby list follows where the user is now. */
    @Test
    public void hotelsNearMeFollowTheNewFix() {
        setPosition(GUOMAO_LAT, GUOMAO_LNG);
        app.start(SearchHotelActivity.class);
        app.settle(500);
        setPosition(ZGC_LAT, ZGC_LNG);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AroundHotelResultActivity.class);
        app.start(AroundHotelResultActivity.class, intent);
        waitForHotels("10004", "10005");
        assertEquals(Double.parseDouble(ZGC_LAT), application().getLocationManager().getLastLocation().getLatitude(), 1e-6);
    }

    /** The located city without a keyword searches around the user; with a keyword it searches the city. */
    @Test
    public void locatedCityWithoutKeywordOpensNearbyHotels() {
        setPosition(GUOMAO_LAT, GUOMAO_LNG);
        app.start(SearchHotelActivity.class);
        app.tap("location_layout");
        final SelectCityActivity select = screen(SelectCityActivity.class);
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return select.locationCity != null;
            }
        });
        assertEquals(Double.parseDouble(GUOMAO_LAT), select.locationCity.getBaidu_lat(), 1e-6);
        app.tap("tv_location");
        screen(SearchHotelActivity.class);
        app.tap("tv_search_btn");
        screen(AroundHotelResultActivity.class);
        waitForHotels("10001", "10003");
    }

    /** "My location" in another city than the one the screen opened with: the nearby list searches the located city. */
    @Test
    public void myLocationInAnotherCityIsTheNearbyListsCity() {
        setPosition("31.2304", "121.4737");
        app.start(SearchHotelActivity.class);
        app.tap("btn_mylocation");
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return app.texts().toString().contains("上海市");
            }
        });
        app.tap("tv_search_btn");
        AroundHotelResultActivity nearby = screen(AroundHotelResultActivity.class);
        assertEquals("0201", nearby.cityInfo.getEcityid());
    }

    /** Taps on "search" within two seconds open one list. */
    @Test
    public void secondSearchTapWithinTwoSecondsIsIgnored() {
        SearchHotelActivity search = app.start(SearchHotelActivity.class);
        View button = search.findViewById(R.id.tv_search_btn);
        button.performClick();
        SearchHotelResultActivity first = screen(SearchHotelResultActivity.class);
        search.onClick(button);
        app.settle(0);
        assertTrue(app.current() == first);
    }

    /** A city picked from the list is searched and comes first under "历史搜索" next time; its guide check runs again. */
    @Test
    public void pickedCityIsSearchedAndRemembered() {
        app.start(SearchHotelActivity.class);
        app.tap("location_layout");
        SelectCityActivity select = screen(SelectCityActivity.class);
        int guangzhou = 0;
        while (!"广州".equals(select.cities.get(guangzhou).getcName())) {
            guangzhou++;
        }
        app.item("lv_select_city", guangzhou);
        nextFrame();
        screen(SearchHotelActivity.class);
        assertTrue(app.texts().contains("广州"));
        app.tap("tv_search_btn");
        screen(SearchHotelResultActivity.class);
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return hotelIds().size() > 0;
            }
        });
        // Guangzhou has no stay guide, so the list has no guide header.
        assertFalse(app.texts().contains("住宿攻略"));
        app.back();
        app.tap("location_layout");
        select = screen(SelectCityActivity.class);
        List<CityBean> cities = select.cities;
        assertEquals("历史搜索", cities.get(0).getLetter());
        assertEquals("广州", cities.get(1).getcName());
    }

    /** Typed text with no match shows the empty list and offers the hotels near that name, as a keyword search. */
    @Test
    public void unknownHotelNameOffersHotelsNearTheName() {
        openBeijingList();
        app.tap("tv_keyword_search");
        SearchInputActivity input = screen(SearchInputActivity.class);
        app.type("et_keyword_search", "天安门");
        assertEquals("搜索", input.cancelOrSearchView.getText().toString());
        app.tap("tv_cancle_back");
        screen(SearchHotelResultActivity.class);
        waitForText("没有找到符合条件的酒店");
        waitForText("“天安门”附近的酒店");
        app.tap("null_hint_footer");
        waitForHotels("10002", "10006");
        KeyWordSearchParam keyword = application().getSearchParamsManager().getLocationAndKeyword();
        assertEquals("key", keyword.getParamKey());
        assertEquals("天安门", keyword.getParamName());
    }

    /** Suggestions come from the server; a chosen one is kept in the history, which can be cleared. */
    @Test
    public void suggestionsAndKeywordHistory() {
        openBeijingList();
        app.tap("tv_keyword_search");
        final SearchInputActivity input = screen(SearchInputActivity.class);
        app.type("et_keyword_search", "华庭");
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return input.resultAdapter.getCount() > 0;
            }
        });
        app.item("lv_result", 0);
        screen(SearchHotelResultActivity.class);
        waitForHotels("10003");
        assertEquals("华庭国际大酒店", application().getSearchHistoryManager().getKeywordHistory().get(0).getParamName());

        app.tap("tv_keyword_search");
        SearchInputActivity again = screen(SearchInputActivity.class);
        assertEquals(1, again.historyList.size());
        ((View) again.findViewById(R.id.clean_history_txt).getParent()).performClick();
        app.settle(0);
        assertEquals(View.GONE, again.historyListView.getVisibility());
        assertTrue(application().getSearchHistoryManager().getKeywordHistory().isEmpty());
    }

    /** A facility chosen on the filter screen narrows the list. */
    @Test
    public void facilityFilterNarrowsTheList() {
        openBeijingList();
        app.tap("slv_filter");
        screen(ConditionFilterActivity.class);
        app.tap("facility_demand_layout");
        screen(SiftFacilityDemandActivity.class);
        app.tap("tv_contain_breakfast");
        app.tap("btn_sift_confirm");
        screen(ConditionFilterActivity.class);
        assertTrue(app.texts().contains("含早餐"));
        app.tap("btn_filter_confirm");
        screen(SearchHotelResultActivity.class);
        waitForHotels("10002", "10003", "10004", "10006");
    }

    /** Near me: a distance chosen on the filter screen narrows the circle around the user. */
    @Test
    public void nearbyDistanceFilter() {
        setPosition(GUOMAO_LAT, GUOMAO_LNG);
        app.start(AroundHotelResultActivity.class);
        waitForHotels("10001", "10003");
        app.tap("slv_filter");
        screen(ConditionFilterActivity.class);
        assertTrue(app.texts().contains("3公里以内"));
        app.tap("distance_layout");
        screen(SiftDistanceActivity.class);
        app.tap("opv_500m");
        screen(ConditionFilterActivity.class);
        assertTrue(app.texts().contains("500米以内"));
        app.tap("btn_filter_confirm");
        screen(AroundHotelResultActivity.class);
        waitForHotels("10001");
    }

    /** Near me: "不限" after a chosen distance goes back to the 3 km circle it then shows. */
    @Test
    public void nearbyDistanceNoLimitGoesBackToThreeKilometres() {
        setPosition(GUOMAO_LAT, GUOMAO_LNG);
        app.start(AroundHotelResultActivity.class);
        waitForHotels("10001", "10003");
        app.tap("slv_filter");
        screen(ConditionFilterActivity.class);
        app.tap("distance_layout");
        screen(SiftDistanceActivity.class);
        app.tap("opv_500m");
        screen(ConditionFilterActivity.class);
        app.tap("distance_layout");
        screen(SiftDistanceActivity.class);
        app.tap("tv_header_right");
        screen(ConditionFilterActivity.class);
        assertTrue(app.texts().contains("3公里以内"));
        app.tap("btn_filter_confirm");
        screen(AroundHotelResultActivity.class);
        waitForHotels("10001", "10003");
    }

    /** Near me: the sort popup reorders the list (its listener is set under the popup's own setter name). */
    @Test
    public void nearbyListSortsByPrice() {
        setPosition(GUOMAO_LAT, GUOMAO_LNG);
        app.start(AroundHotelResultActivity.class);
        waitForHotels("10001", "10003");
        app.tap("slv_sort");
        app.tap("tv_price");
        // The price order is no longer a distance order, so the list is no longer held to 3 km.
        waitForPriceOrder(6);
    }

    /** On the map a long press sets the destination and searches around it, behind the hotel loading dialog. */
    @Test
    public void mapLongPressSearchesAroundTheDestination() {
        openBeijingList();
        app.tap("slv_map");
        final MapPatternActivity map = screen(MapPatternActivity.class);
        assertEquals(6, map.markers.size());
        BaiduMap.OnMapLongClickListener longPress = ReflectionHelpers.getField(map.baiduMap, "longClickListener");
        longPress.onMapLongClick(new LatLng(Double.parseDouble(ZGC_LAT), Double.parseDouble(ZGC_LNG)));
        assertTrue(ShadowDialog.getLatestDialog() instanceof HotelLoadingDialog);
        assertNotNull(map.destinationMarker);
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return map.hotels.size() == 6 && !map.loadingDialog.isShowing();
            }
        });
        for (SearchHotelItem hotel : map.hotels) {
            if (hotel.getId().equals("10004")) {
                assertTrue(Double.parseDouble(hotel.getJuli()) < 0.5);
            }
        }
    }

    /** The keyword screen of a city the server does not serve shows the load error. */
    @Test
    public void keywordsOfAnUnservedCityShowTheError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyWordActivity.class);
        intent.putExtra("cityId", "9999");
        app.start(KeyWordActivity.class, intent);
        waitForText("数据异常，点击重试");
    }

    /** Two keyword loads started together, the keyword screen's and the area filter's, each answer their own caller. */
    @Test
    public void twoKeywordLoadsEachAnswerTheirCaller() {
        final Keywords index = new Keywords();
        final Keywords list = new Keywords();
        application().getKeyWordManager().loadKeyWords("0101", "index", index);
        application().getKeyWordManager().loadKeyWords("0101", "list", list);
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return index.names.size() > 0 && list.names.size() > 0;
            }
        });
        assertTrue(index.names.contains("热门商圈"));
        assertTrue(list.names.contains("商圈地标"));
    }

    private static final class Keywords extends AppDriver.NoCallback<ArrayList<KeyWordInfo>> {
        final List<String> names = new ArrayList<String>();

        @Override
        public void onSuccess(ArrayList<KeyWordInfo> result) {
            for (KeyWordInfo group : result) {
                names.add(group.getName());
            }
        }
    }

    /** The last page ends paging with the "no more" hint. */
    @Test
    public void lastPageEndsPaging() {
        openBeijingList();
        cn.galletra.activity.widget.listview.XListView hotels = (cn.galletra.activity.widget.listview.XListView) app.find("lv_hotel");
        // The user pulls the footer up past its threshold.
        ReflectionHelpers.callInstanceMethod(hotels, "startLoadMore");
        app.settle(300);
        assertTrue(app.texts().contains("没有更多酒店了"));
        assertEquals(6, hotelIds().size());
    }

    /** Turning the keyword pager moves the highlight to the new page's label and takes it off the old one. */
    @Test
    public void keywordPagerMovesTheLabelHighlight() {
        app.start(SearchHotelActivity.class);
        app.tap("keyword_layout");
        final KeyWordActivity keyWord = screen(KeyWordActivity.class);
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return keyWord.mAdapter != null && keyWord.rgLable.getChildCount() > 1;
            }
        });
        app.item("vp_slide_view", 1);
        assertEquals(android.graphics.Color.rgb(14, 112, 216),
                ((android.widget.RadioButton) keyWord.rgLable.getChildAt(1)).getCurrentTextColor());
        app.item("vp_slide_view", 0);
        assertEquals(android.graphics.Color.rgb(0xa1, 0xae, 0xd6),
                ((android.widget.RadioButton) keyWord.rgLable.getChildAt(1)).getCurrentTextColor());
    }

    /** The keyboard's search key (an editor action without a key event) on the name field does not crash the screen. */
    @Test
    public void keyboardSearchKeyOnTheNameField() {
        openBeijingList();
        app.tap("tv_keyword_search");
        SearchInputActivity input = screen(SearchInputActivity.class);
        app.type("et_keyword_search", "华庭");
        android.widget.EditText field = (android.widget.EditText) input.findViewById(R.id.et_keyword_search);
        field.requestFocus();
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        app.settle(0);
        app.tap("tv_cancle_back");
        screen(SearchHotelResultActivity.class);
        assertEquals("华庭", application().getSearchParamsManager().getLocationAndKeyword().getParamName());
    }

    /** A star rank chosen before the map opens is still searched after the map closes (backup, restore). */
    @Test
    public void starRankSurvivesTheMapBackup() {
        HotelSearchParams params = application().getSearchParamsManager();
        params.setRank("3");
        params.backupParams();
        params.restoreParams();
        assertEquals("3", params.buildParams().get("rank"));
    }
}
