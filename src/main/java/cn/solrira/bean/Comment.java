/*
 * Serializable holder for eight order-comment fields, three of them text and the rest ints or
 * strings. Every field is read and written only through its plain getter and setter, and no method
 * checks or converts a value.
 */
package cn.solrira.bean;

import java.io.Serializable;

public class Comment implements Serializable {
	private int orderid;
	private String hotelname;
	private String time;
	private int jiangjin;
	private String yuanyin;
	private String haoping;
	private int shenhe;
	/**
	 * The four int fields default to 0 and the four String fields to null until their setters run.
	 */
	private int recomment;
	public int getOrderid() {
		return orderid;
	}
	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}
	public String getHotelname() {
		return hotelname;
	}
	public void setHotelname(String hotelname) {
		this.hotelname = hotelname;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public int getJiangjin() {
		return jiangjin;
	}
	public void setJiangjin(int jiangjin) {
		this.jiangjin = jiangjin;
	}
	public String getYuanyin() {
		return yuanyin;
	}
	public void setYuanyin(String yuanyin) {
		this.yuanyin = yuanyin;
	}
	public String getHaoping() {
		return haoping;
	}
	public void setHaoping(String haoping) {
		this.haoping = haoping;
	}
	public int getShenhe() {
		return shenhe;
	}
	public void setShenhe(int shenhe) {
		this.shenhe = shenhe;
	}
	public int getRecomment() {
		return recomment;
	}
	public void setRecomment(int recomment) {
		this.recomment = recomment;
	}
}
