/*
 * Lets the user narrow the current hotel list by price or star, brand, landmark, other options and
 * a full-match toggle, then re-requests the list. It edits the sift parameters of one of two
 * shared managers, chosen by the "from_around" extra, and keeps a clone taken on entry so that
 * back can discard the edits. Brand, landmark and other choices come from child screens through
 * onActivityResult, keyed by result code. Price and star come from a popup. Confirm writes the
 * toggle into the parameters, sends the request and returns the response with result code 1.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.application.GalletraApplication;
import cn.galletra.activity.widget.PriceStarPopup;
import cn.galletra.util.AppLog;
import cn.galletra.manager.DateManager;
import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.HotelSearchManager;
import cn.galletra.manager.SiftParams;
import cn.galletra.manager.SiftSearchType;

import java.util.HashMap;

/**
 * 酒店列表相关信息进行筛选，如价格、星级、品牌等等
 */
public class HotelListSiftActivity extends SuperActivity implements
		View.OnClickListener {

	private final String tag = "HotelListSiftActivity";

	private Button confirmButton;

	private ImageView backButton;

	private TextView titleText;

	private TextView rightButton;

	private RelativeLayout priceStarItem;

	private RelativeLayout brandItem;

	private RelativeLayout landmarkItem;

	private RelativeLayout otherItem;

	private RelativeLayout fullItem;

	TextView priceStarText;

	private TextView brandText;

	private TextView landmarkText;

	private TextView otherText;

	private ImageView fullToggle;

	private boolean fullSelected;

	private View brandSeparator;

	private View landmarkSeparator;

	/**
	 * Snapshot of the parameters at entry; the back button puts it back into the manager, undoing
	 * every change made on this screen.
	 */
	private SiftParams backupParams;

	/**
	 * 1 means the list came from a landmark search and 2 from a hotel-name search;
	 * updateItemVisibility hides the field that duplicates the original search.
	 */
	private int siftType;

	private String cityId;

	private PriceStarPopup siftPopup;

	DateManager filterManager;

	HotelSearchManager requestManager;

	private boolean fromAround;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hotellist_sift_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		requestManager = ((GalletraApplication) getApplication()).getHotelSearchManager();
		fromAround = getIntent().getBooleanExtra("from_around", false);
		// Both managers are used through the DateManager type, so the rest of the screen works the
		// same whichever list it filters.
		if (fromAround)
			filterManager = ((GalletraApplication) getApplication()).getAroundManager();
		else
			filterManager = ((GalletraApplication) getApplication()).getSearchParamManager();
		// The clone must be taken before any edits, because the reset, the child screens and
		// onActivityResult all modify filterManager.siftParams directly.
		backupParams = (SiftParams) (filterManager.siftParams.clone());
		siftType = filterManager.siftParams.getSearchType();
		AppLog.log(tag, "sift type: " + siftType);
		cityId = getIntent().getStringExtra("current_cityid");
		// Held locally until confirm, so toggling alone does not change the shared parameters.
		fullSelected = filterManager.siftParams.isFullFilter();
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		titleText = (TextView) findViewById(R.id.page_title);
		titleText.setText(getResources().getString(R.string.sift));
		rightButton = (TextView) findViewById(R.id.right_btn);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(getResources().getString(R.string.clean));
		priceStarItem = (RelativeLayout) findViewById(R.id.sift_pricestar_item);
		brandItem = (RelativeLayout) findViewById(R.id.sift_brand_item);
		landmarkItem = (RelativeLayout) findViewById(R.id.sift_landmark_item);
		otherItem = (RelativeLayout) findViewById(R.id.sift_other_item);
		fullItem = (RelativeLayout) findViewById(R.id.sift_full_item);
		priceStarText = (TextView) findViewById(R.id.sift_pricestar_tv);
		brandText = (TextView) findViewById(R.id.sift_brand_tv);
		landmarkText = (TextView) findViewById(R.id.sift_landmark_tv);
		otherText = (TextView) findViewById(R.id.sift_other_tv);
		fullToggle = (ImageView) findViewById(R.id.sift_full_togglebutton);
		brandSeparator = findViewById(R.id.sift_brand_separator);
		landmarkSeparator = findViewById(R.id.sift_landmark_separator);
		confirmButton = (Button) findViewById(R.id.sift_confirm_btn);
		confirmButton.setText(getResources().getString(R.string.confirm));

		updateItemVisibility();

		siftPopup = new PriceStarPopup(this);
		// The popup is preset from the last sift: price mode parses the stored strings, e.g. "150"
		// and "300" become the range 150–300, and parseInt throws on non-numeric text. Star mode
		// restores the star. With no previous sift type the popup is left unchanged.
		if (filterManager.siftParams.siftSearchType != null) {
			if (filterManager.siftParams.siftSearchType == SiftSearchType.PRICE_SEARCH) {
				String lowPriceStr = filterManager.siftParams.getLowPrice();
				String highPriceStr = filterManager.siftParams.getHighPrice();
				// If either price is missing, the popup keeps its default price range.
				if (lowPriceStr != null && highPriceStr != null) {
					int lowPrice = Integer.parseInt(lowPriceStr);
					int highPrice = Integer.parseInt(highPriceStr);
					siftPopup.setPriceRange(lowPrice, highPrice);
				}
			} else {
				siftPopup.setStar(filterManager.siftParams.getStar());
			}
		}

		bindSelectedValues();
	}

	/**
	 * 根据选择的开关类型显示不同的选项
	 */
	private void updateItemVisibility() {
		// Other type values hide nothing, so every row stays visible.
		switch (siftType) {
		case 1:
			// 根据地标搜索结果筛选 不需要地标一项
			landmarkItem.setVisibility(View.GONE);
			landmarkSeparator.setVisibility(View.GONE);
			break;
		case 2:
			// 根据酒店名搜索结果筛选 不需要品牌一项
			brandItem.setVisibility(View.GONE);
			brandSeparator.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		priceStarItem.setOnClickListener(this);
		brandItem.setOnClickListener(this);
		landmarkItem.setOnClickListener(this);
		otherItem.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		fullToggle.setOnClickListener(this);
		fullToggle.setSelected(fullSelected);
		siftPopup.setOnSelectListener(new PriceStarSelectListener(
				this));
	}

	private void returnResult(String result) {
		Intent intent;
		if (fromAround)
			intent = new Intent(this, AroundHotelActivity.class);
		else
			intent = new Intent(this, SearchHotelResultActivity.class);
		intent.putExtra("hotel_sift_result", result);
		// Result code 1 with the response under "hotel_sift_result" is how the caller receives the
		// refreshed list.
		setResult(1, intent);
		closePage(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// Swaps the clone back in instead of copying its fields, so the manager then holds the
			// snapshot object itself.
			filterManager.siftParams = backupParams;
			closePage(true);
			break;
		case R.id.right_btn:
			// The clean button resets the filters for the current search type and marks them
			// changed so the next request is rebuilt; only the four text rows are cleared on
			// screen.
			filterManager.reset(siftType);
			filterManager.siftParams.setChanged(true);
			priceStarText.setText("");
			brandText.setText("");
			landmarkText.setText("");
			otherText.setText("");
			break;
		case R.id.sift_pricestar_item:
			siftPopup.showAtLocation(findViewById(R.id.sift_pricestar_item),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			siftPopup.setOutsideTouchable(false);
			break;
		case R.id.sift_brand_item:
			// 品牌列表页
			if (cityId != null && cityId.length() > 0) {
				Intent intent = new Intent();
				intent.putExtra("current_cityid", cityId);
				intent.putExtra("from_around", fromAround);
				intent.setClass(this, SiftHotelBrandActivity.class);
				// Request codes 2, 3 and 4 match the result codes that onActivityResult expects
				// back from the brand, landmark and other screens.
				openPageForResult(intent, 2, true);
			} else {
				AppLog.log(tag, "cityId is null.....");
			}
			break;
		case R.id.sift_landmark_item:
			// 经过地标列表页
			if (cityId != null && cityId.length() > 0) {
				Intent intent = new Intent();
				intent.putExtra("current_cityid", cityId);
				intent.putExtra("from_around", fromAround);
				intent.setClass(this, SiftLandmarkActivity.class);
				openPageForResult(intent, 3, true);
			} else {
				AppLog.log(tag, "cityId is null.....");
			}
			break;
		case R.id.sift_other_item:
			// 更多列表页
			Intent intent = new Intent();
			intent.putExtra("from_around", fromAround);
			intent.setClass(this, SiftOtherActivity.class);
			openPageForResult(intent, 4, true);
			break;
		case R.id.sift_full_togglebutton:
			// Flips both the on-screen state and fullSelected, which is written into the
			// parameters only on confirm.
			if (fullToggle.isSelected()) {
				fullSelected = false;
				fullToggle.setSelected(false);
			} else {
				fullSelected = true;
				fullToggle.setSelected(true);
			}
			break;
		case R.id.sift_confirm_btn:
			filterManager.siftParams.setFullFilter(fullSelected);
			final AlertDialog downloadDialog = DialogUtils.createLoadingDialog(
					this, "提示", "努力加载中...",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							requestManager.cancelRequest();
						}

					});
			downloadDialog.show();
			// The parameters are built after setFullFilter so the request includes the toggle.
			HashMap<String, String> params = filterManager.buildRequestParams();
			requestManager.requestHotelList(params,
					new FetchFilterDataListener(downloadDialog) {
						@Override
						protected void processData(String data) {
							returnResult(data);
						}
					});
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Dispatch is on resultCode, not requestCode, so each child screen must answer with its
		// own code; other codes change nothing.
		switch (resultCode) {
		case 2:
			String poiItems = data.getStringExtra("selected_info");
			if (poiItems != null && poiItems.length() > 0) {
				// The last character is dropped from the joined brand string, e.g. "A,B," becomes
				// "A,B"; a one-character value becomes empty.
				String selectedInfo = poiItems.substring(0,
						poiItems.length() - 1);
				brandText.setText(selectedInfo);
				brandText.setTextColor(getResources().getColor(R.color.black));
				filterManager.siftParams.setBrand(selectedInfo);
				AppLog.log(tag, "brandTv info---->" + selectedInfo);
			} else {
				brandText.setText("");
			}
			break;
		case 3:
			String selectedLandmark = data.getStringExtra("selected_info");
			if (selectedLandmark != null && selectedLandmark.length() > 0) {
				landmarkText.setText(selectedLandmark);
				filterManager.siftParams.setLandmark(selectedLandmark);
				AppLog.log(tag, "landmarkTv info---->" + selectedLandmark);
				landmarkText.setTextColor(getResources().getColor(R.color.black));
			} else {
				landmarkText.setText("");
			}
			break;
		case 4:
			// Unlike brand and landmark, the other-options text is only shown here and is not
			// written into the parameters by this method.
			String selectedOther = data.getStringExtra("selected_other_info");
			if (selectedOther != null && selectedOther.length() > 0) {
				otherText.setText(selectedOther);
				AppLog.log(tag, "otherTv info---->" + selectedOther);
				otherText.setTextColor(getResources().getColor(R.color.black));
			} else {
				otherText.setText("");
			}
			break;
		}
	}

	/**
	 * 根据筛选标签显示已选择的数据
	 */
	private void bindSelectedValues() {
		// Each row shows its stored value in black only when it is non-empty; otherwise it keeps
		// its layout text and colour.
		String priceStar = filterManager.siftParams.getPriceStar();
		if (priceStar != null && priceStar.length() > 0) {
			priceStarText.setText(priceStar);
			priceStarText.setTextColor(getResources().getColor(R.color.black));
		}
		String more = filterManager.siftParams.getOther();
		if (more != null && more.length() > 0) {
			otherText.setText(more);
			otherText.setTextColor(getResources().getColor(R.color.black));
		}
		String brand = filterManager.siftParams.getBrand();
		if (brand != null && brand.length() > 0) {
			brandText.setText(brand);
			brandText.setTextColor(getResources().getColor(R.color.black));
		}
		String landmark = filterManager.siftParams.getLandmark();
		if (landmark != null && landmark.length() > 0) {
			landmarkText.setText(landmark);
			landmarkText.setTextColor(getResources().getColor(R.color.black));
		}
	}

}
