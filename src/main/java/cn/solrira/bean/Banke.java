package cn.solrira.bean;

/**
 * A saved bank card of the user.
 */
public class Banke {
	private String id;
	private String bank;
	private String last_four_no;
	private String delkey;

	public String getId() {
		return id;
	}

	public String getBank() {
		return bank;
	}

	public String getLast_four_no() {
		return last_four_no;
	}

	public String getDelkey() {
		return delkey;
	}

}
