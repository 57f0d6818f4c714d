/*
 * Holds a TodayBargainFragment reference so it can serve as the hotel list adapter's hotel-select
 * listener; it declares no methods of its own.
 */
package cn.galletra.fragment;

import cn.galletra.activity.widget.adapter.HotelListAdapter;

class TodayBargainSiftCallback implements HotelListAdapter.OnHotelSelectListener {
    final TodayBargainFragment fragment;

    TodayBargainSiftCallback(TodayBargainFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
