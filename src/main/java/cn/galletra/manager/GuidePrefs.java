/*
 * Reads and writes guide and login-prompt flags in the preference store named "guide". Every
 * method is a single get or put on that store, so values are shared by all instances that open the
 * same store.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.PreferenceStore;

/**引导页
 *
 */
public class GuidePrefs {
    private Context context;
    private PreferenceStore guidePrefs;

    public GuidePrefs(Context context) {
        this.context = context;
        this.guidePrefs = new PreferenceStore(context, "guide");
    }

    /**
     * 判断是否是第一次启动APP
     */
    public boolean isFirstGuide() {
        return guidePrefs.getBoolean("firstGuide");
    }

    /**
     * 设置是否是第一次启动
     */
    public void setFirstGuide(boolean first) {
        guidePrefs.put("firstGuide", first);
    }

    /**
     * 设置提醒语的次数 第一次登录成功 alertDialog提醒一下，以后再登录成功 不提醒
     */
    public void setLoginOrRegisterNum(String num){
        // Stored as a string, not as a counter; getLoginOrRegisterNum returns exactly what was
        // last put here.
        guidePrefs.put("LoginOrRegisterNum",num);
    }

    /**
     * 获取以上标志
     * @return
     */
    public String getLoginOrRegisterNum(){
        return guidePrefs.getString("LoginOrRegisterNum");
    }

    /**
     * 检查标记是否被设置
     *
     * @param flag
     *            关键字
     * @return 是否设置
     */
    public boolean isFlagSet(String flag) {
        return guidePrefs.getBoolean(flag);
    }

    /**
     * 设置标记为相应的值
     *
     * @param flag
     *            关键字
     * @param value
     *            是否被设置
     */
    public void setFlag(boolean value, String flag) {
        // Takes the value before the key, the reverse of the put call below; isFlagSet reads the
        // same key back.
        guidePrefs.put(flag, value);
    }

}
