package cn.solrira.bean;

/**
 * Result of an order: ocode and order_id, or error code b with messages a and c.
 */
public class SubmitOrdersResultBean {
	private String ocode;
	private String order_id;
	private String a;
	private int b;
	private String c;

	public String getOcode() {
		return ocode;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getA() {
		return a;
	}

	public int getB() {
		return b;
	}

	public String getC() {
		return c;
	}

}
