/*
 * Handles a tap on an area row. What happens depends on the activity's arrowVisible flag.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SiftTuangLocationAreaItemClickListener implements AdapterView.OnItemClickListener {
	final SiftTuangLocationAreaActivity activity;
	SiftTuangLocationAreaItemClickListener(final SiftTuangLocationAreaActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// When arrowVisible is set, the row's name and id are stored on the activity. They are
		// also passed as lineName and lineId to SubwayStationActivity, which is started for a
		// result with request code 7.
		if(activity.arrowVisible){
			Intent mIntent = new Intent(activity,SubwayStationActivity.class);
			activity.selectedName = activity.areaItems.get(position).getName();
			activity.selectedId = activity.areaItems.get(position).getId();
			mIntent.putExtra("lineName", activity.selectedName);
			mIntent.putExtra("lineId", activity.selectedId);
			activity.startActivityForResultWithAnim(mIntent, 7,true);
		}else{
			// When arrowVisible is not set, the row is saved with saveEcho and then applied
			// directly as the filter.
			activity.saveEcho(activity.areaItems.get(position));
			activity.applyFilter(activity.areaItems.get(position));
		}	
	}
}
