/*
 * Four strings for id, name, title and picture, each with a getter and setter, so callers can
 * build or edit an entry directly instead of only reading one.
 */
package cn.solrira.bean;

/**
 * A good hotel; also kept as a favourite.
 */
public class GoodHotelItem {
	private String hotelid;
	private String hotelname;
	private String title;
	private String pic;

	public String getHotelid() {
		return hotelid;
	}

	public void setHotelid(String hotelid) {
		this.hotelid = hotelid;
	}

	public String getHotelname() {
		return hotelname;
	}

	public void setHotelname(String hotelname) {
		this.hotelname = hotelname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

}
