package cn.galletra.activity.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the tapped position in both the popup and the adapter, hands popup.selectedText to the
 * listener if one is set, then slides out.
 */
class CheckinItemClickListener implements AdapterView.OnItemClickListener{
	
	final CheckinTimePopup popup;
	
	CheckinItemClickListener(CheckinTimePopup popup){
		this.popup = popup;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popup.selectedPosition = position;
		popup.adapter.setSelectedPosition(position);
		popup.adapter.notifyDataSetChanged();
		// Renders the tapped row now, so selectedText is its text and not the previous row's.
		popup.adapter.getView(position, view, parent);
		if (popup.listener != null) {
			popup.listener.onTimeSelected(popup.selectedText,popup.selectedPosition);
		}
		popup.startOutAnimation();
	}

}
