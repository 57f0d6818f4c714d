/*
 * Handles the result of an update check. When the server reports isok "1" and a version string
 * that differs from the app_version resource, it asks the activity to show the update dialog. The
 * other callbacks do nothing.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.CheckUpdateRestule;

class AppUpdateCheckCallback implements Callback<CheckUpdateRestule> {

    final MainActivity_new activity;

    AppUpdateCheckCallback(MainActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(CheckUpdateRestule data) {
        if (data.getIsok().equals("1")) {
            // The versions are compared only for string equality, so any differing value opens the
            // dialog, not just a higher one.
            if (!data.getResult().getVer().equals(activity.getResources().getString(R.string.app_version))) {
                activity.showUpdateDialog(data.getResult());
            }
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onRetry() {

    }

}
