/*
 * Pairs a page-count string with the topics of that page, both read-only.
 */
package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of topics.
 */
public class TinyFindInfo {
	private String pages;
	private ArrayList<TinyFindItem> list;

	public String getPages() {
		return pages;
	}

	public ArrayList<TinyFindItem> getList() {
		return list;
	}

}
