/*
 * Shows the details of one holiday order. It reads the Holidays item passed as the "item" extra
 * and asks HolidaysManager for the order detail by its group number through
 * HolidaysOrderInfoCallback. fillViews takes the name and id from the passed item and the rest
 * from infoResult. addOrderViews adds one row per reservation and builds the comma-separated list
 * that share puts into its text. Tapping the package block opens the holiday info URL in
 * HolidayProductsActivity with extra query parameters, and the phone and refund buttons open the
 * dialer.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.ShareHelper;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.HolidaysManager;
import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.Holidays;
import cn.solrira.bean.HolidaysInfoResult;
import cn.solrira.bean.Orderinfo;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HolidaysOrederInfoActivity extends SuperActivity {

    LoadingPartView loadingView;

    Handler handler = new HolidaysOrderInfoHandler(this);

    private TextView nameText;
    private TextView orderIdText;
    private TextView statusText;
    private TextView payTypeText;
    private TextView timeText;
    private TextView countText;
    private TextView priceText;
    private TextView shareText;
    private TextView phoneText;
    

    TextView bottomTimeText;
    /**
     * Hidden as a whole when there is no network.
     */
    LinearLayout infoLayout;// 全局存放头部信息的布局
    LinearLayout orderContainer;
    ArrayList<Orderinfo> orderInfos;

    private HolidaysManager orderManager;
    private Holidays holiday;
    HolidaysInfoResult infoResult;

    /**
     * Built by buildOrderIds and inserted as-is into the share text.
     */
    private StringBuilder orderIds;

    View line1;
    View line2;

    private TextView rightButton;

    // 增加预约号布局
    void addOrderViews(ArrayList<Orderinfo> orders) {
        // Each reservation gets its own inflated row; labels count from 1, so index 0 shows as
        // "预约号1".
        for (int i = 0; i < orders.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.holidaysorederinfo, null);
            Orderinfo info = orders.get(i);
            TextView yIDText = (TextView) view.findViewById(R.id.yid);
            TextView yStatusText = (TextView) view.findViewById(R.id.ystatus);
            yIDText.setText("预约号" + (i + 1) + ": " + " " + " " + " " + info.getYuyuehao());
            yStatusText.setText(info.getState());
            orderContainer.addView(view);
        }
        // Built from the same list, so the shared ids follow the order shown.
        buildOrderIds(orders);// 获取这些预约号用于分享
    }

    private void buildOrderIds(ArrayList<Orderinfo> orders) { // 构建一个Id的集合用于分享操作的时候获得
        orderIds = new StringBuilder();
        for (int i = 0; i < orders.size(); i++) {
            // Returns once i reaches 21, so at most 21 ids (indices 0 to 20) are kept, and the
            // debug log is then skipped.
            if (i > 20) {
                return;
            }
            String orderID = orders.get(i).getYuyuehao();
            // Every id is followed by a comma, e.g. "A,B,".
            orderIds.append(orderID + ",");
        }
        AppUtils.logDebug("分享所需的预约号" + orderIds.toString());
    }

    @Override
    public void initLayout() {
        this.setContentView(R.layout.itemholidaysorederinfo);
    }

    @Override
    public void initData() {
        application = (GalletraApplication) this.getApplication();
        orderManager = application.getShareHelper();
        // Expects the intent to carry extras with a Serializable Holidays under "item".
        holiday = (Holidays) getIntent().getExtras().getSerializable("item");// 传过来的值
        // Starts empty so that click handlers can read it before any response arrives.
        infoResult = new HolidaysInfoResult();
        orderInfos = new ArrayList<Orderinfo>();
    }

    @Override
    public void initViews() {
        findViewById(R.id.img_header_back).setOnClickListener(this);
        findViewById(R.id.itemholidays_layout).setOnClickListener(this);// 套餐名
        shareText = (TextView) findViewById(R.id.singlinfo_fx);
        ((TextView) findViewById(R.id.tv_header_text)).setText("订单详情");
        orderContainer = (LinearLayout) findViewById(R.id.yuyue);
        rightButton = (TextView) findViewById(R.id.tv_header_right);
        phoneText = (TextView) findViewById(R.id.singlinfo_phone);
        
        shareText.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        
        rightButton.setOnClickListener(this);

        loadingView = (LoadingPartView) findViewById(R.id.horu_room_down_loading_view);
        nameText = (TextView) findViewById(R.id.homename);
        orderIdText = (TextView) findViewById(R.id.orderid);
        statusText = (TextView) findViewById(R.id.status);
        payTypeText = (TextView) findViewById(R.id.fanshi);
        timeText = (TextView) findViewById(R.id.time);
        countText = (TextView) findViewById(R.id.count);
        priceText = (TextView) findViewById(R.id.price);

        bottomTimeText = (TextView) findViewById(R.id.bottime);

        line1 = findViewById(R.id.lin1);

        line2 = findViewById(R.id.lin2);

        infoLayout = (LinearLayout) findViewById(R.id.allsingle_info_la);
    }

    @Override
    public void initListeners() {

        // Loading is shown first; offline it is replaced by the error and the info block is
        // hidden.
        loadingView.showLoading();

        if (AppUtils.isNetworkAvailable(this)) {
            loadOrder();
        } else {
            loadingView.showError(R.string.netnull);
            infoLayout.setVisibility(View.GONE);

        }

    }

    private void dialPhone() {
        Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
        startActivity(intent1);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {

        case R.id.singlinfo_fx:
            shareText.setTextColor(getResources().getColor(R.color.public_main));
            phoneText.setTextColor(getResources().getColor(R.color.public_txtbg));
            share();
            break;

        case R.id.img_header_back:
            finishWithAnim(true);
            break;

        case R.id.tv_header_right:
            dialPhone();
            break;

        case R.id.itemholidays_layout:

            // Nothing opens until the detail has supplied a non-empty info URL.
            if (!TextUtils.isEmpty(infoResult.getHolidayInfoUrl())) {
                openInfoUrl(infoResult.getHolidayInfoUrl());
            }
            break;
            
        case R.id.singlinfo_phone:
            phoneText.setTextColor(getResources().getColor(R.color.public_main));
            shareText.setTextColor(getResources().getColor(R.color.public_txtbg));
            dialPhone();
            break;

        }
    }

    private void openInfoUrl(String url) {
        AppUtils.logDebug(url);
        String userId = "";
        String agentId = LocationDefaults.agentId;
        String channelId = LocationDefaults.channelId;
        String urlFormat = "";
        // uid stays empty unless a user is logged in.
        if (application.isLoggedIn()) {
            userId = application.getUserName();
        }
        Intent intent = new Intent(this, HolidayProductsActivity.class);
        intent.putExtra("title", "度假详情");
        // The separator depends on whether a query string exists, e.g. "a?x=1" becomes
        // "a?x=1&noshowbackbar=1&agent_id=...", while "a" becomes "a?noshowbackbar=1&...".
        if (url.contains("?")) {
            urlFormat = url + "&noshowbackbar=1&agent_id=" + agentId + "&union_id=" + channelId + "&uid=" + userId;
            intent.putExtra("url", urlFormat);
        } else {
            urlFormat = url + "?noshowbackbar=1&agent_id=" + agentId + "&union_id=" + channelId + "&uid=" + userId;
            intent.putExtra("url", urlFormat);
        }
        AppUtils.logDebug(urlFormat);
        startActivityWithAnim(intent, true);

    }

    final void fillViews() {
        nameText.setText(holiday.getName());
        orderIdText.setText(holiday.getId());
        statusText.setText(infoResult.getOrderstate());
        payTypeText.setText(infoResult.getBuyphone());
        timeText.setText(infoResult.getPaytime());
        countText.setText(infoResult.getBuynum());
        priceText.setText(infoResult.getTotal_price());

        // The phone refund button appears only when there is at least one reservation.
        if (orderInfos.size() > 0) {// 做退款处理
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("电话退款");
        }
    }

    private void loadOrder() {
        orderManager.loadHolidaysInfo(buildParams(), new HolidaysOrderInfoCallback(this));
    }

    private void share() {

        String name = infoResult.getName();
        String id = infoResult.getId();
        String validTime = infoResult.getValidtime();
        String address = infoResult.getAddress();
        String content = name + "预约号：" + orderIds + "。" + "有效期至：" + validTime + "。" + "地址:" + address + "。" + "商家电话：010-00000000。";
        String link = infoResult.getHolidayInfoUrl();

        // Adds noshowbackbar=1 only when it is missing, with "&" or "?" chosen as above.
        if (!link.contains("noshowbackbar=1")) {
            link += (link.contains("?") ? "&" : "?") + "noshowbackbar=1";
        }
        // The link is used as a format pattern: a %s placeholder becomes the detail id, and a link
        // without one comes back unchanged.
        link = String.format(link, id);
        ShareHelper.shareWithTitle(HolidaysOrederInfoActivity.this, name, content, null, link, content);

    }

    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", application.getUserName());
        params.put("key", application.getUserToken());
        // The "orderid" parameter carries the item's group number, not its id.
        params.put("orderid", holiday.getGroupnum());
        return params;
    }
}
