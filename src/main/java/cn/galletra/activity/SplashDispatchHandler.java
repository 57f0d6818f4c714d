package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 消息处理
 */
class SplashDispatchHandler extends Handler {
    final ShlashActivity activity;

    SplashDispatchHandler(ShlashActivity activity) {
        this.activity = activity;
    }

    /**
     * Overriding dispatchMessage means Runnables posted to this handler never run.
     */
    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Once the guide has been seen, the app goes to GalletraMain. Otherwise it creates the
                // shortcut and opens HomeStartActivity. Either way the splash finishes and the device
                // details are reported.
                if (activity.application.getOrderManager().isFirstGuide()) {
                    Intent intent = new Intent();
                    intent.setClass(activity, GalletraMain.class);
                    activity.startActivityWithAnim(intent, true);
                    activity.finish();
                } else {
                	 activity.createDesktopShortcut();
             		activity.startActivityWithAnim(new Intent(activity, HomeStartActivity.class), true);
             		activity.finish();
                }
                activity.clearImageCache();
                break;
        }
    }
}
