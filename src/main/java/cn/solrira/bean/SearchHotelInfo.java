/*
 * Carries one hotel search page: pages and total arrive as strings, and getHotels returns the held
 * list itself.
 */
package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of the hotel search.
 */
public class SearchHotelInfo {
	private String pages;
	private String total;
	private ArrayList<SearchHotelItem> hotels;

	public String getPages() {
		return pages;
	}

	public String getTotal() {
		return total;
	}

	public ArrayList<SearchHotelItem> getHotels() {
		return hotels;
	}

}
