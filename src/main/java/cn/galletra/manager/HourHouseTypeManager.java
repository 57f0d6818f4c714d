/*
 * Loads hour-room types and prices for the caller and sends hotel tracking posts, both through one
 * HourRoomPriceApi and one reused request context. Each load gets its own HourHouseTypeCallback
 * carrying the caller's callback, and only the houseTypes field is shared, holding the latest list
 * received. Tracking results are discarded by an empty callback.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.Callback;
import cn.solrira.api.HourRoomPriceApi;
import cn.solrira.bean.HourHouseTypeItem;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

public class HourHouseTypeManager {

    private Context context;

    private HourRoomPriceApi requester;

    private RequestContext requestParams;

    ArrayList<HourHouseTypeItem> houseTypes;

    public HourHouseTypeManager(Context context){

        this.context = context;

        requester = new HourRoomPriceApi();

        requestParams = new RequestContext();
        requestParams.setContext(context);

    }

    public ArrayList<HourHouseTypeItem> getHouseTypes(){
        return houseTypes;
    }

    /**
     * 加载房型信息
     * @param params
     * @param callback
     */
    public void loadHouseTypes(HashMap<String,String> params,Callback<ArrayList<HourHouseTypeItem>> callback){

        requestParams.setExtras(params);

        requester.loadHourRoomPrice(requestParams,new HourHouseTypeCallback(this,callback));

    }

    /**
     * 统计酒店
     * @param cityId
     * @param hotelid
     * @param tjtype
     */
    public void trackHouseType(String cityId,String hotelid,String tjtype){

        // Built fresh on each call, and it replaces any extras left on the shared context by an
        // earlier load.
        HashMap<String,String> params = new HashMap<String, String>();

        params.put("cityid",cityId);
        params.put("hotelid",hotelid);
        params.put("tjtype",tjtype);

        requestParams.setExtras(params);

        requester.postVerInfo(requestParams,new HourHouseTypeEmptyCallback(this));

    }

}
