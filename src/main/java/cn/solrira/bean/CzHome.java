package cn.solrira.bean;

/**
 * A hotel the user often stays at.
 */
public class CzHome {
	private String hotelid;
	private String hotelname;

	public String getHotelid() {
		return hotelid;
	}

	public String getHotelname() {
		return hotelname;
	}

}
