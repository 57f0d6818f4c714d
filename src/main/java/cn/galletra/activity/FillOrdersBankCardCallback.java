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

    @Override
    public void onSuccess(List<Banke> result) {
        // submitting stays true until onFinish clears it.
        activity.submitting = true;
        // The session user is marked as having a card and gets the id and key before the next
        // screen opens.
        activity.appSession.getUser().setHas_card("1");
        activity.appSession.getUser().setUid(activity.userId);
        activity.appSession.getUser().setKey(activity.userKey);
        Intent intent = new Intent();
        intent.setClass(activity, FillAgainGuaranteeActivity.class);
        activity.startActivityWithAnim(intent, true);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String error) {
        // All three failure paths show the same load error.
        activity.showLoadError();
    }

    @Override
    public void onTimeOut() {
        activity.showLoadError();
    }

    @Override
    public void onDataError() {
        activity.showLoadError();
    }

    @Override
    public void onFinish() {
        // Clears the flag set in onSuccess.
        activity.submitting = false;
    }

}
