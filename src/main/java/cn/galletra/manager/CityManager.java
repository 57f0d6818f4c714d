/*
 * Builds the sectioned city list for a picker: recent searches, a fixed hot-city block, then one
 * section per initial letter loaded as JSON from the cityList.txt asset. Section headers are
 * CityBeans built from a single label, and a parallel letter index names each section for a side
 * bar. The last built list is kept so clearCityList can empty it.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.bean.CityBean;
import cn.galletra.manager.bean.CityListBean;
import cn.galletra.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityManager {
	private CityListBean cityList;
	/**
	 * Entry 0 is the hot block's header label; the rest are the keys looked up in the asset's JSON
	 * object.
	 */
	private String[] letters = { "热门城市", "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };
	private Context context;

	public CityManager(Context context) {
		this.context = context;
	}



	/**
	 * Builds a new CityListBean on each call; the index gets short labels, "历史" and "热门", while
	 * the list headers use "历史搜索" and letters[0].
	 */
	public CityListBean buildCityList() {
		List<CityBean> list = new ArrayList<CityBean>();
		CityBean tempBean;
		List<String> letterIndex = new ArrayList<String>();
		cityList = new CityListBean();
		List<CityBean> historyWeight = ((GalletraApplication) context
				.getApplicationContext()).getAccountManager().getCityHistory();
		if (historyWeight != null && historyWeight.size() > 0) {
			list.add(new CityBean("历史搜索"));
			for (int i = 0; i < historyWeight.size(); i++) {
				tempBean = historyWeight.get(i);
				// Each history bean is tagged with the history header as its abcd before it is
				// added.
				tempBean.setAbcd("历史搜索");
				list.add(tempBean);
			}
			letterIndex.add("历史");
		}
		letterIndex.add("热门");
		list.add(new CityBean(letters[0]));
		list.add(new CityBean("0101", "北京", "BJ", "B", "BeiJing"));
		list.add(new CityBean("0201", "上海", "SH", "S", "ShangHai"));
		list.add(new CityBean("2001", "广州", "GZ", "G", "GuangZhou"));
		list.add(new CityBean("2003", "深圳", "SZ", "S", "ShenZhen"));
		list.add(new CityBean("1201", "杭州", "HZ", "H", "HangZhou"));
		String cityData;
		JSONObject jsonObject;
		try {
			// readAssetFile returns an empty string on failure, which makes JSONObject throw; the
			// catch then leaves only the history and hot cities in the list.
			cityData = readAssetFile("cityList.txt");
			jsonObject = new JSONObject(cityData);
			JSONObject cityObj;
			JSONArray cityArray;
			String cityName, eCityId, abcd, suoxie, pinyin;
			// Cities are grouped by initial letter in the asset file
			for (int i = 1; i < letters.length; i++) {
				// optJSONArray yields null for an absent letter, so that letter gets neither a
				// header nor an index entry.
				cityArray = jsonObject.optJSONArray(letters[i]);
				if (cityArray != null) {
					letterIndex.add(letters[i]);
					list.add(new CityBean(letters[i]));
					for (int j = 0; j < cityArray.length(); j++) {
						cityObj = cityArray.getJSONObject(j);
						// getString throws if any field is absent, which stops all remaining
						// letters; cities added before that stay in the list.
						abcd = cityObj.getString("abcd");
						cityName = cityObj.getString("cname");
						eCityId = cityObj.getString("ecityid");
						suoxie = cityObj.getString("suoxie");
						pinyin = cityObj.getString("pinyin");
						list.add(new CityBean(eCityId, cityName, suoxie, abcd,
								pinyin));
					}
				}
			}
		} catch (JSONException e) {
			Logger.log("CityManager", "JSONException");
			e.printStackTrace();
		}
		cityList.setCityList(list);
		if (letterIndex.size() > 0) {
			cityList.setLetterIndex(toStringArray(letterIndex));
		}

		return cityList;
	}

	/**
	 * Reads the asset in one read sized by available() and decodes it as UTF-8; returns "" if
	 * anything throws.
	 */
	public String readAssetFile(String fileName) {
		String res = "";
		InputStream in = null;
		try {
			in = context.getResources().getAssets()
					.open(fileName);
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return res;
	}

	private String[] toStringArray(List<String> list) {
		String[] stringArray = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			stringArray[i] = list.get(i);
		}
		// Empties the input list after copying it.
		list.clear();
		return stringArray;
	}

	/**
	 * Clears the list in place, so a caller still holding the same CityListBean sees it empty.
	 */
	public void clearCityList() {
		if (cityList != null && cityList.getCityList() != null) {
			cityList.getCityList().clear();
		}
	}

}
