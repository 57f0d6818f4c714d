/*
 * Order form for a group-buy deal: deal fields arrive as intent extras, while quantity limits, a
 * saved quantity and a saved mobile come from the pre-order info held by TuanbeforeOrderManager.
 * The quantity is kept in the quantity field, with the plus and minus buttons enabled or disabled
 * against minLimit and maxLimit and the total recomputed from the unit price. A contact picker can
 * fill the mobile field, and closePicker keeps one of four marker lines visible. submitOrder
 * checks the quantity and mobile text and passes them to the confirmation screen.
 */
package cn.galletra.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.manager.TuanbeforeOrderManager;
import cn.galletra.util.Logger;
import cn.solrira.bean.TuanbeforeOrderInfo;

public class TuanFillOrdersActivity extends SuperActivity {

    private ImageView backButton;
    private TextView titleText;
    private TextView submitButton;
    private TextView hotelNameText;
    private TextView priceText;
    private TextView totalPriceText;
    EditText roomNumEdit;

    private RelativeLayout roomsLayout;
    private RelativeLayout timeLayout;
    private RelativeLayout checkPeoLayout;
    private RelativeLayout checkinTelLayout;
    private ImageButton phoneBookButton;
    private EditText mobileEdit;
    ImageView plusButton;
    ImageView minusButton;

    TextView hideLine1;
    TextView hideLine2;
    TextView hideLine3;
    private TextView hideLine4;

    private String hotelId;
    private String shopId;
    private String tuanPrice;
    private String productName;

    //order manager
    private TuanbeforeOrderManager orderManager;
    private TuanbeforeOrderInfo orderInfo;

    /**
     * Current purchase count; starts at 1 and may be replaced by the saved quantity in
     * bindOrderInfo.
     */
    int quantity = 1;
    /**
     * Default cap of 500 when the pre-order info gives neither a per-order nor a total limit.
     */
    int maxLimit = 500;
    int minLimit = 1;
    boolean inputChanged = false;
    Handler handler = new TuanFillOrdersHandler(this);

    @Override
    public void initLayout() {
        setContentView(R.layout.tuan_fill_order_layout);
    }

    @Override
    public void initData() {
        orderManager = application.getTuanbeforeOrderManager();

        if (getIntent().hasExtra("hotle_id")) {
            hotelId = getIntent().getStringExtra("hotle_id");
        }
        if (getIntent().hasExtra("shop_id")) {
            shopId = getIntent().getStringExtra("shop_id");
        }
        if (getIntent().hasExtra("tuan_price")) {
            tuanPrice = getIntent().getStringExtra("tuan_price");
        }
        if (getIntent().hasExtra("productName")) {
            productName = getIntent().getStringExtra("productName");
        }

        orderInfo = orderManager.getBeforeOrderInfo();
        // Only positive limits override the defaults. A per-order max wins over the total limit,
        // e.g. per-order max 0 and total limit 10 give maxLimit 10.
        if (orderInfo.getSingle_limit() > 0) {
            minLimit = orderInfo.getSingle_limit();
        }
        if (orderInfo.getSingle_max_limit() > 0) {
            maxLimit = orderInfo.getSingle_max_limit();
        } else if (orderInfo.getTotal_limit() > 0) {
            maxLimit = orderInfo.getTotal_limit();
        }
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.img_header_back);
        titleText = (TextView) findViewById(R.id.tv_header_text);
        titleText.setText("填写订单");
        submitButton = (TextView) findViewById(R.id.fill_orders_submit_order);

        hotelNameText = (TextView) findViewById(R.id.fill_orders_hotelname_before);
        priceText = (TextView) findViewById(R.id.tuan_before_price);
        minusButton = (ImageView) findViewById(R.id.number_jian);
        plusButton = (ImageView) findViewById(R.id.number_jia);

        totalPriceText = (TextView) findViewById(R.id.tuan_before_price_total);
        roomNumEdit = (EditText) findViewById(R.id.fill_orders_room_num_before);
        phoneBookButton = (ImageButton) findViewById(R.id.telephone_book);
        mobileEdit = (EditText) findViewById(R.id.fill_orders_checkin_tel);

        // Starts disabled to match quantity 1, which is at minLimit when no larger minimum is
        // given.
        plusButton.setEnabled(false);
        // With quantity 1 the total equals the unit price, so the raw price string is shown until
        // updateTotalPrice runs.
        totalPriceText.setText("￥" + tuanPrice);

        hideLine1 = (TextView) findViewById(R.id.fill_orders_hide_line1);
        hideLine2 = (TextView) findViewById(R.id.fill_orders_hide_line2);
        hideLine3 = (TextView) findViewById(R.id.fill_orders_hide_line3);
        hideLine4 = (TextView) findViewById(R.id.fill_orders_hide_line4);

        roomsLayout = (RelativeLayout) findViewById(R.id.tuan_fill_orders_rooms_layout);
        timeLayout = (RelativeLayout) findViewById(R.id.tian_fill_orders_time_layout);
        checkPeoLayout = (RelativeLayout) findViewById(R.id.tuan_fill_orders_checkpeo_layout);
        checkinTelLayout = (RelativeLayout) findViewById(R.id.tuan_fill_orders_checkin_tel_layout);

        bindOrderInfo();
        // Starts with the first marker line visible and the other three hidden.
        closePicker(hideLine1);
    }

    final void updateButtons(){
        // True once quantity reaches maxLimit, e.g. maxLimit 5 and quantity 5 give 5 > 4. This
        // branch is checked first, so when minLimit equals maxLimit the at-max state wins.
        if (quantity > maxLimit - 1) {
            minusButton.setEnabled(false);
            plusButton.setEnabled(true);
        } else if (quantity <= minLimit) {
            minusButton.setEnabled(true);
            plusButton.setEnabled(false);
        } else {
            minusButton.setEnabled(true);
            plusButton.setEnabled(true);
        }

    }
    final void updateTotalPrice(){
        int total;
        try {
            // The unit price must parse as an int: quantity 3 at "120" shows "￥360", while a price
            // such as "9.9" throws and the total shows "￥0".
            total = quantity * Integer.parseInt(tuanPrice);
        } catch (Exception e) {
            total = 0;
        }
        // now set price
        totalPriceText.setText("￥"+total);
    }

    final void bindOrderInfo() {
        hotelNameText.setText(productName);
        priceText.setText("￥" + tuanPrice);

        // An empty saved quantity keeps 1; a non-positive or unparseable one also leaves quantity
        // at 1 and skips the edit text, button and total updates.
        String quantityStr = orderManager.getBeforeOrderInfo().getQuantity();
        if (TextUtils.isEmpty(quantityStr)) {
            quantity = 1;
        } else {
            try {
                int num = Integer.parseInt(orderManager.getBeforeOrderInfo().getQuantity());
                if (num > 0) {
                    quantity = num;
                    roomNumEdit.setText(""+quantity);
                    updateButtons();
                    updateTotalPrice();
                }
            } catch (Exception e) {
            }
        }

        // A saved mobile takes priority; otherwise the logged-in user's mobile from settings is
        // used, and a guest gets an empty field.
        if (TextUtils.isEmpty(orderManager.getBeforeOrderInfo().getMobile())) {
            if (application.isLogin()) { // 判断登陆后，并填入登陆时的手机号码
                mobileEdit.setText(application.getSettingsManager().getMobile());
            }
        } else {
            mobileEdit.setText(orderManager.getBeforeOrderInfo().getMobile());
        }

        if (orderManager.getBeforeOrderInfo() != null) {

            // minusButton gets the Increase listener and plusButton the Decrease listener; the
            // text watcher reacts to typed changes of the count.
            minusButton.setOnClickListener(new TuanFillIncreaseClickListener(this));
            plusButton.setOnClickListener(new TuanFillDecreaseClickListener(this));
            roomNumEdit.addTextChangedListener(new TuanFillCountWatcher(this));
        }
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        phoneBookButton.setOnClickListener(this);
        roomsLayout.setOnClickListener(new TuanFillFirstPickerListener(this));
        timeLayout.setOnClickListener(new TuanFillSecondPickerListener(this));
        checkPeoLayout.setOnClickListener(new TuanFillThirdPickerListener(this));
        checkinTelLayout.setOnClickListener(this);
        mobileEdit.setOnClickListener(this);
    }


    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_header_back:
                goBack();
                break;
            case R.id.fill_orders_submit_order:
                submitOrder();
                break;
            case R.id.telephone_book://打开通讯录
                closePicker(hideLine4);
                pickContact();
                break;
            case R.id.fill_orders_checkin_tel:
                closePicker(hideLine4);
                break;
            case R.id.tuan_fill_orders_checkin_tel_layout:
                closePicker(hideLine4);
                break;
            default:
                break;
        }
    }

    private void goBack() {
        finishWithAnim(true);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        // Request code 0 is the case onActivityResult handles for the picked contact.
        startActivityForResult(intent, 0);
    }

    final void closePicker(TextView t) {
        // All four markers are hidden first, so exactly the passed one ends up visible.
        hideLine1.setVisibility(View.INVISIBLE);
        hideLine2.setVisibility(View.INVISIBLE);
        hideLine3.setVisibility(View.INVISIBLE);
        hideLine4.setVisibility(View.INVISIBLE);
        t.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 is handled, and resultCode is not checked; a null data intent skips
        // the lookup.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    try {

                        Uri uri = data.getData();

                        ContentResolver cr = getContentResolver();
                        Logger.log("galletra", uri.toString());

                        Cursor cu = managedQuery(uri, null, null, null, null);
                        // The picked contact's URI yields one row whose _ID is then used to look
                        // up that contact's phone numbers.
                        cu.moveToFirst();

                        String id = cu.getString(cu.getColumnIndex(ContactsContract.Contacts._ID));

                        Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                        String phoneNo = null;
                        try {

                        // Each phone row overwrites the field, so the last non-empty number wins.
                        // After spaces are removed, longer numbers keep only their last 11
                        // characters, e.g. a 14-character number drops its first 3.
                        while (phoneCursor.moveToNext()) {
                            String content = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            content = content.replaceAll(" ", "");
                            phoneNo = content;
                            if (phoneNo != null && phoneNo.length() > 0) {
                                if (phoneNo.length() > 11) {
                                    phoneNo = phoneNo.substring(phoneNo.length()
                                            - 11, phoneNo.length());
                                }
                                mobileEdit.setText(phoneNo.trim());
                                mobileEdit.setSelection(phoneNo.length());
                            } else {
                                showToastRes(R.string.operate_defeat);
                            }
                        }
                        } finally {
                            // The phone cursor is closed whether the loop ends normally or throws.
                            phoneCursor.close();
                        }

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    // 提交订单

    private void submitOrder() {

        // 订单id
        String id = TextUtils.isEmpty(orderInfo.getId()) ? "0" : orderInfo.getId();
        // 购买数量
        String quantity = roomNumEdit.getText().toString();
        // 电话号
        String mobile = mobileEdit.getText().toString();

        // 验证

        if (quantity.equals("0")) {
            // The typed text is checked, not the quantity field: exactly "0" or empty is rejected.
            showToast("请选择正确的购买数量");
        } else if (TextUtils.isEmpty(quantity)) {
            showToast("请选择正确的购买数量");
        } else if (TextUtils.isEmpty(mobile)) {
            showToast("电话号码不能为空");
        } else if (mobile.length()<11) {
            // Only numbers shorter than 11 characters are rejected; longer ones pass.
            showToast("请输入正确的电话号码");
        } else {
            Intent orderIntent = new Intent(TuanFillOrdersActivity.this, TuanFillOrdersConfirmActivity.class);
            // An empty order id is sent as "0"; the shop and hotel keys here are "shopid" and
            // "hotelid", unlike the extras this screen reads.
            orderIntent.putExtra("id", id);
            orderIntent.putExtra("shopid", shopId);
            orderIntent.putExtra("hotelid", hotelId);
            orderIntent.putExtra("quantity", quantity);
            orderIntent.putExtra("mobile", mobile);
            startActivityWithAnim(orderIntent, true);
        }
    }
}
