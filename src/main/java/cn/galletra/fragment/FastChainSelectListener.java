/*
 * Holds a reference to FastChainFragment as the adapter's hotel-select listener; it declares no
 * methods.
 */
package cn.galletra.fragment;

import cn.galletra.activity.widget.adapter.HotelListAdapter;

class FastChainSelectListener implements HotelListAdapter.OnHotelSelectListener {
    final FastChainFragment fragment;

    FastChainSelectListener(FastChainFragment fragment) {
        this.fragment = fragment;
    }
}
