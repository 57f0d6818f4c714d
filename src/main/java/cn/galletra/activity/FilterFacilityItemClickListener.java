/*
 * Toggles the tapped facility in the adapter and redraws the list so the change shows, then writes
 * a debug line with that item's type.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.galletra.util.Logger;

class FilterFacilityItemClickListener implements AdapterView.OnItemClickListener {

    final FilterFacilityDemandActivity activity;

    FilterFacilityItemClickListener(FilterFacilityDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.adapter.toggleType(position);
  activity.adapter.notifyDataSetChanged();
        // position is used directly as an index into items, so the adapter rows must line up with
        // that list.
        Logger.logDebug("galletra", "kkk -- > " + activity.items.get(position).getType());
    }

}
