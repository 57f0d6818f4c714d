/*
 * Handler that dismisses a PriceStarPopup for any message; the popup sends one when its exit
 * animation ends, so dismissal follows the animation.
 */
package cn.galletra.activity.widget;

import android.os.Handler;
import android.os.Message;

class PopupDismissHandler extends Handler {

    PopupDismissHandler(PriceStarPopup pricestarpopup) {
        super();
        popup = pricestarpopup;
    }

    @Override
    public void handleMessage(Message message) {
        popup.dismiss();
    }

    final PriceStarPopup popup;
}
