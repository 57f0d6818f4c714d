/*
 * One order's comment: hotel name, two time strings, five integer scores and content text;
 * Serializable for Java object streams.
 */
package cn.solrira.bean;

import java.io.Serializable;

/**
 * The user's comment of one order.
 */
public class MyCommentInfoitem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String hotelname;
	private String tm1;
	private String tm2;
	/**
	 * The five scores are int, so an unset score reads as 0 rather than null and cannot be told
	 * apart from a real zero.
	 */
	private int haoping;
	private int price;
	private int facilities;
	private int location;
	private int health;
	private String content;

	public String getHotelname() {
		return hotelname;
	}

	public String getTm1() {
		return tm1;
	}

	public String getTm2() {
		return tm2;
	}

	public int getHaoping() {
		return haoping;
	}

	public int getPrice() {
		return price;
	}

	public int getFacilities() {
		return facilities;
	}

	public int getLocation() {
		return location;
	}

	public int getHealth() {
		return health;
	}

	public String getContent() {
		return content;
	}

}
