/*
 * Starts holiday order list and detail requests through a HolidayApi, and travel item requests
 * through a HotelTravelItemsRequest. Each call stores its listener in its own field before the
 * request begins. The callback objects receive this manager and read those fields as events
 * arrive.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.Callback;
import cn.solrira.api.HolidayApi;
import cn.solrira.api.HotelTravelItemsRequest;
import cn.solrira.bean.HolidaysInfoResult;
import cn.solrira.bean.HolidaysResult;
import cn.solrira.bean.HotelDetailTravelItem;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All loads share one RequestContext, so each call overwrites the extras of the one before. The
 * listeners are separate fields, so a list load, an info load and a travel load never replace each
 * other's listener.
 */
public class HolidaysManager {
	private RequestContext requestParams;
	private Context context;

	
	private HolidayApi holidaysService;
	private HotelTravelItemsRequest travelService;
	Callback<HolidaysResult> holidaysListener;
	Callback<HolidaysInfoResult> holidaysInfoListener;
	Callback<ArrayList<HotelDetailTravelItem>> travelListener;
	/**
	 * getTravelItems returns this same list object, not a copy; it stays null until something
	 * assigns it.
	 */
	ArrayList<HotelDetailTravelItem> travelItems;
	
	public HolidaysManager(Context context) {
		this.context = context;
		requestParams = new RequestContext();
		requestParams.setContext(this.context);
		holidaysService = new HolidayApi();
		travelService = new HotelTravelItemsRequest();
	}

	
	

	public void loadHolidays(HashMap<String, String> params, Callback<HolidaysResult> listener) {
		holidaysListener = listener;
		requestParams.setExtras(params);
		holidaysService.getHolidayOrderList(requestParams,new HolidaysCallback(this));
	}

	public void loadHolidaysInfo(HashMap<String, String> params, Callback<HolidaysInfoResult> listener) {
		holidaysInfoListener = listener;
		requestParams.setExtras(params);
		holidaysService.getHolidayOrderInfo(requestParams, new HolidaysInfoCallback(this));
	}

	/**
	 * Builds its own one-entry map under the key "hotelid" and sets it as extras before fetching
	 * through the travel service; TravelItemsCallback receives this manager.
	 */
	public void loadTravelItems(String hotelId, Callback<ArrayList<HotelDetailTravelItem>> listener) {
		travelListener = listener;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("hotelid", hotelId);
		requestParams.setExtras(params);
		travelService.fetchTravelItems(requestParams, new TravelItemsCallback(this));
	}

	public ArrayList<HotelDetailTravelItem> getTravelItems() {
		return travelItems;
	}
}
