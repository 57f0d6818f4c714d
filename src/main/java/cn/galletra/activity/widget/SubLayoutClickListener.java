/*
 * Click handler installed by setSubLayoutClickable(true); a tap on the sub-layout closes the popup
 * through its exit animation.
 */
package cn.galletra.activity.widget;

import android.view.View;

class SubLayoutClickListener implements android.view.View.OnClickListener {

    SubLayoutClickListener(PriceStarPopup pricestarpopup) {
        super();
        popup = pricestarpopup;
    }

    @Override
    public void onClick(View view) {
        popup.animateOut();
    }

    final PriceStarPopup popup;
}
