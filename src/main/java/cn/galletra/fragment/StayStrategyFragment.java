/*
 * Shows a city's accommodation guide as a list with a city header, under a title bar and a share
 * button. initData reads cityId and cityName from the host Intent and works out pixel sizes.
 * onActivityCreated builds the views, binds listeners and calls loadStrategy. loadStrategy fetches
 * through StrategyManager with a StayDataCallback, or sends message 4 to StayHandler when offline.
 * StayScrollListener, StayItemCallback and StayReloadListener each receive this fragment. Fields
 * such as strategyInfo, items and subTitle are package-visible, and share reads them.
 */
package cn.galletra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.BesideHotelActivity;
import cn.galletra.activity.R;
import cn.galletra.activity.widget.ImageLoaderUtils;
import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.ShareHelper;
import cn.galletra.activity.widget.adapter.DestinationStrategyAdapter;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.StrategyManager;
import cn.galletra.util.DensityUtil;
import cn.solrira.bean.DestinationStrategyInfo;
import cn.solrira.bean.DestinationStrategyItem;
import cn.solrira.bean.DestinationStrategySubItem;
import cn.solrira.util.AppUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class StayStrategyFragment extends SuperFragment {
	DisplayImageOptions imageOptions;
	private RelativeLayout rootView;
	RelativeLayout titleBar, subHeader;
	ImageView titleImg;
	ListView listView;
	DestinationStrategyAdapter strategyAdapter;
	boolean hasLoaded = false;
	LoadingStateView loadingView;

	private ImageView backButton;
	private TextView titleText, rightButton;

	private String cityId, cityName2;
	private StrategyManager strategyManager;
	private SearchParamsManager commonManager;

	ImageView cityImg;
	TextView cityName, comeNum, cityDes;
	LinearLayout comeNumLayout;

	DestinationStrategyInfo strategyInfo;
	ArrayList<DestinationStrategyItem> items;

	String subTitle;

	int titleBarHeight;
	int scrollThreshold;
	Handler handler = new StayHandler(this);

	@Override
	public void initData() {
		// Converts 50dp to pixels for the title bar height; for example, 150px at density 3.
		titleBarHeight = DensityUtil.dpToPx(context, 50.0F);
		// Big-image height minus the title bar height; for example, a 600px image and a 150px bar
		// give 450px.
		scrollThreshold = getResources().getDimensionPixelSize(R.dimen.detail_big_img_hight) - titleBarHeight;
		cityId = getActivity().getIntent().getStringExtra("cityId");
		cityName2 = getActivity().getIntent().getStringExtra("cityName");

		strategyManager = app.getWeatherManager();
		commonManager = app.getContextManager();
		imageOptions = ImageLoaderUtils.buildOptions(R.drawable.hotel_default_img, false, true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (RelativeLayout) inflater.inflate(R.layout.stay_strategy_layout, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBar = (RelativeLayout) rootView.findViewById(R.id.rl_titel_view);
		// 0x05ffffff is white with an alpha of 5 out of 255, so the bar starts almost fully
		// transparent.
		titleBar.setBackgroundColor(0x05ffffff);
		subHeader = (RelativeLayout) rootView.findViewById(R.id.rl_sub_header);
		backButton = (ImageView) rootView.findViewById(R.id.img_header_back);
		titleText = (TextView) rootView.findViewById(R.id.tv_header_text);
		titleText.setText("住宿攻略");
		rightButton = (TextView) rootView.findViewById(R.id.tv_header_right);
		rightButton.setBackgroundResource(R.drawable.title_right_image);
		rightButton.setVisibility(View.VISIBLE);

		titleImg = (ImageView) rootView.findViewById(R.id.titel_img);
		listView = (ListView) rootView.findViewById(R.id.lv_data_layout);
		LinearLayout headerView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.destination_strategy_header, null);
		cityImg = (ImageView) headerView.findViewById(R.id.city_img);
		cityName = (TextView) headerView.findViewById(R.id.tv_city_name);
		comeNumLayout = (LinearLayout) headerView.findViewById(R.id.ll_come_num);
		comeNum = (TextView) headerView.findViewById(R.id.tv_come_num);
		cityDes = (TextView) headerView.findViewById(R.id.tv_city_des);
		// The header is added before setAdapter, which older Android versions require. The header
		// also takes list position 0, so the adapter's rows start at position 1.
		listView.addHeaderView(headerView);

		strategyAdapter = new DestinationStrategyAdapter(context);
		listView.setAdapter(strategyAdapter);

		loadingView = (LoadingStateView) rootView.findViewById(R.id.load_view);
		bindListeners();
		// Loading starts only after every view and listener above is set up, because the loading
		// and callback paths use them.
		loadStrategy();
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		listView.setOnScrollListener(new StayScrollListener(this));
		strategyAdapter.setListener(new StayItemCallback(this));
		loadingView.setFullScreenListener(new StayReloadListener(this));
	}

	private void showLoading() {
		// Posted to the loading view's message queue, so it runs on the UI thread after the
		// current pass.
		loadingView.post(new StayLoadRunnable(this));
	}

	final void loadStrategy() {
		// When offline, no request is made; the handler receives message 4 instead.
		if (AppUtils.isNetworkAvailable(context)) {
			showLoading();
			strategyManager.fetchDestinationStrategy(cityId, new StayDataCallback(this));
		} else {
			handler.sendEmptyMessage(4);
		}
	}

	/**
	 * The coordinates arrive as strings. If either one is null or not numeric, parseDouble throws,
	 * the trace is printed and no activity starts.
	 */
	void openBesideHotel(DestinationStrategySubItem subItem) {
		try {
			Intent nearHotelIntent = new Intent(getActivity(), BesideHotelActivity.class);
			nearHotelIntent.putExtra("cityId", cityId);
			nearHotelIntent.putExtra("addr", subItem.getLabel());
			double lat = Double.parseDouble(subItem.getLat());
			double lng = Double.parseDouble(subItem.getLng());
			nearHotelIntent.putExtra("lat", lat);
			nearHotelIntent.putExtra("lng", lng);
			startActivityAnimated(nearHotelIntent, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleClick(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		case R.id.tv_header_right:
			share();
			break;
		}
	}

	private void share() {
		// The share link is built from cityId. shareContent is passed both as the body and as the
		// last argument.
		final String url = "http://m.travelsite.example/wap.php/topic/destination_info?cityid=" + cityId;
		String shareTitle = cityName2 + "住宿攻略";
		String shareContent = cityName2 + "—" + subTitle;
		// picUrl falls back to an empty string while strategyInfo is still null.
		String picUrl = strategyInfo != null ? strategyInfo.getPicture() : "";
		ShareHelper.shareWithTitle(context, shareTitle, shareContent, picUrl, url, shareContent);
	}

	@Override
	public void onDetach() {
		// Drops all queued handler messages, so none reach a detached fragment.
		handler.removeCallbacksAndMessages(null);
		super.onDetach();
	}
}
