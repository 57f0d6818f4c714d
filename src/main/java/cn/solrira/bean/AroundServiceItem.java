package cn.solrira.bean;

import java.io.Serializable;

/**
 * A place around a hotel (map search): name, phone, position, distance.
 */
public class AroundServiceItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String telephone;
	private String lat;
	private String lng;
	private String distance2;

	public String getName() {
		return name;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getDistance2() {
		return distance2;
	}

}
