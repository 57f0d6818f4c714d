package cn.galletra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.application.GalletraApplication;
import cn.galletra.fragment.GoodHotelFragment;
import cn.galletra.fragment.TinyFindFragment;
import cn.galletra.manager.bean.CityBean;
import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.Holidays;
import cn.solrira.bean.LocationCityInfo;
import cn.solrira.bean.TinyFindItem;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Travel content (J21, J22): holiday products, the guide home with destinations, good hotels, topics and the
 * search, the recommended destinations; then the rules and error paths these rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    private final AppDriver app = new AppDriver();

    // ---- J21 holiday products

    /** A hotel's holiday row opens the product page (as HotelDetailActivity.openTravel builds it); an order link hides Back; close. */
    @Test
    public void holidayProductPageLoadsFollowsItsLinksAndCloses() {
        String url = page("holiday-8001") + "?noshowbackbar=1&agent_id=" + LocationDefaults.agentId + "&union_id="
                + LocationDefaults.channelId + "&uid=";
        HolidayProductsActivity screen = app.start(HolidayProductsActivity.class, holidayPage(url, false));
        assertEquals(url, shadowOf(screen.webView).getLastLoadedUrl());
        shadowOf(screen.webView).getWebChromeClient().onProgressChanged(screen.webView, 40);
        assertEquals("页面加载中 ... 40%", text("tv_header_text"));
        shadowOf(screen.webView).getWebChromeClient().onProgressChanged(screen.webView, 100);
        assertEquals("度假详情", text("tv_header_text"));
        assertEquals(View.GONE, app.find("tv_header_phone").getVisibility());

        String ordered = page("holiday-8001") + "?jump=7";
        assertTrue(shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, ordered));
        app.settle(0);
        assertEquals(ordered, shadowOf(screen.webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, app.find("img_header_back").getVisibility());

        app.tap("tv_header_right");
        assertTrue(screen.isFinishing());
    }

    /** Share shows only with the flag; it sends the title and the link, marked for sharing once, to the share chooser. */
    @Test
    public void holidayProductShareMarksTheLinkOnce() {
        String url = page("holiday-8001");
        HolidayProductsActivity screen = app.start(HolidayProductsActivity.class, holidayPage(url, true));
        assertEquals(View.VISIBLE, app.find("tv_header_phone").getVisibility());
        app.tap("tv_header_phone");
        Intent sent = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("我从栖居App中给你分享活动度假详情 " + url + "?noshowbackbar=1", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(url + "?noshowbackbar=1", screen.url);
        app.tap("tv_header_phone");
        assertEquals(url + "?noshowbackbar=1", screen.url);
    }

    @Test
    public void holidayProductPageThatFailsShowsTheError() {
        HolidayProductsActivity screen = app.start(HolidayProductsActivity.class, holidayPage(page("holiday-8001"), false));
        shadowOf(screen.webView).getWebViewClient().onReceivedError(screen.webView, -2, "net::ERR", page("holiday-8001"));
        assertEquals(View.GONE, screen.webView.getVisibility());
        assertTrue(app.texts().contains("加载失败，请重试"));
    }

    /** The holiday order screen (reached by no route) shows an order of the logged-in user and its appointment numbers. */
    @Test
    public void holidayOrderShowsItsAppointments() {
        logIn("13800000001", "123456");
        JsonObject order = ((JsonObject) ReflectionHelpers.getField(store(), "db")).getAsJsonArray("holidayOrders").get(0).getAsJsonObject();
        Holidays holiday = new Holidays();
        holiday.setId(order.get("id").getAsString());
        holiday.setGroupnum(order.get("groupnum").getAsString());
        holiday.setName(order.get("name").getAsString());
        Intent intent = new Intent(context(), HolidaysOrederInfoActivity.class);
        intent.putExtra("item", holiday);
        final HolidaysOrederInfoActivity screen = app.start(HolidaysOrederInfoActivity.class, intent);
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return screen.loadingView.getVisibility() != View.VISIBLE;
            }
        });
        String shown = app.texts();
        assertTrue(shown, shown.contains("杭州西湖两日游"));
        assertTrue(shown, shown.contains("YY800101"));
        assertEquals("电话退款", text("tv_header_right"));
    }

    // ---- J22 guides and destinations

    /** Guide home → 目的地 → pick 北京 → its stay guide (areas, share of guests, hint) → hotels near an area. */
    @Test
    public void destinationGuideListsItsAreasAndOpensHotelsNearOne() {
        openGuideHome();
        assertTrue(app.texts().contains("亲子游"));
        app.tap("tv_destination");
        pickCity("北京");
        waitForScreen(DestinationStrategyActivity.class);
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return app.find("lv_data_layout").getVisibility() == View.VISIBLE;
            }
        });
        String shown = app.texts();
        assertTrue(shown, shown.contains("北京是一座古老又现代的城市。"));
        assertTrue(shown, shown.contains("NO.1"));
        assertTrue(shown, shown.contains("42%"));
        assertEquals(View.INVISIBLE, app.find("titel_img").getVisibility());

        View row = row("lv_data_layout", 1);
        row.findViewById(R.id.ll_sub_hint).performClick();
        app.settle(0);
        assertEquals(BesideHotelActivity.class, app.current().getClass());
        assertEquals("0101", app.current().getIntent().getStringExtra("cityId"));
        assertEquals("商务", app.current().getIntent().getStringExtra("addr"));
    }

    /** The guide's two other tabs list the city's good hotels and its topics; back to the stay guide. */
    @Test
    public void destinationTabsListTheCitysGoodHotelsAndTopics() {
        final DestinationStrategyActivity guide = openGuide("0101", "北京");
        app.tap("tv_good_hotel");
        final GoodHotelFragment hotels = (GoodHotelFragment) guide.getSupportFragmentManager().findFragmentByTag("thf");
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return hotels != null && hotels.isAdded() && hotels.getView().findViewById(R.id.lv_good_hotel).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(app.texts().contains("CBD的云端居所"));

        app.tap("tv_tiny_find");
        final TinyFindFragment topics = (TinyFindFragment) guide.getSupportFragmentManager().findFragmentByTag("tff");
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return topics != null && topics.isAdded() && topics.getView().findViewById(R.id.lv_tiny_find).getVisibility() == View.VISIBLE;
            }
        });
        String shown = app.texts();
        assertTrue(shown, shown.contains("北京胡同一日游"));
        assertFalse(shown, shown.contains("CBD的云端居所"));
        assertEquals(2, guide.getSupportFragmentManager().getBackStackEntryCount());

        app.tap("tv_stay_strategy");
        assertEquals(1, guide.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(app.find("tv_stay_strategy").isSelected());
    }

    @Test
    public void cityWithoutAGuideSaysLoadingFailed() {
        openGuide("2001", "广州");
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return app.texts().contains("加载失败，请重试");
            }
        });
        assertEquals(View.INVISIBLE, app.find("lv_data_layout").getVisibility());
    }

    // ---- good hotels

    /** Guide home → 好酒店 → a hotel → its story; favourite and back out of it; book → the hotel's detail. */
    @Test
    public void goodHotelOpensItsStoryFavouriteAndBooking() {
        openGuideHome();
        openingTap("tv_good_hotel");
        final GoodHotelActivity list = (GoodHotelActivity) waitForScreen(GoodHotelActivity.class);
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return list.items.size() > 0;
            }
        });
        String hotelId = list.items.get(0).getHotelid();
        openingItem("lv_good_hotel", 2);
        GoodHotelDetailActivity detail = openedDetail();
        assertEquals(hotelId, detail.getIntent().getStringExtra("hotelId"));
        assertEquals(View.VISIBLE, app.find("tv_book_btn").getVisibility());
        String shown = app.texts();
        assertTrue(shown, shown.contains("酒店亮点"));
        assertTrue(shown, shown.contains("国贸CBD核心地段的豪华酒店"));

        app.tap("tv_header_collect");
        assertEquals("收藏成功", app.toast());
        assertTrue(app.find("tv_header_collect").isSelected());
        app.tap("tv_header_collect");
        assertEquals("取消收藏成功", app.toast());
        assertFalse(app.find("tv_header_collect").isSelected());

        app.tap("tv_book_btn");
        assertEquals(HotelDetailActivity.class, app.current().getClass());
        assertEquals(hotelId, app.current().getIntent().getStringExtra("hotel_id"));
    }

    /** The header row of the list picks another city; the picked city's good hotels open in the list screen. */
    @Test
    public void goodHotelsOfAnotherCity() {
        openGuideHome();
        openingTap("tv_good_hotel");
        waitForScreen(GoodHotelActivity.class);
        app.item("lv_good_hotel", 1);
        pickCity("上海");
        final GoodHotelActivity shanghai = (GoodHotelActivity) waitForScreen(GoodHotelActivity.class);
        assertEquals("0201", shanghai.getIntent().getStringExtra("cityId"));
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return shanghai.items.size() > 0;
            }
        });
        assertEquals(1, shanghai.items.size());
        assertEquals("10101", shanghai.items.get(0).getHotelid());
    }

    /** A found-hotel slot of the guide home opens the story directly; while it loads the spinner shows (S11). */
    @Test
    public void goodHotelStoryShowsTheSpinnerWhileLoading() {
        openGuideHome();
        GoodHotelDetailActivity detail;
        synchronized (store()) {
            app.tap("fl_find_hotel1");
            pass(20);
            detail = (GoodHotelDetailActivity) app.current();
            assertTrue(detail.loadingView.getVisibility() == View.VISIBLE && detail.loadingView.isLoading());
        }
        openedDetail();
        assertEquals(View.GONE, detail.loadingView.getVisibility());
    }

    /** An unknown hotel's story fails; a tap on the hint reloads with the spinner (S11). */
    @Test
    public void goodHotelStoryThatFailsReloadsOnTap() {
        Intent intent = new Intent(context(), GoodHotelDetailActivity.class);
        intent.putExtra("hotelId", "99999");
        intent.putExtra("hotelName", "无此酒店");
        final GoodHotelDetailActivity detail = openingStart(GoodHotelDetailActivity.class, intent);
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return app.texts().contains("加载失败，请重试");
            }
        });
        synchronized (store()) {
            app.tap("load_view");
            assertTrue(detail.loadingView.isLoading());
            assertFalse(app.texts().contains("加载失败，请重试"));
        }
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return app.texts().contains("加载失败，请重试");
            }
        });
        assertEquals(View.INVISIBLE, app.find("tv_book_btn").getVisibility());
    }

    /** While the list loads, the list screen shows its spinner (A27), not an empty page. */
    @Test
    public void goodHotelListShowsTheSpinnerWhileLoading() {
        Intent intent = new Intent(context(), GoodHotelActivity.class);
        intent.putExtra("cityId", "");
        GoodHotelActivity list;
        synchronized (store()) {
            list = app.start(GoodHotelActivity.class, intent);
            pass(20);
            assertEquals(View.INVISIBLE, list.listView.getVisibility());
            assertTrue(list.loadingView.getVisibility() == View.VISIBLE && list.loadingView.isLoading());
        }
        final GoodHotelActivity loaded = list;
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return loaded.listView.getVisibility() == View.VISIBLE && loaded.items.size() > 0;
            }
        });
        assertEquals(View.GONE, list.loadingView.getVisibility());
    }

    /** The network drops on the guide home: the good-hotel list asks for none and says so. */
    @Test
    public void withoutNetworkTheGoodHotelListSaysSo() {
        openGuideHome();
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        app.tap("tv_good_hotel");
        assertEquals(GoodHotelActivity.class, app.current().getClass());
        String shown = app.texts();
        assertTrue(shown, shown.contains("网络不给力，刷新失败"));
    }

    // ---- topics

    /** Guide home → 微发现 → a topic → its page; favourite it; a hotel link in the page opens that hotel. */
    @Test
    public void topicOpensItsPageFavouriteAndHotelLink() {
        openGuideHome();
        openingTap("tv_tiny_find");
        final TinyFindActivity list = (TinyFindActivity) waitForScreen(TinyFindActivity.class);
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return list.items.size() > 0;
            }
        });
        assertEquals("微发现", text("tv_header_text"));
        TinyFindItem first = list.items.get(0);
        app.item("lv_tiny_find", 2);
        TinyFindDetailActivity topic = (TinyFindDetailActivity) waitForScreen(TinyFindDetailActivity.class);
        assertEquals(first.getLinkurl(), shadowOf(topic.webView).getLastLoadedUrl());

        app.tap("tv_header_collect");
        assertEquals("收藏成功", app.toast());
        app.tap("tv_header_right");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(topic).getNextStartedActivity().getAction());

        String link = page("go") + "?jump=1&id=10001&hotelname=%E6%82%A6%E5%B1%85";
        assertTrue(shadowOf(topic.webView).getWebViewClient().shouldOverrideUrlLoading(topic.webView, link));
        app.settle(0);
        assertEquals(HotelDetailActivity.class, app.current().getClass());
        assertEquals("10001", app.current().getIntent().getStringExtra("hotel_id"));
    }

    /** A hot-trip slot lists the topics of that theme under the column title, with no city row. */
    @Test
    public void themeSlotListsItsTopics() {
        TinyStrategyActivity home = openGuideHome();
        String kid = home.hotTrips.get(2).getKid();
        openingTap("fl_hot_trip3");
        final TinyFindActivity list = (TinyFindActivity) waitForScreen(TinyFindActivity.class);
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return list.items.size() > 0;
            }
        });
        assertEquals("专栏", text("tv_header_text"));
        assertEquals(kid, list.kid);
        app.item("lv_tiny_find", 1);
        TinyFindDetailActivity topic = (TinyFindDetailActivity) waitForScreen(TinyFindDetailActivity.class);
        assertEquals(list.items.get(0).getLinkurl(), shadowOf(topic.webView).getLastLoadedUrl());
    }

    /** Search: a destination result opens its guide and stays in the history, which can be cleared. */
    @Test
    public void searchOpensADestinationAndKeepsItInHistory() {
        openGuideHome();
        app.tap("tv_keyword_search");
        final TinySearchInputActivity search = (TinySearchInputActivity) waitForScreen(TinySearchInputActivity.class);
        app.type("et_keyword_search", "北京");
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return search.resultAdapter.getCount() > 0;
            }
        });
        assertEquals(View.VISIBLE, app.find("lv_result").getVisibility());
        assertEquals(View.GONE, app.find("lv_history").getVisibility());
        openingItem("lv_result", 0);
        DestinationStrategyActivity guide = (DestinationStrategyActivity) waitForScreen(DestinationStrategyActivity.class);
        assertEquals("0101", guide.getIntent().getStringExtra("cityId"));
        assertTrue(search.isFinishing());

        app.back();
        app.tap("tv_keyword_search");
        TinySearchInputActivity again = (TinySearchInputActivity) waitForScreen(TinySearchInputActivity.class);
        assertEquals("北京", again.historyItems.get(0).getName());
        assertTrue(app.texts().contains("清空历史搜索"));
        ListView history = (ListView) app.find("lv_history");
        View footer = history.getAdapter().getView(history.getAdapter().getCount() - 1, null, history);
        footer.performClick();
        app.settle(0);
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(0, application().getSearchHistoryManager().getTinyItems().size());
    }

    // ---- recommended destinations

    /** Home 出行推荐 lists the recommended cities; a row opens that city's guide. */
    @Test
    public void recommendedDestinationOpensItsGuide() {
        Intent intent = new Intent(context(), RecommendActivity.class);
        intent.putExtra("cityInfo", city("0101", "北京"));
        final RecommendActivity screen = app.start(RecommendActivity.class, intent);
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return screen.addresses != null && screen.addresses.size() > 0;
            }
        });
        assertEquals("上海", screen.addresses.get(1).getCityname());
        openingItem("list_where", 1);
        final DestinationStrategyActivity guide = (DestinationStrategyActivity) waitForScreen(DestinationStrategyActivity.class);
        assertEquals("0201", guide.getIntent().getStringExtra("cityId"));
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return app.texts().contains("金融中心与江景。");
            }
        });
    }

    // ---- helpers

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static GalletraApplication application() {
        return (GalletraApplication) RuntimeEnvironment.getApplication();
    }

    private static Object store() {
        return ReflectionHelpers.getField(AppDriver.server(), "store");
    }

    private static String page(String name) {
        return AppDriver.server().url() + "static/page/" + name + ".html";
    }

    private static LocationCityInfo city(String id, String name) {
        LocationCityInfo city = new LocationCityInfo();
        city.setEcityid(id);
        city.setCname(name);
        return city;
    }

    private static Intent holidayPage(String url, boolean flag) {
        Intent intent = new Intent(context(), HolidayProductsActivity.class);
        intent.putExtra("title", "度假详情");
        intent.putExtra("url", url);
        if (flag) {
            intent.putExtra("flag", true);
        }
        return intent;
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private View row(String listId, int position) {
        ListView list = (ListView) app.find(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /** Waits (real time and the app's clock) until the condition holds. */
    private void waitFor(final AppDriver.Condition condition) {
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return condition.holds();
            }
        }, 8000));
    }

    private android.app.Activity waitForScreen(final Class<?> screen) {
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return screen.isInstance(app.current());
            }
        });
        return app.current();
    }

    /**
     * Opening steps run while the stand-in holds its answers, until the opened screen has drawn its first frame:
     * on a device a screen draws before any answer can arrive, but here the local answers come faster than a
     * screen is built.
     */
    private void openingTap(String id) {
        synchronized (store()) {
            app.tap(id);
            pass(20);
            pass(20);
        }
    }

    private void openingItem(String listId, int position) {
        synchronized (store()) {
            app.item(listId, position);
            pass(20);
            pass(20);
        }
    }

    private <T extends android.app.Activity> T openingStart(Class<T> screen, Intent intent) {
        synchronized (store()) {
            T opened = app.start(screen, intent);
            pass(20);
            return opened;
        }
    }

    /** Lets time pass on the app's clock (its delayed messages and the list's layout pass run). */
    private void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        app.settle(0);
    }

    /** The guide home for 北京, as the home screen's 微攻略 block opens it, once its content has loaded. */
    private TinyStrategyActivity openGuideHome() {
        Intent intent = new Intent(context(), TinyStrategyActivity.class);
        intent.putExtra("cityInfo", city("0101", "北京"));
        final TinyStrategyActivity home = app.start(TinyStrategyActivity.class, intent);
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return home.dataLayout.getVisibility() == View.VISIBLE;
            }
        });
        return home;
    }

    private DestinationStrategyActivity openGuide(String cityId, String cityName) {
        Intent intent = new Intent(context(), DestinationStrategyActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        return openingStart(DestinationStrategyActivity.class, intent);
    }

    /** On the city picker: waits for the list and taps the city's row. */
    private void pickCity(String name) {
        final TinyStrategySelectCityActivity picker = (TinyStrategySelectCityActivity) waitForScreen(TinyStrategySelectCityActivity.class);
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return picker.adapter != null;
            }
        });
        int position = -1;
        for (int i = 0; i < picker.cities.size(); i++) {
            CityBean city = picker.cities.get(i);
            if (city.isCityInfo() && name.equals(city.getcName())) {
                position = i;
            }
        }
        assertTrue(name, position >= 0);
        openingItem("lv_select_city", position);
    }

    /** The good hotel's story once it has loaded and shows (a second after the data arrives). */
    private GoodHotelDetailActivity openedDetail() {
        final GoodHotelDetailActivity detail = (GoodHotelDetailActivity) waitForScreen(GoodHotelDetailActivity.class);
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return detail.detailInfo != null;
            }
        });
        pass(1000);
        assertEquals(View.VISIBLE, detail.detailListView.getVisibility());
        return detail;
    }

    /** Opens the story of the given good hotel and waits until it shows. */
    private GoodHotelDetailActivity openGoodHotelStory(String hotelId, String hotelName) {
        Intent intent = new Intent(context(), GoodHotelDetailActivity.class);
        intent.putExtra("hotelId", hotelId);
        intent.putExtra("hotelName", hotelName);
        openingStart(GoodHotelDetailActivity.class, intent);
        return openedDetail();
    }

    /** Logs in on the app's own Login screen. */
    private void logIn(String mobile, String password) {
        Intent login = new Intent(context(), LoginActivity.class);
        login.putExtra("flag", "");
        app.start(LoginActivity.class, login);
        app.type("edit_phone", mobile);
        app.type("edit_code_num", password);
        app.tap("login_btn");
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return application().isLogin();
            }
        });
    }

    /** Back from the picked city's good hotels returns to the city picker, which does not open them again. */
    @Test
    public void backFromThePickedCityStaysOnThePicker() {
        openGuideHome();
        openingTap("tv_good_hotel");
        waitForScreen(GoodHotelActivity.class);
        app.item("lv_good_hotel", 1);
        pickCity("上海");
        waitForScreen(GoodHotelActivity.class);
        app.back();
        // The picker's list draws its rows again (as when it is scrolled back).
        ListView cities = (ListView) app.find("lv_select_city");
        for (int i = 0; i < cities.getCount(); i++) {
            cities.getAdapter().getView(i, null, cities);
        }
        pass(20);
        assertTrue(String.valueOf(app.current()), app.current() instanceof TinyStrategySelectCityActivity);
    }

    /** A topic opened by its link alone takes its name from the page title; the marker without a dash names it whole. */
    @Test
    public void topicTitleWithTheMarkerButNoDashNamesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TinyFindDetailActivity.class);
        intent.putExtra("url", page("go"));
        TinyFindDetailActivity topic = app.start(TinyFindDetailActivity.class, intent);
        shadowOf(topic.webView).getWebChromeClient().onReceivedTitle(topic.webView, "微酒店");
        shadowOf(topic.webView).getWebChromeClient().onProgressChanged(topic.webView, 100);
        assertEquals("微酒店", text("tv_header_text"));
    }

    /** With 20 good hotels kept, 收藏 on a good hotel's story says the limit and the button stays unsaved. */
    @Test
    public void goodHotelFavouriteRefusedAtTwenty() {
        cn.galletra.manager.FavoriteManager favourites = application().getLocationManager(application());
        for (int i = 0; favourites.goodHotelCount() < 20; i++) {
            cn.solrira.bean.GoodHotelItem item = new cn.solrira.bean.GoodHotelItem();
            item.setHotelid("test-" + i);
            item.setHotelname("好酒店" + i);
            favourites.addGoodHotel(item);
        }
        openGoodHotelStory("10003", "华庭国际大酒店");
        app.tap("tv_header_collect");
        assertEquals("最多只能收藏20家酒店", app.toast());
        assertFalse(app.find("tv_header_collect").isSelected());
        assertEquals(20, favourites.goodHotelCount());
        for (int i = 0; i < 20; i++) {
            favourites.removeGoodHotelById("test-" + i);
        }
    }

    /** 微攻略收藏 with nothing kept; a good hotel saved meanwhile shows in its list on the way back. */
    @Test
    public void guideFavouritesShowAGoodHotelSavedMeanwhile() {
        app.start(CollectWeiActivity.class);
        assertTrue(app.texts().contains("暂无数据"));
        openGoodHotelStory("10003", "华庭国际大酒店");
        app.tap("tv_header_collect");
        assertEquals("收藏成功", app.toast());
        app.tap("img_header_back");
        assertEquals(CollectWeiActivity.class, app.current().getClass());
        String shown = app.texts();
        assertTrue(shown, shown.contains("华庭国际大酒店"));
        application().getLocationManager(application()).removeGoodHotelById("10003");
    }
}
