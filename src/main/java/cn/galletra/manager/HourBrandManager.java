/*
 * Loads brand and feature-demand lists for a city through the same HourRoomRequest call, telling
 * them apart only by an extra type parameter. Each load keeps its own callback field, read by a
 * matching callback class, so a brand load and a demand load can both be pending. Both share one
 * request context whose extras each call replaces.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.Callback;
import cn.solrira.api.HourRoomRequest;
import cn.solrira.bean.HourBrandDemadItem;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hour Brand Manager
 *
 */
public class HourBrandManager {

    private RequestContext requestParams;

    private HourRoomRequest requester;

    private Context context;

    Callback<ArrayList<HourBrandDemadItem>> brandCallback;

    Callback<ArrayList<HourBrandDemadItem>> demandCallback;

    public HourBrandManager(Context context){

        this.context = context;

        requestParams = new RequestContext();

        requestParams.setContext(this.context);

        requester = new HourRoomRequest();

    }

    /**
     * 加载品牌
     * @param cityId
     */
    public void loadBrand(String cityId,Callback<ArrayList<HourBrandDemadItem>> callback){

        this.brandCallback = callback;

        HashMap<String,String> params = new HashMap<String, String>();

        params.put("cityid",cityId);

        requestParams.setExtras(params);

        requester.fetchBrandDemandList(requestParams, new HourBrandCallback(this));

    }

    /**
     * 加载特色需求
     * @param cityId
     */
    public void loadDemand(String cityId,Callback<ArrayList<HourBrandDemadItem>> callback){

        this.demandCallback = callback;

        HashMap<String,String> params = new HashMap<String, String>();

        params.put("cityid",cityId);
        // This type key is what turns the shared brand request into a demand request; loadBrand
        // sends no type.
        params.put("type","demand");

        requestParams.setExtras(params);

        requester.fetchBrandDemandList(requestParams, new HourDemandCallback(this));

    }



}
