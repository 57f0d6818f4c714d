package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of hotels the user has uploaded photos of.
 */
public class IimageBean {
	private String pages;
	private ArrayList<Iimage> hotels;

	public String getPages() {
		return pages;
	}

	public ArrayList<Iimage> getHotels() {
		return hotels;
	}

}
