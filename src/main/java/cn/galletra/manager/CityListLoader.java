/*
 * Builds a letter-grouped city list from the bundled asset "bankCityList.txt". readBankCityJson
 * joins the file's lines into one string, and loadCityList parses that string as a JSON object
 * keyed by capital letters. toStringArray turns the letters actually found into the index array.
 * Each call to loadCityList replaces the cityList field with a new result.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.manager.bean.CityBean;
import cn.galletra.manager.bean.CityListBean;
import cn.galletra.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市列表加载类
 * 
 */
public class CityListLoader {
	private CityListBean cityList;
	private Context context;
	/**
	 * Keys are looked up in this fixed A to Z order, so the output order follows this array and
	 * not the key order in the JSON.
	 */
	private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z" };

	public CityListLoader(Context context) {
		this.context = context;
	}

	/**
	 * 加载城市列表
	 * 
	 * @return
	 */
	public CityListBean loadCityList() {
		List<CityBean> cities = new ArrayList<CityBean>();
		// This local list shadows the field. The loop reads the field through this.letters and
		// collects here only the letters that have an array.
		List<String> letters = new ArrayList<String>();
		cityList = new CityListBean();
		try {
			String jsonlist = readBankCityJson();
			JSONObject json = new JSONObject(jsonlist);
			for (int i = 0; i < this.letters.length; i++) {
				JSONArray citiesWithLetter = json
						.optJSONArray(this.letters[i]);
				if(citiesWithLetter != null){
					letters.add(this.letters[i]);
					// A header entry built from the letter alone goes before that letter's cities.
					// For example, {"B":[two cities]} yields the header "B", then the two cities.
					cities.add(new CityBean(this.letters[i]));
					for (int j = 0; j < citiesWithLetter.length(); j++) {
						JSONObject object = citiesWithLetter.getJSONObject(j);
						String abcd = object.getString("abcd");
						String cname = object.getString("cname");
						String ecityid = object.getString("ecityid");
						String suoxie = object.getString("suoxie");		
						String pinyin = object.getString("pinyin");
						String pname = object.getString("pname");					
						CityBean item = new CityBean(ecityid, cname, suoxie, abcd, pinyin, pname);
						cities.add(item);
					}
				}
			}
		} catch (JSONException e) {
			Logger.log("CityManager", "JSONException");
			e.printStackTrace();
		}
		cityList.setCityList(cities);
		// letterIndex is set only when at least one letter was found; otherwise it keeps whatever
		// CityListBean starts with.
		if (letters.size() > 0) {
			cityList.setLetterIndex(toStringArray(letters));
		}
		return cityList;
	}

	/**
	 * 读取文件城市字符串
	 * 
	 * @return
	 */
	private String readBankCityJson() {
		StringBuilder builder = new StringBuilder();
		BufferedReader in = null;

		try {
			// 读取json文件
			in = new BufferedReader(new InputStreamReader(
					context.getAssets().open("bankCityList.txt")));
			String line;
			while ((line = in.readLine()) != null) {
				// Lines are appended without separators, which joins any text that was split
				// across lines.
				builder.append(line);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return builder.toString();
	}

	/**
	 * 将List<String>转为String[]
	 * 
	 * @param temp
	 * @return 不会为null
	 */
	private String[] toStringArray(List<String> temp) {
		String[] datas = new String[temp.size()];
		for (int i = 0; i < temp.size(); i++) {
			datas[i] = temp.get(i);
		}
		// Clears the caller's list after copying, so the list passed in is empty when this
		// returns.
		temp.clear();
		return datas;
	}
}
