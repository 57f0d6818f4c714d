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
        app.finger("activitymain_layout_reserve");
    }
}
