/*
 * Full-screen pager of a user's uploaded hotel photos, each shown with its review state. The photo
 * list, starting index, upload time and order id come from intent extras. PicPagerAdapter loads
 * each page's large image through Universal Image Loader, and refreshPicInfo updates the counter,
 * status, reason and re-upload button for currentIndex. Page changes go to a
 * MyHotelPicturePageListener that is given this activity. The re-upload button opens
 * PictureUpableHotelType with the order id, and any touch that reaches the activity closes it.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galletra.activity.widget.ImageLoaderUtils;
import cn.solrira.bean.HotelPhotoItem;
import cn.solrira.bean.HotelPhotoItem.HotelPic;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyHotelPictureActivity extends SuperActivity {
    private ViewPager pager;
    ArrayList<HotelPic> pics;
    private DisplayImageOptions imageOptions;

    private TextView picNumText;
    /**
     * The index into pics of the page whose info is displayed; refreshPicInfo reads it, so it must
     * be updated before that call whenever the page changes.
     */
    int currentIndex;
    private TextView uploadText;
    TextView reasonText;
    HotelPic currentPic;

    private TextView statusText;
    private String uploadTime;
    TextView hotelNameText;
    private TextView uploadTimeText;
    private String orderId;

    @Override
    public void initLayout() {
        setContentView(R.layout.myhotel_picture_layout);
    }

    @Override
    public void initData() {
        imageOptions = ImageLoaderUtils.buildOptions(R.drawable.hotel_default_img, false, true);
        currentIndex = this.getIntent().getIntExtra("hotel_index", 0);
        pics = new ArrayList<HotelPhotoItem.HotelPic>();
        pics = (ArrayList<HotelPic>) getIntent().getSerializableExtra("photoItem_pics");
        // 图片上传时间
        uploadTime = getIntent().getExtras().getString("item");
        // Taken once from the starting index, which must lie within pics or get throws.
        currentPic = pics.get(currentIndex);
        orderId = getIntent().getExtras().getString("orderid");
    }

    @Override
    public void initViews() {

        pager = (ViewPager) this.findViewById(R.id.picture_container);
        pager.setOnClickListener(new MyHotelPictureCloseListener(this));

        picNumText = (TextView) this.findViewById(R.id.hotel_pic_num);
        // 图片审核状态
        statusText = (TextView) this.findViewById(R.id.mypic_zt);
        // 上传时间
        uploadTimeText = (TextView) this.findViewById(R.id.mypic_time);
        // The upload time comes from a single extra, so it is the same on every page.
        uploadTimeText.setText("上传于：" + uploadTime);
        // 状态原因
        reasonText = (TextView) this.findViewById(R.id.mypic_yy);
        // 酒店名字
        hotelNameText = (TextView) this.findViewById(R.id.mypic_hotename);

        uploadText = (TextView) this.findViewById(R.id.mypic_but);
        uploadText.setOnClickListener(this);

        // The label is set once from the starting photo's type; refreshPicInfo does not change it
        // when paging.
        hotelNameText.setText(currentPic.getType());

        initPager();
        setPageListener();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.mypic_but:
                Intent intent = new Intent(MyHotelPictureActivity.this,
                        PictureUpableHotelType.class);
                intent.putExtra("orderid", orderId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    final void refreshPicInfo() {
        // An empty list leaves every view untouched. For example, currentIndex 2 out of 5 photos
        // gives the counter "3/5".
        int length = pics.size();
        if (length > 0) {
            String numString = (currentIndex + 1) + "/" + length;
            picNumText.setText(numString);
            // -1未通过 0 未审核 1通过
            String status = pics.get(currentIndex).getShenhe();
            // Status "0" (pending) hides both reason and re-upload; "−1" shows the reason and
            // offers re-upload; "1" (approved) hides both. Any other string leaves the views as
            // the previous page set them.
            if (status.equals("0")) {
                statusText.setText("审核中");
                reasonText.setVisibility(View.GONE);
                uploadText.setVisibility(View.GONE);
            } else if (status.equals("-1")) {
                statusText.setText("审核未通过");
                String reason = pics.get(currentIndex).getYuanyin();
                reasonText.setText("原因：" + reason);
                reasonText.setVisibility(View.VISIBLE);
                // Re-upload is hidden only when the reason is exactly this cancelled-order
                // message.
                if (!pics.get(currentIndex).getYuanyin().equals("订单已经取消!")) {
                    uploadText.setVisibility(View.VISIBLE);
                } else {
                    uploadText.setVisibility(View.GONE);
                }
            } else if (status.equals("1")) {
                statusText.setText("审核通过");
                reasonText.setVisibility(View.GONE);
                uploadText.setVisibility(View.GONE);
            }
        }

    }

    public void setPageListener() {
        pager.setOnPageChangeListener(new MyHotelPicturePageListener(this));
    }

    private void initPager() {
        // The adapter is set before setCurrentItem so the pager knows the page count and can jump
        // to the start index; refreshPicInfo is then called directly for that first page.
        PicPagerAdapter adapter = new PicPagerAdapter();
        pager.setAdapter(adapter);
        // Keeps currentIndex pages alive on each side of the current one; ViewPager treats values
        // below 1 as 1, so a start at index 0 keeps one neighbour.
        pager.setOffscreenPageLimit(currentIndex);
        pager.setCurrentItem(currentIndex);
        refreshPicInfo();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch not consumed by a child view finishes the activity.
        finish();
        return super.onTouchEvent(event);
    }

    class PicPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater = getLayoutInflater();

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public int getCount() {
            // The count is 0 when the list is null or empty, so the pager shows no pages.
            if (pics != null && pics.size() > 0) {
                return pics.size();
            } else {
                return 0;
            }

        }

        public View createPageView(ViewGroup container, int position) {
            // The page is inflated without attaching, added to the pager at index 0, and returned;
            // that same view is the key that isViewFromObject compares by identity and destroyItem
            // removes.
            View imageLayout = inflater.inflate(R.layout.shangchuang_imageshow, container, false);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
            String url = pics.get(position).getBigpic();
            ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
            ((ViewPager) container).addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
