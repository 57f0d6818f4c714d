/*
 * Handles a tap on an area row. What happens depends on the activity's showArrows flag.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SiftLocationAreaItemClickListener implements AdapterView.OnItemClickListener {
	final SiftLocationAreaActivity activity;
	SiftLocationAreaItemClickListener(final SiftLocationAreaActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// When showArrows is set, the row's name and id are kept on the activity. They are also
		// passed as lineName and lineId to SubwayStationActivity, which is started for a result
		// with request code 7.
		if (activity.showArrows) {
			Intent mIntent = new Intent(activity, SubwayStationActivity.class);
			activity.selectedName = activity.areaItems.get(position).getName();
			activity.selectedId = activity.areaItems.get(position).getId();
			mIntent.putExtra("lineName", activity.selectedName);
			mIntent.putExtra("lineId", activity.selectedId);
			activity.startActivityForResultWithAnim(mIntent, 7, true);
		} else {
			// When showArrows is not set, the tapped row is saved as the echo parameter and then
			// applied directly as the filter.
			activity.saveEchoParam(activity.areaItems.get(position));
			activity.applyAreaFilter(activity.areaItems.get(position));
		}
	}
}
