/*
 * One comment with int orderid and shenhe plus five strings, all read-only here.
 */
package cn.solrira.bean;

/**
 * A comment of the user, with its review state.
 */
public class MyCommentItem {
	/**
	 * orderid and shenhe are int and read 0 when unset, while the string fields read null; haoping
	 * is a String here, unlike the int in MyCommentInfoitem.
	 */
	private int orderid;
	private String hotelname;
	private String time;
	private String haoping;
	private int shenhe;
	private String yuanyin;
	private String recomment;

	public int getOrderid() {
		return orderid;
	}

	public String getHotelname() {
		return hotelname;
	}

	public String getTime() {
		return time;
	}

	public String getHaoping() {
		return haoping;
	}

	public int getShenhe() {
		return shenhe;
	}

	public String getYuanyin() {
		return yuanyin;
	}

	public String getRecomment() {
		return recomment;
	}

}
