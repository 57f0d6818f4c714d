/*
 * Holds one trip of today as read-only strings; a single field set serves hotel, group-buy and
 * holiday orders alike, so any one trip uses only some of the fields.
 */
package cn.solrira.bean;

/**
 * A trip of today: hotel, group-buy or holiday order.
 */
public class TripOrderItem {
	private String orderid;
	private String ocode;
	private String hotelid;
	private String hotelname;
	private String title;
	private String address;
	private String arrivelatetime;
	private String end_time;
	private String staticimg;
	/**
	 * The two coordinates stay strings, so any numeric use must parse them first.
	 */
	private String baidu_lat;
	private String baidu_lng;
	/**
	 * product_id, quantity, total_price and groupnum are strings as well, so totals need parsing
	 * before any arithmetic.
	 */
	private String product_id;
	private String quantity;
	private String total_price;
	private String groupnum;

	public String getOrderid() {
		return orderid;
	}

	public String getOcode() {
		return ocode;
	}

	public String getHotelid() {
		return hotelid;
	}

	public String getHotelname() {
		return hotelname;
	}

	public String getTitle() {
		return title;
	}

	public String getAddress() {
		return address;
	}

	public String getArrivelatetime() {
		return arrivelatetime;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getStaticimg() {
		return staticimg;
	}

	public String getBaidu_lat() {
		return baidu_lat;
	}

	public String getBaidu_lng() {
		return baidu_lng;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getTotal_price() {
		return total_price;
	}

	public String getGroupnum() {
		return groupnum;
	}

}
