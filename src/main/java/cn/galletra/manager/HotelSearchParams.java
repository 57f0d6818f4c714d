/*
 * Builds hotel search params: the check-in and check-out dates formatted by DateUtils as tm1 and
 * tm2, the page index and the city id. It then completes them with fillRequestParams.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.DateUtils;

import java.util.HashMap;

public class HotelSearchParams extends SearchParamsManager {

    public HotelSearchParams(Context context){
        super(context);
    }

    @Override
    public HashMap<String, String> buildParams() {
        HashMap<String, String> extras = new HashMap<String, String>();
        extras.put("tm1", DateUtils.formatDate(searchParams.searchInCalendar));
        extras.put("tm2", DateUtils.formatDate(searchParams.searchOutCalendar));
        // HotelSearchManager.searchHotels reads this key back, and the value 1 clears the hotels
        // it gathered earlier.
        extras.put("page", "" + pageIndex);
        extras.put("cityid", searchParams.searchCityId);

        return fillRequestParams(extras);
    }


}
