/*
 * Requests search suggestions for a city and keyword and converts the latest result into
 * KeyWordSearchParam entries. requestSuggestions sets the listener and fires the request.
 * SearchThinkCallback, which reads the package-private listener and thinkItem fields, stores a
 * successful result in thinkItem, and getSuggestions reads it later.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.solrira.bean.SearchThinkHotel;
import cn.solrira.bean.SearchThinkItem;
import cn.solrira.bean.SearchThinkLocation;
import cn.galletra.util.Callback;
import cn.solrira.api.SearchSuggestRequest;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索框联想管理器
 */
public class SearchThinkManager {
	/**
	 * One RequestContext is reused for every request, and each call replaces its extras.
	 */
	private RequestContext searchRequester;
	private SearchSuggestRequest thinkClient;
	private Context context;
	Callback<SearchThinkItem> listener;
	SearchThinkItem thinkItem;

	public SearchThinkManager(Context context) {
		this.context = context;
		searchRequester = new RequestContext();
		searchRequester.setContext(this.context);
		thinkClient = new SearchSuggestRequest();
	}

	/**
	 * 获取提示
	 * 
	 * @param cityId
	 * @param key
	 * @param listener
	 */
	public void requestSuggestions(String cityId, String key,
			Callback<SearchThinkItem> listener) {
		// Replaces any earlier listener, so events from a request still running also reach this
		// one.
		this.listener = listener;
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("cityid", cityId);
		datas.put("key", key);
		searchRequester.setExtras(datas);
		thinkClient.search(searchRequester, new SearchThinkCallback(this));
	}

	/**
	 * 获取联想数据
	 * 
	 * @return
	 */
	public ArrayList<KeyWordSearchParam> getSuggestions() {
		ArrayList<KeyWordSearchParam> keyWordSearchParams = new ArrayList<KeyWordSearchParam>();
		// Returns an empty list before any successful result. Hotels come first, tagged tab "2"
		// with key hotelid. Locations follow, tagged tab "1" with their coordinate type as key and
		// "lat,lng" as id; lat 31.2 and lng 121.5 give "31.2,121.5", which fillRequestParams
		// splits back.
		if (thinkItem != null) {
			ArrayList<SearchThinkHotel> hotels = thinkItem.getHotel();
			if (hotels != null && hotels.size() > 0) {
				for (SearchThinkHotel hotel : hotels) {
					KeyWordSearchParam csp = new KeyWordSearchParam();
					csp.setParamId(hotel.getHotelid());
					csp.setParamName(hotel.getHotelname());
					csp.setParamKey("hotelid");
					csp.setTab("2");
					keyWordSearchParams.add(csp);
				}
			}

			ArrayList<SearchThinkLocation> locations = thinkItem.getLocation();
			if (locations != null && locations.size() > 0) {
				for (SearchThinkLocation location : locations) {
					KeyWordSearchParam csp = new KeyWordSearchParam();
					csp.setParamId(location.getLat() + "," + location.getLng());
					csp.setParamKey(location.getXyType());
					csp.setParamName(location.getName());
					csp.setTab("1");
					keyWordSearchParams.add(csp);
				}
			}
		}
		return keyWordSearchParams;
	}

}
