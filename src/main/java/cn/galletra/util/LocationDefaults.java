package cn.galletra.util;

import cn.solrira.bean.LocationCityInfo;

/**
 * Values that GalletraApplication.onCreate sets for the whole process, and the city the app starts with.
 */
public class LocationDefaults {

    public static String agentId = "";

    public static String channelId = "";

    /** The request signing salt, set from the native library. */
    public static String cityName = "";

    public static String hotelUrlTemplate = "";

    /** 北京, the city shown until a location result arrives. */
    public static LocationCityInfo createDefaultLocation() {
        LocationCityInfo info = new LocationCityInfo();
        info.setCname("北京");
        info.setEcityid("0101");
        return info;
    }
}
