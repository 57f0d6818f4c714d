/*
 * Posts error reports to a fixed feedback endpoint and relays the result through a ResultCallback.
 * sendErrorReport stores the callback, builds a URL carrying an MD5 code, and turns the request
 * extras into form params. It posts with an ErrorReportHandler when the network is up; offline it
 * only calls onStart then onFinish. reportError wraps a bare map of extras and sends it down the
 * same path.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.CollectErrorBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;
import cn.galletra.util.LocationDefaults;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;

public class ErrorReportRequest extends HttpRequester {

    /**
     * Kept so that cancelRequests can notify the most recent sender with onRetry; it is null until
     * sendErrorReport runs.
     */
    private ResultCallback<CollectErrorBean> callback;

    @Override
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        super.cancelRequests(context, mayInterruptIfRunning);
        if (callback != null) {
            callback.onRetry();
        }
    }

    /**
     * Error Report
     */
    public void sendErrorReport(RequestContext requestContext, ResultCallback<CollectErrorBean> callback) {
        this.callback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            String url = buildErrorUrl();
            RequestParams params = buildParams(requestContext.getExtras());
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("错误收集---->" + url);
                super.postWithParams(context, url, params, new ErrorReportHandler(this, callback));
            } else {
                callback.onStart();
                callback.onFinish();
            }
        }
    }

    /**
     * Background error report
     */
    public void reportError(HashMap<String, String> extras) {
        RequestContext context = new RequestContext();
        context.setExtras(extras);
        // The new RequestContext only has extras set here, and sendErrorReport does nothing when
        // getContext returns null.
        sendErrorReport(context, new EmptyCollectErrorCallback(this));
    }

    private RequestParams buildParams(HashMap<String, String> extras) {
        RequestParams params = new RequestParams();
        // A null map gives an empty parameter set, so the post still goes out with no form fields.
        if (extras != null){
            for (String key : extras.keySet()){
                params.put(key, extras.get(key));
            }
        }

        return params;
    }

    private String buildErrorUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("http://app.api.booking.example/v30/misc/app_error_feedback.php?")
                .append("code=")
                .append(AppUtils.md5("android" + LocationDefaults.cityName));
        return builder.toString();
    }
}
