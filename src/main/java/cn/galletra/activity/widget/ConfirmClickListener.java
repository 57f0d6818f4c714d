/*
 * Confirm-button handler for PriceStarPopup: it copies the seek bar's price range and the star
 * selector's ranks into the popup, reports both to its listener, then plays the exit animation.
 */
package cn.galletra.activity.widget;

import android.view.View;

class ConfirmClickListener implements android.view.View.OnClickListener {

    ConfirmClickListener(PriceStarPopup pricestarpopup) {
        super();
        popup = pricestarpopup;
    }

    @Override
    public void onClick(View view) {
        // The values are read and stored only when a listener is set; without one the popup still
        // closes.
        if(popup.listener != null) {
            popup.minPrice = popup.priceSeekBar.getMinPrice();
            popup.maxPrice = popup.priceSeekBar.getMaxPrice();
            popup.listener.onPriceChanged(popup.minPrice, popup.maxPrice);
            popup.selectedRanks = popup.starSelector.getSelectedRanks();
            popup.listener.onRankChanged(popup.selectedRanks);
        }
        popup.animateOut();
    }

    final PriceStarPopup popup;
}
