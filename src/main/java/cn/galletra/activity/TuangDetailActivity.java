/*
 * Hotel detail page with a group-buy list. initData reads "hotel_id", clears the application's
 * search manager and registers the id with it. initViews binds the views and starts two requests:
 * base info, sized with the screen width and answered through TuangDetailHotelInfoCallback, and
 * the group-buy list, answered through TuangDetailGroupBuyCallback. showImages, fillHotelInfo and
 * addGroupBuyItems fill the page from loaded data. bookRoomPlan writes the booking into the
 * application's BookingParams, then opens FillOrdersActivity directly or after a login round trip
 * that uses request code 10.
 */
package cn.galletra.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.HotelDetaiBigImagViewPager;
import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.RoomDetailPopup;
import cn.galletra.activity.widget.ShareHelper;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.BookingParams;
import cn.galletra.manager.GroupBuyManager;
import cn.galletra.manager.HotelDetailManager;
import cn.galletra.manager.HotelSearchParams;
import cn.galletra.manager.bean.RoomHousePlan;
import cn.solrira.bean.HotelBaseInfo;
import cn.solrira.bean.HotelGroupBuyInfoItem;
import cn.solrira.bean.HouseTypeItem;
import cn.solrira.bean.SearchHotelItem;
import cn.galletra.util.DateUtils;
import cn.galletra.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;

public class TuangDetailActivity extends SuperActivity {


    // 详情页获取到的数据
    HotelBaseInfo hotelInfo;
    
    private SearchHotelItem searchHotelItem;

    // 房型列表
    private ArrayList<HouseTypeItem> houseTypeList;

    /**
     * Copied into the shared BookingParams by bookRoomPlan, together with checkOutDate.
     */
    private Calendar checkInDate;

    private Calendar checkOutDate;
    
    LoadingPartView loadingView;

    /**
     * Taken from the "hotel_id" extra. It is the key for the base-info request, the group-buy
     * request, HotelInfoActivity and FillOrdersActivity.
     */
    String hotelId;

    // 标示这个Activity的标签，用于LOG
    String logTag = "HotelDetailActivity";

    /**
     * Comes from application.getSearchManager(). loadHotelDetail calls the same getter again
     * instead of using this field.
     */
    private HotelDetailManager hotelManager;
    private GroupBuyManager groupBuyManager;

    // 收藏状态
    private Boolean favorited = false;

    // 收藏按钮
    private RelativeLayout collectLayout;

    // 收藏显示控件
    private ImageView collectIcon;

    // 返回按钮
    private ImageView backView;

    // HEADER文字
    private TextView titleView;

    // 地址控件
    private TextView locationView;

    // 位置详情按钮
    private RelativeLayout locationLayout;

    // 酒店名字
    private TextView nameView;

    // 评分点评控件
    private TextView scoreView;

    // 点评条数
    private TextView commentCountView;

    // 星级
    private TextView starView;

    // 无线网络
    private ImageView wifiView;

    // 停车场
    private ImageView parkingView;

    // 开业年份，装修时间
    private TextView decorationView;

    private RelativeLayout leftLayout;

    // 判断酒店大图是否刷新
    int resultCode = 0;

    private int pageIndex = 1;

    /**
     * Room popup. Its book button is wired to TuangDetailBuyClickListener in initListeners.
     */
    RoomDetailPopup galleryView;

    private String hotelName;

    // 一张张的图片
    private HotelDetaiBigImagViewPager imagePager;
    // 查看更多图片的按钮
    RelativeLayout seeMoreLayout;
    
    LoadingPartView groupBuyLoadingView;
    
    private LinearLayout groupBuyContainer;
   
    private HotelSearchParams detailManager;
    
    /**
     * Must be set before addGroupBuyItems runs, which iterates it without a null check.
     */
    ArrayList<HotelGroupBuyInfoItem> groupBuyList;

    private View dot0;

    private View dot1;

    private View dot2;

    Handler uiHandler = new DetailMessageHandler(this);

    private Handler delayHandler = new DetailLoadHandler(this);

    @Override
    public void initLayout() {
        this.setContentView(R.layout.tuang_detail_laytout);
    }

    @Override
    public void initData() {
        // Null when the extra is absent. It is still passed to handleHotelId and to both requests.
        hotelId = getIntent().getStringExtra("hotel_id");
        searchHotelItem = new SearchHotelItem();

        application = (GalletraApplication) getApplication();
        
        hotelManager = application.getSearchManager();

        groupBuyManager = application.getGroupBuyManager();
        
        // The search manager is obtained from the application, so it is cleared before this
        // hotel's id is registered with it.
        hotelManager.clearData();

        hotelManager.handleHotelId(hotelId);

        detailManager = application.getSearchParamsManager();
    }

    @Override
    public void initViews() {
        backView = (ImageView) findViewById(R.id.img_header_back);
      
        titleView = (TextView)findViewById(R.id.tv_header_text);
        this.dot0 = findViewById(R.id.dot_0);
        this.dot1 = findViewById(R.id.dot_1);
        this.dot2 = findViewById(R.id.dot_2);
        this.imagePager = (HotelDetaiBigImagViewPager) findViewById(R.id.rvp_guide);
        this.seeMoreLayout = (RelativeLayout) findViewById(R.id.see_more_rl);
        
        groupBuyContainer = (LinearLayout)findViewById(R.id.hotel_gruopBuy_listview);


        this.locationView = (TextView) findViewById(R.id.hotel_detai_location_info);

        this.nameView = (TextView) findViewById(R.id.hotel_detail_name);

        this.scoreView = (TextView) findViewById(R.id.hotel_detail_pingfen);

        this.commentCountView = (TextView) findViewById(R.id.hotel_detail_dp_num);

        this.starView = (TextView) findViewById(R.id.hotel_detail_star);

        this.wifiView = (ImageView) findViewById(R.id.hotel_detail_wifi);

        this.parkingView = (ImageView) findViewById(R.id.hotel_detail_stopcar);

        this.decorationView = (TextView) findViewById(R.id.hotel_detia_start_time);

        this.leftLayout = (RelativeLayout) findViewById(R.id.left);

        // This listener is installed during view setup rather than in initListeners; the click
        // opens HotelInfoActivity.
        this.leftLayout.setOnClickListener(this);

        this.collectLayout = (RelativeLayout) findViewById(R.id.hotel_collect_rl);
        
        this.collectIcon = (ImageView) findViewById(R.id.img_shoucang);

        this.titleView.setText("酒店详情");

        // initListeners dereferences galleryView, so it has to be created before listeners are
        // installed.
        galleryView = new RoomDetailPopup(this, null,null);
        
        this.groupBuyLoadingView = (LoadingPartView)findViewById(R.id.hotel_gruopBuy_loading_view);
        
        this.locationLayout = (RelativeLayout) findViewById(R.id.hotel_location_info_rl);

        // Both requests start together, after every view they use is bound, including the
        // group-buy loading view above.
        loadHotelDetail();
        loadGroupBuy();
    }

    @Override
    public void initListeners() {
        this.backView.setOnClickListener(this);
        this.locationLayout.setOnClickListener(this);
        titleView.setOnClickListener(this);
        this.galleryView.setBookClickListener(new TuangDetailBuyClickListener(this));
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {

            // 点击评分跳转到HOTELINFO
            case R.id.left:
                openHotelInfo();
                break;

            case R.id.img_header_back:
                finishWithAnim(true);
                break;

            case R.id.hotel_location_info_rl:
                // Taps on the address row do nothing until hotelInfo is set. Coordinates are sent
                // as one "lat,lng" string, for example "31.2,121.5".
                if (hotelInfo != null) {
                    Intent intent = new Intent(this,
                            MapHotelInfoAroundActivity.class);
                    intent.putExtra("hotel_detail", "");
                    intent.putExtra("latlng", hotelInfo.getBaidu_lat() + "," + hotelInfo.getBaidu_lng());
                    intent.putExtra("name", hotelInfo.getHotelname());
                    intent.putExtra("city", hotelInfo.getCityname());
                    startActivity(intent);
                }
                break;

            default:
                break;

        }

    }
    
    final void addGroupBuyItems() {
    	// Appends one inflated row per item to groupBuyContainer. The container is not emptied
    	// first, so a second call adds another full set of rows.
    	for(int i = 0; i < groupBuyList.size(); i++) {
    		final HotelGroupBuyInfoItem item = groupBuyList.get(i);
    		LinearLayout rowLayout = (LinearLayout)this.getLayoutInflater().inflate(R.layout.tuanggouitem, null);
    		// This listener is replaced by the per-item TuangDetailItemClickListener at the end of
    		// the loop body.
    		rowLayout.setOnClickListener(this);
    		
    		TextView titleView = (TextView)rowLayout.findViewById(R.id.tuangou_tit);
    		TextView detailView   = (TextView)rowLayout.findViewById(R.id.tuangou_yihsou);
    		
    		TextView originPrice = (TextView)rowLayout.findViewById(R.id.tuangou_yuanjia);
    		
    		TextView tuanPrice =  (TextView)rowLayout.findViewById(R.id.tuangou_jiage);
    		
    		titleView.setText(item.getTitle());
    		detailView.setText("已售"+item.getSold_nums());
    		// setFlags replaces the paint's whole flag set, so anti-aliasing is turned back on in
    		// the next line after the strike-through is applied.
    		originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    		originPrice.getPaint().setAntiAlias(true);
    		detailView.setText("已售"+item.getSold_nums());
    		originPrice.setText(item.getMarket_price());
    		tuanPrice.setText(item.getTuan_price());
    		groupBuyContainer.addView(rowLayout);
    		rowLayout.setOnClickListener(new TuangDetailItemClickListener(this,item));
    	}
    }
    
    
    
    final void loadGroupBuy() {
       // The loading view is shown before the request. This method does not hide it.
       groupBuyLoadingView.show();
   	   groupBuyManager.loadGroupBuy(hotelId, new TuangDetailGroupBuyCallback(this));
    }


    // 请求主图详情
    private void loadHotelDetail() {
        // Screen width in pixels is read here and sent with the hotel id to loadBaseInfo.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        Logger.log(logTag, hotelId);
        application.getSearchManager().loadBaseInfo(hotelId, width, new TuangDetailHotelInfoCallback(this));

    }



    void showImages(ArrayList<String> resourceImages) {
        // 设置图片
        ArrayList<View> dotList = new ArrayList<View>();
        // A null list changes nothing. With 3 images all three dots show; with 2, only dot0 and
        // dot1 show. Any other count, such as 1 or 5, hides every dot and passes an empty dot
        // list.
        if (resourceImages != null) {
            if (resourceImages.size() == 3) {
                dot0.setVisibility(View.VISIBLE);
                dot1.setVisibility(View.VISIBLE);
                dot2.setVisibility(View.VISIBLE);
                dotList.add(dot0);
                dotList.add(dot1);
                dotList.add(dot2);
            } else if (resourceImages.size() == 2) {
                dot0.setVisibility(View.VISIBLE);
                dot1.setVisibility(View.VISIBLE);
                dot2.setVisibility(View.GONE);
                dotList.add(dot0);
                dotList.add(dot1);
            } else {
                dot0.setVisibility(View.GONE);
                dot1.setVisibility(View.GONE);
                dot2.setVisibility(View.GONE);
            }
            // 设置底部小圆点
            this.imagePager.setDot(dotList, R.drawable.dot_focus,
                    R.drawable.dot_unfocus);
            this.imagePager.setUriList(resourceImages);
            // 导航页面初始化
            imagePager.initAdapter();
            //点击查看大图
            imagePager.setPagerCallback(new TuangDetailPhotoClickListener(this));
            // 设置图片页面的点击事件
            imagePager.setOnPagerEndClickListener(new DetailImagePageListener(this,resourceImages));
        }
    }

    // 设置酒店特征信息
    public void fillHotelInfo(HotelBaseInfo detail) {

        // A null detail leaves the page as it is. The wifi and car-park getters are compared
        // without a null check, and only "1" shows their icons.
        if (detail != null) {

            // 无线网络
            if (detail.getWifi().equals("1")) {
                wifiView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space in the layout, so the parking icon does not
                // shift when wifi is absent.
                wifiView.setVisibility(View.INVISIBLE);
            }

            // 停车场
            if (detail.getCarpark().equals("1")) {
                parkingView.setVisibility(View.VISIBLE);
            } else {
                parkingView.setVisibility(View.INVISIBLE);
            }
            // 地址信息
            locationView.setText(detail.getAddress());
            if (DateUtils.isNotBlank(detail.getHotelname())) {
                nameView.setText(detail.getHotelname());
                hotelName = detail.getHotelname();
            } else {
                nameView.setVisibility(View.INVISIBLE);
            }
            // 点评评分
            if (DateUtils.isNotBlank(detail.getComment_scores())) {
                // The no-score text is shown as is. Any other score gets the unit suffix, so "4.5"
                // is shown as "4.5分".
                if (!detail.getComment_scores().equals("无评分") && detail.getComment_scores() != "无评分") {
                    scoreView.setText(detail.getComment_scores() + "分");
                } else {
                    scoreView.setText(detail.getComment_scores());
                }
            } else {
                scoreView.setVisibility(View.INVISIBLE);
            }

            // 点评条数
            if (DateUtils.isNotBlank(detail.getComment_count())) {
                commentCountView.setText(detail.getComment_count() + "条点评");
            } else {
                commentCountView.setVisibility(View.INVISIBLE);
            }

            // 星级
            if (DateUtils.isNotBlank(detail.getXingji())) {
                starView.setText(detail.getXingji());
            } else {
                starView.setVisibility(View.INVISIBLE);
            }

            if (DateUtils.isNotBlank(detail.getZhuangxiu())) {
                decorationView.setText(detail.getZhuangxiu());
            } else {
                decorationView.setVisibility(View.INVISIBLE);
            }

        }
    }

    // 跳转到酒店详情
    private void openHotelInfo() {
        // 检测网络
        if (checkNetwork(this, true)) {
            // The score is attached only once hotelInfo has loaded. Before that, HotelInfoActivity
            // receives just the id.
            Intent intent = new Intent(this,
                    HotelInfoActivity.class);
            intent.putExtra("hotel_id", hotelId);
            if (hotelInfo != null) {
                intent.putExtra("hotel_pingfentotal",
                        hotelInfo.getComment_scores());
            }
            startActivityWithAnim(intent, true);
        }
    }



    // 预订入口点击事件，检测登陆状态
    protected void bookRoomPlan(RoomHousePlan roomPlan) {
        // 将预订的房间号，与预订计划存入Cache中，用于结算参数
        BookingParams priceItem = ((GalletraApplication) getApplication())
                .getPriceCache();
        // 设置入住时间，离开时间
        priceItem.setCheckInDate(checkInDate);
        // Everything is written to the application-wide BookingParams before choosing the next
        // screen, so FillOrdersActivity finds the same data whether it is reached directly or
        // after login. roomPlan.roomArrayIndex must be a valid index into houseTypeList.
        priceItem.setCheckOutDate(checkOutDate);
        // 设置入住的房型
        priceItem.setHouseType(houseTypeList.get(roomPlan.roomArrayIndex));
        // 设置入住的房间
        priceItem.setHousePlan(roomPlan);
        // Users who are not logged in go to LoginActivity with request code 10, and
        // onActivityResult continues to goToFillOrders when that login returns RESULT_OK or 1000.
        priceItem.setHotelBaseInfo(hotelInfo);
        // 进入结算页面
        if (((GalletraApplication) getApplication()).isLoggedIn())
            goToFillOrders();
        else {
            Intent intent = new Intent();
            intent.putExtra("Book_Hotel", true);
            intent.setClass(this, LoginActivity.class);
            startActivityForResult(intent, 10);
        }

    }

    // 跳转到填写订单页面
    private void goToFillOrders() {
        // Only the hotel name and id travel in the Intent. The room, dates and hotel info are in
        // BookingParams.
        Intent intent = new Intent();
        intent.putExtra("hotel_name", hotelName);
        intent.putExtra("hotel_id", hotelId);
        intent.setClass(this, FillOrdersActivity.class);
        startActivityWithAnim(intent, true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 处理分享返回的情况
        ShareHelper.handleActivityResult(requestCode, resultCode, data);
        // ShareHelper sees every result first, whatever the request code.
        switch (resultCode) {

            // 从登陆界面来,登陆成功之后，判断是哪个页面请求登陆
            case Activity.RESULT_OK:
                if (requestCode == 10) {
                    goToFillOrders();
                }
                break;
            case 1000:
                if (requestCode == 10) {
                    goToFillOrders();
                }
                break;
            case 101:
                // Resets the field resultCode, not the parameter of the same name.
                this.resultCode = 0;
                break;
        }
    }
}
