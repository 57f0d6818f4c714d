/*
 * Holds one page of a hotel's comments with paging data, counts and four sub-scores; every value
 * except the list is text, so callers must parse numbers themselves, and nothing in this class
 * assigns any field.
 */
package cn.solrira.bean;

import java.util.ArrayList;

/**
 * Comments of a hotel: page data, counts, sub-scores and one page of comments.
 */
public class HotelGradeInfo {
	/**
	 * pages and curpage are both strings; compare them only after parsing.
	 */
	private String pages;
	private String curpage;
	private String total;
	/**
	 * haopings, midcnts, badcnts and piccnts are text, so parse them before summing or comparing.
	 */
	private String haopings;
	private String midcnts;
	private String badcnts;
	private String piccnts;
	/**
	 * price, sheshi, weisheng and jiaotong are strings too and read null when unset.
	 */
	private String price;
	private String sheshi;
	private String weisheng;
	private String jiaotong;
	private ArrayList<HotelGradeItem> list;

	public String getPages() {
		return pages;
	}

	public String getCurpage() {
		return curpage;
	}

	public String getTotal() {
		return total;
	}

	public String getHaopings() {
		return haopings;
	}

	public String getMidcnts() {
		return midcnts;
	}

	public String getBadcnts() {
		return badcnts;
	}

	public String getPiccnts() {
		return piccnts;
	}

	public String getPrice() {
		return price;
	}

	public String getSheshi() {
		return sheshi;
	}

	public String getWeisheng() {
		return weisheng;
	}

	public String getJiaotong() {
		return jiaotong;
	}

	public ArrayList<HotelGradeItem> getList() {
		return list;
	}

}
