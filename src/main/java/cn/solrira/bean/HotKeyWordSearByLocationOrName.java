package cn.solrira.bean;

import java.util.ArrayList;

/**
 * Hot keywords of a city, in location groups and hotel groups.
 */
public class HotKeyWordSearByLocationOrName {
	private ArrayList<HotGroup> location;
	private ArrayList<HotGroup> hotels;

	public ArrayList<HotGroup> getLocation() {
		return location;
	}

	public ArrayList<HotGroup> getHotels() {
		return hotels;
	}

	/**
	 * A named group of hot keywords; key is the search parameter they fill.
	 */
	public static class HotGroup {
		private String key;
		private String name;
		private ArrayList<HotInfo> list;

		public String getKey() {
			return key;
		}

		public String getName() {
			return name;
		}

		public ArrayList<HotInfo> getList() {
			return list;
		}
	}

}
