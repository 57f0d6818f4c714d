/*
 * Resets an account password using a phone number, a new password typed twice and an auth code.
 * The code button sends the phone number to the user manager's getUserCenter with a
 * SendCodeCallback. Submit runs validateInputs and, if it passes, hands all four fields to
 * verifyRegister with a ResetPasswordCallback. When the user is logged in, the phone field is
 * prefilled from the intent's "tel" extra.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.UserManager2;
import cn.galletra.util.DateUtils;

public class ForgetPassWordActivity extends SuperActivity {

	private ImageView backButton;
	private TextView titleText;
	private EditText passwordInput;
	private EditText confirmInput;
	private EditText codeInput;
	private EditText phoneInput;
	private TextView submitButton;
	private UserManager2 accountManager;
	ImageView line1, line2, line3, line4;
	private String phone;
	int countdown;
	int countdownSeconds = 60;
	TextView authCodeButton;

	Handler handler = new ForgetPasswordHandler(ForgetPassWordActivity.this);

	@Override
	public void initLayout() {
		this.setContentView(R.layout.forget_password);

	}

	@Override
	public void initData() {
		countdown = 0;
		accountManager = ((GalletraApplication) ForgetPassWordActivity.this
				.getApplication()).getSettingsManager();
		if (application.isLoggedIn()) {
			// getExtras() is used without a null check, so a logged-in caller must start this
			// screen with extras. If "tel" is absent, phone stays null.
			phone = getIntent().getExtras().getString("tel");
		}
	}

	@Override
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.img_header_back);
		titleText = (TextView) findViewById(R.id.tv_header_text);
		passwordInput = (EditText) findViewById(R.id.forget_passworld);
		confirmInput = (EditText) findViewById(R.id.forget_password_agin);
		codeInput = (EditText) findViewById(R.id.forget_msg_code);
		phoneInput = (EditText) findViewById(R.id.forget_input_phone);
		// The field is prefilled only when a number was passed; otherwise it starts empty.
		if (phone != null) {
			phoneInput.setText(phone);
		}
		line1 = (ImageView) findViewById(R.id.mLine1);
		line2 = (ImageView) findViewById(R.id.passworld_line);
		line3 = (ImageView) findViewById(R.id.forget_password_agin_line);
		line4 = (ImageView) findViewById(R.id.forget_msg_code_line);
		submitButton = (TextView) findViewById(R.id.forget_code_commint_bt);
		authCodeButton = (TextView) findViewById(R.id.auth_code_btn);
		titleText.setText("重置密码");
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		authCodeButton.setOnClickListener(this);
		phoneInput
				.setOnFocusChangeListener(new ForgetPassWordFirstFocusListener(
						ForgetPassWordActivity.this));
		passwordInput
				.setOnFocusChangeListener(new ForgetPassWordSecondFocusListener(
						ForgetPassWordActivity.this));
		confirmInput
				.setOnFocusChangeListener(new ForgetPassWordThirdFocusListener(
						ForgetPassWordActivity.this));
		codeInput
				.setOnFocusChangeListener(new ForgetPassWordFourthFocusListener(
						ForgetPassWordActivity.this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		case R.id.forget_code_commint_bt:
			if (validateInputs()) {
				submitReset();
			}
			break;
		case R.id.auth_code_btn:
			// The selected state acts as a guard: while it is set, taps do nothing. It is set
			// before the request is sent, so a quick second tap cannot send a second request.
			if (!authCodeButton.isSelected()) {
				// Only emptiness is checked here; the mobile-number format is checked by
				// validateInputs on submit.
				if (phoneInput.getText().toString().equals("")) {
					showToastRes(R.string.phonenum_null);
				} else {
					authCodeButton.setSelected(true);
					requestCode();
				}
			}
			break;
		default:
			break;
		}
	}

	private void submitReset() {
		String phone = phoneInput.getText().toString();
		String pass = passwordInput.getText().toString();
		String confirm = confirmInput.getText().toString();
		String code = codeInput.getText().toString();
		// Sends the raw field text; validateInputs has already accepted it.
		accountManager.verifyRegister(phone, pass, confirm, code,
				new ResetPasswordCallback(ForgetPassWordActivity.this));
	}

	private void requestCode() {
		String phone = phoneInput.getText().toString();
		accountManager.getUserCenter(phone,
				new SendCodeCallback(ForgetPassWordActivity.this));
	}

	/**
	 * Checks the fields in order and stops at the first failure, showing that failure's toast and
	 * returning false. Password length must be 6 to 16 inclusive, so "12345" fails and "123456"
	 * passes. The confirmation must match exactly, and the code only has to be non-empty.
	 */
	private boolean validateInputs() {
		boolean flag = false;
		String phone = phoneInput.getText().toString();
		String pass = passwordInput.getText().toString();
		String confirm = confirmInput.getText().toString();
		String code = codeInput.getText().toString();
		if (phone.equals("")) {
			showToastRes(R.string.phonenum_null);
		} else if (!DateUtils.isMobileNumber(phone)) {
			showToastRes(R.string.phonenum_length_error);
		} else if (pass.equals("")) {
			showToastRes(R.string.password_null);
		} else if ((pass.length() < 6) || (pass.length() > 16)) {
			showToastRes(R.string.password_length_error);
		} else if (confirm.equals("") || !pass.equals(confirm)) {
			showToastRes(R.string.password_double_error);
		} else if (code.equals("")) {
			showToastRes(R.string.auth_code_null);
		} else {
			flag = true;
		}
		return flag;
	}

}
