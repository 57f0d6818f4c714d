/*
 * Holds a reference to AllHotelFragment as the adapter's hotel-select listener; it declares no
 * methods.
 */
package cn.galletra.fragment;

import cn.galletra.activity.widget.adapter.HotelListAdapter;

class AllHotelSelectListener implements HotelListAdapter.OnHotelSelectListener {
    final AllHotelFragment fragment;

    AllHotelSelectListener(AllHotelFragment fragment) {
        this.fragment = fragment;
    }
}
