/*
 * Records the label the month wheel lands on as validDate and clears useDefaultMonth, so OK
 * reports this pick instead of months[0]; out-of-range indexes leave validDate unchanged.
 */
package cn.galletra.activity.widget;

import cn.galletra.activity.widget.adapter.WheelAdapter.OnWheelChangedListener;

class MonthWheelChangedListener implements OnWheelChangedListener{
	
	final CreditCardValidPopup popup;
	
	MonthWheelChangedListener(CreditCardValidPopup popup){
		this.popup = popup;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		popup.useDefaultMonth = false;
		if (newValue < popup.months.length) {
			popup.validDate = popup.months[newValue];
		}

	}

}
