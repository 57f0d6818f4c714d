/*
 * Robolectric tests drive the app from the outside through an AppDriver: they start screens, tap
 * views by id name, move the main looper's clock, and check what the screens show. They also check
 * what the server behind AppDriver.server() has kept, reading its lists by reflection. Each test
 * gets a fresh instance and so a fresh `app` driver. The application object, its preferences and
 * the server's kept lists are shared by everything within one test, which is why a second
 * AppDriver in one test sees what the first one left. Every wait polls through waitFor, which
 * idles the main looper a little before each check so posted and delayed work can run.
 */
package cn.galletra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.SwitchSettings;
import cn.galletra.receiver.MyReceiver;
import cn.galletra.util.Logger;
import cn.galletra.util.PushMessageHandler;
import cn.jpush.android.api.JPushInterface;
import cn.solrira.bean.HomeButtonItem;
import cn.solrira.bean.HomeImage;
import cn.solrira.bean.MessageItem;
import cn.solrira.bean.SingleComment;

import com.google.gson.JsonArray;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start (launcher, guide, home, the five tabs), messages and the push entry points, and the app/service jobs of
 * the "more" page: settings, feedback, about/update, recommended apps, call service.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /** The device whose push token the stand-in keeps messages for (stubs/server/data.json "messages"). */

    private final AppDriver app = new AppDriver();

    // ---- the start

    @Test
    public void splash_showsTheImageTheStandInServes() {
        // Marks external storage as mounted before the splash starts, so the splash sees storage
        // as available when it runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final ShlashActivity splash = app.start(ShlashActivity.class);
        // Polls until the splash's logo view has a drawable, failing the test if none arrives
        // within waitFor's default 8000 ms.
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return splash.startupLogo.getDrawable() != null;
            }
        });
    }

    @Test
    public void firstStart_splashGuideThenHomeWithTheServedBannersButtonsAndUpdate() {
        // The report count is taken before the start, so the later check asks for exactly one new
        // report and ignores whatever the logs already held.
        final int reports = deviceReports();
        ShlashActivity splash = app.start(ShlashActivity.class);
        // Moves the clock 3100 ms so the splash's delayed step runs; only after it is the splash
        // finishing and the guide the current screen.
        pass(3100);
        assertTrue(splash.isFinishing());
        HomeStartActivity guide = (HomeStartActivity) app.current();
        // One install-shortcut broadcast on the first start; secondStart_skipsTheGuide expects the
        // count to still be 1 after two starts.
        assertEquals(1, shortcutBroadcasts());
        // the splash reports the device details as it leaves
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return deviceReports() == reports + 1;
            }
        });
        // The newest entry in the kept logs is taken as the device report the splash just sent, so
        // its JSON must carry the system field.
        assertTrue(kept("logs").get(kept("logs").size() - 1).toString().contains("\"xitong\":\"android\""));

        // The guide's start button only has to be visible once page index 2 is reached, with time
        // passed between page changes so the pager settles.
        pass(2000);
        guide.pager.setCurrentItem(1);
        pass(1500);
        guide.pager.setCurrentItem(2);
        pass(1500);
        assertEquals(View.VISIBLE, guide.startButton.getVisibility());
        app.tap("imageView_but");
        assertTrue(guide.isFinishing());
        // After the guide, the first-guide flag is set; a later start reads it to skip the guide,
        // and pushClick_whileNotRunning sets it directly for the same effect.
        assertTrue(application().getGuidePrefs().isFirstGuide());

        GalletraMain main = (GalletraMain) app.current();
        assertEquals("home", main.tabHost.getCurrentTabTag());
        // The activity shown inside the main screen's current tab, as opposed to app.current(),
        // which is the top activity.
        final MainActivity_new home = (MainActivity_new) app.shown();
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                // Both lists and the banner pager's adapter fill in only after the home screen's
                // requests return, so all three are awaited together.
                return home.homeImages != null && home.homeButtons != null
                        && ((android.support.v4.view.ViewPager) app.find("rvp_guide")).getAdapter() != null;
            }
        });
        List<String> banners = new ArrayList<String>();
        for (HomeImage image : home.homeImages) {
            banners.add(image.getName());
        }
        // The banner names must match the served data, in served order.
        assertEquals(Arrays.asList("暑期特惠", "新店开业", "团购精选"), banners);
        assertEquals(3, ((android.support.v4.view.ViewPager) app.find("rvp_guide")).getAdapter().getCount());
        List<String> buttons = new ArrayList<String>();
        for (HomeButtonItem button : home.homeButtons) {
            buttons.add(button.getName());
        }
        assertEquals(Arrays.asList("特价酒店", "度假", "周边游", "微攻略", "好酒店", "活动"), buttons);

        // the home screen checks for an update on open: the stand-in's 3.0.0 is not this build's app_version
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return app.texts().contains("新版本：修复若干问题，优化订单流程。");
            }
        });
        // Cancelling the update dialog must remove its text from the screen.
        app.tap("dialog_cancel");
        assertFalse(app.texts().contains("新版本"));
    }

    @Test
    public void secondStart_skipsTheGuide() {
        app.start(ShlashActivity.class);
        pass(3100);
        HomeStartActivity guide = (HomeStartActivity) app.current();
        guide.pager.setCurrentItem(2);
        pass(1500);
        app.tap("imageView_but");
        assertTrue(app.current() instanceof GalletraMain);

        // A second driver simulates a later launch in the same process; the guide flag saved above
        // persists, so this start must go straight to the main screen.
        AppDriver again = new AppDriver();
        ShlashActivity splash = again.start(ShlashActivity.class);
        // The clock is moved directly because pass() settles the first driver, not this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        again.settle(0);
        assertTrue(splash.isFinishing());
        assertTrue(again.current() instanceof GalletraMain);
        // Still 1 across both launches: the second start sends no shortcut broadcast.
        assertEquals(1, shortcutBroadcasts());
    }

    @Test
    public void eachTabOpens_backGoesHomeThenTwoBacksExit() {
        // startMain has already closed the update offer, so the tab taps below are not blocked by
        // the dialog.
        GalletraMain main = startMain();
        assertTrue(app.shown() instanceof MainActivity_new);

        app.tap("radio_route");
        assertTrue(app.shown() instanceof TodayTripActivity);

        app.tap("radio_myzhuna");
        assertTrue(app.shown() instanceof MyGalletraActivity);
        assertTrue(app.texts().contains("登录/注册"));

        app.tap("radio_message");
        assertTrue(app.shown() instanceof MessageActivity);
        assertTrue(app.texts().contains("全部消息"));

        app.tap("radio_phone");
        assertTrue(app.shown() instanceof HomePhoneActivity);
        assertTrue(app.texts().contains("客服电话"));

        // From a non-home tab, the first back only returns to the home tab; the second shows the
        // exit toast; the third finishes the main screen.
        back(main);
        assertEquals("home", main.tabHost.getCurrentTabTag());
        assertFalse(main.isFinishing());
        back(main);
        assertEquals("再按一次退出程序", app.toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    /** J23: the home banner opens its page; a hotel link of the page (jump=1) opens that hotel with its data. */
    @Test
    public void promotionBanner_hotelLinkOpensThatHotel() {
        startMain();
        // Touching the banner pager opens the promotion page of the banner shown.
        app.touch("rvp_guide");
        assertTrue(app.current() instanceof WonderfulActivity);
        // A link loaded in the page's web view with jump=1 and an id opens the hotel detail screen
        // for that id.
        app.link("webview_detail", "go.html?jump=1&id=10003&hotelname=x");
        assertTrue(app.current() instanceof HotelDetailActivity);
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return app.texts().contains("华庭国际大酒店");
            }
        });
    }

    // ---- messages (J14) and the push entry points

    @Test
    public void messagesJob_groupsRedDotMarkReadThenDelete() {
        // Called before any screen starts, as in every test here that reads the server's messages.
        AppDriver.useDevice();
        final GalletraMain main = startMain();
        app.tap("radio_message");
        final MessageActivity messages = (MessageActivity) app.shown();
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                // Waits for both message groups and for the message tab's top drawable (index 1 of
                // the compound drawables) to be the red-dot icon, which shows an unread message.
                return messages.messages != null && messages.adapter.getCount() == 2
                        && main.messageButton.getCompoundDrawables()[1] == main.redIconNormal;
            }
        });
        assertTrue(GalletraApplication.releaseBuild);
        assertTrue(app.texts().contains("预订成功"));
        assertTrue(app.texts().contains("点评提醒"));

        // Position 0 of this list is not a message, so position 1 is the first group; rowOfOrder's
        // callers add the same 1.
        app.item("message_trip_lv", 1);
        final MessageTypeActivity success = (MessageTypeActivity) app.current();
        assertEquals("success", success.messageType);
        assertTrue(app.texts().contains("预订提醒"));
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return success.adapter.getCount() == 1;
            }
        });
        assertTrue(app.texts().contains("华庭国际大酒店"));

        // a tap marks it read and opens the order
        app.item("message_trip_lv", 1);
        assertTrue(app.current() instanceof AllSingleInfoActivity);
        // The opened order is the one named by the message, 9003.
        assertEquals("9003", app.current().getIntent().getStringExtra("orderid"));
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return "操作成功！".equals(app.toast());
            }
        });
        app.back();
        // Back returns to the same list instance, not a new one, so its manager's refreshed data
        // can be checked.
        assertSame(success, app.current());
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                // The message must now be read ("1") on reload, showing the tap's mark-read call
                // reached the server.
                return success.messageManager.getMessageInfo() != null
                        && success.messageManager.getMessageInfo().getMsgs().size() == 1
                        && "1".equals(success.messageManager.getMessageInfo().getMsgs().get(0).getIs_read());
            }
        });

        // a long press asks, then deletes it on the stand-in
        ListView list = (ListView) app.find("message_trip_lv");
        // The long-click listener is called directly with a null view, position 1 (the first
        // message) and id 0, which is enough for the list's handler to ask for confirmation.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        app.settle(0);
        assertTrue(app.texts().contains("确定要删除本条消息吗?"));
        app.tap("dialog_ok");
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return success.messageManager.getMessageInfo() != null
                        && success.messageManager.getMessageInfo().getMsgs().isEmpty();
            }
        });
        // With the only message deleted, the list shows the app's empty-list text.
        assertTrue(app.texts().contains(text(R.string.message_list_null)));
    }

    @Test
    public void commentMessage_loggedOut_asksForLogin() {
        AppDriver.useDevice();
        // Opens the comment-message list directly through the "type" extra, with nobody logged in.
        MessageTypeActivity comments = app.start(MessageTypeActivity.class, messageType("comment"));
        assertTrue(app.texts().contains("点评提醒"));
        // rowOfOrder gives the index in the message data; +1 turns it into the list position.
        app.item("message_trip_lv", rowOfOrder(comments, "9001") + 1);
        assertTrue(app.current() instanceof LoginActivity);
        // The login screen receives a "flag" extra naming where it was opened from.
        assertEquals("消息点评", app.current().getIntent().getStringExtra("flag"));
    }

    @Test
    public void commentMessage_loggedIn_opensTheCommentFormOfItsOrder() {
        AppDriver.useDevice();
        logIn();
        MessageTypeActivity comments = app.start(MessageTypeActivity.class, messageType("comment"));
        app.item("message_trip_lv", rowOfOrder(comments, "9001") + 1);
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return app.current() instanceof CommentInfoActivity;
            }
        });
        SingleComment comment = (SingleComment) app.current().getIntent().getSerializableExtra("comment");
        // The comment form receives a SingleComment for the message's order, 9001, with its hotel
        // name.
        assertEquals(9001, comment.getOrderid());
        assertEquals("悦居快捷酒店(国贸店)", comment.getHotelname());
    }

    @Test
    public void commentMessage_ofACommentedOrder_isRefused() {
        AppDriver.useDevice();
        logIn();
        final MessageTypeActivity comments = app.start(MessageTypeActivity.class, messageType("comment"));
        // Order 9002 is one already commented, so its message must be refused with a toast and the
        // list stays current.
        int row = rowOfOrder(comments, "9002");
        app.item("message_trip_lv", row + 1);
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return "不可点评".equals(app.toast());
            }
        });
        assertSame(comments, app.current());
    }

    @Test
    public void pushClick_whileNotRunning_startsTheSplashAndTheMainScreenReplaysIt() {
        // Marks the guide as already seen, so the splash goes to the main screen rather than the
        // guide.
        application().getGuidePrefs().setFirstGuide(true);
        // The click handler is read from PushAgent's private field and called directly, as a
        // notification tap would.
        UmengNotificationClickHandler handler = ReflectionHelpers.getField(PushAgent.getInstance(application()),
                "notificationClickHandler");
        UMessage message = new UMessage();
        String page = AppDriver.server().url() + "static/page/topic-1.html";
        message.extra.put("wonderful", page);
        // With no screen running, the handler keeps the message as pending and starts the splash.
        handler.dealWithCustomAction(application(), message);
        assertSame(message, PushMessageHandler.getPendingMessage());
        // The start went through the instrumentation, so it is read from its shadow by reflection
        // rather than from the application shadow.
        ShadowInstrumentation host = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        Intent launch = ReflectionHelpers.<org.robolectric.shadows.ShadowActivity.IntentForResult>callInstanceMethod(host,
                "getNextStartedActivityForResult").intent;
        assertEquals(ShlashActivity.class.getName(), launch.getComponent().getClassName());
        // The splash is started with FLAG_ACTIVITY_NEW_TASK, as a start from a non-activity
        // context needs.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Replays the launch intent; after the splash's delay, the main screen consumes the
        // pending message, opens its page and clears the pending slot.
        app.start(ShlashActivity.class, launch);
        pass(3100);
        assertTrue(app.current() instanceof WonderfulActivity);
        assertEquals(page, app.current().getIntent().getStringExtra("activity_url"));
        assertNull(PushMessageHandler.getPendingMessage());
    }

    @Test
    public void jpushOpened_whileNotRunning_startsTheSplash_launchReplaysTheOrderMessage() {
        AppDriver.useDevice();
        // An order message (type 4) with the order id, order code and message id that the order
        // screen needs.
        String json = "{\"type\":\"4\",\"orderid\":\"9003\",\"ocode\":\"H0003\",\"msgid\":\"1\"}";
        MyReceiver receiver = new MyReceiver();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.putExtra(JPushInterface.EXTRA_EXTRA, json);
        // A notification-opened broadcast only starts the splash, carrying the notification JSON
        // in "open_notification".
        receiver.onReceive(application(), opened);
        Intent launch = shadowOf(application()).getNextStartedActivity();
        assertEquals(ShlashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(json, launch.getStringExtra("open_notification"));

        // The LAUNCHED broadcast makes the receiver replay the kept notification, opening the
        // order screen with orderid and ocode from the JSON.
        receiver.onReceive(application(), new Intent("cn.galletra.intent.LAUNCHED"));
        Intent order = shadowOf(application()).getNextStartedActivity();
        assertEquals(AllSingleInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9003", order.getStringExtra("orderid"));
        assertEquals("H0003", order.getStringExtra("ocode"));
    }

    // ---- settings, feedback, about/update, recommended apps (J25-J28), call service (J29)

    @Test
    public void settingsJob_pushAndFlowSwitchesSurviveARestart() {
        startMain();
        app.tap("radio_myzhuna");
        app.tap("my_galletra_moer");
        app.tap("moer_sz");
        SettingoffActivity settings = (SettingoffActivity) app.current();
        // Defaults before any change: push messages on, flow switch off.
        assertTrue(app.find("message_switch").isSelected());
        assertFalse(app.find("flow_switch").isSelected());

        app.tap("message_switch");
        app.tap("flow_switch");
        // Turning messages off also turns push off in the push preferences.
        assertFalse(pushPrefs().getBoolean("enabled", true));
        app.back();
        assertTrue(settings.isFinishing());

        // Reopening settings reads the stored switches, so the new states survive leaving the
        // screen.
        app.tap("moer_sz");
        assertFalse(app.find("message_switch").isSelected());
        assertTrue(app.find("flow_switch").isSelected());
        // A fresh SwitchSettings reads only what was persisted, not the screen's in-memory state.
        SwitchSettings stored = new SwitchSettings(application());
        assertFalse(stored.isMessageEnabled());
        assertTrue(stored.isFlowEnabled());

        app.tap("message_switch");
        assertTrue(pushPrefs().getBoolean("enabled", false));
        assertTrue(new SwitchSettings(application()).isMessageEnabled());
    }

    @Test
    public void clearCache_thenThereIsNothingToClear() throws IOException {
        // A 3072-byte file in the cache directory ensures the shown cache size is not 0KB.
        FileOutputStream out = new FileOutputStream(new File(application().getCacheDir(), "pictures.cache"));
        out.write(new byte[3072]);
        out.close();
        app.start(SettingActivity.class);
        // In SettingActivity, moer_sz opens the settings screen that shows the cache size.
        app.tap("moer_sz");
        assertFalse("0KB".equals(((TextView) app.find("cachesize")).getText().toString()));

        app.tap("clear_cache");
        assertTrue(app.texts().contains("是否清空缓存？"));
        app.tap("dialog_ok");
        // After confirming, the toast starts with the success text, the shown size drops to 0KB
        // and the file is gone.
        assertTrue(app.toast().startsWith("成功清除"));
        assertEquals("0KB", ((TextView) app.find("cachesize")).getText().toString());
        assertFalse(new File(application().getCacheDir(), "pictures.cache").exists());

        // A second clear on an empty cache only shows the nothing-to-clear toast.
        app.tap("clear_cache");
        assertEquals("没有缓存无需清理", app.toast());
    }

    @Test
    public void feedbackJob_checksPhoneAndCode_thenTheStandInKeepsIt() {
        app.start(SettingActivity.class);
        app.tap("moer_fk");
        final IdeaReturnActivity feedback = (IdeaReturnActivity) app.current();
        app.type("edit_ider", "房型图片可以再多一些");
        // The counter shows typed characters over the limit: the 10 characters typed give
        // "10/200".
        assertEquals("10/200", ((TextView) app.find("text")).getText().toString());

        // The checks run in order: empty phone, then a 7-digit phone, then a wrong code, each with
        // its own toast.
        app.tap("menu_commint_btn");
        assertEquals("请输入手机号码！", app.toast());
        app.type("phone_number", "1380000");
        app.tap("menu_commint_btn");
        assertEquals("请输入正确的手机号码！", app.toast());
        app.type("phone_number", "13800000009");
        app.type("fill_code", "wrong");
        app.tap("menu_commint_btn");
        assertEquals("验证码输入有误！", app.toast());

        // The expected code is read from the img_code view and typed back, so the submit passes
        // every check.
        app.type("fill_code", ((TextView) app.find("img_code")).getText().toString());
        app.tap("menu_commint_btn");
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return feedback.isFinishing();
            }
        });
        assertEquals("感谢您的反馈", app.toast());
        // The newest kept feedback must hold both the phone number and the text.
        JsonArray kept = kept("feedback");
        String last = kept.get(kept.size() - 1).toString();
        assertTrue(last.contains("13800000009"));
        assertTrue(last.contains("房型图片可以再多一些"));
    }

    /** Feedback with a space is sent whole; unencoded in the URL, the space crashed the send. */
    @Test
    public void feedbackWithASpaceIsKeptWhole() {
        app.start(SettingActivity.class);
        app.tap("moer_fk");
        final IdeaReturnActivity feedback = (IdeaReturnActivity) app.current();
        // The space must reach the server unchanged inside the kept feedback.
        app.type("edit_ider", "早餐 很好");
        app.type("phone_number", "13800000009");
        app.type("fill_code", ((TextView) app.find("img_code")).getText().toString());
        app.tap("menu_commint_btn");
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return feedback.isFinishing();
            }
        });
        JsonArray kept = kept("feedback");
        assertTrue(kept.get(kept.size() - 1).toString().contains("早餐 很好"));
    }

    @Test
    public void aboutJob_pagesDebugToggleThenTheUpdateDownloads() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.start(SettingActivity.class);
        app.tap("moer_wo");
        final AboutUsActivity about = (AboutUsActivity) app.current();
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return about.versionImg.getVisibility() == View.VISIBLE;
            }
        });
        // Debug logging is turned off first, so the long press on the version row is what turns it
        // on.
        Logger.debugEnabled = false;
        app.find("app_version_layout").performLongClick();
        assertTrue(Logger.debugEnabled);

        // Each about sub-page opens its own screen, and back returns to the same about screen.
        app.tap("about_galletra_layout");
        assertTrue(app.current() instanceof AboutGalletraActivity);
        app.back();
        app.tap("copyright_explain");
        assertTrue(app.current() instanceof GalletraCopyActivity);
        app.back();
        app.tap("wap_layout");
        assertTrue(app.current() instanceof WapActivity);
        app.back();
        assertSame(about, app.current());

        // Tapping the version row opens the update dialog; OK starts the download, which ends with
        // the about screen finishing, awaited for up to 12000 ms.
        app.tap("app_version_layout");
        assertTrue(app.texts().contains("新版本：修复若干问题，优化订单流程。"));
        app.tap("dialog_ok");
        final File apk = new File(Environment.getExternalStorageDirectory(), "updata.apk");
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return about.isFinishing();
            }
        }, 12000);
        assertTrue(apk.exists());
        // The saved file must be 22 bytes long.
        assertEquals(22, apk.length());
    }

    @Test
    public void recommendedAppsJob_listDownloadThenInstall() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.start(SettingActivity.class);
        app.tap("moer_tj");
        final GalletraAdhibitionActivity apps = (GalletraAdhibitionActivity) app.current();
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return apps.adapter.getCount() == 2;
            }
        });
        assertTrue(app.texts().contains("旅行日记"));
        assertTrue(app.texts().contains("城市公交"));

        // A row view is built directly from the adapter with no view to reuse; its button clicks
        // act on that row's views.
        final View row = apps.adapter.getView(0, null, (ListView) app.find("allsingle_lv"));
        row.findViewById(R.id.but).performClick();
        // While the download runs, the row shows its progress bar.
        assertEquals(View.VISIBLE, row.findViewById(R.id.pro).getVisibility());
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return "下载成功".equals(app.toast());
            }
        });
        // After a successful download, the download button is hidden and the second button is
        // shown in its place.
        assertEquals(View.GONE, row.findViewById(R.id.but).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.but2).getVisibility());
        File file = new File(apps.getDownloadDir(), "travel-diary.apk");
        assertTrue(file.exists());

        row.findViewById(R.id.but2).performClick();
        // The second button starts an ACTION_VIEW with the package-archive MIME type on the
        // downloaded file's path, the request to install it.
        Intent install = shadowOf(application()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(file.getPath(), install.getData().getPath());
    }

    @Test
    public void callServiceJob_phoneTabDialsTheHotline() {
        startMain();
        app.tap("radio_phone");
        // The call button starts ACTION_DIAL with the hotline as a tel: URI.
        app.find("call_btn").performClick();
        Intent dial = shadowOf(application()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());
    }

    // ---- helpers

    /** Starts the main screen and closes the update offer its home tab makes on open. */
    private GalletraMain startMain() {
        // The main screen opens on the home tab, which offers an update once its check returns;
        // the test waits for that text before cancelling it.
        GalletraMain main = app.start(GalletraMain.class);
        app.shown();
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return app.texts().contains("新版本");
            }
        });
        app.tap("dialog_cancel");
        return main;
    }

    private static GalletraApplication application() {
        return (GalletraApplication) RuntimeEnvironment.getApplication();
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static android.content.SharedPreferences pushPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
    }

    private static Intent messageType(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageTypeActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Waits until the list has loaded at least two rows, then returns the index of the first
     * message whose orderid matches; callers add 1 for the list position. A missing order fails
     * the test.
     */
    private int rowOfOrder(final MessageTypeActivity screen, String orderid) {
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return screen.messageManager.getMessageInfo() != null && screen.adapter.getCount() >= 2;
            }
        });
        List<MessageItem> items = screen.messageManager.getMessageInfo().getMsgs();
        for (int i = 0; i < items.size(); i++) {
            if (orderid.equals(items.get(i).getOrderid())) {
                return i;
            }
        }
        throw new AssertionError("no message of order " + orderid);
    }

    /** Logs user 1 in through the app's Login screen. */
    private void logIn() {
        // The login screen is opened with a "flag" extra; the phone number and code are typed and
        // sent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("flag", "登录");
        app.start(LoginActivity.class, intent);
        app.type("edit_phone", "13800000001");
        app.type("edit_code_num", "123456");
        app.tap("login_btn");
        // Waits until the application reports a logged-in user.
        waitFor(new AppDriver.Condition() {
            public boolean holds() {
                return application().isLoggedIn();
            }
        });
    }

    /** A list the backend stand-in keeps (its state, as the app left it). */
    private static JsonArray kept(String list) {
        // Reads the server's private "store" field and calls its list(String) method, so each call
        // returns the list as it stands at that moment.
        return ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(AppDriver.server(), "store"), "list",
                ReflectionHelpers.ClassParameter.from(String.class, list));
    }

    /**
     * Counts kept log entries that contain app_Tongji; the list is read again on every step, so it
     * reflects the latest state.
     */
    private static int deviceReports() {
        int n = 0;
        for (int i = 0; i < kept("logs").size(); i++) {
            n += kept("logs").get(i).toString().contains("app_Tongji") ? 1 : 0;
        }
        return n;
    }

    /**
     * Counts every install-shortcut broadcast the application has sent during the current test.
     */
    private int shortcutBroadcasts() {
        int n = 0;
        for (Intent sent : shadowOf((Application) application()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                n++;
            }
        }
        return n;
    }

    private void back(GalletraMain main) {
        // Only a key-down is sent, which the main screen's dispatchKeyEvent handles as one back
        // press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.settle(0);
    }

    /** Lets time pass on the app's clock (its delayed messages run). */
    private void pass(long ms) {
        // Moves the main looper's clock by ms so delayed messages due in that time run, then lets
        // the driver settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        app.settle(0);
    }

    private void waitFor(AppDriver.Condition condition) {
        // The default wait is 8000 ms.
        waitFor(condition, 8000);
    }

    private void waitFor(final AppDriver.Condition condition, long ms) {
        // Each check first idles the main looper 50 ms so posted and delayed work runs; if
        // waitUntil returns false when the time runs out, assertTrue fails the test.
        assertTrue(app.waitUntil(new AppDriver.Condition() {
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return condition.holds();
            }
        }, ms));
    }

    /** A promotion page titled with the marker text alone (no '-') shares under that title. */
    @Test
    public void promotionPageTitledWithTheMarkerAloneSharesUnderIt() {
        // Starts the promotion screen directly with a page URL and a title extra.
        Intent intent = new Intent(application(), WonderfulActivity.class);
        intent.putExtra("activity_url", AppDriver.server().url() + "static/page/topic-1.html");
        intent.putExtra("titname", "暑期特惠");
        WonderfulActivity screen = app.start(WonderfulActivity.class, intent);
        // Calls the web view's chrome client as if the page reported its title; that title must
        // become the share title.
        shadowOf(screen.webView).getWebChromeClient().onReceivedTitle(screen.webView, "微酒店");
        assertEquals("微酒店", screen.shareTitle);
    }

    /** Android hands each broadcast to a new receiver: the launch replays the opened notification, once. */
    @Test
    public void jpushOpened_launchOnANewReceiverReplaysItOnce() {
        // Each broadcast goes to a new receiver, so the opened notification has to be kept outside
        // any one receiver for the launch to find it.
        String page = AppDriver.server().url() + "static/page/topic-1.html";
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"wonderful\":\"" + page + "\"}");
        new MyReceiver().onReceive(application(), opened);
        assertEquals(ShlashActivity.class.getName(), shadowOf(application()).getNextStartedActivity().getComponent().getClassName());

        new MyReceiver().onReceive(application(), new Intent("cn.galletra.intent.LAUNCHED"));
        Intent promotion = shadowOf(application()).getNextStartedActivity();
        assertEquals(WonderfulActivity.class.getName(), promotion.getComponent().getClassName());
        assertEquals(page, promotion.getStringExtra("activity_url"));
        // A second LAUNCHED starts nothing: the notification is replayed only once.
        new MyReceiver().onReceive(application(), new Intent("cn.galletra.intent.LAUNCHED"));
        assertNull(shadowOf(application()).getNextStartedActivity());
    }
}
