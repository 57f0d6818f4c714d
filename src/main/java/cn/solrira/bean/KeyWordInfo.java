/*
 * A Serializable pair of a group name and its KeyWordItem list; serializing it also serializes
 * each item, so KeyWordItem must stay Serializable.
 */
package cn.solrira.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A named group of search keywords.
 */
public class KeyWordInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private ArrayList<KeyWordItem> list;

	public String getName() {
		return name;
	}

	public ArrayList<KeyWordItem> getList() {
		return list;
	}

}
