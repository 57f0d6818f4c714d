/*
 * Plain data holder for one hotel's base record: names, location text, two coordinate pairs,
 * scores, counts, several other text values and picture references. Every value is kept as a
 * String exactly as set, with no parsing or validation. Each getter returns what the matching
 * setter stored, or null if that setter never ran. HotelBaseInfoBean carries one instance as its
 * result.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class HotelBaseInfo {

	/**
	 * The two picture fields are independent, so setting one leaves the other unchanged and either
	 * may be null on its own.
	 */
	private String picture;
	private String pic153;
	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getPic153() {
		return pic153;
	}

	public void setPic153(String pic153) {
		this.pic153 = pic153;
	}

	private String hotelname;
	private String cityname;
	private String address;
	private String shortname;
	private String xingji;
	/**
	 * Coordinates are stored as text, so callers must parse them before any arithmetic, and a null
	 * or non-numeric value makes that parse fail.
	 */
	private String lng;
	private String lat;

	/**
	 * A second coordinate pair kept beside lng and lat; the two pairs are set separately and
	 * nothing here keeps them in step.
	 */
	private String baidu_lng;
	private String baidu_lat;

	/**
	 * Scores and counts are Strings too, so comparing them as text orders "9" after "10"; parse
	 * them first when sorting or summing.
	 */
	private String comment_scores;

	private String carpark;
	private String wifi;

	private String zhuangxiu;

	private String comment_count;

	private String px_dingdan;
	private String ecityid;
	private String esdname;
	private String eareaname;
	private String min_jiage;
	
	public String getEsdname() {
		return esdname;
	}

	public void setEsdname(String esdname) {
		this.esdname = esdname;
	}

	public String getEareaname() {
		return eareaname;
	}

	public void setEareaname(String eareaname) {
		this.eareaname = eareaname;
	}

	public String getMin_jiage() {
		return min_jiage;
	}

	public void setMin_jiage(String min_jiage) {
		this.min_jiage = min_jiage;
	}

	public String getEcityid() {
		return ecityid;
	}

	public void setEcityid(String ecityid) {
		this.ecityid = ecityid;
	}

	public String getBaidu_lng() {
		return baidu_lng;
	}

	public void setBaidu_lng(String baidu_lng) {
		this.baidu_lng = baidu_lng;
	}

	public String getHotelname() {
		return hotelname;
	}

	public void setHotelname(String hotelname) {
		this.hotelname = hotelname;
	}

	

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getShortname() {
		return shortname;
	}

	public void setShortname(String shortname) {
		this.shortname = shortname;
	}

	public String getXingji() {
		return xingji;
	}

	public void setXingji(String xingji) {
		this.xingji = xingji;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getBaidu_lat() {
		return baidu_lat;
	}

	public void setBaidu_lat(String baidu_lat) {
		this.baidu_lat = baidu_lat;
	}



	public String getComment_scores() {
		return comment_scores;
	}

	public void setComment_scores(String comment_scores) {
		this.comment_scores = comment_scores;
	}

	public String getZhuangxiu() {
		return zhuangxiu;
	}

	public void setZhuangxiu(String zhuangxiu) {
		this.zhuangxiu = zhuangxiu;
	}

	public String getComment_count() {
		return comment_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	
	public String getPx_dingdan() {
		return px_dingdan;
	}

	public void setPx_dingdan(String px_dingdan) {
		this.px_dingdan = px_dingdan;
	}

	public String getWifi() {
		return wifi;
	}

	public void setWifi(String wifi) {
		this.wifi = wifi;
	}

	public String getCarpark() {
		return carpark;
	}

	public void setCarpark(String carpark) {
		this.carpark = carpark;
	}
	
	/**
	 * The list is stored and returned by reference, not copied, so edits a caller makes to the
	 * returned list show up in this object.
	 */
	private  ArrayList<String>  pictures;

	public ArrayList<String> getPictures() {
		return pictures;
	}

	public void setPictures(ArrayList<String> pictures) {
		this.pictures = pictures;
	}

	

}
