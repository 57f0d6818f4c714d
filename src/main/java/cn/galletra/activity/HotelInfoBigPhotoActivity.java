/*
 * Shows a swipeable full-screen view of HotelGradeItem.HotelGradePic pictures, which arrive in the
 * intent as a serialized list, opening at the given index. initListeners builds the views and
 * pager before attaching the page and close listeners. updatePhotoInfo writes the position/total
 * label and the title for photoIndex.
 */
package cn.galletra.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.adapter.GradePicPagerAdapter;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.HotelPhotoManager;
import cn.solrira.bean.HotelGradeItem;

import java.util.ArrayList;

/**
 * 酒店等级证书图片 <br>
 */
public class HotelInfoBigPhotoActivity extends SuperActivity {

    private RelativeLayout closeBtn;
    private TextView picNumText, titleText;
    private ViewPager pager;
    int photoIndex;
    GradePicPagerAdapter photoAdapter;
    ArrayList<HotelGradeItem.HotelGradePic> picList;
    private HotelPhotoManager photoManager;

    @Override
    public void initLayout() {
        setContentView(R.layout.hoteldetail_big_picture_layout);
    }
 
    @Override
    public void initData() {
        photoManager = ((GalletraApplication) getApplication()).getShareManager();
        photoIndex = getIntent().getIntExtra("photo_index", 0);
        picList = new ArrayList<HotelGradeItem.HotelGradePic>();
        // The list is whatever the caller serialized under "image_list"; it replaces the empty
        // list made just above.
        picList = (ArrayList<HotelGradeItem.HotelGradePic>) getIntent().getSerializableExtra("image_list");
        
    }

    @Override
    public void initListeners() {
        initViews();
        pager.setOnPageChangeListener(new HotelInfoBigPhotoPageListener(this));
        closeBtn.setOnClickListener(new HotelInfoBigPhotoCloseListener(this));
    }

    @Override
    public void initViews() {
        photoAdapter = new GradePicPagerAdapter(this, picList);
        picNumText = (TextView) findViewById(R.id.hotel_pic_num);
        titleText = (TextView) findViewById(R.id.hotel_pic_title);
        pager = (ViewPager) findViewById(R.id.picture_container);
        closeBtn = (RelativeLayout) findViewById(R.id.close_btn);
        setupPager();
    }

    @Override
    public void onClickEvent(View v) {
    }

    private void setupPager() {
        pager.setAdapter(photoAdapter);
        // ViewPager lifts a limit below 1 to 1, so index 0 still keeps a neighbour page ready.
        pager.setOffscreenPageLimit(photoIndex);// 设置包括当前张的上页下页的值
        pager.setCurrentItem(photoIndex);// 当前页设置为photoindex点击的那张
        updatePhotoInfo();
    }

    /**
     * Requires 0 ≤ photoIndex < picList.size(), because it reads picList directly. For example,
     * index 0 of 4 shows "1/4".
     */
    final void updatePhotoInfo() {
            String pageInfo = (photoIndex + 1) + "/" + picList.size();
            String title=picList.get(photoIndex).getTitle();
            picNumText.setText(pageInfo);
            titleText.setText(title);
    }
}
