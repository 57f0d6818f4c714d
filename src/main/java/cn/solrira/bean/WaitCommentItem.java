package cn.solrira.bean;

/**
 * An order waiting for a comment.
 */
public class WaitCommentItem {

}
