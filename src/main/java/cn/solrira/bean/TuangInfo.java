package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of hotels with group-buy deals.
 */
public class TuangInfo {
	private String pages;
	private ArrayList<TuangItem> products;

	public String getPages() {
		return pages;
	}

	public ArrayList<TuangItem> getProducts() {
		return products;
	}

}
