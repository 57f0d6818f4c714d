/*
 * Collects credit-card guarantee details for a booking again: a bank card picked on
 * SelectBankActivity, an expiry date from a popup, and a CVV2 typed by the user. checkInput
 * validates the bank code, then both expiry parts, then the CVV2. When all are present,
 * submitOrder writes them into the order manager's params and opens the order result page with
 * ordersType "2". Choosing another card opens FillGuaranteeActivity flagged as a repeat guarantee
 * and finishes this screen. showSelectedLine keeps exactly one of four underline views visible to
 * mark the tapped row.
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
 * 再次填写担保信用卡
 * 
 */
public class FillAgainGuaranteeActivity extends SuperActivity {

	/**
	 * Both expiry parts must be non-empty before checkInput will submit.
	 */
	String expireYear; // 有效期 年
	String expireMonth; // 有效期 月
	private ImageView backButton;
	private TextView pageTitle;
	private RelativeLayout bankLayout; // 银行
	private RelativeLayout validLayout; // 信用卡有效期
	private RelativeLayout otherBankLayout; // 使用其他卡
	private RelativeLayout stateLayout; // 状态布局
	TextView validityTimeView; // 显示有效期
	private TextView bankNameView; // 银行名称及尾号
	private TextView priceView; // 价格
	private TextView rebateView; // 返现
	private TextView submitButton; // 提交订单
	private TextView stateInfoView; // 状态信息
	private EditText cvv2Input; // cvv2输入框
	private CreditCardValidPopup validityPicker; // 弹出的日期选择器
	private SubmitOrdersManager orderManager; // 数据管理类
	private String bankName; // 银行名称
	private String bankCode; // 银行代码
	private String lastFourDigits; // 银行卡尾号
	private String cvv2; // 银行卡cvv2号
	private TextView hideLine1,hideLine2,hideLine4;
	TextView hideLine3;
	/**
	 * -1 means no bank was chosen. It is sent to the bank picker and replaced by the picker's
	 * "selected_index" result.
	 */
	private int bankIndex = -1; // 上次选择的银行位置
	
	@Override
	public void initLayout() {
		setContentView(R.layout.fill_again_guarantee_layout);
	}

	@Override
	public void initData() {
		// Application-level manager; submitOrder writes the card fields into its params.
		orderManager = ((GalletraApplication)getApplication()).getPhotoManager();
	}

	@Override
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		pageTitle = (TextView) findViewById(R.id.page_title);
		pageTitle.setText(getResources().getString(R.string.garantee));
		bankLayout = (RelativeLayout) findViewById(R.id.fill_guarantee_bank_layout);
		otherBankLayout = (RelativeLayout) findViewById(R.id.fill_guarantee_other_bank_card);
		stateLayout = (RelativeLayout) findViewById(R.id.fill_guarantee_state_layout);
		validLayout = (RelativeLayout) findViewById(R.id.fill_guarantee_valid_layout);
		validityTimeView = (TextView) findViewById(R.id.credit_card_validity_time);
		bankNameView = (TextView) findViewById(R.id.bank_name);
		priceView = (TextView) findViewById(R.id.fill_orders_price);
		priceView.setText(getResources().getString(R.string.count_garantee));
		rebateView = (TextView) findViewById(R.id.fill_orders_fanxian);
		submitButton = (TextView) findViewById(R.id.fill_orders_submit_order);
		stateInfoView = (TextView) findViewById(R.id.fill_guarantee_state_info);
		cvv2Input = (EditText) findViewById(R.id.cvv2_number_value);

		// The total guarantee is shown only when positive, as the currency string directly
		// followed by the number. For example, a prefix and 500 display as the prefix then "500".
		int rebate = orderManager.getParams().getTotalGarantee();
		if (rebate > 0) {
			rebateView.setText(orderManager.getParams().getCurrencyType() + rebate);
		}
		// The guarantee rule is read through a chain of objects on the price cache, and its state
		// row is shown only when the text is non-empty.
		String state = ((GalletraApplication)getApplication()).getPriceCache().getHousePlan().mPlans.getDescription().getGaranteeRule();
		if (state != null && state.length() > 0) {
			stateLayout.setVisibility(View.VISIBLE);
			stateInfoView.setText(state);
		}
		// Calendar months start at 0, hence the +1. Single-digit months are zero-padded, so March
		// becomes "03月" and November "11月". Year and month are passed to the popup as its initial
		// selection.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		if (month < 10) {
			validityPicker = new CreditCardValidPopup(this, "" + year, "0"+ month + "月");
		} else {
			validityPicker = new CreditCardValidPopup(this, "" + year, month+ "月");
		}
		hideLine1 = (TextView) findViewById(R.id.fill_orders_hide_line1);
		hideLine2 = (TextView) findViewById(R.id.fill_orders_hide_line2);
		hideLine3 = (TextView) findViewById(R.id.fill_orders_hide_line3);
		hideLine4 = (TextView) findViewById(R.id.fill_orders_hide_line4);
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		otherBankLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		validLayout.setOnClickListener(this);
		validityPicker.setOnValidDateSelectedListener(new FillAgainGuaranteeDateListener(this));
		cvv2Input.setOnFocusChangeListener(new FillAgainGuaranteeFocusListener(this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.fill_orders_submit_order:
			checkInput();
			break;
		case R.id.fill_guarantee_bank_layout:
			showSelectedLine(hideLine1);
			Intent intent1 = new Intent();
			intent1.putExtra("currentBankIndex", bankIndex);
			intent1.putExtra("fromActivity", 2);
			intent1.setClass(this,SelectBankActivity.class);
			startActivityForResultWithAnim(intent1,2,true);
			break;
		case R.id.fill_guarantee_valid_layout:
			showSelectedLine(hideLine2);
			// The popup is anchored at the bottom centre of the validity row, and outside-touch
			// dismissal is turned off after it is shown.
			validityPicker.showAtLocation((View) findViewById(R.id.fill_guarantee_valid_layout),Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
			validityPicker.setOutsideTouchable(false);
			break;
		case R.id.fill_guarantee_other_bank_card:
			showSelectedLine(hideLine4);
			Intent intent2 = new Intent();
			// The flag tells the next screen this is a repeat guarantee. This screen finishes
			// right away, so back does not return here.
			intent2.setClass(this, FillGuaranteeActivity.class);
			intent2.putExtra("isAgainGuarantee", true);
			startActivityWithAnim(intent2,true);
			finishWithAnim(true);
			break;
		case R.id.back_btn:
			finishWithAnim(true);
			break;
		}
	}

	/**
	 * Only the first missing field gets a toast, in the order bank, expiry, then CVV2. The CVV2 is
	 * trimmed, so input of only spaces counts as empty.
	 */
	private void checkInput() {
		if (bankCode != null && bankCode.length() > 0) {  // 判断是否有选中的银行
			if ((expireYear != null && expireYear.length() > 0)&& (expireMonth != null && expireMonth.length() > 0)) { // 判断是否设置有效期
				cvv2 = cvv2Input.getText().toString().trim();
				if (cvv2 != null && cvv2.length() > 0) { // 判断是否填写cvv2
					// 填写无误，进入订单结果页
					submitOrder();
				} else {
					showToast(getResources().getString(R.string.cvv2_null));
				}
			} else {
				showToast(getResources().getString(R.string.card_validity_null));
			}
		} else {
			showToast(getResources().getString(R.string.bank_null));
		}
	}

	private void submitOrder() {
		// Copies the validated fields into the shared order params before the result page opens.
		orderManager.getParams().setPuyear(expireYear);
		orderManager.getParams().setPumonth(expireMonth);
		orderManager.getParams().setLast_four(lastFourDigits);
		orderManager.getParams().setBank(bankCode);
		orderManager.getParams().setPucode(cvv2);
		Intent intent = new Intent();
		intent.putExtra("ordersType", "2");
		intent.setClass(this, OrdersResultActivity.class);
		startActivityWithAnim(intent,true);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Expects result code 2 to come with an intent. The bank fields change only when a
		// non-empty name comes back, and an old last-four value is kept if the extra is absent.
		// bankIndex is updated on every such result, and falls back to -1 when the extra is
		// missing.
		switch (resultCode) {
		case 2: // 银行选择
			if(data.getStringExtra("selected_bankname")!=null&& data.getStringExtra("selected_bankname").length() > 0){
				bankName = data.getStringExtra("selected_bankname");
				bankCode = data.getStringExtra("selected_bankcode");
				if(data.hasExtra("selected_lastfourno")){
					lastFourDigits = data.getStringExtra("selected_lastfourno");
				}
				bankNameView.setText(bankName+"(尾号"+lastFourDigits+")");
			}
			bankIndex = data.getIntExtra("selected_index", -1);
			break;
		}
	}

	/**
	 * Hides all four underline markers, then shows only the one passed in.
	 */
	void showSelectedLine(TextView selectedLine){
		hideLine1.setVisibility(View.INVISIBLE);
		hideLine2.setVisibility(View.INVISIBLE);
		hideLine3.setVisibility(View.INVISIBLE);
		hideLine4.setVisibility(View.INVISIBLE);
		selectedLine.setVisibility(View.VISIBLE);
	}
}
