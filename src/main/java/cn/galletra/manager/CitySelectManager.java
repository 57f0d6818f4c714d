/*
 * Loads the city list for a given type, first from a disk cache keyed by that type and otherwise
 * from the server. The JSON reply is turned into one flat list of letter headers and cities. On a
 * cache miss, loadCityList sets the listener and a fresh cityList bean that parseCityList then
 * fills, so loadCityList must run before parseCityList.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.manager.bean.CityBean;
import cn.galletra.manager.bean.CityListBean;
import cn.galletra.util.Callback;
import cn.galletra.util.DiskCache;
import cn.solrira.api.TinyStrategyRequest;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitySelectManager {
	private RequestContext request;
	private TinyStrategyRequest service;
	
	DiskCache cache;
	private final String cacheKey = "TinyStrategySelectCity";
	private final String[] letters = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	
	CityListBean cityList;
	Callback<CityListBean> listener;
	
	public CitySelectManager(Context context){
		service = new TinyStrategyRequest();
		request = new RequestContext();
		request.setContext(context);
		cache = DiskCache.open(context,cacheKey);
	}
	public void loadCityList(int type, Callback<CityListBean> listener){
		this.listener = listener;
		//判断缓存数据中是否有该城市列表
		cityList = (CityListBean) cache.readObject(cacheKey+type);
		if (cityList != null) {
			this.listener.onSuccess(cityList);
		} else {
			cityList = new CityListBean();
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("type", type+"");
			request.setExtras(map);
			service.loadCityList(request, new SelectCityCallback(this, type));
		}
	}
	CityListBean parseCityList(String response){
		List<CityBean> cityList = new ArrayList<CityBean>();
		List<String> letterList = new ArrayList<String>();
		try{
			JSONObject json = new JSONObject(response);
			JSONObject result = json.getJSONObject("result");
			
			// Letters are walked A to Z, so headers come out in alphabetical order whatever the
			// JSON order is. For A with two cities and C with one, the list is header A, two
			// cities, header C, one city, and the index is A, C.
			for (int j = 0; j < letters.length; j++) {
				JSONArray cities = result.optJSONArray(letters[j]);
				if (cities == null) {
					continue;
				} else {
					letterList.add(letters[j]);
					cityList.add(new CityBean(letters[j]));
				}
				for (int i = 0; i < cities.length(); i++) {
					JSONObject destination = cities.getJSONObject(i);
					String abcd = destination.getString("abcd");
					String cname = destination.getString("cname");
					String ecityid = destination.getString("ecityid");
					String suoxie = destination.getString("suoxie");
					String pinyin = destination.getString("pinyin");
					cityList.add(new CityBean(ecityid, cname, suoxie, abcd,pinyin));
				}
			}
		} catch(JSONException e){
			e.printStackTrace();
		}
		this.cityList.setCityList(cityList);
		// With no letters found, the previous letter index is left as it was.
		if (letterList.size() > 0) {
			this.cityList.setLetterIndex(toLetterArray(letterList));
		}
		return this.cityList;
	}
	private String[] toLetterArray(List<String> list){
		String[] array = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			array[i] = list.get(i);
		}
		list.clear();
		return array;
	}
}
