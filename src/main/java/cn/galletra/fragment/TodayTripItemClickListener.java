/*
 * Receives taps on trip list rows and takes no action on them.
 */
package cn.galletra.fragment;

import android.view.View;
import android.widget.AdapterView;

class TodayTripItemClickListener implements AdapterView.OnItemClickListener {
    final TodayTripFragment fragment;

    TodayTripItemClickListener(TodayTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
