/*
 * On a tap, the brand at that position is first applied to the search and then marked as selected,
 * both from the same items entry.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

class FilterHotelBrandItemClickListener implements AdapterView.OnItemClickListener {

    final FilterHotelBrandActivity activity;

    FilterHotelBrandItemClickListener(FilterHotelBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position is used directly as an index into items.
        activity.applyBrandSearch(activity.items.get(position));
        activity.selectBrand(activity.items.get(position));
    }

}
