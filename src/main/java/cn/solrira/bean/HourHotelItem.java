/*
 * Holds one hour-room hotel as nineteen strings; being Serializable, whole instances can travel
 * through Java object streams. Only hid has a setter, so it is the one field outside code can
 * change through this class; all others are read-only.
 */
package cn.solrira.bean;

import java.io.Serializable;

/**
 * An hour-room hotel; also kept as a favourite.
 */
public class HourHotelItem implements Serializable {
	/**
	 * Fixed version id; changing it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String hid;
	private String hotelname;
	private String shortname;
	private String xingji;
	/**
	 * price and unit are separate strings; any display must combine them and handle either being
	 * null.
	 */
	private String price;
	private String unit;
	/**
	 * shour and ehour are text; nothing here checks that one comes before the other.
	 */
	private String shour;
	private String ehour;
	private String juli;
	private String pic153;
	private String esdname;
	private String areaname;
	private String wifi;
	private String carpark;
	private String comment_scores;
	private String comment_count;
	private String telphone;
	/**
	 * Coordinate strings; parse before use and expect null when unset.
	 */
	private String baidu_lat;
	private String baidu_lng;

	public String getHid() {
		return hid;
	}

	/**
	 * Lets a caller fill or replace the id without touching any other field.
	 */
	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getHotelname() {
		return hotelname;
	}

	public String getShortname() {
		return shortname;
	}

	public String getXingji() {
		return xingji;
	}

	public String getPrice() {
		return price;
	}

	public String getUnit() {
		return unit;
	}

	public String getShour() {
		return shour;
	}

	public String getEhour() {
		return ehour;
	}

	public String getJuli() {
		return juli;
	}

	public String getPic153() {
		return pic153;
	}

	public String getEsdname() {
		return esdname;
	}

	public String getAreaname() {
		return areaname;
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

	public String getTelphone() {
		return telphone;
	}

	public String getBaidu_lat() {
		return baidu_lat;
	}

	public String getBaidu_lng() {
		return baidu_lng;
	}

}
