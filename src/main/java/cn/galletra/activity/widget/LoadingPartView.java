/*
 * Shows one of three faces in a centred vertical column: gone, a spinner, or a single line of
 * text. The loading aliases all call showLoading, the hiding aliases call hide, and the message
 * and error variants call showText. showText records the state and picks the tap action: the
 * listener passed in, or else defaultListener, which a subclass can set. onClick runs that action
 * only while text is shown.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.util.DensityUtil;

/**
 * 局部加载视图：加载中转圈，或显示一条提示/错误文字；带重试监听时点击即重试。hide、dismiss、
 * stopLoading、hideLoading 和 showContent 都收起整个视图。It starts hidden.
 */
public class LoadingPartView extends LinearLayout implements View.OnClickListener {

	/**
	 * These state values are compared only by identity. EMPTY and ERROR differ from MESSAGE only
	 * in what the state queries of a subclass report.
	 */
	static final int STATE_HIDDEN = 0;
	static final int STATE_LOADING = 1;
	static final int STATE_MESSAGE = 2;
	static final int STATE_EMPTY = 3;
	static final int STATE_ERROR = 4;

	private ProgressBar progressBar;
	private TextView messageView;
	/**
	 * The state is read by subclasses and by onClick, so it has to be updated before any view
	 * changes.
	 */
	int state = STATE_HIDDEN;
	/**
	 * What a tap does in the current message state; null for none.
	 */
	private View.OnClickListener retryListener;
	/**
	 * What a tap does when a message is shown without its own listener (LoadingStateView's reload).
	 */
	View.OnClickListener defaultListener;

	public LoadingPartView(Context context) {
		super(context);
		initViews(context);
	}

	public LoadingPartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		int padding = DensityUtil.dip2px(context, 16);
		setPadding(padding, padding, padding, padding);
		progressBar = new ProgressBar(context);
		addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextColor(0xFF666666);
		addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Registering the listener makes the view clickable. The hide call that follows turns that
		// off again, so the view starts hidden and ignores taps.
		super.setOnClickListener(this);
		hide();
	}

	public void showLoading() {
		state = STATE_LOADING;
		retryListener = null;
		// Only a message with a retry takes taps, so a row holding this view keeps its own clicks.
		setClickable(false);
		setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.GONE);
	}

	public void show() {
		showLoading();
	}

	public void startLoading() {
		showLoading();
	}

	public void hide() {
		state = STATE_HIDDEN;
		retryListener = null;
		setClickable(false);
		setVisibility(View.GONE);
	}

	public void dismiss() {
		hide();
	}

	public void hideLoading() {
		hide();
	}

	public void stopLoading() {
		hide();
	}

	public void showContent() {
		hide();
	}

	public void reset() {
		hide();
	}

	void showText(CharSequence text, View.OnClickListener listener, int newState) {
		state = newState;
		// The fallback is read at call time. A defaultListener set later does not affect a message
		// that is already showing.
		retryListener = listener != null ? listener : defaultListener;
		// Without any action the view stays non-clickable, so taps pass through to whatever lies
		// underneath.
		setClickable(retryListener != null);
		setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(text);
	}

	public void showMessage(int resId) {
		showText(getResources().getString(resId), null, STATE_MESSAGE);
	}

	public void showMessage(String message) {
		showText(message, null, STATE_MESSAGE);
	}

	public void showMessage(int resId, View.OnClickListener retry) {
		showText(getResources().getString(resId), retry, STATE_MESSAGE);
	}

	public void showHint(int resId) {
		showMessage(resId);
	}

	public void showError(int resId) {
		showText(getResources().getString(resId), null, STATE_ERROR);
	}

	public void showError(String message) {
		showText(message, null, STATE_ERROR);
	}

	public void showError(int resId, View.OnClickListener retry) {
		showText(getResources().getString(resId), retry, STATE_ERROR);
	}

	public void showRetry(View.OnClickListener retry) {
		showError(R.string.data_error_anomaly, retry);
	}

	@Override
	public void onClick(View v) {
		// The state check also blocks a retry left over from an earlier message while the spinner
		// is up or the view is hidden.
		if (state != STATE_LOADING && state != STATE_HIDDEN && retryListener != null) {
			retryListener.onClick(v);
		}
	}
}
