/*
 * Pairs a page count, held as text, with the HourHotelItem hotels of that page.
 */
package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of hour-room hotels.
 */
public class HourHotelInfo {
	private String pages;
	private ArrayList<HourHotelItem> hotels;

	public String getPages() {
		return pages;
	}

	public ArrayList<HourHotelItem> getHotels() {
		return hotels;
	}

}
