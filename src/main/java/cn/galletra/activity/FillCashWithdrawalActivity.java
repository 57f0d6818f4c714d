/*
 * Collects a withdrawal request on one form and sends it, in one of two modes chosen by the "flag"
 * extra. In "zt" mode a fixed share amount is paid out, passed in with an order id and form_md; in
 * "tx" mode the user types an amount bounded by a passed-in total. initData reads the flag and the
 * account manager, initViews reads that mode's extras and binds the views, and initListeners then
 * wires focus and click handlers, so they must run in that order. Bank and city are picked in
 * other activities and come back through onActivityResult as request codes 1 and 2. Sending a code
 * and submitting both go through the account manager, with callback objects that are handed this
 * activity.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.AccountManager;
import cn.galletra.manager.bean.CityBean;
import cn.galletra.util.Logger;

import java.util.HashMap;

/**
 * @description 填写提现 界面
 */
public class FillCashWithdrawalActivity extends SuperActivity implements android.view.View.OnClickListener {
    /**
     * The package-private members (countPriceView, cashSumView, amountEdit, sendCodeView,
     * pendingValue, countdownSeconds, handler, submitting) can be reached by classes in this
     * package that hold this activity, such as the callbacks and watcher built below.
     */
    TextView countPriceView;
    TextView cashSumView;
    private ImageView backButton;
    EditText amountEdit;
    private EditText branchEdit;
    private EditText cardNumberEdit;
    private EditText idNumberEdit;
    private EditText holderNameEdit;
    private EditText codeEdit;
    private EditText contactEdit;
    private TextView bankNameView;
    private TextView bankCityView;
    private TextView submitView;
    private TextView bankTipsView;
    private TextView orderView1;
    private TextView orderView2;
    private RelativeLayout bankRowLayout;
    private RelativeLayout cityRow;
    TextView sendCodeView;
    private RelativeLayout amountLayout;
    private RelativeLayout bankLayout;
    private RelativeLayout cityLayout;
    private RelativeLayout openBankLayout;
    private RelativeLayout cardLayout;
    private RelativeLayout idLayout;
    private RelativeLayout nameLayout;
    private RelativeLayout codeLayout;
    private RelativeLayout totalLayout;

    /**
     * Stays empty until a city comes back from the city picker; submitWithdrawal treats empty as
     * no city chosen.
     */
    private String cityId = "";
    /**
     * -1 means no bank chosen yet. It is passed to the bank picker as "currentBankIndex" and
     * replaced by the picker's "selected_index", which falls back to -1 if that extra is absent.
     */
    private int bankIndex = -1;
    private String bankName;
    private String bankCode;
    /**
     * formMd and orderId are filled only in "zt" mode; in "tx" mode submitWithdrawal sends them as
     * empty strings.
     */
    private String formMd = "";
    private String orderId = "";
    private String feeMessage =  "";
    /**
     * Read from the "flag" extra in initData. initViews, bindFocusAndClicks and submitWithdrawal
     * call equals on it, so it must be set before they run.
     */
    private String sourceFlag;
    /**
     * The fixed payout for "zt" mode. It is shown in the disabled amount field and sent as "money"
     * in place of the field text.
     */
    private String shareMoney = "";
    /**
     * The upper bound for "tx" mode as a string; parseAmount floors it before it is compared or
     * shown.
     */
    private String totalAmount;
    private RelativeLayout contactLayout;
    private TextView headerRightView;
    private RelativeLayout titleHideLayout;
    private AccountManager withdrawManager;
    int pendingValue;
    /**
     * Starts at 60; nothing in this class changes it.
     */
    int countdownSeconds = 60;
    /**
     * Built at construction with a reference to this activity.
     */
    Handler handler = new FillCashWithdrawalHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes match those used in onClickEvent: 1 is the bank picker and 2 is the
        // city picker. resultCode is not read, so any returned data is applied.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    String bankNameVal = data.getStringExtra("selected_bankname");
                    // Name and code are replaced only when a non-empty name comes back, but
                    // bankIndex below is replaced whenever data is non-null.
                    if (bankNameVal != null && bankNameVal.length() > 0) {
                        bankName = data.getStringExtra("selected_bankname");
                        bankCode = data.getStringExtra("selected_bankcode");
                        bankNameView.setText(bankName);
                    }
                    bankIndex = data.getIntExtra("selected_index", -1);
                }
                break;
            case 2:
                if (data != null) {
                    CityBean selectedCity = (CityBean) data.getSerializableExtra("selected_city");
                    if (selectedCity != null) {
                        bankCityView.setText(selectedCity.getcName());
                        Logger.log("FillCashWithdrawalActivity", "selected city: " + selectedCity.getcName());
                        // The city's id, not its displayed name, is what submitWithdrawal sends as
                        // "cityid".
                        cityId = selectedCity.getEcityid();
                    }
                }
                break;
        }
    }

    @Override
    public void initLayout() {
        // Must come before any findViewById call, since the views exist only once this layout is
        // set.
        setContentView(R.layout.fill_cashwithdrawal_layout);
        parseAmount(GalletraApplication.channelId);
    }

    @Override
    public void initData() {
        // This must run before initViews, which branches on sourceFlag.
        application = (GalletraApplication) getApplication();
        withdrawManager = application.getMapManager();
        sourceFlag = getIntent().getStringExtra("flag");
    }

    @Override
    public void initViews() {
        // bankLayout and cityLayout are bound here, ahead of the listeners that trigger
        // selectField.
        bindBankViews();
        // "zt" mode takes the share amount, form_md and order id from the starting intent.
        if (sourceFlag.equals("zt") && sourceFlag != null) {
            shareMoney = getIntent().getStringExtra("fx_money");
            formMd = getIntent().getStringExtra("form_md");
            orderId = getIntent().getStringExtra("orderid");
        }
        // "tx" mode takes the fee message and the withdrawable total instead.
        if (sourceFlag.equals("tx") && sourceFlag != null) {
            feeMessage = getIntent().getStringExtra("feeMsg");
            totalAmount = getIntent().getStringExtra("total");
        }
        findViewById(R.id.img_header_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_header_text)).setText("提现");
        headerRightView = (TextView) findViewById(R.id.tv_header_right);
        headerRightView.setVisibility(View.VISIBLE);
        headerRightView.setText("提现说明");

        backButton = (ImageView) findViewById(R.id.back_btn);
        TextView pageTitle = (TextView) findViewById(R.id.page_title);
        totalLayout = (RelativeLayout) findViewById(R.id.total_rl);
        orderView1 = (TextView) findViewById(R.id.tv_cash_order1);
        orderView2 = (TextView) findViewById(R.id.tv_cash_order2);
        amountEdit = (EditText) findViewById(R.id.cash_sum_et);
        countPriceView = (TextView) findViewById(R.id.count_price);
        bankRowLayout = (RelativeLayout) findViewById(R.id.fill_appertain_bank_layout);
        bankNameView = (TextView) findViewById(R.id.bank_name);
        cityRow = (RelativeLayout) findViewById(R.id.fill_from_bank_city_layout);
        branchEdit = (EditText) findViewById(R.id.from_bank_value);
        cardNumberEdit = (EditText) findViewById(R.id.debit_card_number_value);
        idNumberEdit = (EditText) findViewById(R.id.id_number_value);
        holderNameEdit = (EditText) findViewById(R.id.guest_name_value);
        contactEdit = (EditText) findViewById(R.id.guest_name_lxr_et);
        codeEdit = (EditText) findViewById(R.id.verification_code_ed);
        sendCodeView = (TextView) findViewById(R.id.get_verification_card);
        bankTipsView = (TextView) findViewById(R.id.bank_right_tips);
        cashSumView = (TextView) findViewById(R.id.cash_sunm_tx);
        bankCityView = (TextView) findViewById(R.id.from_bank_city_value);
        submitView = (TextView) findViewById(R.id.fill_cashwithdrawal_submit);
        titleHideLayout = (RelativeLayout) findViewById(R.id.title_menory_hide);

        // Shows the total as passed, so "850.5" appears unrounded here while orderView1 below
        // shows 850.
        bankTipsView.setText(totalAmount);

        // In "zt" the amount cannot be edited: the field shows, for example, "300元", and
        // count_price shows "￥300".
        if (sourceFlag.equals("zt")) {
            titleHideLayout.setVisibility(View.GONE);
            totalLayout.setVisibility(View.GONE);
            amountEdit.setEnabled(false);
            amountEdit.setText(shareMoney + "元");
            amountEdit.setTextColor(getResources().getColor(R.color.yellow_default));
            countPriceView.setText("￥" + shareMoney);
        } else if (sourceFlag.equals("tx")) {
            titleHideLayout.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.VISIBLE);
            // The limit is floored by parseAmount; for example, a total of "850.5" reads "850".
            orderView1.setText("本次最多可提现" + parseAmount(totalAmount) + "元！");
        }

    }

    private void bindBankViews() {
        // These look up the same ids as bankRowLayout and cityRow, so both pairs of fields refer
        // to the same views; these two are used only for highlighting in selectField.
        bankLayout = (RelativeLayout) findViewById(R.id.fill_appertain_bank_layout);
        cityLayout = (RelativeLayout) findViewById(R.id.fill_from_bank_city_layout);
    }

    @Override
    public void initListeners() {
        // The edit fields and headerRightView must already be bound by initViews, or this fails.
        bindFocusAndClicks();
    }

    @Override
    public void onClickEvent(View v) {
        Intent cityIntent;
        switch (v.getId()) {
            case R.id.img_header_back:   // 返回
                // Leaves the form without sending anything.
                finishWithAnim(true);
                break;
            case R.id.tv_header_right:   // 提现说明
                cityIntent = new Intent(this, FillCashWithStateActivity.class);
                startActivityWithAnim(cityIntent, true);
                break;
            case R.id.get_verification_card:   // 发送验证码
                // The view's selected state blocks repeat code requests. This class never clears
                // it, so a second request needs something else to reset it.
                if (!sendCodeView.isSelected()) {
                    sendCodeView.setSelected(true);
                    requestVerificationCode();
                }
                break;
            case R.id.fill_appertain_bank_layout:
                // Highlights the bank row, then opens the picker with the current index; the
                // choice returns to onActivityResult under code 1.
                selectField(2);
                cityIntent = new Intent();
                cityIntent.putExtra("currentBankIndex", bankIndex);
                cityIntent.setClass(this, CashSelectBankActivity.class);
                startActivityForResultWithAnim(cityIntent, 1, true);
                Logger.log("FillCashWithdrawalActivity", "所属银行");
                break;
            case R.id.fill_from_bank_city_layout:
                // Highlights the city row, then opens the city picker; the choice returns under
                // code 2.
                selectField(3);
                Logger.log("FillCashWithdrawalActivity", "开户城市");
                cityRow.setSelected(true);
                cityIntent = new Intent(this, SelectBankCityActivity.class);
                startActivityForResultWithAnim(cityIntent, 2, true);
                break;
            case R.id.fill_cashwithdrawal_submit:   // 确定提交
                // All validation happens in submitWithdrawal before anything is sent.
                submitWithdrawal();
                break;
            default:
                break;
        }
    }

    private void bindFocusAndClicks() {
        amountLayout = (RelativeLayout) findViewById(R.id.cash_sum_layout);
        openBankLayout = (RelativeLayout) findViewById(R.id.fill_from_bank_layout);
        cardLayout = (RelativeLayout) findViewById(R.id.fill_debit_card_number_layout);
        idLayout = (RelativeLayout) findViewById(R.id.fill_id_number_layout);
        nameLayout = (RelativeLayout) findViewById(R.id.fill_name_layout);
        contactLayout = (RelativeLayout) findViewById(R.id.fill_name_layout_lxr);
        codeLayout = (RelativeLayout) findViewById(R.id.fill_verification_code_layout);
        // Each edit field gets its own listener instance, which maps the field's id to a highlight
        // style.
        amountEdit.setOnFocusChangeListener(new FieldFocusListener());
        branchEdit.setOnFocusChangeListener(new FieldFocusListener());
        cardNumberEdit.setOnFocusChangeListener(new FieldFocusListener());
        idNumberEdit.setOnFocusChangeListener(new FieldFocusListener());
        holderNameEdit.setOnFocusChangeListener(new FieldFocusListener());
        contactEdit.setOnFocusChangeListener(new FieldFocusListener());
        codeEdit.setOnFocusChangeListener(new FieldFocusListener());
        headerRightView.setOnClickListener(this);
        bankRowLayout.setOnClickListener(this);
        cityRow.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        submitView.setOnClickListener(this);

        // The amount watcher is attached only in "tx" mode, because in "zt" the amount field is
        // disabled and fixed.
        if(sourceFlag.equals("tx") && sourceFlag != null){
            amountEdit.addTextChangedListener(new FillCashWithdrawalAmountWatcher(this));
        }
    }

    /**
     * Only gaining focus changes the highlight. Losing focus does nothing, so a row stays
     * highlighted until another field gains focus or another row is tapped.
     */
    class FieldFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean isFocused) {
            switch (v.getId()) {
                case R.id.cash_sum_et:
                    if (isFocused) selectField(1);
                    break;
                case R.id.from_bank_value:
                    if (isFocused) selectField(4);
                    break;
                case R.id.debit_card_number_value:
                    if (isFocused) selectField(5);
                    break;
                case R.id.id_number_value:
                    if (isFocused) selectField(6);
                    break;
                case R.id.guest_name_value:
                    if (isFocused) selectField(7);
                    break;
                case R.id.guest_name_lxr_et:
                    if (isFocused) selectField(8);
                    break;
                case R.id.verification_code_ed:
                    if (isFocused) selectField(9);
                    break;
                default:
                    break;
            }
        }
    }

    private void requestVerificationCode() {
        // The code request carries only the user id and token from buildVerifyParams; the reply
        // goes to the callback, which holds this activity.
        withdrawManager.loadTextResult(buildVerifyParams(), new FillCashWithdrawalCodeCallback(this));
    }

    /**
     * Set just before the payout request is sent. This class never resets it, so later taps on
     * submit send nothing unless something else clears it.
     */
    boolean submitting = false;

    private void submitWithdrawal() {
        // These stay empty unless in "zt" mode, and are sent as "orderid" and "form_md".
        String orderIdValue = "";
        String formMdValue = "";
        if (sourceFlag.equals("zt") && sourceFlag != null) {
            orderIdValue = orderId;
            formMdValue = formMd;
        }
        // In "zt" mode this field holds shareMoney plus "元", so it is never empty; the empty check
        // matters only in "tx" mode.
        String amount = amountEdit.getText().toString();
        String bankName = bankNameView.getText().toString();
        String cityIdValue = cityId;
        String branch = branchEdit.getText().toString();
        String holderName = holderNameEdit.getText().toString();
        String cardNumber = cardNumberEdit.getText().toString();
        String idNumber = contactEdit.getText().toString(); // 联系人
        String identityId = idNumberEdit.getText().toString(); // 身份证号码
        String verificationCode = codeEdit.getText().toString();
        // The amount is checked first, then the "tx" range rules, then the required fields in a
        // fixed order. Only the first failure is shown as a toast, and nothing is sent.
        if (!amount.equals("")) {
            if (sourceFlag.equals("tx") && sourceFlag != null) {//*****************************提现判断
                // soucese is the floored total, amountInt is the typed amount, and isShowToast is
                // the remainder from 100.
                int soucese = 0;
                int amountInt = 0;
                int isShowToast = 0;
                String s = amountEdit.getText().toString();
                try {
                    soucese = parseAmount(totalAmount);
                    // Non-numeric input such as "3a" throws here, leaving amountInt at 0, so the
                    // first check below reports it as under 200.
                    amountInt = Integer.parseInt(s);
                    //该值大于0，则代表输入的金额不是100的整数
                    isShowToast = amountInt % 100;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The checks run in order. With a total of "850.5" (850): 150 fails the minimum,
                // 900 exceeds the maximum, 250 leaves remainder 50 and fails, and 300 passes.
                if (amountInt < 200) {
                   showToast("提取金额不满200元！");
                    return;
                } else if (amountInt > soucese) {
                   showToast("超出最大金额！");
                    return;
                }else if (isShowToast > 0) {
                   showToast("请输入100元的整数！");
                    return;
                }
            }

            /**
             * 声明满足提交条件
             */
            if (bankName.equals("")) {
                showToast("所属银行不能为空！");
            } else if (branch.equals("")) {
                showToast("开户行不能为空！");
            } else if (holderName.equals("")) {
                showToast("开户姓名不能为空！");
            } else if (cardNumber.equals("")) {
                showToast("借记卡卡号不能为空！");
            } else if (identityId.equals("")) {
                showToast("身份证号不能为空！");
            } else if (idNumber.equals("")) {
                showToast("联系人不能为空！");
            } else if (cityIdValue.equals("")) {
                showToast("所选城市不能为空！");
            } else if (verificationCode.equals("") || verificationCode.length() < 6) {
               showToast("请输入6位数验证码");
            } else if (verificationCode.length() >= 6) {
                // "contact" comes from the contact field and "identityCardId" from the ID field,
                // matching the labels on the two locals above.
                HashMap<String, String> param = new HashMap<String, String>();
                     param.put("userid", application.getLoginUserId());
                     param.put("key", application.getUserToken());
                     param.put("form_md", formMdValue);
                     param.put("sms_code", verificationCode);
                     param.put("orderid", orderIdValue);
                     // In "zt" mode the bare shareMoney is sent, not the field text with its "元"
                     // suffix; the pay callback below still gets the field text.
                     param.put("money", sourceFlag.equals("zt") ? shareMoney : amount);
                     param.put("bankName", bankName);
                     param.put("cityid", cityIdValue);
                     param.put("kaihuhang", branch);
                     param.put("holderName", holderName);
                     param.put("cardId", cardNumber);
                     param.put("contact", idNumber);
                     param.put("identityCardId", identityId);
                 // Only the first valid submit sends; later ones are dropped while the flag stays
                 // set.
                 if(!submitting) {
                     submitting = true;
                     withdrawManager.loadTextResultAlt(param, new FillCashWithdrawalPayCallback(this, amount));
                 }
            }
        } else {
            showToast("提现金额不能为空！");
        }
    }

    int parseAmount(String amount) {
        // Parses as a float and floors it: "850.5" gives 850, "-1.5" gives -2, and null or
        // unparsable text such as "abc" gives 0. Values beyond the int range saturate to
        // Integer.MAX_VALUE or MIN_VALUE through the cast.
        int resultInt = 0;
        try {
            if (amount != null) {
                float fAmount = Float.parseFloat(amount);
                resultInt = (int) Math.floor(fAmount);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return resultInt;
    }

    private HashMap<String, String> buildVerifyParams() {
        // Holds only the logged-in user id and the token; used for the verification-code request.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", application.getLoginUserId());
        params.put("key", application.getUserToken());
        return params;
    }

    /**
     * Highlights one row and clears all the others. Styles 1 to 9 are amount, bank, city, opening
     * branch, card, ID, name, contact and verification code. Any other value leaves every row as
     * it is.
     */
    private void selectField(int labelStyle) {
        // Each case writes all nine rows explicitly, so adding a row means adding a line to every
        // case.
        switch (labelStyle) {
            case 1:
                amountLayout.setSelected(true);
                bankLayout.setSelected(false);
                cityLayout.setSelected(false);
                openBankLayout.setSelected(false);
                cardLayout.setSelected(false);
                idLayout.setSelected(false);
                nameLayout.setSelected(false);
                contactLayout.setSelected(false);
                codeLayout.setSelected(false);
                break;
            case 2:
                amountLayout.setSelected(false);
                bankLayout.setSelected(true);
                cityLayout.setSelected(false);
                openBankLayout.setSelected(false);
                cardLayout.setSelected(false);
                idLayout.setSelected(false);
                nameLayout.setSelected(false);
                contactLayout.setSelected(false);
                codeLayout.setSelected(false);
                break;
            case 3:
                amountLayout.setSelected(false);
                bankLayout.setSelected(false);
                cityLayout.setSelected(true);
                openBankLayout.setSelected(false);
                cardLayout.setSelected(false);
                idLayout.setSelected(false);
                nameLayout.setSelected(false);
                contactLayout.setSelected(false);
                codeLayout.setSelected(false);
                break;
            case 4:
                amountLayout.setSelected(false);
                bankLayout.setSelected(false);
                cityLayout.setSelected(false);
                openBankLayout.setSelected(true);
                cardLayout.setSelected(false);
                idLayout.setSelected(false);
                nameLayout.setSelected(false);
                contactLayout.setSelected(false);
                codeLayout.setSelected(false);
                break;
            case 5:
                amountLayout.setSelected(false);
                bankLayout.setSelected(false);
                cityLayout.setSelected(false);
                openBankLayout.setSelected(false);
                cardLayout.setSelected(true);
                idLayout.setSelected(false);
                nameLayout.setSelected(false);
                contactLayout.setSelected(false);
                codeLayout.setSelected(false);
                break;
            case 6:
                amountLayout.setSelected(false);
                bankLayout.setSelected(false);
                cityLayout.setSelected(false);
                openBankLayout.setSelected(false);
                cardLayout.setSelected(false);
                idLayout.setSelected(true);
                nameLayout.setSelected(false);
                contactLayout.setSelected(false);
                codeLayout.setSelected(false);
                break;
            case 7:
                amountLayout.setSelected(false);
                bankLayout.setSelected(false);
                cityLayout.setSelected(false);
                openBankLayout.setSelected(false);
                cardLayout.setSelected(false);
                idLayout.setSelected(false);
                nameLayout.setSelected(true);
                contactLayout.setSelected(false);
                codeLayout.setSelected(false);
                break;
            case 8:
                amountLayout.setSelected(false);
                bankLayout.setSelected(false);
                cityLayout.setSelected(false);
                openBankLayout.setSelected(false);
                cardLayout.setSelected(false);
                idLayout.setSelected(false);
                nameLayout.setSelected(false);
                contactLayout.setSelected(true);
                codeLayout.setSelected(false);
                break;
            case 9:
                amountLayout.setSelected(false);
                bankLayout.setSelected(false);
                cityLayout.setSelected(false);
                openBankLayout.setSelected(false);
                cardLayout.setSelected(false);
                idLayout.setSelected(false);
                nameLayout.setSelected(false);
                contactLayout.setSelected(false);
                codeLayout.setSelected(true);
                break;
        }
    }
}
