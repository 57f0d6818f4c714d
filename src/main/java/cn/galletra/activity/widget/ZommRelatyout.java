/*
 * RelativeLayout that listens to its own touches and shrinks to 95% around its center on press,
 * growing back to full size on release or cancel. fillAfter keeps the shrunken size while the
 * finger is down. onTouch returns false, so the layout's normal touch and click handling still
 * runs.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

public class ZommRelatyout extends RelativeLayout implements View.OnTouchListener {

	public ZommRelatyout(Context context,AttributeSet attrs) {
        super(context, attrs);
		setupTouch();
    }
    public ZommRelatyout(Context context) {
        super(context);
        setupTouch();
    }

	private void setupTouch() {
		// Calling setOnTouchListener elsewhere replaces this listener and disables the scaling.
		setOnTouchListener(this);
	}

	private void animatePress() {
		ScaleAnimation sa = new ScaleAnimation(1.0f, 0.95f,1.0f, 0.95f, Animation.RELATIVE_TO_SELF, .5f,
							Animation.RELATIVE_TO_SELF, .5f);
		// The press takes 500 ms, slower than the 200 ms release.
		sa.setDuration(500);
		sa.setFillAfter(true);
		startAnimation(sa);

	}
	
	private void animateRelease() {
		ScaleAnimation sa = new ScaleAnimation(0.95f, 1.0f,0.95f, 1f, Animation.RELATIVE_TO_SELF, .5f,
							Animation.RELATIVE_TO_SELF, .5f);
		sa.setDuration(200);
		sa.setFillAfter(true);
		startAnimation(sa);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			animatePress();
			Log.i("jw","ACTION_DOWN");
			break;
		case MotionEvent.ACTION_UP:
			Log.i("jw","ACTION_UP");
			animateRelease();
			break;
		// A cancelled gesture, such as when a parent takes over scrolling, still restores the full
		// size.
		case MotionEvent.ACTION_CANCEL:
			animateRelease();
			break;
		}
		return false;
	}
}
