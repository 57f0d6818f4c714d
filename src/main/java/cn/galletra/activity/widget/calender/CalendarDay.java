/*
 * Describes one day cell: the day of month and three fixed flags, plus one mutable range state
 * that the picker sets before the cell is drawn.
 */
package cn.galletra.activity.widget.calender;

/**
 * 日历中的一天：几号、是否可选、是否今天、是否今天之前（凌晨可选的前一天，“深夜”）和在选中区间中的位置。
 */
public class CalendarDay {

	public enum RangeState {
		NONE, FIRST, MIDDLE, LAST
	}

	private final int day;
	private final boolean selectable;
	private final boolean today;
	private final boolean preToday;
	/**
	 * Stays NONE unless it is set. The picker sets it from its selection, and only RANGE mode
	 * gives other values.
	 */
	private RangeState rangeState = RangeState.NONE;

	public CalendarDay(int day, boolean selectable, boolean today, boolean preToday) {
		this.day = day;
		this.selectable = selectable;
		this.today = today;
		this.preToday = preToday;
	}

	public int getDay() {
		return day;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public boolean isToday() {
		return today;
	}

	public boolean isPreToday() {
		return preToday;
	}

	public RangeState getRangeState() {
		return rangeState;
	}

	public void setRangeState(RangeState rangeState) {
		this.rangeState = rangeState;
	}
}
