/*
 * When a date is selected, the calendar's current selection is formatted and logged. It is then
 * put in the "time" extra and handed to setResultAndFinish with 3 and true. Deselection does
 * nothing.
 */
package cn.galletra.activity;

import android.content.Intent;

import cn.galletra.activity.widget.calender.CalendarPickerView;

import cn.galletra.util.DateUtils;

import java.util.Date;

class SingleCalendarSelectListener implements CalendarPickerView.OnDateSelectedListener {
	final SingleCalendarSelectActivity activity;
	SingleCalendarSelectListener(SingleCalendarSelectActivity activity){
		this.activity = activity;
	}
	@Override
	public void onDateSelected(Date date) {
		// The date comes from calendarView.getSelectedDate(), not from the callback's date
		// argument.
		String	newD = DateUtils.formatDate(activity.calendarView.getSelectedDate());
		SuperActivity.logDebug("lodging", "选择的离店日期--->" + newD);
		Intent mIntent = new Intent(activity, CommentInfoActivity.class);
		mIntent.putExtra("time", newD);
		activity.setResultAndFinish(mIntent,3,true);
	}
	@Override
	public void onDateUnselected(Date date) {}
}
