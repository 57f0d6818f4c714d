/*
 * Describes one place near a hotel with eight strings; unlike most beans here it has an all-fields
 * constructor, so code can build instances directly, while the no-argument constructor leaves
 * every field null.
 */
package cn.solrira.bean;

/**
 * A place around a hotel.
 */
public class HotelRimInfo {
	private String name;
	private String address;
	private String telphone;
	private String parent_name;
	/**
	 * distance and avg_price are strings; nothing here parses or validates them.
	 */
	private String distance;
	private String picture;
	private String avg_price;
	private String categories_name;

	public HotelRimInfo() {
	}

	/**
	 * Each argument is assigned to the same-named field in order with no checks, so null or empty
	 * values pass through unchanged; swapping two arguments of the same type would silently
	 * misplace them.
	 */
	public HotelRimInfo(String name, String address, String telphone, String parent_name, String distance, String picture, String avg_price, String categories_name) {
		this.name = name;
		this.address = address;
		this.telphone = telphone;
		this.parent_name = parent_name;
		this.distance = distance;
		this.picture = picture;
		this.avg_price = avg_price;
		this.categories_name = categories_name;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getTelphone() {
		return telphone;
	}

	public String getParent_name() {
		return parent_name;
	}

	public String getDistance() {
		return distance;
	}

	public String getPicture() {
		return picture;
	}

	public String getAvg_price() {
		return avg_price;
	}

}
