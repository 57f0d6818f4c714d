/*
 * Provides the hotel search screen where the user types a landmark or a hotel name, sees past
 * searches for the current mode, and starts a hotel list request. Shared managers from the
 * application object supply the search parameters, the search history and the request client. Tab
 * clicks switch searchType, which decides how history is filtered and how a submitted keyword is
 * stored in the parameters. A search records history, rewrites the shared sift parameters, and
 * then requests the hotel list. The response goes back to the caller as result code 2.
 */
package cn.galletra.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galletra.application.GalletraApplication;
import cn.galletra.activity.widget.adapter.ResultListAdapter;
import cn.galletra.util.AppLog;
import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.HotelSearchManager;
import cn.galletra.manager.SearchHistoryManager;
import cn.galletra.manager.SearchParamManager;
import cn.galletra.manager.bean.KeyWordSearchParamBean;
import cn.galletra.manager.bean.SiftBrandParamBean;
import cn.solrira.bean.HotInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 
 * @ClassName: HotelListSearchActivity
 * @Description: 酒店筛选搜索页
 */
public class HotelListSearchActivity extends SuperActivity implements
		View.OnClickListener {

	private final String tag = "HotelListSearchActivity";

	Button searchButton;

	ImageView cancelImage;

	EditText searchEdit;

	ListView resultListView;

	ListView historyListView;

	private RelativeLayout searchTypeLayout;
	private TextView landmarkTab;
	private TextView hotelNameTab;
	private TextView switchLocationText;
	private SearchParamManager paramManager;
	private SearchHistoryManager historyManager;
	HotelSearchManager requestManager;

	ResultListAdapter resultAdapter;
	SearchHistoryAdapter historyAdapter;

	// 1:地标 2:酒店名
	int searchType;

	private String cityId;
	private ArrayList<HotInfo> historyList;
	/**
	 * Cleared and refilled in place by filterHistoryByTab rather than replaced, so anything
	 * holding this reference sees the new contents.
	 */
	ArrayList<HotInfo> filteredHistory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hotellist_search_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		cityId = getIntent().getStringExtra("current_cityid");
		paramManager = ((GalletraApplication) getApplication()).getSearchParamManager();
		historyManager = ((GalletraApplication) getApplication()).getSearchHistoryManager();
		requestManager = ((GalletraApplication) getApplication()).getHotelSearchManager();
		searchType = paramManager.siftParams.getSearchType();
		// 只有两种可能
		searchType = (searchType == 1 ? 1 : 2);
	}

	@Override
	protected void initViews() {
		searchButton = (Button) findViewById(R.id.keyword_search_btn);
		cancelImage = (ImageView) findViewById(R.id.keyword_cancle);
		cancelImage.setVisibility(View.GONE);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchEdit.setFocusable(true);
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.requestFocus();
		resultListView = (ListView) findViewById(R.id.search_result_listview);
		historyListView = (ListView) findViewById(R.id.search_history_listview);
		searchTypeLayout = (RelativeLayout) findViewById(R.id.search_type);
		landmarkTab = (TextView) findViewById(R.id.search_by_landmark);
		hotelNameTab = (TextView) findViewById(R.id.search_by_hotelname);
		switchLocationText = (TextView) findViewById(R.id.switch_location_hotelname);

		AppLog.log(tag, "type======>" + searchType);

		restoreSearchText();

		// The history adapter must exist before loadHistory runs below, because filtering ends by
		// calling notifyDataSetChanged on it.
		historyAdapter = new SearchHistoryAdapter(this);
		resultAdapter = new ResultListAdapter(this, resultListView, cityId);
		resultListView.setAdapter(resultAdapter);
		historyListView.setAdapter(historyAdapter);

		resultAdapter.setOnItemSelectListener(new ResultItemSelectListener(
				this));

		loadHistory();
	}

	@Override
	protected void bindListeners() {
		searchButton.setOnClickListener(this);
		cancelImage.setOnClickListener(this);
		landmarkTab.setOnClickListener(this);
		hotelNameTab.setOnClickListener(this);
		switchLocationText.setOnClickListener(this);

		historyListView.setOnItemClickListener(new HistoryItemClickListener(
				this));
		searchEdit.setOnTouchListener(new SearchEditTouchListener(
				this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(
				this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(
				this));

	}

	// 加载历史记录
	public void loadHistory() {
		// Replaces the whole list from the history manager and then refilters it for the current
		// tab.
		historyList = (ArrayList<HotInfo>) historyManager.getHistoryList();
		filteredHistory = new ArrayList<HotInfo>();
		AppLog.log(tag, "history  size..... " + historyList.size());
		filterHistoryByTab(searchType);
	}

	/**
	 * 根据当前选择的搜索类型恢复搜索框上的文本
	 */
	private void restoreSearchText() {
		String searchText = null;
		// Pre-fills the box with the last landmark or brand held in the shared parameters, and
		// puts the cursor at its end.
		if (searchType == 1) {
			searchText = paramManager.siftParams.getLandmark();
			switchLocationText
					.setText(getResources().getString(R.string.location));
		} else if (searchType == 2) {
			searchText = paramManager.siftParams.getBrand();
			switchLocationText.setText(getResources()
					.getString(R.string.hotelname));
		}
		if (searchText != null && searchText.length() > 0) {
			searchEdit.setText(searchText);
			searchEdit.setSelection(searchText.length());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.keyword_search_btn:
			// The same button both cancels and searches; its current label, compared with the two
			// string resources, decides which action runs.
			String flag = searchButton.getText().toString();
			if (flag.equals(getResources().getString(R.string.btn_cancel))) {
				hideKeyboard();
				closePage(true);
			} else if (flag.equals(getResources()
					.getString(R.string.btn_search))) {
				String searchText = searchEdit.getText().toString().trim();
				// trim turns whitespace-only input into an empty string, so it gets the
				// empty-keyword toast. A duration of 1 is Toast.LENGTH_LONG.
				if (searchText == null || searchText.length() <= 0) {
					Toast.makeText(this,
							getResources().getString(R.string.key_null), 1)
							.show();
				} else {
					// Example: in hotel-name mode with text "abc", the bean gets tab "2", key
					// "hotelname" and name "abc"; in landmark mode the key is "key".
					String tab = String.valueOf(searchType);
					String key = "";
					if (searchType == 1)
						key = "key";
					else if (searchType == 2)
						key = "hotelname";
					KeyWordSearchParamBean param = new KeyWordSearchParamBean();
					param.setTab(tab);
					param.setParamKey(key);
					param.setParamName(searchText);
					searchHotels(param);
				}
			}
			break;
		case R.id.switch_location_hotelname:
			// Toggles the mode picker panel; both branches leave the two lists enabled.
			if (searchTypeLayout.isShown()) {
				searchTypeLayout.setVisibility(View.GONE);
				resultListView.setEnabled(true);
				historyListView.setEnabled(true);
			} else {
				searchTypeLayout.setVisibility(View.VISIBLE);
				resultListView.setEnabled(true);
				historyListView.setEnabled(true);
			}
			break;
		case R.id.keyword_cancle:
			searchEdit.setText("");
			resultListView.setVisibility(View.GONE);
			break;
		// Each tab click also refilters history and empties the box, so text typed in one mode
		// does not carry into the other.
		case R.id.search_by_landmark:
			// 按地标搜索
			searchType = 1;
			switchLocationText.setText(getResources().getString(
					R.string.location));
			searchTypeLayout.setVisibility(View.GONE);
			filterHistoryByTab(searchType);
			// 清空搜索框
			searchEdit.setText("");
			break;
		case R.id.search_by_hotelname:
			// 按酒店名搜索
			searchType = 2;
			switchLocationText.setText(getResources().getString(
					R.string.hotelname));
			searchTypeLayout.setVisibility(View.GONE);
			filterHistoryByTab(searchType);
			// 清空搜索框
			searchEdit.setText("");
			break;
		}
	}

	/**
	 * 根据类型过滤历史记录
	 * 
	 * @param tab
	 */
	private void filterHistoryByTab(int tab) {
		filteredHistory.clear();
		for (int i = 0; i < historyList.size(); i++) {
			// Tabs are compared as strings, so tab 2 matches entries whose tab is "2". Entries
			// saved by saveHistory use String.valueOf(searchType) and therefore match.
			if (historyList.get(i).getTab().equals("" + tab)) {
				filteredHistory.add(historyList.get(i));
				AppLog.log(tag, i + "  tab..... " + historyList.get(i).getTab());
				AppLog.log(tag, i + "  id..... " + historyList.get(i).getId());
				AppLog.log(tag,
						i + "  name..... " + historyList.get(i).getName());
				AppLog.log(tag,
						i + "  key..... " + historyList.get(i).getParamKey());
			}
		}
		historyAdapter.notifyDataSetChanged();
	}

	/**
	 * 保存历史记录
	 */
	private void saveHistory(KeyWordSearchParamBean param) {
		// The record keeps tab, id, name and key, which is enough to rebuild a
		// KeyWordSearchParamBean later.
		HotInfo hotInfo = new HotInfo(param.getTab(), param.getParamId(),
				param.getParamName(), param.getParamKey());
		historyManager.addHistory(hotInfo);
	}

	/**
	 * 信息筛选完成后返回结果页
	 * 
	 * @param result
	 */
	private void returnResult(String result) {
		Intent intent = new Intent(HotelListSearchActivity.this,
				SearchHotelResultActivity.class);
		intent.putExtra("hotellist_search_result", result);
		setResult(2, intent);
		closePage(true);
	}

	/**
	 * 根据搜索文本或搜索框下提示条目获取的数据，请求酒店列表
	 * 
	 * @param param
	 */
	final void searchHotels(KeyWordSearchParamBean param) {
		// Resets the shared filters and price bounds before the keyword is applied, so a new
		// keyword search does not inherit earlier sift choices.
		paramManager.reset(0);
		paramManager.siftParams.setMinPrice(0);
		paramManager.siftParams.setMaxPrice(0);
		paramManager.siftParams.setExpectMaxPrice(3000);

		/*
		 * 保存本次搜索字段
		 */
		saveHistory(param);

		paramManager.siftParams.setChanged(true);
		// 根据地标搜索还是根据酒店名搜索
		paramManager.siftParams.setSearchType(searchType);

		// Landmark mode stores the bean as the keyword parameter; hotel-name mode wraps it in a
		// one-element brand list.
		if (searchType == 1) {
			paramManager.siftParams.setKeyWordParam(param);
		} else if (searchType == 2) {
			SiftBrandParamBean brandParamBean = new SiftBrandParamBean(
					param.getTab(), param.getParamKey(), param.getParamId(),
					param.getParamName());
			List<SiftBrandParamBean> brandBeans = new ArrayList<SiftBrandParamBean>();
			brandBeans.add(brandParamBean);
			paramManager.siftParams.setBrandParams(brandBeans);
			AppLog.log(tag, "name clean....................");
		}
		// The dialog's button cancels the pending request through the same manager that sends it.
		final AlertDialog downloadDialog = DialogUtils.createLoadingDialog(this,
				"提示", "努力加载中...", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						requestManager.cancelRequest();
					}

				});
		downloadDialog.show();
		// Parameters are built only after every setter above has run, so the request reflects the
		// reset and the new keyword.
		HashMap<String, String> params = paramManager.buildRequestParams();
		requestManager.requestHotelList(params,
				new FetchFilterDataListener(downloadDialog) {
					@Override
					protected void processData(String data) {
						returnResult(data);
					}
				});
	}

	final void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
