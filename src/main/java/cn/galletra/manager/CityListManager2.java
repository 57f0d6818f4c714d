/*
 * Loads the list of cities and groups them by initial letter. loadCityList records the listener
 * and sends the request with a CityListCallback2. That callback later calls parseCityList and
 * reads the callback and cityBean fields directly, so those two fields are the state the manager
 * shares with it. The constructor creates one cityBean, and every parse refills that same object.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.manager.bean.TuangBean;
import cn.galletra.manager.bean.TuangListBean;
import cn.galletra.util.Callback;
import cn.solrira.api.TuangService;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListManager2 {

	/**
	 * parseCityList looks up one key per letter in this fixed order, so the output comes out
	 * alphabetical whatever order the JSON keys have.
	 */
	private final String[] letters={"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	private Context context;
	private TuangService api;
	
	TuangListBean cityBean;
	Callback<TuangListBean> callback;
	
	public CityListManager2(Context mContext) {
		context=mContext;
		api=new TuangService();
		cityBean=new TuangListBean();
	}
	
	public void loadCityList(Callback<TuangListBean> callback) {
		this.callback=callback;
		RequestContext request=new RequestContext();
		request.setContext(context);
		api.getCityList(request, new CityListCallback2(this));
	}
	
	TuangListBean parseCityList(String result) {
		List<TuangBean> cityList=new ArrayList<TuangBean>();
		List<String> letterList=new ArrayList<String>();
		try {
			JSONObject object=new JSONObject(result);
			// If "result" is missing or is not an object, JSONException leaves both lists empty.
			// The bean then gets an empty city list and keeps its previous letter index, because
			// setLetterIndex is skipped. An exception part way through keeps whatever entries were
			// added before it.
			object=object.getJSONObject("result");
			
			for (int i = 0; i < letters.length; i++) {
				JSONArray array=object.optJSONArray(letters[i]);
				if (array!=null) {
					letterList.add(letters[i]);
					// Each letter present adds a header entry built from the letter alone,
					// followed by its cities. For example, keys B and S give [B, city, city, S,
					// city].
					cityList.add(new TuangBean(letters[i]));
					for (int j = 0; j < array.length(); j++) {
						JSONObject itemObject1 = array.getJSONObject(j);
						String abcd = itemObject1.getString("abcd");
						String cname = itemObject1.getString("cname");
						String suoxie = itemObject1.getString("suoxie");
						String pinyin = itemObject1.getString("pinyin");
						String cid = itemObject1.getString("cid");

						TuangBean bean = new TuangBean(cid, cname, suoxie, abcd,pinyin);

						cityList.add(bean);
					}
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		cityBean.setCityList(cityList);
		if (letterList.size()>0) {
			cityBean.setLetterIndex(toLetterArray(letterList));
		}
		
		return cityBean;
	}
	
	private String[] toLetterArray(List<String> letterList) {
		String[] result=new String[letterList.size()];
		for (int i = 0; i < letterList.size(); i++) {
			result[i]=letterList.get(i);
		}
		letterList.clear();
		return result;
	}
	
}
