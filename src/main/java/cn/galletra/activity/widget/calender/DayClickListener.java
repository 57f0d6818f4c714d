package cn.galletra.activity.widget.calender;

import android.view.View;

import java.util.Calendar;

/**
 * A tap on one selectable day of the calendar.
 */
class DayClickListener implements View.OnClickListener {
	final CalendarPickerView picker;
	final Calendar day;

	DayClickListener(CalendarPickerView picker, Calendar day) {
		this.picker = picker;
		this.day = day;
	}

	@Override
	public void onClick(View v) {
		picker.onDayClicked(day);
	}
}
