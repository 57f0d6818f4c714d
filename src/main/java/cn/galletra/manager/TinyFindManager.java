/*
 * Requests one page of topics for a city and keyword id, then answers page-count queries from the
 * last reply stored by TinyFindCallback.
 */
package cn.galletra.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.galletra.util.Callback;
import cn.solrira.api.TopicListRequest;
import cn.solrira.bean.TinyFindInfo;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

public class TinyFindManager {
	private Context context;
	private RequestContext request;
	private TopicListRequest service;
	TinyFindInfo findInfo;
	Callback<TinyFindInfo> listener;
	public TinyFindManager(Context context){
		this.context = context;
		request = new RequestContext();
		request.setContext(this.context);
		service = new TopicListRequest();
	}
	public void fetchTinyFind(String cityId,String kid,int page,Callback<TinyFindInfo> listener){
		this.listener = listener;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("cityid", cityId);
		map.put("kid", kid);
		// The page number is sent as text, so page 2 goes out as "2".
		map.put("page", page+"");
		request.setExtras(map);
		service.fetch(request, new TinyFindCallback(this));
	}
	/**
	 * Defaults to 1 before any reply or when pages is empty. A pages value of "5" gives 5, and a
	 * non-numeric value makes parseInt throw NumberFormatException.
	 */
	public int getPageCount(){
		int result = 1;
		if (findInfo != null) {
			String pages = findInfo.getPages();
			if(!TextUtils.isEmpty(pages)){
				result = Integer.parseInt(pages);
			}
		}
		return result;
	}
}
