/*
 * Renders StayStrategyFragment's loaded destination strategy on the handler's looper. Message 1
 * fills the header views and the list adapter from strategyInfo and items, then schedules message
 * 5 one second later. Message 5 dismisses the loading view, shows the list and hides the title
 * image. Messages 3 and 4 show the error and no-network hints in the loading view.
 */
package cn.galletra.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.galletra.activity.R;

import com.nostra13.universalimageloader.core.ImageLoader;

class StayHandler extends Handler {
    final StayStrategyFragment fragment;

    StayHandler(StayStrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //初始化数据
                if (fragment.strategyInfo != null && fragment.items != null) {
                    fragment.subTitle = fragment.strategyInfo.getReason();
                    ImageLoader.getInstance().displayImage(fragment.strategyInfo.getPicture(), fragment.cityImg, fragment.imageOptions);
                    fragment.cityName.setText(fragment.strategyInfo.getCtiyname());
                    // The visitor-count row is hidden when the count is empty or the string "0";
                    // for example "0" hides the row, and "12" shows it with that text.
                    if (TextUtils.isEmpty(fragment.strategyInfo.getCtrip_dp_num()) || "0".equals(fragment.strategyInfo.getCtrip_dp_num())) {
                        fragment.comeNumLayout.setVisibility(View.GONE);
                    } else {
                        fragment.comeNumLayout.setVisibility(View.VISIBLE);
                        fragment.comeNum.setText(fragment.strategyInfo.getCtrip_dp_num());
                    }
                    fragment.cityDes.setText(fragment.strategyInfo.getDescption());
                    fragment.strategyAdapter.setData(fragment.items);
                    fragment.strategyAdapter.notifyDataSetChanged();
                    // The one-second delay keeps the loading view up briefly after the data is in
                    // place, before the list is revealed.
                    fragment.handler.sendEmptyMessageDelayed(5, 1000);
                }
                break;
            case 5:
                // 延时结束后切换显示
                fragment.loadingView.dismiss();
                fragment.listView.setVisibility(View.VISIBLE);
                // INVISIBLE hides the title image but keeps its space in the layout.
                fragment.titleImg.setVisibility(View.INVISIBLE);
                break;
            case 3:
                fragment.loadingView.showHint(R.string.hotel_list_error);
                break;
            case 4:
                fragment.loadingView.showHint(R.string.sift_no_network);
                break;
            default:
                break;
        }
    }
}
