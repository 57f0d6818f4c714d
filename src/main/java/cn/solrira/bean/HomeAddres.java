/*
 * Four read-only strings for one city: id, name, picture and reason text; none is assigned here,
 * so each starts null.
 */
package cn.solrira.bean;

/**
 * A recommended destination city.
 */
public class HomeAddres {
	private String cityid;
	private String cityname;
	private String picture;
	private String reason;

	public String getCityid() {
		return cityid;
	}

	public String getCityname() {
		return cityname;
	}

	public String getPicture() {
		return picture;
	}

	public String getReason() {
		return reason;
	}

}
