/*
 * Lets the user enter or pick a hotel or location keyword, showing saved history in one list and
 * suggestion results in another. The "from_hour" extra chooses the hourly params manager over the
 * regular one, and the keyword already stored in it is pre-filled. Listener and callback classes
 * receive this activity and call back into submitSearch and searchKeyword. A submitted keyword is
 * stored in the params manager and in history, then the screen finishes with result code 2.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.widget.adapter.KeyWordSearchAdapter;
import cn.galletra.manager.SearchHistoryManager;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SearchThinkManager;
import cn.galletra.manager.bean.KeyWordSearchParam;

import java.util.ArrayList;

/**
 * 搜索关键字Activity
 * 
 */
public class SearchInputActivity extends SuperActivity {
	SearchHistoryManager historyManager;
	private KeyWordSearchParam keyWordParam;
	private EditText keywordEdit;
	ImageView cleanButton;
	TextView cancelOrSearchView;
	ListView historyListView, resultListView;
	private KeyWordSearchAdapter historyAdapter;
	KeyWordSearchAdapter resultAdapter;
	SearchThinkManager searchApiManager;
	private String cityId, fromHour;
	private SearchParamsManager searchParamManager;
	private boolean fromKeyword;
	private View historyFooter;
	ArrayList<KeyWordSearchParam> historyList;
	/**
	 * Handler bound to this activity; the SearchInput* listener classes also hold the activity.
	 */
	Handler handler = new SearchInputHandler(this);

	@Override
	public void initData() {
		historyManager = application.getSearchHistoryManager();
		searchApiManager = application.getSearchThinkManager();
		fromKeyword = getIntent().getBooleanExtra("from_keyword", false);
		fromHour = getIntent().getStringExtra("from_hour");
		cityId = getIntent().getStringExtra("cityId");

		// Only the exact string "from_hour" selects the hourly manager; a missing extra falls back
		// to the regular one.
		if ("from_hour".equals(fromHour)) {
			searchParamManager = application.getHourSearchParamsManager();
		} else {
			searchParamManager = application.getSearchParamsManager();
		}
		keyWordParam = searchParamManager.getLocationAndKeyword();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.search_input_layout);
	}

	@Override
	public void initViews() {
		keywordEdit = (EditText) findViewById(R.id.et_keyword_search);
		cleanButton = (ImageView) findViewById(R.id.iv_keyword_clean);
		cancelOrSearchView = (TextView) findViewById(R.id.tv_cancle_back);
		if (keyWordParam != null) {
			if (!TextUtils.isEmpty(keyWordParam.getParamName())) {
				keywordEdit.setText(keyWordParam.getParamName());
				cleanButton.setVisibility(View.VISIBLE);
			}
		}

		historyListView = (ListView) findViewById(R.id.lv_history);
		// Inflated with no parent; the footer is added before setAdapter, which ListView requires
		// on older Android versions.
		historyFooter = LayoutInflater.from(this).inflate(
				R.layout.clean_history_footer, null);
		ImageView cleanIcon = (ImageView) historyFooter
				.findViewById(R.id.clean_history_icon);
		TextView cleanTip = (TextView) historyFooter
				.findViewById(R.id.clean_history_txt);
		historyListView.addFooterView(historyFooter);
		historyList = historyManager.getKeywordHistory();
		historyListView.setVisibility(View.VISIBLE);
		historyAdapter = new KeyWordSearchAdapter(this, historyList, true);
		historyListView.setAdapter(historyAdapter);

		// A null or empty history shows the "no history" text and hides the clean icon.
		if (historyList != null && historyList.size() > 0) {
			cleanIcon.setVisibility(View.VISIBLE);
			cleanTip.setText("清空历史搜索");
		} else {
			cleanIcon.setVisibility(View.GONE);
			cleanTip.setText("您还没有历史记录");
		}

		resultListView = (ListView) findViewById(R.id.lv_result);
		// The result list starts hidden and gets an empty adapter.
		resultListView.setVisibility(View.GONE);
		resultAdapter = new KeyWordSearchAdapter(this, false);
		resultListView.setAdapter(resultAdapter);
		bindItemListeners();
	}

	/**
	 * 绑定各Item监听事件
	 */
	private void bindItemListeners() {
		historyListView
				.setOnItemClickListener(new SearchInputItemClickListener(
						this));
		historyFooter.setOnClickListener(new SearchInputClearListener(this));
		keywordEdit.addTextChangedListener(new SearchInputTextWatcher(this));
		keywordEdit.setOnEditorActionListener(new SearchInputEditorActionListener(this));
		resultListView
				.setOnItemClickListener(new SearchInputItemClickListener2(this));
	}

	/**
	 * 根据用户点击输入或点击结果提交搜索信息
	 */
	void submitSearch(KeyWordSearchParam result) {
		// Both branches finish with result code 2. fromKeyword picks SearchHotelActivity over
		// SearchHotelResultActivity, and the latter rebuilds its pager on code 2.
		searchParamManager.setLocationAndKeyword(result);
		historyManager.saveKeyword(result);

		if ("from_hour".equals(fromHour)) {
			Intent siftIntent = new Intent(this, HourHotelResultActivity.class);
			setResultAndFinish(siftIntent,
					2, true);
		} else {
			Intent activityIntent;
			activityIntent = fromKeyword ? new Intent(this,
					SearchHotelActivity.class) : new Intent(this,
					SearchHotelResultActivity.class);
			setResultAndFinish(activityIntent,
					2, true);
		}
	}

	/**
	 * 根据输入关键字进行搜索
	 */
	void searchKeyword(String content) {
		// The suggestion request is scoped to cityId, which is null when the caller gave no
		// "cityId" extra.
		searchApiManager.requestSuggestions(cityId, content,
				new SearchThinkCallback(this));
	}

	@Override
	public void initListeners() {
		cleanButton.setOnClickListener(this);
		cancelOrSearchView.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.iv_keyword_clean:
			keywordEdit.setText("");
			break;

		case R.id.tv_cancle_back:
			// The button's action depends on its current text: one value closes the screen, the
			// other submits the typed text, and any other text does nothing.
			String text = cancelOrSearchView.getText().toString().trim();
			if ("取消".equals(text)) {
				finishWithAnim(true);
			} else if ("搜索".equals(text)) {
				String searchContent = keywordEdit.getText().toString().trim();
				if (!TextUtils.isEmpty(searchContent)) {
					// Typed text becomes a keyword with key "hotelname" and tab "2"; input that is
					// empty after trimming submits nothing.
					KeyWordSearchParam result = new KeyWordSearchParam();
					result.setParamName(searchContent);
					result.setParamKey("hotelname");
					result.setTab("2");
					submitSearch(result);
				}
			}
			break;
		}
	}

}
