/*
 * Collects device, app and network details and posts them through BasicInfoRequest, acting as its
 * own result callback. Every callback method is empty, so the reply and any failure are discarded
 * and the caller learns nothing of the outcome. Each reportDeviceInfo call builds a new request
 * from the stored context.
 */
package cn.galletra.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.galletra.activity.R;
import cn.galletra.util.LocationDefaults;
import cn.solrira.api.BasicInfoRequest;
import cn.solrira.bean.BasicHttpResponse;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

public class DeviceInfoReporter implements ResultCallback<BasicHttpResponse>{
	private BasicInfoRequest service;
	private Context context;
	public DeviceInfoReporter(Context context){
		this.context = context;
		service = new BasicInfoRequest();
	}
	public void reportDeviceInfo(){
		RequestContext request = new RequestContext();
		request.setContext(context);
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("qudao", LocationDefaults.agentId);
		map.put("unionId", LocationDefaults.channelId);
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();//手机
		// When the device id is null or empty, the Wi-Fi MAC address is sent in its place under
		// the same key.
		if (imei == null || imei.length() <= 0) {//平板
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			imei = wifiInfo.getMacAddress();//mac地址
		}
		map.put("imma", imei);//手机的唯一标识
		map.put("p_version", context.getResources().getString(R.string.app_version));//app的版本
		map.put("pinpai", Build.BRAND);//品牌
		map.put("xinghao", Build.MODEL);//型号
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		// Resolution is width then height in pixels joined by an asterisk, for example 1080*1920.
		map.put("fenbian", dm.widthPixels + "*" + dm.heightPixels);
		map.put("xitong", "android");//操作系统
		map.put("banben", Build.VERSION.RELEASE);
		ConnectivityManager connectivityManager  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo info = connectivityManager.getActiveNetworkInfo();  
	    // With no active network, the way field is left out. For a mobile connection the type name
	    // is replaced by the network's extra info, while other types such as WIFI are sent by
	    // name.
	    if (info != null) {  
	        String name = info.getTypeName();  
	        if (name.equalsIgnoreCase("mobile")) {
	        	name = info.getExtraInfo();
	        }
	        map.put("way", name);//联网方式 
	    }
	    
		request.setExtras(map);
		// The reply arrives on this object's own callback methods.
		service.send(request, this);
	}
	
	@Override
	public void onFinish() {
		
	}

	@Override
	public void onError(Exception e) {
		
	}

	@Override
	public void onFailure(Throwable error, String content) {
		
	}

	@Override
	public void onStatus(String status) {
		
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onMessage(String data) {
		
	}

	@Override
	public void onRetry() {
		
	}

	@Override
	public void onSuccess(BasicHttpResponse t) {
	}

	@Override
	public void onCancel() {
	}
}
