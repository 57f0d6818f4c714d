// Stand-in for the Umeng push SDK (not served): keeps the enabled flag in the app's preferences and registers on enable(); delivers no pushes.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void enable() {
        UmengRegistrar.prefs(context).edit().putBoolean("enabled", true).commit();
        UmengRegistrar.getRegistrationId(context);
    }

    public void disable() {
        UmengRegistrar.prefs(context).edit().putBoolean("enabled", false).commit();
    }

    public void onAppStart() {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }
}
