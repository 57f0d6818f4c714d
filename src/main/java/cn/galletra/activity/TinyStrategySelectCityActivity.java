/*
 * Lets the user pick a city from a sectioned list and hands the choice to a screen chosen by the
 * "from" extra. initData maps that extra to fromType 1, 2 or 3. initViews binds the views and
 * calls loadCities, which asks the manager for the list when the network is up and otherwise sends
 * message 5 to the handler. showCityList attaches the inner adapter and the side bar once
 * sectionLetters is non-empty. The adapter reads the shared cities list, draws header and city
 * rows, and turns a selected position into a call to selectCity.
 */
package cn.galletra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.SideBar;
import cn.galletra.manager.CitySelectManager;
import cn.galletra.manager.bean.CityBean;
import cn.galletra.manager.bean.CityListBean;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TinyStrategySelectCityActivity extends SuperActivity {
	private ImageView backButton;
	private ListView cityListView;
	CityListAdapter adapter;
	private SideBar sideBar;
	CityListBean cityListBean;
	/**
	 * Public and read by both showCityList and getPositionForSection; its order defines the
	 * section indexes.
	 */
	public String[] sectionLetters;
	TextView letterTitle;
	/**
	 * Stays 0 when "from" is missing or matches none of the three known values.
	 */
	private int fromType;
	private String from;
	/**
	 * These defaults are replaced in initData by dimension resources in pixels, cast to int, so
	 * any fraction is dropped.
	 */
	private int textSize = 34;
	private int padding = 24;
	List<CityBean> cities = new ArrayList<CityBean>();
	private CitySelectManager cityDataManager;
	Handler handler=new SelectCityHandler2(this);
	LoadingPartView loadingView;
	@Override
	public void initData() {
		from = getIntent().getStringExtra("from");
		cityDataManager=application.getCitySelectManager();
		textSize = (int) getResources().getDimension(R.dimen.citylist_textsize);
		padding = (int) getResources().getDimension(R.dimen.citylist_pading);
		if ("from_home".equals(from)) {
			fromType = 1;
		} else if ("from_find".equals(from)) {
			fromType = 2;
		} else if ("from_good".equals(from)) {
			fromType = 3;
		}
	}
	
	final void loadCities() {
		loadingView.showLoading();
		// The fromType decides which city list the manager loads, for example 2 for "from_find".
		if(AppUtils.isNetworkAvailable(this)){
			cityDataManager.loadCityList(fromType, new CityListCallback2(this));
		} else {
			// Without network no request is made; the handler gets message 5 instead, so
			// loadCities still produces a message for it.
			handler.sendEmptyMessage(5);
		}
		
	}
	

	@Override
	public void initLayout() {
		setContentView(R.layout.tiny_strategy_select_city_layout);
	}

	@Override
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.img_header_back);
		((TextView) findViewById(R.id.tv_header_text)).setText("城市选择");
		cityListView = (ListView) findViewById(R.id.lv_select_city);

		sideBar = (SideBar) findViewById(R.id.sideBar);
		letterTitle = (TextView) findViewById(R.id.list_letter_title);
		// The padding is set in raw pixels, matching the header rows drawn by the adapter.
		letterTitle.setPadding(25, 5, 0, 5);
		loadingView = (LoadingPartView) findViewById(R.id.loading_view);
		loadCities();
	}
	

	final void showCityList() {
		// Nothing is attached while sectionLetters is null or empty, so the side bar keeps its
		// layout visibility.
		if (sectionLetters != null && sectionLetters.length > 0) {
			adapter = new CityListAdapter(this);
			cityListView.setAdapter(adapter);
			sideBar = (SideBar) findViewById(R.id.sideBar);
			sideBar.setVisibility(View.VISIBLE);
			sideBar.setListView(cityListView);
			sideBar.setLetter(sectionLetters);
		}
	}
	

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		cityListView.setOnScrollListener(new CityListScrollListener2(this));
		cityListView.setOnItemClickListener(new CityListItemClickListener(this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		}
	}

	/**
	 * Sends the city's id and name on. "from_home" starts the destination screen and finishes this
	 * one; "from_find" and "from_good" start for a result with request code 1 and keep this screen
	 * open; any other value starts nothing.
	 */
	private void selectCity(CityBean bean) {
		Intent intent = new Intent();
		intent.putExtra("cityId", bean.getEcityid());
		intent.putExtra("cityName", bean.getcName());
		if ("from_home".equals(from)) {
			intent.setClass(this, DestinationStrategyActivity.class);
			startActivity(intent);
			finishWithAnim(true);
		} else if ("from_find".equals(from)) {
			intent.setClass(this, TinyFindActivity.class);
			startActivityForResultWithAnim(intent, 1, true);
		} else if ("from_good".equals(from)) {
			intent.setClass(this, GoodHotelActivity.class);
			startActivityForResultWithAnim(intent, 1, true);
		}
	}

	/**
	 * Reads the outer cities list directly, so changes to that list show up after the list view
	 * redraws; item ids are the positions.
	 */
	class CityListAdapter extends BaseAdapter implements SectionIndexer {

		private Context context;
		private int selectedPosition = -1;

		public CityListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Out-of-range positions such as -1 only record the value; only a valid index also opens
		 * the city.
		 */
		public void setSelectedPosition(int position) {
			selectedPosition = position;
			if (position >= 0 && position < cities.size()) {
				selectCity(cities.get(position));
			}
		}

		/**
		 * Rows with an empty letter are cities; other rows are letter headers. selectCity runs
		 * once, when a row is selected through setSelectedPosition.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			TextView cityName;
			// The row's TextView is stored as the view tag, so recycled rows skip the lookup.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.citylist_item, null);
				cityName = (TextView) convertView.findViewById(R.id.tv_cityname);
				convertView.setTag(cityName);
			} else {
				cityName = (TextView) convertView.getTag();
			}
			String letter = cities.get(position).getLetter();
			if (letter == null || letter.length() <= 0) {// 城市列表项
				convertView.setBackgroundColor(Color.WHITE);
				convertView.setPadding(25, padding, 10, padding);
				cityName.setTextColor(getResources().getColor(
						R.color.public_txtbg));
				cityName.setText(cities.get(position).getcName());
				cityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				// Only the row at selectedPosition gets the click colour; every other city row is
				// reset to white, which clears highlights left on recycled views.
				if (selectedPosition == position) {
					convertView.setBackgroundColor(getResources().getColor(
							R.color.item_click_color));
				} else {
					convertView.setBackgroundColor(getResources().getColor(
							R.color.white));
				}
			} else {// 字母索引项
				// Rows for "全国" and "海外" get the same header setup in their own branch.
				if (!letter.equals("全国") && !letter.equals("海外")) {
					convertView.setBackgroundResource(R.color.city_list_title_bg);
					convertView.setPadding(25, 5, 0, 5);
					cityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					cityName.setTextColor(getResources().getColor(
							R.color.public_glag));
					cityName.setText(letter);
				} else {
					convertView.setBackgroundResource(R.color.city_list_title_bg);
					convertView.setPadding(25, 5, 0, 5);
					cityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					cityName.setTextColor(getResources().getColor(
							R.color.public_glag));
					cityName.setText(letter);
				}
			}
			return convertView;
		}

		@Override
		public int getPositionForSection(int sectionIndex) {
			// Scans cities for the first entry whose abcd equals the section's letter. For
			// example, with sectionLetters {"A","B"}, index 1 returns the first city whose abcd is
			// "B", and -1 comes back when no city matches or the index is too large.
			if (sectionIndex < sectionLetters.length) {
				String mSectionIndex = sectionLetters[sectionIndex];
				for (int i = 0; i < cities.size(); i++) {
					if (cities.get(i).getAbcd() != null && cities.get(i).getAbcd().length() > 0 && cities.get(i).getAbcd().equals(mSectionIndex)) {
						return i;
					}
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {

			return 0;
		}

		@Override
		public Object[] getSections() {

			return null;
		}
	}
}
