/*
 * Applies download and list messages to GalletraAdhibitionActivity on its looper. It overrides
 * dispatchMessage, so every message is handled here directly. Code 5 shows the netnull3 text in
 * the loading view, 1 hands specialList to the adapter and redraws it, and 3 and 4 report a failed
 * or finished download. Codes 3 and 4 need msg.obj to be the row View that holds the pro, logdtv,
 * but and but2 children. Other codes are ignored.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/** 消息队列 */
class AdhibitionHandler extends Handler {
    final GalletraAdhibitionActivity activity;

    AdhibitionHandler(GalletraAdhibitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 5:
                activity.loadingStateView.showMessage(R.string.netnull3);
                break;
            case 3:// 下载失败
                activity.showToast("下载失败");
                // The row's progress bar and label are hidden, but its buttons are left as they
                // were, so the row stays in its pre-download state.
                final View messageTarget2 = (View) msg.obj;
                ProgressBar pro2 = (ProgressBar) messageTarget2.findViewById(R.id.pro);
                TextView titleView2 = (TextView) messageTarget2.findViewById(R.id.logdtv);
                titleView2.setVisibility(View.GONE);
                pro2.setVisibility(View.GONE);
                break;
            case 1:
                activity.adapter.setExtraSpecials(activity.specialList);
                activity.adapter.notifyDataSetChanged();
                break;
            case 4:
                activity.showToast("下载成功");
                // 下载成功
                final View messageTarget = (View) msg.obj;
                ProgressBar pro = (ProgressBar) messageTarget.findViewById(R.id.pro);
                pro.setVisibility(View.GONE);
                // The label is looked up from the item view in msg.obj.
                TextView titleView = (TextView) messageTarget.findViewById(R.id.logdtv);
                titleView.setVisibility(View.GONE);
                // On success the row swaps its buttons: but is hidden and but2 is shown in its
                // place.
                TextView button2 = (TextView) messageTarget.findViewById(R.id.but2);
                TextView button = (TextView) messageTarget.findViewById(R.id.but);
                button.setVisibility(View.GONE);
                button2.setVisibility(View.VISIBLE);
                break;
        }
    }
}
