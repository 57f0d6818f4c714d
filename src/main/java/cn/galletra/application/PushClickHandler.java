/*
 * Decides what a tapped push notification with a custom action does. If a task of this app is
 * running, the message is logged and handed straight to PushMessageHandler. Otherwise it is stored
 * as pending and ShlashActivity is started. A null context or message does nothing.
 */
package cn.galletra.application;

import android.content.Context;
import android.content.Intent;

import cn.galletra.activity.ShlashActivity;
import cn.galletra.util.Logger;
import cn.galletra.util.PushMessageHandler;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

class PushClickHandler extends UmengNotificationClickHandler {
	 final GalletraApplication application;
	
	PushClickHandler(GalletraApplication app){
		application=app;
	}
	
 
	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		if(context!=null&&msg!=null){
			if(application.isGalletraActivityRunning()){
				             Logger.log("csJsup", "msg.custom:=="+msg.custom);
				            for (Map.Entry<String, String>  entry:  msg.extra.entrySet()){
				             
					            String key =entry.getKey();
					            String value = entry.getValue();	
					         
					    		 Logger.log("csJsup", "key----:"+key);
					    		 Logger.log("csJsup", "value:---"+value);
				            }
				            
				            
				            PushMessageHandler.handlePushMessage(context, msg);

			}else{
				Intent intent = new Intent(context, ShlashActivity.class);
				
				// NEW_TASK is needed because this context may not be an Activity. The message is
				// stored before startActivity, so it is already pending when the activity starts.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PushMessageHandler.setPendingMessage(msg);
				context.startActivity(intent); 
			}
		}
	}

}
