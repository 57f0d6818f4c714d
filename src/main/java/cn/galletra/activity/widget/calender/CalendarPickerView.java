/*
 * Shows a scrolling list with one month grid per row, from minDate's month through maxDate's
 * month, and keeps the chosen days in selectedCals. dayOf cuts every date to midnight, so before,
 * after and equals compare whole days. A tap on a day cell reaches onDayClicked through
 * DayClickListener. That call updates the selection, calls notifyDataSetChanged so MonthAdapter
 * rebuilds the visible months, and tells the listener. Nothing is selectable until init runs,
 * because isSelectable is false while minCal is null.
 */
package cn.galletra.activity.widget.calender;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.util.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * 日历选择：一月一块，从最早可选日所在的月到最晚可选日所在的月。
 * Used as init(min, max).setSelectionMode(mode).setSelectedDates(dates); both ends are selectable.
 * SINGLE: a tap selects that day. RANGE: the first tap picks the start; a tap on a later day ends
 * the range, a tap on or before the start begins again. Each tap that selects calls
 * onDateSelected.
 */
public class CalendarPickerView extends ListView {

	public enum SelectionMode {
		SINGLE, RANGE
	}

	public interface OnDateSelectedListener {
		void onDateSelected(Date date);

		void onDateUnselected(Date date);
	}

	private static final String[] WEEK_DAYS = { "日", "一", "二", "三", "四", "五", "六" };

	private final List<Calendar> months = new ArrayList<Calendar>();
	/**
	 * SINGLE mode keeps at most one day. RANGE mode keeps the start and, once it is chosen, a
	 * later end.
	 */
	private final List<Calendar> selectedCals = new ArrayList<Calendar>();
	private Calendar minCal;
	private Calendar maxCal;
	private SelectionMode selectionMode = SelectionMode.SINGLE;
	private OnDateSelectedListener listener;
	private final MonthAdapter adapter = new MonthAdapter();

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDivider(null);
		setAdapter(adapter);
	}

	public CalendarPickerView init(Date minDate, Date maxDate) {
		minCal = dayOf(minDate);
		maxCal = dayOf(maxDate);
		// This clears the selection, so setSelectedDates has to come after init, not before it.
		selectedCals.clear();
		months.clear();
		// Example: a minimum of 20 Jan and a maximum of 5 Mar give month rows for 1 Jan, 1 Feb and
		// 1 Mar. 1 Apr is after the maximum, so the loop stops there.
		Calendar month = dayOf(minDate);
		month.set(Calendar.DAY_OF_MONTH, 1);
		while (!month.after(maxCal)) {
			months.add((Calendar) month.clone());
			month.add(Calendar.MONTH, 1);
		}
		adapter.notifyDataSetChanged();
		return this;
	}

	public CalendarPickerView setSelectionMode(SelectionMode mode) {
		selectionMode = mode;
		return this;
	}

	/**
	 * Selects the given days without calling the listener, and scrolls to the first one's month.
	 * In RANGE mode the first and last given day are the range's ends.
	 */
	public CalendarPickerView setSelectedDates(Collection<Date> dates) {
		selectedCals.clear();
		for (Date date : dates) {
			Calendar day = dayOf(date);
			if (!isSelectable(day)) {
				continue;
			}
			// In SINGLE mode only the last selectable date is kept.
			if (selectionMode == SelectionMode.SINGLE) {
				selectedCals.clear();
			} else if (selectedCals.size() == 2) {
				// With a full range, a later date replaces the end. Example in RANGE mode: 5, 8
				// and 10 March give 5 to 10 March. 5 then 3 March drops the 3 and leaves only the
				// start.
				selectedCals.remove(1);
			}
			if (selectionMode == SelectionMode.RANGE && selectedCals.size() == 1
					&& !day.after(selectedCals.get(0))) {
				continue;
			}
			selectedCals.add(day);
		}
		adapter.notifyDataSetChanged();
		// Scrolls the list so that the month holding the first selected day is shown.
		if (!selectedCals.isEmpty()) {
			Calendar first = selectedCals.get(0);
			for (int i = 0; i < months.size(); i++) {
				if (sameMonth(months.get(i), first)) {
					setSelection(i);
					break;
				}
			}
		}
		return this;
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * The first selected day (the range's start), or null.
	 */
	public Date getSelectedDate() {
		return selectedCals.isEmpty() ? null : selectedCals.get(0).getTime();
	}

	/**
	 * Every selected day; in RANGE mode each day from the start to the end, both included.
	 */
	public List<Date> getSelectedDates() {
		List<Date> dates = new ArrayList<Date>();
		if (selectionMode == SelectionMode.RANGE && selectedCals.size() == 2) {
			// Works on a clone, so stepping day by day leaves the stored start unchanged. Example:
			// 5 to 7 March yields 5, 6 and 7 March.
			Calendar day = (Calendar) selectedCals.get(0).clone();
			while (!day.after(selectedCals.get(1))) {
				dates.add(day.getTime());
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		} else {
			// SINGLE mode, or RANGE mode with only a start, returns the stored days as they are.
			for (Calendar cal : selectedCals) {
				dates.add(cal.getTime());
			}
		}
		return dates;
	}

	void onDayClicked(Calendar day) {
		if (!isSelectable(day)) {
			return;
		}
		// Only a later day completes a pending range. A tap when the range is full, or on or
		// before the start, starts over with that day.
		if (selectionMode == SelectionMode.RANGE && selectedCals.size() == 1 && day.after(selectedCals.get(0))) {
			selectedCals.add(day);
		} else {
			selectedCals.clear();
			selectedCals.add(day);
		}
		adapter.notifyDataSetChanged();
		if (listener != null) {
			// The listener receives the tapped day, whether that day started the range or ended
			// it.
			listener.onDateSelected(day.getTime());
		}
	}

	private boolean isSelectable(Calendar day) {
		// Both ends are included. The result is always false before init.
		return minCal != null && !day.before(minCal) && !day.after(maxCal);
	}

	private CalendarDay.RangeState rangeStateOf(Calendar day) {
		// Only RANGE mode marks cells. A lone start is shown as FIRST.
		if (selectionMode != SelectionMode.RANGE || selectedCals.isEmpty()) {
			return CalendarDay.RangeState.NONE;
		}
		Calendar first = selectedCals.get(0);
		if (day.equals(first)) {
			return CalendarDay.RangeState.FIRST;
		}
		if (selectedCals.size() == 2) {
			Calendar last = selectedCals.get(1);
			if (day.equals(last)) {
				return CalendarDay.RangeState.LAST;
			}
			if (day.after(first) && day.before(last)) {
				return CalendarDay.RangeState.MIDDLE;
			}
		}
		return CalendarDay.RangeState.NONE;
	}

	private static Calendar dayOf(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	private static boolean sameMonth(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
	}

	private class MonthAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return months.size();
		}

		@Override
		public Object getItem(int position) {
			return months.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is built on each call without reusing convertView, so every month drawn
			// reflects the current selection.
			return buildMonth(months.get(position));
		}
	}

	private View buildMonth(Calendar month) {
		Context context = getContext();
		LinearLayout monthView = new LinearLayout(context);
		monthView.setOrientation(LinearLayout.VERTICAL);
		int padding = DensityUtil.dip2px(context, 8);
		TextView title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		title.setPadding(0, padding, 0, padding);
		title.setTextColor(0xFF333333);
		title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
		monthView.addView(title);

		LinearLayout header = newRow(context);
		for (String weekDay : WEEK_DAYS) {
			TextView label = new TextView(context);
			label.setGravity(Gravity.CENTER);
			label.setTextColor(0xFF999999);
			label.setText(weekDay);
			header.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		monthView.addView(header);

		// Today at midnight, so it can be compared with the cell days by equals and before.
		Calendar today = dayOf(new Date());
		ColorStateList textColors = context.getResources().getColorStateList(R.color.calendar_text_selector);
		int cellHeight = DensityUtil.dip2px(context, 48);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7. A month that starts on a Wednesday (4) therefore
		// steps back 3 days.
		Calendar day = (Calendar) month.clone();
		// The grid starts on the Sunday on or before the 1st.
		day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
		// Rows continue while the next row's first cell is still before or inside this month.
		// Example: 31 days starting on a Wednesday need 3 leading cells plus 31, which is 5 rows.
		// The next row would start in the following month, so the loop stops.
		while (day.before(month) || sameMonth(day, month)) {
			LinearLayout row = newRow(context);
			for (int i = 0; i < 7; i++) {
				CalendarCellView cell = new CalendarCellView(context, null);
				cell.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, cellHeight, 1);
				// Cells from neighbouring months stay blank, with no text, background or click
				// handler.
				if (sameMonth(day, month)) {
					Calendar cellDay = (Calendar) day.clone();
					boolean selectable = isSelectable(cellDay);
					CalendarDay calendarDay = new CalendarDay(cellDay.get(Calendar.DAY_OF_MONTH),
							selectable, cellDay.equals(today), cellDay.before(today));
					calendarDay.setRangeState(rangeStateOf(cellDay));
					cell.setBackgroundResource(R.drawable.calendar_bg_selector);
					cell.setTextColor(textColors);
					cell.setCurrentMonth(true);
					// The selected look is used only in SINGLE mode. RANGE mode shows its
					// selection through the range state instead.
					cell.setSelected(selectionMode == SelectionMode.SINGLE && selectedCals.contains(cellDay));
					cell.setInOrOut(calendarDay);
					// Only selectable days get a click listener, so days outside min..max cannot
					// be tapped.
					if (selectable) {
						cell.setOnClickListener(new DayClickListener(this, cellDay));
					}
				}
				row.addView(cell, params);
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
			monthView.addView(row);
		}
		return monthView;
	}

	private static LinearLayout newRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		return row;
	}
}
