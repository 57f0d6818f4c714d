/*
 * Applies one page of orders to AllSingleActivity's shared orders list, replacing it on reload and
 * appending otherwise. The handler message that redraws the view depends on listType: 4 for list
 * type 4 and 1 for every other type. An error hides the list view and the loading indicator, and a
 * retry shows the empty message.
 */
package cn.galletra.activity;

import android.view.View;

import cn.solrira.bean.AllSingleInfo;
import cn.galletra.util.Callback;

/**
 * 订单列表回调，查看记录更多记录
 */
class OrderListCallback2 implements Callback<AllSingleInfo> {
    final AllSingleActivity activity;
    final boolean reload;

    OrderListCallback2(AllSingleActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    public void onStart() {
    }

    public void onSuccess(AllSingleInfo result) {
        activity.dismissLoading();
        // Unlike the comment callbacks, totalPages is set even when the page is empty, so an empty
        // result can lower the page count. parseInt throws if pages is not an integer.
        activity.totalPages = Integer.parseInt(result.getPages());
        if (result.getOrders().size() > 0) {
            if (activity.listType == 4) {
                if (reload) {
                    activity.orders.clear();
                    activity.orders.addAll(result.getOrders());
                } else
                    activity.orders.addAll(result.getOrders());
                activity.handler.sendEmptyMessage(4);
            } else {
                if (reload) {
                    activity.orders.clear();
                    activity.orders.addAll(result.getOrders());
                } else
                    activity.orders.addAll(result.getOrders());
                activity.handler.sendEmptyMessage(1);
            }
        } else {
            // An empty page shows the same empty message in every mode, and a reload empties the
            // list.
            if (reload) {
                activity.orders.clear();
                // For example, listType 4 with reload and no orders clears the list and posts
                // message 4, so the adapter redraws empty.
                activity.handler.sendEmptyMessage(activity.listType == 4 ? 4 : 1);
            }
            if (activity.listType == 4) {
                activity.stateView.showMessage(R.string.allnull);
            } else {
                activity.stateView.showMessage(R.string.allnull);
            }
        }
    }

    public void onError(String content) {
        activity.listView.setVisibility(View.GONE);
        activity.stateView.hideLoading();
    }

    public void onCancel() {
    }

    public void onFinish() {

    }

    public void onRetry() {
        activity.stateView.showMessage(R.string.allnull);
    }
}
