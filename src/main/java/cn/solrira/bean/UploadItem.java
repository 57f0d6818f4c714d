package cn.solrira.bean;

/**
 * A stay the user may upload photos of.
 */
public class UploadItem {
	private String orderid;
	private String hotelname;
	private String rztm;

	public String getOrderid() {
		return orderid;
	}

	public String getHotelname() {
		return hotelname;
	}

	public String getRztm() {
		return rztm;
	}

}
