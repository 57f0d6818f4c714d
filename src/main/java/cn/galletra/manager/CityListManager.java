/*
 * Supplies the hour-hotel city list grouped by initial letter, from a disk cache when one is
 * stored and otherwise from a network request. On a cache miss, loadCityList sends a request whose
 * CityListCallback later calls parseCityList, writes the cache and notifies the stored callback.
 * The callback, cityList and cache fields are package-visible so that callback can reach them, and
 * a new load replaces the callback of a pending one.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.manager.bean.CityBean;
import cn.galletra.manager.bean.CityListBean;
import cn.galletra.util.Callback;
import cn.galletra.util.DiskCache;
import cn.solrira.api.HourRoomRequest;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * City List Manager
 *
 */
public class CityListManager {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 请求操作
     */
    private HourRoomRequest requester;

    Callback<CityListBean> callback;

    CityListBean cityList;

    DiskCache cache;

    private final String cacheKey = "HourHotelSelectCity";

    /**
     * Letters are scanned in this order, so groups come out A to Z whatever the order of keys in
     * the JSON.
     */
    private final String[] letters = {
            "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z"};

    public CityListManager(Context context){

        this.context = context;
        requester = new HourRoomRequest();

        cache = DiskCache.open(context,"HourHotelSelectCity");

    }

    /**
     * 加载城市列表
     * @param callback
     */
    public void loadCityList(Callback<CityListBean> callback){

        this.callback = callback;

        // A hit is reported to the callback before this method returns, and no request is sent.
        cityList = (CityListBean) cache.readObject(cacheKey);

        if (cityList != null){
            this.callback.onSuccess(cityList);
        } else {

            cityList = new CityListBean();

            RequestContext params = new RequestContext();
            params.setContext(this.context);

            requester.fetchCityList(params,new CityListCallback(this));

        }

    }

    /**
     * Example: a result of {"B":[one city],"S":[two cities]} yields a B header, one city, an S
     * header, two cities, and the letter index [B, S]. Letters absent from the result are skipped;
     * a missing city field or malformed JSON stops parsing at that point but keeps the beans
     * already collected.
     */
    CityListBean parseCityList(String result){

        List<CityBean> cityBeans = new ArrayList<CityBean>();
        List<String> letterList = new ArrayList<String>();

        try {

            JSONObject jsonObject = new JSONObject(result);

            JSONObject jsonResult = jsonObject.getJSONObject("result");

            for (int i = 0; i < letters.length; i++) {

                JSONArray arrayJson = jsonResult.optJSONArray(letters[i]);

                if (arrayJson != null) {
                    letterList.add(letters[i]);

                    cityBeans.add(new CityBean(letters[i]));

                    for (int j = 0; j < arrayJson.length(); j++) {
                        JSONObject cityJson = arrayJson.getJSONObject(j);

                        String abcd = cityJson.getString("abcd");
                        String cname = cityJson.getString("cname");
                        String ecityid = cityJson.getString("ecityid");
                        String suoxie = cityJson.getString("suoxie");
                        String pinyin = cityJson.getString("pinyin");

                        cityBeans.add(new CityBean(ecityid, cname, suoxie, abcd, pinyin));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fills the bean that loadCityList created before sending the request, so this must not
        // run before that bean exists.
        cityList.setCityList(cityBeans);

        // When no letter is found, the bean keeps whatever letter index it already had.
        if (letterList.size() > 0){
            cityList.setLetterIndex(toLetterArray(letterList));
        }

        return cityList;

    }

    /**
     * 转化为数组
     * @param set
     * @return
     */
    private String[] toLetterArray(List<String> set) {
        String[] letters = new String[set.size()];
        for (int i = 0; i < set.size(); i++) {
            letters[i] = set.get(i);
        }
        set.clear();
        return letters;
    }

}
