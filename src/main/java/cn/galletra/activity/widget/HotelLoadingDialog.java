/*
 * Loading dialog that plays a view animation on an image: the animation is loaded in the
 * constructor, the image is found in onCreate, and a runnable posted 50 ms later starts it.
 * Dismissing clears the animation, and the back key also notifies the cancel listener.
 */
package cn.galletra.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.galletra.activity.R;

public class HotelLoadingDialog extends Dialog {

	ImageView loadingView;
	Animation enterAnimation;
	private HotelLoadingCancelListener listener;
	private Handler handler = new Handler();

	public HotelLoadingDialog(Context context, int theme,
			HotelLoadingCancelListener listener) {
		super(context, theme);
		enterAnimation = AnimationUtils.loadAnimation(context, R.anim.hotel_detail_loading);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_flwoedialog_layout);
		loadingView = (ImageView) findViewById(R.id.loading_animview);
		// Posted with a delay so the animation starts only after onCreate has returned.
		handler.postDelayed(new HotelLoadingAnimationStarter(this), 50);
	}
	
	public interface HotelLoadingCancelListener{
		public void onCancel();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called without a null check, so a listener must be passed to the constructor.
		listener.onCancel();
		dismiss();
	}

	@Override
	public void dismiss() {
		loadingView.clearAnimation();
		super.dismiss();
	}
	
}
