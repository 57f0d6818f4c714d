/*
 * Holds the TextView of one city row together with its owning adapter.
 */
package cn.galletra.activity.widget.adapter;

import android.widget.TextView;

class CityViewHolder {
    TextView textView;

    final CitySearchAdapter adapter;

    CityViewHolder(CitySearchAdapter adapter){
        this.adapter = adapter;
    }

}
