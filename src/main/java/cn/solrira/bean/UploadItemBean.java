package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of stays the user may upload photos of.
 */
public class UploadItemBean {
	private String pages;
	private ArrayList<UploadItem> hotels;

	public String getPages() {
		return pages;
	}

	public ArrayList<UploadItem> getHotels() {
		return hotels;
	}

}
