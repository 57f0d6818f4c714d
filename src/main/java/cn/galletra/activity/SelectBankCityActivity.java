/*
 * Lets the user pick a city from a list grouped under letter headers, with a side letter bar and a
 * text search, and returns it with RESULT_OK. initData loads the list through CityListLoader; rows
 * whose letter is set are headers, and the rest are cities. initViews builds BankCityAdapter for
 * the full list and a CitySearchAdapter over the same cities. As the search text changes, the
 * screen switches between the full list and the search results. returnSelectedCity puts the chosen
 * city in the result Intent under "selected_city" and finishes.
 */
package cn.galletra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.galletra.activity.widget.SideBar;
import cn.galletra.activity.widget.adapter.CitySearchAdapter;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.CityListLoader;
import cn.galletra.manager.bean.CityBean;
import cn.galletra.manager.bean.CityListBean;

import java.util.ArrayList;
import java.util.List;

public class SelectBankCityActivity extends FloatActivity {

	private CitySearchAdapter searchAdapter;
	private CityListLoader cityManager;
	private CityListBean cityListBean;
	private ImageView backButton;
	private TextView titleView;
	EditText searchEdit;
	TextView letterTitle;
	ImageView clearButton;
	TextView noResultView;
	BankCityAdapter cityAdapter;
	ListView cityListView;
	private ListView searchResultView;
	SideBar sideBar;
	public String[] letterIndex;
	/**
	 * Stays this empty list unless initData gets a list with a letter index.
	 */
	List<CityBean> cities = new ArrayList<CityBean>();
	private final String TAG = "SelectBankCity";
	/**
	 * Pixel defaults, overwritten in initData from dimension resources.
	 */
	private int textSize = 34;
	private int padding =24;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initLayout() {
		// requestWindowFeature must run before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.selectcity_layout);
	}

	@Override
	public void initData() {
		cityManager = new CityListLoader(this);
		cityListBean = cityManager.loadCityList();
		// When the loader returns null or no letter index, letterIndex stays null and initCityList
		// skips both the adapter and the side bar.
		if (cityListBean != null && cityListBean.getLetterIndex() != null) {
			letterIndex = cityListBean.getLetterIndex();
			cities = cityListBean.getCityList();
			logDebug(TAG, "letterIndex size: " + letterIndex.length
					+ "    cityList size: " + cities.size());
		}
		// getDimension returns pixels as a float; the int cast truncates, for example 33.6 becomes
		// 33. Rows later apply the value with COMPLEX_UNIT_PX.
		textSize = (int) getResources().getDimension(R.dimen.citylist_textsize);
		padding = (int)getResources().getDimension(R.dimen.citylist_pading);
	}

	@Override
	public void initViews() {
		((LinearLayout) findViewById(R.id.selectcity_tit))
				.setVisibility(View.GONE);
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
		cityListView = (ListView) findViewById(R.id.lv_select_city);
		initCityList();
	}

	private void initCityList() {
		// The side bar and the lettered list are set up only when there is at least one letter.
		if (letterIndex != null && letterIndex.length > 0) {
			cityAdapter = new BankCityAdapter(this);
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
		// Cleared before the watcher is attached, so this reset starts no search.
		searchEdit.setText("");
		// This watcher and the one added in setListeners are both kept, and both run on every text
		// change.
		searchEdit.addTextChangedListener(new BankCitySearchWatcher(cities));
		searchAdapter = new CitySearchAdapter(this, cities, searchResultView,
				noResultView);
		searchResultView.setAdapter(searchAdapter);
		searchAdapter.setListener(new SelectBankCityCallback(this));
	}

	@Override
	public void initListeners() {
		setListeners();
	}

	@Override
	public void onClickEvent(View v) {

	}

	/**
	 * The Intent's target class starts nothing; setResult only hands its extras back to the
	 * caller.
	 */
	void returnSelectedCity(CityBean selectedCity) {
		Intent intent = new Intent(SelectBankCityActivity.this,
				FillCashWithdrawalActivity.class);
		intent.putExtra("selected_city", selectedCity);
		setResult(Activity.RESULT_OK, intent);
		SelectBankCityActivity.this.finish();
	}

	public void setListeners() {
		backButton.setOnClickListener(new SelectBankCityExpandClickListener(this));
		cityListView.setOnScrollListener(new SelectBankCityScrollListener(this));
		cityListView.setOnItemClickListener(new SelectBankCityItemClickListener(this));
		clearButton.setOnClickListener(new SelectBankCityClearClickListener(this));
		searchEdit.addTextChangedListener(new SelectBankCityTextWatcher(this));
		searchEdit.setOnEditorActionListener(new SelectBankCityEditorActionListener(this));
		searchResultView.setOnScrollListener(new SelectBankCityResultScrollListener(this));
	}

	/**
	 * Serves rows straight from cities. The SectionIndexer part lets the side bar jump to a
	 * letter's header row.
	 */
	class BankCityAdapter extends BaseAdapter implements SectionIndexer {
		private Context context;
		private int clickedPosition;

		public BankCityAdapter(Context context) {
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

		/**
		 * Header rows get the title background and show their letter; city rows show the city name
		 * on white.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BankCityViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.citylist_item, null);
				viewHolder = new BankCityViewHolder();
				viewHolder.cityName = (TextView) convertView
						.findViewById(R.id.tv_cityname);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (BankCityViewHolder) convertView.getTag();
			}

			String letter = cities.get(position).getLetter();
			if (letter != null && letter.length() > 0) {
				convertView.setBackgroundResource(R.color.city_list_title_bg);
				convertView.setPadding(25, 5, 0, 5);
				viewHolder.cityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				viewHolder.cityName.setTextColor(getResources().getColor(
						R.color.public_glag));
				viewHolder.cityName.setText(letter);
			} else {
				convertView.setBackgroundColor(Color.WHITE);
				convertView.setPadding(25, padding, 10, padding);
				viewHolder.cityName.setTextColor(getResources().getColor(
						R.color.public_txtbg));
				viewHolder.cityName.setText(cities.get(position).getcName());
				viewHolder.cityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				// 改变选中后的背景颜色
				if (clickedPosition == position) {
					convertView.setBackgroundColor(getResources().getColor(
							R.color.item_click_color));
					// 返回选择结果---执行返回
					CityBean selectCityBean = cities.get(position);
					returnSelectedCity(selectCityBean);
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

		public class BankCityViewHolder {
			TextView cityName;
		}
	}

	/**
	 * Drives the switch between the full list and the search results. It keeps its own reference
	 * to the list it is given.
	 */
	class BankCitySearchWatcher implements TextWatcher {
		List<CityBean> cities = new ArrayList<CityBean>();

		public BankCitySearchWatcher(List<CityBean> cities) {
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

			// Does nothing while the city list is empty. Otherwise, non-empty text filters the
			// search adapter, hides the letter title and shows the results and clear button; empty
			// text reverses all three.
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

}
