package cn.solrira.bean;

/**
 * One recommended app.
 */
public class AppRecommItem {

}
