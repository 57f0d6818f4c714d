/*
 * Holds the detail of one group-buy deal as read-only data: prices, sale counts and times are
 * strings, guarantees and tags are arrays, and shops is a list of TuanShops. Each getter returns
 * the stored object itself, so a caller that changes a returned array or list also changes this
 * detail.
 */
package cn.solrira.bean;

import java.util.ArrayList;

/**
 * Detail of a group-buy deal.
 */
public class TuanDetailInfo {
	private String id;
	private String productName;
	private String shopname;
	private String address;
	private String telphone;
	private String tuan_price;
	private String market_price;
	private String sold_nums;
	private String end_time;
	/**
	 * now sits beside end_time and the two validity times, all strings, so comparing them needs
	 * parsing in a shared format.
	 */
	private String now;
	private String valid_begin_time;
	private String valid_end_time;
	private String notice;
	private String reminder;
	private String services;
	private String septips;
	private String invoice_text;
	/**
	 * Plain arrays here, whereas TuangOrderInfo keeps guarantee as an ArrayList.
	 */
	private String[] guarantees;
	private String[] tags;
	private ArrayList<TuanShops> shops;

	public String getId() {
		return id;
	}

	public String getProductName() {
		return productName;
	}

	public String getShopname() {
		return shopname;
	}

	public String getAddress() {
		return address;
	}

	public String getTelphone() {
		return telphone;
	}

	public String getTuan_price() {
		return tuan_price;
	}

	public String getMarket_price() {
		return market_price;
	}

	public String getSold_nums() {
		return sold_nums;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getNow() {
		return now;
	}

	public String getValid_begin_time() {
		return valid_begin_time;
	}

	public String getValid_end_time() {
		return valid_end_time;
	}

	public String getNotice() {
		return notice;
	}

	public String getReminder() {
		return reminder;
	}

	public String getServices() {
		return services;
	}

	public String getSeptips() {
		return septips;
	}

	public String getInvoice_text() {
		return invoice_text;
	}

	public String[] getGuarantees() {
		return guarantees;
	}

	public String[] getTags() {
		return tags;
	}

	public ArrayList<TuanShops> getShops() {
		return shops;
	}

}
