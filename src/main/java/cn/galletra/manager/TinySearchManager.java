/*
 * Runs a keyword search and flattens the last stored reply into one list of display items tagged
 * by kind. fetchTinySearch sets the listener and starts the request. getSearchItems reads
 * tinySearchInfo, which TinySearchCallback fills on success, so it returns an empty list until
 * then.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.manager.bean.TinySearchItem;
import cn.galletra.util.Callback;
import cn.solrira.api.TinySearchRequest;
import cn.solrira.bean.Destination;
import cn.solrira.bean.GoodHotelItem;
import cn.solrira.bean.TinyFindItem;
import cn.solrira.bean.TinySearchInfo;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

public class TinySearchManager {
	private Context context;
	private RequestContext request;
	private TinySearchRequest service;
	TinySearchInfo tinySearchInfo;
	Callback<TinySearchInfo> listener;
	public TinySearchManager(Context context){
		this.context = context;
		request = new RequestContext();
		request.setContext(this.context);
		service = new TinySearchRequest();
	}
	public void fetchTinySearch(String key,Callback<TinySearchInfo> listener){
		this.listener = listener;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", key);
		request.setExtras(map);
		service.loadSearchList(request, new TinySearchCallback(this));
	}
	public ArrayList<TinySearchItem> getSearchItems(){
		// Items are added as destinations with type 1, then good hotels with type 2, then topics
		// with type 3, each group in reply order. For two destinations, no hotels and one topic,
		// the result has types 1, 1, 3. Only topics carry a picture and a link URL.
		ArrayList<TinySearchItem> result = new ArrayList<TinySearchItem>();
		if(tinySearchInfo != null){
			ArrayList<Destination> destination = tinySearchInfo.getDestination();
			// A null or empty group adds nothing.
			if(destination != null && destination.size() > 0){
				for(Destination dest : destination){
					TinySearchItem item = new TinySearchItem();
					item.setId(dest.getCid());
					item.setName(dest.getCityname());
					item.setType(1);
					result.add(item);
				}
			}
			ArrayList<GoodHotelItem> goodhotel = tinySearchInfo.getGoodhotel();
			if(goodhotel != null && goodhotel.size() > 0){
				for(GoodHotelItem hotel : goodhotel){
					TinySearchItem item = new TinySearchItem();
					item.setId(hotel.getHotelid());
					item.setName(hotel.getHotelname());
					item.setType(2);
					result.add(item);
				}
			}
			ArrayList<TinyFindItem> topic = tinySearchInfo.getTopic();
			if(topic != null && topic.size() > 0){
				for(TinyFindItem find : topic){
					TinySearchItem item  = new TinySearchItem();
					item.setId(find.getId());
					item.setName(find.getTitle());
					item.setPicUrl(find.getPic());
					item.setLinkUrl(find.getLinkurl());
					item.setType(3);
					result.add(item);
				}
			}
		}
		return result;
	}
}
