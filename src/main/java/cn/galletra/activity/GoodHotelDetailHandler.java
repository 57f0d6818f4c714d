/*
 * Applies hotel-detail results to the detail screen's views and ignores every message once the
 * activity is finishing. What 1 fills the image, the description and the room list, then posts
 * what 5 a second later. What 5 reveals the list and the book button and swaps the loading view
 * for content. What 3 and 4 show error texts.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

class GoodHotelDetailHandler extends Handler {

    final GoodHotelDetailActivity activity;

    GoodHotelDetailHandler(GoodHotelDetailActivity activity){
        this.activity=activity;
    }

    public void handleMessage(Message msg) {
        if (!activity.isFinishing()) {
            switch (msg.what) {
                // 获取酒店详情成功
                case 1:
                    // Views are filled only when both the detail and its room list exist;
                    // otherwise what 5 is never posted, but the favourite check still runs.
                    if(activity.detailInfo!=null&&activity.detailList!=null){
                        activity.subTitle=activity.detailInfo.getTitle();
                        // The image loader fetches the hotel picture asynchronously using the
                        // activity's display options.
                        ImageLoader.getInstance().displayImage(activity.detailInfo.getPic(),activity.hotelImage,activity.imageOptions);
                        activity.hotelDesc.setText(activity.unescape(activity.detailInfo.getContent()));
                        activity.adapter.setData(activity.detailList);
                        activity.adapter.notifyDataSetChanged();
                        activity.handler.sendEmptyMessageDelayed(5,1000);
                    }
                    activity.checkFavorite();
                    break;
                // 获取酒店详情错误
                case 3:
                    activity.loadingView.showError(R.string.hotel_list_error);
                    break;
                // 网络错误
                case 4:
                    activity.loadingView.showError(R.string.sift_no_network);
                    break;
                // 显示内容
                case 5:
                    activity.detailListView.setVisibility(View.VISIBLE);
                    activity.titleImage.setVisibility(View.INVISIBLE);
                    activity.bookButton.setVisibility(View.VISIBLE);
                    activity.loadingView.showContent();
                    break;
            }
        }
    }

}
