package cn.solrira.bean;

/**
 * An entry of the cash account flow.
 */
public class ReturnCashFlow {
	private String id;
	private String amount;
	private String type;
	private String uptime;

	public String getId() {
		return id;
	}

	public String getAmount() {
		return amount;
	}

	public String getType() {
		return type;
	}

	public String getUptime() {
		return uptime;
	}

}
