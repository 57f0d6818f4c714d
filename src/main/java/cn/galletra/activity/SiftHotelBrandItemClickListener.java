/*
 * Handles a tap on a brand row. The row at the tapped position in brandItems is first saved as the
 * echo parameter, then applied as the filter.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

class SiftHotelBrandItemClickListener implements AdapterView.OnItemClickListener {
	final SiftHotelBrandActivity activity;
	SiftHotelBrandItemClickListener(SiftHotelBrandActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.saveEchoParam(activity.brandItems.get(position));
		activity.applyBrandFilter(activity.brandItems.get(position));
	}
}
