/*
 * Wraps one private SharedPreferences file chosen by name at construction. Each put uses commit,
 * which writes synchronously, so the value is saved before the call returns but the calling thread
 * blocks meanwhile.
 */
package cn.galletra.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. Absent strings read as null, absent booleans as false.
 */
public class PreferenceStore {

    private SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void putBoolean(String key, Boolean value) {
        // A null Boolean throws NullPointerException here when it is unboxed.
        put(key, value.booleanValue());
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void clearAll() {
        preferences.edit().clear().commit();
    }
}
