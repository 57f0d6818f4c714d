/*
 * Marks a tapped row of the city list as selected and redraws the list.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

class CityListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final TinyStrategySelectCityActivity activity;

	CityListItemClickListener(TinyStrategySelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only entries reporting isCityInfo can be selected. The adapter position indexes cities
		// directly, so both must hold the same entries in order.
		if (activity.cities.get(position).isCityInfo()) {
			activity.adapter.setSelectedPosition(position);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
