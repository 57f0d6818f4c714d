/*
 * Starts gone. show sets the text, makes the view visible, and starts a TimingDelayThread with the
 * given seconds; that thread later hides the view through hideHandler. Every call starts a new
 * thread.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * 定时提示：显示一条文字，若干秒后自动隐藏。
 */
public class TimingShowView extends android.widget.TextView {

	/**
	 * TimingDelayThread hands the hide to this handler when the time is up.
	 */
	Handler hideHandler = new TimingHideHandler(this);

	public TimingShowView(Context context) {
		super(context);
		setVisibility(View.GONE);
	}

	public TimingShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(View.GONE);
	}

	public void show(int resId, int seconds) {
		setText(resId);
		setVisibility(View.VISIBLE);
		new TimingDelayThread(this, seconds).start();
	}

	public void showMessage(int resId, int seconds) {
		show(resId, seconds);
	}
}
