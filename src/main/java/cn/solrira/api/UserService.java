/*
 * Builds and sends the user account requests: login, registration, SMS code, password reset, and
 * listing, adding, changing and deleting common guests. Each public method reads the Context and
 * the extras map from a RequestContext, builds a URL (and for POSTs a RequestParams body) from the
 * extras, and passes both to HttpRequester together with a handler that parses the reply and calls
 * the ResultCallback. Every URL carries a code parameter, the MD5 of either mobile or userid
 * joined with LocationDefaults.cityName. The latest callback is also kept in a field so
 * cancelRequests can notify it.
 */
package cn.solrira.api;

import android.content.Context;

import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.UserCenterBean;
import cn.solrira.bean.UserInfo;
import cn.solrira.bean.UsualPeopleBean;
import cn.solrira.bean.UsualPeopleEditBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 用户相关 的 网络请求实现类
 */
public class UserService extends HttpRequester {
    /**
     * Holds the callback of the most recent request started on this instance; each public method
     * overwrites it, so cancelRequests notifies only the latest caller. Handlers get their own
     * callback reference, so overwriting this field does not redirect replies already in flight.
     */
    ResultCallback callback;

    /** 登陆 */
    public void login(RequestContext requestContext,
                      ResultCallback<UserInfo> callback) {
        // Stored before any check, so even a request that fails its guards becomes the one
        // cancelRequests will notify.
        this.callback = callback;
        Context context = requestContext.getContext();
        // A missing context is reported through onFailure and missing extras through onMessage; in
        // both cases onStart is called first, so the callback always sees a start event before the
        // outcome.
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            if (extras != null) {
                // Body and URL come from the same extras, so the mobile sent in the body is the
                // same value hashed into the code parameter.
                RequestParams params = buildLoginParams(extras);
                String url = buildLoginUrl(extras);
                // Only login and register check connectivity first; with no network the callback
                // gets onStart then onFinish and nothing is sent.
                if (AppUtils.isNetworkAvailable(context)){//联网
                    AppUtils.logDebug("登录 url---->" + url);
                    super.postWithParams(context, url, params, new LoginHandler(this, callback));
                }else{
                    callback.onStart();
                    callback.onFinish();
                }
            } else {
                callback.onStart();
                callback.onMessage("param is null!");
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    /**
     * Copies every entry of extras into the POST body unchanged, mobile and password included,
     * whatever branch a key matches.
     */
    private RequestParams buildLoginParams(HashMap<String, String> extras) {
        RequestParams params = new RequestParams();
        for (Iterator<String> it = extras.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            String value = extras.get(key);
            if (key.equals("mobile")) {

            } else if (key.equals("password")) {

            } else {
            }
            params.put(key, value);
        }
        return params;
    }

    /**
     * Only the mobile entry is read. If extras has no mobile key, mobile stays empty and the hash
     * is taken over cityName alone.
     */
    private String buildLoginUrl(HashMap<String, String> headers) {
        StringBuffer sb = new StringBuffer();
        sb.append("https://app.api.hotel.example/").append("v30").append("/member/userLogin.php?");
        String mobile="";
        for (Iterator<String> it = headers.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            String value = headers.get(key);
            if (key.equals("mobile")) {
                mobile=value;
            }
        }
        // For example, a mobile of "123" with a cityName of "abc" gives code=md5("123abc").
        sb.append("&").append("code=" + AppUtils.md5(mobile+ LocationDefaults.cityName));
        return sb.toString();
    }

    /**-----------------注册-------------------*/
    public void register(RequestContext requestContext,
                         ResultCallback<UserInfo> callback) {
        // Same guard order as login: context, then extras, then connectivity, then the POST.
        this.callback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            if (extras != null) {
                RequestParams params = buildRegisterParams(extras);
                String url = buildRegisterUrl(extras);
                if (AppUtils.isNetworkAvailable(context)){//联网
                    AppUtils.logDebug("register url---->" + url);
                    super.postWithParams(context, url, params, new RegisterHandler(this, callback));
                }else{
                    callback.onStart();
                    callback.onFinish();
                }
            } else {
                callback.onStart();
                callback.onMessage("param is null!");
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    /**
     * Every entry, including repassword, is put into the POST body as is.
     */
    private RequestParams buildRegisterParams(HashMap<String, String> extras) {
        RequestParams params = new RequestParams();
        for (Iterator<String> it = extras.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            String value = extras.get(key);
            if (key.equals("mobile")) {
            } else if (key.equals("password")) {
            } else if (key.equals("repassword")) {
            } else {
            }
            params.put(key, value);
        }
        return params;
    }

    /**
     * Same scheme as the login URL: only mobile is read, and code is md5(mobile + cityName), with
     * an empty mobile when the key is absent.
     */
    private String buildRegisterUrl(HashMap<String, String> extras) {
        StringBuffer sb = new StringBuffer();
        sb.append("https://app.api.hotel.example/").append("v30").append("/member/userRegister.php?");
        String mobile="";
        for (Iterator<String> it = extras.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            String value = extras.get(key);
            if (key.equals("mobile")) {
                mobile= value;
            }
        }
        sb.append("&").append("code=" + AppUtils.md5(mobile + LocationDefaults.cityName));
        return sb.toString();
    }

    /**------------------------------短信验证码-------------------------------------*/
    public void requestCaptcha(RequestContext requestContext,
                               ResultCallback<UserCenterBean> callback) {
        // Sends a GET with the request's headers and no body, so all data rides in the URL; there
        // is no connectivity check, so the request is issued even when offline.
        this.callback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            if (extras != null) {
                String url = buildCaptchaUrl(extras, context);
                AppUtils.logDebug("requestSendCaptchaSms url---->" + url);
                super.getWithHeaders(context, url, requestContext.getHeaders(), new CaptchaHandler(this, callback));
            } else {
                callback.onStart();
                callback.onMessage("param is null!");
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    /**
     * The query holds mobile, code and token only when a mobile entry exists and AppUtils.hasText
     * accepts it; otherwise the URL ends at the "?" and carries no parameters at all.
     */
    private String buildCaptchaUrl(HashMap<String, String> headers, Context context) {
        StringBuffer sb = new StringBuffer();
        sb.append("https://app.api.hotel.example/").append("v30").append("/member/sendResetPasswordCode.php?");
        String mobile="";
        String token="";
        if (headers.containsKey("mobile")) {
            mobile = headers.get("mobile");
            if (AppUtils.hasText(mobile)) {
                // The device id is fetched only when a mobile number will actually be sent.
                token = AppUtils.getDeviceId2(context);
                sb.append("mobile=" + mobile).append("&").append(
                        "code=" + AppUtils.md5(mobile+ LocationDefaults.cityName)).append("&").append(
                        "token=" + token);
            }
        }
        return sb.toString();
    }

    /**----------------------------重置密码-----------------------------------*/
    public void resetPassword(RequestContext requestContext,
                              ResultCallback<UserCenterBean> callback) {
        // Unlike login and register, there is no connectivity check; the guard order is otherwise
        // the same, with messages prefixed by the request name.
        this.callback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            if (extras != null) {
                RequestParams params = buildResetPasswordParams(extras);
                String url = buildResetPasswordUrl(extras);
                AppUtils.logDebug("ResetPassWord url---->" + url);
                super.postWithParams(context, url, params, new ResetPasswordHandler(this, callback));
            } else {
                callback.onStart();
                callback.onMessage("ResetPassWord param is null!");
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "ResetPassWord context is null!!");
        }
    }

    /**
     * Every entry, including verifyCode, goes into the POST body unchanged.
     */
    private RequestParams buildResetPasswordParams(HashMap<String, String> extras) {
        RequestParams params = new RequestParams();
        for (Iterator<String> it = extras.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            String value = extras.get(key);
            if (key.equals("mobile")) {
            } else if (key.equals("password")) {
            } else if (key.equals("verifyCode")) {
            } else {
            }
            params.put(key, value);
        }
        return params;
    }

    /**
     * Reads only mobile, so the code is md5(mobile + cityName), or md5 of cityName alone when
     * mobile is missing.
     */
    private String buildResetPasswordUrl(HashMap<String, String> headers) {
        StringBuffer sb = new StringBuffer();
        sb.append("https://app.api.hotel.example/").append("v30").append("/member/userResetPassword.php?");
        String mobile="";
        for (Iterator<String> it = headers.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            String value = headers.get(key);
            if (key.equals("mobile")) {
                mobile=value;
            }
        }
        sb.append("&").append("code=" + AppUtils.md5(mobile+ LocationDefaults.cityName));
        return sb.toString();
    }

    /**-------------------------------------常用入住人-------------------------------------*/

    public void getCommonGuests(RequestContext requestContext,
                                ResultCallback<UsualPeopleBean> callback) {
        // A GET whose query is built from all of extras; the request headers are passed separately
        // from RequestContext.
        this.callback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            if (extras != null) {
                String url = buildGetCommonGuestsUrl(extras);
                AppUtils.logDebug("常用入住人 url---->" + url);
                // Replies are parsed by UsualPeopleListHandler, which receives this service and
                // the same callback.
                super.getWithHeaders(context, url, requestContext.getHeaders(), new UsualPeopleListHandler(this, callback));
            } else {
                callback.onStart();
                callback.onMessage("常用入住人 param is null!");
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "常用入住人 context is null!!");
        }
    }

    /**-------------------------------修改常用入住人-------------------------------------*/
    public void modifyCommonGuest(RequestContext requestContext,
                                  ResultCallback<UsualPeopleEditBean> callback) {
        // The userid and key entries end up both in the URL and in the body, since the params
        // builder copies every entry.
        this.callback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            if (extras != null) {
                RequestParams params = buildModifyCommonGuestParams(extras);
                String url = buildModifyCommonGuestUrl(extras);
                AppUtils.logDebug("修改入住人 url---->" + url);
                super.postWithParams(context, url, params, new UsualPeopleEditHandler(this, callback));
            } else {
                callback.onStart();
                callback.onMessage("修改入住人 param is null!");
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    /**
     * Missing userid or key entries leave empty strings, so the query still has the form
     * userid=&key=&code=md5(cityName).
     */
    private String buildModifyCommonGuestUrl(HashMap<String, String> headers) {
        StringBuffer sb = new StringBuffer();
        sb.append("https://app.api.hotel.example/").append("v30").append("/member/userModifyCommonGuest.php?");
        String userid="";
        String key="";
        if(headers!=null){
            for (Iterator<String> it = headers.keySet().iterator(); it.hasNext(); ) {
                String key1 = it.next();
                String value = headers.get(key1);
                if (key1.equals("userid")) {
                    userid=value;
                } else if (key1.equals("key")) {
                    key=value;
                }
            }
        }
        sb.append("userid=" + userid).append("&").append(
                "key=" + key).append("&").append(
                "code=" + AppUtils.md5(userid+ LocationDefaults.cityName));
        return sb.toString();
    }

    /**
     * Every extras entry is copied, not only gid and newname, so userid and key also travel in the
     * body.
     */
    private RequestParams buildModifyCommonGuestParams(HashMap<String, String> extras) {
        RequestParams params = new RequestParams();
        for (Iterator<String> it = extras.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            String value = extras.get(key);
            if (key.equals("gid")) {
            } else if (key.equals("newname")) {
            } else {
            }
            params.put(key, value);
        }
        return params;
    }

    /**--------------------------------删除常用入住人----------------------------*/
    public void deleteCommonGuest(RequestContext requestContext,
                                  ResultCallback<UsualPeopleEditBean> callback) {
        // Unlike modify and add, only gid goes into the body; userid and key travel only in the
        // URL.
        this.callback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            if (extras != null) {
                RequestParams params = buildDeleteCommonGuestParams(extras);
                String url = buildDeleteCommonGuestUrl(extras);
                AppUtils.logDebug("删除入住人 url---->" + url);
                super.postWithParams(context, url, params, new UsualPeopleDeleteHandler(this, callback));
            } else {
                callback.onStart();
                callback.onMessage("删除入住人 param is null!");
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    /**
     * extras.get returns null when gid is absent, and that null is passed to put as is.
     */
    private RequestParams buildDeleteCommonGuestParams(HashMap<String, String> extras) {
        RequestParams params = new RequestParams();
        params.put("gid", extras.get("gid"));
        return params;
    }

    /**
     * Same query shape as the modify URL: userid, key, and code=md5(userid + cityName), with empty
     * strings for absent entries.
     */
    private String buildDeleteCommonGuestUrl(HashMap<String, String> headers) {
        StringBuffer sb = new StringBuffer();
        sb.append("https://app.api.hotel.example/").append("v30").append("/member/userDelCommonGuest.php?");
        String userid="";
        String key="";
        if(headers!=null){
            for (Iterator<String> it = headers.keySet().iterator(); it.hasNext(); ) {
                String key1 = it.next();
                String value = headers.get(key1);
                if (key1.equals("userid")) {
                    userid=value;
                } else if (key1.equals("key")) {
                    key=value;
                }
            }
        }
        sb.append("userid=" + userid).append("&").append(
                "key=" + key).append("&").append(
                "code=" + AppUtils.md5(userid+ LocationDefaults.cityName));
        return sb.toString();
    }


    /**-------------------------------添加新的常用入住人-------------------------------*/
    public void addCommonGuest(RequestContext requestContext,
                               ResultCallback<UsualPeopleEditBean> callback) {
        // Same guard order as modify and delete; replies are parsed by UsualPeopleAddHandler.
        this.callback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            if (extras != null) {
                RequestParams params = buildAddCommonGuestParams(extras);
                String url = buildAddCommonGuestUrl(extras);
                AppUtils.logDebug("添加入住人 url---->" + url);
                super.postWithParams(context, url, params, new UsualPeopleAddHandler(this, callback));
            } else {
                callback.onStart();
                callback.onMessage("添加入住人 param is null!");
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    /**
     * All entries go into the body unchanged, whatever key they have.
     */
    private RequestParams buildAddCommonGuestParams(HashMap<String, String> extras) {
        RequestParams params = new RequestParams();
        for (Iterator<String> it = extras.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            String value = extras.get(key);
            if (key.equals("name ")) {
            } else {
            }
            params.put(key, value);
        }
        return params;
    }

    /**
     * Identical query shape to the modify and delete URLs; only the path differs.
     */
    private String buildAddCommonGuestUrl(HashMap<String, String> headers) {
        StringBuffer sb = new StringBuffer();
        sb.append("https://app.api.hotel.example/").append("v30").append("/member/userAddCommonGuest.php?");
        String userid="";
        String key="";
        if(headers!=null){
            for (Iterator<String> it = headers.keySet().iterator(); it.hasNext(); ) {
                String key1 = it.next();
                String value = headers.get(key1);
                if (key1.equals("userid")) {
                    userid=value;
                } else if (key1.equals("key")) {
                    key=value;
                }
            }
        }
        sb.append("userid=" + userid).append("&").append(
                "key=" + key).append("&").append(
                "code=" + AppUtils.md5(userid+ LocationDefaults.cityName));
        return sb.toString();
    }

    /**
     * 常用入住人列表请求Url
     */
    private String buildGetCommonGuestsUrl(HashMap<String, String> headers) {
        // Unlike the other builders, every extras entry is appended as key=value followed by "&",
        // then os=android and the code. For example, extras {userid=7, key=k} give
        // userid=7&key=k&os=android&code=md5("7" + cityName), with pairs in HashMap iteration
        // order.
        StringBuffer sb = new StringBuffer();
        sb.append("https://app.api.hotel.example/").append("v30").append("/member/userGetCommonGuest.php?");
        String userid="";
        if(headers!=null){
            for (Iterator<String> it = headers.keySet().iterator(); it.hasNext(); ) {
                String key = it.next();
                String value = headers.get(key);
                // userid is picked up in the same pass, so the hash uses the same value that
                // appears in the query.
                if(key.equals("userid")){
                    userid=value;
                }
                sb.append(key + "=" + value);
                sb.append("&");
            }
        }
        sb.append("os=android").append("&").append(
                "code=" + AppUtils.md5(userid+ LocationDefaults.cityName));
        return sb.toString();
    }

    /**
     * 取消所有网络请求
     */
    @Override
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        // Cancels through HttpRequester first, then calls onRetry on the last stored callback
        // only; if no request was ever started the field is null and only the cancel happens.
        super.cancelRequests(context, mayInterruptIfRunning);
        if (callback != null) {
            callback.onRetry();
        }
    }
}
