package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of the user's comments.
 */
public class MyCommentResultInfo {
	private String pages;
	private ArrayList<MyCommentItem> lists;

	public String getPages() {
		return pages;
	}

	public ArrayList<MyCommentItem> getLists() {
		return lists;
	}

}
