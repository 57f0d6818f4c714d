/*
 * Shows hotels found around the user's location, and lets the user re-sort, filter, change the
 * radius, re-locate and page in more results. initData takes the search, condition and locate
 * managers from GalletraApplication and wraps the search manager's hotel list in a
 * FavoriteAdapter. initViews builds the list with a loading footer, and onClick routes the tab,
 * map, filter and locate buttons. Sort and radius choices are written into AroundConditionManager,
 * after which searchHotels shows a cancellable progress dialog and passes the manager's parameter
 * map to HotelSearchManager. loadState gates paging, and selectedTab and previousTab track the
 * highlighted tab by view id.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.galletra.activity.widget.SingleButtonSeekBar;
import cn.galletra.activity.widget.adapter.FavoriteAdapter;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.AroundConditionManager;
import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.HotelSearchManager;
import cn.galletra.manager.LocateManager;
import cn.solrira.bean.SearchHotelItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 酒店搜索结果界面
 */
public class AroundHotelActivity extends SuperActivity implements View.OnClickListener {
	
	TextView distanceTab; //距离
	private View filterLayout;	//筛选
	private TextView filterText;
	private TextView gradeTab; //等级
	private View priceLayout;	//价格
	private TextView priceText;
	private ImageView priceSortImage;
	ListView listView;
	private TextView footerText;
	private ProgressBar footerProgress;
	private View footerView;
	private ImageView backButton, mapButton;	// 返回、打开地图搜索界面
	
	private Animation rotateAnimation;	// 正在定位提示动画
	
	private SingleButtonSeekBar distanceSeekBar;
	private View seekBarPanel;	// 拖动距离的SeekBar

	/**
	 * Starts at 0, so the first map click always passes the 3000 ms check in onClick.
	 */
	private long lastMapClickTime;	// 上一次点击地图的时间
	
	HotelSearchManager hotelSearchManager;
	private LocateManager locationManager;
	AroundConditionManager searchParamsManager;
	ArrayList<SearchHotelItem> hotels;
	FavoriteAdapter adapter;
	
	TextView locationAddressView;	// 当前位置的地址
	ImageView locationButton;	// 重新定位按钮
	View emptyView;	// 无符合条件的酒店时，显示的view
	
	/**
	 * Holds a tab's view id. The value 0 means no tab is selected, so selectTab has nothing to
	 * deselect.
	 */
	private int selectedTab = 0; // 所选中的tab
	int previousTab = 0;	// 上一次所选中的tab
	
	/**
	 * loadMore returns early while this is LV_LOADING or NO_MORE. searchHotels sets it back to
	 * LV_NORMAL for each new result set.
	 */
	private LoadState loadState = LoadState.LV_NORMAL;
	
	/**
	 * searchWithRadius copies this value into the condition manager before searching.
	 */
	int searchRadius = 3000; // 默认的搜索半径
	
	/**
	 * While this is true, locate ignores further taps, so location requests don't overlap.
	 */
	boolean locating = false;	// 是否正在定位
	
	
	/**
	 * 选择tab
	 */
	private void selectTab(int tabId) {
		// An id of 0 is ignored, and picking the current tab changes nothing. Example: with
		// distance selected, picking grade selects grade, clears distance and records distance as
		// previousTab.
		if (tabId != 0) {
			if (tabId != selectedTab) {
				findViewById(tabId).setSelected(true);
				if (selectedTab != 0) {
					findViewById(selectedTab).setSelected(false);
				}
				previousTab = selectedTab;
				selectedTab = tabId;
			}
		}
	}
	
	/**
	 * 设置列表的加载状态
	 */
	void setLoadState(LoadState state) {
		// Only the three listed states change the footer. Any other value is stored and leaves the
		// footer as it was.
		loadState = state;
		
		if (loadState == LoadState.LV_NORMAL) { // 正常状态下隐藏footer
			footerView.setVisibility(View.GONE);
		}else if (loadState == LoadState.LV_LOADING) {  // 加载中
			footerView.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.VISIBLE);
			footerText.setText("正在为您加载...");
		}else if (loadState == LoadState.NO_MORE) { // 没有更多了
			footerView.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.GONE);
			footerText.setText("没有更多酒店了");
		}
	}
	
	private void setPanelClickable(){
		seekBarPanel.setClickable(true);
	}
	/**
	 * 显示搜索到的酒店列表
	 */
	private void refreshList() {
		listView.setAdapter(adapter);
		// Message 1 goes to SearchHandler, and the address line shows the address the condition
		// manager currently holds.
		handler.sendEmptyMessage(1);
		locationAddressView.setText("当前 " + searchParamsManager.getAddress());
	}
	
	// 重置“价格”右侧的升降序图标
	private void resetPriceSortIcon() {
		priceSortImage.setBackgroundResource(R.drawable.search_sort_default);	
	}
	
	private void locate() {
		if (!locating) {
			locating = true;
			locationAddressView.setText("正在定位...");
			locationButton.startAnimation(rotateAnimation);
			locationManager.requestLocation(new LocateCallback(this));
		}
	}
	

	
	// 显示筛选半径
	private void showSeekBarPanel() {
		seekBarPanel.setVisibility(View.VISIBLE);
	}
	
	// 隐藏筛选半径
	private void hideSeekBarPanel() {
		seekBarPanel.setVisibility(View.GONE);
	}
	
	// 查询酒店
	final void searchHotels() {
		hideSeekBarPanel();
		
		final AlertDialog dialog = cn.galletra.manager.DialogUtils.createProgressDialog(
				this, "搜索", "正在为您加载,请稍等...",
				new DialogCancelListener2(this)); 
		dialog.show();
		// The state is assigned directly so that paging is allowed again after the new search. The
		// footer is not updated here.
		loadState = LoadState.LV_NORMAL;
		
		HashMap<String, String> paramsMap = searchParamsManager.getSearchParams();
		// 执行查询回调
		hotelSearchManager.search(paramsMap, new SearchCallback(this, dialog));
	}
	
	private void goBack() {
		// The condition manager belongs to the application and outlives this page, so the search
		// mode is set back to 0 before the page closes.
		searchParamsManager.setSearchMode(0);
		AroundHotelActivity.this.finishPage(true);
	}
	
	@Override
	protected void initData() {
		hotelSearchManager = ((GalletraApplication)this.getApplication()).getHotelSearchManager();
		searchParamsManager = ((GalletraApplication)this.getApplication()).getAroundConditionManager();
		locationManager = ((GalletraApplication)this.getApplication()).getLocateManager();
		
		// list 
		hotels = hotelSearchManager.getHotelList();
		
		rotateAnimation = AnimationUtils.loadAnimation(AroundHotelActivity.this,
				R.anim.location_rotate);
       	
		adapter = new FavoriteAdapter(AroundHotelActivity.this, hotels, true);
		// Marks the shared condition manager as an around-search before any search runs from this
		// page.
		searchParamsManager.setAroundSearch(true);
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.navigation_bar_back_btn);
		mapButton = (ImageView) findViewById(R.id.navigation_bar_map_btn);
		
		distanceTab = (TextView) findViewById(R.id.twolevel_tab_distance);
		filterLayout = findViewById(R.id.twolevel_tab_filter_layout);
		filterText  = (TextView) findViewById(R.id.twolevel_tab_filter);
		gradeTab = (TextView) findViewById(R.id.twolevel_tab_grade);
		priceLayout = findViewById(R.id.twolevel_tab_price_layout);
		priceText = (TextView) findViewById(R.id.twolevel_tab_price);
		priceSortImage = (ImageView) findViewById(R.id.pirce_sort_img);
		
		listView = (ListView) this.findViewById(R.id.search_result);
	    footerView = LayoutInflater.from(this).inflate(
	    		R.layout.list_view_footitem, null);
	    footerProgress = (ProgressBar) footerView.findViewById(R.id.list_view_progressbar);
	    footerText = (TextView) footerView.findViewById(R.id.tv_loading);
	    
	    // The footer is added before refreshList calls setAdapter; on older Android versions
	    // ListView accepts footers only before an adapter is set.
	    listView.addFooterView(footerView);
		emptyView = this.findViewById(R.id.list_null);
		
		seekBarPanel = this.findViewById(R.id.seekbar_panel);
		distanceSeekBar = (SingleButtonSeekBar) findViewById(R.id.juli_seekbar);
		
		locationButton = (ImageView) findViewById(R.id.location_btn);
		locationAddressView = (TextView) findViewById(R.id.location_address);
		
		// refreshList reads locationAddressView and listView, so it must follow all the lookups
		// above.
		setPanelClickable();
		refreshList();
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		distanceTab.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
		gradeTab.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		
		listView.setOnScrollListener(new ScrollListener(this));
	    listView.setOnItemClickListener(new ItemClickListener(this));
		
		distanceSeekBar.setPointListener(new PointListener(this));
	}

	/**
	 * 以当前的搜索半径重新搜索
	 */
	protected void searchWithRadius() {
		searchParamsManager.setRadius(searchRadius);

		searchHotels();
	}
	
	/**
	 * 加载更多
	 */
	protected void loadMore() {
		// A second scroll to the bottom during a load, or any scroll after NO_MORE, does nothing
		// here.
		if (loadState == LoadState.LV_LOADING || loadState == LoadState.NO_MORE)
			return;
		
		setLoadState(LoadState.LV_LOADING);
		hotelSearchManager.loadMore(new LoadMoreCallback(this));
	}
	
	/**
	 * Created during construction with this activity, ready before any callback posts to it.
	 */
	Handler handler = new SearchHandler(this);
	
	/**
	 * 提示搜索超时对话框
	 */
	public void showSearchTimeoutDialog() {
		DialogUtils.createConfirmDialog(this, "搜索", "搜索超时，需要继续搜索吗？",
				"重试", new RetryListener(this), "取消", new CancelListener(this)).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.aroundhotel_search_result);
		
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode. Result 1 posts message 1 only when the
		// hotel_sift_result extra equals "success" and shows a failure toast otherwise. Result 100
		// posts message 1 directly, and any other result is ignored.
		switch(resultCode){
		  case 1:
			  if((data.getStringExtra("hotel_sift_result")).equals("success")){
				  handler.sendEmptyMessage(1);
			  }else {
				  Toast.makeText(AroundHotelActivity.this, R.string.search_failure_toast, Toast.LENGTH_SHORT).show();
			  }
			  break;
		  case 100:
			  handler.sendEmptyMessage(1);  
			  break;
		  default:
			break;
		}
	}
 
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		goBack();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navigation_bar_back_btn:
			goBack();
			break;
		case R.id.navigation_bar_map_btn:
			// Taps within 3000 ms of the last accepted tap are dropped. Example: a tap accepted at
			// t opens the map, a tap at t+2000 is ignored, and a tap at t+3500 opens it again.
			// Math.abs keeps the check working when the clock has moved backwards.
			if (Math.abs(System.currentTimeMillis() - lastMapClickTime) > 3000) {
				lastMapClickTime = System.currentTimeMillis();
		    	Intent intent = new Intent(AroundHotelActivity.this, MapHotelListActivity.class);
		    	intent.putExtra("isAroundSearch", true);
		    	startActivityForResult(intent, 20);
			}
			break;
		case R.id.twolevel_tab_distance: // 距离
			selectTab(R.id.twolevel_tab_distance);
			// The distance tab shows the radius panel if it is hidden and hides it if it is shown.
			// It does not search by itself.
			if (seekBarPanel.getVisibility() == View.VISIBLE)
				hideSeekBarPanel();
			else showSeekBarPanel();
			resetPriceSortIcon();
			break;
		case R.id.twolevel_tab_grade: // 等级
			// Tapping grade while it is already selected returns early, so no repeated search with
			// sort type 3 is sent.
			if (selectedTab == R.id.twolevel_tab_grade) {	
				break;
			}
			
			selectTab(R.id.twolevel_tab_grade);
			searchParamsManager.sortCondition.setSortType(3);
			resetPriceSortIcon();
			searchHotels();
			break;
		case R.id.twolevel_tab_price_layout: // 价格
			selectTab(R.id.twolevel_tab_price_layout);

			// Each price tap flips the sort: 1 becomes 2, and 2 or any other value becomes 1.
			// Example: from sort type 3 the first tap gives ascending and the second gives
			// descending.
			if (searchParamsManager.sortCondition.getSortType() == 1) { // 升序-->降序
				priceSortImage.setBackgroundResource(R.drawable.search_sort_desc);	
				searchParamsManager.sortCondition.setSortType(2);
			}else if (searchParamsManager.sortCondition.getSortType() == 2) { // 降序-->升序
				priceSortImage.setBackgroundResource(R.drawable.search_sort_asce);	
				searchParamsManager.sortCondition.setSortType(1);
			}else {	// 无->升序
				priceSortImage.setBackgroundResource(R.drawable.search_sort_asce);	
				searchParamsManager.sortCondition.setSortType(1);
			}
			searchHotels();
			break;
		case R.id.twolevel_tab_filter_layout: // 筛选
			Intent intent = new Intent();
			intent.putExtra("current_cityid", searchParamsManager.getCityId());
			intent.putExtra("from_around", true);
			intent.setClass(AroundHotelActivity.this, HotelListSiftActivity.class); //酒店筛选界面
			// Request code 1 opens the filter page. onActivityResult handles its reply by result
			// code 1.
			startPageForResult(intent,1, true);
			break;

		case R.id.location_btn:	// 点击重定位
			locate();
			break;
		}
	}
}
