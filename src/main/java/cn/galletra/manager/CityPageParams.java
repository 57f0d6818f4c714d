/*
 * Builds request params holding only the search city id and the current page index, then completes
 * them with fillRequestParams.
 */
package cn.galletra.manager;

import android.content.Context;

import java.util.HashMap;

public class CityPageParams extends SearchParamsManager {

    public CityPageParams(Context context){
        super(context);
    }

    @Override
    public HashMap<String, String> buildParams() {
        HashMap<String, String> extras = new HashMap<String, String>();
        extras.put("cityid", searchParams.searchCityId);
        // Concatenating with an empty string gives decimal text, e.g. pageIndex 2 becomes 2 as a
        // string.
        extras.put("page", "" + pageIndex);
        return fillRequestParams(extras);
    }
}
