/*
 * Stores one group-buy's order status. String fields id, quantity, mobile, is_closed and
 * closed_time sit beside three int purchase limits, and the class only holds these values without
 * checking them.
 */
package cn.solrira.bean;

public class TuanbeforeOrderInfo {

	private String id; // id
	/**
	 * quantity is a String, while the three limits below are ints that default to 0 when never
	 * set. By their own notes, 0 means no cap rather than a cap of zero, and quantity must be
	 * parsed before it can be compared with them.
	 */
	private String quantity; // 当前已下单个数
	private String mobile;
	private String is_closed; // 团购是否关闭 0打开，1关闭
	private String closed_time; // 团购截止时间
	// 限购 0为不限制或从不达到最大值
	private int total_limit;
	// 最小购买数量
	private int single_limit;
	// 最多能购多少份 0 为不限制
	private int single_max_limit;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIs_closed() {
		return is_closed;
	}

	public void setIs_closed(String is_closed) {
		this.is_closed = is_closed;
	}

	public String getClosed_time() {
		return closed_time;
	}

	public void setClosed_time(String closed_time) {
		this.closed_time = closed_time;
	}

	public int getTotal_limit() {
		return total_limit;
	}

	public void setTotal_limit(int total_limit) {
		this.total_limit = total_limit;
	}

	public int getSingle_limit() {
		return single_limit;
	}

	public void setSingle_limit(int single_limit) {
		this.single_limit = single_limit;
	}

	public int getSingle_max_limit() {
		return single_max_limit;
	}

	public void setSingle_max_limit(int single_max_limit) {
		this.single_max_limit = single_max_limit;
	}

}
