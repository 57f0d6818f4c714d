/*
 * Carries seven read-only text values for one guide place; no constructor or setter here assigns
 * them, so a plainly built instance returns null from every getter.
 */
package cn.solrira.bean;

/**
 * A labelled place of a destination guide area.
 */
public class DestinationStrategySubItem {
	private String label;
	private String descption;
	private String picture;
	private String rank;
	private String hotelnum;
	/**
	 * Coordinates are strings, so a caller must parse them and handle null itself.
	 */
	private String lat;
	private String lng;

	public String getLabel() {
		return label;
	}

	public String getDescption() {
		return descption;
	}

	public String getPicture() {
		return picture;
	}

	public String getRank() {
		return rank;
	}

	public String getHotelnum() {
		return hotelnum;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

}
