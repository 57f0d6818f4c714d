/*
 * Switches the detail screen's title bar between a plain color and a blurred copy of the hotel
 * image as the list scrolls. The loaded flag records which state is showing, so the blur is
 * computed only when the first row crosses the image height, not on every scroll event.
 */
package cn.galletra.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsListView;

import cn.galletra.util.BitmapBlurHelper;
import cn.galletra.util.Logger;

class GoodHotelDetailScrollListener implements AbsListView.OnScrollListener {

    final GoodHotelDetailActivity activity;

    GoodHotelDetailScrollListener(GoodHotelDetailActivity activity){
        this.activity=activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View v = view.getChildAt(0);
        // Only the first row is measured; once it is out of view (firstVisibleItem above 0),
        // nothing changes.
        if (firstVisibleItem == 0 && v != null) {
            int top = v.getTop();
            Logger.debug("roomly", "top－－－>" + top);
            // Example: with imageHeight 300, a top of -310 blurs the bar, and scrolling back to
            // -200 restores the color.
            if (top <= -activity.imageHeight) {
                //set background blur img
                if (!activity.loaded) {
                    // The blur is taken from the hotel image, sized by the image height, the
                    // screen width and the header height.
                    BitmapDrawable drawable = BitmapBlurHelper.blur(activity.hotelImage, activity.imageHeight, activity.getScreenWidth(), activity.headerHeight);
                    activity.subHeader.setVisibility(View.VISIBLE);
                    activity.titleBar.setBackgroundDrawable(drawable);
                    activity.loaded = true;
                }
            } else {
                //set background color
                if (activity.loaded) {
                    activity.subHeader.setVisibility(View.INVISIBLE);
                    activity.titleBar.setBackgroundColor(100663295);
                    activity.loaded = false;
                }
            }
        }
    }
}
