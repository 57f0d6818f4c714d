package cn.solrira.bean;

/**
 * Result of CommentBean.
 */
public class CommentInfo {

}
