/*
 * Shows up to ten keyword entries fetched under the "机场车站" keyword as tappable text views, and
 * turns a tap into a hotel search parameter. initData loads the keyword list and the shared
 * search-parameter holder. onActivityCreated looks up views tv0 to tv9, fills them from the list
 * and registers this fragment as their click listener. handleClick maps the tapped view id to a
 * list index, and onStationSelected stores a KeyWordSearchParam built from that entry before
 * finishing with a result aimed at SearchHotelActivity. The list must be loaded before
 * onActivityCreated runs, since binding reads it directly.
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

/**
 * 机场酒店（火车站酒店）
 */
public class AirportStationFragment extends SuperFragment {
	private KeyWordManager keywordManager; // 关键词管理器
	/**
	 * Its order decides placement: entry n goes into the view with id tvn, for n from 0 to 9.
	 */
	private ArrayList<KeyWordItem> keywordItems; // 机场酒店关键词数据集合
	private HotelSearchParams searchParamManager; // 酒店查询参数

	/**
	 * A fixed pool of ten views, so list entries past the tenth have no view and are never shown.
	 */
	private TextView stationText0, stationText1, stationText2, stationText3, stationText4;
	private TextView stationText5, stationText6, stationText7, stationText8, stationText9;
	private RelativeLayout rootView;

	@Override
	public void initData() {
		keywordManager = app.getDealManagerImpl();
		keywordItems = keywordManager.findKeyWord("机场车站").getList();
		searchParamManager = app.getContextManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (RelativeLayout) inflater.inflate(R.layout.keyword_inside_layout, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		stationText0 = (TextView) rootView.findViewById(R.id.tv0);
		stationText1 = (TextView) rootView.findViewById(R.id.tv1);
		stationText2 = (TextView) rootView.findViewById(R.id.tv2);
		stationText3 = (TextView) rootView.findViewById(R.id.tv3);
		stationText4 = (TextView) rootView.findViewById(R.id.tv4);
		stationText5 = (TextView) rootView.findViewById(R.id.tv5);
		stationText6 = (TextView) rootView.findViewById(R.id.tv6);
		stationText7 = (TextView) rootView.findViewById(R.id.tv7);
		stationText8 = (TextView) rootView.findViewById(R.id.tv8);
		stationText9 = (TextView) rootView.findViewById(R.id.tv9);
		// Names are bound before listeners are set, and both happen only after all ten views are
		// looked up; binding reads keywordItems from initData.
		bindStationNames();
		setupListeners();
	}

	/**
	 * 给车站的酒店名称text赋值
	 */
	private void bindStationNames() {
		// Only views with a matching entry are made visible and labelled. For example, with three
		// items tv0, tv1 and tv2 get the names of entries 0 to 2, while tv3 to tv9 keep their
		// layout state. For i above 9 no branch matches, so those entries are skipped.
		for (int i = 0; i < keywordItems.size(); i++) {
			if (i == 0) {
				stationText0.setVisibility(View.VISIBLE);
				stationText0.setText(keywordItems.get(0).getName());
			} else if (i == 1) {
				stationText1.setVisibility(View.VISIBLE);
				stationText1.setText(keywordItems.get(1).getName());
			} else if (i == 2) {
				stationText2.setVisibility(View.VISIBLE);
				stationText2.setText(keywordItems.get(2).getName());
			} else if (i == 3) {
				stationText3.setVisibility(View.VISIBLE);
				stationText3.setText(keywordItems.get(3).getName());
			} else if (i == 4) {
				stationText4.setVisibility(View.VISIBLE);
				stationText4.setText(keywordItems.get(4).getName());
			} else if (i == 5) {
				stationText5.setVisibility(View.VISIBLE);
				stationText5.setText(keywordItems.get(5).getName());
			} else if (i == 6) {
				stationText6.setVisibility(View.VISIBLE);
				stationText6.setText(keywordItems.get(6).getName());
			} else if (i == 7) {
				stationText7.setVisibility(View.VISIBLE);
				stationText7.setText(keywordItems.get(7).getName());
			} else if (i == 8) {
				stationText8.setVisibility(View.VISIBLE);
				stationText8.setText(keywordItems.get(8).getName());
			} else if (i == 9) {
				stationText9.setVisibility(View.VISIBLE);
				stationText9.setText(keywordItems.get(9).getName());
			}
		}
	}
	/**
	 * All ten views get this fragment as listener, whether or not they were filled.
	 */
	private void setupListeners() {
		stationText0.setOnClickListener(this);
		stationText1.setOnClickListener(this);
		stationText2.setOnClickListener(this);
		stationText3.setOnClickListener(this);
		stationText4.setOnClickListener(this);
		stationText5.setOnClickListener(this);
		stationText6.setOnClickListener(this);
		stationText7.setOnClickListener(this);
		stationText8.setOnClickListener(this);
		stationText9.setOnClickListener(this);
	}

	@Override
	public void handleClick(View v) {
		// Each tvN id selects index N, and any other id falls through with no action.
		switch (v.getId()) {
		case R.id.tv0:
			onStationSelected(0);
			break;
		case R.id.tv1:
			onStationSelected(1);
			break;
		case R.id.tv2:
			onStationSelected(2);
			break;
		case R.id.tv3:
			onStationSelected(3);
			break;
		case R.id.tv4:
			onStationSelected(4);
			break;
		case R.id.tv5:
			onStationSelected(5);
			break;
		case R.id.tv6:
			onStationSelected(6);
			break;
		case R.id.tv7:
			onStationSelected(7);
			break;
		case R.id.tv8:
			onStationSelected(8);
			break;
		case R.id.tv9:
			onStationSelected(9);
			break;
		}
	}

	/**
	 * Example: tapping tv1 reads entry 1 and copies its id and name into the param, with key
	 * "mapbarid" and tab "1". The param is stored as the current location-and-keyword in the
	 * shared HotelSearchParams, and then finishWithResult is called with an Intent for
	 * SearchHotelActivity and code 2.
	 */
	private void onStationSelected(int position) {
		KeyWordSearchParam param = new KeyWordSearchParam();
		KeyWordItem keyword = keywordItems.get(position);
		param.setParamId(keyword.getId());
		param.setParamName(keyword.getName());
		param.setParamKey("mapbarid");
		param.setTab("1");
		searchParamManager.setLocationAndKeyword(param);
		finishWithResult(new Intent(getActivity(), SearchHotelActivity.class), 2, true);
	}

}
