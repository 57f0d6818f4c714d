/*
 * Checks the update response on the About Us screen. When the server reports success and its
 * version string differs from the app's own version, the result is kept on the activity and the
 * version marker is shown. The other callbacks do nothing.
 */
package cn.galletra.activity;

import android.view.View;

import cn.galletra.util.Callback;
import cn.solrira.bean.CheckUpdateRestule;

class AboutUsUpdateCallback implements Callback<CheckUpdateRestule> {

    final AboutUsActivity activity;

    AboutUsUpdateCallback(AboutUsActivity activity){
        this.activity=activity;
    }

    public void onStart() {
    }

    @Override
    public void onSuccess(CheckUpdateRestule updateRestule) {
        if (updateRestule.getIsok().equals("1")) {
            // Any difference counts, not only a higher number: a server version of "1.2" against
            // an app version of "1.3" also shows the marker.
            if (!updateRestule.getResult().getVer().equals(activity.getResources().getString(R.string.app_version))) {
                activity.updateInfo = updateRestule.getResult();
                activity.versionImg.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    public void onError(String info) {
    }

    public void onRetry() {
    }

}
