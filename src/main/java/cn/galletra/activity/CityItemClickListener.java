/*
 * Marks a tapped row of the city list as selected, but only when that row is a city entry.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;


class CityItemClickListener implements AdapterView.OnItemClickListener {
    final HourHotelSelectCityActivity activity;

    CityItemClickListener(HourHotelSelectCityActivity context) {
        this.activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows whose isCityInfo() is false are ignored, so the selection can only ever land on
        // city entries.
        if (activity.cities.get(position).isCityInfo()) {
            activity.adapter.setSelectedPosition(position);
            // The adapter is refreshed right away so the new selected position is redrawn.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
