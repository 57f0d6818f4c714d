/*
 * A Serializable station id and name, read-only here; KeyWordItem holds lists of these, so it must
 * stay Serializable.
 */
package cn.solrira.bean;

import java.io.Serializable;

/**
 * A metro station.
 */
public class MetroInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
