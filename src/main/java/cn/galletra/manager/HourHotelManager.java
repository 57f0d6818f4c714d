/*
 * Loads the hour-hotel list page by page and keeps every hotel received since the last first-page
 * load. loadHotels reads the page number from the caller's parameters, clears the list on page 1,
 * and sends the request; HourHotelCallback then stores each page's info in lastInfo and appends
 * its hotels to the list. getPageCount and getHotels read that shared state.
 */
package cn.galletra.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.galletra.util.Callback;
import cn.solrira.api.HourRoomRequest;
import cn.solrira.bean.HourHotelInfo;
import cn.solrira.bean.HourHotelItem;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hour Hotel Manager
 *
 */
public class HourHotelManager {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 请求器
     */
    private HourRoomRequest requester;

    /**
     * 请求参数容器
     */
    private RequestContext requestParams;

    Callback<HourHotelInfo> callback;

    private int page = 1;

    HourHotelInfo lastInfo;

    ArrayList<HourHotelItem> hotels;

    public HourHotelManager(Context context){

        this.context = context;

        requestParams = new RequestContext();
        requestParams.setContext(this.context);

        requester = new HourRoomRequest();

        hotels = new ArrayList<HourHotelItem>();

    }

    /**
     * 加载钟点房酒店列表
     * @param params
     * @param callback
     */
    public void loadHotels(HashMap<String,String> params,Callback<HourHotelInfo> callback){

        this.callback = callback;

        if (params.get("page") != null) {
            // A non-numeric page value throws NumberFormatException here, before the list is
            // cleared or any request is sent.
            page = Integer.valueOf(params.get("page"));
        }

        if (page == 1) {
            hotels.clear();
        }

        requestParams.setExtras(params);

        requester.fetchHourRoomList(requestParams,new HourHotelCallback(this));

    }

    public int getPageCount(){

        int pages = 1;

        // Example: before any response, or after clearLastInfo, this returns 1; a last response
        // whose pages value is "5" gives 5.
        if (lastInfo != null){

            String pageStr = lastInfo.getPages();

            if (!TextUtils.isEmpty(pageStr)){
                pages = Integer.parseInt(pageStr);
            }
        }
        return pages;
    }

    /**
     * 清空上次记录
     */
    public void clearLastInfo(){

        if (lastInfo != null){
            lastInfo = null;
        }
    }

    public ArrayList<HourHotelItem> getHotels() {
        // When nothing is held, a new empty list is returned instead of the stored one, so adding
        // to that result does not reach the manager.
        return hotels != null && hotels.size() > 0 ? hotels : new ArrayList<HourHotelItem>();
    }

    public void setHotels(ArrayList<HourHotelItem> hotels) {
        this.hotels = hotels;
    }

}
