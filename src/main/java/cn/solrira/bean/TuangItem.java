/*
 * Holds one hotel listed with group-buy deals; it is Serializable so a whole item can be passed or
 * stored as one object, and every field is a read-only string.
 */
package cn.solrira.bean;

import java.io.Serializable;

/**
 * A hotel with group-buy deals.
 */
public class TuangItem implements Serializable {
	/**
	 * A fixed serial version keeps stored copies readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String hotelid;
	private String hotelname;
	private String shortname;
	/**
	 * minprice, comment_scores and comment_count are strings, so sorting or summing needs parsing
	 * first; as text, "10" sorts before "9".
	 */
	private String minprice;
	private String xingji;
	private String pic153;
	private String esdname;
	private String juli;
	private String wifi;
	private String carpark;
	private String comment_scores;
	private String comment_count;
	private String baidu_lat;
	private String baidu_lng;

	public String getHotelid() {
		return hotelid;
	}

	public String getHotelname() {
		return hotelname;
	}

	public String getShortname() {
		return shortname;
	}

	public String getMinprice() {
		return minprice;
	}

	public String getXingji() {
		return xingji;
	}

	public String getPic153() {
		return pic153;
	}

	public String getEsdname() {
		return esdname;
	}

	public String getJuli() {
		return juli;
	}

	public String getWifi() {
		return wifi;
	}

	public String getCarpark() {
		return carpark;
	}

	public String getComment_scores() {
		return comment_scores;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getBaidu_lat() {
		return baidu_lat;
	}

	public String getBaidu_lng() {
		return baidu_lng;
	}

}
