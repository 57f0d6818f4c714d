/*
 * Lists the stations of one metro line, named by the "lineName" extra, so the user can pick a
 * station or take the whole line. Stations come from KeyWordManager.getMetroInfos, and the first
 * echo slot of SiftEchoHolder, tagged with index 4 like the metro tab of
 * SiftTuangLocationAreaActivity, marks and scrolls to the previous station. A pick returns the
 * station as a KeyWordItem extra with code 7; the header right saves an echo for just the line and
 * returns code 10.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.manager.KeyWordManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.SiftEchoParam;
import cn.solrira.bean.KeyWordItem;
import cn.solrira.bean.MetroInfo;

import java.util.ArrayList;

public class SubwayStationActivity extends SuperActivity {

	private ImageView backImage;
	private TextView rightText;
	private ListView stationListView;
	private String lineName;
	private String lineId;
	private KeyWordManager lineManager;
	/**
	 * Loaded once in initData and read directly by StationAdapter.
	 */
	ArrayList<MetroInfo> stationList;
	private SiftEchoHolder siftManager;
	/**
	 * Index 4, with the line id in id and the station name in key.
	 */
	private SiftEchoParam echoParam;
	private int selectedPosition = 0;

	@Override
	public void initData() {
		lineManager = application.getKeyWordManager();
		lineName = getIntent().getStringExtra("lineName");
		lineId = getIntent().getStringExtra("lineId");
		stationList = lineManager.getMetroInfos(lineName);
		siftManager = application.getSiftEchoHolder();
		echoParam = siftManager.getFirstSiftParam();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.subway_station_layout);
	}

	@Override
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.img_header_back);
		((TextView) findViewById(R.id.tv_header_text)).setText(lineName);
		rightText = (TextView) findViewById(R.id.tv_header_right);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("不限");

		stationListView = (ListView) findViewById(R.id.lv_subway_station);
		StationAdapter adapter = new StationAdapter();
		stationListView.setAdapter(adapter);
		// The echoed row is found by name before the first draw, so setSelection already uses it;
		// the loop stops at the first match and leaves 0 if none matches.
		for (int i = 0; i < stationList.size(); i++) {
			if (echoParam != null && echoParam.getIndex() == 4 && stationList.get(i).getName().equals(echoParam.getKey())) {
				selectedPosition = i;
				break;
			}
		}
		stationListView.setSelection(selectedPosition);
	}

	@Override
	public void initListeners() {
		backImage.setOnClickListener(this);
		rightText.setOnClickListener(this);
		stationListView.setOnItemClickListener(new SubwayStationItemClickListener(this));
	}

	/**
	 * Only packs the station into the "station" extra with code 7; SiftTuangLocationAreaActivity
	 * reads that extra on code 7 and builds the filter.
	 */
	void applyFilter(MetroInfo metroInfo) {
		KeyWordItem item = new KeyWordItem();
		item.setName(metroInfo.getName());
		item.setId(metroInfo.getId());
		Intent intent = new Intent(this, ConditionFilterActivity.class);
		intent.putExtra("station", item);
		setResultAndFinish(intent, 7, true);
	}

	/**
	 * Stores the line id, not the station id, so the location screen matches the line row while
	 * this screen matches the station by name.
	 */
	void saveEcho(MetroInfo metroInfo) {
		echoParam = new SiftEchoParam();
		echoParam.setIndex(4);
		echoParam.setId(lineId);
		echoParam.setKey(metroInfo.getName());
		siftManager.setFirstSiftParam(echoParam);
	}

	/**
	 * Like saveEcho but with no key, so on return no station row matches, only the line.
	 */
	private void saveLineEcho() {
		echoParam = new SiftEchoParam();
		echoParam.setIndex(4);
		echoParam.setId(lineId);
		siftManager.setFirstSiftParam(echoParam);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.img_header_back:
				finishWithAnim(true);
				break;
			case R.id.tv_header_right:
				saveLineEcho();
				setResultAndFinish(new Intent(this, ConditionFilterActivity.class), 10, true);
				break;
		}
	}

	class StationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return stationList.size();
		}

		@Override
		public Object getItem(int position) {
			return stationList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView stationNameText;
			if (convertView == null) {
				convertView = LayoutInflater.from(SubwayStationActivity.this).inflate(R.layout.metro_station_item, null);
				stationNameText = (TextView) convertView.findViewById(R.id.tv_line);
				convertView.setTag(stationNameText);
			} else {
				stationNameText = (TextView) convertView.getTag();
			}
			MetroInfo metroInfo = stationList.get(position);
			stationNameText.setText(metroInfo.getName());
			// Matches by name, not id, because the echo id holds the line id.
			if (echoParam != null && echoParam.getIndex() == 4 && metroInfo.getName().equals(echoParam.getKey())) { // 回显
				stationNameText.setTextColor(getResources().getColor(R.color.green_logn));
				selectedPosition = position;
			} else {
				stationNameText.setTextColor(getResources().getColor(R.color.search_result_title1));
			}
			return convertView;
		}

	}

}
