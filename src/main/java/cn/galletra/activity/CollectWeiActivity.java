/*
 * Shows saved guide favorites as two fragment pages in a ViewPager, with two tab labels and a
 * slide-line image above them. initViews sets up the tabs and then the pager. initListeners
 * attaches the page-change listener and needs viewPager to exist by then. A tab tap moves the
 * pager to page 0 or 1. Page changes go to CollectWeiPageChangeListener, which is given the
 * activity and can reach the package-visible currentIndex, tab and slideLine fields.
 * collectionManager is fetched in initLayout but never read in this class.
 */
package cn.galletra.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.FragmentListAdapter;
import cn.galletra.fragment.HaoHoteFragment;
import cn.galletra.fragment.WeiHoteFramgnet;
import cn.galletra.manager.FavoriteManager;

import java.util.ArrayList;

//攻略收藏
public class CollectWeiActivity extends SuperActivity {
    @SuppressWarnings("unused")
    private FavoriteManager collectionManager;

    /**
     * Page opened first by initViewPager; 0 is the first fragment added.
     */
    int currentIndex = 0;


    /**
     * 描述：微攻略标题栏
     */
    LinearLayout tabLayout;
    /**
     * 描述：微攻略横线
     */
    ImageView slideLine;
    /**
     * 描述：微攻略全部
     */
    TextView allHotelTab;
    /**
     * 描述：微攻略第二个标签
     */
    TextView fastChainTab;
    private ViewPager viewPager;
    private TextView titleText;
    private LoadingStateView loadingView;

    private ArrayList<Fragment> fragments;

    Handler handler = new CollectWeiHandler(this);

    @Override
    public void initLayout() {

        setContentView(R.layout.weigonglue_result_layout);
        collectionManager = application.getLocationManager(this);
        fragments = new ArrayList<Fragment>();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        loadingView = (LoadingStateView) findViewById(R.id.loading_view);
        findViewById(R.id.img_header_back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_header_text);
        titleText.setText("微攻略收藏");
        initTabs();
        viewPager = (ViewPager) findViewById(R.id.vp_slide_view);
        initViewPager();
    }

    @Override
    public void initListeners() {

        viewPager.setOnPageChangeListener(new CollectWeiPageChangeListener(this));
    }


    private void initTabs() {
        tabLayout = (LinearLayout) findViewById(R.id.ll_above_lable);
        allHotelTab = (TextView) findViewById(R.id.tv_all_hotel);
        fastChainTab = (TextView) findViewById(R.id.tv_fast_chain);
        slideLine = (ImageView) findViewById(R.id.iv_slide_line);
        allHotelTab.setOnClickListener(this);
        fastChainTab.setOnClickListener(this);

        // RGB_565 stores 2 bytes per pixel, half of ARGB_8888. The bitmap is decoded only to read
        // its width.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;

        BitmapFactory.Options options = opts;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.label_slide_line, options);
        int imgWidth = bitmap.getWidth();
        // The line is centred inside the left half of the screen. For example, a 1080 px screen
        // gives a half of 540; with a 120 px image the offset is (540 - 120) / 2 = 210.
        int screenWidth = getScreenWidth() / 2;
        int offset = (screenWidth - imgWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        // An ImageView applies its image matrix only when its scale type is MATRIX, so the offset
        // depends on how the layout declares slideLine.
        slideLine.setImageMatrix(matrix);

    }

    private void initViewPager() {

        // Insertion order sets the page index: HaoHoteFragment is page 0, the target of
        // tv_all_hotel, and WeiHoteFramgnet is page 1, the target of tv_fast_chain. Reordering
        // these adds would break the tab mapping in onClickEvent.
        HaoHoteFragment allHotelFragment = new HaoHoteFragment();
        fragments.add(allHotelFragment);


        WeiHoteFramgnet chainHotelFragment = new WeiHoteFramgnet();
        fragments.add(chainHotelFragment);


        FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentListAdapter);
        // Opens on currentIndex, 0 unless changed before this runs.
        viewPager.setCurrentItem(currentIndex);


    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.img_header_back:
                finishWithAnim(true);
                break;

            // Tab taps only move the pager; updating the tab look is left to the page-change
            // listener attached in initListeners.
            case R.id.tv_all_hotel:
                viewPager.setCurrentItem(0);
                break;

            case R.id.tv_fast_chain:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

}
