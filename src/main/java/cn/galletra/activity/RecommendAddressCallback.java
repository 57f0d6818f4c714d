/*
 * Fills RecommendActivity's address list from a successful request. It stores the result list,
 * wraps it in a new HomeAddressAdapter on the list view, and then posts message 1 to the
 * activity's handler. Errors and the other callback stages do nothing.
 */
package cn.galletra.activity;

import cn.solrira.bean.HomeAddresResule;

import java.util.ArrayList;

import cn.galletra.activity.widget.adapter.HomeAddressAdapter;
import cn.galletra.util.Callback;

class RecommendAddressCallback implements Callback<HomeAddresResule> {
    final RecommendActivity activity;

    RecommendAddressCallback(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(HomeAddresResule result) {
        // This empty list is replaced on the next line, so addresses ends up as whatever getResult
        // returns.
        activity.addresses = new ArrayList<>();
        activity.addresses = result.getResult();
        System.out.println(activity.addresses);
        activity.adapter = new HomeAddressAdapter(activity, activity.addresses);
        activity.listView.setAdapter(activity.adapter);
        // Message 1 is sent only after the adapter is attached.
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onError(String error) {
    }
}
