/*
 * Read-only holder for one cash account entry's detail: every field is private and only exposed
 * through a getter, and nothing in the class assigns them, so whatever builds the object must fill
 * them.
 */
package cn.solrira.bean;

/**
 * Detail of a cash account entry; showStyle tells which fields apply.
 */
public class ReturnMoneyDetaInfo {
	private String type;
	private String amount;
	/**
	 * An int, unlike the String fields around it, so a missing value reads as 0.
	 */
	private int showStyle;
	private String bak;
	private String picid;
	private String orderid;
	private String hotelname;
	private String uptime;
	private String email;
	private String operator;
	private String txid;

	public String getType() {
		return type;
	}

	public String getAmount() {
		return amount;
	}

	public int getShowStyle() {
		return showStyle;
	}

	public String getBak() {
		return bak;
	}

	public String getPicid() {
		return picid;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getHotelname() {
		return hotelname;
	}

	public String getUptime() {
		return uptime;
	}

	public String getEmail() {
		return email;
	}

	public String getOperator() {
		return operator;
	}

	public String getTxid() {
		return txid;
	}

}
