package cn.solrira.bean;

/**
 * A refunded coupon.
 */
public class Refunditem {

}
