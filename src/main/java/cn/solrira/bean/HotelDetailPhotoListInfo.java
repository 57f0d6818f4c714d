/*
 * Pairs a page count, held as text, with the HotelDetailPhotoListItem photos of that page.
 */
package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of hotel photos.
 */
public class HotelDetailPhotoListInfo {
	private String pages;
	private ArrayList<HotelDetailPhotoListItem> list;

	public String getPages() {
		return pages;
	}

	public ArrayList<HotelDetailPhotoListItem> getList() {
		return list;
	}

}
