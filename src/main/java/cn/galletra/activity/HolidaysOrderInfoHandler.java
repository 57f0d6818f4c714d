/*
 * Fills the holiday order detail screen from the stored result, handling messages in
 * dispatchMessage.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HolidaysOrderInfoHandler extends Handler {

    final HolidaysOrederInfoActivity activity;

    HolidaysOrderInfoHandler(HolidaysOrederInfoActivity activity){
        this.activity=activity;
    }

    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // fillViews runs before the loading view gives way to the content.
                activity.fillViews();
                activity.loadingView.showContent();
                break;
            case 2:
                // Reveals the order container and both divider lines, shows the validity date and
                // adds one view per order line. It relies on infoResult and orderInfos being
                // stored before the message is posted.
                activity.orderContainer.setVisibility(View.VISIBLE);
                activity.line1.setVisibility(View.VISIBLE);
                activity.line2.setVisibility(View.VISIBLE);
                activity.bottomTimeText.setText("有效期至：" + activity.infoResult.getValidtime());
                activity.addOrderViews(activity.orderInfos);
                break;
        }
    }

}
