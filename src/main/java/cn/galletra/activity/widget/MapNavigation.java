/*
 * Launches driving directions to a coordinate: if the Baidu map app's data directory exists it
 * opens the app through a bdapp intent URI, otherwise it opens the same route in a browser through
 * the web direction API. Address and region are URL-encoded before going into either link.
 */
package cn.galletra.activity.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.net.URISyntaxException;

public class MapNavigation {

	public static void startMapNavigation(Activity myActivity,String lat,String lon,String address,String region) {
		try {
			// Installation is judged only by whether the package's data directory exists.
			if(isAppInstalled("com.baidu.BaiduMap")){
				// Intent.getIntent parses this intent: URI and throws URISyntaxException if it is
				// malformed, which the outer catch prints.
				Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:"+lat+"|name:我的位置&destination=latlng:"+lon+"|name:"+Uri.encode(address)+"&mode=driving&region="+Uri.encode(region)+"&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				myActivity.startActivity(intent);
				Log.e("mapnav", "百度地图客户端已经安装");
			}else{	
				Log.e("mapnav", "百度地图客户端未安装调用Wap导航");
				
				try{
					Uri mUri = Uri.parse("http://api.map.baidu.com/direction?origin=latlng:"+lat+"|name:我的位置&destination=latlng:"+lon+"|name:"+Uri.encode(address)+"&mode=driving&region="+Uri.encode(region)+"&output=html&src=yourCompanyName|yourAppName");
					
					/* 使用Intent调用系统浏览器，通过调用百度api的方式来实现开启百度地图
				    */ 
				   myActivity.startActivity(new   Intent(Intent.ACTION_VIEW,mUri));
				}catch(Exception e){
					
				}

				}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
				
	}

	// 通过应用数据目录是否存在判断应用是否已安装
	private static boolean isAppInstalled(String uri)    
	{    
		  boolean installed;
		  // For example, for "com.baidu.BaiduMap" this checks /data/data/com.baidu.BaiduMap.
		  File file = new File("/data/data/"+uri);
	        installed = file.exists();
	        return installed; 

	}    

}
