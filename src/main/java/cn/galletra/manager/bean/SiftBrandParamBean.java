package cn.galletra.manager.bean;

/**
 * A chosen chain.
 */
public class SiftBrandParamBean {

}
