/*
 * Loading dialog that shows a looping frame animation and an optional message. onCreate sets the
 * animation resource as the image background and posts a runnable 50 ms later that fetches and
 * starts it; dismiss stops it if running, and the back key notifies the optional cancel listener
 * before dismissing.
 */
package cn.galletra.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.R;

public class LoadingDialog extends Dialog {

	private Context context;
	private DialogCancelListener listener;
	ImageView imageView;
	private Handler handler = new Handler();
	/**
	 * Null until the posted starter runs, which is why dismiss checks it.
	 */
	AnimationDrawable animation; 
	private String message;
	private TextView messageView;

	public LoadingDialog(Context context, int theme,
			DialogCancelListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_dialog_layout);
		imageView = (ImageView) findViewById(R.id.loading_animview);
		imageView.setBackgroundResource(R.anim.loading);  
		handler.postDelayed(new LoadingAnimationStarter(this), 50);
		// The message view is filled only when message is non-empty at creation time; otherwise
		// the layout's own text stays.
		if(!TextUtils.isEmpty(message)){
			messageView = (TextView) findViewById(R.id.message_loading_view);
			messageView.setText(message);
		}
	}
	
	public interface DialogCancelListener{
		public void onCancel();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(listener!=null){
			listener.onCancel();
		}
		dismiss();
	}

	@Override
	public void dismiss() {
		if(animation!=null && animation.isRunning()){
			animation.stop();
		}
		super.dismiss();
	}
	
}
