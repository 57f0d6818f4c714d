/*
 * Compound view showing a check-in date and a check-out date, each as day, two-digit month and
 * weekday, plus a hint holding the number of days between them. The dates come either as an offset
 * from today plus a stay length, or as two Calendars whose difference is computed. The other
 * setters hide the title or the divider line and set the height.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.util.DateUtils;

import java.util.Calendar;

/**
 * 入住离店时间自定义View
 */
public class DateParamView extends LinearLayout {

	private LinearLayout container;
	private TextView inDay;
	private TextView inMonth;
	private TextView inWeek;
	private TextView leaveDay;
	private TextView leaveMonth;
	private TextView leaveWeek;
	private TextView titleText;
	private TextView hintText;
	private View hideLine;

	public DateParamView(Context context) {
		super(context);
		initViews(context);
	}

	public DateParamView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.search_param_view, this);
		inDay = (TextView) container.findViewById(R.id.in_day);
		inMonth = (TextView) container.findViewById(R.id.in_month);
		inWeek = (TextView) container.findViewById(R.id.in_week);
		leaveDay = (TextView) container.findViewById(R.id.leave_day);
		leaveMonth = (TextView) container.findViewById(R.id.leave_month);
		leaveWeek = (TextView) container.findViewById(R.id.leave_week);
		hintText = (TextView) container.findViewById(R.id.tv_hint);
		titleText = (TextView) container.findViewById(R.id.tv_title);
		hideLine = container.findViewById(R.id.search_line_hide);
	}

	public void setHideTimeTitle() {
		this.titleText.setVisibility(GONE);
	}

	public void setHintText(String hint) {
		this.hintText.setText(hint);
	}

	public void setHideLine() {
		this.hideLine.setVisibility(GONE);
	}

	/**
	 * container is this view, because inflate attached the layout to it, so this changes the
	 * view's own height. It does nothing while the view has no layout params, and the cast expects
	 * LinearLayout params, so the parent must be a LinearLayout.
	 */
	public void setViewHeight(int height) {
		LayoutParams params = (LayoutParams) container.getLayoutParams();
		if (params != null) {
			params.height = height;
			container.setGravity(Gravity.CENTER_VERTICAL);
			this.container.setLayoutParams(params);
		}
	}

	/**
	 * 设置控件的显示情况
	 * 
	 * @param leftMargin
	 *            离当前时间间隔
	 * @param delayed
	 *            在此基础上增加的天数
	 */
	public void setCalendarText(int leftMargin, int delayed) {
		Calendar cal = DateUtils.getCalendarAfterDays(leftMargin);

		// Calendar.MONTH is zero-based, hence the +1.
		this.inMonth.setText(DateUtils.padTwoDigits(cal.get(Calendar.MONTH) + 1)
				+ "月");
		this.inWeek.setText(DateUtils.getChineseWeekday(cal
				.get(Calendar.DAY_OF_WEEK)));
		this.inDay.setText(cal.get(Calendar.DAY_OF_MONTH) + "");

		// The same Calendar is moved on by delayed days, so month and year roll over as needed.
		// For example, check-in on 31 January with delayed 2 gives check-out on 2 February, shown
		// as month 2, day 2.
		cal.add(Calendar.DAY_OF_MONTH, delayed);
		this.leaveMonth.setText(DateUtils.padTwoDigits(cal
				.get(Calendar.MONTH) + 1) + "月");
		this.leaveWeek.setText(DateUtils.getChineseWeekday(cal
				.get(Calendar.DAY_OF_WEEK)));
		this.leaveDay.setText(cal.get(Calendar.DAY_OF_MONTH) + "");

		this.hintText.setText(delayed + "");
	}

	/**
	 * 设置控件的显示情况
	 * 
	 * @param startCal
	 *            入住时间Calendar
	 * @param endCal
	 *            离店时间Calendar
	 */
	public void setCalendarText(Calendar startCal, Calendar endCal) {
		this.inMonth.setText(DateUtils.padTwoDigits(startCal
				.get(Calendar.MONTH) + 1) + "月");
		this.inWeek.setText(DateUtils.getChineseWeekday(startCal
				.get(Calendar.DAY_OF_WEEK)));
		this.inDay.setText(startCal.get(Calendar.DAY_OF_MONTH) + "");

		this.leaveMonth.setText(DateUtils.padTwoDigits(endCal
				.get(Calendar.MONTH) + 1) + "月");
		this.leaveWeek
				.setText(DateUtils.getChineseWeekday(endCal.get(Calendar.DAY_OF_WEEK)));
		this.leaveDay.setText(endCal.get(Calendar.DAY_OF_MONTH) + "");

		// The day count is the millisecond difference divided by 86,400,000, truncated toward
		// zero. For example, 12:00 on day 1 to 08:00 on day 3 is 44 hours, which gives 1. A result
		// of 0 is raised to 1, and an end before the start gives a negative count.
		int interval = (int) ((endCal.getTime().getTime() - startCal.getTime()
				.getTime()) / (1000 * 60 * 60 * 24));
		if (interval == 0)
			interval = 1;
		this.hintText.setText(interval + "");
	}
}
