/*
 * Shows a registration form with a phone number, a password and a confirmation. On the commit tap
 * it runs validateInput and then submitRegister. validateInput stops at the first rule that fails
 * and shows that rule's toast. Only when every rule passes does submitRegister show a loading
 * dialog and hand the three strings to registerManager.register with a RegisterCallback. The init
 * methods depend on each other: initListeners uses the views found in initViews, and
 * submitRegister uses registerManager, which initData sets.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.HotelLoadingDialog;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.GuidePrefs;
import cn.galletra.manager.UserManager2;
import cn.galletra.util.DateUtils;

public class RegisterActivity extends SuperActivity {
    private TextView commitButton;
    ImageView phoneLine;
    ImageView passwordLine;
    ImageView confirmPasswordLine;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private ImageView backButton;
    HotelLoadingDialog loadingDialog;
    GuidePrefs cacheManager;
    UserManager2 registerManager;
    boolean fromMyGalletra = false;

    @Override
    public void initLayout() {
        setContentView(R.layout.register_layout);
    }

    @Override
    public void initData() {
        registerManager = application.getSettingsManager();
        cacheManager = application.getOrderManager();
        // Only the presence of the "My_Galletra" extra matters; its value is never read. Without it
        // fromMyGalletra stays false.
        if (getIntent().hasExtra("My_Galletra")) fromMyGalletra = true;
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.img_header_back);
        TextView header = (TextView) findViewById(R.id.tv_header_text);
        header.setText("注册");
        commitButton = (TextView) findViewById(R.id.regist_commint_bt);
        phoneEdit = (EditText) findViewById(R.id.edit_phone_regist);
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.edit_password_commint);
        phoneLine = (ImageView) findViewById(R.id.regist_phone_line);
        passwordLine = (ImageView) findViewById(R.id.regist_passworld_line);
        confirmPasswordLine = (ImageView) findViewById(R.id.regist_passwd_comm_line);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        confirmPasswordEdit.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_header_back:
                finishWithAnim(true);
                break;
            case R.id.regist_commint_bt:
                // Nothing is sent unless validation passes, and a failing rule has already shown
                // its toast.
                if (validateInput()) {
                    submitRegister();
                }
                break;
        }
    }

    /**
     * The checks run in a fixed order and only the first failure is reported: empty phone, phone
     * rejected by DateUtils.isMobileNumber, empty password, password length outside 6 to 16
     * inclusive, then an empty or mismatched confirmation. For example, "12345" has 5 characters
     * and fails the length rule even when the confirmation matches.
     */
    private boolean validateInput() {
        String phoneText = phoneEdit.getText().toString();
        String passwordText = passwordEdit.getText().toString();
        String confirmText = confirmPasswordEdit.getText().toString();
        boolean result = false;

        if (phoneText.equals("")) {
            showToastRes(R.string.phonenum_null);
        } else if (!DateUtils.isMobileNumber(phoneText)) {
            showToastRes(R.string.phonenum_length_error);
        } else if (passwordText.equals("")) {
            showToastRes(R.string.password_null);
        } else if (passwordText.length() < 6 || passwordText.length() > 16) {
            showToastRes(R.string.password_length_error);
        } else if (confirmText.equals("") || !passwordText.equals(confirmText)) {
            showToastRes(R.string.password_double_error);
        } else {
            result = true;
        }
        return result;
    }

    private void submitRegister() {
        String phone = phoneEdit.getText().toString();
        String pwd = passwordEdit.getText().toString();
        String confirmPwd = confirmPasswordEdit.getText().toString();

        // The loading dialog is created on the first submit and reused after that, so
        // DialogCancelListener is attached only at that creation.
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.createHotelLoadingDialog(this, new DialogCancelListener(this));
        }
        loadingDialog.show();
        // The confirmation is sent too, even though validateInput already required it to equal the
        // password.
        registerManager.register(phone, pwd, confirmPwd, new RegisterCallback(this));
    }
}
