/*
 * Runs paged hotel searches and gathers the hotels from every page received. searchHotels records
 * the listener, empties the list when the effective page is 1, and hands HotelSearchCallback this
 * manager. That adapter keeps the latest SearchHotelInfo in hotelInfo and appends its hotels
 * before notifying the listener. The count getters parse that latest reply's text.
 */
package cn.galletra.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.galletra.util.Callback;
import cn.solrira.api.HotelSearchApi;
import cn.solrira.bean.SearchHotelInfo;
import cn.solrira.bean.SearchHotelItem;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

public class HotelSearchManager {

    private RequestContext request;
    private HotelSearchApi service;
    private Context context;
    /**
     * This value persists across calls: a request without a page param reuses the previous number,
     * including for the page-1 reset.
     */
    private int pageNumber=1;

    Callback<SearchHotelInfo> listener;

    SearchHotelInfo hotelInfo;

    ArrayList<SearchHotelItem> hotels;


    public HotelSearchManager(final Context context){
        this.context = context;
        this.request = new RequestContext();
        this.request.setContext(this.context);
        service = new HotelSearchApi();
        hotels = new ArrayList<SearchHotelItem>();
    }

    public void searchHotels(final HashMap<String, String> params,
                             final Callback<SearchHotelInfo> listener){
        this.listener = listener;
        if(params.get("page")!=null) {
            // Integer.valueOf throws NumberFormatException on non-numeric text.
            pageNumber=Integer.valueOf(params.get("page"));
        }
        // Page 1 begins a new result set, so earlier pages are discarded; any other page appends.
        if(pageNumber==1) 
        {
        	hotels.clear();
        }
        this.request.setExtras(params);
        service.searchHotels(this.request, new HotelSearchCallback(this));
    }

    public int getPageCount() {
        // The count is 1 when there is no reply yet or the pages text is null or empty.
        int pageCount=1;
        if(hotelInfo!=null)
        {
        	String pages=hotelInfo.getPages();
        	if(!TextUtils.isEmpty(pages)) 
        	{ 
        		pageCount=Integer.parseInt(pages);
        	}
        }
        return pageCount;
    }

    public int getTotalCount() {
        int totalCount=0;
        if(hotelInfo!=null) 
        {
        	String total=hotelInfo.getTotal();
        	if(!TextUtils.isEmpty(total))
        	{
        		totalCount=Integer.parseInt(total);
        	}
        }
        return totalCount;
    }
    
    public ArrayList<SearchHotelItem> getHotels()
    {
    	// An empty result returns a fresh list that is detached from the manager. A non-empty
    	// result returns the internal list itself.
    	if(hotels==null || hotels.size()<=0) 
    	{
    		return new ArrayList<SearchHotelItem>();
    	}
    	return hotels;
    }

    public void clearHotelInfo() {
        if(hotelInfo!=null) 
        {
        	// Afterwards getPageCount gives 1 and getTotalCount gives 0 until the next success.
        	hotelInfo=null;
        }
    }
    
    public void clearHotels()
    {
    	if(this.hotels!=null) 
    	{
    		this.hotels.clear();
    	}
    }

    public void setHotels(ArrayList<SearchHotelItem> hotels) 
    {
    	if(this.hotels!=null)
    	{
    		// The clear runs before the copy, so passing the same list that getHotels returned
    		// leaves it empty.
    		this.hotels.clear();
    	}
    	else 
    	{
    		this.hotels=new ArrayList<SearchHotelItem>();
    	}
    	this.hotels.addAll(hotels);
    }
}
