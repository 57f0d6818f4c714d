/*
 * Lets the user pick a city for a hotel search from a lettered list, a text search, or the located
 * city, and returns it with result code 1. initData asks the route manager to build the list.
 * initViews then starts a location request, builds the list and search adapters, and attaches
 * listeners, in that order. A city picked from the list is saved to search history and returned
 * under "selected_city"; the located city is returned under "location_city" without saving.
 * onDestroy asks the route manager to clear the list it built.
 */
package cn.galletra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.galletra.activity.widget.SideBar;
import cn.galletra.activity.widget.adapter.CitySearchAdapter;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.CityManager;
import cn.galletra.manager.LocationManager;
import cn.galletra.manager.bean.CityBean;
import cn.galletra.manager.bean.CityListBean;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends FloatActivity {

	private CitySearchAdapter searchAdapter;
	LocationManager cityManager;
	CityBean locationCity;
	String locationText;
	private CityManager cityRecordManager;
	private CityListBean cityListBean;
	private ImageView backButton;
	private TextView titleView;
	EditText searchEdit;
	TextView letterTitle;
	ImageView clearButton;
	TextView noResultView;
	CityAdapter cityAdapter;
	ListView cityListView;
	private ListView searchResultView;
	SideBar sideBar;
	/**
	 * Static, so it is shared by every instance and outlives this screen; each initData that gets
	 * a list with a letter index overwrites it.
	 */
	public static String[] letterIndex;
	List<CityBean> cities = new ArrayList<CityBean>();
	private final String TAG = "SelectCity";
	TextView locationView;
	private ImageView refreshButton;
	private int textSize=34;
	private int padding=24;

	@Override
	public void initLayout() {
		setContentView(R.layout.selectcity_layout);
	}

	@Override
	public void initData() {
		cityRecordManager = ((GalletraApplication) getApplication())
				.getRouteManager();
		cityManager = ((GalletraApplication)getApplication()).getAppManager();
		// When the built list is null or has no letter index, cities stays empty and the lettered
		// list is not set up.
		cityListBean = cityRecordManager.buildCityList();
		if (cityListBean != null && cityListBean.getLetterIndex() != null) {
			letterIndex = cityListBean.getLetterIndex();
			cities = cityListBean.getCityList();
			logDebug(TAG, "letterIndex size: " + letterIndex.length
					+ "    cityList size: " + cities.size());
		}
		// getDimension gives float pixels, and the int cast truncates them; views apply the value
		// with COMPLEX_UNIT_PX.
		textSize = (int)getResources().getDimension(R.dimen.citylist_textsize);
		padding = (int)getResources().getDimension(R.dimen.citylist_pading);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.page_title);
		titleView.setText(getString(R.string.title_cityselect));
		searchEdit = (EditText) findViewById(R.id.et_keyword_search);
		searchEdit.setHint(getString(R.string.keyword_searchcity));
		clearButton = (ImageView) findViewById(R.id.keyword_cancle);
		clearButton.setVisibility(View.GONE);
		noResultView = (TextView) findViewById(R.id.tv_noresult);
		searchResultView = (ListView) findViewById(R.id.citylist_search_result_listview);
		letterTitle = (TextView) findViewById(R.id.list_letter_title);
		letterTitle.setPadding(25, 5, 0, 5);
		// Uses the textSize read in initData, so initData must run before initViews for the
		// resource size to apply.
		letterTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		cityListView = (ListView) findViewById(R.id.lv_select_city);
		locationView = (TextView) findViewById(R.id.tv_location);
		refreshButton = (ImageView) findViewById(R.id.iv_refresh);
		// Must run after locationView and refreshButton are found and before setListeners;
		// initListeners is empty because setListeners is called here instead.
		requestLocation();
		initCityList();
		setListeners();
	}

	private void initCityList() {
		if (letterIndex != null && letterIndex.length > 0) {
			cityAdapter = new CityAdapter(this);
			cityListView.setAdapter(cityAdapter);
			sideBar = (SideBar) findViewById(R.id.sideBar);
			sideBar.setListView(cityListView);
			sideBar.setLetter(letterIndex);
		}
		if (cities != null) {
			logDebug(TAG, "data size: " + cities.size());
		} else {
			logDebug(TAG, "data is null.....");
		}
		searchEdit.setText("");
		searchEdit.addTextChangedListener(new CitySearchWatcher(cities));
		searchAdapter = new CitySearchAdapter(this, cities, searchResultView,
				noResultView);
		
		searchResultView.setAdapter(searchAdapter);
		searchAdapter.setListener(new SelectCityCallback(this));
	}

	void returnSelectedCity(CityBean selectedCity) {
		// Only list or search picks are recorded in history; returnLocationCity does not save the
		// located city.
		application.getSearchHistoryManager().saveCity(selectedCity);
		Intent intent = new Intent(SelectCityActivity.this,
				SearchHotelActivity.class);
		intent.putExtra("selected_city", selectedCity);
		// The result code is 1, not Activity.RESULT_OK (-1), so the caller must check for 1.
		setResult(1, intent);
		finishWithAnim(true);
	}

	void returnLocationCity(CityBean locationCity) {
		Intent intent = new Intent(SelectCityActivity.this,SearchHotelActivity.class);
		intent.putExtra("location_city", locationCity);
		setResult(1, intent);
		finishWithAnim(true);
	}

	final void requestLocation(){
		// Sends message 1 to the handler first, then starts the request, with a callback that
		// keeps a reference to this activity.
		handler.sendEmptyMessage(1);
		cityManager.requestCity(new SelectCityLocationCallback(this));
	}
	
	/**
	 * Initialized during construction, so it already exists when initViews calls requestLocation.
	 */
	Handler handler = new SelectCityHandler(this);
	protected void setListeners() {
		locationView.setOnClickListener(new SelectCityConfirmClickListener(this));
		refreshButton.setOnClickListener(new SelectCityReloadClickListener(this));
		backButton.setOnClickListener(new SelectCityExpandClickListener(this));
		cityListView.setOnScrollListener(new SelectCityScrollListener(this));
		cityListView.setOnItemClickListener(new SelectCityItemClickListener(this));
		clearButton.setOnClickListener(new SelectCityClearClickListener(this));
		searchEdit.addTextChangedListener(new SelectCityTextWatcher(this));
		searchEdit.setOnEditorActionListener(new SelectCityEditorActionListener(this));
		searchResultView.setOnScrollListener(new SelectCityResultScrollListener(this));
	}

	class CityAdapter extends BaseAdapter implements SectionIndexer {
		private Context context;
		/**
		 * -1 matches no row, so nothing is highlighted or returned until setClickedPosition is
		 * called.
		 */
		private int clickedPosition = -1;
		/**
		 * Remembers the row already returned, because getView can draw the same row many times.
		 * Example: row 5 is clicked and redrawn twice; the first draw returns the city, and the
		 * second sees 5 and skips.
		 */
		private int returnedPosition = -1;

		public CityAdapter(Context context) {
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

		public void setClickedPosition(int clickedPosition) {
			this.clickedPosition = clickedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.citylist_item, null);
				viewHolder = new CityViewHolder();
				viewHolder.cityName = (TextView) convertView
						.findViewById(R.id.tv_cityname);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (CityViewHolder) convertView.getTag();
			}
			
			// A non-empty letter marks a header row; a null or empty letter marks a city row.
			String letter = cities.get(position).getLetter();
			if(letter!=null&&letter.length()>0){
				convertView.setBackgroundResource(R.color.city_list_title_bg);
				convertView.setPadding(25, 5, 0, 5);
				viewHolder.cityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				viewHolder.cityName.setTextColor(getResources().getColor(R.color.public_glag));
				viewHolder.cityName.setText(letter);
			}else{
				convertView.setBackgroundColor(Color.WHITE);
				convertView.setPadding(25, padding, 10, padding);
				viewHolder.cityName.setText(cities.get(position).getcName());
				viewHolder.cityName.setTextColor(getResources().getColor(R.color.public_txtbg));
				viewHolder.cityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				// 改变选中后的背景颜色
				if (clickedPosition == position) {
					convertView.setBackgroundColor(getResources().getColor(
							R.color.item_click_color));
					// 返回选择结果---执行返回
					if (returnedPosition != position) {
						returnedPosition = position;
						CityBean selectCityBean = cities.get(position);
						returnSelectedCity(selectCityBean);
					}
				} else {
					convertView.setBackgroundColor(getResources().getColor(
							R.color.white));
				}
			}
			return convertView;
		}

		@Override
		public int getPositionForSection(int section) {

			if (section < letterIndex.length) {
				String letter = letterIndex[section];
				for (int i = 0; i < cities.size(); i++) {
					if (cities.get(i).getLetter() != null
							&& cities.get(i).getLetter().length() > 0) {
						String cityLetter = cities.get(i).getLetter();
						// The short labels "当前", "历史" and "热门" are swapped for the header texts
						// they stand for. The swap changes letter itself, so later iterations
						// compare against the replaced text.
						if (letter.equals("当前")) {
							letter = getResources().getString(
									R.string.current_city);
						} else if (letter.equals("历史")) {
							letter = "历史搜索";
						} else if (letter.equals("热门")) {
							letter = "热门城市";
						}
						if (cityLetter.equals(letter)) {
							return i;
						}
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

		public class CityViewHolder {
			TextView cityName;
		}
	}

	/**
	 * Same behaviour as in the bank city screen: an empty list ignores typing; otherwise text
	 * filters the search adapter and toggles the search results, letter title and clear button.
	 */
	class CitySearchWatcher implements TextWatcher {
		List<CityBean> cities = new ArrayList<CityBean>();

		public CitySearchWatcher(List<CityBean> cities) {
			this.cities = cities;
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			if (cities.size() > 0) {
				if (s.length() > 0) {
					searchAdapter.getFilter().filter(s);
					letterTitle.setVisibility(View.GONE);
					searchResultView.setVisibility(View.VISIBLE);
					clearButton.setVisibility(View.VISIBLE);
				} else {
					letterTitle.setVisibility(View.VISIBLE);
					searchResultView.setVisibility(View.GONE);
					clearButton.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, so the route manager's list is released when this screen
		// closes.
		cityRecordManager.clearCityList();
	}
}
