/*
 * Loads search keywords for a city and type, answering from a disk cache when the cached city
 * matches, and offers lookups over the loaded list. loadKeyWords either calls back at once with
 * the cached list or starts a KeyWordApi request whose KeyWordBridge fills keyWords and the cache.
 * getKeyWordNames, findKeyWord and getMetroInfos all read the shared keyWords field, so they
 * reflect the most recent cache read or successful response.
 */
package cn.galletra.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.galletra.util.Callback;
import cn.galletra.util.DiskCache;
import cn.solrira.api.KeyWordApi;
import cn.solrira.bean.KeyWordInfo;
import cn.solrira.bean.KeyWordItem;
import cn.solrira.bean.MetroInfo;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

public class KeyWordManager {
    /**
     * The request type is appended to both prefixes, giving one cached list and one cached city id
     * per type. KeyWordBridge writes under the same literal strings, so the two must stay equal.
     */
    private final String keyWordCacheKey = "SearchKeyWord";
    private final String cityCacheKey = "SearchKeyWordCity";

    private KeyWordApi service;
    private RequestContext request;
    private Context context;

    ArrayList<KeyWordInfo> keyWords;
    Callback<ArrayList<KeyWordInfo>> callback;
    DiskCache cache;

    public KeyWordManager(Context context) {
        this.context = context;
        request = new RequestContext();
        request.setContext(this.context);
        service = new KeyWordApi();

        cache = DiskCache.open(context, keyWordCacheKey);
    }

    /**
     * Each request's KeyWordBridge is handed this callback. On a cache hit it runs synchronously,
     * before this method returns.
     */
    public void loadKeyWords(String cityID, String type, final Callback<ArrayList<KeyWordInfo>> callback) {
        this.callback = callback;
        String currentCityID = cache.readString(cityCacheKey + type);
        keyWords = (ArrayList<KeyWordInfo>) cache.readObject(keyWordCacheKey + type);

        // A network request is made when there is no cached city, the cached city differs from
        // cityID, or the cached list is null or empty. For example, a cached city "1" with cityID
        // "2" refetches. Note that keyWords already holds the cache read at this point.
        if (TextUtils.isEmpty(currentCityID) || !currentCityID.equals(cityID) || keyWords == null || keyWords.size() <= 0) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("cityid", cityID);
            params.put("type", type);
            // request is a single shared field, so each call replaces the extras sent with it.
            request.setExtras(params);

            service.loadKeyWords(request, new KeyWordBridge(this, type, cityID, callback));

        } else {
            this.callback.onSuccess(keyWords);
        }
    }

    /**
     * Returns an empty list rather than null when nothing is loaded.
     */
    public ArrayList<String> getKeyWordNames() {
        ArrayList<String> names = new ArrayList<String>();

        if (keyWords != null) {
            for (KeyWordInfo item : keyWords) {
                names.add(item.getName());
            }
        }

        return names;
    }

    /**
     * Returns the first entry whose name equals key exactly, or null when none matches or nothing
     * is loaded. key is dereferenced, so it must be non-null whenever keyWords is set.
     */
    public KeyWordInfo findKeyWord(String key) {
        if (keyWords != null) {
            for (KeyWordInfo item : keyWords) {
                if (key.equals(item.getName())) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Precondition: the loaded list must contain an entry named 地铁周边. Returns the subway list of
     * the first sub-item named groupName, or null when no sub-item matches.
     */
    public ArrayList<MetroInfo> getMetroInfos(String groupName) {
        KeyWordInfo metroKeywords = findKeyWord("地铁周边");

        ArrayList<MetroInfo> metros = null;
        for (KeyWordItem subItem : metroKeywords.getList()) {

            if (groupName.equals(subItem.getName())) {
                metros = subItem.getSubwaylist();
                break;
            }
        }

        return metros;
    }
}
