/*
 * Updates the keyword display of SearchHotelResultActivity on the handler's thread. Message 1 puts
 * the keyword name in the search box and shows its cancel button. Message 2 shows the hint for
 * hotels near the keyword. Messages are dropped once the activity is finishing.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SearchHotelResultHandler extends Handler {
    final SearchHotelResultActivity activity;

    SearchHotelResultHandler(SearchHotelResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) return;
        switch (msg.what) {
            case 1:
                activity.keywordSearchView.setText(activity.keyWordParam.getParamName());
                activity.keywordCancelButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.locationHintView.setVisibility(View.VISIBLE);
                activity.locationHintView.setText("“" + activity.keyWordParam.getParamName() + "”附近酒店");
                break;
        }
    }
}
