/*
 * Handles push broadcasts. On boot it starts JPush and sets the device id as alias. A
 * notification's extra JSON is kept in a static field when the notification is received or opened.
 * Opening it while a task of the app's package is running handles the JSON at once. Otherwise
 * ShlashActivity starts with the JSON attached, and a later launch broadcast replays the stored
 * JSON. Handling opens WonderfulActivity for a "wonderful" key; for order types it reports the
 * message status through the network helper and opens AllSingleInfoActivity.
 */
package cn.galletra.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.galletra.activity.AllSingleInfoActivity;
import cn.galletra.activity.ShlashActivity;
import cn.galletra.activity.WonderfulActivity;
import cn.galletra.application.GalletraApplication;
import cn.galletra.util.LogUtil;
import cn.galletra.manager.MessageManager;
import cn.solrira.util.AppUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

	private Bundle extras;
	/**
	 * Static so the JSON outlives the receiver instance that stored it; the launch broadcast reads
	 * it and then clears it.
	 */
	private static String pushJson;
	private final String launchAction = "cn.galletra.intent.LAUNCHED";
	/**
	 * Set at the start of each onReceive; initServices, openOrderPage and isAppForeground all read
	 * it.
	 */
	private Context context;
	private GalletraApplication app;
	private MessageManager orderManager;

	private void initServices() {
		app = (GalletraApplication) context.getApplicationContext();
		orderManager = app.getNetworkHelper();
	}

	// 处理收到的消息
	private void handlePushMessage(Context context, String msg) {
		try {
			if (msg != null) {
				initServices();
				JSONObject jsonObject = new JSONObject(msg);

				LogUtil.d("MyReceiver", "from msg------->" + jsonObject + "打开");

				// The "wonderful" and "type" keys are checked separately, so one message can open
				// two activities.
				if (jsonObject.has("wonderful")) {
					String wonderful = jsonObject.getString("wonderful");
					Intent intent = new Intent(context, WonderfulActivity.class);
					intent.putExtra("activity_url", wonderful);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}

				if (jsonObject.has("type")) {
					String orderIdType = jsonObject.getString("type");
					// getString throws if orderid, ocode or msgid is absent; the catch below then
					// drops the message before any report or page opens.
					if ("2".equals(orderIdType) || "3".equals(orderIdType)) {
						String orderId = jsonObject.getString("orderid");
						String ocode = jsonObject.getString("ocode");
						String msgid = jsonObject.getString("msgid");

						LogUtil.d("MyReceiver", "n_orderid......" + orderId);

						// All three values must be non-empty, or the message is abandoned before
						// the status report.
						if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(ocode) || TextUtils.isEmpty(msgid)) {
							return;
						}

						// 订单状态变更提醒
						reportOrderStatus("alert", "mod", msgid);

						openOrderPage(ocode, orderId);

						LogUtil.d("MyReceiver", "orderId:" + orderId + "ocode:" + ocode);
					}

					// Same steps as types 2 and 3, but reports "success" instead of "alert".
					if ("4".equals(orderIdType)) {
						String orderId = jsonObject.getString("orderid");
						String ocode = jsonObject.getString("ocode");
						String msgid = jsonObject.getString("msgid");
						if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(ocode) || TextUtils.isEmpty(msgid)) {
							return;
						}

						// 第四种情况查看订单详情 修改订单的状态
						reportOrderStatus("success", "mod", msgid);

						openOrderPage(ocode, orderId);
						LogUtil.d("MyReceiver", "orderId:" + orderId + "ocode:" + ocode);
					}
				}

			} else {
				LogUtil.d("MyReceiver", "msg为空");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void openOrderPage(String ocode, String orderId) {
		Intent intent = new Intent();
		intent.putExtra("ocode", ocode);
		intent.putExtra("orderid", orderId);
		intent.setClass(context, AllSingleInfoActivity.class);
		// The new-task flag lets an activity start from a receiver's context, which is not an
		// activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private void reportOrderStatus(String orderStatus, String mod, String msgid) {
		orderManager.updateMessage(orderStatus, mod, msgid, new MessageStatusCallback(this));
	}

	private boolean isAppForeground() {

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Checks up to 100 tasks; true when either the top or the base activity belongs to the
		// package "cn.galletra.activity".
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
		for (ActivityManager.RunningTaskInfo info : list) {
			if (info.topActivity.getPackageName().equals("cn.galletra.activity")
					|| info.baseActivity.getPackageName().equals("cn.galletra.activity")) {
				LogUtil.d("MyReceiver", info.topActivity.getPackageName() + " info.baseActivity.getPackageName()="
						+ info.baseActivity.getPackageName());
				return true;
			}
		}
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		this.context = context;

		if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {

			// 开机启动 JPush
			JPushInterface.setDebugMode(false);
			JPushInterface.init(context);

			LogUtil.d("MyReceiver", "初始化推送");

			String imei = AppUtils.getDeviceId2(context);

			LogUtil.d("MyReceiver", "IMEI---> " + imei);

			// The alias is the device id read through AppUtils.
			JPushInterface.setAlias(context, imei, new AliasCallback(this));

		}

		if (intent.getAction().equals(launchAction)) {
			LogUtil.d("MyReceiver", "receiver 程序启动完成........");
			// Replays, once, the JSON kept from an earlier notification. A null value only logs.
			handlePushMessage(context, pushJson);
			// Cleared so the same JSON is not handled a second time by a later launch broadcast.
			pushJson = null;
		}

		this.extras = intent.getExtras();

		// Only the push actions below need extras; the boot and launch actions were handled above
		// without them.
		if (extras != null) {
			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
				String regId = extras.getString(JPushInterface.EXTRA_REGISTRATION_ID);
				LogUtil.i("MyReceiver", "接收Registration Id : " + regId);
			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
				LogUtil.i("MyReceiver", "接收到推送下来的自定义消息 " + extras.getString(JPushInterface.EXTRA_MESSAGE));
			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
				LogUtil.i("MyReceiver", "接收到推送下来的通知");
				// A received notification is only stored; it is handled when it is opened or at
				// the next launch broadcast.
				this.pushJson = extras.getString(JPushInterface.EXTRA_EXTRA);
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				this.pushJson = extras.getString(JPushInterface.EXTRA_EXTRA);
				LogUtil.i("MyReceiver", "接收fromPushJson : " + pushJson);
				// In both branches pushJson stays set, and the launch broadcast can replay it
				// later.
				if (isAppForeground()) {
					handlePushMessage(context, pushJson);
				} else {
					Intent launchIntent = new Intent(context, ShlashActivity.class);
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					launchIntent.putExtra("open_notification", pushJson);
					context.startActivity(launchIntent);
				}
			}
		}
	}
}
