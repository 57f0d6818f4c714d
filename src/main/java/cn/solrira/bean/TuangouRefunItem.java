/*
 * Four String values for one refunded group-buy coupon; TuangouRefunBean returns a list of these
 * as its result.
 */
package cn.solrira.bean;

/**
 * 团购退款金额
 */
public class TuangouRefunItem {

	private String price; // 金额
	private String secret; // 消费密码
	/**
	 * coupon_id has no note; like the other fields it is text, so ids must be compared with
	 * equals.
	 */
	private String coupon_id;
	private String expire_time; // 有效期截止时间
	
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }
}
