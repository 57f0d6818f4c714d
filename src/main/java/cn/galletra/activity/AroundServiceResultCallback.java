/*
 * Handles the outcome of a nearby-service search for MapHotelInfoAroundActivity. On success it
 * draws markers for the searched keyword, and on error it shows a failure toast. The other
 * non-empty handlers dismiss the activity's loading dialog, and start and retry also show the
 * failure toast. Each non-empty handler first checks that the activity is not finishing.
 */
package cn.galletra.activity;

import cn.solrira.bean.AroundServiceItem;

import cn.galletra.util.Callback;

import java.util.ArrayList;

/**
 * 周边搜索
 */
class AroundServiceResultCallback implements Callback<ArrayList<AroundServiceItem>> {
    final MapHotelInfoAroundActivity owner;
    /**
     * Search keyword kept from construction and passed back to showAroundMarkers on success.
     */
    final String keyword;

    AroundServiceResultCallback(MapHotelInfoAroundActivity activity, String str) {
        owner = activity;
        keyword=str;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(ArrayList<AroundServiceItem> result) {
        // UI work is skipped once the activity is finishing, so the dialog and views being torn
        // down are not touched.
        if(!owner.isFinishing()){
            owner. showAroundMarkers(keyword);
            owner. loadingDialog.dismiss();
        }

    }

    @Override
    public void onError(String str) {
        if(!owner.isFinishing()){
           owner.showToastRes(R.string.search_failure_toast);
          owner.loadingDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        if(!owner.isFinishing()){
            owner.loadingDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        if(!owner.isFinishing()){
            owner.loadingDialog.dismiss();
            owner.showToastRes(R.string.search_failure_toast);
        }
    }

    @Override
    public void onRetry() {
        if(!owner.isFinishing()){
            owner.loadingDialog.dismiss();
            owner.showToastRes(R.string.search_failure_toast);
        }
    }
}
