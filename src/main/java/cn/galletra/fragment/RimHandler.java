/*
 * Turns RimCallback's message codes into view changes on HotelRimFragment. Code 1 shows the scroll
 * view and renders the list, code 2 hides it behind a not-found message, and code 3 hides it and
 * shows a retry button in the bottom loading view.
 */
package cn.galletra.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RimHandler extends Handler {
    final HotelRimFragment fragment;

    RimHandler(HotelRimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 加载成功
                fragment.scrollView.setVisibility(View.VISIBLE);
                // The loading indicator is stopped in each of the three handled cases, so it does
                // not keep spinning after any outcome.
                fragment.loadingView.stopLoading();
                fragment.renderRimList();
                break;
            case 2:
                //没有查找到相关信息
                fragment.loadingView.stopLoading();
                fragment.scrollView.setVisibility(View.GONE);
                fragment.bottomLoadingView.showMessage("抱歉，没有找到相关信息！");
                break;
            case 3:
                // 加载出错
                fragment.loadingView.stopLoading();
                fragment.scrollView.setVisibility(View.GONE);
                // Each error builds a new RimRetryListener that reloads through this handler's
                // fragment.
                fragment.bottomLoadingView.showRetry(new RimRetryListener(this));
                break;
            default:
                break;
        }
    }
}
