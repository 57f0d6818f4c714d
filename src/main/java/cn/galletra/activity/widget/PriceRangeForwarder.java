/*
 * Seek-bar listener that copies each new price range into the popup's fields without notifying the
 * popup's listener, which hears only on confirm.
 */
package cn.galletra.activity.widget;

class PriceRangeForwarder implements cn.galletra.activity.widget.PriceSeekBar.PointListener {

    PriceRangeForwarder(PriceStarPopup pricestarpopup) {
        super();
        popup = pricestarpopup;
    }

    @Override
    public void onPriceChanged(int minPrice, int maxPrice) {
        popup.minPrice = minPrice;
        popup.maxPrice = maxPrice;
    }

    final PriceStarPopup popup;
}
