/*
 * Holds one topic as four strings, each with a getter and a setter, so the object can be built by
 * hand as well as read.
 */
package cn.solrira.bean;

import java.io.Serializable;

/**
 * A topic; also kept as a favourite.
 */
public class TinyFindItem implements Serializable {
	/**
	 * A fixed serial version keeps serialized favourites readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String pic;
	private String linkurl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

}
