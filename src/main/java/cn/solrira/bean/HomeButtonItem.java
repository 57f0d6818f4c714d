package cn.solrira.bean;

/**
 * A button of the home page: name and the page it opens.
 */
public class HomeButtonItem {
	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

}
