/*
 * Serializable record of one comment entry: int orderid and jiangjin, and String hotelname and
 * rztm1.
 */
package cn.solrira.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and any member
 * change breaks reading instances serialized earlier.
 */
public class SingleComment implements Serializable {

	private int orderid;
	private String hotelname;
	private String rztm1;
	private int jiangjin;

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

	public String getRztm1() {
		return rztm1;
	}

	public void setRztm1(String rztm1) {
		this.rztm1 = rztm1;
	}

	public int getJiangjin() {
		return jiangjin;
	}

	public void setJiangjin(int jiangjin) {
		this.jiangjin = jiangjin;
	}

}
