/*
 * Starts an APK download for a tapped special item in GalletraAdhibitionActivity.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galletra.activity.widget.adapter.SpecialAdapter;
import cn.solrira.bean.Special;

class SpecialItemClickListener implements SpecialAdapter.OrderClickListener {
    final GalletraAdhibitionActivity activity;

    SpecialItemClickListener(GalletraAdhibitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderClick(Special item, View view) {

        activity.downloadUrl = item.getApp_downurl();

        // Any running ApkDownloadTask is cancelled and cleared first, so only the newest tap's
        // download runs.
        if (activity.downloadTask != null) {
            activity.downloadTask.cancel(true);
            activity.downloadTask = null;
        }
        // The row view is kept as messageTarget, and its progress bar and label are stored on the
        // activity and made visible.
        activity.messageTarget = view;

        activity.progressBar = (ProgressBar) view.findViewById(R.id.pro);

        activity.progressBar.setVisibility(View.VISIBLE);
        activity.titleView = (TextView) view.findViewById(R.id.logdtv);
        activity.titleView.setVisibility(View.VISIBLE);
        // A new inner task is created for each tap and run on the item's download URL.
        activity.downloadTask = activity.new ApkDownloadTask();
        activity.downloadTask.execute(activity.downloadUrl);
    }
}
