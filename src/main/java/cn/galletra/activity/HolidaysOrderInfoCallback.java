/*
 * Loads a holiday order's details and stores the result. When there are order lines, what 2 is
 * posted first and what 1 always follows, so the handler adds order rows before filling the rest
 * and showing content. An error is logged, its message is shown and the info layout is hidden.
 */
package cn.galletra.activity;

import android.view.View;

import cn.galletra.util.Callback;
import cn.solrira.bean.HolidaysInfoResult;
import cn.solrira.util.AppUtils;

class HolidaysOrderInfoCallback implements Callback<HolidaysInfoResult> {

    final HolidaysOrederInfoActivity activity;

    HolidaysOrderInfoCallback(HolidaysOrederInfoActivity activity){
        this.activity=activity;
    }

    public void onStart() {
        activity.loadingView.showError(R.string.network_no_link);
        activity.infoLayout.setVisibility(View.GONE);
    }

    public void onSuccess(HolidaysInfoResult infoResult) {
        activity.infoResult = infoResult;
        // With no order lines, what 2 is skipped and the order container is not made visible.
        if(infoResult.getOrderinfo().size()>0){
            activity.orderInfos = infoResult.getOrderinfo();
            activity.handler.sendEmptyMessage(2);// 更新页面视图
        }
        activity.handler.sendEmptyMessage(1);// 更新页面视图
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    public void onError(String info) {
        AppUtils.logDebug("error:" + info);
        activity.loadingView.showError(info);
        activity.infoLayout.setVisibility(View.GONE);
    }

    public void onRetry() {
        activity.loadingView.showError(R.string.network_no_link);
        activity.infoLayout.setVisibility(View.GONE);
    }

}
