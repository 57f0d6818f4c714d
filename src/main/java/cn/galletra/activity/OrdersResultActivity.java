/*
 * Submits the order named by the ordersType extra as soon as listeners are attached and shows a
 * loading dialog while the request runs. OrdersResultSubmitCallback receives this activity and the
 * dialog. showSuccess and showFailure fill in the result and set submitFailed, which decides
 * whether back returns to the previous screen or goes home. onDestroy cancels the submission when
 * the activity goes away.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingDialog;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.SubmitOrdersManager;
import cn.galletra.manager.UsualPeopleManager2;

/**
 * <p>
 * Title: 提交结果页面
 * </p>
 * 
 */
public class OrdersResultActivity extends SuperActivity {

    private TextView statusText1, statusText2;
    private TextView hiddenStatusText;
    private ImageView hiddenStatusImage;
    private RelativeLayout submitOrderLayout;
    private TextView seeOrderInfoText;
    private ImageView backButton;
    private TextView rightButton;
    private TextView pageTitle;

    private String ordersType;

    SubmitOrdersManager ordersManager;
    UsualPeopleManager2 paymentManager;

    /**
     * Stays false until a failure is shown, so back pressed before any result, or after success,
     * goes home.
     */
    private Boolean submitFailed = false;

    @Override
    public void initLayout() {
        setContentView(R.layout.orders_result_layout);
    }

    @Override
    public void initData() {
        ordersType = getIntent().getStringExtra("ordersType");
        ordersManager = ((GalletraApplication) getApplication()).getPhotoManager();
        paymentManager = ((GalletraApplication) getApplication()).getRecommendManager();
    }

    private void requestOrderSubmit() {
        // With no network, no dialog appears and no request is sent, so the result views stay
        // hidden.
        if (checkNetwork(this, true)) {
            // Cancelling the dialog finishes the whole screen, not just the dialog, and onDestroy
            // then cancels the pending submission.
            LoadingDialog loadDialog = DialogHelper.createLoadingDialog(this, new LoadingDialog.DialogCancelListener() {

                @Override
                public void onCancel() {
                    OrdersResultActivity.this.finishWithAnim(true);
                }
            });
            loadDialog.show();

            ordersManager.submitOrders(ordersType, new OrdersResultSubmitCallback(this,loadDialog));

        }
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setVisibility(View.INVISIBLE);
        pageTitle = (TextView) findViewById(R.id.page_title);
        pageTitle.setText("提交结果");
        rightButton = (TextView) findViewById(R.id.right_btn);
        rightButton.setText("首页");
        rightButton.setVisibility(View.VISIBLE);

        statusText1 = (TextView) findViewById(R.id.orders_status1);
        statusText2 = (TextView) findViewById(R.id.orders_status2);
        hiddenStatusText = (TextView) findViewById(R.id.orders_status_hide);
        hiddenStatusImage = (ImageView) findViewById(R.id.orders_status_hide_img);
        submitOrderLayout = (RelativeLayout) findViewById(R.id.submit_order_layout);
        submitOrderLayout.setVisibility(View.GONE);
        seeOrderInfoText = (TextView) findViewById(R.id.see_order_info);

    }

    @Override
    public void initListeners() {
        rightButton.setOnClickListener(this);
        // Submission starts only after the home button listener is set, so the user can leave
        // while the request is running.
        requestOrderSubmit();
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
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityWithAnim(i, true);
        finishWithAnim(true);
    }

    /**
     * Not private, so other code in this package can report the outcome. It passes ocode and
     * orderId to the listener on the see-order text, which becomes visible only here.
     */
    final void showSuccess(final String ocode, final String orderId) {
        submitFailed = false;
        submitOrderLayout.setVisibility(View.VISIBLE);
        statusText1.setText("OK");
        statusText2.setText("订单提交成功！");
        statusText1.setTextColor(getResources().getColor(R.color.orders_status_ok));
        statusText2.setTextColor(getResources().getColor(R.color.orders_status_ok));
        hiddenStatusText.setText("处理需要几分钟，请客官耐心等待！");
        hiddenStatusImage.setBackgroundResource(R.drawable.order_result_submit_ok);
        seeOrderInfoText.setVisibility(View.VISIBLE);

        seeOrderInfoText.setOnClickListener(new OrdersDetailClickListener(OrdersResultActivity.this, ocode, orderId));

    }

    /**
     * Failure shows the back arrow with its own listener, displays a fixed prefix followed by
     * message and hides the see-order text. It sets submitFailed so the back key leaves normally.
     */
    void showFailure(String message) {
        submitFailed = true;
        backButton.setVisibility(View.VISIBLE);
        submitOrderLayout.setVisibility(View.VISIBLE);
        statusText1.setText("NO");
        statusText2.setText("订单提交失败！");
        statusText1.setTextColor(getResources().getColor(R.color.orders_status_no));
        statusText2.setTextColor(getResources().getColor(R.color.orders_status_no));
        hiddenStatusText.setText("失败原因：" + message);
        hiddenStatusImage.setBackgroundResource(R.drawable.load_error);
        seeOrderInfoText.setVisibility(View.GONE);
        backButton.setOnClickListener(new OrdersResultClickListener(OrdersResultActivity.this));

    }

    /**
     * After a failure, the default back handling runs and finishWithAnim is also called; otherwise
     * back behaves like the home button.
     */
    @Override
    public void onBackPressed() {
        if (submitFailed) {
            super.onBackPressed();
            finishWithAnim(true);
        } else {
            goHome();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still running before teardown, whether the screen closes through
        // back, home or a dialog cancel.
        ordersManager.cancelSubmitOrders();
        super.onDestroy();
    }

}
