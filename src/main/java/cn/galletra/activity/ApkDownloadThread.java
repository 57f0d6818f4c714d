/*
 * Downloads the update APK on this background thread and, once a file comes back, hands it to the
 * activity for installation and then shuts the app down. The progress dialog is passed to the
 * downloader so it can report progress, and it is dismissed only on the success path.
 */
package cn.galletra.activity;

import android.app.ProgressDialog;

import cn.solrira.bean.CheckUpdate;
import cn.galletra.manager.ApkDownloader;

import java.io.File;

class ApkDownloadThread extends Thread {
    final AboutUsActivity activity;
    final CheckUpdate update;
    final ProgressDialog dialog;

    ApkDownloadThread(AboutUsActivity context, CheckUpdate update, ProgressDialog dialog) {
        this.activity = context;
        this.update = update;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            File file = ApkDownloader.downloadApk(update.getUrl(), dialog);
            // Waits three seconds after the download returns, before anything is installed or
            // closed.
            sleep(3000);
            // A null file skips install and shutdown, so the dialog stays on screen and the app
            // keeps running.
            if (file != null) {
                activity.installApk(file);
                dialog.dismiss();
                activity.application.exitApp();
                activity.finish();
            }
        } catch (Exception e) {
            // Download and install failures are only printed; the thread ends without telling the
            // user.
            e.printStackTrace();
        }
    }
}
