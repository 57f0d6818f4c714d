/*
 * Carries one page of today's trips: the page count and total as strings, and the trip list as
 * held.
 */
package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of today's trips.
 */
public class TripOrderInfo {
	private String pages;
	private String total;
	private ArrayList<TripOrderItem> orders;

	public String getPages() {
		return pages;
	}

	public String getTotal() {
		return total;
	}

	public ArrayList<TripOrderItem> getOrders() {
		return orders;
	}

}
