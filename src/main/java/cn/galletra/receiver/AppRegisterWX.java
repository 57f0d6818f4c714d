/*
 * Registers the app with WeChat whenever this receiver gets a broadcast. It creates an API
 * instance without an app id, then registers the id string; the intent's contents are never read.
 */
package cn.galletra.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**微信引用
 */
public class AppRegisterWX extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 向微信注册应用
	    final IWXAPI wxAPI = WXAPIFactory.createWXAPI(context, null);
	    wxAPI.registerApp("YOUR_WECHAT_APP_ID");
	}
}
