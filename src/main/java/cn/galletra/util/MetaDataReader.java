/*
 * Reads the manifest meta-data entry for a key, first as a string, then as an int turned into
 * text. Because Bundle.getInt defaults to 0, an absent key yields "0"; null comes back only when
 * the package lookup fails.
 */
package cn.galletra.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 元素据读取器
 */
public class MetaDataReader {

    public static String readMetaData(Context context, String key){
        String value = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(key);
            if(value == null){
                value = String.valueOf(appInfo.metaData.getInt(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }
}
