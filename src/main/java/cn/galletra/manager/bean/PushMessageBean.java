package cn.galletra.manager.bean;

/**
 * A push message.
 */
public class PushMessageBean {

}
