/*
 * Runs when the card popup's year wheel moves: stores the chosen year in cardId and swaps in a
 * month list that fits that year.
 */
package cn.galletra.activity.widget;

import cn.galletra.activity.widget.adapter.WheelAdapter.OnWheelChangedListener;
import cn.galletra.util.Logger;

class YearWheelChangedListener implements OnWheelChangedListener{
	
	final CreditCardValidPopup popup;
	
	YearWheelChangedListener(CreditCardValidPopup popup){
		this.popup = popup;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Indexes past the year list are ignored; validDate is not touched here, only by the month
		// listener or by OK's default.
		if (newValue < popup.years.length) {
			popup.cardId = popup.years[newValue];
			// The first year offers only months from the shifted month to 12, e.g. index 10 gives
			// "11月","12月"; any other year offers "01月" to "12月".
			if (Integer.parseInt(popup.cardId) == popup.currentYear) {
				popup.months = null;
				int size = 13-popup.currentMonth-1;
				Logger.log("FillOrdersCreditCardValidView", "validMonthNum： "+size);
				popup.months = new String[size];
				for(int i=0;i<size;i++){
					if(popup.currentMonth+i+1 <10){
						popup.months[i] = "0"+(popup.currentMonth+i+1)+"月";
					}else{
						Logger.log("FillOrdersCreditCardValidView", "i---->" +i);
						popup.months[i] = popup.currentMonth+i+1+"月";
					}
				}
				Logger.log("FillOrdersCreditCardValidView", "size: " +popup.months.length);
				popup.monthWheel.setCurrentItem(0);
				Logger.log("FillOrdersCreditCardValidView", "当前显示月份： "+popup.currentMonth);
			}else{
				popup.months = new String[12];  
		        for (int i = 1; i <= popup.months.length; i++) {  
		            if (i < 10) {  
		            	popup.months[i-1] = "0" + i+"月";  
		            } else {  
		            	popup.months[i-1] = i +"月";  
		            }  
		        }  
		        popup.monthWheel.setCurrentItem(0);
			}
			// A new adapter is needed because the old one still references the previous array.
			CreditCardValidPopup.ArrayWheelAdapter<String> monthAdapter = popup.new ArrayWheelAdapter<String>(popup.months);
			popup.monthWheel.setAdapter(monthAdapter);
		}
		
	}

}
