/*
 * Holds one order's details in private fields with getters but no setters or constructor
 * arguments, so values arrive only through reflection. Nearly every value is text, including
 * dates, nights, rooms, price and coordinates; hotelid is the one int and reads 0 when absent.
 * Callers must parse the strings and handle null for missing keys.
 */
package cn.solrira.bean;

/**
 * Detail of one hotel order (getOrderinfoById).
 */
public class AllSingle {
	private String address;
	private String arrivelatetime;
	/**
	 * Coordinates are strings; converting them to numbers is left to callers and fails on null or
	 * empty text.
	 */
	private String baidu_lat;
	private String baidu_lng;
	private String fanxian;
	private int hotelid;
	private String hotelname;
	private String nights;
	private String orderid;
	private String orderstatus;
	private String rooms;
	private String rzmobile;
	private String rzname;
	private String rztm1;
	private String rztm2;
	private String xinghao;
	private String z_price;

	public String getAddress() {
		return address;
	}

	public String getArrivelatetime() {
		return arrivelatetime;
	}

	public String getBaidu_lat() {
		return baidu_lat;
	}

	public String getBaidu_lng() {
		return baidu_lng;
	}

	public String getFanxian() {
		return fanxian;
	}

	public int getHotelid() {
		return hotelid;
	}

	public String getHotelname() {
		return hotelname;
	}

	public String getNights() {
		return nights;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public String getRooms() {
		return rooms;
	}

	public String getRzmobile() {
		return rzmobile;
	}

	public String getRzname() {
		return rzname;
	}

	public String getRztm1() {
		return rztm1;
	}

	public String getRztm2() {
		return rztm2;
	}

	public String getXinghao() {
		return xinghao;
	}

	public String getZ_price() {
		return z_price;
	}

}
