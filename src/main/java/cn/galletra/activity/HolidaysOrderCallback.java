/*
 * Feeds the holiday order list from the order service. A successful page records the total page
 * count, appends its orders to holidayList and posts what 1, or posts what 5 when the page is
 * empty. onFinish shows content, and errors hide the list behind the allnull message.
 */
package cn.galletra.activity;

import android.view.View;

import cn.galletra.util.Callback;
import cn.solrira.bean.HolidaysResult;

class HolidaysOrderCallback implements Callback<HolidaysResult> {

    final HolidaysOrderActivity activity;

    HolidaysOrderCallback(HolidaysOrderActivity activity){
        this.activity=activity;
    }

    @Override
    public void onStart() {
        activity.loadingView.showError(R.string.netnull2);
    }

    @Override
    public void onSuccess(HolidaysResult result) {
        activity.showListView();
        // pages must be a decimal integer string, or Integer.parseInt throws; this total bounds
        // later load-more requests.
        activity.totalPage = Integer.parseInt(result.getPages());
        if (result.getList().size() > 0) {
            // Orders accumulate across pages; a refresh clears holidayList first.
            activity.holidayList.addAll(result.getList());
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onFinish() {
        activity.loadingView.showContent();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String info) {
        activity.listView.setVisibility(View.GONE);
        activity.loadingView.showError(R.string.allnull);
    }

    @Override
    public void onRetry() {
        activity.loadingView.showError(R.string.allnull);
    }

}
