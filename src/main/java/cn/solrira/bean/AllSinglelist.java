/*
 * One row of the order list, read through getters only. orderid is an int here, unlike AllSingle
 * where it is a String, while ocode, dates, counts and prices stay text; keys missing from the
 * source leave null, or 0 for orderid.
 */
package cn.solrira.bean;

/**
 * One hotel order in the order list.
 */
public class AllSinglelist {
	private int orderid;
	private String ocode;
	private String hotelname;
	private String address;
	private String rztm1;
	private String rztm2;
	private String nights;
	private String rooms;
	private String xinghao;
	private String z_price;
	private String fanxian;
	private String orderstatus;
	private String form_md;

	public int getOrderid() {
		return orderid;
	}

	public String getOcode() {
		return ocode;
	}

	public String getHotelname() {
		return hotelname;
	}

	public String getAddress() {
		return address;
	}

	public String getRztm1() {
		return rztm1;
	}

	public String getRztm2() {
		return rztm2;
	}

	public String getNights() {
		return nights;
	}

	public String getRooms() {
		return rooms;
	}

	public String getXinghao() {
		return xinghao;
	}

	public String getZ_price() {
		return z_price;
	}

	public String getFanxian() {
		return fanxian;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public String getForm_md() {
		return form_md;
	}

}
