/*
 * Shows a keyword picker: a search box that carries any keyword passed in the launching intent, a
 * row of category labels built from loaded data, and a ViewPager with one fragment per label.
 * initData must run before initViews, because initViews ends in loadLabels, which needs the
 * manager and city id that initData sets. The loaded title list reaches showLabels and
 * initFragments, which turn it into radio buttons and pages. The page listener and the check
 * listener keep label and page in step through the shared currentPage field. The back paths either
 * close or return result 2, depending on whether the shared search-params manager holds a keyword
 * parameter.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.adapter.FragmentListAdapter;
import cn.galletra.fragment.AirportStationFragment;
import cn.galletra.fragment.HotBusinessAreaFragment;
import cn.galletra.fragment.HotHotelFragment;
import cn.galletra.fragment.HotSceneryAreaFragment;
import cn.galletra.fragment.MetroCircumFragment;
import cn.galletra.manager.KeyWordManager;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

public class KeyWordActivity extends SuperActivity {
	/** 后退按钮 **/
	private ImageView backGroundImg;
	/** 搜索文本 **/
	private TextView keywordSearch;
	/** 清空文字按钮 **/
	private ImageView keywordCancle;
	/** 滑动视图 展现 标签 **/
	HorizontalScrollView hsvSlide;
	/** 标签RadioGroup **/
	RadioGroup rgLable;
	/** 选中的标签 **/
	private TextView textView;
	/**
	 * 标签名称
	 */
	private String[] locationSelectArray;

	/**
	 * 搜索参数
	 */
	private KeyWordSearchParam keyWordSearchParam;
	/**
	 * 标签宽度
	 */
	float width;

	/**
	 * 标签下面的线条
	 */
	ImageView ivSlideLine;
	/**
	 * ViewPager 页面
	 */
	ViewPager vpSlideView;
	/**
	 * ViewPager 集合 适配器
	 */
	FragmentListAdapter mAdapter;
   /**
    * Read from the "cityId" extra; it is passed to loadKeyWords and forwarded to
    * SearchInputActivity, and stays null if the extra is absent.
    */
   private String cityId;
   LoadingPartView loadingView;
	/**
	 * 关键字manager
	 */
	KeyWordManager keyWordManager;
   //关键字数据管理类
	private SearchParamsManager keywordManager;
    //处理标签数据加载结果的消息
   Handler handler=new KeyWordHandler(KeyWordActivity.this);
	@Override
	public void initLayout() {
		setContentView(R.layout.key_word_layout);
	}

	@Override
	public void initData() {
		/**关键字数据管理类**/
		keywordManager=application.getContextManager();
		// showLabels and initFragments read indices 0 through 4 of this array, so the resource
		// needs at least five entries.
		locationSelectArray = getResources().getStringArray(R.array.keywordsearch_location_search);
		// 标签宽度
		width = getResources().getDimensionPixelSize(R.dimen.keyword_label_width);
		keyWordManager=application.getDealManagerImpl();
		cityId=getIntent().getStringExtra("cityId");
	}

	@Override
	public void initViews() {
		// 获取头部控件
		backGroundImg = (ImageView) findViewById((R.id.img_header_back));
		// 设置 头布文字
		((TextView) findViewById(R.id.tv_header_text)).setText("\u5173\u952e\u8bcd");
		// 关键词搜索
		keywordSearch = (TextView) findViewById(R.id.tv_keyword_search);
		// 清空按钮
		keywordCancle = (ImageView) findViewById(R.id.keyword_cancle);
        //关键字数据 
		initSearchParam();
		//滑动试图
		hsvSlide = (HorizontalScrollView) findViewById(R.id.hsv_slide);
		// 标签RadioGroup
		rgLable = (RadioGroup) findViewById(R.id.rg_label);
		// 图片底部的 线条
		ivSlideLine = (ImageView) findViewById(R.id.iv_slide_line);
		// ViewPager 页面
		vpSlideView = (ViewPager) findViewById(R.id.vp_slide_view);
		//loading
		loadingView=(LoadingPartView) findViewById(R.id.loading_view);
   //加载标签数据
		loadLabels();
	}
 //关键字
	private void initSearchParam(){
		//获得关键字对象
		keyWordSearchParam = (KeyWordSearchParam) getIntent().getSerializableExtra("keyword");
		//关键字不为空时，搜索框显示关键字，可以点击清除文字
		keywordSearch.setHint("\u9152\u5e97\u540d\u79f0/\u4f4d\u7f6e");
		// The cancel button is shown only when a parameter exists and its name is non-empty.
		// Otherwise it is INVISIBLE rather than GONE, so it keeps its space in the layout.
		if(keyWordSearchParam!=null){
			if(!TextUtils.isEmpty(keyWordSearchParam.getParamName())){
				keywordSearch.setText(keyWordSearchParam.getParamName());
				//设置按钮可见
				keywordCancle.setVisibility(View.VISIBLE);
			}else{
				keywordCancle.setVisibility(View.INVISIBLE);
			}
		}else{
			keywordCancle.setVisibility(View.INVISIBLE);
		}
	}
	//加载标签数据，无网络时直接发送消息
	private void loadLabels() {
		// The loading indicator is shown before the network check, so both the online and offline
		// paths start from the loading state.
		loadingView.showLoading();
		if(AppUtils.isNetworkAvailable(this)){
			//总入口 数据
			keyWordManager.loadKeyWords(cityId, "index", new KeyWordCallback(this));
		}else{
			handler.sendEmptyMessage(3);
		}
	}

	// 创建自定义 RadioButton 方法
	private RadioButton createLabel(String text, int id) {
		getLayoutInflater();
		// The label is inflated with no parent, so it gets no layout params from a parent; they
		// are set explicitly below.
		RadioButton label = (RadioButton) LayoutInflater.from(this).inflate(R.layout.key_word_title_lable, null);
		// The id is the position in titleList. The check listener looks up the child position of
		// the label with checkedId, since ids match child positions only when every title matches.
		label.setId(id);
		label.setText(text);
		// Casting to int truncates the float width. MATCH_PARENT makes each label fill the group's
		// height.
		label.setLayoutParams(new ViewGroup.LayoutParams((int) width, ViewGroup.LayoutParams.MATCH_PARENT));
		return label;
	}

	/**
	 * 显示标签
	 * 
	 * @param titleList
	 */
	void showLabels(ArrayList<String> titleList) {
		// Clearing first means a repeated call rebuilds the labels instead of appending
		// duplicates.
		rgLable.removeAllViews();

		if (titleList != null && titleList.size() > 0) {
			for (int i = 0; i < titleList.size(); i++) {
				// A title that matches none of the five entries creates no button. For titles
				// [entry0, unknown, entry2], buttons with ids 0 and 2 end up at child positions 0
				// and 1.
				if (locationSelectArray[0].equals(titleList.get(i))) {
					//根据字符创建  RadioButton
					textView = createLabel(locationSelectArray[0], i);
					//设置默认字体颜色
				    textView.setTextColor(0xFF21D682);
					rgLable.addView(textView);
				} else if (locationSelectArray[1].equals(titleList.get(i))) {
					textView = createLabel(locationSelectArray[1], i);
					rgLable.addView(textView);
				} else if (locationSelectArray[2].equals(titleList.get(i))) {
					textView = createLabel(locationSelectArray[2], i);
					rgLable.addView(textView);
				} else if (locationSelectArray[3].equals(titleList.get(i))) {
					textView = createLabel(locationSelectArray[3], i);
					rgLable.addView(textView);
				} else if (locationSelectArray[4].equals(titleList.get(i))) {
					textView = createLabel(locationSelectArray[4], i);
					rgLable.addView(textView);
				}
			}
		}

		// 按屏幕宽度计算线条图片的初始位置
		int imageWiidth = 0;
		// 把位图资源载入内存中
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 and the purgeable options reduce the memory this decode takes, since the bitmap
		// is used only to read its width.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;

		Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.key_word_slide_line, options);

		// The width of the line image drives the centring offset below.
		imageWiidth = decodeResource.getWidth();

		// 获取屏幕宽度对应的图片初始偏移
		int position = 0;
		// Screen widths other than these three leave the offset at 0.
		if (getScreenWidth() == 480) {
			position = 12;
		} else if (getScreenWidth() == 720) {
			position = 36;
		} else if (getScreenWidth() == 1080) {
			position = 48;
		}

		// 线条居中于标签
		float x = (width + position - imageWiidth) / 2;
		Matrix matrix = new Matrix();
		// An ImageView applies its image matrix only when its scale type is MATRIX.
		matrix.postTranslate(x, 0);
		// 设置图片位置
		ivSlideLine.setImageMatrix(matrix);
	}

	/**
	 * 动态加载 ViewPager页面
	 * 
	 */
	void initFragments(ArrayList<String> titleList) {
		// Fragments are added in array order 0..4 whatever order titleList has, so page i lines up
		// with label i only when the titles arrive in that same order.
		ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
		if (titleList.size() > 0 && titleList != null) {
			if (titleList.contains(locationSelectArray[0])) {
				mFragments.add(new HotBusinessAreaFragment());
			}
			if (titleList.contains(locationSelectArray[1])) {
				mFragments.add(new HotSceneryAreaFragment());
			}
			if (titleList.contains(locationSelectArray[2])) {
				mFragments.add(new HotHotelFragment());
			}
			if (titleList.contains(locationSelectArray[3])) {
				mFragments.add(new MetroCircumFragment());
			}
			if (titleList.contains(locationSelectArray[4])) {
				mFragments.add(new AirportStationFragment());
			}
		}
		
		// Each call builds a new adapter and replaces the pager's previous one.
		mAdapter = new FragmentListAdapter(getSupportFragmentManager(), mFragments);
		vpSlideView.setAdapter(mAdapter);
	}

    /**
     * Shared by both listeners: it holds the child index of the currently highlighted label and
     * starts at 0, the first label.
     */
    int  currentPage=0	;
	@Override
	public void initListeners() {
		// 设置监听
		backGroundImg.setOnClickListener(this);
		keywordSearch.setOnClickListener(this);
		keywordCancle.setOnClickListener(this);

		//viewPager
		vpSlideView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				rgLable.getChildAt(currentPage).setVisibility(View.GONE);

				rgLable.getChildAt(currentPage).setVisibility(View.VISIBLE);

				((RadioButton) rgLable.getChildAt(position)).setChecked(true);

				 // setChecked above fires the check listener, which recolours the old label using
				 // currentPage and then sets currentPage itself, so this line assigns the same
				 // value again.
				 currentPage = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// 显示标签
		rgLable.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
             //设置选中标签的字体颜色
				int index = group.indexOfChild(group.findViewById(checkedId));
				((RadioButton) group.getChildAt(index)).setTextColor(Color.rgb(14, 112, 216));
				 ((RadioButton) group.getChildAt(currentPage)).setTextColor(Color.rgb(0xa1, 0xae, 0xd6));
				 currentPage=index;
				 // The jump is immediate, not animated. The onPageSelected that follows checks a
				 // button that is already checked, and that fires no further change, so the two
				 // listeners do not loop.
				 vpSlideView.setCurrentItem(index, false);
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
		Intent intent;
		switch (v.getId()) {
		// 返回
		case R.id.img_header_back:
			goBack();
			break;
			//清空字符
		case R.id.keyword_cancle:
			// Clearing resets the text, hides the button and stores a null parameter in the shared
			// manager, so a later goBack takes the result-2 path.
			keywordSearch.setText("");
		    keywordCancle.setVisibility(View.INVISIBLE);	
		    keyWordSearchParam=null;
		    keywordManager.setLocationAndKeyword(keyWordSearchParam);
		    break;
		case R.id.tv_keyword_search:
			intent = new Intent(this, SearchInputActivity.class);
			// 键标识
			intent.putExtra("from_keyword", true);
			intent.putExtra("cityId", cityId);
			// The current parameter, possibly null, is stored in the shared manager before the
			// input screen starts with request code 2.
			keywordManager.setLocationAndKeyword(keyWordSearchParam);
			startActivityForResultWithAnim(intent,2, true);
			break;
		}
	}

	private void goBack() {
		
		// If a keyword parameter is stored, the screen just closes. Otherwise it sets result 2
		// with an intent aimed at SearchHotelActivity.
		if(keywordManager.getLocationAndKeyword()!=null){
			//已有搜索条件，直接关闭
			finishWithAnim(true);
		}else{
			Intent intent = new Intent(this, SearchHotelActivity.class);
			setResultAndFinish(intent, 2, true);
		}
	}
	
	@Override
	public void onBackPressed() {
		// The hardware back key goes through the same goBack decision as the header button.
		goBack();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This switches on resultCode, not requestCode, so any child that returns 2 makes this
		// screen also finish with 2, passing the result back up the chain. Other result codes are
		// ignored.
		switch (resultCode) {
		//返回上一页面
		case 2:
			Intent intent = new Intent(this, SearchHotelActivity.class);
			setResultAndFinish(intent, 2, true);
			break;
		}
	}
}
