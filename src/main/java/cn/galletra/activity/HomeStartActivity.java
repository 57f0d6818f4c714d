/*
 * Runs a three-page guide: initLayout inflates the three page layouts once, keeps them in
 * pageViews and serves them to the pager through GuidePagerAdapter. The pictures on each page
 * appear one at a time through revealPage1, revealPage2 and revealPage3. These three methods share
 * the step counter and post delayed messages 1, 2 or 3 on handler between steps. Paging is locked
 * while a page is revealing and unlocked at its last step. The start button on the third page
 * records that the guide was seen and opens GalletraMain.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.galletra.activity.widget.AbstractFloatProvider;
import cn.galletra.activity.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeStartActivity extends SuperActivity {

    /** 对应的引导图片的引导页  */
    private ImageView page2Image1, page2Image2, page2Image3;
    /** 对应的引导图片的引导页 */
    private ImageView page3Image1, page3Image2, page3Image3;
    /** 对应的引导的文字图片  */
    private ImageView page1Image1, page1Image2, page1Image3, page1Text;
    ImageView page2Text, page3Text;
    /**  启动的按钮 */
    ImageView startButton;

    /** 上下移动的动画 */
    private TranslateAnimation bounceAnimation;
    /** 左右移动的动画 */
    private TranslateAnimation shakeAnimation;
    /** 从左侧滑入的动画 */
    TranslateAnimation slideInAnimation;

    /** 维持状态 */
    int step = 0;

    /** 维持要显示的界面的几个页面的集合 */
    private List<View> pageViews = new ArrayList<View>();
    /** ViewPager的适配器 */
    private GuidePagerAdapter guidePagerAdapter;
    ViewPager pager;
    int pageCount,lastPage;

    Handler handler = new HomeStartHandler(this);

    @Override
    public void initLayout() {
        setContentView(R.layout.imgshlash);
        
        pager= (ViewPager) findViewById(R.id.pager);
        View view1 = LayoutInflater.from(this).inflate(R.layout.imgshlash_img1, null);
        page1Text = (ImageView) view1.findViewById(R.id.imageView_tv);
        page1Image1 = (ImageView) view1.findViewById(R.id.imageView1);
        page1Image2 = (ImageView) view1.findViewById(R.id.imageView2);
        page1Image3 = (ImageView) view1.findViewById(R.id.ImageView3);

        View view2 = LayoutInflater.from(this).inflate(R.layout.imgshlash_img2, null);
        page2Text = (ImageView) view2.findViewById(R.id.imageView_tv);
        page2Image1 = (ImageView) view2.findViewById(R.id.imageView1);
        page2Image2 = (ImageView) view2.findViewById(R.id.imageView2);
        page2Image3 = (ImageView) view2.findViewById(R.id.ImageView3);

        View view3 = LayoutInflater.from(this).inflate(R.layout.imgshlash_img3, null);
        page3Text = (ImageView) view3.findViewById(R.id.imageView_tv);
        page3Image1 = (ImageView) view3.findViewById(R.id.imageView1);
        page3Image2 = (ImageView) view3.findViewById(R.id.imageView2);
        page3Image3 = (ImageView) view3.findViewById(R.id.ImageView3);
        startButton = (ImageView) view3.findViewById(R.id.imageView_but);
        startButton.setOnClickListener(this);

        // 数据
        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view3);

        guidePagerAdapter = new GuidePagerAdapter();
        pager.setAdapter(guidePagerAdapter);
        // Needs every page view looked up first, because it animates images on pages one and
        // three.
        startAnimations();

        pager.setOnPageChangeListener(new HomeStartPageChangeListener(this));
        // 开始逐步显示第一页
        handler.sendEmptyMessageDelayed(1, 500);
        // Paging stays locked until page one's reveal reaches its last step.
        pager.setmDisableSroll(true);// 先禁止滑动
    }

    @Override
    public void initData() {}

    @Override
    public void initViews() {}

    @Override
    public void initListeners() {}

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
        case R.id.imageView_but:
            // Marks the guide as seen before leaving. finish() takes the guide off the back stack,
            // so Back from the main screen does not return here.
            application.getGuidePrefs().setFirstGuide(true);
            startActivity(new Intent(this, GalletraMain.class));
            finish();// 结束当前的activity的生命周期
            break;

        default:
            break;
        }
    }

    /**
     * Each call advances one step. Step 0 shows the text, and steps 1 and 2 show the first two
     * images, each posting message 1 again after 500 ms. At step 3 the third image appears, paging
     * unlocks and nothing more is posted, so four calls span 1.5 s.
     */
    final void revealPage1() {
        if (step == 0) {
            step = 1;
            page1Text.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(1, 500);
        } else if (step == 1) {
            step = 2;
            page1Image1.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(1, 500);
        } else if (step == 2) {
            step = 3;
            page1Image2.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(1, 500);
        } else if (step == 3){
            page1Image3.setVisibility(View.VISIBLE);
            pager.setmDisableSroll(false);
        }
    }

    /**
     * Runs the same four steps for page two, using message 2 and 300 ms gaps. Paging is relocked
     * on every call, and the last step also starts the shake on the third image before unlocking.
     */
    final void revealPage2() {
        pager.setmDisableSroll(true);
        if (step == 0) {
            step = 1;
            page2Text.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(2, 300);
        } else if (step == 1) {
            step = 2;
            page2Image1.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(2, 300);
        } else if (step == 2) {
            step = 3;
            page2Image2.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(2, 300);
        } else if (step == 3){
            page2Image3.setVisibility(View.VISIBLE);
            page2Image3.startAnimation(shakeAnimation);
            pager.setmDisableSroll(false);
        }
    }


    /**
     * Page three reveals its images in reverse order: third, second, then first, using message 3
     * and 300 ms gaps. The last step sets the third image visible again and unlocks paging.
     */
    final void revealPage3() {
        pager.setmDisableSroll(true);
        if (step == 0) {
            step = 1;
            page3Image3.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(3, 300);
        } else if (step == 1) {
            step = 2;
            page3Image2.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(3, 300);
        } else if (step == 2) {
            step = 3;
            page3Image1.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(3, 300);
        } else if (step == 3) {
            page3Image3.setVisibility(View.VISIBLE);
            pager.setmDisableSroll(false);// 动画完成后允许滑动
        }
    }

    /**
     * Each animation object is shared by several views, so those views move together. Both create
     * methods must run first, because the fields are null until then.
     */
    private void startAnimations() {
        createShakeAnimation();
        createBounceAnimations();
        page1Image1.startAnimation(bounceAnimation);
        page1Image2.startAnimation(bounceAnimation);
        page1Image3.startAnimation(bounceAnimation);

        page3Image1.startAnimation(shakeAnimation);
        page3Image2.startAnimation(shakeAnimation);
        page3Image3.startAnimation(shakeAnimation);

        page1Text.startAnimation(slideInAnimation);
    }

    private void createShakeAnimation() {
        // Swings from 0 to 6 px right over 300 ms; INFINITE with REVERSE makes it go back and
        // forth endlessly.
        shakeAnimation = new TranslateAnimation(0, 6, 0, 0);
        shakeAnimation.setDuration(300);
        shakeAnimation.setRepeatCount(Animation.INFINITE);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
    }

    private void createBounceAnimations() {
        // Bobs vertically between 5 px below and 5 px above the resting place, reversing
        // endlessly.
        bounceAnimation = new TranslateAnimation(0, 0, 5, -5);
        bounceAnimation.setDuration(300);
        bounceAnimation.setRepeatCount(Animation.INFINITE);
        bounceAnimation.setRepeatMode(Animation.REVERSE);
        // Slides 200 px in from the left once, over 600 ms, since no repeat is set.
        slideInAnimation = new TranslateAnimation(-200, 0, 0, 0);
        slideInAnimation.setDuration(600);

    }

    /**
     * Returns the pre-built page views instead of creating new ones. A page that leaves and
     * re-enters the pager is therefore the same view and keeps the visibility set by the reveal
     * methods.
     */
    private class GuidePagerAdapter extends AbstractFloatProvider {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is the page key, which isViewFromObject matches by identity.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
