package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.HotelDetailTravelItem;

import cn.solrira.callback.ResultCallback;
import cn.solrira.util.HttpRequester;

import java.util.ArrayList;

/**
 * Description: 酒店攻略详情
 */
public class HotelTravelItemsRequest extends HttpRequester {
    private ResultCallback<ArrayList<HotelDetailTravelItem>> callback;

    @Override
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        super.cancelRequests(context, mayInterruptIfRunning);
        if (callback != null) {
            callback.onRetry();
        }
    }
}
