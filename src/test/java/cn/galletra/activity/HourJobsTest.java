/*
 * Drives the hour-room hotel screens under Robolectric through AppDriver, which starts activities,
 * taps views by id name, types text, polls conditions and reads the shown texts and toasts. Most
 * tests open the city list with openList, then reach the map, detail, filter, sort, keyword,
 * city-picker and photo screens by taps. They check the list's hotel ids in order, what the
 * screens show, or the records kept by the server that AppDriver.server() returns. A fixed
 * position is set as system properties for the whole class and cleared afterwards. The waitFor,
 * waitForScreen and waitForList helpers poll for up to 5000 ms and fail the test on timeout.
 */
package cn.galletra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.galletra.application.GalletraApplication;
import cn.solrira.bean.HourBrandDemadItem;
import cn.solrira.bean.HourHotelItem;
import cn.solrira.bean.LocationCityInfo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Hour-room hotels (J7): the list of a city, its map, a hotel's detail, favourite and "book" (dial and log the
 * visit); then what the job rests on: brand, facility, price/star and sort, the city picker and the located
 * city, the photos, an empty list, the map's last page and taking a favourite back.
 */
@RunWith(RobolectricTestRunner.class)
public class HourJobsTest {

    /**
     * A fresh driver for each test, made in setUp.
     */
    private AppDriver app;

    /** The position the location stand-in reports (near 青桔酒店(知春路店)); set before the app starts. */
    @BeforeClass
    public static void position() {
        // The coordinates are given as strings; locatedCity_searchesAroundThePosition relies on
        // this point to get hotels 10005 then 10004 around it.
        System.setProperty("galletra.lat", "39.978");
        System.setProperty("galletra.lng", "116.335");
    }

    @AfterClass
    public static void noPosition() {
        // System properties are JVM-wide, so clearing them keeps the position from reaching test
        // classes run later in the same JVM.
        System.clearProperty("galletra.lat");
        System.clearProperty("galletra.lng");
    }

    @Before
    public void setUp() {
        app = new AppDriver();
        // Favourites live in the app's object store, which outlives one test: start without this one.
        GalletraApplication application = (GalletraApplication) RuntimeEnvironment.getApplication();
        // Both tests that favourite 10005 assume it starts out of the store: one asserts a single
        // tap adds it, the other that a second tap removes it.
        application.getLocationManager(application).removeHourHotelById("10005");
    }

    /** Opens the hour-room list as the home screen does for a city without a position fix. */
    private HourHotelResultActivity openList(String cityId, String cityName) {
        LocationCityInfo city = new LocationCityInfo();
        city.setEcityid(cityId);
        city.setCname(cityName);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HourHotelResultActivity.class);
        intent.putExtra("cityInfo", city);
        intent.putExtra("lat", 0.0D);
        intent.putExtra("lng", 0.0D);
        final HourHotelResultActivity list = app.start(HourHotelResultActivity.class, intent);
        app.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return list.hotelItems.size() > 0 || !list.loadingView.isLoading();
            }
        }, 5000);
        return list;
    }

    /**
     * Keeps the server's order of hids, so comparing with equals also checks the sort order.
     */
    private static List<String> ids(List<HourHotelItem> items) {
        List<String> out = new ArrayList<String>();
        for (HourHotelItem item : items) {
            out.add(item.getHid());
        }
        return out;
    }

    private void waitFor(AppDriver.Condition condition) {
        assertTrue(app.waitUntil(condition, 5000));
    }

    /**
     * isInstance, so a subclass of the screen also counts as reached.
     */
    private void waitForScreen(final Class<?> screen) {
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return screen.isInstance(app.current());
            }
        });
    }

    /** The visits the stand-in logged for appApiStat.php. */
    private static List<JsonObject> statLogs() {
        // The server's store and its db Gson object are private, so they are read by reflection;
        // every log entry is scanned and only those whose path is the stat endpoint are kept, in
        // the order the array holds them.
        Object store = ReflectionHelpers.getField(AppDriver.server(), "store");
        JsonObject db = ReflectionHelpers.getField(store, "db");
        List<JsonObject> out = new ArrayList<JsonObject>();
        // The stand-in answers each request holding its store.
        synchronized (store) {
            for (JsonElement e : db.getAsJsonArray("logs")) {
                if ("/v20/appApiStat.php".equals(e.getAsJsonObject().get("path").getAsString())) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /**
     * Opens the map from the list and reaches the detail of the hotel with this hid by the
     * marker's own listener. The loop keeps the last marker whose "hotel" extra matches; if none
     * matches, null is handed to the listener.
     */
    private HourRoomDetailActivity openDetailFromMap(String hid) {
        app.tap("slv_map");
        waitForScreen(HourMapPatternActivity.class);
        HourMapPatternActivity map = (HourMapPatternActivity) app.current();
        Marker marker = null;
        for (Marker m : map.hotelMarkers) {
            if (hid.equals(((HourHotelItem) m.getExtraInfo().getSerializable("hotel")).getHid())) {
                marker = m;
            }
        }
        // The map SDK hands a tapped marker to the listener the screen set on it.
        BaiduMap.OnMarkerClickListener markerListener = ReflectionHelpers.getField(map.baiduMap, "markerClickListener");
        markerListener.onMarkerClick(marker);
        app.settle(0);
        // Still on the map after the tap means only the bubble opened, so a second tap on it is
        // needed to leave.
        if (app.current() == map) {
            // Zoomed out: the marker shows its name and price bubble; tapping it opens the detail.
            assertTrue(app.texts().contains("青桔知春路￥68"));
            map.popView.performClick();
            app.settle(0);
        }
        waitForScreen(HourRoomDetailActivity.class);
        final HourRoomDetailActivity detail = (HourRoomDetailActivity) app.current();
        // Waits for the hotel info and at least one room-type row, so callers can read the
        // detail's texts at once.
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return detail.hotelInfo != null && ((ViewGroup) app.find("house_type_listview")).getChildCount() > 0;
            }
        });
        return detail;
    }

    @Test
    public void hourRoomJob_listMapDetailFavouriteBook() {
        HourHotelResultActivity list = openList("0101", "北京");
        assertEquals(3, list.hotelItems.size());
        assertTrue(app.texts().contains("青桔酒店(知春路店)"));

        HourRoomDetailActivity detail = openDetailFromMap("10005");
        String shown = app.texts();
        assertTrue(shown, shown.contains("青桔酒店(知春路店)"));
        assertTrue(shown, shown.contains("钟点房 (钟点房)"));
        assertTrue(shown, shown.contains("可预订3小时"));

        app.tap("tv_header_right");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());

        app.tap("hotel_collect_rl");
        assertEquals(detail.getString(R.string.collection_success), app.toast());
        assertTrue(app.texts().contains("已收藏"));
        GalletraApplication application = (GalletraApplication) detail.getApplication();
        assertTrue(ids(application.getLocationManager(detail).getHourHotels()).contains("10005"));

        // Counted before the tap because the server keeps visits from earlier tests; the wait then
        // looks for a count above this one.
        int visits = statLogs().size();
        app.tap("bottom_bar");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup numbers = (ViewGroup) popup.getContentView().findViewById(R.id.select_call_listview);
        assertEquals(2, numbers.getChildCount());
        // Child 1 is the second number; its dial intent must carry the number shown in the assert.
        numbers.getChildAt(1).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65550015", dial.getData().toString());
        // A final copy for the anonymous Condition to read.
        final int before = visits;
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return statLogs().size() > before;
            }
        });
        // The last entry in the log array is taken as the visit this tap caused.
        JsonObject visit = statLogs().get(statLogs().size() - 1);
        assertEquals("10005", visit.get("hotelid").getAsString());
        assertEquals("hourroom", visit.get("tjtype").getAsString());
        assertEquals("0101", visit.get("cityid").getAsString());
    }

    /**
     * First index whose name matches; a missing name fails with "no" and the name rather than
     * clicking row -1.
     */
    private int positionOf(List<HourBrandDemadItem> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(items.get(i).getName())) {
                return i;
            }
        }
        throw new AssertionError("no " + name);
    }

    /**
     * Holds only while the list is the current screen and its ids equal the given ones in order,
     * so it also proves the pickers and the filter screen have closed.
     */
    private void waitForList(final HourHotelResultActivity list, final String... hids) {
        final List<String> expected = java.util.Arrays.asList(hids);
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return app.current() == list && ids(list.hotelItems).equals(expected);
            }
        });
    }

    @Test
    public void brandFilter_keepsOnlyTheChainsHotels() {
        HourHotelResultActivity list = openList("0101", "北京");
        filterBy("青桔酒店", null);
        waitForList(list, "10005");
    }

    @Test
    public void facilityFilter_sendsTheChosenDemands() {
        HourHotelResultActivity list = openList("0101", "北京");
        filterBy(null, "免费停车");
        waitForList(list, "10004");
    }

    @Test
    public void sortByPrice_reloadsInTheServersPriceOrder() {
        HourHotelResultActivity list = openList("0101", "北京");
        app.tap("slv_sort");
        app.tap("tv_price");
        waitForList(list, "10005", "10001", "10004");
    }

    @Test
    public void keyword_reachesTheRequestAndItsCancelDropsIt() {
        HourHotelResultActivity list = openList("0101", "北京");
        app.tap("tv_keyword_search");
        waitForScreen(SearchInputActivity.class);
        app.type("et_keyword_search", "青桔");
        app.tap("tv_cancle_back");
        waitForList(list, "10005");
        app.tap("keyword_cancle");
        waitForList(list, "10001", "10005", "10004");
    }

    @Test
    public void priceStar_keepsTheChosenStarsHotels() {
        HourHotelResultActivity list = openList("0101", "北京");
        app.tap("slv_price_star");
        // 舒适型 (rank 3), any price.
        ((ViewGroup) app.find("star_selector")).getChildAt(1).performClick();
        app.tap("tab_confirm_btn");
        waitForList(list, "10004");
    }

    @Test
    public void mapMore_pastTheLastPage_saysSoAndKeepsThePage() {
        openList("0101", "北京");
        app.tap("slv_map");
        waitForScreen(HourMapPatternActivity.class);
        final HourMapPatternActivity map = (HourMapPatternActivity) app.current();
        app.tap("tv_more");
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // The notice shows for a few seconds, then hides itself.
                return map.getString(R.string.hotel_list_null).equals(map.errorView.getText().toString());
            }
        });
        assertEquals(1, map.page);
        assertEquals(3, map.hotelMarkers.size());
    }

    @Test
    public void cityChange_reloadsForThePickedCity() {
        HourHotelResultActivity list = openList("0101", "北京");
        app.tap("tv_header_text");
        waitForScreen(HourHotelSelectCityActivity.class);
        final HourHotelSelectCityActivity cities = (HourHotelSelectCityActivity) app.current();
        // A non-null adapter means the city list has loaded, so cities.cities can be searched.
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return cities.adapter != null;
            }
        });
        // Ends as the index of the last row named 上海, or -1 if none.
        int shanghai = -1;
        for (int i = 0; i < cities.cities.size(); i++) {
            if ("上海".equals(cities.cities.get(i).getcName())) {
                shanghai = i;
            }
        }
        // Scrolled to the row, as a finger does; the row picked is taken when the list draws it again.
        ((ListView) app.find("lv_select_city")).setSelection(shanghai);
        app.settle(0);
        app.item("lv_select_city", shanghai);
        waitForList(list, "10101");
        assertTrue(app.texts().contains("上海"));
    }

    /** Opens the filter screen from the list and picks the named rows of the brand and facility pickers. */
    private void filterBy(String brand, String facility) {
        app.tap("slv_filter");
        waitForScreen(HourHotelFilterActivity.class);
        if (brand != null) {
            app.tap("hotel_brand_layout");
            waitForScreen(FilterHotelBrandActivity.class);
            final FilterHotelBrandActivity brands = (FilterHotelBrandActivity) app.current();
            waitFor(new AppDriver.Condition() {
                @Override
                public boolean holds() {
                    return brands.items != null;
                }
            });
            app.item("lv_hotel_brand", positionOf(brands.items, brand));
            waitForScreen(HourHotelFilterActivity.class);
        }
        if (facility != null) {
            pickFacility(facility);
        }
        app.tap("btn_filter_confirm");
    }

    /** From the filter screen, opens the facility picker and waits for its demands. */
    private FilterFacilityDemandActivity openFacilityPicker() {
        app.tap("facility_demand_layout");
        waitForScreen(FilterFacilityDemandActivity.class);
        final FilterFacilityDemandActivity demands = (FilterFacilityDemandActivity) app.current();
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return demands.items != null;
            }
        });
        return demands;
    }

    /** From the filter screen, picks the named facility and confirms it, back on the filter screen. */
    private void pickFacility(String facility) {
        FilterFacilityDemandActivity demands = openFacilityPicker();
        app.item("lv_hotel_demand", positionOf(demands.items, facility));
        app.tap("btn_sift_confirm");
        waitForScreen(HourHotelFilterActivity.class);
    }

    @Test
    public void filtersMatchingNoHotel_showTheEmptyMessage() {
        final HourHotelResultActivity list = openList("0101", "北京");
        filterBy("青桔酒店", "免费停车");
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return app.current() == list && list.loadingView.isEmpty();
            }
        });
        assertEquals(0, list.hotelItems.size());
        String shown = app.texts();
        assertTrue(shown, shown.contains(list.getString(R.string.hotel_list_null)));
    }

    @Test
    public void favouriteTwice_removesTheHotelAgain() {
        openList("0101", "北京");
        HourRoomDetailActivity detail = openDetailFromMap("10005");
        GalletraApplication application = (GalletraApplication) detail.getApplication();
        app.tap("hotel_collect_rl");
        assertTrue(ids(application.getLocationManager(detail).getHourHotels()).contains("10005"));
        app.tap("hotel_collect_rl");
        assertEquals("取消收藏成功", app.toast());
        assertTrue(app.texts().contains("收藏"));
        assertTrue(!ids(application.getLocationManager(detail).getHourHotels()).contains("10005"));
    }

    @Test
    public void photos_openTheHotelsPicturesThenOneLarge() {
        openList("0101", "北京");
        openDetailFromMap("10005");
        // A tap on the pictures at the top of the detail.
        View pager = app.find("rvp_guide");
        // A DOWN then an UP at the same point, 50 ms apart, so the pager sees a tap rather than a
        // drag.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        app.settle(0);
        waitForScreen(HotelImageActivity.class);
        final GridView grid = ((PullToRefreshGridView) app.find("hotel_afford_trip_lv")).getRefreshableView();
        // The picture grid is filled after loading; it must hold both pictures of 10005 before the
        // second one is clicked.
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 2;
            }
        });
        // Position 1 and id 1 pick the second picture, so the large view must read 2/2 and show
        // its caption.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        app.settle(0);
        waitForScreen(HotelDetailBigPhotoActivity.class);
        String shown = app.texts();
        assertTrue(shown, shown.contains("2/2"));
        assertTrue(shown, shown.contains("客房"));
    }

    @Test
    public void locatedCity_searchesAroundThePosition() {
        HourHotelResultActivity list = openList("0101", "北京");
        app.tap("tv_header_text");
        waitForScreen(HourHotelSelectCityActivity.class);
        final HourHotelSelectCityActivity cities = (HourHotelSelectCityActivity) app.current();
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return cities.locationCity != null;
            }
        });
        app.tap("tv_location");
        // Around the position: the hotels within 3 km, nearest first.
        waitForList(list, "10005", "10004");
        assertTrue(app.texts().contains("当前位置"));
    }

    /** The facility picker opened again checks only the demand chosen before. */
    @Test
    public void facilityPickerOpenedAgain_checksOnlyTheChosenDemand() {
        openList("0101", "北京");
        app.tap("slv_filter");
        waitForScreen(HourHotelFilterActivity.class);
        pickFacility("免费停车");
        final FilterFacilityDemandActivity demands = openFacilityPicker();
        // Waits until every demand has a drawn row, so child i of the list is the row of item i.
        final ListView rows = (ListView) app.find("lv_hotel_demand");
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return rows.getChildCount() == demands.items.size();
            }
        });
        for (int i = 0; i < demands.items.size(); i++) {
            String name = demands.items.get(i).getName();
            // The check mark is visible on the chosen demand's row and gone on every other row.
            assertEquals(name, "免费停车".equals(name) ? View.VISIBLE : View.GONE,
                    rows.getChildAt(i).findViewById(R.id.iv_right).getVisibility());
        }
    }

    /** A facility picked and then undone by the filter screen's reset is not applied. */
    @Test
    public void facilityPickedThenReset_isNotApplied() {
        HourHotelResultActivity list = openList("0101", "北京");
        app.tap("slv_filter");
        waitForScreen(HourHotelFilterActivity.class);
        pickFacility("免费停车");
        // On the filter screen, tv_header_right resets the picks, so confirming must bring back
        // the unfiltered default order.
        app.tap("tv_header_right");
        app.tap("btn_filter_confirm");
        waitForList(list, "10001", "10005", "10004");
    }

    /** The brand picker of a city without hour-room hotels ends its loading with the error and retry. */
    @Test
    public void brandPickerOfACityWithoutBrands_showsTheError() {
        GalletraApplication application = (GalletraApplication) RuntimeEnvironment.getApplication();
        // City 2001 is written straight into the shared search parameters, and the picker reads it
        // from there; the picker is then started with no intent.
        application.getHourSearchParamsManager().setSearchCityId("2001");
        final FilterHotelBrandActivity brands = app.start(FilterHotelBrandActivity.class);
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return app.texts().contains(brands.getString(R.string.hotel_list_error));
            }
        });
    }
}
