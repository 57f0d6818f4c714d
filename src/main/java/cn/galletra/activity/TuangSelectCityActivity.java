/*
 * Lets the user pick a city for group-buy hotel search, either from a lettered list with a side
 * index bar or by tapping the located city. initViews starts two loads, each with a callback built
 * with this activity. loadCities posts message 1 to the handler and requests the city list, and
 * loadCurrentLocation loads the located city or posts message 5 when there is no network.
 * showCityList puts CityAdapter on the list once sectionLetters is filled, and the adapter's
 * getView calls chooseCity for the row marked by setSelectedPosition. Both chooseCity and
 * openHotelResult clear the previous tuang results, then route on the "from" extra.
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
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.TuangBean;
import cn.galletra.manager.bean.TuangListBean;
import cn.galletra.manager.CityPageParams;
import cn.galletra.manager.CityListManager2;
import cn.galletra.manager.LocationManager;
import cn.galletra.manager.SearchParamsManager;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TuangSelectCityActivity extends SuperActivity
{

	private SearchParamsManager		cityManager;
	private CityPageParams			searchManager;
	CityAdapter						cityAdapter;
	private SideBar					sideBar;
	TextView						letterTitleView;
	LoadingPartView					loadingView;
	private ImageView				backButton;
	TextView						locationView;
	private ImageView				refreshButton;
	private ListView				cityListView;
	String							cityName;
	TuangListBean					cityListBean;
	public String[]					sectionLetters;
	LocationManager					cityDataManager;
	private String					fromSource;
	/**
	 * Opened by a tap on the location text only when not null.
	 */
	TuangBean						currentLocation;

	/**
	 * These defaults are replaced in initData by dimension resources.
	 */
	private int						textSize		= 34;
	private int						padding			= 24;
	private CityListManager2		locationManager;
	List<TuangBean>					cities			= new ArrayList<TuangBean>();

	@Override
	public void initLayout()
	{
		setContentView(R.layout.hour_hotel_select_city_layout);
	}

	@Override
	public void initData()
	{
		fromSource = getIntent().getStringExtra("from");
		cityManager = application.getSearchParamsManager();
		searchManager = application.getCityPageParams();
		cityDataManager = application.getLocationManager();
		locationManager = application.getCommentManager();
		// getDimension returns pixels and the cast drops the fraction; getView applies these
		// values with COMPLEX_UNIT_PX.
		textSize = (int) getResources().getDimension(R.dimen.citylist_textsize);
		padding = (int) getResources().getDimension(R.dimen.citylist_pading);
	}

	@Override
	public void initViews()
	{
		backButton = (ImageView) findViewById(R.id.img_header_back);
		TextView headerText = (TextView) findViewById(R.id.tv_header_text);
		headerText.setText("城市选择");
		locationView = (TextView) findViewById(R.id.tv_location);
		refreshButton = (ImageView) findViewById(R.id.iv_refresh);
		cityListView = (ListView) findViewById(R.id.lv_select_city);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		letterTitleView = (TextView) findViewById(R.id.list_letter_title);
		letterTitleView.setPadding(25, 5, 0, 5);

		loadingView = (LoadingPartView) findViewById(R.id.loading_view);
		loadCities();
		loadCurrentLocation();
	}

	@Override
	public void initListeners()
	{
		backButton.setOnClickListener(this);
		locationView.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		cityListView.setOnScrollListener(new CityListScrollListener3(this));
		cityListView.setOnItemClickListener(new CityItemClickListener2(this));
	}

	/**
	 * Field initializers run at construction, so the handler exists before initViews calls
	 * loadCities, which posts to it.
	 */
	Handler	handler	= new CityHandler(this);

	final void showCityList()
	{
		// With no section letters, the adapter is never set and the side bar keeps its previous
		// visibility.
		if (sectionLetters != null && sectionLetters.length > 0)
		{
			cityAdapter = new CityAdapter(this);
			cityListView.setAdapter(cityAdapter);
			sideBar = (SideBar) findViewById(R.id.sideBar);
			sideBar.setVisibility(View.VISIBLE);
			sideBar.setListView(cityListView);
			sideBar.setLetter(sectionLetters);
		}
	}

	private void loadCities()
	{
		handler.sendEmptyMessage(1);
		cityDataManager.requestCity(new LocationCallback2(this));
	}

	final void loadCurrentLocation()
	{
		loadingView.startLoading();
		if (AppUtils.isNetworkAvailable(this))
		{
			locationManager.loadCityList(new CityListCallback3(this));
		}
		else
		{
			handler.sendEmptyMessage(5);
		}
	}

	@Override
	public void onClickEvent(View v)
	{
		switch (v.getId())
		{
			case R.id.img_header_back:
				finishWithAnim(true);
				break;
			case R.id.tv_location:
				if (currentLocation != null)
				{
					openHotelResult(currentLocation);
				}
				break;
			case R.id.iv_refresh:
				loadCities();
				break;

		}

	}

	private void openHotelResult(TuangBean city)
	{
		Intent intent = new Intent(TuangSelectCityActivity.this, TuangHotelResultActivity.class);

		application.getTuangManager().clearTuangInfo();
		intent.putExtra("selected_location", city);

		// "from_hour" starts the result screen and finishes this one, and "from_location" returns
		// the intent with result code 1. Any other value only clears the results.
		if ("from_hour".equals(fromSource))
		{
			startActivity(intent);
			finishWithAnim(true);
		}
		else if ("from_location".equals(fromSource))
		{
			setResultAndFinish(intent, 1, true);
		}
	}

	private void chooseCity(TuangBean city)
	{
		Intent intent = new Intent(this, TuangHotelResultActivity.class);
		// 清空上一次搜索的结果
		application.getTuangManager().clearTuangInfo();
		// 清空上一次搜索的实体
		cityManager.setPx(0);
		cityManager.setLatitude(0.0);
		cityManager.setLongitude(0.0);
		cityManager.setLocationAndKeyword((KeyWordSearchParam) null);

		// The city goes under "selected_city" here but under "selected_location" in
		// openHotelResult.
		intent.putExtra("selected_city", city);

		// The routing is the reverse of openHotelResult: "from_hour" returns the result and
		// "from_location" starts the result screen.
		if ("from_hour".equals(fromSource))
		{
			setResultAndFinish(intent, 1, true);
		}
		else if ("from_location".equals(fromSource))
		{
			startActivity(intent);
			finishWithAnim(true);
		}
	}

	class CityAdapter extends BaseAdapter implements SectionIndexer
	{
		private Context	context;
		/**
		 * -1 means no row is selected; selectionHandled lets chooseCity fire once per selection
		 * even though getView runs many times for the same row.
		 */
		private int		selectedPosition	= -1;
		private boolean	selectionHandled	= false;

		public CityAdapter(Context context)
		{
			this.context = context;
		}

		@Override
		public int getCount()
		{
			return cities.size();
		}

		@Override
		public Object getItem(int position)
		{
			return cities.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Clearing the handled flag makes the next getView for this position call chooseCity.
		 */
		public void setSelectedPosition(int position)
		{
			selectedPosition = position;
			selectionHandled = false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			TextView tv_cityName;
			// The city TextView is kept as the row's tag, so a recycled row skips findViewById.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.citylist_item, null);
				tv_cityName = (TextView) convertView.findViewById(R.id.tv_cityname);
				convertView.setTag(tv_cityName);
			}
			else
			{
				tv_cityName = (TextView) convertView.getTag();
			}
			// A row with a letter is a section header, and a row without a letter is a city.
			String letter = cities.get(position).getLetter();
			if (letter != null && letter.length() > 0)
			{
				// Header rows lettered "全国" or "海外" get the header background and padding but no text.
				if (!letter.equals("全国") && !letter.equals("海外"))
				{
					convertView.setBackgroundResource(R.color.city_list_title_bg);
					convertView.setPadding(25, 5, 0, 5);
					tv_cityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					tv_cityName.setTextColor(getResources().getColor(R.color.public_glag));
					tv_cityName.setText(letter);
				}
				else
				{
					convertView.setBackgroundResource(R.color.city_list_title_bg);
					convertView.setPadding(25, 5, 0, 5);
					tv_cityName.setText("");
				}
			}
			else
			{
				convertView.setBackgroundColor(Color.WHITE);
				// City rows use the dimension padding above and below, unlike the fixed 5-pixel
				// padding of header rows.
				convertView.setPadding(25, padding, 10, padding);
				tv_cityName.setTextColor(getResources().getColor(R.color.public_txtbg));
				tv_cityName.setText(cities.get(position).getCname());
				tv_cityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

				// chooseCity runs from rendering, so a selection takes effect only when the list
				// draws that row.
				if (selectedPosition == position)
				{
					convertView.setBackgroundColor(getResources().getColor(R.color.item_click_color));
					TuangBean location = cities.get(position);
					if (!selectionHandled)
					{
						selectionHandled = true;
						chooseCity(location);
					}
				}
				else
				{
					convertView.setBackgroundColor(getResources().getColor(R.color.white));
				}

			}
			return convertView;
		}

		@Override
		public int getPositionForSection(int section)
		{
			// Maps a section to the first city whose abcd equals that letter. With letters
			// {"A","B"}, section 1 finds the first "B" row; a missing letter or an index past the
			// end gives -1.
			if (section < sectionLetters.length)
			{
				String letter = sectionLetters[section];
				for (int i = 0; i < cities.size(); i++)
				{
					String abcd = cities.get(i).getAbcd();
					if (abcd != null && abcd.length() > 0 && abcd.equals(letter)) { return i; }
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position)
		{
			// The section queries return fixed values; only the section-to-position lookup above
			// is worked out.
			return 0;
		}

		@Override
		public Object[] getSections()
		{
			return null;
		}
	}
}
