/*
 * Shows one group-buy deal: it reads hotel and shop ids from the launching intent, asks
 * TuanDetailManager to fetch the deal, and fills the views from the manager's cached detail when
 * fillDetailViews runs. TuanDetialPhoneListActivity reads the same cached detail for its shop
 * list, and goToFillOrders copies fields from it into the order form's intent. Ordering passes a
 * login check, then a pre-order fetch through TuanbeforeOrderManager while a loading dialog is
 * shown. Favorite state lives in the cache database: checkFavoriteState marks the header button,
 * and buildFavoriteItem prepares the record that addFavorite stores.
 */
package cn.galletra.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.HotelLoadingDialog;
import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.db.HotelDatabaseHelper;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.FavoriteManager;
import cn.galletra.manager.TuanDetailManager;
import cn.galletra.manager.TuanbeforeOrderManager;
import cn.galletra.util.DateUtils;
import cn.solrira.bean.TinyTuangouItem;
import cn.solrira.bean.TuanDetailInfo;
import cn.solrira.util.AppUtils;

import com.db4o.ObjectSet;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TuanDetailItemActivity extends SuperActivity {

    private ImageView backButton;
    private TextView titleText;
    private TextView collectButton;
    private TextView submitButton;
    /**
     * Cache database from the application; checkFavoriteState closes it after its query.
     */
    private HotelDatabaseHelper database;

    private String hotelId;
    private String shopId;

    //tuan detail
    private TuanDetailManager tuanManager;
    /**
     * Null until fillDetailViews copies it from tuanManager; the collect and phone click handlers
     * skip their work while it is still null.
     */
    private TuanDetailInfo tuanDetail;


    private TextView productTitleText;
    private TextView peopleText;
    private TextView timeText;
    private TextView guaranteeText1;
    private TextView guaranteeText2;
    private TextView shopNameText;

    private TextView knowText;
    private TextView shopAddressText;
    private TextView datetimeText;
    private TextView dateTipText;
    private TextView invoiceText;
    private TextView reminderText;
    private LinearLayout tagLayout;
    private View fendianItemView;
    private TextView shopCountText;

    private TextView marketPriceText;
    private TextView priceText;

    private FavoriteManager favoriteManager;
    /**
     * Record saved by addFavorite; only set by buildFavoriteItem, so it stays null until that has
     * run with a loaded detail.
     */
    private TinyTuangouItem tinyItem;

    private RelativeLayout phoneLayout;
    private RelativeLayout aroundInfoLayout;

    //loading
    LoadingPartView loadingView;

    //progress dialog
    HotelLoadingDialog progressDialog;

    //order manager
    TuanbeforeOrderManager orderManager;


    @Override
    public void initLayout() {
        setContentView(R.layout.tuandetail_layout);
    }

    @Override
    public void initData() {
        tuanManager = application.getTuanDetailManager();
        orderManager = application.getTuanbeforeOrderManager();
        database = ((GalletraApplication) getApplicationContext()).getCacheDb();

        // The extra key is spelled "hotle_id" and must match the key goToFillOrders writes and
        // TuanFillOrdersActivity reads.
        if (getIntent().hasExtra("hotle_id")) {
            hotelId = getIntent().getStringExtra("hotle_id");
        }
        if (getIntent().hasExtra("shop_id")) {
            shopId = getIntent().getStringExtra("shop_id");
        }
    }


    final void loadTuanDetail() {
        // The loading view is shown before the request starts, so it covers the screen for the
        // whole fetch; the callback gets this activity to report back to.
        loadingView.showLoading();
        tuanManager.fetchTuanDetail(shopId, hotelId, new TuanDetailCallback(this));
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.img_header_back);
        titleText = (TextView) findViewById(R.id.tv_header_text);
        titleText.setText("团购详情");
        collectButton = (TextView) findViewById(R.id.tv_header_right);
        collectButton.setVisibility(View.VISIBLE);
        collectButton.setBackgroundResource(R.drawable.tiny_collect_selector);
        submitButton = (TextView) findViewById(R.id.fill_tuan_submit_order);
        productTitleText = (TextView) findViewById(R.id.tuan_info_title);
        peopleText = (TextView) findViewById(R.id.tuan_title_people_tx);
        timeText = (TextView) findViewById(R.id.tuan_title_time_tx);
        guaranteeText1 = (TextView) findViewById(R.id.tuan_text1);
        guaranteeText2 = (TextView) findViewById(R.id.tuan_text2);

        shopNameText = (TextView) findViewById(R.id.tuan_shop_hotel_name);
        shopAddressText = (TextView) findViewById(R.id.tuan_shop_hotel_address);
        phoneLayout = (RelativeLayout) findViewById(R.id.hotel_shop_info_right);
        aroundInfoLayout = (RelativeLayout) findViewById(R.id.hotel_detai_around_info);
        shopCountText = (TextView) findViewById(R.id.see_tuan_info_fendian);
        datetimeText = (TextView) findViewById(R.id.tuan_info_datatime_info);
        invoiceText = (TextView) findViewById(R.id.tuan_info_fapiao_info);
        reminderText = (TextView) findViewById(R.id.tuan_info_hide_tixing_meg);
        dateTipText = (TextView) findViewById(R.id.tuan_info_datatime_tigone);


        marketPriceText = (TextView) findViewById(R.id.fill_orders_fanxian_tuan);
        priceText = (TextView) findViewById(R.id.fill_orders_price_tuan);

        favoriteManager = application.getLocationManager(this);

        //loading
        loadingView = (LoadingPartView) findViewById(R.id.tuan_detail_item_loading_view);

        knowText = (TextView) findViewById(R.id.tuan_info_know);
        fendianItemView = (View) findViewById(R.id.fendian_item);
        tagLayout = (LinearLayout) findViewById(R.id.tuan_info_statue);

        // Runs last, after every view field is found, so whatever later fills the views never
        // meets a null field.
        loadTuanDetail();
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        aroundInfoLayout.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_header_back:
                exitPage();
                break;
            case R.id.tv_header_right:   //收藏按钮
                if (tuanDetail != null) {
                    // The button's selected state tells whether the deal is already stored, so one
                    // tap toggles between remove and add.
                    if (collectButton.isSelected()) {
                        removeFavorite();
                    } else {
                        addFavorite();
                    }
                }
                break;
            case R.id.hotel_detai_around_info:
                // Opens the shop list only when the cached detail has at least one shop, because
                // the list screen reads the same detail.
                if (tuanManager.getDetail().getShops() != null && tuanManager.getDetail().getShops().size() > 0) {
                    Intent intent = new Intent(TuanDetailItemActivity.this, TuanDetialPhoneListActivity.class);
                    startActivityWithAnim(intent, true);
                } else {
                    return;
                }
                break;
            case R.id.fill_tuan_submit_order://提交订单
                submitOrder();
                break;
            case R.id.hotel_shop_info_right:
                if (tuanDetail != null) {
                    callPhone(tuanDetail.getTelphone());
                }
                break;
            default:
                break;
        }
    }

    private void submitOrder() {
        if (application.isLogin()) { //验证登录状态
            createOrder();
        } else {
            Intent intent = new Intent();
            intent.putExtra("Book_Tuan", true);
            intent.setClass(TuanDetailItemActivity.this, LoginActivity.class);
            // Request code 14 is what onActivityResult checks to resume ordering after a
            // successful login.
            startActivityForResult(intent, 14);
        }
    }

    private void createOrder() {
        progressDialog = DialogHelper.createHotelLoadingDialog(this, new TuanDetailDialogListener(this));
        // The dialog is shown before the network check, so both the fetch and the offline path
        // start with it visible.
        progressDialog.show();

        if (checkNetwork(TuanDetailItemActivity.this, false)) { //创建订单
            orderManager.fetchBeforeOrder(shopId, hotelId, application.getLoginUserId(), application.getUserToken(), new TuanBeforeOrderCallback(this));
        } else { // 这是网络不好
            // With no network, message 4 is posted to handler after 100 ms instead of fetching.
            handler.sendEmptyMessageDelayed(4, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK with request code 14 restarts createOrder; any other result, such as a
        // cancelled login, does nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 14) {
                    createOrder();
                }
                break;
        }
    }


    final void goToFillOrders() {
        Intent intent = new Intent(TuanDetailItemActivity.this, TuanFillOrdersActivity.class);
        intent.putExtra("hotle_id", hotelId);
        intent.putExtra("shop_id", shopId);
        // Reads tuanDetail directly, so this must only run after fillDetailViews has set it.
        intent.putExtra("tuan_price", tuanDetail.getTuan_price());
        intent.putExtra("productName", tuanDetail.getProductName());
        startActivityWithAnim(intent, true);
    }

    private void exitPage() {
        finishWithAnim(true);
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }


    final void fillDetailViews() {
        tuanDetail = tuanManager.getDetail();

        productTitleText.setText(tuanDetail.getProductName());
        peopleText.setText(tuanDetail.getSold_nums() + "人已团");

        // The time text is cleared only when both end time and server time are empty; if only one
        // is empty, both values still go to DateUtils.
        if (TextUtils.isEmpty(tuanDetail.getEnd_time()) && TextUtils.isEmpty(tuanDetail.getNow())) {
            timeText.setText("");
        } else {
            timeText.setText(DateUtils.getRemainingTimeText(tuanDetail.getEnd_time(), tuanDetail.getNow()));
        }

        // Only the first two guarantees are shown; with one entry the second text view keeps its
        // layout text.
        if (tuanDetail.getGuarantees() != null && tuanDetail.getGuarantees().length > 0) {
            guaranteeText1.setText(tuanDetail.getGuarantees()[0]);
        }
        if (tuanDetail.getGuarantees() != null && tuanDetail.getGuarantees().length > 1) {
            guaranteeText2.setText(tuanDetail.getGuarantees()[1]);
        }

        shopNameText.setText(tuanDetail.getShopname());
        shopAddressText.setText("地址：" + tuanDetail.getAddress());
        dateTipText.setText(tuanDetail.getNotice());
        datetimeText.setText(DateUtils.formatUnixSeconds(tuanDetail.getValid_begin_time()) + "至" + DateUtils.formatUnixSeconds(tuanDetail.getValid_end_time()));
        if (TextUtils.isEmpty(tuanDetail.getInvoice_text())) {
            // INVISIBLE hides the text but keeps its space in the layout.
            invoiceText.setVisibility(View.INVISIBLE);
        }
        invoiceText.setText(tuanDetail.getInvoice_text());
        reminderText.setText(tuanDetail.getReminder() + tuanDetail.getServices());
        // setFlags replaces every paint flag with strike-through alone, which drops anti-aliasing,
        // so setAntiAlias must come after it.
        marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);     //中划线
        marketPriceText.getPaint().setAntiAlias(true);//抗锯齿
        marketPriceText.setText("￥" + tuanDetail.getMarket_price());
        priceText.setText("￥" + tuanDetail.getTuan_price());
        knowText.setText(tuanDetail.getSeptips());

        if (tuanDetail.getTags() != null && tuanDetail.getTags().length > 0) {
            // Each tag inflates its own row and is appended to tagLayout; nothing here clears rows
            // already in the layout.
            for (int i = 0; i < tuanDetail.getTags().length; i++) {
                View itemLayout = LayoutInflater.from(this).inflate(R.layout.tuan_detail_textview, null);
                TextView dynamicTextView = (TextView) itemLayout.findViewById(R.id.m_tv1);
                dynamicTextView.setText(tuanDetail.getTags()[i]);
                tagLayout.addView(itemLayout);
            }
        }
        // The shop count and the all-shops entry stay hidden unless the detail lists at least one
        // shop, e.g. three shops give the text with 3 in it.
        if (tuanManager.getDetail().getShops() != null && tuanManager.getDetail().getShops().size() > 0) {
            fendianItemView.setVisibility(View.VISIBLE);
            aroundInfoLayout.setVisibility(View.VISIBLE);
            shopCountText.setText("查看全部" + tuanManager.getDetail().getShops().size() + "家分店");
        }
    }


    private void callPhone(String t) {
        if (!TextUtils.isEmpty(t)) {
            // ACTION_DIAL only opens the dialer with the number filled in and needs no call
            // permission; an empty number is ignored above.
            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + t));
            startActivity(phoneIntent);
        }
    }

    private void addFavorite() {
        // The stored-favorites cap is 20; when addTinyTuangou returns false no toast is shown and
        // the button stays unselected.
        if (favoriteManager.tinyTuangouCount() == 20) {
            showToastRes(R.string.favorite_num_max);
        } else {
            boolean success = favoriteManager.addTinyTuangou(tinyItem);
            if (success) {
                showToastRes(R.string.collection_success);
                collectButton.setSelected(true);
            }
        }
    }

    private void removeFavorite() {
        // Removal is keyed by the deal id; the button is cleared only when the manager reports
        // success.
        boolean result = favoriteManager.removeTinyTuangouById(tuanDetail.getId());
        if (result) {
            showToast("取消收藏成功");
            collectButton.setSelected(false);
        } else {
            showToastRes(R.string.collection_cancel_failure);
        }
    }


    /**
     * Marks the button selected if any stored item has this deal's id. The cache
     * database is closed afterwards on every path.
     */
    final void checkFavoriteState() {
        //数据库查询
        if (!TextUtils.isEmpty(tuanDetail.getId())) {
            // Query by example matches stored items on the template's set field, here only the
            // deal id; the loop then checks the id again before selecting the button.
            TinyTuangouItem template = new TinyTuangouItem();
            template.setTid(tuanDetail.getId());
            ObjectSet<TinyTuangouItem> result = database.getObjectContainer().queryByExample(template);
            while (result.hasNext()) {
                TinyTuangouItem tinyTuangouItem = result.next();
                if (tuanDetail.getId().equals(tinyTuangouItem.getTid())) {//if favorite contain,show collect icon
                    collectButton.setSelected(true);
                }
            }
        }
        // Reached whether or not the id was empty, so the database is closed even when no query
        // ran.
        database.close2();
    }

    final void buildFavoriteItem() {
        if (tuanDetail != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            AppUtils.logDebug(tuanDetail.getEnd_time());
            String time = "";
            // End time is taken as Unix seconds and multiplied by 1000 for Date, e.g. "1500"
            // becomes 1,500,000 ms; an empty end time leaves the date as "", and a non-numeric one
            // makes new Long throw NumberFormatException.
            if (!TextUtils.isEmpty(tuanDetail.getEnd_time())) {
                Long l = new Long(tuanDetail.getEnd_time());
                time = formatter.format(new Date(l * 1000));
            }

            tinyItem = new TinyTuangouItem();
            tinyItem.setTime(time);
            tinyItem.setTid(tuanDetail.getId());
            tinyItem.setHotename(tuanDetail.getProductName());
            tinyItem.setPrice(tuanDetail.getTuan_price());
            tinyItem.setYuanprice(tuanDetail.getMarket_price());
            // The hotel id comes from the intent extras, not from the fetched detail.
            tinyItem.setHoteid(hotelId);
        }
    }


    /**
     * Handles message 4, the delayed no-network signal posted by createOrder.
     */
    Handler handler = new TuanDetailHandler(this);

}
