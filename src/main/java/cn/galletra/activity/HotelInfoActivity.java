/*
 * Hosts HotelCommentFragment, HotelRimFragment and HotelExplainFragment as three tabs in a
 * ViewPager, with a tab row and a slide line. initData reads the hotel id and score total from the
 * intent, and initViews builds the pager and looks up the tab views. initListeners attaches the
 * click and page listeners, so the three must run in that order. Leaving by the header button or
 * Back clears the search manager and resets the static selectedTab.
 */
package cn.galletra.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.adapter.FragmentListAdapter;
import cn.galletra.fragment.HotelCommentFragment;
import cn.galletra.fragment.HotelExplainFragment;
import cn.galletra.fragment.HotelRimFragment;
import cn.galletra.manager.HotelDetailManager;

import java.util.ArrayList;

/**
 * 酒店信息activity<br>
 * 协调fragment与activity交互<br>
 */
public class HotelInfoActivity extends SuperActivity {

    /**
     * Static, so a later instance opens on the last tab chosen unless finishWithResult has reset
     * it to 0.
     */
    public static int selectedTab = 0;

    private ImageView backButton;
    TextView tab1Text, tab2Text, tab3Text;
    ImageView slideLine;
    private LinearLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private LoadingPartView loadingView;
    private String hotelId;
    private String pingfenTotal;
    private HotelDetailManager hotelManager;

    @Override
    public void initLayout() {
        setContentView(R.layout.hotel_info_public);
    }

    @Override
    public void initData() {
        if (getIntent().hasExtra("hotel_id")) {
            hotelId = getIntent().getStringExtra("hotel_id");
        }
        // Both extras stay null when absent.
        if(getIntent().hasExtra("hotel_pingfentotal")){
            pingfenTotal = getIntent().getStringExtra("hotel_pingfentotal");
        }
        fragments = new ArrayList<Fragment>();
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.img_header_back);
        TextView header = (TextView) findViewById(R.id.tv_header_text);
        loadingView = (LoadingPartView) findViewById(R.id.loading_view_hotel_info);
        header.setText("酒店信息");
        setupViewPager();
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        tab3Text.setOnClickListener(this);
        HotelInfoTabPageListener pageListener = new HotelInfoTabPageListener(this);
        viewPager.setOnPageChangeListener(pageListener);
        // The pager already opened on selectedTab before the listener was attached, so move the line now.
        pageListener.onPageSelected(viewPager.getCurrentItem());
        // With three pages, a limit of 2 keeps every fragment attached from any tab, including the
        // third while the first is shown.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onClickEvent(View v) {
        // Each tab text maps to pager position 0, 1 or 2, and selectedTab is kept in step with it.
        switch (v.getId()) {
        case R.id.img_header_back:
            finishWithResult();
            break;
        case R.id.hotel_info_tab_tv1:
            selectedTab = 0;
            viewPager.setCurrentItem(selectedTab);
            break;
        case R.id.hotel_info_tab_tv2:
            selectedTab = 1;
            viewPager.setCurrentItem(selectedTab);
            break;
        case R.id.hotel_info_tab_tv3:
            selectedTab = 2;
            viewPager.setCurrentItem(selectedTab);
            break;
        }

    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.hotel_info_public_view);
        HotelCommentFragment comemnt = new HotelCommentFragment();
        HotelRimFragment rim = new HotelRimFragment();
        HotelExplainFragment explain = new HotelExplainFragment();
        fragments.add(comemnt);
        fragments.add(rim);
        fragments.add(explain);

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(selectedTab);
        setupSlideLine();
    }

    private void setupSlideLine() {
        tabLayout = (LinearLayout) findViewById(R.id.hotel_info_ll_lable);
        tab1Text = (TextView) findViewById(R.id.hotel_info_tab_tv1);
        tab2Text = (TextView) findViewById(R.id.hotel_info_tab_tv2);
        tab3Text = (TextView) findViewById(R.id.hotel_info_tab_tv3);

        slideLine = (ImageView) findViewById(R.id.hotel_public_slide_line);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap lineBmp = BitmapFactory.decodeResource(getResources(), R.drawable.label_slide_line, options);
        int bitmapWidth = lineBmp.getWidth();
        int screenWidth = getScreenWidth();
        // Uses the same centring as the two-tab screen, but over thirds: a 720 px screen with a
        // 120 px line gives (720 / 3 − 120) / 2 = 60 px. A line wider than a third gives a
        // negative offset, which shifts it left.
        int moveLength = (screenWidth / 3 - bitmapWidth) / 2;

        Matrix matrix = new Matrix();
        matrix.postTranslate(moveLength, 0);
        slideLine.setImageMatrix(matrix);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        // This path sets no result before finishing, unlike HotelImageActivity.
        hotelManager = application.getSearchManager();
        // Clears the detail manager held by the application, because that manager outlives this
        // screen.
        hotelManager.clearAll();
        selectedTab = 0;
        finishWithAnim(true);
    }
}
