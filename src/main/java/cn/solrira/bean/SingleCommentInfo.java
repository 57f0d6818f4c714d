package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of orders waiting for a comment.
 */
public class SingleCommentInfo {
	private String pages;
	private ArrayList<SingleComment> lists;

	public String getPages() {
		return pages;
	}

	public ArrayList<SingleComment> getLists() {
		return lists;
	}

}
