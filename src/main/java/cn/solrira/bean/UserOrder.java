package cn.solrira.bean;

/**
 * A hotel order of the user.
 */
public class UserOrder {
	private String orderid;

	public String getOrderid() {
		return orderid;
	}

}
