/*
 * On every broadcast it receives, resends the last unread state to GalletraMain's mainHandler. It
 * sends 1 when GalletraApplication.releaseBuild is true and 2 otherwise, so MainHandler redraws
 * the icon that matches the flag it last set.
 */
package cn.galletra.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.galletra.application.GalletraApplication;

class NetworkReceiver extends BroadcastReceiver {

    final GalletraMain activity;

    NetworkReceiver(GalletraMain activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (GalletraApplication.releaseBuild) {
            activity.mainHandler.sendEmptyMessage(1);
        } else {
            activity.mainHandler.sendEmptyMessage(2);
        }
    }
}
