/*
 * Pairs a suggested hotel's id with its name, both read-only strings.
 */
package cn.solrira.bean;

/**
 * A suggested hotel.
 */
public class SearchThinkHotel {
	private String hotelid;
	private String hotelname;

	public String getHotelid() {
		return hotelid;
	}

	public String getHotelname() {
		return hotelname;
	}

}
