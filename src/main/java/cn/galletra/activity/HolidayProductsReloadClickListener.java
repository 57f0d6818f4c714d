/*
 * Finishes the holiday products screen with its exit animation when clicked.
 */
package cn.galletra.activity;

import android.view.View;

class HolidayProductsReloadClickListener implements View.OnClickListener {

    final HolidayProductsActivity activity;

    HolidayProductsReloadClickListener(HolidayProductsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnim(true);
    }
}
