/*
 * Carries a UserInfo result, but its accessors are getUserinfo and setUserinfo, so the bean
 * property is named userinfo.
 */
package cn.solrira.bean;

public class UserinfoFromLogin extends BasicHttpResponse {

    private UserInfo result;

    public UserInfo getUserinfo() {
        return result;
    }

    public void setUserinfo(UserInfo result) {
        this.result = result;
    }

}
