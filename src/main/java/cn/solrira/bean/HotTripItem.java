package cn.solrira.bean;

/**
 * A travel theme of the guide home page.
 */
public class HotTripItem {
	private String kid;
	private String name;
	private String subname;
	private String pic;

	public String getKid() {
		return kid;
	}

	public String getName() {
		return name;
	}

	public String getSubname() {
		return subname;
	}

	public String getPic() {
		return pic;
	}

}
