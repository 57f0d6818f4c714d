/*
 * Pairs the page-count string with that page's group-buy orders, returned as held.
 */
package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of group-buy orders.
 */
public class TuangOrderResult {
	private String pages;
	private ArrayList<TuangOrder> orders;

	public String getPages() {
		return pages;
	}

	public ArrayList<TuangOrder> getOrders() {
		return orders;
	}

}
