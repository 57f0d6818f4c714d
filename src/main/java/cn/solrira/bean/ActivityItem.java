package cn.solrira.bean;

/**
 * One entry of the activity list (ActivityBean.result).
 */
public class ActivityItem {

}
