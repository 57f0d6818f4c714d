/*
 * Adds or edits a frequent guest's name and mobile number. initData switches to edit mode when the
 * intent carries edit_id, which is used as an index into UsualPeopleManager's list, and
 * updateViews fills the form and labels for the chosen mode. The submit button validates the
 * input, then adds a guest or updates the edited one through the manager. A cancellable progress
 * dialog stays up while AddCallback or UpdateCallback runs, and finishWithResult returns RESULT_OK
 * to the caller.
 */
package cn.galletra.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.UsualPeopleManager;
import cn.galletra.util.CommonUtils;
import cn.solrira.bean.UsualPeopleInfo;

public class EditUsualPeopleActivity extends SuperActivity implements
		View.OnClickListener {

	private View navigationBar;
	private TextView navigationTitle;
	private TextView submitButton; // 保存或新增按钮
	private TextView nameEdit;
	private TextView phoneEdit;

	ImageView clearNameButton;
	ImageView clearPhoneButton;
	
	private ImageView menuButton;
	
	private GalletraApplication app;
	
	private boolean editMode = false; // 默认为“新增”模式
	
	private UsualPeopleManager usualPeopleManager;
	
	private UsualPeopleInfo usualPeople; // 待编辑的联系人/入住人信息

	/**
	 * 检查输入
	 */
	private boolean validateInput(String name, String phone) {
		// The checks run in order and only the first failure is shown. Example: an empty name with
		// a malformed phone toasts only the name prompt. The method returns true only when every
		// check passes.
		boolean valid = false;
		if (name.equals("")) {
			Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT).show();
		} else if (phone.equals("")) {
			Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isMobileNumber(phone)) {
			Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
		} else
			valid = true;
		return valid;
	}
	
	/**
	 * 更新界面-->更新结点信息和按钮显示
	 */
	private void updateViews() {
		menuButton.setBackgroundResource(R.drawable.back_button_selector);
		nameEdit.setHint("姓名");
		phoneEdit.setHint("手机号");
		// In edit mode usualPeople must be set, which initData does whenever editMode is true.
		if (editMode) {
			navigationTitle.setText("编辑入住人");
			submitButton.setText("提交");
			// 设置输入框内容为原始信息
			nameEdit.setText(usualPeople.getName());
			phoneEdit.setText(usualPeople.getPhone());
			clearNameButton.setVisibility(View.VISIBLE);
			clearPhoneButton.setVisibility(View.VISIBLE);
		} else {
			navigationTitle.setText("新增入住人");
			submitButton.setText("新增");
			clearNameButton.setVisibility(View.GONE);
			clearPhoneButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 添加入住人
	 */
	private void addPerson() {
		String name = nameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();

		if (validateInput(name, phone)) {
			AlertDialog dialog = DialogUtils.createProgressDialog(
					this, "搜索", "正在添加，请稍后...", new AddDialogCancelListener(this));  
			dialog.show();
			// The request is sent with the logged-in user's id and token. AddCallback receives the
			// dialog so that it can close the dialog when the call ends.
			usualPeopleManager.addUsualPeople(app.getLoginUserId(), app.getUserToken(),
					name, phone, new AddCallback(this, dialog));
		}
	}
	
	/**
	 * 保存入住人信息
	 */
	private void savePerson() {
		String nameStr = nameEdit.getText().toString();
		String phoneStr = phoneEdit.getText().toString();
		
		if (validateInput(nameStr, phoneStr)) {
			// If neither field changed, no request is sent: the success toast is shown and the
			// page finishes at once.
			if (usualPeople.getName().equals(nameStr) && phoneStr.equals(usualPeople.getPhone())) {
				Toast.makeText(EditUsualPeopleActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
				finishWithResult();
			}else{
				AlertDialog dialog = DialogUtils.createProgressDialog(
						this, "搜索", "正在添加，请稍后...", 
						new UpdateDialogCancelListener(this));  
				dialog.show();
				usualPeopleManager.updateUsualPeople(app.getLoginUserId(), app.getUserToken(),
						usualPeople.getId(), nameStr, phoneStr, new UpdateCallback(this, dialog));
			}
		}
	}

	@Override
	protected void initData() {
		app = (GalletraApplication) this.getApplication();
		usualPeopleManager = app.getUsualPeopleManager();
		
		// 检查是否有待编辑的入住人信息
		if (getIntent().hasExtra("edit_id")) {
			// The index comes from the intent. The default 0 is never used, because hasExtra was
			// checked first.
			usualPeople = usualPeopleManager
					.getUsualPeopleList().get(getIntent().getIntExtra("edit_id", 0));
			editMode = true;
		}
		
	}

	@Override
	protected void initViews() {
		navigationBar = findViewById(R.id.navigation);
		menuButton = (ImageView) navigationBar.findViewById(R.id.menu_btn);
		navigationBar.findViewById(R.id.call_btn).setVisibility(View.GONE);
		navigationTitle = (TextView) navigationBar
				.findViewById(R.id.navigation_title);

		// The view with id login_status serves as the submit button here, and onClick routes its
		// taps by that id.
		submitButton = (TextView) findViewById(R.id.login_status);
		submitButton.setVisibility(View.VISIBLE);
		nameEdit = (TextView) findViewById(R.id.name_edit);
		phoneEdit = (TextView) findViewById(R.id.phone_edit);
		
		clearNameButton = (ImageView) findViewById(R.id.clear_name);
		clearPhoneButton = (ImageView) findViewById(R.id.clear_phone);
		
		updateViews();
	}

	@Override
	protected void initListeners() {
		submitButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		findViewById(R.id.clear_name).setOnClickListener(this);
		findViewById(R.id.clear_phone).setOnClickListener(this);
		nameEdit.addTextChangedListener(new NameWatcher(this));
		phoneEdit.addTextChangedListener(new PhoneWatcher(this));
	}
	
	/**
	 * 添加完成后，返回入住人管理界面
	 */
	protected void finishWithResult() {
		// The result intent names UsualPeopleActivity as its component and carries no extras. The
		// caller sees only RESULT_OK.
		setResult(Activity.RESULT_OK, new Intent(this, UsualPeopleActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_btn: // 返回
			finishPage(true);
			break;
		case R.id.clear_name:
			nameEdit.setText("");
			break;
		case R.id.clear_phone:
			phoneEdit.setText("");
			break;
		case R.id.login_status:	// 保存或新增
			if (editMode) {	// 编辑状态下，保存信息
				savePerson();
			}else{ // 新增状态下，添加
				addPerson();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.edit_usual_people_layout);
		super.onCreate(savedInstanceState);
	}
	
}
