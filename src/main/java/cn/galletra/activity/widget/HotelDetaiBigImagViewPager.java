/*
 * Pages through images loaded from a URL list with Universal Image Loader, keeping optional dot
 * indicators and a title view in step with the selected page. The view takes every touch from its
 * pages, treats a short, nearly still press as a page click, and otherwise lets ViewPager scroll.
 * Each finished or cancelled gesture calls initAdapter, which installs the adapter and page-change
 * listener once. Page changes update currentPage, the title and the dots and notify the end
 * listener, which also hears a further leftward drag on the last page.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Pager of images loaded from URLs. Pages exist only after initAdapter has run; callers run it
 * right after setUriList.
 */
public class HotelDetaiBigImagViewPager extends ViewPager {

    private Context context;
    private ArrayList<View> dots;
    private int dotSelectedRes, dotNormalRes;
    private ArrayList<String> imageUrls;
    private PagerClickListener pagerCallback;
    private PagerEndListener endListener;
    private int currentPage = 0;
    private TextView titleView;
    private String[] titles;
    /**
     * Finger x at ACTION_DOWN and at the latest move or up; their difference decides taps and the
     * end-drag callback.
     */
    private float upX, downX;
    private boolean adapterSet = false;
    private long downTime = 0;
    /**
     * False from ACTION_DOWN until initAdapter runs on up or cancel; onPageScrolled acts only
     * while it is false.
     */
    private boolean idle = true;
    private DisplayImageOptions displayOptions;

    public HotelDetaiBigImagViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadDefaultImage();
    }

    public HotelDetaiBigImagViewPager(Context context) {
        super(context);
        this.context = context;
        loadDefaultImage();
    }

    private void loadDefaultImage() {
        displayOptions = ImageLoaderUtils.buildOptions(
                R.drawable.hotel_default_img, false, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepting means views inside the pages never get touch events; every event
        // reaches onTouchEvent.
        return true;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                idle = false;
                // Keeps a scrolling parent from taking over the gesture once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                downTime = System.currentTimeMillis();
                upX = downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                upX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                upX = ev.getX();
                long timeDiff = System.currentTimeMillis() - downTime;
                // A tap is at most 8 px of movement within 400 ms, so a press down at x 100 and up
                // at 105 after 200 ms counts. Returning true then keeps the up event from
                // ViewPager.
                if (Math.abs(upX - downX) <= 8f && timeDiff <= 400L) {
                    if (null != pagerCallback) {
                        pagerCallback.onPageClick(currentPage);
                    }
                    // initAdapter runs on every up and cancel, so imageUrls must be set before the
                    // first gesture ends, because getCount reads it.
                    initAdapter();
                    return true;
                }
                initAdapter();
                break;
            case MotionEvent.ACTION_CANCEL:
                initAdapter();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * @param dotSelectedRes 当前页index显示的背景
     * @param dotNormalRes   平时的背景
     */
    public void setDot(ArrayList<View> viewArrayList, int dotSelectedRes, int dotNormalRes) {
        this.dots = viewArrayList;
        this.dotSelectedRes = dotSelectedRes;
        this.dotNormalRes = dotNormalRes;
    }

    public void setPagerCallback(PagerClickListener listener) {
        pagerCallback = listener;
    }

    public void setOnPagerEndClickListener(PagerEndListener listener) {
        this.endListener = listener;
    }

    public void setUriList(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * 设置图片描述，并显示第一条
     */
    public void setTitle(TextView titleView, String[] titles) {
        this.titleView = titleView;
        this.titles = titles;
        if (titleView != null && titles != null && titles.length > 0) {
            titleView.setText(titles[0]);
        }
    }
    public void initAdapter() {
        idle = true;
        // The flag installs the adapter and listener only once; a later setUriList swaps the list
        // the adapter reads, but nothing tells the pager it changed.
        if (!adapterSet) {
            adapterSet = true;
            this.setOnPageChangeListener(new PageChangeListener());
            this.setAdapter(new ImagePagerAdapter());
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }
        @Override
        public Object instantiateItem(View container, int position) {
            // Each page is a freshly inflated layout added to the container; the returned view is
            // the key that isViewFromObject compares and that destroyItem removes.
            View view = View.inflate(context, R.layout.hotel_deati_big_viewpage, null);
            ((ViewPager) container).addView(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.niv_item);
            ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView,displayOptions);
            return view;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    class PageChangeListener implements OnPageChangeListener {
        /**
         * Previously selected page, starting at 0 to match the first page, so that its dot can be
         * reset.
         */
        private int selectedPage = 0;
        @Override
        public void onPageSelected(int pos) {
            currentPage = pos;
            if (titleView != null) {
                // titles needs an entry for every page whenever titleView is set.
                titleView.setText(titles[currentPage]);
            }
            if (null == dots || dots.size() <= 0) {
            } else {
                // dots needs an entry for every page; the new dot is set before the old one is
                // reset.
                dots.get(pos).setBackgroundResource(dotSelectedRes);
                dots.get(selectedPage).setBackgroundResource(dotNormalRes);
            }
            if (null != endListener) {
                // Called for every selection, not only for the last page.
                endListener.onPageEnd(pos);
            }
            selectedPage = pos;
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!idle) {
                if (position == 0) {
                    if (positionOffset == 0f) {
                        if (upX - downX > 8) {

                        }
                    }
                } else if (position == imageUrls.size() - 1) {
                    if (positionOffset == 0f) {
                        // On the last page with no offset, a leftward finger move of more than 8
                        // px (down at 300, now at 250, gives -50) reports a drag past the end.
                        if (upX - downX < -8 && null != endListener) {
                            endListener.onPageEndScroll(position, positionOffset, positionOffsetPixels);
                        }
                    }
                }
            }
        }
    }

    public static interface PagerClickListener {
        public void onPageClick(int currentPage);
    }

    public static interface PagerEndListener {
        public void onPageEnd(int currentPage);

        public void onPageEndScroll(int position, float positionOffset, int positionOffsetPixels);

    }
}
