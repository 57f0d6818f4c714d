/*
 * Lets the user pick check-in and leave dates on two CalendarGroup views that each show 120 days;
 * the leave calendar starts hidden. initData chooses the around-search or the normal
 * ConditionManager from the intent and copies its dates. initViews sets up the calendars and ends
 * with setupCalendars, which selects the check-in tab and marks the check-in date. Tab and
 * calendar clicks are handled by separate listener classes that work on the package-visible date
 * and calendar fields. showMaxDaysDialog offers to call or cancel.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.calendar.CalendarGroup;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.ConditionManager;
import cn.galletra.manager.DialogUtils;
import cn.galletra.util.CommonUtils;

import java.util.Calendar;

/**
 * 选择入住时间的界面
 */
public class CheckInTimeActivity extends FloatActivity {

	private RelativeLayout navigationBar;
	private TextView titleView;
	private ImageView backButton; // 返回按钮
	
	private LinearLayout checkInTab; 	// "入住"导航tab
	private TextView checkInHint;	// "入住"
	private TextView checkInText;	// 显示入住日期
	private LinearLayout leaveTab;		// "离店"导航tab
	private TextView leaveHint; // "离店"
	private TextView leaveText;	// 显示离店日期
	
	private TextView selectHint; // "请选择入住日期"
	
	CalendarGroup checkInCalendar; // 入住日历
	CalendarGroup leaveCalendar;	// 离店日历
	
	Calendar checkInDate; // 入住日期
	Calendar leaveDate; // 离店日期
	
	private ConditionManager dateManager; // 保存日期信息
	protected int tabState;
	/**
	 * 更新导航tab页
	 */
	private void updateTabs(int state) {
		// State 1 highlights the check-in tab and state 2 the leave tab. Any other value only
		// stores tabState.
		tabState = state;
		switch (tabState) {
		case 1:
			checkInTab.setSelected(true);	
			checkInHint.setSelected(true);
			checkInText.setSelected(true);
			leaveTab.setSelected(false);
			leaveHint.setSelected(false);
			leaveText.setSelected(false);
			selectHint.setText("请选择入住日期");
			break;
		case 2:
			leaveTab.setSelected(true);
			leaveHint.setSelected(true);
			leaveText.setSelected(true);
			checkInTab.setSelected(false);
			checkInHint.setSelected(false);
			checkInText.setSelected(false);
			selectHint.setText("请选择离店日期");
			break;
		}
	}
	
	/**
	 * 初始化日历选择
	 */
	private void setupCalendars() {
		titleView.setText("日期选择");
		selectHint.setText("请选择入住日期");
		
		updateTabs(1);
		refreshDateTexts();
		// Both calendars are marked at the check-in date with the same label. The flag is true
		// only on the check-in calendar.
		checkInCalendar.setMarkCalendar(checkInDate, "入住", true);
		leaveCalendar.setMarkCalendar(checkInDate, "入住", false);
	}
	
	private void refreshDateTexts(){
		refreshCheckInText();
		refreshLeaveText();
	}
	
	final void refreshCheckInText() {
		// A null date leaves the tab text as the layout set it.
		if (checkInDate != null) {
			checkInText.setText(CommonUtils.formatDate(checkInDate));
		}
	}
	
	final void refreshLeaveText() {
		if (leaveDate != null) {
			leaveText.setText(CommonUtils.formatDate(leaveDate));
		}
	}
	
	final void showMaxDaysDialog() {
		DialogUtils.createConfirmDialog(
				this,"提示","最多可选择28天，如需预订\n请致电：4000000000",
				"呼叫", new CallDialogListener(this), 
				"取消", new MaxDaysCancelListener(this)).show();
	}


	/**
	 * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
	 */
	protected void callHotline() {
		// 打开拨号界面
		startActivity(new Intent("android.intent.action.DIAL",Uri.parse("tel:4000000000")));
	}
	
	@Override
	protected void initData() {
		
		// 判断是否周边搜索
		if (getIntent().hasExtra("isAroundSearch")) {
			dateManager = ((GalletraApplication)this.getApplication()).getAroundConditionManager();
		}else{
			dateManager = ((GalletraApplication)this.getApplication()).getConditionManager();
		}
		
		
		Calendar calendar = Calendar.getInstance();
		checkInDate = dateManager.getCheckInDate();
		leaveDate = dateManager.getLeaveDate();

		// Rebuilds checkInDate as a new Calendar at midnight of the same day. clear() zeroes every
		// field, so a time of 14:35 on that day becomes 00:00:00.000. The field then no longer
		// refers to the object the manager returned, while leaveDate still does and keeps its time
		// of day.
		int year = checkInDate.get(Calendar.YEAR);
		int month = checkInDate.get(Calendar.MONTH);
		int day = checkInDate.get(Calendar.DATE);

		calendar.clear();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);

		checkInDate = Calendar.getInstance();
		checkInDate.clear();
		checkInDate.setTimeInMillis(calendar.getTimeInMillis());
	}

	@Override
	protected void initViews() {
		navigationBar = (RelativeLayout)findViewById(R.id.navigation_bar);
		titleView = (TextView) navigationBar.findViewById(R.id.page_title);
		backButton = (ImageView) navigationBar.findViewById(R.id.back_btn);
		navigationBar.findViewById(R.id.right_btn).setVisibility(View.GONE);
		
		checkInCalendar = (CalendarGroup) findViewById(R.id.checkin_calendar_view);
		leaveCalendar = (CalendarGroup) findViewById(R.id.leave_calendar_view);

		checkInTab = (LinearLayout) findViewById(R.id.checkin_tab);
		checkInHint = (TextView) findViewById(R.id.checkin_tab_hint);
		checkInText = (TextView) findViewById(R.id.checkin_tab_text);
		leaveTab = (LinearLayout) findViewById(R.id.leave_tab);
		leaveHint = (TextView) findViewById(R.id.leave_tab_hint);
		leaveText = (TextView) findViewById(R.id.leave_tab_text);
		

		// Only the check-in calendar is visible at first, which matches updateTabs(1) in
		// setupCalendars.
		leaveCalendar.setVisibility(View.GONE);
		checkInCalendar.setShowDays(120, "入住", R.drawable.table_background_checkin);
		leaveCalendar.setShowDays(120, "离店", R.drawable.table_background_leava);

		selectHint = (TextView) findViewById(R.id.select_calendar);
	
		// setupCalendars needs the tab, text and calendar views found above, so it runs last.
		setupCalendars();
	}
	

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new CheckInBackListener(this));
		checkInTab.setOnClickListener(new CheckInTabListener(this));
		leaveTab.setOnClickListener(new LeaveTabListener(this));
		checkInCalendar.setOnItemClick(new CheckInItemClickListener(this));
		leaveCalendar.setOnItemClick(new LeaveItemClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.checkintime_layout);
		super.onCreate(savedInstanceState);
	}
	
}
