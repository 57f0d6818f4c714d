/*
 * Handles a row tap in the rooms popup: stores the position in the popup and its adapter, redraws
 * the rows, reports that entry's count and guarantee sum when a listener is set, then starts the
 * closing animation.
 */
package cn.galletra.activity.widget;

import android.view.View;
import android.widget.AdapterView;

class RoomsItemClickListener implements AdapterView.OnItemClickListener{
	
	final RoomsCountPopup popup;
	
	RoomsItemClickListener(RoomsCountPopup popup){
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		popup.selectedPosition = position;
		popup.adapter.setSelectedPosition(position);
		popup.adapter.notifyDataSetChanged();
		if (popup.listener != null) {
			popup.listener.onRoomsSelected(popup.roomList.get(popup.selectedPosition).getNums(),popup.roomList.get(popup.selectedPosition).getGaranteeSum());
		}
		popup.startOutAnimation();
	}
}
