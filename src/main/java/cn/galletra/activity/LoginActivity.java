/*
 * Signs a user in with phone and password, or sends them to registration, and reports back to the
 * caller through result codes. The "Book_Hotel", "my_hotel_order" and "Book_Tuan" extras set three
 * flags in initData. The flags choose the title and buttons in initListeners and the result set
 * after a successful registration in onActivityResult. login validates the input, shows a loading
 * dialog and hands the credentials to UserManager2 with a LoginResultCallback. navigateByFlag
 * opens a follow-up screen chosen by pendingFlag. The direct-booking button skips login and
 * returns 1000.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.HotelLoadingDialog;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.GuidePrefs;
import cn.galletra.manager.UserManager2;

/**
 * 登录页面；点击直接预订时以 resultCode 1000 返回
 */

public class LoginActivity extends SuperActivity {
	/**
	 * 标题
	 */
	private TextView tvTitle;
	/**
	 * 注册
	 */
	private RelativeLayout rlRegister;
	/**
	 * 手机号码输入框
	 */
	private EditText etPhone;
	/**
	 * 密码输入框
	 */
	private EditText etPassword;
	/**
	 * 登陆 button
	 */
	private TextView tvLogin;
	/**
	 * 直接预定
	 */
	private TextView tvBookDirect;
	/**
	 * Each flag depends only on whether its extra is present; the extra's value is ignored.
	 */
	boolean fromBookHotel;
	boolean fromMyHotelOrder;
	boolean fromBookTuan;

	private ImageView imgBack;
	//忘记密码
	private TextView forgotCodeTextView;

	UserManager2 userManager;
	HotelLoadingDialog loadingDialog;
	
	//phone 行
	ImageView phoneLine;
	//密码输入行内
	ImageView passwordLine;
	GuidePrefs dataManager;
	{
	   fromBookHotel=false;
	   fromMyHotelOrder=false;
	   fromBookTuan=false;
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.login);
	}

	@Override
	public void initData() {
      dataManager=application.getOrderManager();
		userManager = application.getSettingsManager();
		// 如果已经登陆
		if (userManager.isLoggedIn()) {
			showToastRes(R.string.already_logged);
			showToastRes(R.string.already_logged);
			finish();
		}
		// 判断是否是从直接预定进来
		if(getIntent().hasExtra("Book_Hotel")){
			fromBookHotel=true;		
		}
		
		if(getIntent().hasExtra("my_hotel_order")){
			
			fromMyHotelOrder=true;	
		}
		if(getIntent().hasExtra("Book_Tuan")){
			
			fromBookTuan=true;	
		}
	}

	@Override
	public void initViews() {
		imgBack = (ImageView) findViewById(R.id.img_header_back);
		// 标题
		tvTitle = (TextView) findViewById(R.id.tv_header_text);
		// 电话输入框
		etPhone = (EditText) findViewById(R.id.edit_phone);
		// 密码输入框
		etPassword = (EditText) findViewById(R.id.edit_code_num);
		//登陆 button
		tvLogin = (TextView) findViewById(R.id.login_btn);
		//预定 button
		tvBookDirect = (TextView) findViewById(R.id.direct_book_btn);
		//注册
		rlRegister=(RelativeLayout) findViewById(R.id.reginst_hide_rl);
			// 显示
		forgotCodeTextView=(TextView) findViewById(R.id.tv_header_right);
		forgotCodeTextView.setVisibility(View.VISIBLE);
		//显示 忘记密码
		forgotCodeTextView.setText("\u5fd8\u8bb0\u5bc6\u7801");
		
		 //phone line
		phoneLine=(ImageView) findViewById(R.id.phone_logn_line);
		//pass word
		passwordLine=(ImageView) findViewById(R.id.passworld_logn_line);

	}

	@Override
	public void initListeners() {
		// When both extras are present, the hotel case wins. Only that case shows the
		// direct-booking button, and fromMyHotelOrder does not change the title.
		if(fromBookHotel){
			tvTitle.setText("\u767b\u5f55/\u9884\u8ba2");
			tvBookDirect.setVisibility(View.VISIBLE);
		}else if(fromBookTuan){
			tvTitle.setText("\u767b\u5f55\u8d2d\u4e70");
			tvLogin.setText("\u767b\u5f55\u540e\u8d2d\u4e70");
			tvBookDirect.setVisibility(View.GONE);
		}else{
			tvTitle.setText("\u767b\u5f55");
			tvBookDirect.setVisibility(View.GONE);
		}
		imgBack.setOnClickListener(this);
		//注册
		rlRegister.setOnClickListener(this);
		//预定
		tvBookDirect.setOnClickListener(this);
		
		//忘记密码
		forgotCodeTextView.setOnClickListener(this);
		//登陆按钮
		tvLogin.setOnClickListener(this);
		
		//用户名等输入框焦点改变监听
		etPhone.setOnFocusChangeListener(new LoginUsernameFocusListener(this));
		etPassword.setOnFocusChangeListener(new LoginPasswordFocusListener(this));
	}

	@Override
	public void onClickEvent(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
			//忘记密码
		case R.id.tv_header_right:
			intent=new Intent(this,ForgetPassWordActivity.class);
			startActivityWithAnim(intent, true);
			break;
		//登陆按钮
		case R.id.login_btn:
			login();
			break;
			//预定按钮
		case R.id.direct_book_btn:
			// This returns 1000 with no data, which lets the caller tell it apart from the
			// RESULT_OK of a completed login.
			setResult(1000);
			finishWithAnim(true);
			break;
			//注册
		case R.id.reginst_hide_rl:
			intent = new Intent(this, RegisterActivity.class);
			// Request code 4 is matched in onActivityResult.
			startActivityForResultWithAnim(intent, 4,true);
			
			break;
		}
	}

	/**
	 * 注册返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only request 4 returning RESULT_OK is handled. The registered user becomes current, then
		// the first matching branch picks the result: RESULT_OK for hotel, order or tuan callers,
		// 13 for the flag extra, and 3 otherwise.
		switch (requestCode) {
		case 4:
			if (resultCode == RESULT_OK) {
				userManager.setCurrentUser(userManager.getRegisteredUser());
				if (fromBookHotel) {
					finishWithResult();
				} else if (fromMyHotelOrder) {
					finishOk();
				}else if("\u884c\u7a0b\u5355".equals(getIntent().getStringExtra("flag"))){
					
						Intent intent = new Intent(this,TodayTripActivity.class);
						setResult(13,intent);
						finishWithAnim(true);
					
				}else if(fromBookTuan){
					finishAfterBooking();
				}else {
					setResult(3, new Intent(this,MyGalletraActivity.class));
					finishWithAnim(true);
				}

			}
			break;
		}
	}

	/**
	 * This differs from finishWithResult only by attaching an empty intent to RESULT_OK.
	 */
	protected void finishOk() {
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finishWithAnim(true);
	}

	protected void finishWithResult() {
		setResult(RESULT_OK);
		finishWithAnim(true);
	}
	protected void finishAfterBooking(){
		setResult(RESULT_OK);
		finishWithAnim(true);
		
	}
  //校验输入后登录
	private void login(){
		
		// The checks run in order: empty phone, phone shorter than 11 characters, empty password,
		// then password length outside 6..16. A 10-character phone fails the length check, a
		// 12-character one passes, and a 5-character password fails.
		String phone=etPhone.getText().toString();
		String password=etPassword.getText().toString();
		/**
		 * 判断是否输入完整
		 */
		if(phone.equals("")){
			showToastRes(R.string.phonenum_null);
			
		}else if(phone.length()<11){
			showToastRes(R.string.phonenum_length_error);
		}else if (password.equals("")) {
			showToastRes(R.string.password_null);
			
		} else if (password.length()<6 || password.length()>16) {
			showToastRes(R.string.password_length_error);
		}else{
			 // A new dialog is created on each login attempt.
			 loadingDialog = DialogHelper.createHotelLoadingDialog(this, new LoginDialogCancelListener(this));
	         loadingDialog.show();
      //登陆
			userManager.login(phone, password, new LoginResultCallback(this));
		}
	}
    //登录成功后要跳转的目标
	String pendingFlag;
	 final void navigateByFlag(){
		 
		                if(pendingFlag!=null){
			                  // The status extra is read once and passed to the screens that take
			                  // one.
			                  String status=getIntent().getExtras().getString("status");
			                // The checks are separate ifs, but each compares against a different
			                // literal, so at most one branch runs.
			                if(pendingFlag.equals("\u8ba2\u5355")){
				            	Intent intent = new Intent(this,AllSingleActivity.class);
				            	intent.putExtra("flag", "login");
				            	intent.putExtra("status",status);
				                	startActivity(intent);
			            	}
			                if(pendingFlag.equals("\u4e2a\u4eba\u8d26\u6237")){
	            	Intent intent=new Intent(this,MyAccountActivity.class);
	            	intent.putExtra("flag", "login");
	                startActivity(intent);
			                }
			                if(pendingFlag.equals("\u6211\u7684\u70b9\u8bc4")){
	            	Intent intent=new Intent(this,AllSingleActivity.class);
	            	intent.putExtra("flag", "login");
	            	intent.putExtra("status",status);

	                startActivity(intent);
		                    }
			                if(pendingFlag.equals("\u6211\u7684\u4f20\u56fe")){
	            	Intent intent=new Intent(this,PictureActivity.class);
	            	intent.putExtra("flag", "login");
	                startActivity(intent);
		                    }
			                if(pendingFlag.equals("\u5e38\u4f4f\u9152\u5e97")){
	            	Intent intent=new Intent(this,BankeActivity.class);
	            	intent.putExtra("flag", "login");
                    intent.putExtra("status",status);

	                startActivity(intent);
	                    }
			                // This branch only sets result 13, the same code the registration path
			                // uses; it neither starts an activity nor finishes.
			                if(pendingFlag.equals("\u884c\u7a0b\u5355")){
		                Intent intent = new Intent(this,TodayTripActivity.class);
						setResult(13,intent);
                            }
			                if(pendingFlag.equals("\u5bc6\u4fdd")){ 
			                	Intent intent = new Intent(this,AppKey.class);
				            	intent.putExtra("flag", "login");
                                intent.putExtra("status",status);

				                startActivity(intent);
	                 }
			                if(pendingFlag.equals("\u5f85\u4ed8\u6b3e")){
	                 	Intent intent = new Intent(this,AllsinglePaymentActivity.class);
		            	intent.putExtra("flag", "login");
		            	intent.putExtra("status",status);

		                	startActivity(intent);
	                 
                    }
			                // The "item" extra is forwarded unchanged, and the screen finishes
			                // with RESULT_OK.
			                if(pendingFlag.equals("\u6d88\u606f\u70b9\u8bc4")){
				                 Intent intent = new Intent (this,MessageTypeActivity.class);
				                 intent.putExtra("item",getIntent().getSerializableExtra("item"));
				                 setResultAndFinish(intent, RESULT_OK, true);
                     } 
		        }
  }
}
