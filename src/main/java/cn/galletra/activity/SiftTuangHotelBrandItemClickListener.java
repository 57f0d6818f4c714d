/*
 * Handles a tap on a brand row. The row at the tapped position in brandItems is saved with
 * saveEcho and then applied with applyFilter.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

class SiftTuangHotelBrandItemClickListener implements AdapterView.OnItemClickListener {
	final SiftTuangHotelBrandActivity activity;
	SiftTuangHotelBrandItemClickListener(SiftTuangHotelBrandActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.saveEcho(activity.brandItems.get(position));
		activity.applyFilter(activity.brandItems.get(position));
	}
}
