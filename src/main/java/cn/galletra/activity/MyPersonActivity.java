/*
 * Profile screen. It requests the user's profile through UserManager with the user id and token,
 * passing a MyPersonCallback that receives this activity; showPerson fills in phone, real name,
 * nickname, sex, birthday and email. Tapping the avatar opens UpdatePsersonActivity for a result,
 * and result code 2 reloads the profile. The account row opens ForgetPassWordActivity with the
 * username. The bottom button logs out through UserManager2, returns result 3 and finishes.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.UserManager;
import cn.galletra.manager.UserManager2;
import cn.solrira.bean.MyPerson;

import java.util.HashMap;

public class MyPersonActivity extends SuperActivity {

    private TextView codeText;
    private TextView nameText;
    private TextView userNameText;
    private TextView sexText;
    private TextView birthdayText;
    private TextView emailText;
    private ImageView avatarView;
    private RelativeLayout profileLayout;
    private Button saveButton;
    private String phone;

    private UserManager personManager;
    private UserManager2 userManager;

    /**
     * Stays null until a profile is loaded; while null, taps on the avatar and account row do
     * nothing.
     */
    MyPerson person = null;

    @Override
    public void initLayout() {
        setContentView(R.layout.myperson);
        userManager = application.getSettingsManager();
    }

    @Override
    public void initData() {
        application = (GalletraApplication) this.getApplication();
        personManager = application.getCityManager();
        // The phone comes from the launching intent rather than the loaded profile and is what
        // showPerson puts in the code field.
        phone = this.getIntent().getExtras().getString("phone");
    }

    @Override
    public void initViews() {
        findViewById(R.id.img_header_back).setOnClickListener(this);
        TextView headerTitle = (TextView) findViewById(R.id.tv_header_text);
        headerTitle.setText("我的资料");

        codeText = (TextView) findViewById(R.id.myperson_code);
        nameText = (TextView) findViewById(R.id.myperson_name);
        userNameText = (TextView) findViewById(R.id.myperson_uname);
        sexText = (TextView) findViewById(R.id.myperson_sex);
        birthdayText = (TextView) findViewById(R.id.myperson_data);
        emailText = (TextView) findViewById(R.id.myperson_emal);
        avatarView = (ImageView) findViewById(R.id.myperson_img);
        profileLayout = (RelativeLayout) findViewById(R.id.mypserson_ulayou);
        findViewById(R.id.updateperson_txt).setVisibility(View.GONE);
        saveButton = (Button) findViewById(R.id.mypserson_but);

        profileLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        loadPerson();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dat) {
        // Only the result code is checked and the request code is ignored, so any child screen
        // returning 2 triggers a reload.
        if (resultCode == 2) {
            // 更新个人信息
            loadPerson();
        }
    };

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.myperson_img:
                // Both a network check and a loaded profile are required; the profile is passed as
                // "info" with request code 2.
                if (checkNetwork(this, true)) {
                    if (person != null) {
                        Intent intent = new Intent(MyPersonActivity.this,
                                UpdatePsersonActivity.class);
                        intent.putExtra("info", person);
                        startActivityForResultWithAnim(intent, 2, true);
                    }

                }
                break;
            case R.id.img_header_back:
                // 返回按钮
                finishWithAnim(true);
                break;
            case R.id.mypserson_ulayou:
                if (person != null) {
                    Intent forgetIntent = new Intent(this, ForgetPassWordActivity.class);
                    forgetIntent.putExtra("tel", person.getUsername());
                    startActivity(forgetIntent);
                }
                break;
            case R.id.mypserson_but:
                // 注销登陆信息
                userManager.logout();
                setResult(3);
                finish();
                break;
        }
    }

    final void showPerson() {
        // 1 is shown as male; every other value, including 0, is shown as female.
        int sex = person.getSex();

        // 电话
        codeText.setText(phone);
        // 姓名
        nameText.setText(person.getRealname());
        // 昵称
        userNameText.setText(person.getNickname());
        // 性别
        if (sex == 1) {
            sexText.setText("男");
        } else {
            sexText.setText("女");
        }
        // 出生日期
        birthdayText.setText(person.getBirthday());
        // 邮箱
        emailText.setText(person.getEmail());
    }

    private void loadPerson() {
        personManager.loadPerson(buildParams(), new MyPersonCallback(this));
    }

    private HashMap<String, String> buildParams() {
        // A new map is built per call, with the same userid and key pair used by the account
        // screen.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("userid", application.getUserName());
        paramMap.put("key", application.getUserToken());
        return paramMap;
    }

}
