/*
 * Handles the saved-card lookup for the order form. When cards come back, the submit parameters
 * are marked as having a card and given the user name and token, and then
 * FillAgainGuaranteeActivity opens. An error, timeout or retry falls back to
 * goToGuaranteeWithLogin.
 */
package cn.galletra.activity;

import android.content.Intent;

import cn.galletra.util.Callback;
import cn.solrira.bean.Banke;

import java.util.List;

class FillOrdersBankCardCallback implements Callback<List<Banke>> {

    final FillOrdersActivity activity;

    FillOrdersBankCardCallback(FillOrdersActivity activity) {
        this.activity = activity;
    }

    /**
     * The list is not inspected, so any success, even an empty list, takes the saved-card path.
     */
    @Override
    public void onSuccess(List<Banke> result) {
        // loginRequested stays true until onFinish clears it.
        activity.loginRequested = true;
        // has_card is sent as the string 1, together with the uid and key taken from the activity.
        activity.submitOrdersManager.getParams().setHas_card("1");
        activity.submitOrdersManager.getParams().setUid(activity.userName);
        activity.submitOrdersManager.getParams().setKey(activity.userToken);
        Intent intent = new Intent();
        intent.setClass(activity, FillAgainGuaranteeActivity.class);
        activity.startActivityWithAnim(intent, true);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String error) {
        // Without a saved card (or on any failure) the new-card guarantee form opens.
        activity.goToGuaranteeWithLogin();
    }

    @Override
    public void onCancel() {
        activity.goToGuaranteeWithLogin();
    }

    @Override
    public void onRetry() {
        activity.goToGuaranteeWithLogin();
    }

    @Override
    public void onFinish() {
        activity.loginRequested = false;
    }

}
