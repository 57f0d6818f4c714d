/*
 * Fills GalletraAdhibitionActivity's specialList from a SpecialResult. onStart, onFinish, onError
 * and onRetry each log and send message 5, which AdhibitionHandler shows as the netnull3 text.
 * onCancel only logs.
 */
package cn.galletra.activity;

import cn.solrira.bean.SpecialResult;
import cn.solrira.util.AppUtils;
import cn.galletra.util.Callback;

/** 列表数据回调 */
class SpecialResultCallback implements Callback<SpecialResult> {
    final GalletraAdhibitionActivity activity;

    SpecialResultCallback(GalletraAdhibitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        AppUtils.logDebug("timeOutException");
        activity.handler.sendEmptyMessage(5);
    }

    @Override
    public void onSuccess(SpecialResult specialResult) {
        AppUtils.logDebug("success");
        // The list is shown even when the result is empty. Only a non-empty result appends its
        // items and sends 1, which hands specialList to the adapter. Items are added, not
        // replaced, so repeated successes accumulate.
        activity.showList();
        if (specialResult.getResult().size() > 0) {
            activity.specialList.addAll(specialResult.getResult());
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("onFinish");
        activity.handler.sendEmptyMessage(5);

    }

    @Override
    public void onCancel() {
        AppUtils.logDebug("onCancel");
    }

    @Override
    public void onError(String message) {
        AppUtils.logDebug("error");
        activity.handler.sendEmptyMessage(5);

    }

    @Override
    public void onRetry() {
        AppUtils.logDebug("dataError");
        activity.handler.sendEmptyMessage(5);

    }
}
