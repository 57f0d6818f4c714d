/*
 * Shows the hotels held by OftenHotelManager in one list, or an empty view when there are none,
 * and requests a hotel's detail when an item is tapped. initData takes the manager's list and
 * builds the adapter over it. initViews reuses the navigation bar's menu button as a back button
 * and hides its call button.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.widget.adapter.FavoriteAdapter;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.OftenHotelManager;
import cn.galletra.util.CommonUtils;
import cn.solrira.bean.SearchHotelItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的常住酒店
 * 
 */
public class MyOfenHotelActivity extends SuperActivity implements
		View.OnClickListener {

	private View navigationBar;
	private ImageView menuButton;
	private TextView titleText;
	// 列表
	private ListView hotelList;
	// 酒店管理
	private OftenHotelManager hotelManager;
	// 酒店列表
	ArrayList<SearchHotelItem> hotels;
	// 酒店adapter
	private FavoriteAdapter hotelAdapter;
	// 空view
	private View emptyView;

	@Override
	protected void initData() {
		hotelManager = ((GalletraApplication) getApplication()).getOftenHotelManager();
		// The adapter is built over the manager's list itself, and requestHotelDetail reads the
		// same list by position.
		hotels = hotelManager.getHotels();
		hotelAdapter = new FavoriteAdapter(this, hotels,
				false);
	}

	@Override
	protected void initViews() {
		navigationBar = findViewById(R.id.navigationbar);
		menuButton = (ImageView) navigationBar.findViewById(R.id.menu_btn);
		navigationBar.findViewById(R.id.call_btn).setVisibility(View.GONE);
		titleText = (TextView) navigationBar
				.findViewById(R.id.navigation_title);
		emptyView = findViewById(R.id.list_null);
		hotelList = (ListView) findViewById(R.id.ofen_hotel_listview);
		updateViews();
	}

	private void updateViews() {
		menuButton.setBackgroundResource(R.drawable.back_button_selector);
		titleText.setText("我的常住酒店");
		hotelList.setAdapter(hotelAdapter);
		// A null list from the manager counts as empty and shows the empty view instead of the
		// list.
		if (hotels == null || hotels.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			hotelList.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			hotelList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setListeners() {
		menuButton.setOnClickListener(this);
		hotelList.setOnItemClickListener(new OfenHotelItemClickListener(this));
	}

	protected void requestHotelDetail(int positon) {
		// The request carries the hotel id as hid and the check-in and check-out dates from
		// CommonUtils as tm1 and tm2; the position and dialog go along to the callback.
		SearchHotelItem hotelItem = hotels.get(positon);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("hid", hotelItem.getId());
		params.put("tm1", CommonUtils.getCheckInDate());
		params.put("tm2", CommonUtils.getCheckOutDate());
		AlertDialog dialog = DialogUtils.createDialog(this,
				"搜索", "正在加载...", new HotelDetailDialogListener(this));
		dialog.show();
		((GalletraApplication) getApplication()).getHotelDetailManager().requestHotelDetail(params,
				new HotelDetailCallback(this, positon, dialog));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_btn:
			goBack(true);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_ofen_hotel_layout);
		super.onCreate(savedInstanceState);
	}
}
