/*
 * Mutable holder grouping an Android Context, a Header array and a String-to-String extras map;
 * each getter returns the stored reference.
 */
package cn.solrira.util;

import android.content.Context;

import java.util.HashMap;

import org.apache.http.Header;

public class RequestContext {

    /**
     * Holding a Context here keeps it reachable for as long as this object is.
     */
    private Context context;
    private Header[] headers;
    private HashMap<String, String> extras;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Header[] getHeaders() {
        return headers;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }
}
