/*
 * Expands a city row when it is tapped. Only entries whose isCityInfo is true record their
 * position as clicked in the adapter and redraw the list; taps on other rows do nothing.
 */
package cn.galletra.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

class SelectCityItemClickListener implements AdapterView.OnItemClickListener {
	final SelectCityActivity activity;

	SelectCityItemClickListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes cities directly, with no offset, so that list must match the adapter's
        // rows.
        if (activity.cities.get(position).isCityInfo()) { //城市展开
			activity.cityAdapter.setClickedPosition(position);
			activity.cityAdapter.notifyDataSetChanged();
        }
	}
}
