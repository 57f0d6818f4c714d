/*
 * Drives TuangSelectCityActivity's location label and loading view from numbered messages. The
 * codes are 1 locating, 2 located (shows cityName), 3 location failed, 4 data ready (hides loading
 * and shows the city list), 5 no network and 6 other error. The retry listeners for 5 and 6 both
 * call loadCurrentLocation again. Messages that arrive after the activity starts finishing are
 * dropped, so no view is touched on a closing screen.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

/** 消息处理 */
class CityHandler extends Handler {

    final TuangSelectCityActivity activity;

    CityHandler(TuangSelectCityActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // 若当前Activity已经关闭,不进行任何处理
        if (!activity.isFinishing()) {
            switch (msg.what) {
                case 1:
                    // 定位开始
                    activity.locationView.setText(R.string.locationing);
                    break;
                case 2:
                    // 定位成功
                    activity.locationView.setText(activity.cityName);
                    break;
                case 3:
                    // 定位失败
                    activity.locationView.setText(R.string.location_faild);
                    break;
                case 4:
                    //获取数据
                    activity.loadingView.hide();
                    activity.showCityList();
                    break;
                case 5:
                    //网络异常
                    activity.loadingView.showError(R.string.sift_no_network, new NoNetworkRetryListener3(CityHandler.this));
                    break;
                case 6:
                    //其他异常
                    activity.loadingView.showError(R.string.hotel_list_error, new ListErrorRetryListener2(CityHandler.this));
                    break;
                default:
                    break;
            }
        }
    }
}
