/*
 * Holds one group-buy order as strings. Most fields have setters, but productname, coupon_state
 * and mobile can only be read, so code that builds an order by hand cannot set them.
 */
package cn.solrira.bean;

import java.io.Serializable;

/**
 * A group-buy order.
 */
public class TuangOrder implements Serializable {
	/**
	 * A fixed serial version keeps serialized orders readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String ocode;
	private String product_id;
	private String hotelid;
	private String productname;
	private String quantity;
	/**
	 * state and coupon_state are two separate strings, and only state has a setter.
	 */
	private String state;
	private String coupon_state;
	private String end_time;
	/**
	 * total_price and quantity stay strings, so callers must parse them before any arithmetic.
	 */
	private String total_price;
	private String mobile;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOcode() {
		return ocode;
	}

	public void setOcode(String ocode) {
		this.ocode = ocode;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getHotelid() {
		return hotelid;
	}

	public void setHotelid(String hotelid) {
		this.hotelid = hotelid;
	}

	public String getProductname() {
		return productname;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCoupon_state() {
		return coupon_state;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getMobile() {
		return mobile;
	}

}
