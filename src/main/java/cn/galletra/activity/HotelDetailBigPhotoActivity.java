/*
 * Shows a swipeable full-screen browser of hotel photos, starting at the photo_index passed in the
 * intent. initData uses the "flag" extra to choose which list of the shared HotelPhotoManager to
 * copy. initListeners then builds the views and pager before attaching the page and close
 * listeners. updatePhotoInfo refreshes the caption for photoIndex.
 */
package cn.galletra.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.adapter.HotelPhotoPagerAdapter;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.HotelPhotoManager;
import cn.solrira.bean.HotelDetailPhotoListItem;

import java.util.ArrayList;

/**
 * 酒店图片浏览器<br>
 */

public class HotelDetailBigPhotoActivity extends SuperActivity {

    private RelativeLayout closeBtn;
    private TextView picNumText, titleText,timeText;
    private ViewPager pager;
    int photoIndex;
    HotelPhotoPagerAdapter photoAdapter;
    private String hotelId;
    
    ArrayList<HotelDetailPhotoListItem> photoList;
    private HotelPhotoManager photoManager;
    private String source;
   

    @Override
    public void initLayout() {
        setContentView(R.layout.hoteldetail_big_picture_layout);
    }

 
    @Override
    public void initData() {
        photoManager = ((GalletraApplication) getApplication()).getShareManager();
        photoList = new ArrayList<HotelDetailPhotoListItem>();
        photoIndex = getIntent().getIntExtra("photo_index", 0);
        if(getIntent().hasExtra("flag")){
            source = getIntent().getStringExtra("flag");
        }         
        if(getIntent().hasExtra("hotel_id")){
            hotelId = getIntent().getStringExtra("hotel_id");
        }
         // "hotelaff" copies the manager's photo list and "client" its more-photo list; any other
         // flag value leaves photoList empty.
         if(source.equals("hotelaff")){
             photoList.addAll(photoManager.getPhotoList());
         }      
         if(source.equals("client")){
               photoList.addAll(photoManager.getMorePhotoList());
         }
    }
    
    @Override
    public void initListeners() {
        // The views are built here so that pager and closeBtn exist before their listeners are
        // attached.
        initViews();
        pager.setOnPageChangeListener(new HotelDetailBigPhotoPageListener(this));
        closeBtn.setOnClickListener(new HotelDetailBigPhotoCloseListener(this));
               
    }

    @Override
    public void initViews() {
        // The adapter receives photoList, so initData must already have filled it.
        photoAdapter = new HotelPhotoPagerAdapter(this, photoList);
        picNumText = (TextView) findViewById(R.id.hotel_pic_num);
        titleText = (TextView) findViewById(R.id.hotel_pic_title);
        timeText = (TextView) findViewById(R.id.hotel_pic_time);
        pager = (ViewPager) findViewById(R.id.picture_container);
        closeBtn = (RelativeLayout) findViewById(R.id.close_btn);
        setupPager();
    }



    @Override
    public void onClickEvent(View v) {
    
    }

    private void setupPager() {
        pager.setAdapter(photoAdapter);
        // ViewPager raises a limit below 1 to 1, so opening at index 0 still keeps one neighbour
        // ready. Opening at index 5 keeps five pages on each side.
        pager.setOffscreenPageLimit(photoIndex);// 设置包括当前张的上页下页的值
        pager.setCurrentItem(photoIndex);// 当前页设置为photoindex点击的那张
        updatePhotoInfo();
    }
    
    /**
     * Caption for photoIndex; index 2 of 10 shows "3/10". Nothing is shown when photoIndex is not
     * a valid index into photoList.
     */
    final void updatePhotoInfo() {
        if (photoList != null && photoIndex >= 0 && photoIndex < photoList.size()) {
            String pageInfo = (photoIndex + 1) + "/" + photoList.size();
            String title=photoList.get(photoIndex).getTitle();
            String puTime=photoList.get(photoIndex).getPstime();
            picNumText.setText(pageInfo);
            titleText.setText(title);
            // The shot-time row appears only when pstime has text. Otherwise it is set to GONE, so
            // no empty label takes up space.
            if (!TextUtils.isEmpty(puTime)) {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText("拍摄于："+puTime);
            } else {
                timeText.setVisibility(View.GONE);
            }   
        }
    }
}
