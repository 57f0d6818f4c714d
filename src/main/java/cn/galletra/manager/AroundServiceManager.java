/*
 * Fetches nearby-service items through HotelAroundService and relays the request's events to one
 * Callback, keeping the last successful list for getAroundServices. The manager itself is the
 * ResultCallback: fetchAroundServices stores the listener and extras, then each api event goes to
 * that listener under a different method name, e.g. onStart calls listener.onFinish and onCancel
 * calls listener.onStart. The RequestContext is built once and reused, so every fetch overwrites
 * the extras of the last.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.Callback;
import cn.solrira.api.HotelAroundService;
import cn.solrira.bean.AroundServiceItem;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

public class AroundServiceManager implements ResultCallback<ArrayList<AroundServiceItem>>{

	/**
	 * Replaced on each fetch, so events from an earlier request still in flight reach the newest
	 * listener.
	 */
	private Callback<ArrayList<AroundServiceItem>> listener;
	private Context context;
	private HotelAroundService api;
	private RequestContext  requestParams;
	/**
	 * Starts empty and is replaced by the list object from onSuccess rather than filled from it.
	 */
	private ArrayList<AroundServiceItem> aroundServices;
	
	public AroundServiceManager(Context context){
		this.context = context;
		api = new HotelAroundService();
		requestParams = new RequestContext();
		requestParams.setContext(context);
		
		aroundServices = new ArrayList<AroundServiceItem>();
		
	}
	
	
	public void cancelRequest(){
		// Cancels requests tied to this manager's Context, passing true to cancelRequests.
		api.cancelRequests(context, true);
	}
	public void fetchAroundServices(HashMap<String,String> extras,Callback<ArrayList<AroundServiceItem>> listener){
		this.listener = listener;
		requestParams.setExtras(extras);
		api.getAroundService(requestParams, this);
	}
	
	public ArrayList<AroundServiceItem> getAroundServices(){
		return aroundServices;
	}

	@Override
	public void onFinish() {
		if (listener != null) {
            // The api's onFinish reaches the listener as an error with a fixed no-network message.
            listener.onError("没有网络");
        }
	}

	@Override
	public void onError(Exception e) {
		if (listener != null) {
            listener.onRetry();
        }
	}

	@Override
	public void onFailure(Throwable error, String errorResponse) {
		if (listener != null) {
            listener.onError(errorResponse);
        }
	}

	@Override
	public void onStatus(String status) {
		if (listener != null) {
            listener.onError(status);
        }
	}

	@Override
	public void onStart() {
		if (listener != null) {
            listener.onFinish();
        }
	}

	@Override
	public void onMessage(String message) {
		if (listener != null) {
            listener.onError(message);
        }
	}

	@Override
	public void onRetry() {
		if (listener != null) {
            listener.onCancel();
        }
	}

	@Override
	public void onSuccess(ArrayList<AroundServiceItem> resule) {
		// After this, clearAroundServices empties the same list instance the listener was given.
		this.aroundServices = resule;
		if (listener != null) {
            listener.onSuccess(resule);
        }
	}

	@Override
	public void onCancel() {
		if (listener != null) {
            listener.onStart();
        }
	}


	public void clearAroundServices() {
		aroundServices.clear();
	}
}
