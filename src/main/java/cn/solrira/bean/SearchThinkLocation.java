/*
 * Holds a suggested place whose lat and lng stay strings as received, with xyType kept beside them
 * unparsed.
 */
package cn.solrira.bean;

/**
 * A suggested place.
 */
public class SearchThinkLocation {
	private String name;
	private String lat;
	private String lng;
	private String xyType;

	public String getName() {
		return name;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getXyType() {
		return xyType;
	}

}
