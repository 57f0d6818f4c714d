/*
 * Turns the load outcomes that HotelExplainCallback posts into view changes on
 * HotelExplainFragment, on the handler's looper. Code 1 shows the scroll view and binds the hotel
 * info, code 2 hides it behind a no-result message, and code 3 hides it and offers a retry.
 */
package cn.galletra.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ExplainHandler extends Handler {
    final HotelExplainFragment fragment;

    ExplainHandler(HotelExplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored and leaves the views unchanged.
        switch (msg.what) {
            case 1:
                // 加载成功
                fragment.scrollView.setVisibility(View.VISIBLE);
                fragment.loadingView.stopLoading();
                fragment.bindHotelInfo();
                break;
            case 2:
                //没有查找到相关信息
                fragment.loadingView.stopLoading();
                fragment.scrollView.setVisibility(View.GONE);
                fragment.secondLoadingView.showMessage("抱歉，没有找到相关信息！");
                break;
            case 3:
                // 加载出错
                fragment.loadingView.stopLoading();
                fragment.scrollView.setVisibility(View.GONE);
                // Each error installs a new retry listener that reaches the fragment through this
                // handler.
                fragment.secondLoadingView.showRetry(new ExplainRetryListener(this));
                break;
            default:
                break;
        }
    }


}
