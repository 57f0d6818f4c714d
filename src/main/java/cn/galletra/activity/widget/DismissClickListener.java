/*
 * Click handler that closes a PriceStarPopup by starting its exit animation; the popup's listener
 * is not called.
 */
package cn.galletra.activity.widget;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {

    DismissClickListener(PriceStarPopup pricestarpopup) {
        super();
        popup = pricestarpopup;
    }

    @Override
    public void onClick(View view) {
        popup.animateOut();
    }

    final PriceStarPopup popup;
}
