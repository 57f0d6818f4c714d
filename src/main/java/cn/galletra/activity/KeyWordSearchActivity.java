/*
 * Keyword search screen with two tabs: 1 searches by location, 2 by hotel name. On start it reads
 * the last selection from private SharedPreferences, asks the hotel data manager for the city's
 * hot keywords behind a wait dialog, and loads the saved history filtered to the current tab. When
 * the hot data comes back through setHotData, the left list shows type names and the right list
 * shows the details of the chosen type. Picking a detail or typing a keyword builds a
 * KeyWordSearchParamBean. That bean goes to the search param manager and the history, the choice
 * is written back to the preferences, and the activity finishes with result code 3.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.widget.adapter.ResultListAdapter;
import cn.galletra.application.GalletraApplication;
import cn.galletra.util.AppLog;
import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.HotelDataManager;
import cn.galletra.manager.SearchHistoryManager;
import cn.galletra.manager.SearchParamManager;
import cn.galletra.manager.bean.KeyWordSearchParamBean;
import cn.solrira.bean.HotInfo;
import cn.solrira.bean.HotKeyWordSearByLocationOrName;

import java.util.ArrayList;

public class KeyWordSearchActivity extends FloatActivity implements
		View.OnClickListener {
	private static final String TAG = "KeyWordSearchActivity";
	@Override
	protected void initData() {
		// cityId comes from the launching intent; when it is null, loadCityData shows no dialog
		// and loads no hot keywords.
		cityId = getIntent().getStringExtra("city_id");
		hotelManager = ((GalletraApplication) getApplication())
				.getHotelDataManager();
		searchParamManager=((GalletraApplication) getApplication())
		.getSearchParamManager();
		historyManager=((GalletraApplication) getApplication())
		.getSearchHistoryManager();
		// Order matters: loadPreferences sets currentTab, and loadHistory then uses it to filter
		// the history by tab.
		loadPreferences();
		loadCityData();
		loadHistory();

	}
	
	private static final String PREF_NAME = "searchparam_keyword";

	private final static String KEY_TAB = "selected_tab";

	private final static String KEY_HOT_TYPE = "selected_hot_type";

	private final static String KEY_HOT_DETAIL = "selected_hot_detail";

	private final static String KEY_HOT_DETAIL_NAME = "selected_hot_detail_name";

	/**
	 * Tab 2 (search by name) is used when nothing is stored and whenever a cleared selection is
	 * saved.
	 */
	private final static int DEFAULT_TAB = 2;// 默认标签：按名称搜索

	private TextView pageTitle;// 标题

	Button searchButton;// 搜索按钮

	ImageView cancelImage;

	private ImageView backButton;// 后退按钮

	private ListView typeListView;// 输入框下方的可滑动左侧列表

	private ListView detailsListView;// 点击左侧列表相对应的右侧列表

	private ListView historyListView;// 搜索历史列表

	private TextView rightTab;// 按位置搜索标签

	private TextView leftTab;// 按名称搜索标签

	EditText keywordEditText;// 输入框

	ResultListAdapter resultAdapter;

	ListView resultListView;

	LinearLayout listSelectLayout;

	LinearLayout historyLayout;

	TypeListAdapter typeAdapter;// 输入框下方可滑动左侧列表适配器

	DetailListAdapter detailAdapter;

	HistoryListAdapter historyAdapter;
	
	String[] names;

	ArrayList<HotInfo> details;

	private SharedPreferences prefs;
	
	private ArrayList<HotInfo> history;
	
	ArrayList<HotInfo> filteredHistory;

	/**
	 * The saved* fields hold what was read from the preferences. savedHotType is also used to
	 * highlight the left list once hot data arrives.
	 */
	int savedTab;

	int currentTab;

	int savedHotType;

	/**
	 * Each tab keeps its own type and detail index, so switching tabs does not mix the two
	 * indexes; -1 means no detail is chosen.
	 */
	int locationType;

	int hotelType;

	int savedDetail;

	private int locationDetail;

	private int hotelDetail;

	private String cityId;

	private CharSequence hint;// 输入框提示内容

	private String keyword;

	private SearchParamManager searchParamManager;
	
	private SearchHistoryManager historyManager;

	HotelDataManager hotelManager;
	
	HotKeyWordSearByLocationOrName hotSearchData;

	@Override
	protected void initViews() {

		pageTitle = (TextView) findViewById(R.id.page_title);// 标题
		View btnRight = findViewById(R.id.right_btn);
		btnRight.setVisibility(View.GONE);
		pageTitle.setText(getString(R.string.title_keyword));

		searchButton = (Button) findViewById(R.id.keyword_search_btn);// 搜索按钮
		keywordEditText = (EditText) findViewById(R.id.et_keyword_search);// 输入框
		keywordEditText.setHint(hint);// 设置输入框的提示

		cancelImage = (ImageView) findViewById(R.id.keyword_cancle);
		cancelImage.setVisibility(View.GONE);

		backButton = (ImageView) findViewById(R.id.back_btn);// 后退按钮

		leftTab = (TextView) findViewById(R.id.tab_left_btn);// 按名称搜索标签
		rightTab = (TextView) findViewById(R.id.tab_right_btn);// 按位置搜索标签

		typeListView = (ListView) findViewById(R.id.type_listview);// 输入框下方的可滑动左侧列表
		detailsListView = (ListView) findViewById(R.id.details);// 点击左侧列表相对应的右侧列表
		historyListView = (ListView) findViewById(R.id.keyword_search_history_listview);
		resultListView = (ListView) findViewById(R.id.lv_search_result_listview);
		
		AppLog.log(TAG, "cityID: "+cityId);
		resultAdapter = new ResultListAdapter(this, resultListView, cityId);
		resultListView.setAdapter(resultAdapter);
		resultAdapter.setResultItemClickListener(new ResultItemClickListener(this));

		listSelectLayout = (LinearLayout) findViewById(R.id.list_select_layout);
		historyLayout = (LinearLayout) findViewById(R.id.keyword_search_history_layout);
		// 自定义 输入框下方的可滑动左侧列表适配器 TypeListAdapter.java
		typeAdapter = new TypeListAdapter(this, this);
		// 自定义 点击左侧列表相对应的右侧列表响应右面板：DetailListAdapter.java
		detailAdapter = new DetailListAdapter(this, this);
		historyAdapter = new HistoryListAdapter(this);

		typeListView.setAdapter(typeAdapter);// 初始化左侧列表
		detailsListView.setAdapter(detailAdapter);// 点击左侧列表相对应的右侧列表
		historyListView.setAdapter(historyAdapter);
		
		typeListView.setOnItemClickListener(typeItemClickListener);

		// currentTab is already set by loadPreferences here. The stored name is put back in the
		// input with the cursor at its end.
		updateTabSelection(currentTab);
		if (keyword != null && keyword.length() > 0) {
			keywordEditText.setText(keyword);
			keywordEditText.setSelection(keyword.length());
		}

	}
	
	private void loadHistoryForTab(int tab){
		// The list is cleared first, so calling this again on a tab switch replaces the filtered
		// entries instead of adding to them. Tabs are stored as strings, so tab 1 matches entries
		// whose tab is "1".
		filteredHistory.clear();
		for (int i = 0; i < history.size(); i++){
			if (history.get(i).getTab().equals(tab+"")){
				filteredHistory.add(history.get(i));
			}
			AppLog.log(TAG, i+"  tab..... " + history.get(i).getTab());
			AppLog.log(TAG, i+"  id..... " + history.get(i).getId());
			AppLog.log(TAG, i+"  name..... " + history.get(i).getName());
			AppLog.log(TAG, i+"  key..... " + history.get(i).getParamKey());
		}
	}

	@Override
	protected void bindListeners() {

		cancelImage.setOnClickListener(this);
		rightTab.setOnClickListener(this);// 绑定按钮事件
		leftTab.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		keywordEditText.setOnTouchListener(new KeywordTouchListener(this));
		historyListView.setOnItemClickListener(new HistoryItemClickListener(this));// 绑定历史搜索点击事件
		detailsListView.setOnItemClickListener(new DetailItemClickListener(this));// 绑定点击左侧列表相对应的右侧列表点击事件
		keywordEditText.addTextChangedListener(new KeywordTextWatcher(this));
		keywordEditText.setOnEditorActionListener(new KeywordEditorActionListener(this));
		resultListView.setOnScrollListener(new ResultScrollListener(this));
	}

	void setHotData(HotKeyWordSearByLocationOrName data) {
		// Null data is ignored and any earlier hot data is kept. Otherwise the lists are rebuilt
		// for the current tab and the saved type is highlighted.
		if (data != null) {
			hotSearchData = data;
			refreshLists();
			typeAdapter.setSelectedPosition(savedHotType);
			typeAdapter.notifyDataSetInvalidated();
		}
	}

	private void updateTabSelection(int tab) {
		// Any value other than 1 or 2 leaves both tabs' selected state as it was.
		switch (tab) {
		case 1:
			rightTab.setSelected(true);
			leftTab.setSelected(false);
			break;
		case 2:
			rightTab.setSelected(false);
			leftTab.setSelected(true);
			break;
		}
	}

	final void saveSelection(int tab, int type, int detail, String name) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(KEY_TAB, tab);
		editor.putInt(KEY_HOT_TYPE, type);
		editor.putInt(KEY_HOT_DETAIL, detail);
		editor.putString(KEY_HOT_DETAIL_NAME, name);
		// commit writes synchronously, so the stored choice is on disk before the activity
		// finishes.
		editor.commit();
	}
	
	/**
	 * position indexes into the detail list of the type already chosen for the current tab, which
	 * needs hotSearchData to be loaded. The chosen detail is also persisted. If currentTab is
	 * neither 1 nor 2, key, id and name stay empty and nothing is saved.
	 */
	final KeyWordSearchParamBean buildSearchParam(int position) {
		KeyWordSearchParamBean param = new KeyWordSearchParamBean();
		String key = "";
		String id = "";
		String name = "";
		if (currentTab==1) {
			locationDetail = position;
			key = hotSearchData.getLocation().get(locationType).getKey();
			id = hotSearchData.getLocation().get(locationType).getList()
					.get(position).getId();
			name = hotSearchData.getLocation().get(locationType).getList()
					.get(position).getName();

			saveSelection(currentTab, locationType, locationDetail, name);
			AppLog.log("KeyWordSearchActivity", "SharedPreferences   tab: "
					+ currentTab + "   type: " + locationType + "     detail: "
					+ locationDetail);
		} else if (currentTab==2) {
			hotelDetail = position;
			key = hotSearchData.getHotels().get(hotelType).getKey();
			id = hotSearchData.getHotels().get(hotelType).getList()
					.get(position).getId();
			name = hotSearchData.getHotels().get(hotelType).getList()
					.get(position).getName();
			
			saveSelection(currentTab, hotelType, hotelDetail, name);
			AppLog.log("KeyWordSearchActivity", "share   tab: "
					+ currentTab + "   type: " + hotelType + "     detail: "
					+ hotelDetail);
		}
		param.setParamKey(key);
		param.setParamId(id);
		param.setParamName(name);
		param.setTab(currentTab + "");
		AppLog.log("KeyWordSearchActivity", "share   param_key: " + param.getParamKey() + "   param_id: " + 
		param.getParamId() + "     param_name: " + param.getParamName() + "   tab: " + param.getTab());
		return param;
	}

	void saveAndAddHistory(KeyWordSearchParamBean param){
		searchParamManager.setSearchParam(param);
		// The history entry takes its fields in the order tab, id, name, key, mirroring the bean.
		historyManager.addHistory(new HotInfo(param.getTab(), param.getParamId(), param.getParamName(), param.getParamKey()));
	}
	
	private void loadPreferences() {
		prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		// With empty preferences this yields tab 2, type 0, detail -1 and an empty keyword. The
		// name tab then starts at type 0 with no detail and the by-name hint.
		savedTab = prefs.getInt(KEY_TAB, DEFAULT_TAB);
		savedHotType = prefs.getInt(KEY_HOT_TYPE, 0);
		savedDetail = prefs.getInt(KEY_HOT_DETAIL, -1);
		keyword = prefs.getString(KEY_HOT_DETAIL_NAME, "");
		currentTab = savedTab;
		// A stored tab that is neither 1 nor 2 leaves hint null and every type and detail index at
		// 0.
		if(currentTab==1){
			locationType = savedHotType;
			locationDetail = savedDetail;
			hotelType = 0;
			hotelDetail = -1;
			hint = getString(R.string.keyword_by_location_search);
		}else if(currentTab==2){
			locationType = 0;
			locationDetail = -1;
			hotelType = savedHotType;
			hotelDetail = savedDetail;
			hint = getString(R.string.keyword_by_name_search);
		}
		AppLog.log(TAG, "tab--->" + savedTab + "  type--->" + savedHotType + "  detail--->" + savedDetail);
	}

	
	private void loadCityData(){
		if (cityId != null) {
			// The dialog is passed to the callback, and a cancel listener is registered with it.
			AlertDialog waitDialog = DialogUtils.createWaitDialog(this, "提示","努力加载中...",
					new DialogCancelListener(this));
			waitDialog.show();
			hotelManager.loadHotKeywords(
					cityId, new HotelDataCallback(this, waitDialog));
		}
	}
	
	/**
	 * Does nothing until hot data has arrived. names is rebuilt from the current tab's types.
	 * details is replaced only when the chosen type index is in range; otherwise the previous list
	 * stays.
	 */
	private void refreshLists(){
		if (hotSearchData != null) {
			if(currentTab==1){
				int locationData = hotSearchData.getLocation().size();
				names = new String[locationData];
				for (int i = 0; i < locationData; i++) {
					names[i] = hotSearchData.getLocation().get(i).getName();
				}
				if(locationType>=0 && hotSearchData.getLocation().size()>locationType)
					details = (ArrayList<HotInfo>) hotSearchData.getLocation()
							.get(locationType).getList();
				// The detail list scrolls to the stored detail only when that index is below the
				// list size.
				if(details!=null && details.size()>locationDetail)
					detailsListView.setSelection(locationDetail);
			}else if(currentTab==2){
				int hotelData = hotSearchData.getHotels().size();
				names = new String[hotelData];
				for (int i = 0; i < hotelData; i++) {
					names[i] = hotSearchData.getHotels().get(i).getName();
				}
				if(hotelType>=0 && hotSearchData.getHotels().size()>hotelType)
					details = (ArrayList<HotInfo>) hotSearchData.getHotels()
							.get(hotelType).getList();
				if(details!=null && details.size()>0 && details.size()>hotelDetail)
					detailsListView.setSelection(hotelDetail);
			}
			// The type list is refreshed only when there is at least one name, but the detail list
			// is always refreshed.
			if (names != null && names.length > 0)
				typeAdapter.notifyDataSetChanged();
			detailAdapter.notifyDataSetChanged();
		}
	}
	
	final void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		// The window token comes from the view that currently has focus.
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Hides the search button and the history panel and shows the type and detail lists, closing
	 * the keyboard first.
	 */
	private void showHistoryView() {		
		hideKeyboard();	
		searchButton.setVisibility(View.GONE);
		historyLayout.setVisibility(View.GONE);
		listSelectLayout.setVisibility(View.VISIBLE);
	}

	final void finishWithResult() {
		// Result code 3 goes back with an intent that names MainSearchActivity as its target.
		setResult(3,
				new Intent(this, MainSearchActivity.class));
		closeActivity(true);
	}
	/**
	 * Built when the field is set up, so it exists before initViews attaches it to the type list.
	 */
	AdapterView.OnItemClickListener typeItemClickListener= new TypeItemClickListener(this);


	public void loadHistory() {
		// The manager's history is cast to ArrayList; filteredHistory is then built from it for
		// the current tab.
		history = (ArrayList<HotInfo>) historyManager.getHistory();
		filteredHistory = new ArrayList<HotInfo>();
		AppLog.log(TAG, "history  size..... " + history.size());
		loadHistoryForTab(currentTab);
	}

	@Override
	public void onBackPressed() {
		// Trimmed text decides the outcome: any text closes the screen and keeps the current
		// search param. Empty text resets the stored choice to the default tab, clears the search
		// param and returns result 3.
		String text = keywordEditText.getText().toString().trim();
		if (text != null && text.length() > 0) {
			closeActivity(true);
		} else {
			AppLog.log("KeyWordSearchActivity", "........................null.........");
			saveSelection(DEFAULT_TAB, 0, -1, null);
			searchParamManager.setSearchParam(null);
			finishWithResult();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is set, so
		// requestWindowFeature must stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.keyword_search_layout);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.keyword_cancle:
			keywordEditText.setText("");
			resultListView.setVisibility(View.GONE);
			historyLayout.setVisibility(View.VISIBLE);
			// savedDetail is set to -1, marking no detail as chosen before the detail list is
			// redrawn.
			savedDetail = -1;
			detailAdapter.notifyDataSetChanged();
			break;
		case R.id.keyword_search_btn:
			String btnDesc = searchButton.getText().toString();
			// The button's label decides what it does: the cancel label goes back to the type and
			// detail lists, and the search label runs a free-text search.
			if (btnDesc.equals(getResources().getString(
					R.string.btn_cancel))) {// "取消"
				hideKeyboard();
				searchButton.setVisibility(View.GONE);
				historyLayout.setVisibility(View.GONE);
				listSelectLayout.setVisibility(View.VISIBLE);
			} else if (btnDesc.equals(getResources().getString(
					R.string.btn_search))) {// "搜索"
				keyword = keywordEditText.getText().toString();
				String tab = currentTab + "";
				String key = "";
				// A free-text search sends the parameter key "key" on the location tab and
				// "hotelname" on the name tab, with no id. It is saved as type 0, no detail, using
				// the typed text as the name.
				if(currentTab==1){
					key = "key";
				} else if(currentTab==2){
					key = "hotelname";
				}
				String name = keyword;
				KeyWordSearchParamBean param = new KeyWordSearchParamBean();
				param.setTab(tab);
				param.setParamKey(key);
				param.setParamName(name);
				
				saveSelection(currentTab, 0, -1, name);
				saveAndAddHistory(param);
				finishWithResult();
			}
			break;
		case R.id.tab_left_btn:
			// Only acts when the tab really changes, so tapping the active tab keeps its list,
			// text and highlight.
			if (currentTab != 2) {
				currentTab = 2;
				// Reset before refreshLists and setSelectedPosition, so the list, highlight and
				// later picks all start from type 0 with no detail.
				hotelType = 0;
				hotelDetail = -1;
				savedDetail = -1;
				updateTabSelection(currentTab);
				refreshLists();
				typeAdapter.setSelectedPosition(hotelType);
				typeAdapter.notifyDataSetInvalidated();
				keywordEditText.setText("");
				keywordEditText.setHint(getString(R.string.keyword_by_name_search));
				// The old text is cleared and the tab's hint is set before the lists are shown.
				// The history is then refiltered for the new tab.
				showHistoryView();
				detailAdapter.notifyDataSetChanged();
				loadHistoryForTab(currentTab);
			}
			break;
		case R.id.tab_right_btn:
			// This mirrors the name tab but resets the location type and detail instead.
			if (currentTab != 1) {
				currentTab = 1;
				// Same order as the name tab: reset to type 0 with no detail before the list is
				// shown.
				locationType = 0;
				locationDetail = -1;
				savedDetail = -1;
				updateTabSelection(currentTab);
				refreshLists();
				typeAdapter.setSelectedPosition(locationType);
				typeAdapter.notifyDataSetInvalidated();
				keywordEditText.setText("");
				keywordEditText.setHint(getString(R.string.keyword_by_location_search));
				showHistoryView();
				detailAdapter.notifyDataSetChanged();
				loadHistoryForTab(currentTab);
			}
			break;
		case R.id.back_btn:
			String getString = keywordEditText.getText().toString();
			// Unlike the system back key, this check uses the text untrimmed. Text made only of
			// spaces therefore closes the screen without resetting the stored choice.
			if (getString != null && getString.length() > 0) {
				closeActivity(true);
			} else {
				AppLog.log("KeyWordSearchActivity", "........................null.........");
				saveSelection(DEFAULT_TAB, 0, -1, null);
				searchParamManager.setSearchParam(null);
				finishWithResult();
			}
			break;
		}
	}

}
