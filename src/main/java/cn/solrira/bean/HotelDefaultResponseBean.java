package cn.solrira.bean;

import java.util.ArrayList;

/**
 * Answer of the default contact request.
 */
public class HotelDefaultResponseBean {
	private ArrayList<UsualPeopleInfo> products;

	public ArrayList<UsualPeopleInfo> getProducts() {
		return products;
	}

}
