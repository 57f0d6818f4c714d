/*
 * Drives the app's screens under Robolectric through an AppDriver: it taps and types by view id
 * name, waits for a screen, toast or condition, then checks what the app shows and what the
 * server's JSON store holds. setUp makes a fresh driver before each test and calls
 * AppDriver.server(), and the helpers reach that server's store by reflection to read records and
 * to add orders. Adds and scans of the store run under the store object's lock. Most tests that
 * change data first register a new user with a fresh mobile through UserManager2 and add orders
 * for it, while the log-in and token tests use the existing user 13800000001. Answers arrive
 * asynchronously, so checks poll with waits of up to 15 seconds.
 */
package cn.galletra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galletra.activity.widget.OtpTokenKey;
import cn.galletra.activity.widget.calender.CalendarCellView;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.UserManager2;
import cn.galletra.util.PreferenceStore;
import cn.solrira.bean.UserInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The account jobs (log in, register, reset password, profile, phone security token), hotel orders, trips, reviews
 * and photo uploads; then the rules they rest on (empty field, wrong password, old password after a reset, comment
 * length, cancelling an order that can no longer be cancelled). Jobs that change data use a user registered for the
 * test and orders added for it, so the stand-in's own users keep their data.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Password for every user the tests register, whether through newUser or the register screen;
     * the log-in and reset tests type it back.
     */
    private static final String PASSWORD = "abc12345";
    /**
     * Mixed into newMobile so that two numbers made within the same ten milliseconds still differ;
     * it is static and only ever incremented.
     */
    private static int serial;

    private AppDriver app;

    /**
     * A fresh AppDriver for each test; AppDriver.server() is called before any screen starts, and
     * the helpers use the same call to get the server whose store they read.
     */
    @Before
    public void setUp() {
        app = new AppDriver();
        AppDriver.server();
    }

    // ---- helpers ----

    private static GalletraApplication application() {
        // The cast only works when Robolectric runs with GalletraApplication as the application;
        // any other class makes every helper that uses it throw ClassCastException.
        return (GalletraApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Expected toasts come from the app's own string resources, so they follow the app's text
     * rather than copies kept in the test.
     */
    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /**
     * The shared wait for all helpers: it asserts that app.waitUntil saw the condition hold within
     * 15000 ms.
     */
    private void waitFor(AppDriver.Condition condition) {
        assertTrue(app.waitUntil(condition, 15000));
    }

    /**
     * isInstance means a subclass of the expected screen also passes.
     */
    private void waitForScreen(final Class<?> screen) {
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return screen.isInstance(app.current());
            }
        });
    }

    /**
     * The match uses equals on app.toast(), so the text must be exact, including any server
     * message appended to a resource string.
     */
    private void waitForToast(final String toast) {
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return toast.equals(app.toast());
            }
        });
    }

    /**
     * The view with that id name must be a TextView; any other view fails with ClassCastException.
     */
    private String shown(String idName) {
        return ((TextView) app.find(idName)).getText().toString();
    }

    /**
     * Reads the server object's private field store by reflection; the same store object is also
     * the lock the tests take around every change they make to its data.
     */
    private static Object store() {
        return ReflectionHelpers.getField(AppDriver.server(), "store");
    }

    /**
     * Returns a named array inside the store's db object, such as users, orders, comments or
     * uploads; Gson returns null for an absent name, and the callers would then fail.
     */
    private static JsonArray serverList(String name) {
        JsonObject db = ReflectionHelpers.getField(store(), "db");
        return db.getAsJsonArray(name);
    }

    /**
     * Linear scan that returns the first record whose field, read as a string, equals value. It
     * returns null when nothing matches, which the tests use to prove that nothing was saved. A
     * record lacking the field throws, because get returns null.
     */
    private static JsonObject serverRecord(String list, String field, String value) {
        // Scanning under the lock means records added under the same lock cannot change the array
        // during the loop.
        synchronized (store()) {
            for (JsonElement e : serverList(list)) {
                if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Formats today plus offset days as yyyy-MM-dd with Locale.ROOT, so the digits stay ASCII;
     * Calendar.add carries negative offsets back into earlier months and years.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    /** Adds an order of hotel 10002 for the user to the stand-in's data (check-in and check-out as days from today). */
    private static JsonObject addOrder(String userid, String status, int in, int out) {
        // Reading the highest orderid and appending the new order happen under one lock, so two
        // adds cannot pick the same id.
        Object st = store();
        synchronized (st) {
            JsonArray orders = serverList("orders");
            // The new id is the largest orderid plus one: with orders 5, 9 and 7 it becomes 10,
            // and an empty list gives 1. Every orderid must parse as a long, or this throws.
            long max = 0;
            for (JsonElement e : orders) {
                max = Math.max(max, Long.parseLong(e.getAsJsonObject().get("orderid").getAsString()));
            }
            String id = String.valueOf(max + 1);
            JsonObject o = new JsonObject();
            // ocode is H followed by the id, the creation time is three days before check-in, and
            // the hotel, room and plan ids are fixed. Every value is stored as a string except
            // rooms, z_price and fanxian.
            String[][] fields = {{"orderid", id}, {"ocode", "H" + id}, {"userid", userid}, {"hotelid", "10002"},
                    {"rid", "100021"}, {"planid", "1000211"}, {"tm1", day(in)}, {"tm2", day(out)}, {"latetime", "18:00"},
                    {"guestname", "王五"}, {"mobile", "13900000002"}, {"orderstatus", status}, {"hidden", "0"},
                    {"zhiti", "0"}, {"deviceToken", ""}, {"created", day(in - 3) + " 10:00"}};
            for (String[] f : fields) {
                o.addProperty(f[0], f[1]);
            }
            o.addProperty("rooms", 1);
            o.addProperty("z_price", 598);
            o.addProperty("fanxian", 50);
            // The object goes straight into the live array, so the returned object is the stored
            // record; tests read it later to see the server's changes, such as the order status
            // after a cancel.
            orders.add(o);
            return o;
        }
    }

    /** A new mobile number for this run. */
    private static String newMobile() {
        // Builds 139 plus eight digits: the time in tens of milliseconds plus serial times 7919,
        // cut to its last eight digits and zero-padded. For example, a time part ending 00001234
        // with serial 1 gives 13900009153, an 11-digit number.
        serial++;
        return "139" + String.format(Locale.ROOT, "%08d", (System.currentTimeMillis() / 10 + serial * 7919L) % 100000000L);
    }

    /**
     * Registers a new user through the app's UserManager2 and, when asked, makes it the current user as the Login
     * screen does with a registration's result. Returns the user's mobile.
     */
    private String newUser(boolean loggedIn) {
        final String mobile = newMobile();
        final UserManager2 users = application().getSettingsManager();
        // Success is not taken from the AppDriver.NoCallback passed here; the wait below polls
        // getRegisteredUser instead.
        users.register(mobile, PASSWORD, PASSWORD, new AppDriver.NoCallback<UserInfo>());
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // The mobile is checked as well, because a registered user left by an earlier call
                // would otherwise satisfy the wait at once.
                return users.getRegisteredUser() != null && mobile.equals(users.getRegisteredUser().getMobile());
            }
        });
        if (loggedIn) {
            // Only here does the user become current; with loggedIn false, the test must log in
            // through the screen itself.
            users.setCurrentUser(users.getRegisteredUser());
        }
        return mobile;
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * flag is passed as an intent extra; the tests use one value for a plain log-in and another
     * from the token entry, after which a log-in lands on AppKey.
     */
    private LoginActivity openLogin(String flag) {
        Intent intent = intent(LoginActivity.class);
        intent.putExtra("flag", flag);
        return app.start(LoginActivity.class, intent);
    }

    /**
     * Types into the phone and password fields and taps the button without waiting, so callers
     * wait for whatever log-in, toast or screen follows.
     */
    private void typeLogin(String mobile, String password) {
        app.type("edit_phone", mobile);
        app.type("edit_code_num", password);
        app.tap("login_btn");
    }

    /**
     * Polls the application's logged-in state rather than a screen, because the Login screen
     * finishes on success.
     */
    private void waitLoggedIn() {
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return application().isLoggedIn();
            }
        });
    }

    /**
     * status chooses the list shown (the tests pass all, enable_comment and mycomment), and flag
     * login is passed as well.
     */
    private AllSingleActivity openOrderList(String status) {
        Intent intent = intent(AllSingleActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("flag", "login");
        return app.start(AllSingleActivity.class, intent);
    }

    /** A fresh row of the list as its adapter binds it (without the list's header). */
    private static View row(ListView list, int position) {
        // Asks the adapter for a new row at the position shifted past the header rows, so position
        // 0 is the first data row. The row is not attached to the list, so clicks reach only the
        // listeners the adapter bound.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    /**
     * Counts data rows through the wrapped adapter, so headers and footers are excluded, and a
     * list with no adapter counts 0. A set adapter must be a HeaderViewListAdapter.
     */
    private static int rows(ListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        return adapter == null ? 0 : adapter.getWrappedAdapter().getCount();
    }

    /**
     * Takes the latest popup Robolectric recorded, asserts that it is showing, and finds the
     * option by exact text; the result is null when no text matches.
     */
    private static TextView popupOption(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return findText(popup.getContentView(), text);
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose text equals the given text.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- log in, register, reset password ----

    @Test
    public void logInJob_keepsTheUserAndWelcomesBack() {
        // 13800000001 with 123456 is an account already in the server's data; its userid is
        // expected to be 1.
        LoginActivity login = openLogin("登录");
        typeLogin("13800000001", "123456");
        waitLoggedIn();
        waitForToast(text(R.string.welcome_back));
        assertTrue(login.isFinishing());
        // The test expects result code 3 when the Login screen finishes after success; the
        // register and profile tests check the same value.
        assertEquals(3, shadowOf(login).getResultCode());
        assertEquals("1", application().getUserName());
        // After log-in, the preferences file user2.0 must hold the user's KEY and TEL.
        PreferenceStore prefs = new PreferenceStore(login, "user2.0");
        assertEquals("k1d2e3f4a5b6c7d8e9f0a1b2c3d4e5f6", prefs.getString("KEY"));
        assertEquals("13800000001", prefs.getString("TEL"));
        assertEquals("13800000001", application().getOrderManager().getLoginOrRegisterNum());
    }

    @Test
    public void logIn_refusesAnEmptyField() {
        // With both fields empty, the empty-phone toast shows first; with a phone but no password,
        // the empty-password toast shows, so the phone is checked before the password.
        LoginActivity login = openLogin("登录");
        app.tap("login_btn");
        assertEquals(text(R.string.phonenum_null), app.toast());
        app.type("edit_phone", "13800000001");
        app.tap("login_btn");
        assertEquals(text(R.string.password_null), app.toast());
        // settle(300) lets any late work run before the test checks that the screen stayed open
        // and no one is logged in.
        app.settle(300);
        assertFalse(login.isFinishing());
        assertFalse(application().isLoggedIn());
    }

    @Test
    public void logIn_wrongPasswordShowsTheServersMessage() {
        // A wrong password shows the login failure text followed directly by the server's message,
        // with no separator.
        LoginActivity login = openLogin("登录");
        typeLogin("13800000001", "999999");
        waitForToast(text(R.string.login_failure) + "手机号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(application().isLoggedIn());
    }

    @Test
    public void registerJob_createsTheUserAndLogsItIn() {
        // The hidden register row opens RegisterActivity; after success, the Login screen
        // underneath finishes with result 3 and the new user is current.
        LoginActivity login = openLogin("登录");
        app.tap("reginst_hide_rl");
        waitForScreen(RegisterActivity.class);
        String mobile = newMobile();
        app.type("edit_phone_regist", mobile);
        app.type("edit_password", PASSWORD);
        app.type("edit_password_commint", PASSWORD);
        app.tap("regist_commint_bt");
        waitForToast(text(R.string.success_regist));
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // Waits until the Login screen is current again and finishing, which means
                // RegisterActivity closed first and Login then finished.
                return app.current() == login && login.isFinishing();
            }
        });
        assertEquals(3, shadowOf(login).getResultCode());
        assertTrue(application().isLoggedIn());
        assertEquals(mobile, application().getSettingsManager().getCurrentUser().getMobile());
        assertEquals(mobile, application().getOrderManager().getLoginOrRegisterNum());
        // The server record keeps the password as typed, so it can be compared directly.
        assertEquals(PASSWORD, serverRecord("users", "mobile", mobile).get("password").getAsString());
    }

    @Test
    public void resetPasswordJob_newPasswordLogsInAndTheOldOneIsRefused() {
        // The user is registered but not logged in, so the reset starts from the Login screen's
        // header button.
        final String mobile = newUser(false);
        openLogin("登录");
        app.tap("tv_header_right");
        waitForScreen(ForgetPassWordActivity.class);
        final ForgetPassWordActivity reset = (ForgetPassWordActivity) app.current();
        app.type("forget_input_phone", mobile);
        app.tap("auth_code_btn");
        waitForToast(text(R.string.message_send_succeed));
        // The code the server issued is read from the user's resetCode record, since no message is
        // delivered in the test.
        String code = serverRecord("users", "mobile", mobile).getAsJsonObject("resetCode").get("code").getAsString();
        app.type("forget_passworld", "newpass66");
        app.type("forget_password_agin", "newpass66");
        app.type("forget_msg_code", code);
        app.tap("forget_code_commint_bt");
        waitForToast(text(R.string.reset_password_succeed));
        waitForScreen(LoginActivity.class);
        assertTrue(reset.isFinishing());

        // The old password must now fail with the server's message, and only the new one logs in.
        typeLogin(mobile, PASSWORD);
        waitForToast(text(R.string.login_failure) + "手机号或密码错误");
        assertFalse(application().isLoggedIn());
        typeLogin(mobile, "newpass66");
        waitLoggedIn();
        assertEquals(mobile, application().getSettingsManager().getCurrentUser().getMobile());
    }

    @Test
    public void resetPassword_wrongCodeShowsTheFailureWithTheServersMessage() {
        // The reset screen is opened directly and given a code the server did not issue; the
        // failure toast carries the server's reason, and the stored password stays PASSWORD.
        String mobile = newUser(false);
        app.start(ForgetPassWordActivity.class);
        app.type("forget_input_phone", mobile);
        app.type("forget_passworld", "newpass66");
        app.type("forget_password_agin", "newpass66");
        app.type("forget_msg_code", "000000");
        app.tap("forget_code_commint_bt");
        waitForToast(text(R.string.reset_password_failure) + "验证码错误或已过期");
        assertEquals(PASSWORD, serverRecord("users", "mobile", mobile).get("password").getAsString());
    }

    // ---- profile, security token ----

    @Test
    public void profileJob_editsSexAndEmailAndLogsOut() {
        // Opens the profile for a logged-in new user, passing its phone as an extra; the sex text
        // shown for a new user is checked before the edit.
        final String mobile = newUser(true);
        Intent intent = intent(MyPersonActivity.class);
        intent.putExtra("phone", mobile);
        final MyPersonActivity person = app.start(MyPersonActivity.class, intent);
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // person is set once the profile answer arrives, and the checks below rely on that
                // load.
                return person.person != null;
            }
        });
        assertEquals(mobile, shown("myperson_code"));
        assertEquals("女", shown("myperson_sex"));

        app.tap("myperson_img");
        waitForScreen(UpdatePsersonActivity.class);
        app.type("myperson_name", "王五");
        app.type("myperson_emal", "wang5@example.com");
        app.tap("update_sex");
        // The sex option is picked from the latest popup by its text, and settle(0) lets the
        // click's posted work run.
        popupOption("男").performClick();
        app.settle(0);
        assertEquals("男", shown("myperson_sex"));
        app.tap("tvbut");
        waitForToast("修改成功");
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // Waits until the profile is current again and shows the new email, which means it
                // reloaded after the save.
                return app.current() == person && "wang5@example.com".equals(shown("myperson_emal"));
            }
        });
        assertEquals("王五", shown("myperson_name"));
        assertEquals("男", shown("myperson_sex"));
        JsonObject saved = serverRecord("users", "mobile", mobile);
        // The server stores sex as 1 for the option chosen.
        assertEquals("1", saved.get("sex").getAsString());
        assertEquals("wang5@example.com", saved.get("email").getAsString());

        // The password row opens the reset screen with the phone already filled in, and back
        // returns to the profile.
        app.tap("mypserson_ulayou");
        waitForScreen(ForgetPassWordActivity.class);
        assertEquals(mobile, shown("forget_input_phone"));
        app.back();
        waitForScreen(MyPersonActivity.class);

        // The log-out button finishes the profile with result 3 and clears the logged-in state
        // without any wait.
        app.tap("mypserson_but");
        assertTrue(person.isFinishing());
        assertEquals(3, shadowOf(person).getResultCode());
        assertFalse(application().isLoggedIn());
    }

    /**
     * The expected code comes from the server's own Accounts.oneTimeCode, loaded through
     * AppDriver's class loader. It is computed for the current minute and the one before, because
     * the minute can turn between the token's request and this check.
     */
    @Test
    public void securityTokenJob_showsTheCurrentOneTimeCode() throws Exception {
        final OtpTokenKey token = openTokenWithItsFirstCode();
        JsonObject user = serverRecord("users", "mobile", "13800000001");
        Class<?> accounts = Class.forName("stub.server.Accounts", true, AppDriver.class.getClassLoader());
        long minute = System.currentTimeMillis() / 60000;
        String now = ReflectionHelpers.callStaticMethod(accounts, "oneTimeCode",
                ClassParameter.from(JsonObject.class, user), ClassParameter.from(long.class, minute));
        String before = ReflectionHelpers.callStaticMethod(accounts, "oneTimeCode",
                ClassParameter.from(JsonObject.class, user), ClassParameter.from(long.class, minute - 1));
        String code = digits(token);
        assertTrue(code, code.equals(now) || code.equals(before));
    }

    /** A tap on the countdown asks again once the last answer has come: a changed secret shows its new code. */
    @Test
    public void securityToken_tapAsksAgainAfterTheAnswer() {
        // The user's secret changes under the store lock so the next request yields a different
        // code, and finally restores it so the shared user keeps its secret whatever the outcome.
        final OtpTokenKey token = openTokenWithItsFirstCode();
        final String first = digits(token);
        JsonObject user = serverRecord("users", "mobile", "13800000001");
        String secret = user.get("secret").getAsString();
        synchronized (store()) {
            user.addProperty("secret", secret + "2");
        }
        try {
            // The tap on the countdown image must send a new request; the test waits up to 10000
            // ms for the digits to differ from the first code.
            app.tap("countdown_img");
            assertTrue(app.waitUntil(new AppDriver.Condition() {
                @Override
                public boolean holds() {
                    return !digits(token).equals(first);
                }
            }, 10000));
        } finally {
            synchronized (store()) {
                user.addProperty("secret", secret);
            }
        }
    }

    /** Logs in from the token entry and waits until the token shows its first code in place of the zeros. */
    private OtpTokenKey openTokenWithItsFirstCode() {
        // Opens Login with the token-entry flag, so a successful log-in lands on AppKey.
        openLogin("密保");
        typeLogin("13800000001", "123456");
        waitForScreen(AppKey.class);
        final OtpTokenKey token = (OtpTokenKey) app.find("token_key");
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // Any value other than the zeros means the first code has arrived.
                return !digits(token).equals("000000");
            }
        });
        return token;
    }

    /**
     * Joins the text of every child in order; each child of the token must be a TextView holding
     * one part of the code.
     */
    private static String digits(OtpTokenKey token) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < token.getChildCount(); i++) {
            out.append(((TextView) token.getChildAt(i)).getText());
        }
        return out.toString();
    }

    // ---- hotel orders ----

    private int indexOf(AllSingleActivity list, JsonObject order) {
        // String.valueOf makes the match work as text whatever type getOrderid returns; the result
        // is -1 when the order is not listed.
        for (int i = 0; i < list.orders.size(); i++) {
            if (String.valueOf(list.orders.get(i).getOrderid()).equals(order.get("orderid").getAsString())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void ordersJob_listDetailCancelAndHide() {
        // Adds one booked order three days ahead and one stayed order ten days back for the new
        // user, so the full list holds exactly two.
        newUser(true);
        String userid = application().getUserName();
        final JsonObject booked = addOrder(userid, "已预订", 3, 5);
        final JsonObject stayed = addOrder(userid, "已离店", -10, -8);
        final AllSingleActivity list = openOrderList("all");
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return list.orders.size() == 2;
            }
        });
        assertTrue(app.texts().contains("已预订"));

        // the detail of the booked order
        app.item("allsingle_lv", indexOf(list, booked) + 1);
        // The item tap above adds one to the index because the list's first position is its
        // header.
        waitForScreen(AllSingleInfoActivity.class);
        final AllSingleInfoActivity info = (AllSingleInfoActivity) app.current();
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return info.allSingle != null;
            }
        });
        assertEquals(booked.get("orderid").getAsString(), shown("single_info_id"));
        assertEquals("已预订", shown("single_info_zhuangtai"));
        // A booked order offers the cancel action in the header.
        assertEquals("取消订单", shown("tv_header_right"));
        app.back();
        waitForScreen(AllSingleActivity.class);

        // cancel from the list: the confirmation, then the server's message
        ListView orders = (ListView) app.find("allsingle_lv");
        // The cancel control sits in a freshly bound row, and its click reaches the activity
        // through the listener the adapter set.
        row(orders, indexOf(list, booked)).findViewById(R.id.del_tv_layout).performClick();
        app.settle(0);
        assertTrue(app.texts().contains("是否取消该酒店订单?"));
        app.tap("dialog_ok");
        waitForToast("订单已取消");
        // booked is the live record, so it now shows the cancelled status the server wrote.
        assertEquals("已取消", booked.get("orderstatus").getAsString());

        // hide the stayed order: the confirmation, then the list without it
        row(orders, indexOf(list, stayed)).findViewById(R.id.allsingle_tv_layout).performClick();
        app.settle(0);
        assertTrue(app.texts().contains("是否隐藏该酒店订单?"));
        app.tap("dialog_ok");
        waitForToast("隐藏成功！如需恢复订单请联系客服");
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // Waits until the reloaded list has shrunk to one order that is not the stayed
                // one.
                return list.orders.size() == 1 && indexOf(list, stayed) < 0;
            }
        });
        // The server sets hidden to 1 on the stayed record.
        assertEquals("1", stayed.get("hidden").getAsString());
    }

    /**
     * Starts the detail screen with both ocode and orderid and waits until allSingle has loaded.
     */
    private AllSingleInfoActivity openOrder(JsonObject order) {
        Intent intent = intent(AllSingleInfoActivity.class);
        intent.putExtra("ocode", order.get("ocode").getAsString());
        intent.putExtra("orderid", order.get("orderid").getAsString());
        final AllSingleInfoActivity info = app.start(AllSingleInfoActivity.class, intent);
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return info.allSingle != null;
            }
        });
        return info;
    }

    @Test
    public void cancelOrder_refusedOnceTheOrderCannotBeCancelled() {
        newUser(true);
        String userid = application().getUserName();
        JsonObject stayed = addOrder(userid, "已离店", -10, -8);
        openOrder(stayed);
        // A stayed order gets no visible cancel action in the header.
        assertFalse(app.find("tv_header_right").getVisibility() == View.VISIBLE);

        JsonObject booked = addOrder(userid, "已预订", 3, 5);
        openOrder(booked);
        app.tap("tv_header_right");
        assertTrue(app.texts().contains("是否取消该酒店订单?"));
        app.tap("dialog_ok");
        waitForToast("订单已取消");
        // A second cancel on the now-cancelled order reaches the server, whose refusal comes back
        // as the toast; the status stays cancelled.
        app.tap("tv_header_right");
        app.tap("dialog_ok");
        waitForToast("订单状态为已取消，不能取消");
        assertEquals("已取消", booked.get("orderstatus").getAsString());
    }

    // ---- trips ----

    @Test
    public void tripsJob_logInShowsTodaysStayAndOpensIt() {
        // Registers without logging in, so the trips screen first shows its error panel with a
        // log-in button; the order runs from today to tomorrow, so it counts as today's trip.
        String mobile = newUser(false);
        String userid = application().getSettingsManager().getRegisteredUser().getUserid();
        JsonObject today = addOrder(userid, "已预订", 0, 1);
        final TodayTripActivity trips = app.start(TodayTripActivity.class);
        assertEquals(View.VISIBLE, app.find("error_rl").getVisibility());

        app.tap("trip_today_login");
        waitForScreen(LoginActivity.class);
        typeLogin(mobile, PASSWORD);
        waitForScreen(TodayTripActivity.class);
        assertEquals(View.VISIBLE, app.find("login_succesd_today_trip").getVisibility());
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // The trip list lives in a fragment tagged 1 that appears after log-in; the wait
                // needs both that fragment and one data row.
                return trips.getSupportFragmentManager().findFragmentByTag("1") != null
                        && rows((ListView) app.find("today_trip_lv")) == 1;
            }
        });
        assertTrue(app.texts().contains("锦程商务酒店(王府井店)"));

        ListView list = (ListView) app.find("today_trip_lv");
        // Clicking the row's pager area opens the trip's order detail.
        row(list, 0).findViewById(R.id.in_house_pager_rl).performClick();
        app.settle(0);
        waitForScreen(AllSingleInfoActivity.class);
        final AllSingleInfoActivity info = (AllSingleInfoActivity) app.current();
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return info.allSingle != null;
            }
        });
        assertEquals(today.get("orderid").getAsString(), shown("single_info_id"));
    }

    // ---- reviews ----

    /** From 待点评 to the comment screen of the user's one stayed order, rated and dated. */
    private CommentInfoActivity openCommentOfStay() {
        // Rating leaves the check-out date empty, so this taps the first day the calendar allows.
        // The test expects that day to show as 9 days ago, one day after the stay's check-in.
        CommentInfoActivity comment = openRatedCommentOfStay();
        app.tap("comment_hotel_checkout_img");
        waitForScreen(SingleCalendarSelectActivity.class);
        ListView calendar = (ListView) app.find("calendar_view");
        firstSelectableDay(calendar.getAdapter().getView(0, null, calendar)).performClick();
        waitForScreen(CommentInfoActivity.class);
        assertEquals("离店日期:" + day(-9), shown("comment_hotel_checkouttime"));
        return comment;
    }

    /** From 待点评 to the comment screen of the user's one stayed order, rated, with no check-out date. */
    private CommentInfoActivity openRatedCommentOfStay() {
        // The enable_comment list must hold just the one stayed order before the item at position
        // 1, the first after the header, is tapped.
        newUser(true);
        addOrder(application().getUserName(), "已离店", -10, -8);
        final AllSingleActivity list = openOrderList("enable_comment");
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return list.singleComments.size() == 1;
            }
        });
        app.item("allsingle_lv", 1);
        waitForScreen(CommentInfoActivity.class);
        CommentInfoActivity comment = (CommentInfoActivity) app.current();
        app.tap("good_comment");
        // Each rating view is paired with the face picked for it: 4, 5, 3 and 4; the comments test
        // checks the first two on the server as facilities 4 and health 5.
        int[] faces = {R.id.face4, R.id.face5, R.id.face3, R.id.face4};
        String[] views = {"facilities_comment", "hygiene_comment", "value_for_money_comment", "traffic_position_comment"};
        for (int i = 0; i < views.length; i++) {
            app.find(views[i]).findViewById(faces[i]).performClick();
        }
        return comment;
    }

    /**
     * Depth-first search for a CalendarCellView that has a click listener; a cell without one is a
     * day that cannot be picked.
     */
    private static View firstSelectableDay(View view) {
        if (view instanceof CalendarCellView && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstSelectableDay(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void reviewsJob_writeThenReadTheComment() {
        // Sends a comment long enough to pass, then expects the approval toast, a return to the
        // order list and result 2 from the comment screen.
        CommentInfoActivity comment = openCommentOfStay();
        String content = "房间干净整洁，服务周到，早餐种类很多，下次还来。";
        app.type("commentinfo_ed", content);
        app.tap("commentinf_submit");
        waitForToast("待点评通过审核后,您将要获得返现奖金");
        waitForScreen(AllSingleActivity.class);
        assertTrue(comment.isFinishing());
        assertEquals(2, shadowOf(comment).getResultCode());
        // The saved comment is found by the new user's id; haoping 1 comes from the good-comment
        // tap.
        JsonObject saved = serverRecord("comments", "userid", application().getUserName());
        assertNotNull(saved);
        assertEquals(content, saved.get("content").getAsString());
        assertEquals("1", saved.get("haoping").getAsString());
        assertEquals("4", saved.get("facilities").getAsString());
        assertEquals("5", saved.get("health").getAsString());

        // The mycomment list then shows the comment, and its detail shows both the text and the
        // hotel name of hotel 10002.
        final AllSingleActivity mine = openOrderList("mycomment");
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return mine.myComments.size() == 1;
            }
        });
        app.item("allsingle_lv", 1);
        waitForScreen(MyCommentInfo.class);
        assertTrue(app.texts().contains(content));
        assertTrue(app.texts().contains("锦程商务酒店(王府井店)"));
    }

    @Test
    public void review_refusesAShortComment() {
        // The typed text has 11 characters, under the 15 the toast names, so nothing is sent and
        // no comment record exists.
        CommentInfoActivity comment = openCommentOfStay();
        app.type("commentinfo_ed", "房间干净整洁，服务很好");
        app.tap("commentinf_submit");
        assertEquals("最少15个字，多写几句吧！", app.toast());
        app.settle(300);
        assertFalse(comment.isFinishing());
        assertNull(serverRecord("comments", "userid", application().getUserName()));
    }

    /** A send that fails with no network can be made again once the network is back. */
    @Test
    public void review_isSentAgainAfterAFailedSend() {
        CommentInfoActivity comment = openCommentOfStay();
        app.type("commentinfo_ed", "房间干净整洁，服务周到，早餐种类很多，下次还来。");
        // setNetwork(null) takes the network away and returns the previous info, which is put back
        // before the second tap.
        NetworkInfo online = AppDriver.setNetwork(null);
        app.tap("commentinf_submit");
        waitForToast(text(R.string.search_failure_toast));
        AppDriver.setNetwork(online);
        app.tap("commentinf_submit");
        waitForToast("待点评通过审核后,您将要获得返现奖金");
        assertTrue(comment.isFinishing());
    }

    /** A review without its check-out date is refused and not sent. */
    @Test
    public void review_refusesAMissingCheckOutDate() {
        // Uses the rated screen with no check-out picked; settle(1000) leaves time for a send to
        // finish, had one started.
        CommentInfoActivity comment = openRatedCommentOfStay();
        app.type("commentinfo_ed", "房间干净整洁，服务周到，早餐种类很多，下次还来。");
        app.tap("commentinf_submit");
        assertEquals("请选择离店时间", app.toast());
        app.settle(1000);
        assertFalse(comment.isFinishing());
        assertNull(serverRecord("comments", "userid", application().getUserName()));
    }

    // ---- photo uploads ----

    private static File pickedImage() throws IOException {
        // Writes a 40 by 30 single-colour PNG named picked.png to the cache dir, replacing any
        // earlier one, to serve as the gallery result.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3399CC);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void uploadPhotosJob_pickUploadAndSeeIt() throws Exception {
        // Starts with no uploaded pictures, picks the stayed order's hotel, uploads one image for
        // the first picture type, and then finds it on the picture wall.
        newUser(true);
        final String userid = application().getUserName();
        JsonObject stayed = addOrder(userid, "已离店", -10, -8);
        final PictureActivity pictures = app.start(PictureActivity.class);
        app.settle(500);
        assertEquals(0, pictures.pictures.size());

        app.tap("picture_but");
        waitForScreen(PictureHomeListActivity.class);
        final PictureHomeListActivity hotels = (PictureHomeListActivity) app.current();
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return hotels.items.size() == 1;
            }
        });
        app.item("allsingle_lv", 1);
        waitForScreen(PictureUpableHotelType.class);
        final PictureUpableHotelType upload = (PictureUpableHotelType) app.current();
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return upload.pictureItems.size() > 0;
            }
        });
        AdapterView<?> grid = (AdapterView<?>) app.find("picture_tpye_grview");
        // The grid's first cell is bound by hand, and the same cell object is clicked again later
        // for its upload button.
        View cell = grid.getAdapter().getView(0, null, (ViewGroup) grid);
        String typeKey = upload.pictureItems.get(0).getEnableTypes_key();
        grid.performItemClick(cell, 0, 0);
        app.settle(0);
        popupOption("相册上传").performClick();
        app.settle(0);
        Intent picked = new Intent();
        picked.setData(Uri.fromFile(pickedImage()));
        // Feeds the picked image back through onActivityResult with request code 6, as the gallery
        // would after the album option; the first slot of uploads must then hold it.
        ReflectionHelpers.callInstanceMethod(Activity.class, upload, "onActivityResult",
                ClassParameter.from(int.class, 6), ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, picked));
        assertNotNull(upload.uploads.get(0));

        cell.findViewById(R.id.img_sc).performClick();
        // Waits for both the server's upload record and the screen marking index 0 as uploaded.
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return serverRecord("uploads", "userid", userid) != null && upload.uploadedIndexes.contains(0);
            }
        });
        JsonObject saved = serverRecord("uploads", "userid", userid);
        assertEquals(stayed.get("orderid").getAsString(), saved.get("orderid").getAsString());
        // The upload must be tied to the stayed order and to the key of the picture type tapped.
        assertEquals(typeKey, saved.get("sid").getAsString());

        app.back();
        app.back();
        waitForScreen(PictureActivity.class);
        View grid2 = app.find("list");
        // A down at y 10 and an up at y 400 pull the grid down so it reloads and shows the new
        // picture.
        grid2.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        grid2.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 400, 0));
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return pictures.pictures.size() == 1;
            }
        });
        assertTrue(app.texts().contains("锦程商务酒店(王府井店)"));

        AdapterView<?> uploaded = ((com.handmark.pulltorefresh.library.PullToRefreshGridView) grid2).getRefreshableView();
        // Opening the hotel shows one photo group holding one picture.
        uploaded.performItemClick(uploaded.getAdapter().getView(0, null, (ViewGroup) uploaded), 0, 0);
        waitForScreen(HotelPhotoWallDetailActivity.class);
        final HotelPhotoWallDetailActivity wall = (HotelPhotoWallDetailActivity) app.current();
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return wall.photos.size() == 1;
            }
        });
        assertEquals(1, wall.photos.get(0).getPics().size());
    }

    /** A page of hotels to upload for that fails to load is asked for again by the next load-more. */
    @Test
    public void uploadHotels_aFailedPageIsLoadedAgain() {
        // Eleven stayed orders is one more than the first page of ten, so exactly one item must
        // come from the second page.
        newUser(true);
        for (int i = 0; i < 11; i++) {
            addOrder(application().getUserName(), "已离店", -10 - i, -8 - i);
        }
        final PictureHomeListActivity hotels = app.start(PictureHomeListActivity.class);
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return hotels.items.size() == 10;
            }
        });
        XListView list = (XListView) app.find("allsingle_lv");
        NetworkInfo online = AppDriver.setNetwork(null);
        // startLoadMore is private, so it is called by reflection; the first call runs offline and
        // fails, and the second must load the same page again to reach 11.
        ReflectionHelpers.callInstanceMethod(list, "startLoadMore");
        app.settle(300);
        AppDriver.setNetwork(online);
        ReflectionHelpers.callInstanceMethod(list, "startLoadMore");
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return hotels.items.size() == 11;
            }
        });
    }

    /** An order opened by its id alone (a push message without ocode) loads or says why, and ends the loading. */
    @Test
    public void orderDetail_withoutTheOrderNumberEndsTheLoadingWithAMessage() {
        // Only orderid is passed, with no ocode; the screen must toast its no-data message, hide
        // the loading view and leave allSingle null.
        newUser(true);
        JsonObject booked = addOrder(application().getUserName(), "已预订", 3, 5);
        Intent intent = intent(AllSingleInfoActivity.class);
        intent.putExtra("orderid", booked.get("orderid").getAsString());
        AllSingleInfoActivity info = app.start(AllSingleInfoActivity.class, intent);
        waitForToast("没有返回数据");
        assertEquals(View.GONE, app.find("horu_room_down_loading_view").getVisibility());
        assertNull(info.allSingle);
    }

    /** A picture refused because its order was cancelled offers no new upload; one refused as blurred does. */
    @Test
    public void myPictures_noReuploadForTheCancelledOrdersPicture() {
        // Adds two refused uploads, with sid 3 and sid 1 and a reason each, for the same stayed
        // order, so the picture list shows one hotel.
        newUser(true);
        String userid = application().getUserName();
        JsonObject stayed = addOrder(userid, "已离店", -10, -8);
        synchronized (store()) {
            String[][] ups = {{"3", "订单已经取消!"}, {"1", "图片模糊"}};
            for (String[] up : ups) {
                JsonObject o = new JsonObject();
                // Ids combine r, the sid and the orderid, so the two records differ; both point at
                // a seed image on the server and carry shenhe -1.
                String[][] fields = {{"id", "r" + up[0] + stayed.get("orderid").getAsString()}, {"userid", userid},
                        {"orderid", stayed.get("orderid").getAsString()}, {"hotelid", "10002"}, {"sid", up[0]},
                        {"url", AppDriver.server().url() + "static/upload/seed_1.png"}, {"shenhe", "-1"},
                        {"yuanyin", up[1]}, {"time", day(-5) + " 10:00"}};
                for (String[] f : fields) {
                    o.addProperty(f[0], f[1]);
                }
                o.addProperty("jiangjin", 0);
                serverList("uploads").add(o);
            }
        }
        final PictureActivity pictures = app.start(PictureActivity.class);
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return pictures.pictures.size() == 1;
            }
        });
        AdapterView<?> hotels = ((com.handmark.pulltorefresh.library.PullToRefreshGridView) app.find("list")).getRefreshableView();
        hotels.performItemClick(hotels.getAdapter().getView(0, null, (ViewGroup) hotels), 0, 0);
        waitForScreen(HotelPhotoWallDetailActivity.class);
        final HotelPhotoWallDetailActivity wall = (HotelPhotoWallDetailActivity) app.current();
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return wall.photos.size() == 1;
            }
        });
        app.settle(0);
        AdapterView<?> pics = (AdapterView<?>) app.find("photo_wall_gridview");
        pics.performItemClick(pics.getAdapter().getView(0, null, (ViewGroup) pics), 0, 0);
        // Tapping the first picture opens MyHotelPictureActivity, and the pager is then moved to
        // the second picture.
        waitForScreen(MyHotelPictureActivity.class);
        // the first picture was refused as blurred: it may be uploaded again
        assertEquals(View.VISIBLE, app.find("mypic_but").getVisibility());
        ((android.support.v4.view.ViewPager) app.find("picture_container")).setCurrentItem(1);
        app.settle(0);
        // the second was refused because its order was cancelled: no re-upload
        assertEquals(View.GONE, app.find("mypic_but").getVisibility());
    }

    /** Back on the trips screen from an order: one trip list, loaded again (a trip booked meanwhile shows), not a pile of lists. */
    @Test
    public void trips_returningShowsOneFreshTripList() {
        // After returning from the order detail, the trips screen must reload to show a trip added
        // in the meantime, and its container must keep a single child.
        String mobile = newUser(false);
        String userid = application().getSettingsManager().getRegisteredUser().getUserid();
        addOrder(userid, "已预订", 0, 1);
        app.start(TodayTripActivity.class);
        app.tap("trip_today_login");
        waitForScreen(LoginActivity.class);
        typeLogin(mobile, PASSWORD);
        waitForScreen(TodayTripActivity.class);
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return rows((ListView) app.find("today_trip_lv")) == 1;
            }
        });
        row((ListView) app.find("today_trip_lv"), 0).findViewById(R.id.in_house_pager_rl).performClick();
        app.settle(0);
        waitForScreen(AllSingleInfoActivity.class);
        // This order is added while the detail is open, so only a reload on return can show it.
        addOrder(userid, "已预订", 0, 2);
        app.back();
        waitForScreen(TodayTripActivity.class);
        waitFor(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return rows((ListView) app.find("today_trip_lv")) == 2;
            }
        });
        // One child in the logged-in container means the trip list view was not added a second
        // time.
        assertEquals(1, ((ViewGroup) app.find("login_succesd_today_trip")).getChildCount());
    }
}
