/*
 * Shows a featured hotel's detail screen: a title bar with favorite, share and book buttons, and a
 * ListView whose inflated header holds the big image and the description. initData reads the hotel
 * id and name from the intent and gets the detail manager, favorite manager and cache database.
 * initViews uses those values, builds the views and calls loadDetail. loadDetail either shows the
 * loading view and asks the detail manager for data through a callback, or sends message 4 to the
 * handler when there is no network. checkFavorite builds hotelItem from detailInfo and marks the
 * collect button selected if the cache database already holds that hotel id. The collect click
 * then removes or adds the favorite, and deletes or saves a cached picture stored under the id
 * plus "goodhome".
 */
package cn.galletra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.ImageLoaderUtils;
import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.ShareHelper;
import cn.galletra.activity.widget.adapter.GoodHotelDetailAdapter;
import cn.galletra.db.HotelDatabaseHelper;
import cn.galletra.manager.FavoriteManager;
import cn.galletra.manager.GoodHotelDetailManager;
import cn.galletra.util.DensityUtil;
import cn.galletra.util.Logger;
import cn.solrira.bean.GoodHotelDetailInfo;
import cn.solrira.bean.GoodHotelDetailItem;
import cn.solrira.bean.GoodHotelItem;
import cn.solrira.util.AppUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.db4o.ObjectSet;

import java.util.ArrayList;

public class GoodHotelDetailActivity extends SuperActivity {

    private GoodHotelDetailManager hotelManager;

    LoadingStateView loadingView;

    /**
     * Handler bound to this activity; loadDetail sends message 4 here when offline.
     */
    Handler handler = new GoodHotelDetailHandler(this);
    GoodHotelDetailInfo detailInfo;
    /**
     * Stays null until checkFavorite builds it from detailInfo; cancelFavorite, addFavorite and
     * FavoriteSaveThread all read it.
     */
    private GoodHotelItem hotelItem;// 点收藏来保存这个对象的

    private String hotelId;
    private String hotelName;

    ListView detailListView;
    GoodHotelDetailAdapter adapter;
    ArrayList<GoodHotelDetailItem> detailList;

    private HotelDatabaseHelper database;
    private FavoriteManager favoriteManager;
    DisplayImageOptions imageOptions;

    RelativeLayout titleBar;
    RelativeLayout subHeader;
    ImageView titleImage;
    ImageView hotelImage;
    TextView hotelDesc;
    private TextView titleText;
    private ImageView backButton;
    private TextView collectButton;
    private TextView rightButton;
    String subTitle;
    boolean loaded = false;// 是否显示过主界面
    /**
     * Both heights are in pixels; imageHeight is the part of the big image that sits below the
     * title bar.
     */
    int headerHeight;
    int imageHeight;
    private String changeData;
    TextView bookButton;

    @Override
    public void initLayout() {
        setContentView(R.layout.good_hotel_detail_layout);
    }

    @Override
    public void initData() {
        // 50dp converted for the screen density, e.g. 100px at density 2; a 400px image dimension
        // then gives imageHeight 300.
        headerHeight = DensityUtil.dip2px(this, 50);
        imageHeight = getResources().getDimensionPixelSize(R.dimen.detail_big_img_hight) - headerHeight;
        hotelId = getIntent().getStringExtra("hotelId");
        hotelName = getIntent().getStringExtra("hotelName");
        // Only compared with null when the back button is pressed.
        changeData = getIntent().getStringExtra("ischangdata");
        Logger.log("hotelapp", "酒店ID--->" + " " + hotelId);
        hotelManager = application.getGoodHotelDetailManager();
        favoriteManager = application.getLocationManager(this);
        database = application.getCacheDb();
        // Picture options with the default hotel drawable as placeholder.
        imageOptions = ImageLoaderUtils.buildOptions(R.drawable.hotel_default_img, false, true);
    }

    @Override
    public void initViews() {
        titleBar = (RelativeLayout) findViewById(R.id.rl_titel_view);
        // Alpha 0x05 out of 0xff, so the title bar starts as almost fully transparent white.
        titleBar.setBackgroundColor(0x05ffffff);
        subHeader = (RelativeLayout) findViewById(R.id.rl_sub_header);
        backButton = (ImageView) findViewById(R.id.img_header_back);
        titleText = (TextView) findViewById(R.id.tv_header_text);
        titleText.setText(hotelName);
        collectButton = (TextView) findViewById(R.id.tv_header_collect);
        rightButton = (TextView) findViewById(R.id.tv_header_right);
        titleImage = (ImageView) findViewById(R.id.titel_img);
        // Inflated with no parent so that it can be handed to the ListView as a header.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.good_hotel_detail_header,
                null);
        hotelImage = (ImageView) headerView.findViewById(R.id.hotel_img);
        hotelDesc = (TextView) headerView.findViewById(R.id.tv_hotel_des);

        detailListView = (ListView) findViewById(R.id.lv_detail);
        // Older Android versions require addHeaderView before setAdapter, so this order must be
        // kept.
        detailListView.addHeaderView(headerView);

        adapter = new GoodHotelDetailAdapter(this);// 第三部分listView的内容
        detailListView.setAdapter(adapter);
        bookButton = (TextView) findViewById(R.id.tv_book_btn);
        loadingView = (LoadingStateView) findViewById(R.id.load_view);
        // Runs last because it needs loadingView and the adapter to exist.
        loadDetail();
    }

    // 还原转义的换行符和斜杠
    String unescape(String content) {

        // content must not be null; the literal two-character sequence backslash-n becomes a real
        // newline, e.g. "a\nb" as typed in JSON turns into two lines.
        if (content.contains("\\n")) {
            content = content.replace("\\n", "\n");
        }
        // An escaped slash "\/" becomes "/", as in URLs that arrive JSON-escaped.
        if (content.contains("\\/")) {
            content = content.replace("\\/", "/");
        }
        return content;
    }

    private void showLoading() {
        // Posted to the loading view's queue, not run directly, so the runnable executes after the
        // current setup code returns.
        loadingView.post(new GoodHotelDetailRunnable(this));
    }

    final void loadDetail() {

        if (AppUtils.isNetworkAvailable(this)) {
            showLoading();
            hotelManager.loadGoodHotelDetail(hotelId, new GoodHotelDetailCallback(this));
        } else {
            // Offline: no request is made and the handler decides what to show.
            handler.sendEmptyMessage(4);
        }

    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        bookButton.setOnClickListener(this);
        detailListView.setOnScrollListener(new GoodHotelDetailScrollListener(this));// listView滑动监听事件
        loadingView.setFullScreenListener(new GoodHotelDetailClickListener(this));
    }

    private void cancelFavorite() {

        // The button is deselected only when the manager reports that the removal succeeded.
        if (favoriteManager.removeGoodHotelById(hotelItem.getHotelid())) {
            showToast("取消收藏成功");
            collectButton.setSelected(false);
        } else {
            showToastRes(R.string.collection_cancel_failure);
        }
    }

    /**
     * Needs detailInfo to be non-null, since it reads the hotel id, name, picture and title from
     * it.
     */
    final void checkFavorite() {

        hotelItem = new GoodHotelItem();
        hotelItem.setHotelid(detailInfo.getHotelid());
        hotelItem.setHotelname(detailInfo.getHotelname());
        hotelItem.setPic(detailInfo.getPic());
        hotelItem.setTitle(detailInfo.getTitle());
        if (!TextUtils.isEmpty(hotelItem.getHotelid())) {
            GoodHotelItem template = new GoodHotelItem();
            template.setHotelid(hotelItem.getHotelid());
            // db4o query-by-example matches on the fields set in the template, here only the hotel
            // id.
            ObjectSet<GoodHotelItem> set = database.getObjectContainer().queryByExample(template);
            while (set.hasNext()) {
                GoodHotelItem h = set.next();
                // Equality is checked again on each result before the button is marked selected.
                if (hotelItem.getHotelid().equals(h.getHotelid())) {
                    collectButton.setSelected(true);// 如果在数据库里面视为被收藏了设置为被选的状态
                }
            }
        }
        // Runs whether or not the id was empty, so the database is closed after every check.
        database.close2();// 关闭数据库

    }

    private void addFavorite() {
        // A stored count of 20 blocks the add and shows the limit message.
        if (favoriteManager.goodHotelCount() == 20) {
            showToastRes(R.string.favorite_num_max);
        } else {
            Logger.log("hotelapp", hotelItem.getHotelname());
            // The button becomes selected only on success; the click handler reads that state to
            // decide whether to save the picture.
            if (favoriteManager.addGoodHotel(hotelItem)) {
                showToastRes(R.string.collection_success);
                collectButton.setSelected(true);
            }

        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_book_btn:
                Intent intent = new Intent(this, HotelDetailActivity.class);
                intent.putExtra("hotel_id", hotelId);// hotel_id 作为跳转的标志
                // The channel value is passed as a fixed string.
                intent.putExtra("qudao", "399");
                startActivityWithAnim(intent, true);
                break;
            case R.id.img_header_back:// 返回
                if (changeData != null) {
                    finishWithAnim(true);
                } else {
                    finishWithAnim(true);
                }

                break;
            case R.id.tv_header_collect:// 收藏
                // Clicks are ignored until detailInfo has been set.
                if (detailInfo != null) {

                    if (collectButton.isSelected()) {
                        cancelFavorite();
                        // Deletes the cached picture under the same key that FavoriteSaveThread
                        // writes.
                        AppUtils.deleteImage(hotelItem.getHotelid()+"goodhome");
                    } else {
                        addFavorite();
                        // Re-read after addFavorite, so the picture is saved only when the add
                        // succeeded.
                        if (collectButton.isSelected()) {
                            FavoriteSaveThread saveThread = new FavoriteSaveThread();
                            saveThread.start();
                        }
                    }
                }
                break;
            case R.id.tv_header_right:// 分享
                share();
                break;
            default:
                break;
        }
    }

    private void share() {

        String url = "http://m.travelsite.example//wap.php/topic/goodhotel_info?hotelid=" + hotelId;
        String title = hotelName + "—" + subTitle;
        // Before the detail loads the share has an empty image URL.
        String imageurl = detailInfo != null ? detailInfo.getPic() : "";// 图片

        ShareHelper.shareWithTitle(this, hotelName, title, imageurl, url, title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every activity result is forwarded to ShareHelper.
        ShareHelper.handleActivityResult(requestCode, resultCode, data);

    }

    /**
     * Downloads the favorite's picture off the main thread, where Android forbids network access,
     * then scales it to the screen and stores it under the hotel id plus "goodhome".
     */
    class FavoriteSaveThread extends Thread {

        @Override
        public void run() {

            try {
                Bitmap bitmap = null;
                bitmap = AppUtils.downloadBitmap(hotelItem.getPic());
                bitmap = AppUtils.scaleBitmapToScreen(GoodHotelDetailActivity.this, bitmap);
                AppUtils.saveBitmapToInternal(bitmap, hotelItem.getHotelid()+"goodhome");

            } catch (Exception e) {
                AppUtils.logDebug("收藏出错");
            }

        }
    }

}
