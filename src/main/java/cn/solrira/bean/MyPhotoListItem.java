package cn.solrira.bean;

/**
 * A photo of the user.
 */
public class MyPhotoListItem {

}
