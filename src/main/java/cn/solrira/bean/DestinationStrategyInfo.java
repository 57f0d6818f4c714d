/*
 * Mutable holder nesting a list of DestinationStrategyItem objects under cbd_list, beside text
 * fields for description, pictures, city name and reason. Each getter returns the stored
 * reference, so changes to the returned list show up in this object.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class DestinationStrategyInfo {
	private String descption;
	private String picture;
	private String ctiyname;
	/**
	 * Kept as a String, not a number, so it must be parsed before any arithmetic.
	 */
	private String ctrip_dp_num;
	private ArrayList<DestinationStrategyItem> cbd_list;
	/**
	 * Three separate picture strings are stored side by side; none is derived from another.
	 */
	private String picture_640x640;
	private String picture_320x320;
	private String reason;
	public String getDescption() {
		return descption;
	}
	public void setDescption(String descption) {
		this.descption = descption;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public String getCtiyname() {
		return ctiyname;
	}
	public void setCtiyname(String ctiyname) {
		this.ctiyname = ctiyname;
	}
	public String getCtrip_dp_num() {
		return ctrip_dp_num;
	}
	public void setCtrip_dp_num(String ctrip_dp_num) {
		this.ctrip_dp_num = ctrip_dp_num;
	}
	public ArrayList<DestinationStrategyItem> getCbd_list() {
		return cbd_list;
	}
	public void setCbd_list(ArrayList<DestinationStrategyItem> cbd_list) {
		this.cbd_list = cbd_list;
	}
	public String getPicture_640x640() {
		return picture_640x640;
	}
	public void setPicture_640x640(String picture_640x640) {
		this.picture_640x640 = picture_640x640;
	}
	public String getPicture_320x320() {
		return picture_320x320;
	}
	public void setPicture_320x320(String picture_320x320) {
		this.picture_320x320 = picture_320x320;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
}
