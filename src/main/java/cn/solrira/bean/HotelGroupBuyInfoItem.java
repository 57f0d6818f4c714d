/*
 * Nine read-only strings for one deal: id, title, two prices, sold count and link and label texts;
 * none is assigned in this class.
 */
package cn.solrira.bean;

/**
 * A group-buy deal of a hotel.
 */
public class HotelGroupBuyInfoItem {
	private String id;
	private String title;
	/**
	 * Prices and sold_nums stay text, so a caller must parse them, handling null, before computing
	 * a discount or total.
	 */
	private String tuan_price;
	private String market_price;
	private String sold_nums;
	private String gogo;
	private String jumpurl;
	private String tip;
	private String comefrom;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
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

	public String getGogo() {
		return gogo;
	}

	public String getJumpurl() {
		return jumpurl;
	}

	public String getTip() {
		return tip;
	}

	public String getComefrom() {
		return comefrom;
	}

}
