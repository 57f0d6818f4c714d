package cn.solrira.bean;

import java.util.ArrayList;

/**
 * Answer of the contact list request.
 */
public class HotelBookPersonResponseBean {
	private ArrayList<UsualPeopleInfo> products;

	public ArrayList<UsualPeopleInfo> getProducts() {
		return products;
	}

}
