/*
 * Wraps two Baidu LocationClient instances. The continuous client's first valid fix triggers one
 * city lookup and then stops that client. The one-shot client serves explicit city and address
 * requests. Both listeners store each valid fix in lastLocation and in the static longitude and
 * latitude. queryCityByLocation sends lastLocation's coordinates to LocationCityRequest, and
 * LocationCityBridge reports back through cityListener and, for manual fixes, oneShotListener.
 * startLocating drives the automatic path; requestCity and requestLocation drive the manual one.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.Logger;
import cn.solrira.api.LocationCityRequest;
import cn.solrira.bean.LocationCityInfo;
import cn.solrira.util.RequestContext;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.HashMap;

public class LocationManager {

    public interface LocationCityListener {
        void onCityRequestStart();

        void onCityResult(LocationCityInfo cityInfo);

        void onCityError(String message);

        void onCityRequestEnd();
    }

    public interface LocationResultListener {
        void onLocationResult(BDLocation location, String addrStr);

        void onLocationFailed();
    }

    private LocationResultListener resultListener;
    /**
     * The constructor sets an empty BDLocation, so queryCityByLocation and getLastLocation do not
     * meet null. Each valid fix replaces it with a copy.
     */
    public BDLocation lastLocation = null;

    public AutoLocationListener autoListener = new AutoLocationListener();
    public ManualLocationListener manualListener = new ManualLocationListener();

    /**
     * Static, so these are shared by every instance and are overwritten by both listeners.
     */
    public static double longitude;
    public static double latitude;
    static String TAG = "LocationInfo";
    public class AutoLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location, or a latitude equal to Double.MIN_VALUE, is only logged and never
            // stored.
            if (location != null && location.getLatitude() != Double.MIN_VALUE) {
                lastLocation = new BDLocation(location);
                longitude = location.getLongitude();
                latitude = location.getLatitude();

                // firstFix is never set back to true, so only the first valid fix per instance
                // queries the city. After that, a later startLocating keeps updating coordinates
                // until stopLocating is called.
                if (firstFix == true) {
                    firstFix = false;
                    queryCityByLocation(false);
                    stopLocating();
                }
            } else {
                Logger.log(TAG, "location is null!!!");
            }
        }
    }

    public class ManualLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Logger.log(TAG, "手动定位完成...");

            if (location != null && location.getLatitude() != Double.MIN_VALUE) {
                // The copy becomes lastLocation, and its address string goes to resultListener.
                BDLocation tempLocation = lastLocation = new BDLocation(location);

                longitude = tempLocation.getLongitude();
                latitude = tempLocation.getLatitude();
                if (resultListener != null) {
                    resultListener.onLocationResult(lastLocation, tempLocation.getAddrStr());
                }

                // manual = true so oneShotListener also hears the city. requestClient is stopped
                // only on this valid-fix branch.
                queryCityByLocation(true);
                requestClient.stop();
                Logger.log(TAG, "手动定位     lng: " + longitude + "    lat: " + latitude);
            } else {
                Logger.log(TAG, "location is null!!!");
                if (resultListener != null) {
                    resultListener.onLocationFailed();
                }
            }
        }
    }


    /**
     * Cleared by the first valid continuous fix.
     */
    boolean firstFix = true;
    Context context;
    LocationClient requestClient;
    LocationClient continuousClient;

    public LocationManager(Context context) {
        this.context = context;

        requestClient = new LocationClient(this.context);
        requestClient.registerLocationListener(manualListener); //注册监听函数
        LocationClientOption requestOption = new LocationClientOption();
        requestOption.setOpenGps(true);//打开gps
        requestOption.setCoorType("bd09ll"); //设置坐标类型
        // The one-shot client times out at 6000 and the continuous one at 12000. setScanSpan(3000)
        // makes the continuous client keep requesting fixes at that interval.
        requestOption.setTimeOut(6000);
        requestOption.setAddrType("all");
        requestOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        requestClient.setLocOption(requestOption);

        continuousClient = new LocationClient(this.context);     //声明LocationClient类
        continuousClient.registerLocationListener(autoListener); //注册监听函数
        LocationClientOption continuousOption = new LocationClientOption();
        continuousOption.setOpenGps(true);//打开gps
        continuousOption.setCoorType("bd09ll"); //设置坐标类型
        continuousOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        continuousOption.setScanSpan(3000);
        continuousOption.setTimeOut(12000);
        continuousClient.setLocOption(continuousOption);

        // Ensures lastLocation is non-null before any fix arrives.
        lastLocation = new BDLocation();
    }

    public void startLocating() {
        continuousClient.start();
        Logger.log(TAG, "开始定位....");
    }

    public void stopLocating() {
        continuousClient.stop();
        Logger.log(TAG, "定位结束....");
    }

    public BDLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * cityListener persists across lookups. oneShotListener is replaced by requestCity and is
     * never cleared in this class.
     */
    LocationCityListener cityListener;
    LocationCityListener oneShotListener;

    private void queryCityByLocation(final boolean manual) {
        LocationCityRequest cityRequest = new LocationCityRequest();
        RequestContext request = new RequestContext();
        request.setContext(context);

        HashMap<String, String> extras = new HashMap<String, String>();
        // Coordinates are sent as decimal strings, e.g. 39.9 becomes "39.9".
        extras.put("lat", "" + lastLocation.getLatitude());
        extras.put("lng", "" + lastLocation.getLongitude());
        request.setExtras(extras);

        cityRequest.getLocationCity(request, new LocationCityBridge(this, manual));
    }

    public void setCityListener(LocationCityListener listener) {
        cityListener = listener;
    }

    //1.查询城市
    public void requestCity(LocationCityListener listener) {
        // resultListener is cleared so this fix reports only a city, not an address.
        oneShotListener = listener;
        resultListener = null;

        requestClient.start();
        requestClient.requestLocation();
    }

    //2.查询地址信息
    public void requestLocation(LocationResultListener listener) {
        // oneShotListener is left as is, so a listener from an earlier requestCity also receives
        // the city found by this fix.
        resultListener = listener;

        requestClient.start();
        requestClient.requestLocation();
    }

    //3.停止查询地址信息
    public void cancelRequest() {
        // Dropping the listener before stopping means a fix already in flight reports no address.
        resultListener = null;
        requestClient.stop();
    }
}
