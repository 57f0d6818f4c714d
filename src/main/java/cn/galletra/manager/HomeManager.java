/*
 * Starts home-screen requests through one HomeApi and one shared RequestContext, whose context is
 * set once in the constructor. Each load stores its listener in its own field, sets the params on
 * the shared RequestContext, and starts the request with a callback that holds this manager.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.Callback;
import cn.solrira.api.HomeApi;
import cn.solrira.bean.HomeAddresResule;
import cn.solrira.bean.HomeButtonBean;
import cn.solrira.bean.HomeFaxiangItem;
import cn.solrira.bean.HomeResult;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

public class HomeManager {
    /**
     * Created when the field is initialised, so the constructor can set the context on it before
     * any load runs.
     */
    private RequestContext requestParams = new RequestContext();
    private HomeApi service;
    Callback<HomeAddresResule> addressListener;
    Callback<HomeResult> homeListener;
    Callback<HomeFaxiangItem> faxiangListener;
    Callback<HomeButtonBean> buttonListener;

    public HomeManager(Context context) {
        requestParams.setContext(context);
        service = new HomeApi();
    }

    public void loadAddress(HashMap<String, String> params, Callback<HomeAddresResule> listener) {
        addressListener = listener;
        requestParams.setExtras(params);
        service.fetchDestinations(requestParams, new HomeAddressCallback(this));
    }

    public void loadHome(HashMap<String, String> params, Callback<HomeResult> listener) {
        homeListener = listener;
        requestParams.setExtras(params);
        service.fetchActivityBanner(requestParams, new HomeResultCallback(this));

    }

    /**
     * The int is sent as text under "is_online", so 1 becomes "1"; this new map is the one set as
     * extras for the request.
     */
    public void loadButtons(int status, Callback<HomeButtonBean> listener){
        buttonListener = listener;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("is_online", status + "");
        requestParams.setExtras(params);
        service.fetchHomeButtons(requestParams, new HomeButtonCallback(this));
    }
}
