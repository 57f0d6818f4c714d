package cn.solrira.bean;

/**
 * Result of HomeFaxiangResult.
 */
public class HomeFaxiangItem {

}
