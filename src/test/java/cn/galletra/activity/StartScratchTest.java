package cn.galletra.activity;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScratchTest {
    @Test
    public void tabs() {
        AppDriver app = new AppDriver();
        GalletraMain main = app.start(GalletraMain.class);
        System.out.println("SCRATCH current=" + main.getCurrentActivity() + " lam=" + main.getLocalActivityManager().getCurrentActivity()
            + " tag=" + main.tabHost.getCurrentTabTag() + " content=" + main.tabHost.getCurrentView());
        try {
            main.tabHost.setCurrentTab(2);
        } catch (Throwable t) { t.printStackTrace(System.out); }
        System.out.println("SCRATCH2 current=" + main.getCurrentActivity() + " tag=" + main.tabHost.getCurrentTabTag() + " view=" + main.tabHost.getCurrentView());
    }
}
