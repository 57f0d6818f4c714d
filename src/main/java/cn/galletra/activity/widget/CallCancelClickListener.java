/*
 * Forwards a tap to the popup's listener as onCancel; does nothing when the listener is null.
 */
package cn.galletra.activity.widget;

import android.view.View;

class CallCancelClickListener implements View.OnClickListener{
	
	final CallSelectPopup popup;
	
	CallCancelClickListener(CallSelectPopup popup){
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if(popup.listener!=null){
			popup.listener.onCancel();
		}
	}

}
