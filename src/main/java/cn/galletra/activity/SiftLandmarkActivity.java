/*
 * Lets the user pick a landmark filter for a hotel search in two steps: first a landmark type for
 * the current city, then a landmark of that type. initData chooses the shared DateManager by the
 * "from_around" extra, reads the stored keyword parameter and type index from its filter, and
 * starts loading types behind a loading dialog. The loader callbacks and item listeners call back
 * into the package-private methods here. A pick is written into the filter, and the page closes
 * with result code 3 and the chosen name under "selected_info".
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.application.GalletraApplication;
import cn.galletra.util.AppLog;
import cn.galletra.manager.DateManager;
import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.LandmarkManager;
import cn.galletra.manager.bean.KeyWordSearchParamBean;
import cn.solrira.bean.SiftDetailItem;
import cn.solrira.bean.SiftTypeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能 : 搜索地标二级页面筛选
 */
public class SiftLandmarkActivity extends SuperActivity implements View.OnClickListener{
	
	ArrayList<SiftTypeItem> 				typeItems;			// 地标类别列表
	
	ArrayList<SiftDetailItem> 				detailItems;		// 某一地标类型的具体地标点
	
	private String 							cityId;				// 城市ID

	private ImageView 						backBtn;			// 返回按钮
	
	private TextView 						pageTitle;			// 页面标题

	private TextView						rightBtn;		    // 不限制按钮
	
	private ListView 						typeListView;		// 左侧地标类型列表视图
	
	private ListView 						detailListView;		// 地标点列表视图

	private DateManager 					siftManager;	    // 筛选管理
	
	SiftDetailAdapter 						detailAdapter;   	// 地标点适配器
	
	LandmarkManager 						landmarkManager;
	
	SiftTypeAdapter							typeAdapter;
	
	private KeyWordSearchParamBean 			searchParam;		// 搜索所传之Bean
	
	int 									selectedDetailIndex;// 某一地标类型的选中地标详情索引
	
	int 									selectedTypeIndex;	// 地标类型的调用索引
	
	private boolean 						fromAround;			// 是否是从首页周边进入
	
	private final String 					logTag = "SiftLandmarkActivity";
	
	/**
	 * Landmark lists keyed by string; it is emptied whenever the page closes through the back
	 * button or a landmark pick.
	 */
	Map<String, ArrayList<SiftDetailItem>>   detailCache = new HashMap<String, ArrayList<SiftDetailItem>>(); // 地标点缓存

	Handler									handler = new LandmarkHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sift_landmark_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		fromAround = this.getIntent().getBooleanExtra("from_around", false);
		landmarkManager = ((GalletraApplication) this.getApplication()).getLandmarkManager();
		if (fromAround) {
			siftManager = ((GalletraApplication) this.getApplication()).getAroundDateManager();
		} else {
			siftManager = ((GalletraApplication) this.getApplication()).getDateManager();
		}
		// Both values come from the filter, so reopening the page starts from the previous choice.
		searchParam = siftManager.filter.getKeywordParam();
		selectedTypeIndex = siftManager.filter.getLandmarkTypeIndex();
		cityId = this.getIntent().getStringExtra("current_cityid");
		loadTypes();
	}

	/**
	 * 初始化页面基本控件 
	 */
	@Override
	protected void initViews() {
		backBtn = (ImageView) this.findViewById(R.id.back_btn);
		pageTitle = (TextView) this.findViewById(R.id.page_title);
		pageTitle.setText(this.getResources().getString(R.string.sift_hint_landmark));
		rightBtn = (TextView) this.findViewById(R.id.right_btn);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setText(this.getResources().getString(R.string.unlimited));
		typeListView = (ListView) this.findViewById(R.id.sift_landmark_type_listview);
		detailListView = (ListView) this.findViewById(R.id.sift_landmark_details);
		detailAdapter = new SiftDetailAdapter(this, this);
		typeAdapter = new SiftTypeAdapter(this, this);
		typeListView.setAdapter(typeAdapter);
		detailListView.setAdapter(detailAdapter);
	}

	/**
	 * 设置监听事件 
	 */
	@Override
	protected void initListeners() {
		backBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		typeListView.setOnItemClickListener(new TypeItemClickListener(this));
		detailListView.setOnItemClickListener(new DetailItemClickListener(this));
	}
	
	/**
	 * 点击返回按钮，点击不限制按钮，都是调用此方法 
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			detailCache.clear();
			this.closePage(true);
			break;
		case R.id.right_btn:
			siftManager.filter.setKeywordParam(null);
			// Clearing the keyword parameter and resetting the type to index 0 means no landmark
			// restriction. The caller receives null as the selected text.
			siftManager.filter.setLandmarkTypeIndex(0);
			finishWithSelection(null);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 向上页面传参，并结束此页 
	 * @param selectedInfo
	 */
	private void finishWithSelection(String selectedInfo){
		Intent intent = new Intent(SiftLandmarkActivity.this, HotelListSiftActivity.class);
		intent.putExtra("selected_info", selectedInfo);
		this.setResult(3, intent);
		this.closePage(true);
	}

	/**
	 * 初始化左侧地标类型列表 
	 */
	private void loadTypes() {
		// Without a city id nothing is requested and no dialog is shown, so the type list stays
		// unloaded.
		if (cityId != null && cityId.length() > 0) {
			AlertDialog typesDialog = DialogUtils.createLoadingDialog(SiftLandmarkActivity.this, "提示", "努力加载中...", 
				new TypeDialogCancelListener(SiftLandmarkActivity.this));
			typesDialog.show();
			landmarkManager.loadLandmarkTypes(cityId, new TypeLoadCallback(SiftLandmarkActivity.this, typesDialog));
		}
	}
	
	/**
	 * 加载选中地标类型的地标点 
	 * @param id
	 */
	void loadDetails(String id) {
		if (cityId != null && cityId.length() > 0) {
			AlertDialog landMarkTipDialog = DialogUtils.createLoadingDialog(SiftLandmarkActivity.this, "提示",
					"努力加载中...", new DialogCancelListener(SiftLandmarkActivity.this));
			landMarkTipDialog.show();
			// The type id goes to the callback together with the dialog it opened.
			landmarkManager.loadLandmarks(cityId, id, new DetailLoadCallback(SiftLandmarkActivity.this,
					landMarkTipDialog,id));
		}
	}

	/**
	 * 将选中的项高亮显示 
	 * @param detailItems2
	 */
	void scrollToSelected(ArrayList<SiftDetailItem> detailItems2) {
		// Does nothing when no parameter is stored or the list is empty. Every item whose id
		// equals the stored parameter id is flagged selected, but only the first match sets
		// selectedDetailIndex. For ids [a, b, b] and stored id b, the index becomes 1 and items 1
		// and 2 are flagged.
		if (searchParam != null && detailItems2.size() > 0) {
			boolean first = false;
			int itemCount = detailItems2.size();
			for (int i = 0; i < itemCount; i++) {
				if (detailItems2.get(i).getId().equals(searchParam.getParamId())) {
					if (!first) {
						selectedDetailIndex = i;
						AppLog.log(logTag, "moveTo=====================>" + i+ "  "
								+ detailItems2.get(i).getName());
						first = true;
					}
					detailItems2.get(i).setSelected(true);
				}
			}
		}
	}
	
	/**
	 * 设置选中的位置 
	 * @param pos
	 */
	void scrollDetailTo(int pos) {
		// Positions the landmark list so that the item at pos is shown.
		detailListView.setSelection(pos);
	}
	
	/**
	 * 地标点点击的处理
	 * @param position
	 */
	void applyDetailSelection (int position) {
		// Builds a tab "1" parameter from the picked landmark's id and name plus the key of the
		// type at selectedTypeIndex, so typeItems must hold that index.
		if (detailItems != null && detailItems.size() > position) {
			KeyWordSearchParamBean keyParamBean = new KeyWordSearchParamBean();
			keyParamBean.setTab("1");
			keyParamBean.setParamId(detailItems.get(position).getId());
			keyParamBean.setParamKey(typeItems.get(selectedTypeIndex).getKey());
			keyParamBean.setParamName(detailItems.get(position).getName());
			siftManager.filter.setKeywordParam(keyParamBean);
		}
		// The type index is stored even when no parameter was built, so the next opening starts on
		// this type.
		siftManager.filter.setLandmarkTypeIndex(selectedTypeIndex);
		detailCache.clear();
		finishWithSelection(detailItems.get(position).getName());
	}

}
