/*
 * Loads the strategy overview through TinyStrategyRequest and relays its events to the listener
 * through TinyStrategyCallback.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.Callback;
import cn.solrira.api.TinyStrategyRequest;
import cn.solrira.bean.TinyStrategyInfo;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

public class TinyStrategyManager {
	private Context context;
	private RequestContext request;
	private TinyStrategyRequest service;
	Callback<TinyStrategyInfo> listener;
	
	public TinyStrategyManager(Context context){
		this.context = context;
		request = new RequestContext();
		request.setContext(this.context);
		service = new TinyStrategyRequest();
	}
	public void fetchTinyStrategy(Callback<TinyStrategyInfo> listener){
		this.listener = listener;
		// An empty parameter map is set, so this call adds no query parameters of its own.
		request.setExtras(new HashMap<String, String>());
		service.loadStrategy(request, new TinyStrategyCallback(this));
	}
}
