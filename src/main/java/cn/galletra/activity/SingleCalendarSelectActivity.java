/*
 * Shows a single-selection calendar for picking the departure date after the check-in date given
 * in the "inDate" extra. The first selectable and preselected day is one day after that date, and
 * picks are handled by SingleCalendarSelectListener.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.calender.CalendarPickerView;
import cn.galletra.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 选择离店日期
 */
public class SingleCalendarSelectActivity extends SuperActivity {

	private ImageView backImage;
	private TextView titleText;
	CalendarPickerView calendarView;
	private Date inDate;

	@Override
	public void initData() {
		inDate = DateUtils.parseIsoDate(getIntent().getStringExtra("inDate"));
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.calendar_select_layout);
	}

	@Override
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.img_header_back);
		titleText = (TextView) findViewById(R.id.tv_header_text);
		titleText.setText("选择离店日期");
		calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);
		ArrayList<Date> selectedDates = new ArrayList<Date>();
		// 86400000 ms is one day, so an inDate of day D yields D+1 as both range start and
		// preselected date.
		Date today = new Date(inDate.getTime() + 86400000L);
		selectedDates.add(today);
		// 设置可选择月份
		Calendar nextYear = Calendar.getInstance(Locale.getDefault());
		// The range end counts two months from the current time, not from inDate.
		nextYear.add(Calendar.MONTH, 2);
		calendarView.init(today, nextYear.getTime()).setSelectionMode(CalendarPickerView.SelectionMode.SINGLE)
				.setSelectedDates(selectedDates);
	}

	@Override
	public void initListeners() {
		backImage.setOnClickListener(this);
		calendarView.setOnDateSelectedListener(new SingleCalendarSelectListener(this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.img_header_back:
				finishWithAnim(true);
				break;
		}
	}
}
