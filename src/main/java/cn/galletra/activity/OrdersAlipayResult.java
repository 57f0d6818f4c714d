/*
 * Shows the outcome of a payment from two intent extras: ordersType decides between success and
 * failure, and the message extra supplies the failure reason. The result views stay hidden until
 * initListeners fills them in, and the header right button leads to GalletraMain and finishes this
 * page.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * <p>
 * Title: 支付宝支付结果提示页面
 * </p>
 * 
 */
public class OrdersAlipayResult extends SuperActivity {

    private TextView statusText1, statusText2;
    private TextView hiddenStatusText;
    private ImageView hiddenStatusImage;
    private RelativeLayout submitOrderLayout;
    private TextView seeOrderInfoText;
    private ImageView backButton;
    private TextView rightButton;
    private TextView pageTitle;

    /**
     * Read from the ordersType extra; it must be present, because initListeners calls equals on
     * it.
     */
    private String ordersType;
    /**
     * Read from the extra key "messge", spelled that way, so senders must use that exact key; it
     * is shown only on failure.
     */
    private String message;

    @Override
    public void initLayout() {
        setContentView(R.layout.orders_result_layout);
    }

    @Override
    public void initData() {
        ordersType = getIntent().getExtras().getString("ordersType");
        message = getIntent().getExtras().getString("messge");
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        // The back arrow starts hidden; only a failed payment makes it visible and gives it a
        // listener.
        backButton.setVisibility(View.INVISIBLE);
        pageTitle = (TextView) findViewById(R.id.page_title);
        pageTitle.setText("提交结果");
        rightButton = (TextView) findViewById(R.id.right_btn);
        rightButton.setOnClickListener(this);
        rightButton.setText("首页");
        rightButton.setVisibility(View.VISIBLE);

        statusText1 = (TextView) findViewById(R.id.orders_status1);
        statusText2 = (TextView) findViewById(R.id.orders_status2);
        hiddenStatusText = (TextView) findViewById(R.id.orders_status_hide);
        hiddenStatusImage = (ImageView) findViewById(R.id.orders_status_hide_img);
        submitOrderLayout = (RelativeLayout) findViewById(R.id.submit_order_layout);
        // Stays hidden until showSuccess or showFailure reveals it.
        submitOrderLayout.setVisibility(View.GONE);
        seeOrderInfoText = (TextView) findViewById(R.id.see_order_info);
    }

    @Override
    public void initListeners() {
        // "9000" is the result code of a successful payment
        if (ordersType.equals("9000")) {
            showSuccess();
        } else {
            showFailure(message);
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
        case R.id.right_btn:
            goHome();
            break;
        }
    }

    private void goHome() {
        Intent i = new Intent();
        i.setClass(this, GalletraMain.class);
        // CLEAR_TOP finishes any activities stacked above an existing GalletraMain. Finishing this
        // page too means back cannot return to the result.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityWithAnim(i, true);
        finishWithAnim(true);
    }

    /**
     * Success removes the back arrow from the layout, leaving the home button as the only header
     * action. The see-order text keeps the visibility set by the layout.
     */
    private void showSuccess() {
        submitOrderLayout.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        statusText1.setText("OK");
        statusText2.setText("订单支付成功！");
        statusText1.setTextColor(getResources().getColor(R.color.orders_status_ok));
        statusText2.setTextColor(getResources().getColor(R.color.orders_status_ok));
        hiddenStatusText.setText("处理需要几分钟，请客官耐心等待！");
        hiddenStatusImage.setBackgroundResource(R.drawable.tuangorder_result_submit_ok);
    }

    /**
     * Failure shows the back arrow with its own listener and displays a fixed prefix followed by
     * message. It also hides the see-order text.
     */
    private void showFailure(String message) {
        backButton.setVisibility(View.VISIBLE);
        submitOrderLayout.setVisibility(View.VISIBLE);
        statusText1.setText("NO");
        statusText2.setText("订单支付失败！");
        statusText1.setTextColor(getResources().getColor(R.color.orders_status_no));
        statusText2.setTextColor(getResources().getColor(R.color.orders_status_no));
        hiddenStatusText.setText("失败原因：" + message);
        hiddenStatusImage.setBackgroundResource(R.drawable.load_error);
        seeOrderInfoText.setVisibility(View.GONE);
        backButton.setOnClickListener(new OrdersAlipayResultClickListener(OrdersAlipayResult.this));

    }
}
