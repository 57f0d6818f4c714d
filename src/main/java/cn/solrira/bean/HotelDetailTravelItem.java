/*
 * Read-only name, picture, link and two price strings for one product.
 */
package cn.solrira.bean;

/**
 * A travel product near a hotel.
 */
public class HotelDetailTravelItem {
	private String name;
	private String pic;
	private String url;
	/**
	 * Both prices are unparsed text and may be null.
	 */
	private String aprice;
	private String bprice;

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getUrl() {
		return url;
	}

	public String getAprice() {
		return aprice;
	}

	public String getBprice() {
		return bprice;
	}

}
