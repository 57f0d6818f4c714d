/*
 * Hosts HotelAffordFragment and ClientAffordFragment as two tabs in a ViewPager, with a tab text
 * row and a slide line underneath. initViews builds the pager and looks up the tab views that
 * initListeners needs, so it must run first. The static selectedTab carries the chosen tab into
 * the pager. It is reset to 0 whenever the screen leaves through finishWithResult, which also
 * clears the shared photo lists.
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

import cn.galletra.activity.widget.adapter.FragmentListAdapter;
import cn.galletra.fragment.ClientAffordFragment;
import cn.galletra.fragment.HotelAffordFragment;

import java.util.ArrayList;

/**
 * 
 * 酒店展示activity
 * 
 */
public class HotelImageActivity extends SuperActivity {

    /**
     * Static, so it outlives any instance. Tab clicks set it, and setupViewPager opens the pager
     * on it.
     */
    public static int selectedTab = 0;

    private ImageView backButton;
    TextView tab1Text, tab2Text;
    ImageView slideLine;
    private LinearLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;

    @Override
    public void initLayout() {
        setContentView(R.layout.hotel_image_public_layout);
    }

    @Override
    public void initData() {
        fragments = new ArrayList<Fragment>();
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.img_header_back);
        TextView header = (TextView) findViewById(R.id.tv_header_text);
        header.setText("酒店提供");
        setupViewPager();
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new HotelImageTabPageListener(this));
    }

    @Override
    public void onClickEvent(View v) {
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
        }
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.hotel_info_public_view);
        HotelAffordFragment hotelAfford = new HotelAffordFragment();
        ClientAffordFragment clientAfford = new ClientAffordFragment();
        fragments.add(hotelAfford);
        fragments.add(clientAfford);

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(selectedTab);
        setupSlideLine();
    }

    private void setupSlideLine() {
        tabLayout = (LinearLayout) findViewById(R.id.hotel_info_ll_lable);
        tab1Text = (TextView) findViewById(R.id.hotel_info_tab_tv1);
        tab2Text = (TextView) findViewById(R.id.hotel_info_tab_tv2);
        slideLine = (ImageView) findViewById(R.id.hotel_public_slide_line);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoded bitmap is used only to read the line's width, so a low-cost RGB_565 decode
        // is enough.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap lineBmp = BitmapFactory.decodeResource(getResources(), R.drawable.label_slide_line, options);
        int bitmapWidth = lineBmp.getWidth();
        int screenWidth = getScreenWidth();
        // Centres the line under the first of two equal tabs. For example, a 720 px screen and a
        // 120 px line give (720 / 2 − 120) / 2 = 120 px from the left.
        int moveLength = (screenWidth / 2 - bitmapWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(moveLength, 0);
        slideLine.setImageMatrix(matrix);
    }

    /**
     * Back takes the same path as the header button, so the result and the cleanup happen either
     * way.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        // 101 is the result code that HotelPictureActivity.onActivityResult answers by resetting
        // its resultState to 0.
        setResult(101);
        // Reset so that the next opening starts on the first tab.
        selectedTab = 0;
        // Clears both photo lists of the shared manager before leaving, so the next hotel loads its own.
        application.getShareManager().clearPhotos();
        application.getShareManager().clearMorePhotos();
        // 释放内存
        System.gc();
        finishWithAnim(true);
    }
}
