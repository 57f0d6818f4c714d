package cn.galletra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.widget.calender.CalendarPickerView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.FavoriteManager;
import cn.solrira.bean.SearchHotelItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Scanner;

/**
 * Look at a hotel (J4), book a room (J5) and the usual guests (J6); then the rules and error paths they rest on:
 * favourite add/remove/max, the order form's validation toasts, the guarantee rule, the guarantee form's checks and
 * the duplicate guest name.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    private final AppDriver app = new AppDriver();

    // ---- J4 look at a hotel

    /** Base info and rooms load; the cash-back switch reprices the rows; "info" shows comments and the explanation. */
    @Test
    public void lookAtAHotel() {
        openHotel("10001");
        assertTrue(app.waitUntil(textShown("悦居快捷酒店(国贸店)"), 8000));
        String before = rowText(0, "hotel_price");
        app.tap("btn_price_switch");
        String after = rowText(0, "hotel_price");
        assertEquals(20, Math.abs(Integer.parseInt(before) - Integer.parseInt(after)));
        app.tap("tv_header_right");
        assertEquals(Intent.ACTION_CHOOSER, lastStarted().getAction());
        app.tap("tv_header_phone");
        assertEquals("tel:4000000000", lastStarted().getDataString());

        app.tap("left");
        assertTrue(app.current() instanceof HotelInfoActivity);
        assertTrue(app.waitUntil(textShown("性价比高，离地铁近"), 8000));
        ListView comments = (ListView) app.find("hotel_comment");
        for (int i = 0; i < comments.getAdapter().getCount(); i++) {
            View photo = comments.getAdapter().getView(i, null, comments).findViewById(R.id.comment_photo);
            if (photo != null && photo.getVisibility() == View.VISIBLE) {
                photo.performClick();
                break;
            }
        }
        app.settle(0);
        assertTrue(app.current() instanceof HotelInfoBigPhotoActivity);
        assertEquals("1/1", ((TextView) app.find("hotel_pic_num")).getText().toString());
        app.back();
        app.tap("hotel_info_tab_tv3");
        assertTrue(app.waitUntil(textShown("酒店位于国贸商圈"), 8000));
        app.back();
        assertTrue(app.current() instanceof HotelDetailActivity);
    }

    /** A hotel's holiday rows (J21): two, then the rest under "more"; a row opens its product; none hides the block. */
    @Test
    public void holidayProducts() {
        openHotel("10401");
        assertTrue(app.texts(), app.waitUntil(textShown("千岛湖三日游"), 8000));
        app.tap("moreText_oute1");
        assertTrue(app.texts().contains("乌镇西塘一日游"));
        ((ViewGroup) app.find("hotel_outle_listview")).getChildAt(0).performClick();
        app.settle(0);
        assertTrue(app.current() instanceof HolidayProductsActivity);
        assertTrue(app.current().getIntent().getStringExtra("url").contains("holiday-9001.html?noshowbackbar=1"));
        app.back();
        openHotel("10001");
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return app.find("outle_ll").getVisibility() == View.GONE;
            }
        }, 8000));
    }

    /** New dates from the calendar reload the rooms for them. */
    @Test
    public void changedDatesReloadRooms() {
        openHotel("10002");
        app.tap("hotel_date_layout");
        CalendarSelectActivity calendar = (CalendarSelectActivity) app.current();
        tapDay(calendar.calendarView, 3);
        tapDay(calendar.calendarView, 5);
        assertTrue(app.waitUntil(isScreen(HotelDetailActivity.class), 5000));
        HotelDetailActivity hotel = (HotelDetailActivity) app.current();
        assertEquals(dayFromToday(3).get(Calendar.DAY_OF_YEAR), hotel.checkInCalendar.get(Calendar.DAY_OF_YEAR));
        assertEquals(dayFromToday(5).get(Calendar.DAY_OF_YEAR), hotel.checkOutCalendar.get(Calendar.DAY_OF_YEAR));
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return rooms().getChildCount() > 0;
            }
        }, 8000));
    }

    /** Map with the places around (food), the hotels around and their map, the nearby tab, a group-buy row. */
    @Test
    public void aroundTheHotel() {
        System.setProperty("galletra.lat", "39.9095");
        System.setProperty("galletra.lng", "116.4655");
        try {
            openHotel("10001");
            assertTrue(app.waitUntil(textShown("悦居快捷酒店(国贸店)"), 8000));
            app.tap("hotel_location_info_rl");
            final MapHotelInfoAroundActivity map = (MapHotelInfoAroundActivity) app.current();
            app.tap("around_food_btn");
            assertTrue(app.waitUntil(new AppDriver.Condition() {
                public boolean holds() {
                    return map.aroundMarkers.size() > 0;
                }
            }, 8000));
            app.back();

            app.tap("hotel_detai_around_info");
            final BesideHotelActivity around = (BesideHotelActivity) app.current();
            assertTrue(app.waitUntil(new AppDriver.Condition() {
                public boolean holds() {
                    return around.hotels.size() > 0 && around.listView.getVisibility() == View.VISIBLE;
                }
            }, 8000));
            app.tap("txt_map");
            assertTrue(app.current() instanceof MapBesideHotelActivity);
            assertTrue(((MapBesideHotelActivity) app.current()).markers.size() > 0);
            app.back();
            app.back();

            app.tap("left");
            app.tap("hotel_info_tab_tv2");
            assertTrue(app.waitUntil(textShown("四季烤鸭店"), 8000));
            app.back();

            final ViewGroup deals = (ViewGroup) app.find("hotel_gruopBuy_listview");
            assertTrue(app.waitUntil(new AppDriver.Condition() {
                public boolean holds() {
                    return deals.getChildCount() > 0;
                }
            }, 8000));
            deals.getChildAt(0).performClick();
            app.settle(0);
            assertTrue(app.current() instanceof TuanDetailItemActivity);
        } finally {
            System.clearProperty("galletra.lat");
            System.clearProperty("galletra.lng");
        }
    }

    @Test
    public void favouriteAddThenRemove() {
        openHotel("10002");
        app.tap("hotel_collect_rl");
        assertEquals("收藏成功", app.toast());
        assertEquals("已收藏", ((TextView) app.find("hotel_collect_tv")).getText().toString());
        app.tap("hotel_collect_rl");
        assertEquals("取消收藏成功", app.toast());
        assertEquals("收藏", ((TextView) app.find("hotel_collect_tv")).getText().toString());
    }

    @Test
    public void favouriteRefusedAtTwenty() {
        FavoriteManager favourites = ((GalletraApplication) RuntimeEnvironment.getApplication())
                .getLocationManager(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 20; i++) {
            SearchHotelItem item = new SearchHotelItem();
            item.setId("9" + i);
            item.setHotelname("hotel " + i);
            favourites.addSearchHotel(item);
        }
        try {
            openHotel("10003");
            app.tap("hotel_collect_rl");
            assertEquals("最多只能收藏20家酒店", app.toast());
            assertFalse(app.find("img_shoucang").isSelected());
            assertEquals(20, favourites.searchHotelCount());
        } finally {
            // The favourites' database stays open across tests; later ones start below the limit.
            for (int i = 0; i < 20; i++) {
                favourites.removeSearchHotelById("9" + i);
            }
        }
    }

    // ---- J5 book a room

    /** Logged in: room plan, Login, order form with a guest of the user's list, submit; the order is the user's. */
    @Test
    public void bookARoom() {
        openOrderForm("10004", true);
        app.tap("fill_orders_checkpeo_layout");
        assertTrue(app.waitUntil(textShown("李四"), 5000));
        tickGuest(0);
        app.tap("selsect_user_btn");
        assertEquals(rowName(), ((TextView) app.find("fill_orders_checkpeo_name")).getText().toString());
        app.type("fill_orders_checkin_tel", "13800000001");
        app.tap("fill_orders_submit_order");
        assertTrue(app.current() instanceof OrdersResultActivity);
        assertTrue(app.waitUntil(textShown("订单提交成功！"), 8000));

        String orders = get("v30/member/userOrderList.php?userid=1&key=k1d2e3f4a5b6c7d8e9f0a1b2c3d4e5f6&status=all&page=1");
        assertTrue(orders, orders.contains("中关村创业酒店"));
        app.tap("see_order_info");
        assertTrue(app.current() instanceof AllSingleInfoActivity);
        app.back();
        app.tap("right_btn");
        assertTrue(app.current() instanceof GalletraMain);
    }

    /** Not logged in, "direct book" books as a guest: a local guest, a late arrival that needs a card, the card form. */
    @Test
    public void guestBookingWithNewCardGuarantee() {
        openOrderForm("10005", false);
        app.tap("fill_orders_checkpeo_layout");
        app.type("edit_name", "王五");
        app.tap("add_btn");
        tickGuest(0);
        app.tap("selsect_user_btn");
        app.type("fill_orders_checkin_tel", "13700000005");
        app.tap("fill_orders_time_layout");
        app.item("select_checkin_listview", 2);
        assertEquals("信用卡担保", ((TextView) app.find("fill_orders_submit_order")).getText().toString());
        app.tap("fill_orders_submit_order");
        assertTrue(app.current() instanceof FillGuaranteeActivity);

        app.tap("fill_orders_submit_order");
        assertEquals("请选择发卡银行", app.toast());
        app.tap("fill_guarantee_bank_layout");
        app.item("bank_listview", 1);
        assertEquals("工商银行", ((TextView) app.find("bank_name")).getText().toString());
        app.tap("fill_orders_submit_order");
        assertEquals("请选择信用卡有效期", app.toast());
        app.tap("fill_guarantee_valid_layout");
        app.tap("select_card_vaild_ok");
        app.tap("fill_orders_submit_order");
        assertEquals("请输入信用卡卡号", app.toast());
        app.type("credit_card_number_value", "6222020200001234567");
        app.type("cvv2_number_value", "123");
        app.type("id_number_value", "110101199001011234");
        app.tap("fill_orders_submit_order");
        assertEquals("请输入持卡人姓名", app.toast());
        app.type("guest_name_value", "王五");
        app.tap("fill_orders_submit_order");
        assertTrue(app.current() instanceof OrdersResultActivity);
        assertTrue(app.waitUntil(textShown("订单提交成功！"), 8000));
    }

    /** Logged in with saved cards: the guarantee goes through the saved-card form. */
    @Test
    public void savedCardGuarantee() {
        openOrderForm("10001", true);
        guaranteeDueWithGuest(0, "13800000001");
        assertTrue(app.waitUntil(isScreen(FillAgainGuaranteeActivity.class), 5000));
        app.tap("fill_guarantee_bank_layout");
        app.item("bank_listview", 0);
        assertTrue(((TextView) app.find("bank_name")).getText().toString().contains("(尾号"));
        app.tap("fill_orders_submit_order");
        assertEquals("请选择信用卡有效期", app.toast());
        app.tap("fill_guarantee_valid_layout");
        app.tap("select_card_vaild_ok");
        app.type("cvv2_number_value", "321");
        app.tap("fill_orders_submit_order");
        assertTrue(app.waitUntil(textShown("订单提交成功！"), 8000));
    }

    /** From the saved-card form, "other card" opens the new-card form, which then offers to save the card. */
    @Test
    public void otherCardInsteadOfSavedCard() {
        openOrderForm("10001", true);
        guaranteeDueWithGuest(0, "13800000001");
        assertTrue(app.waitUntil(isScreen(FillAgainGuaranteeActivity.class), 5000));
        app.tap("fill_guarantee_other_bank_card");
        assertTrue(app.current() instanceof FillGuaranteeActivity);
        assertEquals(View.VISIBLE, app.find("fill_guarantee_save_credit_card_layout").getVisibility());
    }

    /** A logged-in user without a saved card goes straight to the new-card form. */
    @Test
    public void loggedInWithoutSavedCard() {
        openHotel("10005");
        rooms().getChildAt(0).performClick();
        app.settle(0);
        app.type("edit_phone", "13800000002");
        app.type("edit_code_num", "654321");
        app.tap("login_btn");
        assertTrue(app.waitUntil(isScreen(FillOrdersActivity.class), 8000));
        app.tap("fill_orders_checkpeo_layout");
        app.type("edit_name", "郑一");
        app.tap("add_btn");
        assertTrue(app.waitUntil(toastIs("添加成功！"), 5000));
        tickGuest(0);
        app.tap("selsect_user_btn");
        guaranteeDueWithGuest(-1, "13800000002");
        assertTrue(app.waitUntil(isScreen(FillGuaranteeActivity.class), 5000));
        assertEquals(View.VISIBLE, app.find("fill_guarantee_save_credit_card_layout").getVisibility());
    }

    /** Guarantee rule: arriving by 18:00 with one room needs none; three rooms of a plan whose card rule is 3 do. */
    @Test
    public void guaranteeRule() {
        openOrderForm("10002", false);
        assertEquals("提交订单", ((TextView) app.find("fill_orders_submit_order")).getText().toString());
        app.tap("fill_orders_rooms_layout");
        app.item("select_rooms_listview", 2);
        assertEquals("3间", ((TextView) app.find("fill_orders_room_num")).getText().toString());
        assertEquals("担保总额", ((TextView) app.find("fill_orders_price")).getText().toString());
        assertEquals("信用卡担保", ((TextView) app.find("fill_orders_submit_order")).getText().toString());
        app.tap("fill_orders_rooms_layout");
        app.item("select_rooms_listview", 0);
        assertEquals("提交订单", ((TextView) app.find("fill_orders_submit_order")).getText().toString());
    }

    /** Logged in, a contact phone the user typed stays when the room count changes. */
    @Test
    public void typedPhoneStaysWhenTheRoomCountChanges() {
        openOrderForm("10002", true);
        app.type("fill_orders_checkin_tel", "13700000009");
        app.tap("fill_orders_rooms_layout");
        app.item("select_rooms_listview", 1);
        assertEquals("2间", ((TextView) app.find("fill_orders_room_num")).getText().toString());
        assertEquals("13700000009", ((TextView) app.find("fill_orders_checkin_tel")).getText().toString());
    }

    /** The order form's checks, in the code's order: guests, guest count, phone, phone format. */
    @Test
    public void orderFormValidationToasts() {
        openOrderForm("10003", false);
        app.tap("fill_orders_submit_order");
        assertEquals("请填写入住人姓名", app.toast());
        app.tap("fill_orders_checkpeo_layout");
        app.type("edit_name", "赵六");
        app.tap("add_btn");
        app.type("edit_name", "钱七");
        app.tap("add_btn");
        tickGuest(0);
        tickGuest(1);
        assertEquals("只能选择1个入住人", app.toast());
        app.tap("selsect_user_btn");
        app.tap("fill_orders_submit_order");
        assertEquals("请填写联系人手机号", app.toast());
        app.type("fill_orders_checkin_tel", "12345");
        app.tap("fill_orders_submit_order");
        assertEquals("手机号格式不正确", app.toast());
    }

    /** Opened with no room plan in the booking, as after the app was started afresh, the order form closes with a message. */
    @Test
    public void orderFormWithoutARoomPlanCloses() {
        FillOrdersActivity form = app.start(FillOrdersActivity.class);
        assertTrue(form.isFinishing());
        assertEquals("酒店信息出错！", app.toast());
    }

    // ---- J6 usual guests

    /** Logged in: add, refuse a duplicate name, rename, delete, tick one and take it back to the order form. */
    @Test
    public void usualGuests() {
        openOrderForm("10006", true);
        app.tap("fill_orders_checkpeo_layout");
        assertTrue(app.waitUntil(textShown("李四"), 5000));
        int before = guests().getChildCount();
        app.type("edit_name", "周八");
        app.tap("add_btn");
        assertTrue(app.waitUntil(toastIs("添加成功！"), 5000));
        assertEquals(before + 1, guests().getChildCount());
        app.type("edit_name", "周八");
        app.tap("add_btn");
        assertEquals("该姓名已存在", app.toast());

        View row = guests().getChildAt(0);
        row.findViewById(R.id.edit).performClick();
        ((TextView) row.findViewById(R.id.name)).setText("吴九");
        row.findViewById(R.id.update_ok_btn).performClick();
        assertTrue(app.waitUntil(toastIs("修改成功！"), 5000));
        assertTrue(app.texts().contains("吴九"));

        guests().getChildAt(0).findViewById(R.id.delete).performClick();
        assertTrue(app.waitUntil(toastIs("删除成功！"), 5000));
        assertEquals(before, guests().getChildCount());

        tickGuest(0);
        app.tap("selsect_user_btn");
        assertTrue(app.current() instanceof FillOrdersActivity);
        assertEquals(rowName(), ((TextView) app.find("fill_orders_checkpeo_name")).getText().toString());
    }

    /** Logged out the guests are kept on the device; a name already there is refused. */
    @Test
    public void localGuestDuplicateName() {
        openOrderForm("10004", false);
        app.tap("fill_orders_checkpeo_layout");
        app.type("edit_name", "孙十");
        app.tap("add_btn");
        assertEquals("添加信息成功", app.toast());
        app.type("edit_name", "孙十");
        app.tap("add_btn");
        assertEquals("该姓名已存在", app.toast());
        guests().getChildAt(0).findViewById(R.id.delete).performClick();
        app.settle(0);
        assertEquals("删除信息成功", app.toast());
    }

    // ---- helpers

    private String guestRowName;

    private void openHotel(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity.class);
        intent.putExtra("hotel_id", id);
        final HotelDetailActivity hotel = app.start(HotelDetailActivity.class, intent);
        // The room plans and the base info (which the favourite needs) come by two requests.
        assertTrue(app.texts(), app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                return rooms().getChildCount() > 0 && hotel.hotelInfo != null;
            }
        }, 8000));
    }

    /** Hotel › first room plan › Login (log in, or "direct book") › order form. */
    private void openOrderForm(String hotelId, boolean logIn) {
        openHotel(hotelId);
        rooms().getChildAt(0).performClick();
        app.settle(0);
        assertTrue(app.current() instanceof LoginActivity);
        if (logIn) {
            app.type("edit_phone", "13800000001");
            app.type("edit_code_num", "123456");
            app.tap("login_btn");
        } else {
            app.tap("direct_book_btn");
        }
        assertTrue(app.waitUntil(isScreen(FillOrdersActivity.class), 8000));
        if (logIn) {
            // the order form loads the user's usual guests; the guest screen shows what has arrived
            assertTrue(app.waitUntil(new AppDriver.Condition() {
                public boolean holds() {
                    return ((GalletraApplication) RuntimeEnvironment.getApplication()).getRecommendManager().getPeople().size() > 0;
                }
            }, 5000));
        }
    }

    private static Calendar dayFromToday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** A tap on a day of the calendar, as the picker's cell listener reports it. */
    private void tapDay(CalendarPickerView picker, int fromToday) {
        ReflectionHelpers.callInstanceMethod(picker, "onDayClicked", ClassParameter.from(Calendar.class, dayFromToday(fromToday)));
        app.settle(0);
    }

    /** The last screen or app the app asked Android to open (a dialer has no screen here to follow). */
    private Intent lastStarted() {
        Intent last = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = next;
        }
        return last;
    }

    /** Picks a guest of the list (unless index is -1), types the phone, arrives by 23:59 (a card is due), submits. */
    private void guaranteeDueWithGuest(int guestIndex, String phone) {
        if (guestIndex >= 0) {
            app.tap("fill_orders_checkpeo_layout");
            assertTrue(app.waitUntil(new AppDriver.Condition() {
                public boolean holds() {
                    return guests().getChildCount() > 0;
                }
            }, 5000));
            tickGuest(guestIndex);
            app.tap("selsect_user_btn");
        }
        app.type("fill_orders_checkin_tel", phone);
        app.tap("fill_orders_time_layout");
        app.item("select_checkin_listview", 2);
        app.tap("fill_orders_submit_order");
    }

    private ViewGroup rooms() {
        return (ViewGroup) app.find("house_type_listview");
    }

    private ViewGroup guests() {
        return (ViewGroup) app.find("location_listview");
    }

    private void tickGuest(int index) {
        View row = guests().getChildAt(index);
        guestRowName = ((TextView) row.findViewById(R.id.name)).getText().toString();
        row.findViewById(R.id.check_layout).performClick();
        app.settle(0);
    }

    private String rowName() {
        return guestRowName;
    }

    private String rowText(int row, String idName) {
        int id = app.current().getResources().getIdentifier(idName, "id", app.current().getPackageName());
        return ((TextView) rooms().getChildAt(row).findViewById(id)).getText().toString();
    }

    private AppDriver.Condition textShown(final String text) {
        return new AppDriver.Condition() {
            public boolean holds() {
                return app.texts().contains(text);
            }
        };
    }

    private AppDriver.Condition toastIs(final String text) {
        return new AppDriver.Condition() {
            public boolean holds() {
                return text.equals(app.toast());
            }
        };
    }

    private AppDriver.Condition isScreen(final Class<?> screen) {
        return new AppDriver.Condition() {
            public boolean holds() {
                return screen.isInstance(app.current());
            }
        };
    }

    /** What the backend stand-in answers for a path. */
    private static String get(String path) {
        try {
            InputStream in = new URL(AppDriver.server().url() + path).openStream();
            Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String body = s.hasNext() ? s.next() : "";
            in.close();
            return body;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The room popup is reused: a plan without cash-back, then one with it, shows the cash-back. */
    @Test
    public void roomPopupShowsCashBackAfterAPlanWithout() {
        openHotel("10001");
        rooms().getChildAt(2).findViewById(R.id.hotel_img).performClick();   // 特惠价, 返0
        app.settle(0);
        assertEquals(View.GONE, app.find("room_fanxian").getVisibility());
        rooms().getChildAt(0).findViewById(R.id.hotel_img).performClick();   // 标准价, 返20
        app.settle(0);
        assertEquals(View.VISIBLE, app.find("room_fanxian").getVisibility());
    }

    /** Coming back to the explanation tab lists each traffic entry once. */
    @Test
    public void explanationTabAgainListsTrafficOnce() {
        openHotel("10001");
        app.tap("left");
        app.tap("hotel_info_tab_tv3");
        assertTrue(app.waitUntil(textShown("酒店位于国贸商圈"), 8000));
        final ViewGroup traffic = (ViewGroup) app.find("hotel_traffic");
        assertEquals(2, traffic.getChildCount());
        app.tap("hotel_info_tab_tv1");
        app.tap("hotel_info_tab_tv3");
        app.settle(300);
        assertEquals(2, traffic.getChildCount());
    }
}
