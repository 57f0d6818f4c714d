/*
 * Updates the location label on the UI thread according to the message code: 1 shows the locating
 * text, 2 shows the address held in locationText, and 3 shows the failure text. Nothing happens
 * once the activity is finishing.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理handler
 *
 */
class SelectCityHandler extends Handler {
    final SelectCityActivity activity;

    SelectCityHandler(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
        case 1: //开始请求
			activity.locationView.setText(R.string.locationing);
            break;
        case 2: //请求返回数据
			// locationText must be set before message 2 is sent; the location callback sets it
			// first.
			activity.locationView.setText(activity.locationText);
            break;
        case 3: //请求返回错误
			activity.locationView.setText(R.string.location_faild);
            break;
        }
    }
}
