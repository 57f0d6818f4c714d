/*
 * Dismisses the CreditCardValidPopup on any message, after the posting callback has returned.
 */
package cn.galletra.activity.widget;

import android.os.Handler;
import android.os.Message;

class CreditCardDismissHandler extends Handler {
	
	final CreditCardValidPopup popup;
	
	CreditCardDismissHandler(CreditCardValidPopup popup){
		this.popup = popup;
	}
	
	@Override
	public void handleMessage(Message msg) {
		popup.dismiss();
	}

}
