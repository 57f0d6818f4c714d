/*
 * Shows the feedback form: a verification code is generated when the screen opens and is shown as
 * text. On submit, the phone number, the code and the content are checked in turn. Only when all
 * of them pass are the form fields, device details and an MD5 check value posted through the
 * manager, with the submit button disabled.
 */
package cn.galletra.activity;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.galletra.manager.UserManager;
import cn.galletra.util.DateUtils;
import cn.galletra.util.LocationDefaults;
import cn.galletra.util.VerifyCodeGenerator;
import cn.solrira.util.AppUtils;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class IdeaReturnActivity extends SuperActivity {

	private EditText ideaEdit;
	TextView countText;
	Button submitButton;

	private TextView verifyCodeText; /* 验证码 */
	private EditText phoneEdit;
	private EditText codeEdit;

	private UserManager feedbackManager;
	private String verifyCode;
	private String ideaContent;

	private String appVersion;
	private String phoneNumber;
	private String deviceModel;
	private String appName;
	private String osVersion;
	private String screenSize;

	String mobile = "";

	@Override
	public void initLayout() {
		setContentView(R.layout.menu_feedback);
		feedbackManager = application.getCityManager();
	}

	@Override
	public void initData() {

		// The code is created once per screen, and the typed code must match it exactly, because
		// String.equals is case-sensitive.
		verifyCode = VerifyCodeGenerator.getInstance().createCode(); // 设置验证码数据
		appVersion = getResources().getString(R.string.app_version); // 设置app版本号数据
		appName = getResources().getString(R.string.app_name);
		// 得到屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics();
		deviceModel = android.os.Build.MODEL;
		osVersion = android.os.Build.VERSION.RELEASE;
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stored as width "X" height, for example "1080X1920".
		screenSize = dm.widthPixels + "X" + dm.heightPixels;

	}

	@Override
	public void initViews() {
		
		findViewById(R.id.img_header_back).setOnClickListener(this);

		((TextView) findViewById(R.id.tv_header_text)).setText("意见反馈");

		ideaEdit = (EditText) findViewById(R.id.edit_ider);
		countText = (TextView) findViewById(R.id.text);
		verifyCodeText = (TextView) findViewById(R.id.img_code);
		submitButton = (Button) findViewById(R.id.menu_commint_btn);
		phoneEdit = (EditText) findViewById(R.id.phone_number);
		codeEdit = (EditText) findViewById(R.id.fill_code);

		setupCodeViews();
		ideaEdit.addTextChangedListener(new IdeaTextWatcher(this));
		submitButton.setOnClickListener(new IdeaSubmitClickListener(this));

	}

	@Override
	public void initListeners() {

		// A logged-in user's login id is filled into the phone field ahead of time.
		if (application.isLoggedIn()) {
			phoneEdit.setText(application.getLoginUserId());
		}

	}

	@Override
	public void onClickEvent(View view) {
		
		switch (view.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;

		}
		
	}

	protected void submitIdea() {
		String code = codeEdit.getText().toString();
		ideaContent = ideaEdit.getText().toString();
		phoneNumber = phoneEdit.getText().toString();

		// The checks stop at the first failure with a toast: empty phone, then the mobile format,
		// then the code, then empty content. mobile is set only once the number passes
		// isMobileNumber and is cleared when it fails.
		if (phoneNumber.equals("")) {
			showToast("请输入手机号码！");
		} else if (DateUtils.isMobileNumber(phoneNumber)) {
			mobile = phoneNumber;
			if (!code.equals(verifyCode)) {
				showToast("验证码输入有误！");
			} else if (ideaContent.equals("")) {
				showToast("输入内容为空！");
			} else {
				postFeedback();
			}
		} else {
			showToast("请输入正确的手机号码！");
			mobile = "";
		}

	}

	private void postFeedback() {
		submitButton.setText("正在提交...");
		// Disabling the button stops a second submission while the request is still waiting for
		// its callback.
		submitButton.setEnabled(false);
		feedbackManager.loadBasicResponse(buildParams(),
				new IdeaSubmitCallback(this));
	}

	private HashMap<String, String> buildParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile + "");
		params.put("content", ideaContent);
		params.put("os", "android");
		params.put("soft_version", appVersion);
		params.put("app_name", appName);
		params.put("tem_no", deviceModel);
		params.put("tem_resol", screenSize);
		params.put("tem_title", osVersion);
		// The "code" value is the MD5 of the mobile number joined directly to
		// LocationDefaults.cityName.
		String code = mobile + LocationDefaults.cityName;
		params.put("code", AppUtils.md5(code));
		return params;
	}

	private void setupCodeViews() {
		// The character counter starts at "0/200" before anything is typed.
		countText.setText("0/200");
		verifyCodeText.setText(verifyCode);
		verifyCodeText.getPaint().setAntiAlias(true); /* 去除锯齿 */

	}
}
