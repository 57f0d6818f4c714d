/*
 * Shows hotel search results as three pages (all hotels, fast chain, today's bargain) in a
 * ViewPager, driven by the search state held in the application's SearchParamsManager and
 * SiftEchoHolder. initData must fetch the manager before initViews, because initViews,
 * setupViewPager and updateLabelDots all read it. setupViewPager first reads the keyword parameter
 * to set tabType, isNearby, the location hint and the default sort, then swaps in a new adapter
 * with fresh fragments. Label clicks open the filter, price/star, sort, map and keyword screens.
 * Returns through onActivityResult rebuild the pager and the red dots. The static currentTab and
 * defaultPage outlive any one instance, and the back paths reset the tab and filters before
 * finishing with result code 12.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.PriceStarPopup;
import cn.galletra.activity.widget.SiftLabelView;
import cn.galletra.activity.widget.SortPopup;
import cn.galletra.activity.widget.adapter.FragmentListAdapter;
import cn.galletra.fragment.AllHotelFragment;
import cn.galletra.fragment.FastChainFragment;
import cn.galletra.fragment.TodayBargainFragment;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.SearchParams;
import cn.galletra.util.Logger;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SearchHotelResultActivity extends SuperActivity {
	private ViewPager viewPager;
	private LinearLayout belowLabelLayout;
	LinearLayout aboveLabelLayout;
	TextView allHotelTab, fastChainTab, todayBargainTab;
	private SiftLabelView filterLabel, sortLabel, mapLabel, priceStarLabel;
	TextView keywordSearchView, locationHintView;
	ImageView keywordCancelButton, slideLine;
	private ImageView backButton;
	private SortPopup sortPopup;
	private PriceStarPopup pricePopup;
	KeyWordSearchParam keyWordParam;
	SearchParamsManager searchManager;
	/**
	 * Tab code taken from the keyword parameter ("0", "1" or "2"); it is passed on to the filter
	 * and map screens and is set back to "0" when the keyword is cleared.
	 */
	private String tabType = "0";
	/**
	 * Static, so the last tab survives into a new instance; it is set to 0 only by the tab click
	 * and by returnToSearchHotel.
	 */
	public static int currentTab = 0; // 当前展示的Tab类型
	public static int defaultPage = 1; // 当前展示的页码
	/**
	 * True only when the keyword tab is "1" and its key is "mapbarid" or "baidu"; it forces the
	 * filter dot on and is sent as the "juli" extra.
	 */
	private boolean isNearby = false;
	/**
	 * handleSearchParam posts what codes 1 and 2 to this handler.
	 */
	private Handler handler = new SearchHotelResultHandler(this);

	@Override
	public void initData() {
		searchManager = application.getSearchParamsManager();
		searchManager.applyToFilter(false);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.search_hotel_result_layout);
		MobclickAgent.onEvent(this, "event_search_hotel_list");
	}

	@Override
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.img_header_back);
		TextView headerTextView = (TextView) findViewById(R.id.tv_header_text);
		// Falls back to a fixed city name when the extra tag is null or "".
		if (TextUtils.isEmpty(searchManager.getExtraTag())) {
			headerTextView.setText("北京");
		} else {
			headerTextView.setText(searchManager.getExtraTag());
		}

		keywordSearchView = (TextView) findViewById(R.id.tv_keyword_search); // 关键字搜索
		keywordCancelButton = (ImageView) findViewById(R.id.keyword_cancle); // 取消关键字搜索
		// The popup and the views at this line and the next must exist before setupViewPager,
		// because handleSearchParam calls setDefaultSort on the popup and changes the hint and
		// cancel views.
		sortPopup = new SortPopup(this, true); // 排序选择窗口
		locationHintView = (TextView) findViewById(R.id.tv_location_hint); // 位置提示

		initTabSlideLine(); // 顶部滑动的“指示线”或“滑动块”
		viewPager = (ViewPager) findViewById(R.id.vp_slide_view);
		setupViewPager();

		belowLabelLayout = (LinearLayout) findViewById(R.id.ll_below_lable);
		filterLabel = (SiftLabelView) findViewById(R.id.slv_filter);
		filterLabel.setTitle("筛选");
		priceStarLabel = (SiftLabelView) findViewById(R.id.slv_price_star);
		priceStarLabel.setTitle("价格/星级");
		sortLabel = (SiftLabelView) findViewById(R.id.slv_sort);
		sortLabel.setTitle("排序");
		mapLabel = (SiftLabelView) findViewById(R.id.slv_map);
		mapLabel.setTitle("地图");

		// Runs after setupViewPager so that it sees the isNearby value handleSearchParam has just
		// set.
		updateLabelDots();
		pricePopup = new PriceStarPopup(this);
		refreshPriceStarFilter();
	}

	/**
	 * 从SearchParamManager中取出价格星级，并刷新筛选窗口
	 */
	private void refreshPriceStarFilter() {
		// Reads as (min and max both set) or rank set; for example, a rank alone enters the block,
		// skips the price range and still passes the rank on.
		if (searchManager.filterState.getMinPrice() != null
				&& searchManager.filterState.getMaxPrice() != null
				|| searchManager.filterState.getRank() != null) {
			logDebug("hotelapp", "价格---> "
					+ searchManager.filterState.getMinPrice() + "---> "
					+ searchManager.filterState.getMaxPrice());
			logDebug("hotelapp", "星级---> "
					+ searchManager.filterState.getRank());
			if (searchManager.filterState.getMinPrice() != null
					&& searchManager.filterState.getMaxPrice() != null) {
				// The bounds are stored as strings and must hold decimal integers, since
				// Integer.parseInt throws NumberFormatException otherwise.
				pricePopup.setPriceRange(
						Integer.parseInt(searchManager.filterState.getMinPrice()),
						Integer.parseInt(searchManager.filterState.getMaxPrice()));
			}
			pricePopup.setRanks(searchManager.filterState.getRank());
		}
	}

	/**
	 * 设置ViewPager
	 **/
	final void setupViewPager() {
		// Runs first so that tabType, isNearby and the sort default are settled before the
		// fragments are built.
		handleSearchParam();
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();

		if (fragments != null && fragments.size() > 0) {
			fragments.clear();
		}

		// 所有酒店
		Fragment allHotelFragment = new AllHotelFragment();
		// Each fragment class's static method is called as its fragment is added, so all three run
		// before the new adapter is set.
		AllHotelFragment.clearHotelList();
		fragments.add(allHotelFragment);
		// 快捷连锁
		Fragment fastChainFragment = new FastChainFragment();
		FastChainFragment.clearCachedHotels();
		fragments.add(fastChainFragment);
		// 今日特价
		Fragment todayBargainFragment = new TodayBargainFragment();
		TodayBargainFragment.clearBargainCache();
		fragments.add(todayBargainFragment);

		FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(),
				fragments);
		// A new adapter replaces the previous fragments every time this runs: on keyword clear and
		// on result codes 5, 12 and 2.
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentTab); // 设置默认显示的fragment
		Logger.debug("hotelapp", "当前显示的Fragment是---> " + currentTab);
	}

	/**
	 * 处理从上个页面传递过来的搜索参数
	 */
	private void handleSearchParam() {
		// When this is null, the hint is shown, the cancel button is hidden and the default sort
		// is kept.
		keyWordParam = searchManager.getLocationAndKeyword();
		isNearby = false;
		// 页面接收关键字
		if (keyWordParam != null) {
			logDebug("hotelapp", "关键字的类型是---> "
					+ keyWordParam.getParamKey());
			logDebug("hotelapp", "Tab类型是---> " + keyWordParam.getTab());
			handler.sendEmptyMessage(1);

			tabType = keyWordParam.getTab();

			// Tab "1" with a key other than mapbarid or baidu matches no branch, so the location
			// hint keeps its visibility and isNearby stays false.
			if ("0".equals(tabType)) { // 全部酒店
				locationHintView.setVisibility(View.GONE);
			} else if (("1".equals(tabType) && "mapbarid"
					.equals(keyWordParam.getParamKey()))
					|| ("1".equals(tabType) && "baidu"
							.equals(keyWordParam.getParamKey()))) {// 快捷连锁
				isNearby = true;
				handler.sendEmptyMessage(2);
			} else if ("2".equals(tabType)) { // 今日特价
				locationHintView.setVisibility(View.GONE);
			}
		} else {
			keywordSearchView.setHint("酒店名称/位置关键词");
			keywordCancelButton.setVisibility(View.GONE);
		}

		// Applies on any tab. For example, tab "0" with key "baidu" leaves isNearby false but
		// still switches to distance sorting.
		if (keyWordParam != null
				&& ("mapbarid".equals(keyWordParam.getParamKey()) || "baidu"
						.equals(keyWordParam.getParamKey()))) {
			searchManager.setPx(SearchParams.PxState.PX_JULI);
			sortPopup.setDefaultSort(false);
		} else {
			sortPopup.setDefaultSort(true);
		}
	}

	/**
	 * 初始化Tab对应的“指示线”
	 */
	private void initTabSlideLine() {
		aboveLabelLayout = (LinearLayout) findViewById(R.id.ll_above_lable);
		allHotelTab = (TextView) findViewById(R.id.tv_all_hotel);
		fastChainTab = (TextView) findViewById(R.id.tv_fast_chain);
		todayBargainTab = (TextView) findViewById(R.id.tv_today_bargain);
		slideLine = (ImageView) findViewById(R.id.iv_slide_line);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4; only the bitmap's width is used
		// below.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.label_slide_line, options);
		int bmpWidth = bitmap.getWidth();
		// Centres the line under the first of three equal tabs. For example, a 1080 px screen and
		// a 120 px bitmap give (360 - 120) / 2 = 120 px.
		int dis = (getScreenWidth() / 3 - bmpWidth) / 2;
		Matrix lineMatrix = new Matrix();
		lineMatrix.postTranslate(dis, 0);
		slideLine.setImageMatrix(lineMatrix);
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		keywordSearchView.setOnClickListener(this);
		keywordCancelButton.setOnClickListener(this);
		allHotelTab.setOnClickListener(this);
		fastChainTab.setOnClickListener(this);
		todayBargainTab.setOnClickListener(this);
		filterLabel.setOnClickListener(this);
		priceStarLabel.setOnClickListener(this);
		sortLabel.setOnClickListener(this);
		mapLabel.setOnClickListener(this);

		// With three pages, a limit of 2 on each side keeps all three fragments alive while
		// swiping.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(new SearchHotelResultPageListener(
				this));
		sortPopup.setOnSortSelectedListener(new SearchHotelResultSortListener(
				this));
		pricePopup
				.setListener(new SearchHotelResultStarListener(this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// 筛选条件

		case R.id.slv_filter:
			Intent siftIntent = new Intent(this, ConditionFilterActivity.class);
			siftIntent.putExtra("from", "from_default");
			siftIntent.putExtra("tab", tabType);
			siftIntent.putExtra("juli", isNearby);
			// The filter screen is opened with request code 5; onActivityResult switches on the
			// result code, and 5 refreshes the dots, the pager and the sort default.
			startActivityForResultWithAnim(siftIntent, 5,
					true);
			break;

		case R.id.slv_price_star:
			pricePopup.showAtLocation((View) findViewById(R.id.main_layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			pricePopup.setSubLayoutClickable(true);
			break;

		// 排序方式
		case R.id.slv_sort:
			sortPopup.showAtLocation((View) findViewById(R.id.main_layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			sortPopup.setSubClickEnabled(true);
			break;

		// 地图模式
		case R.id.slv_map:
			Intent intentMap = new Intent(this, MapPatternActivity.class);
			intentMap.putExtra("from", "from_default");
			intentMap.putExtra("type", currentTab);
			intentMap.putExtra("tab", tabType);
			intentMap.putExtra("juli", isNearby);
			intentMap.putExtra("page", defaultPage);
			startActivityWithAnim(intentMap, true);
			break;

		// 返回
		case R.id.img_header_back:
			returnToSearchHotel();
			break;

		// 清空关键字搜索和位置提示
		case R.id.keyword_cancle:
			// Clears the shared keyword and sort; tab "1" also clears the filter keyword and tab
			// "2" the filter location, while other tabs keep both.
			searchManager.setLocationAndKeyword((KeyWordSearchParam) null);
			searchManager.setPx(SearchParams.PxState.PX_DEFAULT);
			if ("1".equals(tabType)) {
				searchManager
						.filterState
						.setKeywordParam((KeyWordSearchParam) null);
			} else if ("2".equals(tabType)) {
				searchManager
						.filterState
						.setLocationParam((KeyWordSearchParam) null);
			}
			locationHintView.setVisibility(View.GONE);
			keywordCancelButton.setVisibility(View.INVISIBLE);
			// setupViewPager then resets isNearby, and updateLabelDots runs after it so the filter
			// dot reflects that. tabType is reset only after the rebuild.
			setupViewPager();
			updateLabelDots();
			Logger.debug("hotelapp", "当前显示的fragment---> " + currentTab);
			keywordSearchView.setText("");
			tabType = "0";
			break;

		// 页面上方Tab点击
		case R.id.tv_all_hotel: // 所有酒店
			// The tab click sets the static tab before moving the pager; swipes go through
			// SearchHotelResultPageListener.
			currentTab = 0;
			viewPager.setCurrentItem(currentTab);
			break;

		case R.id.tv_fast_chain: // 快捷连锁
			currentTab = 1;
			viewPager.setCurrentItem(currentTab);
			break;

		case R.id.tv_today_bargain: // 今日特价
			currentTab = 2;
			viewPager.setCurrentItem(currentTab);
			break;

		// 关键字搜索（进入SearchInputActivity）
		case R.id.tv_keyword_search:
			Intent keywordIntent = new Intent(this, SearchInputActivity.class);
			// With from_keyword false, SearchInputActivity.submitSearch targets this activity and
			// finishes with result code 2, which rebuilds the pager here.
			keywordIntent.putExtra("from_keyword", false);
			keywordIntent.putExtra("cityId", searchManager.getSearchCityId());
			startActivityForResultWithAnim(keywordIntent,
					2, true);
			break;
		}
	}

	/**
	 * 刷新Label是否显示“小红点”
	 */
	final void updateLabelDots() {
		SiftEchoHolder echoHolder = application.getSiftEchoHolder();
		// The filter dot is hidden only when all three echo values are null and the search is not
		// nearby.
		if (echoHolder.getSecondSiftParam() == null
				&& echoHolder.getFirstSiftParam() == null
				&& echoHolder.getSelectedIndexes() == null && !isNearby) {
			filterLabel.setShowDot(false);
		} else {
			filterLabel.setShowDot(true);
		}
		if ((searchManager.filterState.getMinPrice() != null && searchManager.filterState.getMaxPrice() != null)
				|| searchManager.filterState.getRank() != null) {
			priceStarLabel.setShowDot(true);
		} else {
			priceStarLabel.setShowDot(false);
		}
		// The sort label shows its dot in every case.
		sortLabel.setShowDot(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on resultCode, not requestCode, so any screen that returns 5, 12 or 2
		// triggers these refreshes.
		switch (resultCode) {
		case 5: // 刷新筛选标记和酒店列表
			updateLabelDots();
			setupViewPager();
			// Runs after setupViewPager, so this choice, based on the filter's location parameter,
			// overrides the one handleSearchParam made from the keyword.
			updateSortFilter();
			break;

		case 12:
			setupViewPager();
			break;

		case 2: // 从关键字输入页面返回， 刷新列表
			setupViewPager();
			break;

		default:
			break;
		}
	}

	/**
	 * 有的时候需要对默认的排序筛选项做处理
	 */
	private void updateSortFilter() {
		KeyWordSearchParam siftKeyword = searchManager.filterState
				.getLocationParam();
		// Key "mapbarid" or "baidu" turns off the default (distance-first) sort; any other key, or
		// none, restores the default.
		if (siftKeyword != null
				&& ("mapbarid".equals(siftKeyword.getParamKey()) || "baidu"
						.equals(siftKeyword.getParamKey()))) {
			Logger.debug("hotelapp", "从近到远排序");
			sortPopup.setDefaultSort(false);
		} else {
			sortPopup.setDefaultSort(true);
		}
	}

	/**
	 * 清空Tab和筛选条件，然后返回搜索页面
	 */
	private void returnToSearchHotel() {
		// Resets the static tab so the next instance opens on the first page, then clears the
		// filters and echo state before leaving.
		currentTab = 0;
		searchManager.resetFilter(0);
		application.getSiftEchoHolder().clearAll();

		Intent intent = new Intent(this, SearchHotelActivity.class);
		// SearchHotelSpecialActivity, which starts this screen with request code 12, treats result
		// 12 as a date refresh.
		setResultAndFinish(intent, 12,
				true);
	}

	@Override
	public void onBackPressed() {
		// The back key goes through the same reset as the header back button.
		returnToSearchHotel();
	}

}
