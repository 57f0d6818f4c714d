/*
 * Requests the search-keyword list and the chain-brand list for a city through getWithHeaders,
 * each with its own handler. Both loaders record their callback in keyWordCallback before any
 * check. The cancelRequests override can then call onRetry on the most recent callback after the
 * inherited cancellation. A null Context makes a loader return without calling anything. With no
 * network, the callback gets onStart then onFinish.
 */
package cn.solrira.api;

import android.content.Context;

import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.KeyWordInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索关键词和连锁品牌
 */
public class KeyWordApi extends HttpRequester {

    /**
     * Holds the last callback passed to either loader. Only cancelRequests uses it, because the
     * handlers receive their callback directly.
     */
    private ResultCallback<ArrayList<KeyWordInfo>> keyWordCallback;

    @Override
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        // Inherited cancellation runs first, then onRetry on the last callback; if no loader has
        // been called yet, no callback is notified.
        super.cancelRequests(context, mayInterruptIfRunning);
        if (null != keyWordCallback) {
            keyWordCallback.onRetry();
        }
    }

    /**
     * 搜索关键词列表
     *
     * @param context  参数包含 cityid 城市ID 和 type
     * @param listener
     */
    public void loadKeyWords(RequestContext context, final ResultCallback<ArrayList<KeyWordInfo>> listener) {
        this.keyWordCallback = listener;
        final Context mContext = context.getContext();
        if (null != mContext) {
            HashMap<String, String> param = context.getExtras();
            // The URL builders call param.get without a null check, so the extras map must be
            // present here.
            final String url = buildKeyWordUrl(param);
            if (AppUtils.isNetworkAvailable(mContext)) {
                AppUtils.logDebug("关键词列表---->" + url);
                getWithHeaders(mContext, url, context.getHeaders(), new KeyWordHandler(this, listener));
            } else {
                listener.onStart();
                listener.onFinish();
            }
        }
    }

    private String buildKeyWordUrl(HashMap<String, String> param) {
        // A missing key yields null, which concatenation renders as "null" in both the URL and the
        // md5 input.
        String cityid = param.get("cityid");
        String type = param.get("type");
        // For example, cityid "1" and type "2" give "...checkBycity.php?cityid=1&type=2&code=<md5
        // of "1"+cityName>". Values are not URI-encoded.
        String code = AppUtils.md5(cityid + LocationDefaults.cityName);

        return "http://api.hotel.example/v30/hotel/checkBycity.php?cityid=" + cityid + "&type=" + type + "&code=" + code;
    }

    /**
     * 获取连锁品牌列表
     *
     * @param context
     * @param listener
     */
    public void loadChainList(RequestContext context, final ResultCallback<ArrayList<KeyWordInfo>> listener) {
        this.keyWordCallback = listener;
        final Context mContext = context.getContext();
        if (null != mContext) {
            HashMap<String, String> param = context.getExtras();
            final String url = buildChainListUrl(param);
            if (AppUtils.isNetworkAvailable(mContext)) {
                AppUtils.logDebug("酒店品牌列表---->" + url);
                getWithHeaders(mContext, url, context.getHeaders(), new BrandListHandler(this, listener));
            } else {
                listener.onStart();
                listener.onFinish();
            }
        }
    }

    private String buildChainListUrl(HashMap<String, String> param) {
        String cityid = param.get("cityid");
        // Uses the same code scheme as the keyword URL: md5 of the city id plus cityName, with no
        // type parameter.
        String code = AppUtils.md5(cityid + LocationDefaults.cityName);

        return "http://api.hotel.example/v30/hotel/getChainlist.php?cityid=" + cityid + "&code=" + code;
    }
}
