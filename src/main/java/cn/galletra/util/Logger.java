package cn.galletra.util;

import android.util.Log;

/**
 * Log wrapper: log and d write while enabled is set, debug and logDebug while debugEnabled is set.
 */
public class Logger {

    public static boolean enabled = true;

    public static boolean debugEnabled = false;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }
}
