/*
 * Pairs a page count, held as text, with the Holidays orders of one page.
 */
package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of holiday orders.
 */
public class HolidaysResult {
	private String pages;
	private ArrayList<Holidays> list;

	public String getPages() {
		return pages;
	}

	public ArrayList<Holidays> getList() {
		return list;
	}

}
