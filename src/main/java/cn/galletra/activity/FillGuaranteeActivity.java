/*
 * Collects the credit-card guarantee for an order. It reads the login and re-guarantee flags from
 * the launching intent. It shows the guarantee amount and rule from application-wide state. The
 * bank comes back from SelectBankActivity as a result, and the validity is picked in a popup. On
 * submit, each field is checked in a fixed order, written into the shared order parameters, and
 * OrdersResultActivity is opened. initViews reads orderManager, so it depends on initData having
 * run first.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.CreditCardValidPopup;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.SubmitOrdersManager;

import java.util.Calendar;

/**
 * 填写担保信息
 * 
 * 设置页面中各组件的显示
 * 设置页面中各组件的监听事件
 * 
 */
public class FillGuaranteeActivity extends SuperActivity {
	
	//担保界面显示控件
	
	private SubmitOrdersManager orderManager;
	private EditText cardNumberValue;                           //信用卡号输入框
	private EditText cvv2NumberValue;                           //CVV2码输入框
	private EditText idNumberValue;                             //证件号输入框
	private EditText guestNameValue;                            //入住人输入框
	private ImageView saveCardToggle;                           //保存信用卡按钮
	private TextView submitOrderText;                           //提交订单文本
	private RelativeLayout bankLayout;                          //选择银行列表
	private RelativeLayout validityLayout;                      //选择信用卡有效期
	private RelativeLayout stateLayout;                         //担保状态
	private RelativeLayout saveCardLayout;                      //保存信用卡
	private TextView headerTitleText;                           //标题文字
	private ImageView headerBackImage;                          //返回按钮
	private TextView bankNameText;                              //银行名称
	/**
	 * Package-visible, unlike most of the view fields.
	 */
	TextView validityTimeText;                            //有效期
	private TextView stateInfoText;                             //担保规则
	private TextView garanteePriceText;                         //需支付担保金额	
	private CreditCardValidPopup validityPopup;                 //信用卡有效期对话框
	private TextView hideLine1, hideLine2;                      //隐藏横线
	TextView hideLine3, hideLine4, hideLine5, hideLine6;        //隐藏横线
	private String bankName;                                    //保存银行名称	
	private String bankCode;                                    //保存银行代码
	/**
	 * -1 means no bank chosen yet. It is sent to the bank screen and replaced by the index that
	 * screen returns, which falls back to -1 when absent.
	 */
	private int selectedBankIndex = -1;                         //已选择的银行位置
	/**
	 * Kept in step with the toggle's selected state; submitOrder turns it into "1" or "0".
	 */
	private boolean saveCreditCard;                             //是否保存所填写信用卡
	private boolean isLogin;                                    //用户是否已登录	
	/**
	 * This class only reads the year and month. submitOrder refuses the order while either is null
	 * or empty.
	 */
	String cardYear;                                      //信用卡有效期年份
	String cardMonth;                                     //信用卡有效期月份
	private boolean isAgainGuarantee;                           //是否重新担保

	@Override
	public void initLayout() {
		setContentView(R.layout.fill_guarantee_layout);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		isLogin = intent.getBooleanExtra("isLogin", false);
		isAgainGuarantee = intent.getBooleanExtra("isAgainGuarantee", false);
		
		// The manager returned here holds the order parameters for the application. This screen
		// reads the guarantee amount from it and writes the card fields into it.
		orderManager = ((GalletraApplication) getApplication()).getPhotoManager();
		saveCreditCard = false;
	}

	@Override
	public void initViews() {
		//初始化界面各组件
		headerBackImage = (ImageView) findViewById(R.id.img_header_back);
		headerTitleText = (TextView) findViewById(R.id.tv_header_text);
		headerTitleText.setText(getResources().getString(R.string.garantee));
		submitOrderText = (TextView)findViewById(R.id.fill_orders_submit_order);
		bankLayout = (RelativeLayout) findViewById(R.id.fill_guarantee_bank_layout);
		validityLayout = (RelativeLayout) findViewById(R.id.fill_guarantee_valid_layout);
		stateLayout = (RelativeLayout) findViewById(R.id.fill_guarantee_state_layout);
		saveCardLayout = (RelativeLayout) findViewById(R.id.fill_guarantee_save_credit_card_layout);
		bankNameText = (TextView)findViewById(R.id.bank_name);
		validityTimeText = (TextView) findViewById(R.id.credit_card_validity_time);
		stateInfoText = (TextView)findViewById(R.id.fill_guarantee_state_info);
		cardNumberValue = (EditText)findViewById(R.id.credit_card_number_value);
		cvv2NumberValue = (EditText)findViewById(R.id.cvv2_number_value);
		idNumberValue = (EditText)findViewById(R.id.id_number_value);
		guestNameValue = (EditText)findViewById(R.id.guest_name_value);
		saveCardToggle = (ImageView)findViewById(R.id.save_credit_card_togglebutton);
		garanteePriceText = (TextView)findViewById(R.id.garantee_count_price);
		hideLine1 = (TextView) findViewById(R.id.fill_orders_hide_line1);
		hideLine2 = (TextView) findViewById(R.id.fill_orders_hide_line2);
		hideLine3 = (TextView) findViewById(R.id.fill_orders_hide_line3);
		hideLine4 = (TextView) findViewById(R.id.fill_orders_hide_line4);
		hideLine5 = (TextView) findViewById(R.id.fill_orders_hide_line5);
		hideLine6 = (TextView) findViewById(R.id.fill_orders_hide_line6);
		
		Calendar calendar = Calendar.getInstance();
		int calendarYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so March comes back as 2 and becomes 3 here.
		int calendarMonth = calendar.get(Calendar.MONTH)+1;
		// Single-digit months get a leading zero, so March is passed as "03月" and November as
		// "11月".
		if(calendarMonth < 10){
			validityPopup = new CreditCardValidPopup(this,""+calendarYear,"0"+calendarMonth+"月");
		} else {
			validityPopup = new CreditCardValidPopup(this,""+calendarYear,calendarMonth+"月");
		}
		
		// With a non-empty currency type the amount is prefixed by it and a space, e.g. "CNY" and
		// 200 give "CNY 200". Otherwise only the amount is shown.
		if(orderManager.getParams().getCurrencyType() != null && orderManager.getParams().getCurrencyType().length()>0){
			garanteePriceText.setText(orderManager.getParams().getCurrencyType() + " " +orderManager.getParams().getTotalGarantee());
		} else{
			garanteePriceText.setText(""+orderManager.getParams().getTotalGarantee());
		}

		// The rule row is made visible only when the rule text is non-empty. Otherwise it keeps
		// the visibility set in the layout.
		String garaStr = ((GalletraApplication) getApplication()).getPriceCache().getHousePlan().mPlans.getDescription().getGaranteeRule();
		if(garaStr != null && garaStr.length() > 0){
			stateLayout.setVisibility(View.VISIBLE);
			stateInfoText.setText(garaStr);
		}

		//用户未登录且不是重新担保时，不显示“是否保存信用卡”选项
		if(!isAgainGuarantee && !isLogin){
			saveCardLayout.setVisibility(View.GONE);
		}
		bindClickListeners();
	}
	
	/**
	 * Every clickable view routes to this activity's onClick, which tells them apart by view id.
	 */
	protected void bindClickListeners(){
		headerBackImage.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		validityLayout.setOnClickListener(this);
		submitOrderText.setOnClickListener(this);

		validityPopup.setOnValidDateSelectedListener(new FillGuaranteeDateListener(this));

		saveCardToggle.setOnClickListener(this);
		// The toggle starts out matching saveCreditCard, which initData set to false.
		saveCardToggle.setSelected(saveCreditCard);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.fill_orders_submit_order:
				//提交订单
				submitOrder();
				break;
			case R.id.fill_guarantee_bank_layout:
				//选择银行
				highlightPanel(hideLine1);
				Intent intent = new Intent();
				// The current index lets the bank screen know the earlier choice. Request code 1
				// is used, but onActivityResult looks only at the result code.
				intent.putExtra("currentBankIndex",selectedBankIndex);
				intent.putExtra("fromActivity", 1);
				intent.setClass(this, SelectBankActivity.class);
				startActivityForResultWithAnim(intent, 1, true);
				break;
			case R.id.fill_guarantee_valid_layout:
				//选择信用卡有效期
				highlightPanel(hideLine2);
				// The popup is anchored to the bottom centre of the window with no offset. Outside
				// touch is switched off after it is shown.
				validityPopup.showAtLocation((View) findViewById(R.id.fill_guarantee_valid_layout),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				validityPopup.setOutsideTouchable(false);
				break;
			case R.id.save_credit_card_togglebutton:
				//保存信用卡
				if(saveCardToggle.isSelected()){
					saveCreditCard = false;
					saveCardToggle.setSelected(false);
				} else {
					saveCreditCard = true;				
					saveCardToggle.setSelected(true);			
				}
				break;
			case R.id.img_header_back:
				//返回上一页
				finishWithAnim(true);
				break;
		}
	}
	
	 /**
	 *提交订单
	 *
	 * 对所填写的各个字段进行合法性校验，有一个不合法，会提示该项不能为空
	 * 所有字段输入正确，跳转到订单结果页面
	 */
	private void submitOrder(){
		//保存所填写的信息，各个字段必须填写
		if(bankCode != null && bankCode.length() > 0){
			if(cardYear != null && cardYear.length() > 0 && cardMonth != null && cardMonth.length() > 0){
				String cardNumber = cardNumberValue.getText().toString().trim();
				if(cardNumber != null && cardNumber.length() > 0){
					String cvv2 = cvv2NumberValue.getText().toString().trim();
					if(cvv2 != null && cvv2.length() > 0){
						String idNumber = idNumberValue.getText().toString().trim();
						if(idNumber != null && idNumber.length() > 0){
							String gustName = guestNameValue.getText().toString().trim();
							if(gustName != null && gustName.length() > 0){
								// The bank code is stored, not the display name.
								orderManager.getParams().setBank(""+bankCode);
								orderManager.getParams().setPuyear(cardYear);
								orderManager.getParams().setPumonth(cardMonth);
								orderManager.getParams().setPucardno(cardNumber);
								orderManager.getParams().setPucode(cvv2);
								orderManager.getParams().setPuidno(idNumber);
								orderManager.getParams().setPuname(gustName);
								//是否保存所填写的信用卡信息
								if(saveCreditCard){
									orderManager.getParams().setIshold("1");
								} else {
									orderManager.getParams().setIshold("0");
								}
								//跳转到订单结果页面
								Intent intent = new Intent();	
								// Tells the result screen which kind of order this is; "1" is the
								// value used for a guarantee submission.
								intent.putExtra("ordersType", "1");
								intent.setClass(this, OrdersResultActivity.class);
								startActivityWithAnim(intent, true);
							} else {
								showToast(getResources().getString(R.string.name_null));
							}
						} else {
							showToast(getResources().getString(R.string.puidno_null));
						}
					} else {
						showToast(getResources().getString(R.string.cvv2_null));
					}
				} else {
					showToast(getResources().getString(R.string.card_null));
				}
			} else {
				showToast(getResources().getString(R.string.card_validity_null));
			}
		} else {
			showToast(getResources().getString(R.string.bank_null));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
			case 1:
				//用户选择了银行
				if(data.getStringExtra("selected_bankname") != null && data.getStringExtra("selected_bankname").length()>0){
					bankName = data.getStringExtra("selected_bankname");	
					bankCode = data.getStringExtra("selected_bankcode");
					bankNameText.setText(bankName);
				}
				selectedBankIndex = data.getIntExtra("selected_index",-1);
				break;
			default:
				break;
		}
		
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void initListeners() {
		cardNumberValue
				.setOnFocusChangeListener(new FillGuaranteeFirstFocusListener(
						this));
		cvv2NumberValue
				.setOnFocusChangeListener(new FillGuaranteeSecondFocusListener(
						this));
		idNumberValue
				.setOnFocusChangeListener(new FillGuaranteeThirdFocusListener(
						this));
		guestNameValue
				.setOnFocusChangeListener(new FillGuaranteeFourthFocusListener(
						this));
	}
	
	/**
	 * Hides all six lines and then shows the one passed in. If that is one of the six, exactly one
	 * line stays visible. For example, choosing the validity row leaves only hideLine2 shown.
	 */
	void highlightPanel(TextView visibleLine) {
		hideLine1.setVisibility(View.INVISIBLE);
		hideLine2.setVisibility(View.INVISIBLE);
		hideLine3.setVisibility(View.INVISIBLE);
		hideLine4.setVisibility(View.INVISIBLE);
		hideLine5.setVisibility(View.INVISIBLE);
		hideLine6.setVisibility(View.INVISIBLE);
		visibleLine.setVisibility(View.VISIBLE);
	}
}
