/*
 * Shows up to ten hot scenic-spot keywords as tappable labels; a tap hands the chosen spot to the
 * shared hotel search parameters and finishes with an intent for SearchHotelActivity. initData
 * pulls the keyword list from KeyWordManager, onCreateView inflates the shared keyword layout, and
 * onActivityCreated finds the ten TextViews, fills them and sets this fragment as their click
 * listener. handleClick maps a view id to a list index, and openSearch packs that entry into a
 * KeyWordSearchParam. Display and click handling share the keywords field, which initData must
 * fill before the views are bound.
 */
package cn.galletra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.activity.SearchHotelActivity;
import cn.galletra.manager.HotelSearchParams;
import cn.galletra.manager.KeyWordManager;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.solrira.bean.KeyWordItem;

import java.util.ArrayList;

/***
 * 热门景点
 * 
 */
public class HotSceneryAreaFragment extends SuperFragment {
	/**
	 * Scenic-spot entries in list order; position i supplies the name shown on tvi and the entry
	 * used when tvi is tapped.
	 */
	private ArrayList<KeyWordItem> keywords;
	private RelativeLayout rootLayout;
	private KeyWordManager keyWordManager;
	private HotelSearchParams searchManager;
	// 热搜10个
	private TextView keywordView0;
	private TextView keywordView1;
	private TextView keywordView2;
	private TextView keywordView3;
	private TextView keywordView4;
	private TextView keywordView5;
	private TextView keywordView6;
	private TextView keywordView7;
	private TextView keywordView8;
	private TextView keywordView9;

	@Override
	public void initData() {
		keyWordManager = app.getKeyWordManager();
		// The result of getList is kept as returned; showKeywordViews calls size() on it, so it
		// has to be non-null before onActivityCreated runs.
		keywords = keyWordManager.findKeyWord("热门景点").getList();
		searchManager = app.getHotelSearchParams();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment attaches the returned view itself; rootLayout
		// holds it for the lookups in onActivityCreated.
		rootLayout = (RelativeLayout) inflater.inflate(
				R.layout.keyword_inside_layout, container, false);
		return rootLayout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		keywordView0 = (TextView) rootLayout.findViewById(R.id.tv0);
		keywordView1 = (TextView) rootLayout.findViewById(R.id.tv1);
		keywordView2 = (TextView) rootLayout.findViewById(R.id.tv2);
		keywordView3 = (TextView) rootLayout.findViewById(R.id.tv3);
		keywordView4 = (TextView) rootLayout.findViewById(R.id.tv4);
		keywordView5 = (TextView) rootLayout.findViewById(R.id.tv5);
		keywordView6 = (TextView) rootLayout.findViewById(R.id.tv6);
		keywordView7 = (TextView) rootLayout.findViewById(R.id.tv7);
		keywordView8 = (TextView) rootLayout.findViewById(R.id.tv8);
		keywordView9 = (TextView) rootLayout.findViewById(R.id.tv9);
		// Labels are populated first and given listeners afterwards; only positions that exist in
		// the list receive a name.
		showKeywordViews();
		keywordView0.setOnClickListener(this);
		keywordView1.setOnClickListener(this);
		keywordView2.setOnClickListener(this);
		keywordView3.setOnClickListener(this);
		keywordView4.setOnClickListener(this);
		keywordView5.setOnClickListener(this);
		keywordView6.setOnClickListener(this);
		keywordView7.setOnClickListener(this);
		keywordView8.setOnClickListener(this);
		keywordView9.setOnClickListener(this);

	}

	private void showKeywordViews() {
		// Every index below both the list size and 10 reveals its label and sets its name. An
		// empty list leaves all ten labels as the layout defines them, and entries beyond index 9
		// are dropped.
		for (int i = 0; i < keywords.size(); i++) {
			if (i == 0) {
				keywordView0.setVisibility(View.VISIBLE);
				keywordView0.setText(keywords.get(0).getName());
			} else if (i == 1) {
				keywordView1.setVisibility(View.VISIBLE);
				keywordView1.setText(keywords.get(1).getName());
			} else if (i == 2) {
				keywordView2.setVisibility(View.VISIBLE);
				keywordView2.setText(keywords.get(2).getName());
			} else if (i == 3) {
				keywordView3.setVisibility(View.VISIBLE);
				keywordView3.setText(keywords.get(3).getName());
			} else if (i == 4) {
				keywordView4.setVisibility(View.VISIBLE);
				keywordView4.setText(keywords.get(4).getName());
			} else if (i == 5) {
				keywordView5.setVisibility(View.VISIBLE);
				keywordView5.setText(keywords.get(5).getName());
			} else if (i == 6) {
				keywordView6.setVisibility(View.VISIBLE);
				keywordView6.setText(keywords.get(6).getName());
			} else if (i == 7) {
				keywordView7.setVisibility(View.VISIBLE);
				keywordView7.setText(keywords.get(7).getName());
			} else if (i == 8) {
				keywordView8.setVisibility(View.VISIBLE);
				keywordView8.setText(keywords.get(8).getName());
			} else if (i == 9) {
				keywordView9.setVisibility(View.VISIBLE);
				keywordView9.setText(keywords.get(9).getName());
			}
		}
	}

	@Override
	public void handleClick(View v) {
		// Each tvN id routes to entry N in keywords, so tapping tv0 opens the first spot. Ids not
		// listed reach default and do nothing.
		switch (v.getId()) {
		case R.id.tv0:
			openSearch(0);
			break;
		case R.id.tv1:
			openSearch(1);
			break;
		case R.id.tv2:
			openSearch(2);
			break;
		case R.id.tv3:
			openSearch(3);
			break;
		case R.id.tv4:
			openSearch(4);
			break;
		case R.id.tv5:
			openSearch(5);
			break;
		case R.id.tv6:
			openSearch(6);
			break;
		case R.id.tv7:
			openSearch(7);
			break;
		case R.id.tv8:
			openSearch(8);
			break;
		case R.id.tv9:
			openSearch(9);
			break;

		default:
			break;
		}
	}

	private void openSearch(int index) {
		KeyWordSearchParam param = new KeyWordSearchParam();
		KeyWordItem item = keywords.get(index);
		// The spot's id and name are copied in, with key "mapbarid" and tab "1". The business-area
		// fragment shares tab "1" but uses key "esdid".
		param.setParamId(item.getId());
		param.setParamName(item.getName());
		param.setParamKey("mapbarid");
		param.setTab("1");
		// HotelSearchParams is the only carrier of the choice, since the intent gets no extras;
		// the value 2 and the flag true go unchanged to the inherited finishWithResult.
		searchManager.setLocationAndKeyword(param);
		finishWithResult(new Intent(getActivity(), SearchHotelActivity.class),
				2, true);
		return;
	}
}
