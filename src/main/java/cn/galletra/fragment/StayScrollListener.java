/*
 * Watches the strategy list's scroll to switch the title bar between its plain color and a blurred
 * copy of the city image. The switch happens when the first row's top crosses minus
 * scrollThreshold. The fragment's hasLoaded flag makes each direction run only once per crossing.
 */
package cn.galletra.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsListView;

import cn.galletra.util.BitmapBlurHelper;
import cn.galletra.util.Logger;

class StayScrollListener implements AbsListView.OnScrollListener {


    final StayStrategyFragment fragment;

    StayScrollListener(StayStrategyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
        View c = view.getChildAt(0);
        // The offset is read only while row 0 is on screen; after it scrolls out, neither branch
        // runs and the bar keeps its current look.
        if (firstVisibleItem == 0 && c != null) {
            int top = c.getTop();
            Logger.log("galletra","top－－－>"+top);
            // For example, with scrollThreshold 200, a top of -150 keeps the plain bar, and a top
            // of -200 or lower switches to the blurred one.
            if (top <= -fragment.scrollThreshold) {
                if (!fragment.hasLoaded) {
                    // The blur is built from the city image at the threshold offset, sized to the
                    // screen width and the title bar height.
                    BitmapDrawable bitmapDrawable = BitmapBlurHelper.createBackground(fragment.cityImg, fragment.scrollThreshold, fragment.getScreenWidth(), fragment.titleBarHeight);
                    fragment.subHeader.setVisibility(View.VISIBLE);
                    fragment.titleBar.setBackgroundDrawable(bitmapDrawable);
                    fragment.hasLoaded = true;
                }
            } else {
                if (fragment.hasLoaded) {
                    //隐藏图片,恢复背景
                    fragment.subHeader.setVisibility(View.INVISIBLE);
                    // Restores the bar's fixed background color and clears the flag, so the blur
                    // is rebuilt on the next downward crossing.
                    fragment.titleBar.setBackgroundColor(100663295);
                    fragment.hasLoaded = false;
                }
            }
        }
    }


}
