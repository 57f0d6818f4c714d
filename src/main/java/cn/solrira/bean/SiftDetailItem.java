/*
 * Holds a landmark's id and name read-only, plus a selected flag that callers can change.
 */
package cn.solrira.bean;

/**
 * A landmark of one landmark type.
 */
public class SiftDetailItem {
	private String id;
	private String name;
	private boolean selected;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
