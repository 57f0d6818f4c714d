/*
 * Shows the hotel's base-info pictures full screen, opening at the index passed in the intent. The
 * URL list comes from the application's HotelDetailManager and is handed to the custom pager in
 * loadPictures. A "k/n" label and a see-more panel reflect the starting picture. Activity results
 * go to ShareHelper first, and result code 101 resets resultState.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.HotelDetaiBigImagViewPager;
import cn.galletra.activity.widget.ShareHelper;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.HotelDetailManager;

import java.util.ArrayList;

/**
 * 酒店大图展示界面<br>
 * 以ViewPger来实现滑动事件<br>
 */

public class HotelPictureActivity extends SuperActivity {

    private ArrayList<String> picUrls;
    private int photoIndex;
    int resultState = 0;
    private RelativeLayout closeBtn;
    RelativeLayout seeMoreLayout;
    private HotelDetaiBigImagViewPager bigImagePager;
    private HotelDetailManager hotelManager;
    TextView pageNumText;
    String hotelId;

    @Override
    public void initLayout() {
        setContentView(R.layout.hotel_big_image_layout);
    }

    @Override
    public void initData() {
        // 从点击的图片下表获取图片
        hotelManager = ((GalletraApplication) getApplication()).getSearchManager();
        picUrls = new ArrayList<String>();
        photoIndex = getIntent().getIntExtra("photo_index", 0);
        // The manager's base info must already hold the hotel's data, because the picture list is
        // copied from it here.
        picUrls.addAll(hotelManager.getBaseInfo().getPictures());
        if (getIntent().hasExtra("hotel_id")) {
            hotelId = getIntent().getStringExtra("hotel_id");
        }
    }

    @Override
    public void initViews() {
        closeBtn = (RelativeLayout) findViewById(R.id.close_btn);
        bigImagePager = (HotelDetaiBigImagViewPager) findViewById(R.id.picture_container);
        seeMoreLayout = (RelativeLayout) findViewById(R.id.see_more_rl);
        pageNumText = (TextView) findViewById(R.id.hotel_pic_num);
        loadPictures(picUrls);
        String pageInfo = (photoIndex + 1) + "/" + picUrls.size();
        pageNumText.setText(pageInfo);
        // The see-more panel shows only when opening on the last picture: with 5 pictures, index 4
        // shows it and index 3 hides it. With an empty list, size − 1 is −1, so it stays hidden.
        if(photoIndex==picUrls.size()-1){
            seeMoreLayout.setVisibility(View.VISIBLE);
        }else{
            seeMoreLayout.setVisibility(View.GONE); 
        }
    }

    @Override
    public void initListeners() {
        closeBtn.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
        case R.id.close_btn:
           System.gc();
            finishWithAnim(true);
            break;
        }
    }

    /**
     * @param picList
     *            网络上图片的地址<br>
     *            将它加载给adapter <br>
     * 
     */
    private void loadPictures(ArrayList<String> picList) {
        if (picList != null) {
            bigImagePager.setUriList(picList);
            bigImagePager.initAdapter();
            bigImagePager.setCurrentItem(photoIndex);
            bigImagePager.setOnPagerEndClickListener(new HotelPicturePageListener(this, picList));
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ShareHelper sees every result before this screen reacts to its own code.
        ShareHelper.handleActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
        // 101 is the code that HotelImageActivity sets when it finishes through its back path.
        case 101:
            resultState = 0;
            break;
        default:
            break;
        }
    }
}
