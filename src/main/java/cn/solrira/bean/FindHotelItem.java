package cn.solrira.bean;

/**
 * A good hotel on the guide home page.
 */
public class FindHotelItem {
	private String hotelid;
	private String hotelname;
	private String title;
	private String pic;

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

}
