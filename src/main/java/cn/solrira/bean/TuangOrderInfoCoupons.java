/*
 * Holds one coupon of a group-buy order: its id, expiry time and state, all read-only strings.
 */
package cn.solrira.bean;

/**
 * A coupon of a group-buy order.
 */
public class TuangOrderInfoCoupons {
	private String coupon_id;
	private String expire_time;
	private String state;

	public String getCoupon_id() {
		return coupon_id;
	}

	public String getExpire_time() {
		return expire_time;
	}

	public String getState() {
		return state;
	}

}
