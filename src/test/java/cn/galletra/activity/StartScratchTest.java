package cn.galletra.activity;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScratchTest {
    @Test
    public void tabs() throws Exception {
        AppDriver app = new AppDriver();
        GalletraMain main = app.start(GalletraMain.class);
        Object sh = org.robolectric.shadow.api.Shadow.extract(main.tabHost);
        System.out.println("SCRATCH shadow=" + sh.getClass() + " spec=" + shadowOf(main.tabHost).getCurrentTabSpec()
            + " intent=" + shadowOf(shadowOf(main.tabHost).getCurrentTabSpec()).getContentAsIntent());
    }
}
