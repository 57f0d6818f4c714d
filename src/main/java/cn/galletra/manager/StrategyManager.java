/*
 * Issues two destination strategy queries for a city through one shared RequestContext.
 * fetchBournStrategy stores its answer for later polling through getBournResult, while
 * fetchDestinationStrategy reports to a listener.
 */
package cn.galletra.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.galletra.util.Callback;
import cn.solrira.api.DestinationStrategyApi;
import cn.solrira.bean.DestinationStrategyInfo;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

public class StrategyManager {
	private Context context;
	private RequestContext request;
	private DestinationStrategyApi service;
	String bournResult;
	
	public StrategyManager(Context context){
		this.context = context;
		request = new RequestContext();
		request.setContext(this.context);
		service = new DestinationStrategyApi();
	}
	public void fetchBournStrategy(String cityId){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("cityid", cityId);
		request.setExtras(map);
		service.checkDestinationStrategy(request, new BournStrategyCallback(this));
	}
	/**
	 * Returns null until a response with a non-empty result has been stored by
	 * BournStrategyCallback; an empty string is also reported as null.
	 */
	public String getBournResult(){
		String result = null;
		if(!TextUtils.isEmpty(bournResult)){
			result = bournResult;
		}
		return result;
	}
	Callback<DestinationStrategyInfo> listener;
	public void fetchDestinationStrategy(String cityId,Callback<DestinationStrategyInfo> listener){
		// The callback reads this field at each event, so events still arriving from an earlier
		// request go to the newest listener.
		this.listener = listener;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("cityid", cityId);
		request.setExtras(map);
		service.getDestinationStrategy(request, new DestinationStrategyCallback(this));
	}
}
