package cn.solrira.bean;

/**
 * A submitted group-buy order: price, quantity, total and subject.
 */
public class TuanOrdersResultInfo {
	private String price;
	private String quantity;
	private String total_fee;
	private String subject;

	public String getPrice() {
		return price;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public String getSubject() {
		return subject;
	}

}
