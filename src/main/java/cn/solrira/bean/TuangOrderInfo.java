/*
 * Holds the detail of one group-buy order: the order fields as read-only strings, enable_refund as
 * an int, the guarantee texts and the coupon list. The getters return the stored lists themselves,
 * not copies.
 */
package cn.solrira.bean;

import java.util.ArrayList;

/**
 * Detail of a group-buy order with its coupons.
 */
public class TuangOrderInfo {
	private String order_id;
	private String product_id;
	private String hotelid;
	private String productname;
	private String address;
	private String mobile;
	private String pay_time;
	private String quantity;
	private String total_price;
	private String state;
	private String notice;
	/**
	 * An int rather than a string, so an absent value reads as 0.
	 */
	private int enable_refund;
	private ArrayList<String> guarantee;
	/**
	 * Each coupon carries its own state and expire time, separate from the order's state.
	 */
	private ArrayList<TuangOrderInfoCoupons> coupons;

	public String getOrder_id() {
		return order_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getHotelid() {
		return hotelid;
	}

	public String getProductname() {
		return productname;
	}

	public String getAddress() {
		return address;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPay_time() {
		return pay_time;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getTotal_price() {
		return total_price;
	}

	public String getState() {
		return state;
	}

	public String getNotice() {
		return notice;
	}

	public int getEnable_refund() {
		return enable_refund;
	}

	public ArrayList<String> getGuarantee() {
		return guarantee;
	}

	public ArrayList<TuangOrderInfoCoupons> getCoupons() {
		return coupons;
	}

}
