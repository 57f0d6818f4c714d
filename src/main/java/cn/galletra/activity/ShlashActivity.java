/*
 * Runs the splash screen. It sets a fixed startup drawable and, as the layout is set, schedules
 * message 1 for its handler 3000 ms later. When external storage is mounted, initListeners runs
 * shortcutTask directly on the calling thread. The handler and both runnables are separate classes
 * that are built with this activity. The class also offers helpers for them: a launcher shortcut
 * broadcast, a device-info call, and a request for the opening image sent with is_online=1.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.UpdateManager;

import java.util.HashMap;

public class ShlashActivity extends SuperActivity {

    ImageView startupLogo;
    private final String imageDirName = "homesplashImg";
    /**
     * Resolved when the activity is constructed: <external storage>/galletra/homesplashImg.
     */
    final String imageDirPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/galletra/" + imageDirName;
    /**
     * These are built at field initialization, so each one holds this activity from construction
     * on.
     */
    private Handler splashHandler = new SplashDispatchHandler(this);
    private Runnable timeoutTask = new SplashBitmapLoader(this), shortcutTask = new SplashLoadRunnable(this);
    private UpdateManager splashManager;

    @Override
    public void onClickEvent(View view) {
    }

    @Override
    public void initData() {
        splashManager = application.getUpdateManager();
    }

    @Override
    public void initViews() {
        startupLogo = (ImageView) findViewById(R.id.startup_log);
        startupLogo.setBackgroundResource(R.drawable.startimg_holidays);
    }

    @Override
    public void initListeners() {
        // The task runs synchronously rather than being posted, and it does not run at all without
        // mounted external storage.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            shortcutTask.run();
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.splash);
        // Message 1 is sent 3 s after the layout is set; SplashDispatchHandler decides what it
        // does.
        splashHandler.sendEmptyMessageDelayed(1, 3000L);
    }

    public void createDesktopShortcut() {
        Intent shortcutIntent = new Intent();
        shortcutIntent.setClass(this, ShlashActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Asks the launcher to add a home-screen icon that reopens this activity as a
        // MAIN/LAUNCHER entry; "duplicate" false asks it not to add a second copy.
        Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        addShortcutIntent.putExtra("duplicate", false);
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.application_icon));
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        sendBroadcast(addShortcutIntent);
    }

    /**
     * Only delegates to the cache manager's reportDeviceInfo.
     */
    public void clearImageCache() {
        ((GalletraApplication) getApplication()).getCacheManager().reportDeviceInfo();
    }


    final void loadOnlineStatus() {
        // Needs initData to have set splashManager first; the result goes to a SplashImageCallback
        // bound to this activity.
        splashManager.fetchOpenImage(buildOnlineParams(), new SplashImageCallback(this));
    }

    private HashMap<String, String> buildOnlineParams() {
        HashMap<String, String> onlineMap = new HashMap<String, String>();
        onlineMap.put("is_online", "1");
        return onlineMap;
    }

}
