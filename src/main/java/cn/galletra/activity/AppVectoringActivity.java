/*
 * Shows a full-screen, title-less guide of three pages in a ViewPager. All setup happens in
 * onCreate: the three page layouts are inflated without a parent and added to a list in order, the
 * list is handed to AppGuidePagerAdapter, and the pager starts on the first page. Only the third
 * page's button gets a listener, a GuideClickListener. The init hooks and onClickEvent are left
 * empty.
 */
package cn.galletra.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.galletra.activity.widget.adapter.AppGuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppVectoringActivity extends SuperActivity {
	private ViewPager viewPager;
	private AppGuidePagerAdapter guidePagerAdapter;
	private List<View> pages;
	private ImageView startButton;
	private View page1 = null, page2 = null, page3 = null;
	private LayoutInflater inflater;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_vectoring);
		
		pages = new ArrayList<View>();
		inflater = getLayoutInflater();
		// Each page is inflated with a null parent. The list order page1, page2, page3 is the
		// order handed to the adapter, so page1 sits at index 0.
		page1 = inflater.inflate(R.layout.app_vecto_layout1, null);
		page2 = inflater.inflate(R.layout.app_vecto_layout2, null);
		page3 = inflater.inflate(R.layout.app_vecto_layout3, null);
		pages.add(page1);
		pages.add(page2);
		pages.add(page3);
		
		guidePagerAdapter = new AppGuidePagerAdapter(pages);
		viewPager = (ViewPager) findViewById(R.id.viewpager_layout);
		viewPager.setAdapter(guidePagerAdapter);
		viewPager.setCurrentItem(0);
		
		// The start button is looked up in page3's own inflated view tree, not in the activity
		// layout, because it belongs to the third guide page.
		startButton = (ImageView) page3.findViewById(R.id.click);
		startButton.setOnClickListener(new GuideClickListener(this));
	}

	@Override
	public void initLayout() {
		// The layout is set in onCreate.
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initViews() {
		
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void onClickEvent(View v) {
	}

}
