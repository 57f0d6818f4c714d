/*
 * Wraps a loopj AsyncHttpClient so every GET and POST URL gets agentId, unionId, version and os
 * query parameters, is routed through toApi, and has its handler wrapped by held. The public
 * methods build the URL; doPost and doGet reject an empty URL by calling onFailure and then
 * onFinish directly, and otherwise start the request. The static inFlight set is shared by all
 * instances. Each wrapper joins it before its request starts and leaves it in its own onFinish.
 */
package cn.solrira.util;

import android.content.Context;

import cn.galletra.activity.R;
import cn.galletra.util.LocationDefaults;
import cn.galletra.util.Logger;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpRequester {
    private AsyncHttpClient client;

    /**
     * Each instance owns its own client, so cancelRequests only reaches requests started through
     * this instance.
     */
    public HttpRequester() {
        client = new AsyncHttpClient();
    }

    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        client.cancelRequests(context, mayInterruptIfRunning);
    }

    public void postWithParams(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
    	if(url.contains("?")){
    		url =  url + "&agentId=" + LocationDefaults.agentId + "&unionId=" + (LocationDefaults.channelId.equals("")?"0":LocationDefaults.channelId) +"&version=" + context.getResources().getString(R.string.app_version) + "&os=" + "android";
    	}
    	else{
    		url =  url + "?agentId=" + LocationDefaults.agentId + "&unionId=" + (LocationDefaults.channelId.equals("")?"0":LocationDefaults.channelId) +"&version=" + context.getResources().getString(R.string.app_version) + "&os=" + "android";
    	}
        doPost(context, url, params, responseHandler);
    }
    
    public void getWithHeaders(Context context, String url, Header[] headers, AsyncHttpResponseHandler handler) {
    	// Builds the query the same way as postWithParams, then logs the full URL before sending.
    	if(url.contains("?")){
    		url =  url + "&agentId=" + LocationDefaults.agentId + "&unionId=" + (LocationDefaults.channelId.equals("")?"0":LocationDefaults.channelId) +"&version=" + context.getResources().getString(R.string.app_version) + "&os=" + "android";
    	}
    	else{
    		url =  url + "?agentId=" + LocationDefaults.agentId + "&unionId=" + (LocationDefaults.channelId.equals("")?"0":LocationDefaults.channelId) +"&version=" + context.getResources().getString(R.string.app_version) + "&os=" + "android";
    	}
    	Logger.log("galletra", "完整的Url--->" + url);
        doGet(context, url, headers, null, handler);
    }

    private void doPost(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        if (url == null || url.length() <= 0) {
            // Failure is reported synchronously on the caller's thread, and onFinish is called
            // directly because no holder has been created yet.
            responseHandler.onFailure(new Throwable("MalformedURLException"), "url is null!!");
            responseHandler.onFinish();
            return;
        }
        client.post(context, toApi(url), params, held(responseHandler));
    }

    private void doGet(Context context, String url, Header[] headers, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        if (url == null || url.length() <= 0) {
            responseHandler.onFailure(new Throwable("MalformedURLException"), "url is null!!");
            responseHandler.onFinish();
            return;
        }
        // The holder is created and added to inFlight before get, so it is held by the time the
        // client starts the request.
        AsyncHttpResponseHandler holder = held(responseHandler);
        try {
            client.get(context, toApi(url), headers, params, holder);
        } catch (IllegalArgumentException e) {
            // If get throws, onFinish never runs, so the holder is removed here; otherwise it
            // would stay in the shared set.
            inFlight.remove(holder);
            responseHandler.onFailure(new Throwable("IllegalArgumentException"), e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * loopj reaches a handler only through a weak reference, so an answer could be dropped when the handler is
     * collected first: each one is held here until it has finished.
     */
    private static final Set<AsyncHttpResponseHandler> inFlight =
            Collections.synchronizedSet(new HashSet<AsyncHttpResponseHandler>());

    /**
     * Returns an anonymous handler that forwards onStart, onSuccess(String), onFailure(Throwable,
     * String) and onRetry unchanged. Its captured handler field keeps the caller's handler
     * strongly reachable for as long as the wrapper sits in inFlight.
     */
    private static AsyncHttpResponseHandler held(final AsyncHttpResponseHandler handler) {
        AsyncHttpResponseHandler holder = new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                handler.onStart();
            }

            @Override
            public void onSuccess(String content) {
                handler.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                handler.onFailure(error, content);
            }

            @Override
            public void onRetry() {
                handler.onRetry();
            }

            @Override
            public void onFinish() {
                // Removal comes before forwarding, so the set is cleared even if the caller's
                // onFinish throws.
                inFlight.remove(this);
                handler.onFinish();
            }
        };
        inFlight.add(holder);
        return holder;
    }

    /** Sends to the server set in the system property galletra.api in place of the URL's scheme and host. */
    public static String toApi(String url) {
        String api = System.getProperty("galletra.api");
        return api == null ? url : url.replaceFirst("^https?://[^/]+/", api);
    }
}
