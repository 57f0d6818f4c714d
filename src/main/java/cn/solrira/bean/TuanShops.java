package cn.solrira.bean;

/**
 * A shop of a group-buy deal.
 */
public class TuanShops {
	private String shopname;
	private String address;
	private String telphone;

	public String getShopname() {
		return shopname;
	}

	public String getAddress() {
		return address;
	}

	public String getTelphone() {
		return telphone;
	}

}
