package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of the user's frequent hotels.
 */
public class CzHomeInfo {
	private String pages;
	private ArrayList<CzHome> hotels;

	public String getPages() {
		return pages;
	}

	public ArrayList<CzHome> getHotels() {
		return hotels;
	}

}
