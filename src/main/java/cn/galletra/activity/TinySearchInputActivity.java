/*
 * Search input screen that lists saved TinySearchItem history and shows search suggestions from
 * TinySearchManager in a second list. initViews builds the history list with a clear-history
 * footer and a hidden result list, then attaches the item, footer and text-change listeners.
 * finishSearch maps a chosen item's type to a destination, good-hotel or tiny-find detail screen,
 * starts it and closes this screen.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.widget.adapter.SearchThinkAdapter;
import cn.galletra.manager.SearchHistoryManager;
import cn.galletra.manager.TinySearchManager;
import cn.galletra.manager.bean.TinySearchItem;
import cn.solrira.bean.TinyFindItem;

import java.util.ArrayList;

/**
 * 微发现--搜索页面
 */
public class TinySearchInputActivity extends SuperActivity {

	private EditText keywordInput;
	ImageView cleanButton;
	private TextView cancelButton;
	ListView historyList;
	ListView resultList;

	SearchHistoryManager searchManager;
	SearchThinkAdapter resultAdapter;
	
	private SearchThinkAdapter historyAdapter;
	ArrayList<TinySearchItem> historyItems;
	TinySearchManager searchHelper;
	private View footerView;

	Handler handler = new SearchInputHandler2(this);
	
	@Override
	public void initData() {
		searchHelper = application.getLoginManager();
		searchManager = application.getAccountManager();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.search_input_layout);
	}

	@Override
	public void initViews() {
		keywordInput = (EditText) findViewById(R.id.et_keyword_search);
		keywordInput.setHint("输入目的地/好酒店/专题主题");
		cleanButton = (ImageView) findViewById(R.id.iv_keyword_clean);
		cancelButton = (TextView) findViewById(R.id.tv_cancle_back);
		historyList = (ListView) findViewById(R.id.lv_history);
		// The footer is inflated without a parent and added before setAdapter, which older
		// ListView versions need for footers to appear.
		footerView = LayoutInflater.from(this).inflate(R.layout.clean_history_footer,
				null);
		ImageView footerIcon = (ImageView) footerView
				.findViewById(R.id.clean_history_icon);
		TextView footerText = (TextView) footerView
				.findViewById(R.id.clean_history_txt);
		historyList.addFooterView(footerView);
		
		// 历史记录适配器
		historyItems = searchManager.getTinyItems();
		historyList.setVisibility(ListView.VISIBLE);
		historyAdapter = new SearchThinkAdapter(this, historyItems, true);
		historyList.setAdapter(historyAdapter);
		
		// Non-empty history shows the clear icon and "清空历史搜索". A null or empty list hides the icon
		// and shows the no-history text instead.
		if (historyItems != null && historyItems.size() > 0) {
			footerIcon.setVisibility(View.VISIBLE);
			footerText.setText("清空历史搜索");
		} else {
			footerIcon.setVisibility(View.GONE);
			footerText.setText("您还没有历史记录");
		}
		
		// 搜索结果
		resultList = (ListView) findViewById(R.id.lv_result);
		// The result list starts hidden, so the history list is what shows first.
		resultList.setVisibility(ListView.GONE);
		resultAdapter = new SearchThinkAdapter(this, false);
		resultList.setAdapter(resultAdapter);

		// Listeners are attached at the end of initViews, once both lists and the footer exist.
		bindListeners();
	}

	private void bindListeners() {
		historyList.setOnItemClickListener(new TinySearchInputItemClickListener(this));
		footerView.setOnClickListener(new TinySearchInputClearClickListener(this));
		keywordInput.addTextChangedListener(new TinySearchInputTextWatcher(this));
		resultList.setOnItemClickListener(new TinySearchInputSuggestClickListener(this));
	}
	
	
	/**
	 * 通过输入字符查询出相应的目的地，好酒店，专题等数据。
	 */
	void searchByName(String keywords) {
		// Sends the keywords to the manager; the response is handled by TinySearchCallback, which
		// holds this activity.
		searchHelper.fetchTinySearch(keywords, new TinySearchCallback(this));
	}
	
	/**
	 * 打开相应的页面
	 * 
	 * @param item
	 *            :点击item的TinySearchItem对象
	 */
	void finishSearch(TinySearchItem item) {
		int type = item.getType();
		Intent intent = null;
		// Type 1 opens the destination page with city id and name, and type 2 the good-hotel page.
		// Type 3 rebuilds a TinyFindItem from the id, name, picture and link, which
		// TinyFindDetailActivity reads as its "item" extra.
		if (type == 1) {// 跳转目的地页面
			intent = new Intent(this, DestinationStrategyActivity.class);
			intent.putExtra("cityId", item.getId());
			intent.putExtra("cityName", item.getName());
		} else if (type == 2) {
			intent = new Intent(this, GoodHotelDetailActivity.class);
			intent.putExtra("hotelId", item.getId());
			intent.putExtra("hotelName", item.getName());
		} else if (type == 3) {
			intent = new Intent(this, TinyFindDetailActivity.class);
			TinyFindItem findItem = new TinyFindItem();
			findItem.setId(item.getId());
			findItem.setTitle(item.getName());
			findItem.setPic(item.getPicUrl());
			findItem.setLinkurl(item.getLinkUrl());
			intent.putExtra("item", findItem);
		}
		// The new screen starts before this one finishes, so the search page is replaced and back
		// from the opened page does not return here.
		startActivityWithAnim(intent, true);

		// 关闭当前页面
		finishWithAnim(true);
	}
	
	@Override
	public void initListeners() {
		cleanButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.iv_keyword_clean:
			// Setting empty text also triggers the TextWatcher registered in bindListeners.
			keywordInput.setText("");
			break;
		case R.id.tv_cancle_back:
			this.finishWithAnim(true);
			break;
		}
	}
}
