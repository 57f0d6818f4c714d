/*
 * Loads one page of good hotels for a city and a category, and reports how many pages the last
 * successful result gave. getPageCount reflects a load only after GoodHotelListCallback has
 * delivered its result; until then the count is 1.
 */
package cn.galletra.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.galletra.util.Callback;
import cn.solrira.api.GoodHotelApi;
import cn.solrira.bean.GoodHotelInfo;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

public class GoodHotelListManager {


    /**
     * The last successful list result, written by GoodHotelListCallback.onSuccess.
     */
    GoodHotelInfo hotelInfo;

    private RequestContext requestParams;

    private Context context;

    Callback<GoodHotelInfo> listener;

    private GoodHotelApi service;


    public GoodHotelListManager(Context context) {
        this.context = context;
        this.requestParams = new RequestContext();
        requestParams.setContext(this.context);
        service = new GoodHotelApi();
    }

    public void loadGoodHotelList(String cityId, String catId, int page, Callback<GoodHotelInfo> listener) {
        this.listener = listener;
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("cityid", cityId);
        parameters.put("type", catId);
        // The page number is sent as text, so 2 becomes "2".
        parameters.put("page", page + "");

        requestParams.setExtras(parameters);
        service.getGoodHotelList(requestParams, new GoodHotelListCallback(this));
    }

    /**
     * Example: a result whose pages is "4" gives 4, and a null result or empty pages gives 1. Text
     * that is not a whole number makes Integer.parseInt throw NumberFormatException.
     */
    public int getPageCount() {
        int pageCount = 1;
        if (hotelInfo != null) {
            String pages = hotelInfo.getPages();
            if (!TextUtils.isEmpty(pages)) {
                pageCount = Integer.parseInt(pages);
            }
        }
        return pageCount;
    }


}
