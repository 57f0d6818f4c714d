package cn.solrira.bean;

/**
 * A banner of the guide home page.
 */
public class HotRecommendItem {
	private String pic;
	private String linkurl;

	public String getPic() {
		return pic;
	}

	public String getLinkurl() {
		return linkurl;
	}

}
