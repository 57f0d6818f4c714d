package cn.solrira.bean;

import java.util.ArrayList;

/**
 * Answer of the order list request: status 1 = success.
 */
public class HotelBookOrdersResponseBean {
	private int status;
	private ArrayList<UserOrder> products;

	public int getStatus() {
		return status;
	}

	public ArrayList<UserOrder> getProducts() {
		return products;
	}

}
