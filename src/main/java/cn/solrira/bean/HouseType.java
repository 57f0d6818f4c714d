package cn.solrira.bean;

import java.util.ArrayList;

/**
 * Rooms of a hotel with their rate plans.
 */
public class HouseType {
	private String ordercount;
	private ArrayList<HouseTypeItem> rooms;

	public String getOrdercount() {
		return ordercount;
	}

	public ArrayList<HouseTypeItem> getRooms() {
		return rooms;
	}

}
