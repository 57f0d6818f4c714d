/*
 * Handler that moves a RollViewPager by message code: 0 reapplies the current item and restarts
 * auto-scroll, 1 jumps to the last image, 2 to the first, and others are ignored.
 */
package cn.galletra.activity.widget;

import android.os.Handler;
import android.os.Message;

class RollPagerHandler extends Handler {

    RollPagerHandler(RollViewPager rollviewpager) {
        super();
        pager = rollviewpager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
        default:
            break;

        case 0:
            pager.setCurrentItem(pager.currentItem);
            pager.startAutoScroll();
            break;

        case 1:
            // With five image URLs this selects item 4.
            pager.setCurrentItem(pager.imageUrls.size() - 1);
            break;

        case 2:
            pager.setCurrentItem(0);
            break;
        }
    }

    final RollViewPager pager;
}
