/*
 * Describes one room type: six text attributes plus lists of HouseTypeImage pictures and
 * HouseTypePlans rate plans, all read-only here and null until assigned.
 */
package cn.solrira.bean;

import java.util.ArrayList;

/**
 * A room type with its pictures and rate plans.
 */
public class HouseTypeItem {
	private String rid;
	private String title;
	private String bed;
	private String area;
	private String floor;
	private String adsl;
	private ArrayList<HouseTypeImage> img;
	/**
	 * The getters return the stored lists themselves, so edits by a caller change this object, and
	 * an absent list comes back null, not empty.
	 */
	private ArrayList<HouseTypePlans> plans;

	public String getRid() {
		return rid;
	}

	public String getTitle() {
		return title;
	}

	public String getBed() {
		return bed;
	}

	public String getArea() {
		return area;
	}

	public String getFloor() {
		return floor;
	}

	public String getAdsl() {
		return adsl;
	}

	public ArrayList<HouseTypeImage> getImg() {
		return img;
	}

	public ArrayList<HouseTypePlans> getPlans() {
		return plans;
	}

}
