/*
 * Loads hotel brand keywords for a city, either from a disk cache when the cached city matches or
 * through KeyWordApi with a HotelBrandCallback. brandList holds the current list from either
 * source, and brandCallback receives it. getBrandNames and findBrand search brandList, so they see
 * brands only after a load has completed.
 */
package cn.galletra.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.galletra.util.Callback;
import cn.galletra.util.DiskCache;
import cn.solrira.api.KeyWordApi;
import cn.solrira.bean.KeyWordInfo;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

public class HotelBrandManager {

    Callback < ArrayList < KeyWordInfo >> brandCallback;
    ArrayList < KeyWordInfo > brandList;
    private Context context;

    private final String brandCacheKey = "HotelBrand", cityCacheKey = "HotelBrandCity";
    // 获取品牌参数
    private RequestContext params;
    private KeyWordApi request;
    DiskCache cache;

    public HotelBrandManager(Context context) {
        this.context = context;
        params = new RequestContext();
        params.setContext(this.context);
        request = new KeyWordApi();

        cache = DiskCache.open(context, brandCacheKey);
    }

    public void loadBrands(String cityid, Callback < ArrayList < KeyWordInfo >> callback) {
        brandCallback = callback;
        String cacheCityId = cache.readString(cityCacheKey);
        // brandList is replaced by whatever the cache holds, null included, before the city check
        // runs.
        brandList = (ArrayList) cache.readObject(brandCacheKey);
        // cached brands are only reused for the city they were loaded for
        if (TextUtils.isEmpty(cacheCityId) || !cacheCityId.equals(cityid) || brandList == null || brandList.size() <= 0) {
            HashMap < String, String > extras = new HashMap < > ();
            extras.put("cityid", cityid);
            params.setExtras(extras);
            request.loadChainList(params, new HotelBrandCallback(this, cityid));
        } else {
            // A cache hit calls the listener synchronously and without a null check, so callback
            // must not be null in that case.
            brandCallback.onSuccess(brandList);
        }
    }

    public ArrayList < String > getBrandNames() {
        ArrayList < String > names = new ArrayList < > ();
        if (brandList != null) {
            for (KeyWordInfo info: brandList) {

                names.add(info.getName());
            }
        }
        return names;
    }

    /**
     * brandName must be non-null because equals is called on it; the first entry with that name
     * wins, and null is returned when nothing matches or no list is loaded.
     */
    public KeyWordInfo findBrand(String brandName) {
        KeyWordInfo brand = null;
        if (brandList != null) {
            for (KeyWordInfo info: brandList) {

                if (brandName.equals(info.getName())) {
                    brand = info;
                    break;
                }
            }

        }
        return brand;
    }
}
