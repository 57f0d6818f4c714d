/*
 * Runs money-related flows through the app's own screens under Robolectric with AppDriver: buying
 * a deal, group-buy orders and refunds, favourites, cash-back and withdrawal, bank cards and
 * frequent hotels. Each flow checks what the screens show and, through reflection on the server's
 * store, the records the server keeps (serverList calls the store's list method by name). Most
 * tests log in first on the Login screen with logIn and wait for the application to report a
 * login. The withdrawal tests share one user's balance: the rule checks and the refused code
 * expect 300 to draw, which e4 then draws down to 0.
 */
package cn.galletra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.FavoriteManager;
import cn.solrira.bean.TinyTuangouItem;

/**
 * Group-buy (buy a deal; orders and refund), favourites, cash-back and withdrawal, frequent hotels and bank cards,
 * through the app's own screens against the backend stand-in. The server keeps its state for the whole run, so the
 * tests run in name order: the withdrawal that empties the balance comes after the rules it would hide.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MoneyJobsTest {

    /**
     * USER and PASSWORD log in most tests; user() reads this same user's record from the server by
     * its mobile.
     */
    private static final String USER = "13800000001";
    private static final String PASSWORD = "123456";
    /**
     * The deal's name, which both the deal detail and the order confirmation screen must show.
     */
    private static final String DEAL = "悦居快捷国贸店 标准大床房1晚";

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    // ---- J8 buy a deal

    @Test
    public void a1_buyDeal() {
        // Started without a login, so the first order tap must lead to the Login screen and then
        // on to the order form.
        app.start(TuanDetailItemActivity.class, deal());
        assertTrue(showsSoon(DEAL));

        app.tap("fill_tuan_submit_order");
        assertEquals(LoginActivity.class, app.current().getClass());
        app.type("edit_phone", USER);
        app.type("edit_code_num", PASSWORD);
        app.tap("login_btn");
        assertTrue(screenSoon(TuanFillOrdersActivity.class));
        assertEquals(USER, text("fill_orders_checkin_tel"));
        String quantity = text("fill_orders_room_num_before");

        app.tap("fill_orders_submit_order");
        assertTrue(screenSoon(TuanFillOrdersConfirmActivity.class));
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return text("fill_orders_hotelname").equals(DEAL);
            }
        }, 10000));
        assertEquals("￥199", text("fill_orders_room_num"));
        // An empty quantity field counts as 1; for example, a quantity of 2 gives 199 × 2 = 398 as
        // the expected total.
        assertEquals(String.valueOf(199 * Integer.parseInt(quantity.length() == 0 ? "1" : quantity)),
                text("fill_orders_checkpeo_total"));
        // The confirm step must have created an unpaid order on the server whose quantity matches
        // the number shown.
        JsonObject order = unpaidDealOrder();
        assertNotNull(order);
        assertEquals(text("fill_orders_checkpeo_num"), order.get("quantity").getAsString());

        app.tap("submit_order_to_zhifubao");
        assertEquals("团购功能已经下线啦，请选择其它方式预订酒店吧！", app.toast());
    }

    /** A deal's web page ends its loading spinner and shows its tip once the page has loaded. */
    @Test
    public void a4_dealWebPageStopsLoadingWhenLoaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuangouWebActivity.class);
        intent.putExtra("url", "http://m.travel.example/deal");
        intent.putExtra("tip", "到店出示券码");
        app.start(TuangouWebActivity.class, intent);
        // The page loads nothing under Robolectric, so onPageFinished is called on the shadow's
        // WebView client by hand; before that call, the spinner must be showing.
        assertTrue(app.find("horu_room_down_loading_view").isShown());

        WebView page = (WebView) app.find("web_view");
        Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, "http://m.travel.example/deal");
        assertFalse(app.find("horu_room_down_loading_view").isShown());
        assertTrue(app.find("tv").isShown());
    }

    @Test
    public void a2_quantityStaysWithinTheDealsLimits() {
        logIn(USER, PASSWORD);
        app.start(TuanDetailItemActivity.class, deal());
        assertTrue(showsSoon(DEAL));
        app.tap("fill_tuan_submit_order");
        assertTrue(screenSoon(TuanFillOrdersActivity.class));
        String before = text("fill_orders_room_num_before");

        // 5 a person, 2 of them bought before: at most 3 more
        app.type("fill_orders_room_num_before", "9");
        assertEquals("最多购买3份", app.toast());
        assertEquals(before, text("fill_orders_room_num_before"));

        app.type("fill_orders_room_num_before", "3");
        assertFalse(app.find("number_jian").isEnabled());
        assertTrue(app.find("number_jia").isEnabled());

        // An empty field is refused like a value below the minimum and set back to 1.
        app.type("fill_orders_room_num_before", "");
        assertEquals("最少购买1份", app.toast());
        assertEquals("1", text("fill_orders_room_num_before"));
        assertFalse(app.find("number_jia").isEnabled());
    }

    // ---- J9 group-buy orders and refund

    @Test
    public void c1_groupBuyOrdersAndRefund() {
        logIn(USER, PASSWORD);
        Intent list = new Intent(RuntimeEnvironment.getApplication(), TuangouOrderActivity.class);
        list.putExtra("type", "all");
        app.start(TuangouOrderActivity.class, list);
        // rowOf returns -1 until the order screen is current and order 7001 has loaded, so this
        // polls until the row exists.
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return rowOf("7001") >= 0;
            }
        }, 10000));

        // The list position is one past the adapter index, as the list has one row ahead of its
        // first order.
        app.item("allsingle_lv", rowOf("7001") + 1);
        assertEquals(TuangOrederInfoActivity.class, app.current().getClass());
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return app.find("tv_header_right").getVisibility() == View.VISIBLE;
            }
        }, 10000));
        assertTrue(app.texts().contains("凭证码1:    70011"));

        app.tap("tv_header_right");
        assertEquals(TuangRefundActivity.class, app.current().getClass());
        final LinearLayout coupons = (LinearLayout) app.find("refunlayout");
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return coupons.getChildCount() > 0;
            }
        }, 10000));
        // Submitting with no coupon chosen must be refused; the first coupon is then chosen and
        // the refund submitted.
        app.tap("but");
        assertEquals("请选择退款团购劵", app.toast());
        coupons.getChildAt(0).performClick();
        app.tap("refund_img2");
        app.tap("but");
        assertTrue(screenSoon(TuangouOrderActivity.class));
        assertEquals("退款审核已提交", app.toast());
        // The server must mark coupon 70011 of order 7001 as refunded.
        assertEquals("已退款", coupon("7001", "70011").get("state").getAsString());

        // no coupon left to use: the order can be hidden
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return rowOf("7001") >= 0;
            }
        }, 10000));
        // The list's getAdapter() includes that leading row, so the same +1 applies when building
        // the row to reach its hide button.
        AdapterView<?> rows = (AdapterView<?>) app.find("allsingle_lv");
        int row = rowOf("7001") + 1;
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.delsingle_tv_img).performClick();
        app.settle(0);
        assertTrue(app.texts().contains("是否隐藏该团购订单?"));
        app.tap("dialog_ok");
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return "隐藏成功！如需恢复订单请联系客服".equals(app.toast());
            }
        }, 10000));
        // Hiding sets the order's hidden field to "1" on the server.
        assertEquals("1", serverFind("tuanOrders", "id", "7001").get("hidden").getAsString());
    }

    // ---- J14 favourites

    @Test
    public void d1_favourites() {
        // The expected hotel name is read from the server's hotel record rather than written in
        // the test.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity.class);
        detail.putExtra("hotel_id", "10002");
        app.start(HotelDetailActivity.class, detail);
        final String hotel = serverFind("hotels", "id", "10002").get("hotelname").getAsString();
        assertTrue(showsSoon(hotel));
        app.tap("hotel_collect_rl");
        assertEquals("收藏成功", app.toast());

        app.start(CollectActivity.class);
        app.tap("collect_home");
        assertEquals(CollectHomeActivity.class, app.current().getClass());
        assertTrue(app.texts().contains(hotel));

        // Deleting goes through a long press on the row showing the hotel and confirming the
        // dialog; afterwards the name must be gone from the screen.
        longPress("collect_lv", rowWithText("collect_lv", hotel));
        assertTrue(app.texts().contains("确定删除这条收藏吗？"));
        app.tap("dialog_ok");
        assertFalse(app.texts().contains(hotel));
    }

    @Test
    public void d2_favouritesStopAtTwenty() {
        // Adds test-0, test-1 and so on until the store holds 20, so fewer are added if it already
        // holds some.
        FavoriteManager favourites = application().getLocationManager(application());
        for (int i = 0; favourites.tinyTuangouCount() < 20; i++) {
            TinyTuangouItem item = new TinyTuangouItem();
            item.setTid("test-" + i);
            item.setHotename("团购" + i);
            favourites.addTinyTuangou(item);
        }
        app.start(TuanDetailItemActivity.class, deal());
        assertTrue(showsSoon(DEAL));

        // At 20 the deal's favourite tap must be refused with a toast, leaving the button
        // unselected and the count at 20.
        app.tap("tv_header_right");
        assertEquals("最多只能收藏20家酒店", app.toast());
        assertFalse(app.find("tv_header_right").isSelected());
        assertEquals(20, favourites.tinyTuangouCount());
        // Removes test-0 through test-19 so later tests start without them; this runs only if
        // every assert above passed.
        for (int i = 0; i < 20; i++) {
            favourites.removeTinyTuangouById("test-" + i);
        }
    }

    // ---- J18 cash-back and withdrawal

    @Test
    public void e1_withdrawalNeedsTwoHundred() {
        // A second user whose balance shows ￥0.
        logIn("13800000002", "654321");
        app.start(MyAccountActivity.class);
        assertTrue(showsSoon("￥0元"));
        app.tap("ll_cash_get");
        assertEquals(ReturnMoneyActivity.class, app.current().getClass());
        app.tap("returnmoney_but");
        assertEquals("提现金额少于200", app.toast());
        assertEquals(ReturnMoneyActivity.class, app.current().getClass());
    }

    @Test
    public void e2_withdrawalAmountRules() {
        openWithdrawalForm();
        // Three amounts are refused in turn: 100 is below the 200 minimum, 900 is over the 300
        // balance, and 250 is not a multiple of 100.
        app.type("cash_sum_et", "100");
        app.tap("fill_cashwithdrawal_submit");
        assertEquals("提取金额不满200元！", app.toast());
        // more than the balance
        app.type("cash_sum_et", "900");
        app.tap("fill_cashwithdrawal_submit");
        assertEquals("超出最大金额！", app.toast());
        app.type("cash_sum_et", "250");
        app.tap("fill_cashwithdrawal_submit");
        assertEquals("请输入100元的整数！", app.toast());
    }

    @Test
    public void e3_wrongSmsCodeIsRefused() {
        openWithdrawalForm();
        fillWithdrawal("200");
        String code = sendCode();
        // Types a code that surely differs from the one sent: 222222 if 111111 was sent, otherwise
        // 111111.
        app.type("verification_code_ed", code.equals("111111") ? "222222" : "111111");
        app.tap("fill_cashwithdrawal_submit");
        assertTrue(screenSoon(FillCashWithFailureActivity.class));
        assertEquals("失败原因：短信验证码错误或已过期", text("tv_failure_cause"));
        // A refused withdrawal must leave the server balance at 300.
        assertEquals(300.0, user().get("txMoney").getAsDouble(), 0.001);
    }

    @Test
    public void e4_cashBackAndWithdrawal() {
        logIn(USER, PASSWORD);
        app.start(MyAccountActivity.class);
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return text("tv_total").startsWith("￥");
            }
        }, 10000));
        app.tap("ll_cash_get");
        // The newest cash flow is the last entry of the user's flows on the server; its type must
        // show in the cash list, and the first row must open with that type and amount.
        JsonArray flows = user().getAsJsonArray("flows");
        final JsonObject newest = flows.get(flows.size() - 1).getAsJsonObject();
        assertTrue(showsSoon(newest.get("type").getAsString()));
        app.item("returnmoney_listview", 1);
        assertEquals(RetirnMoneyInfoActivity.class, app.current().getClass());
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return text("tv_header_text").equals(newest.get("type").getAsString())
                        && text("returnmoney_tv1_money").equals(newest.get("amount").getAsString());
            }
        }, 10000));
        app.back();

        // type filter: income only
        app.tap("title_renturn_cash");
        tapText("收入");
        assertTrue(showsSoon("返现明细"));
        app.tap("returnmoney_but");
        assertEquals(FillCashWithdrawalActivity.class, app.current().getClass());
        // Draws the whole balance of 300 with the code the server sent, so the balance becomes 0
        // and a new flow of -300 is recorded as under review.
        fillWithdrawal("300");
        app.type("verification_code_ed", sendCode());
        app.tap("fill_cashwithdrawal_submit");
        assertTrue(screenSoon(FillCashWithSuccesdActivity.class));

        assertEquals(0.0, user().get("txMoney").getAsDouble(), 0.001);
        flows = user().getAsJsonArray("flows");
        JsonObject last = flows.get(flows.size() - 1).getAsJsonObject();
        assertEquals("-300", last.get("amount").getAsString());
        assertEquals("审核中", last.get("bak").getAsString());
    }

    // ---- J19 frequent hotels and bank cards

    @Test
    public void f_frequentHotelsAndBankCards() {
        logIn(USER, PASSWORD);
        Intent cards = new Intent(RuntimeEnvironment.getApplication(), BankeActivity.class);
        // The status extra picks which list this screen shows: cybank for bank cards, czhome for
        // frequent hotels.
        cards.putExtra("status", "cybank");
        app.start(BankeActivity.class, cards);
        assertTrue(showsSoon("1234"));
        // The card count is read before deleting, so the check holds however many cards earlier
        // runs left.
        final int before = user().getAsJsonArray("cards").size();
        longPress("banke_main_lv", 1);
        assertTrue(app.texts().contains("确定删除这张银行卡吗？"));
        app.tap("dialog_ok");
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return "Success".equals(app.toast());
            }
        }, 10000));
        assertEquals(before - 1, user().getAsJsonArray("cards").size());

        Intent hotels = new Intent(RuntimeEnvironment.getApplication(), BankeActivity.class);
        hotels.putExtra("status", "czhome");
        app.start(BankeActivity.class, hotels);
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                AdapterView<?> list = (AdapterView<?>) app.find("banke_main_lv");
                // More than one row, so position 1 exists to be opened.
                return list.getAdapter() != null && list.getAdapter().getCount() > 1;
            }
        }, 10000));
        app.item("banke_main_lv", 1);
        assertEquals(HotelDetailActivity.class, app.current().getClass());
    }

    // ---- helpers

    private static Intent deal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuanDetailItemActivity.class);
        // The extra key is spelled as the screen reads it; shop 501 is the product unpaidDealOrder
        // looks for.
        intent.putExtra("hotle_id", "10001");
        intent.putExtra("shop_id", "501");
        return intent;
    }

    private static GalletraApplication application() {
        return (GalletraApplication) RuntimeEnvironment.getApplication();
    }

    /** Logs in on the app's own Login screen. */
    private void logIn(String mobile, String password) {
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // An empty flag is passed along with the intent; after login, the caller's own next step
        // decides where to go.
        login.putExtra("flag", "");
        app.start(LoginActivity.class, login);
        app.type("edit_phone", mobile);
        app.type("edit_code_num", password);
        app.tap("login_btn");
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return application().isLogin();
            }
        }, 10000));
    }

    /** My account, 提现 on the cash list, the withdrawal form (user with 300 to draw). */
    private void openWithdrawalForm() {
        logIn(USER, PASSWORD);
        app.start(MyAccountActivity.class);
        // The total starts with ￥ only once the account has loaded, and the cash list can only be
        // opened after that.
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return text("tv_total").startsWith("￥");
            }
        }, 10000));
        app.tap("ll_cash_get");
        app.tap("returnmoney_but");
        assertEquals(FillCashWithdrawalActivity.class, app.current().getClass());
    }

    private void fillWithdrawal(String amount) {
        app.type("cash_sum_et", amount);
        // Picks the first bank, asserted to be 工商银行, and a branch city found by searching 上海; the
        // remaining fields get fixed values.
        app.tap("fill_appertain_bank_layout");
        assertEquals(CashSelectBankActivity.class, app.current().getClass());
        app.item("bank_listview", 0);
        assertEquals("工商银行", text("bank_name"));
        app.tap("fill_from_bank_city_layout");
        assertEquals(SelectBankCityActivity.class, app.current().getClass());
        app.type("et_keyword_search", "上海");
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return ((AdapterView<?>) app.find("citylist_search_result_listview")).getAdapter().getCount() > 0;
            }
        }, 10000));
        app.item("citylist_search_result_listview", 0);
        assertEquals("上海", text("from_bank_city_value"));
        app.type("from_bank_value", "上海分行营业部");
        app.type("guest_name_value", "张三");
        app.type("debit_card_number_value", "6222020200000000");
        app.type("id_number_value", "110101198805200011");
        app.type("guest_name_lxr_et", USER);
    }

    /** Asks for the SMS code on the form and returns the one the server sent. */
    private String sendCode() {
        // After the toast says the code was sent, the code is read from the user's withdrawCode
        // record on the server; if no such record exists, null is returned.
        app.tap("get_verification_card");
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return ("验证码已发送至" + USER).equals(app.toast());
            }
        }, 10000));
        return withdrawCode();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * Both helpers poll for up to 10000 ms and return false on timeout instead of failing, leaving
     * it to the caller's assertTrue.
     */
    private boolean showsSoon(final String text) {
        return app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return app.texts().contains(text);
            }
        }, 10000);
    }

    private boolean screenSoon(final Class<?> screen) {
        return app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                // An exact class match, so a subclass of the screen does not count.
                return app.current().getClass() == screen;
            }
        }, 10000);
    }

    /** Long-presses a row of a list as the list does: through its item long-click listener. */
    private void longPress(String listId, int position) {
        AdapterView<?> list = (AdapterView<?>) app.find(listId);
        // The row is built fresh from the adapter and passed to the list's long-click listener
        // directly; settle then lets any dialog it opens appear.
        View row = list.getAdapter().getView(position, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getAdapter().getItemId(position));
        app.settle(0);
    }

    /**
     * Index of the first adapter row whose views hold the text anywhere; fails if no row does.
     */
    private int rowWithText(String listId, String text) {
        AdapterView<?> list = (AdapterView<?>) app.find(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (contains(list.getAdapter().getView(i, null, list), text)) {
                return i;
            }
        }
        throw new AssertionError(text + " is not listed");
    }

    /**
     * Depth-first over the view tree, matching any TextView whose text contains the given text as
     * a substring.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the option with this text in the showing popup (its rows share one id). */
    private void tapText(String text) {
        // app.find returns one of the rows sharing the id; its grandparent holds every row, and
        // the view with that id inside the matching row is the one clicked.
        View option = app.find("checklayout");
        ViewGroup options = (ViewGroup) option.getParent().getParent();
        for (int i = 0; i < options.getChildCount(); i++) {
            if (contains(options.getChildAt(i), text)) {
                options.getChildAt(i).findViewById(option.getId()).performClick();
                app.settle(0);
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }

    /** Index in the order list of the order with this id, or -1. */
    private int rowOf(String orderId) {
        // Returns -1 while another screen is current, so wait conditions keep polling through
        // screen changes.
        if (!(app.current() instanceof TuangouOrderActivity)) {
            return -1;
        }
        TuangouOrderActivity screen = (TuangouOrderActivity) app.current();
        for (int i = 0; i < screen.adapter.getCount(); i++) {
            // Order ids are compared as strings.
            if (orderId.equals(screen.adapter.getOrder(i).getId() + "")) {
                return i;
            }
        }
        return -1;
    }

    // ---- what the backend stand-in keeps

    private static JsonArray serverList(String name) {
        Object store = ReflectionHelpers.getField(AppDriver.server(), "store");
        // The store's list method is private to the server, so it is called by reflection with the
        // list's name.
        return ReflectionHelpers.callInstanceMethod(store, "list", ClassParameter.from(String.class, name));
    }

    /**
     * First record whose field equals the value as a string; records without the field are
     * skipped, and null is returned if none match.
     */
    private static JsonObject serverFind(String list, String field, String value) {
        for (JsonElement e : serverList(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject user() {
        return serverFind("users", "mobile", USER);
    }

    private static String withdrawCode() {
        JsonObject u = user();
        return u.has("withdrawCode") ? u.getAsJsonObject("withdrawCode").get("code").getAsString() : null;
    }

    private static JsonObject unpaidDealOrder() {
        for (JsonElement e : serverList("tuanOrders")) {
            JsonObject o = e.getAsJsonObject();
            // The first unpaid order of userid 1 for product 501, the product deal() opens.
            if (o.get("userid").getAsString().equals("1") && o.get("product_id").getAsString().equals("501")
                    && o.get("state").getAsString().equals("未付款")) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject coupon(String orderId, String couponId) {
        // Fails with a NullPointerException if the order does not exist; returns null if the
        // coupon is not in it.
        for (JsonElement e : serverFind("tuanOrders", "id", orderId).getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("coupon_id").getAsString().equals(couponId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A deal quantity below the minimum is refused and the field goes back to the minimum. */
    @Test
    public void a3_quantityBelowTheMinimumIsRefused() {
        logIn(USER, PASSWORD);
        app.start(TuanDetailItemActivity.class, deal());
        assertTrue(showsSoon(DEAL));
        app.tap("fill_tuan_submit_order");
        assertTrue(screenSoon(TuanFillOrdersActivity.class));

        // The total follows the quantity: 2 × 199 gives ￥398, and after 0 is refused and reset to
        // 1, it falls back to ￥199.
        app.type("fill_orders_room_num_before", "2");
        assertEquals("￥398", text("tuan_before_price_total"));
        app.type("fill_orders_room_num_before", "0");
        assertEquals("最少购买1份", app.toast());
        assertEquals("1", text("fill_orders_room_num_before"));
        assertEquals("￥199", text("tuan_before_price_total"));
    }

    /** The cash-back of one order is drawn: the amount goes to the server without its 元. */
    @Test
    public void e5_cashBackOfOneOrderIsDrawn() {
        logIn(USER, PASSWORD);
        // The form is started with the extras the cash-account list passes for an order, using
        // values read from order 9001 on the server.
        JsonObject order = serverFind("orders", "orderid", "9001");
        // the extras the 现金账户 list gives an order (AllSingleItemClickListener, list type 4)
        Intent zt = new Intent(RuntimeEnvironment.getApplication(), FillCashWithdrawalActivity.class);
        zt.putExtra("flag", "zt");
        zt.putExtra("form_md", order.get("form_md").getAsString());
        zt.putExtra("orderid", "9001");
        zt.putExtra("fx_money", order.get("fanxian").getAsString());
        app.start(FillCashWithdrawalActivity.class, zt);
        // The amount field is prefilled from the order's fanxian value with 元 added; the same text
        // is typed again before submitting.
        assertEquals("20元", text("cash_sum_et"));
        fillWithdrawal("20元");
        app.type("verification_code_ed", sendCode());
        app.tap("fill_cashwithdrawal_submit");
        assertTrue(screenSoon(FillCashWithSuccesdActivity.class));
        // Drawing the order's cash-back sets its zhiti field to "1" on the server.
        assertEquals("1", serverFind("orders", "orderid", "9001").get("zhiti").getAsString());
    }

    /** The cash list opened offline can be left and returned to. */
    @Test
    public void e0_cashListOpenedOfflineCanBeReturnedTo() {
        // setNetwork returns the network it replaces, so the screen is created with no network and
        // the previous one is restored right after.
        NetworkInfo online = AppDriver.setNetwork(null);
        Intent cash = new Intent(RuntimeEnvironment.getApplication(), ReturnMoneyActivity.class);
        cash.putExtra("money", "0");
        ActivityController<ReturnMoneyActivity> screen = Robolectric.buildActivity(ReturnMoneyActivity.class, cash).setup();
        AppDriver.setNetwork(online);
        // the user leaves the screen and comes back to it
        screen.pause().stop().restart().start().resume();
        app.settle(0);
        assertFalse(screen.get().isFinishing());
    }
}
