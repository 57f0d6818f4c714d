/*
 * Mutable holder for one holiday order's details, including id, URL, name, address, phones,
 * counts, price, times and state, plus a list of Orderinfo entries. Every scalar field is a
 * String, and no method validates, parses or formats any value.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class HolidaysInfoResult {
	private String id;
	private String holidayInfoUrl;
	private String name;
	private String address;
	private String yuyuetel;
	private String groupnum;
	private String buyphone;
	private String paytime;
	/**
	 * Counts, prices and times below are all held as text. Callers must convert them before
	 * comparing or computing, and a null or malformed value is passed through unchanged.
	 */
	private String buynum;
	private String total_price;
	private String validtime;
	private String orderstate;
	/**
	 * Stored and returned by reference, so a caller that adds to the list from getOrderinfo
	 * changes this object.
	 */
	private ArrayList<Orderinfo> orderinfo;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getHolidayInfoUrl() {
		return holidayInfoUrl;
	}
	public void setHolidayInfoUrl(String holidayInfoUrl) {
		this.holidayInfoUrl = holidayInfoUrl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getYuyuetel() {
		return yuyuetel;
	}
	public void setYuyuetel(String yuyuetel) {
		this.yuyuetel = yuyuetel;
	}
	public String getGroupnum() {
		return groupnum;
	}
	public void setGroupnum(String groupnum) {
		this.groupnum = groupnum;
	}
	public String getBuyphone() {
		return buyphone;
	}
	public void setBuyphone(String buyphone) {
		this.buyphone = buyphone;
	}
	public String getPaytime() {
		return paytime;
	}
	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}
	public String getBuynum() {
		return buynum;
	}
	public void setBuynum(String buynum) {
		this.buynum = buynum;
	}
	public String getTotal_price() {
		return total_price;
	}
	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
	public String getValidtime() {
		return validtime;
	}
	public void setValidtime(String validtime) {
		this.validtime = validtime;
	}
	public String getOrderstate() {
		return orderstate;
	}
	public void setOrderstate(String orderstate) {
		this.orderstate = orderstate;
	}
	public ArrayList<Orderinfo> getOrderinfo() {
		return orderinfo;
	}
	public void setOrderinfo(ArrayList<Orderinfo> orderinfo) {
		this.orderinfo = orderinfo;
	}
}
