/*
 * Groups a section type name with its list of GoodHotelDetailSubitem entries. The list is stored
 * and returned by reference, without copying.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class GoodHotelDetailItem {
	private String hotel_section_type_name;
	private ArrayList<GoodHotelDetailSubitem> hotel_section;
	public String getHotel_section_type_name() {
		return hotel_section_type_name;
	}
	public void setHotel_section_type_name(String hotel_section_type_name) {
		this.hotel_section_type_name = hotel_section_type_name;
	}
	public ArrayList<GoodHotelDetailSubitem> getHotel_section() {
		return hotel_section;
	}
	public void setHotel_section(ArrayList<GoodHotelDetailSubitem> hotel_section) {
		this.hotel_section = hotel_section;
	}
}
