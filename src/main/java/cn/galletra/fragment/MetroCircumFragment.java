/*
 * Lists "near subway" keyword entries in two columns, a type list and a station list, both backed
 * by LineAdapter over data read at once in initData. Clicks go to MetroItemClickListener and
 * MetroSubwayClickListener, which both receive this fragment. Picking a station stores a
 * KeyWordSearchParam in the shared search-parameter manager. It then finishes the host activity
 * with result code 2 and an Intent aimed at SearchHotelActivity.
 */
package cn.galletra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.activity.SearchHotelActivity;
import cn.galletra.manager.HotelSearchParams;
import cn.galletra.manager.KeyWordManager;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.solrira.bean.KeyWordItem;
import cn.solrira.bean.MetroInfo;

import java.util.ArrayList;

/**
 * 地铁周边
 */
public class MetroCircumFragment extends SuperFragment {
	private LinearLayout rootView;
	private ListView typeList;
	private ListView detailList;
	private KeyWordManager searchManager;
	ArrayList<KeyWordItem> keywords;
	ArrayList<MetroInfo> metros;
	LineAdapter typeAdapter;
	LineAdapter detailAdapter;
	private HotelSearchParams searchParamManager;

	@Override
	public void initData() {
		searchManager = app.getDealManagerImpl();
		// The lookup key is 地铁周边 ("near subway"). The returned list must have at least one entry,
		// because the next line reads entry 0.
		keywords = searchManager.findKeyWord("地铁周边").getList();
		// The station column shows the subway list of the first keyword entry.
		metros = keywords.get(0).getSubwaylist();
		searchParamManager = app.getContextManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (LinearLayout) inflater.inflate(R.layout.keyword_metro_circum_layout, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		typeList = (ListView) rootView.findViewById(R.id.lv_type);
		detailList = (ListView) rootView.findViewById(R.id.lv_details);
		// true builds an adapter over keywords with a selection highlight; false builds one over
		// metros with plain text.
		typeAdapter = new LineAdapter(true);
		typeList.setAdapter(typeAdapter);

		detailAdapter = new LineAdapter(false);
		detailList.setAdapter(detailAdapter);
		bindListeners();
	}

	private void bindListeners() {
		typeList.setOnItemClickListener(new MetroItemClickListener(this));
		detailList.setOnItemClickListener(new MetroSubwayClickListener(this));
	}

	@Override
	public void handleClick(View v) {
	}
	
	/**
	 * selectedIndex is used as an index into metros, so it must be a valid position in the station
	 * list.
	 */
	final void onMetroSelected(int selectedIndex) {
		// 地铁id、
		// 地铁名称、
		// 保存tab id、
		// 跳搜索列表页
		KeyWordSearchParam metroParameter = new KeyWordSearchParam();
		MetroInfo info = metros.get(selectedIndex);
		metroParameter.setParamId(info.getId());
		metroParameter.setParamName(info.getName());
		// The station id and name, the key "mapbarid" and tab "1" are stored in the shared
		// manager; the returned Intent carries no extras.
		metroParameter.setParamKey("mapbarid");
		metroParameter.setTab("1");
		searchParamManager.setLocationAndKeyword(metroParameter);
		Intent intent = new Intent(getActivity(), SearchHotelActivity.class);
		// Finishing with result code 2 returns this Intent to the activity that started the host,
		// using the slide animation.
		finishWithResult(intent, 2, true);
	}

	/**
	 * One adapter class serves both columns; isTypeList chooses the backing list for the count,
	 * the items and the row text.
	 */
	class LineAdapter extends BaseAdapter {

		/**
		 * Starts at 0, so the first type row is highlighted. setSelectedIndex does not notify the
		 * list, so a redraw needs notifyDataSetChanged.
		 */
		private int selectedIndex = 0;
		private boolean isTypeList;
		
		public LineAdapter(boolean isTypeList) {
			this.isTypeList = isTypeList;
		}

		public void setSelectedIndex(int index) {
			selectedIndex = index;
		}

		@Override
		public int getCount() {
			return isTypeList ? keywords.size() : metros.size() ;
		}

		@Override
		public Object getItem(int position) {
			return isTypeList ? keywords.get(position) : metros.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			// Rows are recycled: the TextView is kept as the view's tag, so reused rows skip
			// findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.metro_line_item, null);
				tv = (TextView) convertView.findViewById(R.id.tv_line);
				convertView.setTag(tv);
			} else {
				tv = (TextView) convertView.getTag();
			}
			if (isTypeList) {
				tv.setText(keywords.get(position).getName());
				// Both branches set text and background colours, so a recycled row never keeps an
				// earlier row's highlight.
				if (selectedIndex == position) {
					tv.setTextColor(getResources().getColor(R.color.green_logn));
					tv.setBackgroundResource(R.drawable.sift_param_type_selected);
				} else {
					tv.setTextColor(getResources().getColor(R.color.gray_defalut));
					tv.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
				}
			} else {
				tv.setText(metros.get(position).getName());
			}
			return convertView;
		}
	}
}
