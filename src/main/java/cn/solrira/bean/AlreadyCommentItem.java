package cn.solrira.bean;

/**
 * An order the user has already commented on.
 */
public class AlreadyCommentItem {

}
