package cn.solrira.bean;

/**
 * Result of HotelCommentResultBean.
 */
public class HotelCommentResultInfo {

}
