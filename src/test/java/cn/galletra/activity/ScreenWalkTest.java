package cn.galletra.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cn.galletra.activity.sdk.Galletra;

/**
 * The walk from the start on a phone of 360 by 740 dp, with native graphics, by finger: each control on the way is
 * touched at its centre through its window, so one that is 0 px, off the screen or covered fails the walk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp", instrumentedPackages = "cn.galletra.activity.sdk",
        shadows = ScreenWalkTest.KeyStandIn.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    /**
     * Native graphics run in a sandbox of their own, and the JVM has libGalletra loaded in the other tests' one; this
     * answers as that stand-in does (stubs/native/galletra.c).
     */
    @Implements(Galletra.class)
    public static class KeyStandIn {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        public String getC() {
            String key = System.getenv("GALLETRA_KEY");
            return key == null ? "" : key;
        }
    }

    @Test
    public void everyControlOnTheWayIsReachedByAFinger() {
        // The device is the one whose push messages the stand-in keeps, as in the start command.
        AppDriver.useDevice();
        AppDriver app = new AppDriver();
        app.start(ShlashActivity.class);
        app.settle(3500);
        app.item("pager", 2);
        app.settle(600);
        app.finger("imageView_but");
        app.settle(3000);
        app.finger("dialog_cancel");
        for (String tab : new String[] {"radio_route", "radio_myzhuna", "radio_message", "radio_phone", "radio_home"}) {
            app.finger(tab);
            app.settle(1000);
        }
        // 酒店预订: the search form, its city and date pickers, the result list, a hotel
        app.finger("activitymain_layout_reserve");
        app.finger("location_layout");
        app.finger("back_btn");
        app.finger("date_layout");
        app.finger("img_header_back");
        app.finger("tv_search_btn");
        app.settle(3000);
        app.fingerItem("lv_hotel", 1);
        app.settle(3000);
        app.finger("img_header_back");
        app.finger("img_header_back");
        app.finger("img_header_back");
        // the home screen's other ways in, each left by the Back key
        for (String way : new String[] {"activitymain_txt_nearby", "activitymain_txt_group", "activitymain_txt_hour",
                "activitymain_txt_strategy", "activitymain_txt_recommend"}) {
            app.finger(way);
            app.settle(2000);
            app.back();
        }
        // 消息: a type of messages; 电话: the call button
        app.finger("radio_message");
        app.settle(2000);
        app.fingerItem("message_trip_lv", 1);
        app.settle(1500);
        app.finger("img_header_back");
        app.finger("radio_phone");
        app.finger("call_btn");
        // 我的: sign in, then the orders list and an order
        app.finger("radio_myzhuna");
        app.finger("my_galletra_allsingle");
        app.type("edit_phone", "13800000001");
        app.type("edit_code_num", "123456");
        app.finger("login_btn");
        app.settle(2500);
        app.fingerItem("allsingle_lv", 1);
        app.settle(1500);
        app.back();
        app.finger("img_header_back");
    }
}
