/*
 * Starts user-account requests through a UserApi and routes each reply to the caller's Callback.
 * Each method stores the listener in a package-visible field first and puts the params on the one
 * shared RequestContext. It then hands the API a new adapter that reads that field when events
 * arrive. With one field per result type, a repeated call of the same kind replaces the listener
 * of a pending one.
 */
package cn.galletra.manager;

import cn.galletra.application.GalletraApplication;
import cn.galletra.util.Callback;
import cn.solrira.api.UserApi;
import cn.solrira.bean.BasicHttpResponse;
import cn.solrira.bean.MyPassword;
import cn.solrira.bean.MyPerson;
import cn.solrira.bean.SpecialResult;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

public class UserManager {

    private GalletraApplication application;

    private UserApi service;

    /**
     * This single context serves every request; each call replaces its extras with the new params.
     */
    private RequestContext request;

    Callback<MyPerson> personListener;
    Callback<String> stringListener;
    Callback<MyPassword> passwordListener;
    Callback<BasicHttpResponse> responseListener;
    Callback<SpecialResult> resultListener;

    public UserManager(GalletraApplication application){
        this.application = application;
        request = new RequestContext();
        // The application object serves as the request's Context.
        request.setContext(this.application);
        service = new UserApi();
    }


    public void loadPerson(final HashMap<String, String> params,
                           final Callback<MyPerson> listener){
        this.personListener = listener;
        request.setExtras(params);
        // The person reply is handled by PersonCallback, which ignores cancel.
        service.fetchPersonInfo(request, new PersonCallback(this));
    }

    public void loadUserText(final HashMap<String, String> params,
                             final Callback<String> listener){
        this.stringListener = listener;
        request.setExtras(params);
        // This sends an update through updatePersonInfo, and the reply arrives as a plain string
        // via UserStringCallback.
        service.updatePersonInfo(request, new UserStringCallback(this));
    }

    public void changePassword(final HashMap<String, String> params,
                               final Callback<MyPassword> listener){
        this.passwordListener = listener;
        request.setExtras(params);
        // The password request goes through the API's fetchMobileToken and expects a MyPassword
        // reply.
        service.fetchMobileToken(request, new PasswordCallback(this));
    }

    public void loadBasicResponse(final HashMap<String, String> params,
                                  final Callback<BasicHttpResponse> listener){
        this.responseListener = listener;
        request.setExtras(params);
        service.sendFeedback(request, new ResponseCallback(this));
    }

    public void loadSpecialResult(final HashMap<String, String> params,
                                  final Callback<SpecialResult> listener){
        this.resultListener = listener;
        request.setExtras(params);
        // SpecialResultCallback, unlike the other adapters here, reports both finish and
        // exceptions as onFinish.
        service.fetchAppList(request, new SpecialResultCallback(this));
    }
}
