/*
 * Holds one guide-search entry as a mutable record. type is a plain int, so a value other than 1,
 * 2 or 3 is stored unchanged and left to callers, and picUrl and linkUrl are kept exactly as set.
 */
package cn.galletra.manager.bean;

/**
 * An entry of the guide search; type 1 = city, 2 = hotel, 3 = topic.
 */
public class TinySearchItem {
	private String id;
	private String name;
	private int type;
	private String picUrl;
	private String linkUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

}
