/*
 * Signals the keyword screen's handler when keyword loading starts, succeeds or fails. The result
 * is not read here, because KeyWordHandler takes the names from the activity's keyWordManager.
 */
package cn.galletra.activity;

import cn.solrira.bean.KeyWordInfo;
import cn.galletra.util.Callback;

import java.util.ArrayList;

class KeyWordCallback implements Callback<ArrayList<KeyWordInfo>> {
    final KeyWordActivity activity;

    KeyWordCallback(KeyWordActivity context) {
        this.activity = context;
    }

    @Override
    public void onStart() {
        // The start of the request posts code 2, which KeyWordHandler treats as a data error, the
        // same as onError and onRetry.
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSuccess(ArrayList<KeyWordInfo> result) {
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(String error) {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onRetry() {
        activity.handler.sendEmptyMessage(2);
    }
}
