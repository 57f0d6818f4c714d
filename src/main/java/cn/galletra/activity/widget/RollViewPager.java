/*
 * Shows a list of image URIs as pages that advance on their own every four seconds, and reports
 * short taps as page clicks. startAutoScroll installs the page-change listener and the image
 * adapter on its first call, then posts an AutoScrollTask on the handler. That task advances
 * currentItem modulo the list size and sends message 0 to the handler. A touch going down clears
 * pending tasks, and an up or cancel starts scrolling again. setUriList must be called before
 * startAutoScroll, because the adapter and the task read imageUrls directly.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import cn.galletra.activity.R;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

public class RollViewPager extends ViewPager {
    // 自动轮播的定时器
    private AutoScrollTask scrollTask;
    // 当前图片下标
    int currentItem = 0;
    // 是否已经启动自动轮播
    private boolean started = false;
    // 图片的uri列表
    ArrayList<String> imageUrls;
    /**
     * Receives the message that AutoScrollTask sends; touch handling and detaching from the window
     * both clear its queue.
     */
    private Handler handler=new RollPagerHandler(this);
    // 索引点
    private ArrayList<View> dotViews;
    private TextView titleView;
    private String[] titles;
    private Context context;
    private PageClickListener pagerCallback;
    /**
     * lastTouchTime and downX are recorded on ACTION_DOWN and lastX on move and up; together they
     * decide whether an up counts as a tap.
     */
    private long lastTouchTime=0;
    private float lastX;
    private float downX;

    // the pager item's click listener
    public interface PageClickListener {
        /**
         * Receives currentItem as it stands at the moment of the tap.
         */
        public void onPageClick(int positon);
    }

    // 选中的图片点
    private int dotSelectedRes;
    // 默认的图片圆点
    private int dotNormalRes;
    private DisplayImageOptions displayOptions;
    /**
     * Cleared when a finger goes down and set again by startAutoScroll.
     */
    private boolean autoScroll=true;

    public RollViewPager(Context context) {
        super(context); 
        this.context = context;
        initOptions();
    }

    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initOptions();
    }
    
    private void initOptions(){
    	displayOptions = ImageLoaderUtils.buildOptions(R.drawable.hotel_default_img,false,true);
    }
    
    /**
     * Claims every touch, so child page views never see touch events and all tap and swipe
     * handling happens in onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) { 
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	autoScroll=false;
        	getParent().requestDisallowInterceptTouchEvent(true); /*父控件不拦截事件*/
        	lastTouchTime=System.currentTimeMillis();
        	// Drops every pending scroll task and message, so no page advances while the finger is
        	// down.
        	handler.removeCallbacksAndMessages(null);
            downX=event.getX();
            AppUtils.logDebug("");
            Log.i("jw", "ACTION_DOWN");
            break;
        case MotionEvent.ACTION_MOVE:
        	lastX=event.getX();
        	handler.removeCallbacks(scrollTask);
        	Log.i("jw", "ACTION_MOVE"); 
            break;
        case MotionEvent.ACTION_CANCEL:
        	startAutoScroll(); 
            Log.i("jw", "ACTION_CANCEL");
            break;
        case MotionEvent.ACTION_UP:
        	lastX=event.getX();
        	long interval=System.currentTimeMillis()-lastTouchTime;
        	// A tap is an up within 8 px of the down point and no more than 400 ms after it. For
        	// example, a 5 px move in 200 ms reports currentItem as clicked and returns without
        	// passing the up to ViewPager, while a 30 px drag falls through as a swipe.
        	if(Math.abs(lastX-downX)<=8&&interval<=400){
        		if(pagerCallback!=null){
        			pagerCallback.onPageClick(currentItem);
        		}
            	startAutoScroll();
            	return true;
        	}
        	startAutoScroll();
            Log.i("jw", "ACTION_UP");
            break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 切换图片
     */
    public class AutoScrollTask implements Runnable {

        public void run() {
            // Wraps past the last image: with 5 URIs, index 4 becomes 0. The list must be
            // non-empty here, or the modulo divides by zero.
            currentItem = (currentItem + 1) % imageUrls.size();
            // This task only updates currentItem; any page change follows from the handling of
            // message 0.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 设置索引点及其选中、默认背景
     * 
     * @param views
     */
    public void setDot(ArrayList<View> views, int selectedRes, int normalRes) {
        // The dot list must match the pages one to one, since onPageSelected indexes it by page
        // position.
        dotViews = views;
        dotSelectedRes = selectedRes;
        dotNormalRes = normalRes;
    }

    /**
     * 设置pager被点击时的回调接口
     * 
     * @param callback
     */
    public void setPagerCallback(PageClickListener callback) {
        pagerCallback = callback;
    }

    /**
     * 设置图片的uri列表
     * 
     * @param imageUris
     */
    public void setUriList(ArrayList<String> imageUris) {
        imageUrls = imageUris;
    }

    public void setTitle(TextView title, String[] titles) {
        titleView = title;
        this.titles = titles;
        // Shows the first title right away, because onPageSelected fires only when the page
        // changes and page 0 starts out selected.
        if (titleView != null && titles != null && titles.length > 0)
            titleView.setText(titles[0]);
    }

    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reads the field on every call, so it reflects whatever list setUriList last stored.
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Each page inflates a fresh item view and adds it to the pager; the view itself is
            // the key returned, which is why isViewFromObject compares by identity and destroyItem
            // removes it.
            View view = View.inflate(context, R.layout.view_pager_item, null);
            ((ViewPager) container).addView(view);
            ImageView niv_item = (ImageView) view.findViewById(R.id.niv_item);
            String uri = imageUrls.get(position);
            // An empty URI shows a fixed local image instead of loading anything.
            if (!uri.equals("") && uri != "") {
            	ImageLoader.getInstance().displayImage(imageUrls.get(position), niv_item,displayOptions);
            } else {
            	niv_item.setBackgroundResource(R.drawable.home_beanmorenoff);
            }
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

    /**
     * 开始图片自动轮播
     */
    public void startAutoScroll() {
    	autoScroll=true;
        // The listener and adapter are installed only once; every later call just posts another
        // delayed task.
        if (!started) {
            started = true;
            setOnPageChangeListener(new PageChangeListener());
            setAdapter(new ImagePagerAdapter());
        }
        if (scrollTask == null) {
            scrollTask = new AutoScrollTask();
        }
        handler.postDelayed(scrollTask, 4000);
    }

    @Override
    protected void onDetachedFromWindow() { 
    	// Clearing the queue keeps posted tasks from running after the view has left the window.
    	handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * 停止图片轮播
     */
    public void stopAutoScroll() {
        // Dropping scrollTask makes the next startAutoScroll build a new one; currentItem returns
        // to 0, but the shown page is not moved here.
        if (scrollTask != null) {
            scrollTask = null;
            handler.removeCallbacksAndMessages(null);
            currentItem = 0;
        }
    }

    /**
     * 图片滚动事件
     * 
     */
    class PageChangeListener implements OnPageChangeListener {
        // 前一个页面的索引值
        private int lastPosition = 0;

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if(!autoScroll){
        	}
        }

        @Override
        public void onPageSelected(int pagerPos) {
            // Keeps currentItem in step with manual swipes, so the next automatic step starts from
            // the page the user left.
            currentItem = pagerPos;
            // title Text
            if (titleView != null)
                titleView.setText(titles[currentItem]);
            if (dotViews != null && dotViews.size() > 0) {
                dotViews.get(pagerPos).setBackgroundResource(dotSelectedRes);
                // lastPosition starts at 0, so the first page change clears dot 0.
                dotViews.get(lastPosition).setBackgroundResource(dotNormalRes);
            }
            lastPosition = pagerPos;
        }
    }
}
