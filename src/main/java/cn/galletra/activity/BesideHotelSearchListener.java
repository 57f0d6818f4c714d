/*
 * Holds a BesideHotelActivity reference and implements HotelListAdapter.OnHotelSelectListener
 * without declaring any methods of its own.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.adapter.HotelListAdapter;

class BesideHotelSearchListener implements HotelListAdapter.OnHotelSelectListener {
    final BesideHotelActivity activity;

    BesideHotelSearchListener(BesideHotelActivity activity) {
        this.activity = activity;
    }
}
