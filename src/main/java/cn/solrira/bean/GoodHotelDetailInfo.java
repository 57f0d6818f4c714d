/*
 * Bundles a hotel's id, name, title, picture and content text with a list of GoodHotelDetailItem
 * sections, all read through getters only.
 */
package cn.solrira.bean;

import java.util.ArrayList;

/**
 * Detail of a good hotel: head data and its sections.
 */
public class GoodHotelDetailInfo {
	private String hotelid;
	private String hotelname;
	private String title;
	private String pic;
	private String content;
	private ArrayList<GoodHotelDetailItem> list;

	public String getHotelid() {
		return hotelid;
	}

	public String getHotelname() {
		return hotelname;
	}

	public String getTitle() {
		return title;
	}

	public String getPic() {
		return pic;
	}

	public String getContent() {
		return content;
	}

	/**
	 * The stored ArrayList itself is returned, so a caller's edits to it change this object.
	 */
	public ArrayList<GoodHotelDetailItem> getList() {
		return list;
	}

}
