package cn.solrira.bean;

import java.io.Serializable;

/**
 * An entry of the home overflow menu: name and the page it opens.
 */
public class HomeOverflowItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

}
