/*
 * Pairs a page count, held as text, with the GoodHotelItem entries of that page.
 */
package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of good hotels.
 */
public class GoodHotelInfo {
	private String pages;
	private ArrayList<GoodHotelItem> list;

	public String getPages() {
		return pages;
	}

	public ArrayList<GoodHotelItem> getList() {
		return list;
	}

}
