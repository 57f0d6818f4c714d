package cn.solrira.bean;

/**
 * Answer of the password-reset requests.
 */
public class UserCenterBean extends BasicHttpResponse {

}
