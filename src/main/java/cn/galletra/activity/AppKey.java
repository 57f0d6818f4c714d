/*
 * Shows a token code for the signed-in user. initListeners runs refreshTask once at start, and
 * requestPassword asks UserManager for a new code with the user token, handing the result to
 * AppKeyPasswordCallback. currentPassword keeps the digits comma-separated, the form
 * separateWithCommas produces, and restartCountdown restarts CountDownView at 60. onDestroy
 * removes pending refreshTask posts from handler.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galletra.activity.widget.CountDownView;
import cn.galletra.activity.widget.OtpTokenKey;
import cn.galletra.manager.UserManager;

import java.util.HashMap;

/**
 * 手机密宝
 */
public class AppKey extends SuperActivity {
	private final String logTag = "AppKey";

	CountDownView countDownView;
	private ImageView countdownImage;
	private ProgressBar progressBar;
	String currentPassword;
	OtpTokenKey otpTokenKey;
	boolean requesting;
	private UserManager userManager;
	private Runnable refreshTask = new AppKeyRefreshTask(this);
	/**
	 * 刷新间隔
	 */
	int countdownMillis = 60 * 1000;
	Handler handler = new Handler();

	@Override
	public void initLayout() {
		setContentView(R.layout.appkey_layout);
	}

	@Override
	public void initData() {
		this.userManager = this.application.getCityManager();
		this.application.networkLogEnabled = true;
		// Starts as six zeros in the comma-separated form separateWithCommas produces.
		this.currentPassword = "0,0,0,0,0,0";
	}

	@Override
	public void initViews() {
		findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) this.findViewById(R.id.tv_header_text)).setText("手机密宝");

		this.countdownImage = (ImageView) this.findViewById(R.id.countdown_img);
		this.progressBar = (ProgressBar) findViewById(R.id.progressbar_loading);
		this.otpTokenKey = (OtpTokenKey) this.findViewById(R.id.token_key);
		this.otpTokenKey.init();

		this.countDownView = (CountDownView) this.findViewById(R.id.count_down_view);
		this.countdownImage.setOnClickListener(new AppKeyClickListener(this));
	}

	@Override
	public void initListeners() {
		this.refreshTask.run();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {

		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		}
	}

	/**
	 * 请求密码源
	 */
	final void requestPassword() {
		// No request goes out without a non-empty token; requesting is set true before the call
		// and is not cleared here.
		if (application.getUserToken() != null && application.getUserToken().length() > 0) {
			this.requesting = true;
			this.userManager.changePassword(this.buildParams(), new AppKeyPasswordCallback(this));
		}
	}

	/**
	 * 给字符中 增加逗号
	 * 
	 * @param code
	 * @return
	 */
	String separateWithCommas(String code) {
		String target = "";
		char[] codeArray = code.toCharArray();
		for (int i = 0; i < codeArray.length; i++) {
			// The last character gets no trailing comma: 123456 becomes 1,2,3,4,5,6, and an empty
			// code gives an empty string.
			if (i == codeArray.length - 1) {
				target += codeArray[i];
			} else {
				target += codeArray[i] + ",";
			}
		}
		return target;
	}

	/**
	 * 重启动画
	 */
	final void restartCountdown() {
		// Stopping first keeps a running countdown from going on when the new 60 starts.
		this.countDownView.stopCountDown();
		this.countDownView.startCountDown(60);
	}

	@Override
	protected void onDestroy() {
		// Removes any pending post of refreshTask so it cannot run after the activity is
		// destroyed.
		handler.removeCallbacks(refreshTask);
		super.onDestroy();
	}

	/**
	 * 构建请求参数
	 * 
	 * @return
	 */
	private HashMap<String, String> buildParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", this.application.getUserToken());
		return params;
	}

}
