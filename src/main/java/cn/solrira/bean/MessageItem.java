/*
 * One message as ten read-only strings, Serializable so it can be written whole to Java object
 * streams.
 */
package cn.solrira.bean;

import java.io.Serializable;

/**
 * A push message.
 */
public class MessageItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String type;
	private String hotelname;
	/**
	 * rztm1 and rztm2 are a pair of time texts; nothing here checks their order or format.
	 */
	private String rztm1;
	private String rztm2;
	private String msg;
	private String jiangjin;
	/**
	 * is_read is text, not boolean, so callers must compare its value rather than test it
	 * directly.
	 */
	private String is_read;
	private String orderid;
	private String ocode;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getHotelname() {
		return hotelname;
	}

	public String getRztm1() {
		return rztm1;
	}

	public String getRztm2() {
		return rztm2;
	}

	public String getMsg() {
		return msg;
	}

	public String getJiangjin() {
		return jiangjin;
	}

	public String getIs_read() {
		return is_read;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getOcode() {
		return ocode;
	}

}
