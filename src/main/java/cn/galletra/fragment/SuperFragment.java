/*
 * Base class for the app's fragments. It stores the attached activity as context and the
 * application as app, calls the subclass's initData from onCreate, and routes every View click to
 * handleClick. It also wraps starting and finishing the host activity with a shared slide
 * animation, shows toasts, checks the network and reports pause and resume to MobclickAgent.
 */
package cn.galletra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galletra.activity.R;
import cn.galletra.application.GalletraApplication;
import cn.galletra.util.DateUtils;
import cn.solrira.util.AppUtils;

import com.umeng.analytics.MobclickAgent;

public abstract class SuperFragment extends Fragment implements View.OnClickListener{
	protected Context context;
	protected GalletraApplication app;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// context is the attached Activity itself, so it is only valid while the fragment is
		// attached.
		context = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// app is set before initData so subclasses can use it there. initData runs before
		// super.onCreate and before any view exists, so it must not touch views.
		app = (GalletraApplication) getActivity().getApplication();
		initData();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	public abstract void initData();
	public abstract void handleClick(View v);
	
	public int getScreenWidth(){
		DisplayMetrics dm = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	
	@Override
	public void onClick(View v) {
		// Subclasses register this fragment as the listener, so every such click ends up in
		// handleClick.
		handleClick(v);
	}
	
	public void startActivityAnimated(Intent intent, boolean isAnim){
		super.startActivity(intent);
		if (isAnim) {
			// The transition is overridden right after the start call, so the new activity opens
			// with these animations.
			getActivity().overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
		}
	}
	
	public void startActivityForResultAnimated(Intent intent, int requestCode, boolean isAnim){
		super.startActivityForResult(intent, requestCode);
		if (isAnim) {
			getActivity().overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
		}
	}
	
	public void finishWithResult(Intent intent, int resultCode, boolean isAnim){
		// The result is set before the finish, so it reaches the activity that started the host.
		getActivity().setResult(resultCode, intent);
		finishWithAnim(isAnim);
	}
	
	// The activity is always finished; the transition only when the animation is requested
	public void finishWithAnim(boolean isAnim){
		if (isAnim) {
			getActivity().overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
		}
		getActivity().finish();
	}
	
	/**
	 * Returns whether the network is available. When it is not and bln is true, it also shows a
	 * dialog with the no_network_dial text and a dial option. The context parameter shadows the
	 * field.
	 */
	public boolean checkNetwork(Context context, boolean bln) {
		boolean bRet = AppUtils.isNetworkAvailable(context);
		if (!bRet ) {
			if (bln)
				DateUtils.showCallConfirmDialog(context, getResources().getString(R.string.no_network_dial),
						"4000000000");

		}
		return bRet;
	}
	
	public void showToast(String msg) {
		DateUtils.showToast(context, msg, 0);
	}
	
	public void showToastResId(int resId) {
		DateUtils.showToastResId(context, resId, 0);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The analytics pause and resume calls are paired with the fragment's own lifecycle.
		MobclickAgent.onPause(context);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
	}

}
