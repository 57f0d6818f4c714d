/*
 * Confirms a group-buy hotel order and submits it as soon as the screen opens. initData copies the
 * order fields from the intent extras and takes the shared TuanOrderSubmitManager from the
 * application. initViews binds the views and ends by calling submitOrder. submitOrder either sends
 * the fields, with the user's name and token, to the manager with a TuanOrderSubmitCallback, or
 * posts message 3 to submitHandler when there is no network.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.manager.TuanOrderSubmitManager;
import cn.solrira.bean.TuanOrdersResultInfo;

public class TuanFillOrdersConfirmActivity extends SuperActivity {

    /**
     * Comes from the intent extra "id". Like the other order fields below, it stays null when its
     * extra is absent and is passed to the manager unchanged.
     */
    private String orderId;

    private String hotelId;

    private String shopId;

    private String quantity;

    private String mobile;

    private ImageView backView;

    private TextView titleView;

    //确认预定按钮
    private TextView submitButton;

    // 支付宝支付方式
    private RelativeLayout zhifubaoLayout;

    TextView zhifubaoSelectView;

    int pageFlag = 0;

    // 微信支付方式
    private RelativeLayout weixinLayout;

    TextView weixinSelectView;

    TuanOrderSubmitManager orderManager;

    TuanOrdersResultInfo orderResult;

    TextView roomNumView;

    TextView checkNumView;

    TextView checkTotalView;

    TextView hotelNameView;

    LoadingPartView loadingView;

    /**
     * Only receives message 3 from the no-network branch of submitOrder; how the message is
     * handled is defined in TuanOrderConfirmHandler.
     */
    Handler submitHandler = new TuanOrderConfirmHandler(this);

    @Override
    public void initLayout() {
        this.setContentView(R.layout.tuan_fill_confirm_layout);
    }

    @Override
    public void initData() {
        // Each extra is read only when present, so a missing key leaves the field at its default
        // of null instead of assigning a lookup result.
        if(this.getIntent().hasExtra("id"))
            this.orderId = this.getIntent().getStringExtra("id");
        if(this.getIntent().hasExtra("shopid"))
            this.shopId = this.getIntent().getStringExtra("shopid");
        if(this.getIntent().hasExtra("hotelid"))
            this.hotelId = this.getIntent().getStringExtra("hotelid");
        if(this.getIntent().hasExtra("quantity"))
            this.quantity = this.getIntent().getStringExtra("quantity");
        if(this.getIntent().hasExtra("mobile"))
            this.mobile = this.getIntent().getStringExtra("mobile");

        orderManager = application.getOrderSubmitManager();
    }

    /**
     * Needs orderManager from initData and loadingView from initViews, because it dereferences
     * both. The loading view is shown before the network check, so it goes up on both the send
     * path and the no-network path.
     */
    final void submitOrder() {
       loadingView.show();
       if(this.checkNetwork(this,false)) {
           orderManager.submitOrder(orderId,shopId,hotelId,application.getUserName(),quantity,mobile, application.getUserToken(), new TuanOrderSubmitCallback(this));
       }
        else {
           submitHandler.sendEmptyMessage(3);
       }
    }

    @Override
    public void initViews() {
        backView = (ImageView)findViewById(R.id.img_header_back);

        titleView = (TextView)findViewById(R.id.tv_header_text);

        titleView.setText("确认订单");

        submitButton = (TextView)findViewById(R.id.submit_order_to_zhifubao);

        zhifubaoLayout = (RelativeLayout)findViewById(R.id.go_to_zhifubao);

        zhifubaoSelectView = (TextView)findViewById(R.id.is_selece_zhifubao);

        roomNumView = (TextView)findViewById(R.id.fill_orders_room_num);
        checkNumView = (TextView)findViewById(R.id.fill_orders_checkpeo_num);
        checkTotalView = (TextView)findViewById(R.id.fill_orders_checkpeo_total);
        loadingView = (LoadingPartView)findViewById(R.id.tuan_fill_order_confirm_loading_view);

        weixinLayout = (RelativeLayout)findViewById(R.id.go_to_weixin);

        weixinSelectView = (TextView)findViewById(R.id.is_selece_weixin);

        hotelNameView = (TextView)findViewById(R.id.fill_orders_hotelname);

        // The request fires during view setup, so loadingView must be looked up before this call.
        submitOrder();
    }

    @Override
    public void initListeners() {

        backView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        //这两个是支付方式的监听
        zhifubaoLayout.setOnClickListener(new TuanOrderConfirmTabOneListener(this));
        weixinLayout.setOnClickListener(new TuanOrderConfirmTabTwoListener(this));


    }



    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.img_header_back:
                exitPage();break;
            // Tapping this button never sends a request: it only shows a toast. The real
            // submission starts from initViews.
            case R.id.submit_order_to_zhifubao: {
                showToast("团购功能已经下线啦，请选择其它方式预订酒店吧！");
                break;
            }
        }
    }



    /**
     * Both the header back icon and the system back key come here, so both finish with the same
     * animation.
     */
    private void exitPage() {
       finishWithAnim(true);

    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

}
