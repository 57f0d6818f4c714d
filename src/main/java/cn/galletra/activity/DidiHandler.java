/*
 * Dispatches the taxi screen's handler messages to UI work: 1 loads the taxi web page for the
 * stored coordinates, 3 shows the empty state and 4 the error state.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class DidiHandler extends Handler {

    final DidiTaxiActivity activity;

    DidiHandler(DidiTaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages can arrive after the screen starts closing; they are dropped so a finishing
        // activity's views are not touched.
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1:
                // The coordinates go in through %s, so their default string form ends up in the
                // query.
                String url =
                    String.format("http://webapp.diditaxi.com.cn/?maptype=%s&fromlat=%s&fromlng=%s&channel=%s",
                        "baidu", activity.latitude, activity.longitude, "YOUR_CHANNEL_ID");
                activity.webView.loadUrl(url);
                System.out.println(String.format("http://webapp.diditaxi.com.cn/?maptype=%s&fromlat=%s&fromlng=%s&channel=%s","baidu", activity.latitude, activity.longitude, "YOUR_CHANNEL_ID"));
                break;

            case 3:
                activity.loadingView.showEmpty(R.string.hotel_list_null);
                break;

            case 4:
                activity.loadingView.showError(R.string.hotel_list_error);
                break;

            default:
                break;
        }
    }

}
