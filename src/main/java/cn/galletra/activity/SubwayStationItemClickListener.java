/*
 * Handles a tap on a station row. The row at the tapped position in stationList is saved with
 * saveEcho and then applied as the filter.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

class SubwayStationItemClickListener implements AdapterView.OnItemClickListener {
	final SubwayStationActivity activity;
	SubwayStationItemClickListener(final SubwayStationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.saveEcho(activity.stationList.get(position));
		activity.applyFilter(activity.stationList.get(position));
	}
}
