package cn.solrira.bean;

/**
 * A home banner: picture and the page it opens.
 */
public class HomeImage {
	private String name;
	private String pic;
	private String url;

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getUrl() {
		return url;
	}

}
