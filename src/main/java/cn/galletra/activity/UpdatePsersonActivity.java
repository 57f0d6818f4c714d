/*
 * Edits the user's profile. The fields are prefilled from the MyPerson "info" extra, sex is picked
 * from a popup, and the birthday from a DatePickerDialog. On submit the current texts are read
 * back into fields, the sex text becomes a numeric code, and the email is checked. Those values
 * and the person's update key are then sent as a "modify" request through
 * UserManager.loadUserText, with PersonUpdateCallback built with this activity.
 */
package cn.galletra.activity;

import android.app.DatePickerDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.galletra.activity.widget.GenderPopupWindow;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.UserManager;
import cn.solrira.bean.MyPerson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePsersonActivity extends SuperActivity {

	private MyPerson person;
	private TextView nameView;
	private TextView nicknameView;
	TextView sexView;
	private TextView birthdayView;
	private TextView emailView;
	private UserManager personManager;
	private GenderPopupWindow sexPicker;

	private int originalSex;

	private String realname;
	private String nickname;
	private String birthday;
	private String email;

	/**
	 * Set in submit to 1 for "男" and 2 for any other text, then sent as "sex".
	 */
	private int sexCode;
	// 日期
	private Calendar calendar;
	// 邮箱正则
	private Pattern emailPattern;

	@Override
	public void initLayout() {
		this.setContentView(R.layout.edupdatemyperson);
	}

	@Override
	public void initData() {
		person = (MyPerson) this.getIntent().getExtras().getSerializable("info");
		application = (GalletraApplication) getApplication();
		personManager = application.getCityManager();
	}

	@Override
	public void initViews() {
		this.findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) this.findViewById(R.id.tv_header_text)).setText("编辑个人资料");
		this.findViewById(R.id.tvbut).setOnClickListener(this);
		this.findViewById(R.id.updateperson_txt).setVisibility(View.VISIBLE);
		this.findViewById(R.id.updateperson_hread).setVisibility(View.GONE);
		this.findViewById(R.id.update_time).setOnClickListener(this);
		this.findViewById(R.id.update_sex).setOnClickListener(this);
		nameView = (TextView) this.findViewById(R.id.myperson_name);
		nicknameView = (TextView) this.findViewById(R.id.myperson_uname);
		sexView = (TextView) this.findViewById(R.id.myperson_sex);
		sexView.setOnClickListener(this);
		birthdayView = (TextView) this.findViewById(R.id.myperson_data);
		emailView = (TextView) this.findViewById(R.id.myperson_emal);
		emailView.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		sexPicker = new GenderPopupWindow(this);
		sexPicker.setOptions("男", "女", "男");
		sexPicker.setOnGenderSelectedListener(new CityPickListener(this));
	}

	@Override
	public void initListeners() {
		emailPattern = Pattern
				.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
		// Needs person from initData and the text views from initViews.
		fillViews();
	}

	@Override
	public void onClickEvent(View view) {
		// A fresh instance on every click means the date picker always opens on today's date, not
		// on the birthday already shown.
		calendar = Calendar.getInstance();
		switch (view.getId()) {
		case R.id.update_sex:
			if (checkNetwork(this, false)) {
				// Marks the option whose text matches what sexView shows now.
				sexPicker.highlightGender(sexView.getText().toString());
				sexPicker.showAtLocation((View) findViewById(R.id.edupdatemain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				sexPicker.setOutsideTouchable(false);
			}
			break;
		case R.id.update_time:
			new DatePickerDialog(this, new BirthdaySetListener(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.tvbut:
			if (checkNetwork(this, false)) {
				submit();
			}
			break;
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		}
	}

	private void submit() {

		sexCode = 0;

		// Any text other than "男", including an empty one, is sent as 2.
		if ((sexView.getText().toString()).equals("男")) {
			sexCode = 1;
		} else {

			sexCode = 2;

		}
		realname = nameView.getText().toString();
		nickname = nicknameView.getText().toString();
		birthday = birthdayView.getText().toString();
		email = emailView.getText().toString();

		// The local part is alphanumeric runs, each optionally followed by one '-', '|' or '.',
		// and it must end alphanumeric. Domain labels may contain one hyphenated segment, and the
		// last label is 2 to 4 letters. For example "a.b@x-y.com" matches, but "a@b" fails because
		// it has no dotted suffix.
		String check = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,4}$";
		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(email);
		boolean isMatched = matcher.matches();

		// An empty email skips the check and is submitted as an empty value.
		if (!isMatched && email.length() > 0) {
			showToast("请输入正确邮箱");
			return;
		}
		requestUpdate();

	}

	class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// monthOfYear is zero-based, so month index 2 shows as "3". Month and day are not
			// zero-padded, so day 5 stays "5".
			birthdayView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
		}

	}

	private void fillViews() {
		originalSex = person.getSex();
		nameView.setText(person.getRealname());
		nicknameView.setText(person.getNickname());
		// Only code 1 shows "男"; 0 or any other code shows "女", and submit then sends 2 for it.
		if (originalSex == 1) {
			sexView.setText("男");
		} else {
			sexView.setText("女");
		}
		// A null email also fails this check. In both cases TYPE_NULL stops the soft keyboard from
		// opening for the email field.
		if (!"".equals(person.getEmail())) {
			emailView.setInputType(InputType.TYPE_NULL);
		}
		birthdayView.setText(person.getBirthday());
		emailView.setText(person.getEmail());
	}

	private void requestUpdate() {
		personManager.loadUserText(buildUpdateParams(), new PersonUpdateCallback(this));
	}

	private HashMap<String, String> buildUpdateParams() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userid", application.getUserName());
		map.put("key", application.getUserToken());
		map.put("action", "modify");
		// The update key comes from the person passed in, not from the edited fields.
		map.put("updatekey", person.getUpdatekey());
		map.put("realname", realname);
		map.put("nickname", nickname);
		map.put("sex", sexCode + "");
		map.put("birthday", birthday);
		map.put("email", email);
		return map;
	}
}
