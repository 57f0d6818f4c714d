/*
 * Reacts to each date tap in CalendarSelectActivity's picker. With one date selected it updates
 * the title prompt. With more than 28 it resets the prompt and shows a dialog with the
 * calendar_out_days text. With 2 to 28 it sets check-in and check-out, saves them in the param
 * manager and finishes with result code 12.
 */
package cn.galletra.activity;

import android.content.Intent;

import cn.galletra.activity.widget.calender.CalendarPickerView;
import cn.galletra.util.DateUtils;

import java.util.Date;
import java.util.List;

class CalendarSelectListener implements CalendarPickerView.OnDateSelectedListener {
    final CalendarSelectActivity activity;

    CalendarSelectListener(CalendarSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        List<Date> list = activity.calendarView.getSelectedDates();
        activity.selectedDate = activity.calendarView.getSelectedDate();
        if (list.size() == 1) {
            // If the tapped date is the selected one or earlier, the prompt asks for the check-out
            // date next; a later date asks for check-in.
            if (activity.selectedDate.equals(list.get(0))
                    || activity.selectedDate.before(list.get(0))) {
                activity.titleView.setText("选择离店日期");
            } else {
                activity.titleView.setText("选择入住日期");
            }
        }
        SuperActivity.logDebug("hotelapp", "日期---> " + activity.selectedDate.getTime());
        if (list.size() > 28) {
            activity.titleView.setText("选择入住日期");
            DateUtils.showCallConfirmDialog(activity, activity.getResources()
                    .getString(R.string.calendar_out_days), "400-000-0000");
        } else if (list.size() >= 2) {
            // For a list of three dates, element 0 becomes check-in and element 2 check-out.
            activity.checkInTime.setTime(list.get(0));
            activity.checkOutTime.setTime(list.get(list.size() - 1));
            activity.paramManager.setSearchInCalendar(activity.checkInTime);
            activity.paramManager.setSearchOutCalendar(activity.checkOutTime);
            Intent intent = null;
            // Only the "hotelDetail" flag gets HotelDetailActivity with both dates as extras; any
            // other flag gets a SearchHotelActivity intent with no extras.
            if ("hotelDetail".equals(activity.flag)) {
                intent = new Intent(activity, HotelDetailActivity.class);
                intent.putExtra("selected_checkintime", activity.checkInTime);
                intent.putExtra("selected_Leavetime", activity.checkOutTime);
            } else {
                intent = new Intent(activity, SearchHotelActivity.class);
            }
            activity.setResultAndFinish(intent, 12, true);
        }
    }

    @Override
    public void onDateUnselected(Date date) {

    }
}
