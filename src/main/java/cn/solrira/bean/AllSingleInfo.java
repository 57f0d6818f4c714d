package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of the user's hotel orders.
 */
public class AllSingleInfo {
	private String pages;
	private ArrayList<AllSinglelist> orders;

	public String getPages() {
		return pages;
	}

	public ArrayList<AllSinglelist> getOrders() {
		return orders;
	}

}
