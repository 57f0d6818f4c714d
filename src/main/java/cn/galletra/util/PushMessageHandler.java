/*
 * Routes a clicked push message by its extra map and keeps at most one pending message in a static
 * field. handlePushMessage clears that slot when given the same object, then may start both
 * screens for one message, because the wonderful check and the type check are independent.
 */
package cn.galletra.util;

import android.content.Context;
import android.content.Intent;

import cn.galletra.activity.AllSingleInfoActivity;
import cn.galletra.activity.WonderfulActivity;

import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * Opens what a clicked push message points at: key "wonderful" the promotion page, type 2, 3 or 4 the
 * order. A message clicked while no screen runs is kept until GalletraMain replays it.
 */
public class PushMessageHandler {

    private static UMessage pendingMessage;

    public static void setPendingMessage(UMessage message) {
        pendingMessage = message;
    }

    public static UMessage getPendingMessage() {
        return pendingMessage;
    }

    public static void handlePushMessage(Context context, UMessage message) {
        // Identity comparison: only the object stored by setPendingMessage is cleared, so handling
        // a different message leaves the pending one for replay.
        if (message == pendingMessage) {
            pendingMessage = null;
        }
        Map<String, String> extra = message.extra;
        if (extra == null) {
            return;
        }
        if (extra.containsKey("wonderful")) {
            Intent intent = new Intent(context, WonderfulActivity.class);
            intent.putExtra("activity_url", extra.get("wonderful"));
            // NEW_TASK is required when the context is not an Activity, which startActivity would
            // otherwise reject.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        String type = extra.get("type");
        // type is compared as text; a missing type or any other value opens no order screen.
        if ("2".equals(type) || "3".equals(type) || "4".equals(type)) {
            Intent intent = new Intent(context, AllSingleInfoActivity.class);
            intent.putExtra("ocode", extra.get("ocode"));
            intent.putExtra("orderid", extra.get("orderid"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
