/*
 * Runnable posted by HotelLoadingDialog that starts its preloaded enter animation on the loading
 * image, so onCreate must have found that view first.
 */
package cn.galletra.activity.widget;

class HotelLoadingAnimationStarter implements Runnable {

    HotelLoadingAnimationStarter(HotelLoadingDialog hotelloadingdialog) {
        super();
        dialog = hotelloadingdialog;
    }

    @Override
    public void run() {
        dialog.loadingView.startAnimation(dialog.enterAnimation);
    }

    final HotelLoadingDialog dialog;
}
