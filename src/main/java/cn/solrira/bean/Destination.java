package cn.solrira.bean;

/**
 * A destination city in the guide search.
 */
public class Destination {
	private String cid;
	private String cityname;

	public String getCid() {
		return cid;
	}

	public String getCityname() {
		return cityname;
	}

}
