/*
 * Requests group-buy prices for one hotel and keeps the last list received, which GroupBuyCallback
 * writes back into this object. The request context is created once and reused, so each load
 * overwrites the extras of the one before.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.Callback;
import cn.solrira.api.HotelGroupBuyPriceRequest;
import cn.solrira.bean.HotelGroupBuyInfoItem;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupBuyManager {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 请求器
     */
    private HotelGroupBuyPriceRequest requester;

    /**
     * 请求参数组
     */
    private RequestContext requestParams;

    Callback<ArrayList<HotelGroupBuyInfoItem>> callback;

    protected ArrayList<HotelGroupBuyInfoItem> groupBuyItems;

    public GroupBuyManager(Context context){

        this.context = context;
        requester = new HotelGroupBuyPriceRequest();

        requestParams = new RequestContext();
        requestParams.setContext(context);

    }

    public void loadGroupBuy(String hotelId, Callback<ArrayList<HotelGroupBuyInfoItem>> callback){

        HashMap<String,String> params = new HashMap<String, String>();

        params.put("hotelid",hotelId);

        requestParams.setExtras(params);

        // Set before the request is sent so that any event from it finds the callback; a new load
        // replaces the callback of an earlier pending one.
        this.callback = callback;

        requester.fetchGroupBuyPrices(requestParams,new GroupBuyCallback(this));

    }

    public ArrayList<HotelGroupBuyInfoItem> getGroupBuyItems(){
        return groupBuyItems;
    }

}
