/*
 * Lets the user pick a check-in and check-out range on a calendar. initData takes the stored dates
 * from the application's search parameters, but uses the intent's "intime" and "outtime" instead
 * when the "flag" extra is "hotelDetail". initViews limits the picker to the span from today to
 * two months ahead and clamps both dates into that span before selecting them. Selection changes
 * are handled by CalendarSelectListener.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.calender.CalendarPickerView;
import cn.galletra.manager.SearchParamsManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarSelectActivity extends SuperActivity {
    private ImageView backButton;
    TextView titleView;
    CalendarPickerView calendarView;

    Date selectedDate;
    private int currentHour;// 当前时间点
    SearchParamsManager paramManager;

    /**
     * When the flag is "hotelDetail", the extras must be Calendar objects; a missing one would be
     * null and fail in initViews.
     */
    Calendar checkInTime, checkOutTime; // 入住，离店日期
    // 用于区分是否从酒店详情进入
    String flag;

    @Override
    public void initLayout() {
        setContentView(R.layout.calendar_select_layout);
    }

    @Override
    public void initData() {
        paramManager = application.getSearchParamsManager();

        checkInTime = paramManager.getSearchInCalendar();
        checkOutTime = paramManager.getSearchOutCalendar();

        flag = getIntent().getStringExtra("flag");
        if("hotelDetail".equals(flag))
        {
            checkInTime = (Calendar) getIntent().getSerializableExtra("intime");
            checkOutTime = (Calendar) getIntent().getSerializableExtra("outtime");
        }

        // The hour runs from 0 to 23 in the default locale and decides below whether "today" moves
        // back a day.
        currentHour = Calendar.getInstance(Locale.getDefault()).get(Calendar.HOUR_OF_DAY);
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.img_header_back);
        titleView = (TextView) findViewById(R.id.tv_header_text);
        titleView.setText("选择入住日期");
        calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);

        Calendar nextYear = Calendar.getInstance(Locale.getDefault());
        // Despite the name, the last selectable date is two months from now.
        nextYear.add(Calendar.MONTH, 2);

        // 设置当前日期
        Date today = new Date();
        // Between 00:00 and 04:59, the first selectable day is yesterday; for example, at 02:00 on
        // the 10th the picker starts on the 9th. The offset 24*3600*1000 is 86,400,000 ms, which
        // fits in an int.
        if ( (currentHour >= 0 && currentHour <= 4))
        {
            today = new Date(new Date().getTime() - 24 * 3600 * 1000);
        }

        ArrayList<Date> selectedDates = new ArrayList<Date>();
        // Stored dates outside the picker's span would be invalid selections, so each is pulled to
        // the nearest bound first.
        selectedDates.add(clampDate(checkInTime.getTime(), today, nextYear.getTime()));
        selectedDates.add(clampDate(checkOutTime.getTime(), today, nextYear.getTime()));

        calendarView.init(today, nextYear.getTime())
                .setSelectionMode(CalendarPickerView.SelectionMode.RANGE)
                .setSelectedDates(selectedDates);

        selectedDate = calendarView.getSelectedDate();
    }

    /**
     * Returns the maximum if the date is later, the minimum if it is earlier, and the date itself
     * otherwise; for example, a check-in three months ahead becomes the two-month limit.
     */
    private Date clampDate(Date currentDate, Date minimumDate, Date maximumDate) {
        if (currentDate.after(maximumDate)) {
            return maximumDate;
        }
        return currentDate.before(minimumDate) ? minimumDate : currentDate;
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        calendarView.setOnDateSelectedListener(new CalendarSelectListener(this));
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId())
        {
            case R.id.img_header_back: // 点击了返回处理
                finishWithAnim(true);
                break;
        }
    }
}
