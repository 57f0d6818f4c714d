/*
 * Shows a hotel's description tab: basic facilities in a three-column table, entertainment and
 * service text, a list of expandable traffic entries and the introduction. Hotel data is cached in
 * the shared HotelDetailManager. When the tab becomes visible, cached info leads to message 1
 * being sent to ExplainHandler after 100 ms; otherwise loadHotelData requests the info with a
 * HotelExplainCallback. bindHotelInfo reads the cached HotelInfo, rebuilds the table and traffic
 * list, and hides sections whose data is empty. Its views are found in onActivityCreated from the
 * layout inflated in onCreateView, so binding needs both to have run.
 */
package cn.galletra.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.galletra.activity.HotelInfoActivity;
import cn.galletra.activity.R;
import cn.galletra.activity.widget.LoadingPartView;
import cn.solrira.bean.HotelInfo;
import cn.galletra.manager.HotelDetailManager;

import java.util.ArrayList;

public class HotelExplainFragment extends SuperFragment {

	ScrollView scrollView;
	private TextView facilityText, yuleTitle, hotelServiceTitle;
	private LinearLayout trafficLayout;
	private TableLayout serverTable;
	private TextView trafficHint;
	private TextView introduceText, introduceHint, yuleText, hotelServiceText, serviceLine, 
	yuleLine, basicFacilityText;
	LoadingPartView loadingView, secondLoadingView;
	
	private HotelDetailManager hotelManager;
	private HotelInfo hotelInfo;
	private ArrayList<String> baseFacilities;
	private String yuleContent, hotelServiceContent;
	private LayoutInflater inflater;
	/**
	 * Replaced by hotel_detail_text_color before the facility table is built.
	 */
	private int textColor = 0;
	private String hotelId;
	/**
	 * Resource format string filled with a traffic entry's minutes and day price.
	 */
	private String trafficFormat = "";
	
	private LinearLayout rootLayout;
	
	/**
	 * Gets the delayed message 1 when cached info is ready to show; cleared in onDetach.
	 */
	Handler handler = new ExplainHandler(this);

	@Override
	public void initData() {
		hotelManager = app.getSearchManager();
		hotelId = hotelManager.getHotelId();
		textColor = getResources().getColor(R.color.text_grey_default);
		trafficFormat = getResources().getString(R.string.traffic_content);
		inflater = LayoutInflater.from(context);
		// The loader belongs to the host activity's layout, not this fragment's.
		this.loadingView = (LoadingPartView) getActivity().findViewById(R.id.loading_view_hotel_info);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		//切换到说明页时，已有酒店信息则直接展示，否则从服务端获取
		if(isVisibleToUser) {
			// Tab index 2 of the host activity. Cached info is bound through the handler 100 ms
			// later; without it, the activity loader is shown while fetching.
			if(HotelInfoActivity.selectedTab == 2) {
				if (hotelManager.getHotelInfo() != null) {
					handler.sendEmptyMessageDelayed(1, 100L);
				}
				else {
					if(loadingView == null)
						this.loadingView = (LoadingPartView) getActivity().findViewById(R.id.loading_view_hotel_info);
					loadingView.showLoading();
					loadHotelData();
				}
				
			}
		}
	}
	
	final void loadHotelData() {
		// The callback is handed this fragment for the result.
		hotelManager.loadHotelInfo(hotelId, new HotelExplainCallback(this));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		facilityText = (TextView) rootLayout.findViewById(R.id.hotel_facility);
		serverTable = (TableLayout) rootLayout.findViewById(R.id.hotel_server_gridview);
		trafficHint = (TextView) rootLayout.findViewById(R.id.hotel_traffic_hint);
		trafficLayout = (LinearLayout) rootLayout.findViewById(R.id.hotel_traffic);
		introduceHint = (TextView) rootLayout.findViewById(R.id.hotel_introduce_hint);
		introduceText = (TextView)  rootLayout.findViewById(R.id.hotel_introduce);
		yuleTitle = (TextView)  rootLayout.findViewById(R.id.yule_title);
		hotelServiceTitle = (TextView)  rootLayout.findViewById(R.id.hotelservice_title);
		yuleText = (TextView) rootLayout.findViewById(R.id.yule_server_tv);
		hotelServiceText = (TextView) rootLayout.findViewById(R.id.hotelservice_tv);
		scrollView = (ScrollView) rootLayout.findViewById(R.id.scrollview);
		yuleLine = (TextView) rootLayout.findViewById(R.id.yule_server_line);
		serviceLine = (TextView) rootLayout.findViewById(R.id.hotel_servise_line);
		basicFacilityText = (TextView) rootLayout.findViewById(R.id.jichusheshi);
		this.secondLoadingView = (LoadingPartView) rootLayout.findViewById(R.id.loading_view_hotel_info2);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootLayout = (LinearLayout) inflater.inflate(R.layout.hotel_explain_layout, container, false);
		return rootLayout;
	}
	
	@Override
	public void handleClick(View view) {}
	
	/**
	 * The scroll view is made visible before the null check, so it shows even when no info is
	 * cached. It returns early when the fragment is not added.
	 */
	final void bindHotelInfo() {
		if(super.isAdded()) {
			scrollView.setVisibility(View.VISIBLE);
			hotelInfo = hotelManager.getHotelInfo();
			if(hotelInfo==null) return;
			baseFacilities = hotelInfo.getBase();
			// Cleared first so a repeated bind does not append a second copy of the rows.
			serverTable.removeAllViews();
			if(baseFacilities!=null && baseFacilities.size()>0)
			{
				// Facilities fill rows of three. For example, 7 gives rows 2 and leftCols 1: rows
				// 0 and 1 take indexes 0–5 and row 2 takes index 6. With 6, leftCols is 0 and the
				// loop breaks at row 2 before adding it.
				int rows = baseFacilities.size()/3;
				int leftCols = baseFacilities.size()%3;
				textColor = getResources().getColor(R.color.hotel_detail_text_color);
				//每行展示3个
				for(int i=0;i<=rows;i++)
				{
					TableRow row=new TableRow(context);
					if(i == rows)
					{
						if(leftCols == 0)
							break;
						for (int j=0;j<leftCols;j++) {
						    TextView tv = new TextView(context);
						    tv.setText(baseFacilities.get(i*3+j));
						    tv.setTextColor(textColor);
						    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.5f);
							row.addView(tv);
						}
					}
					else
					{
						for (int j=0;j<3;j++) {
						    TextView tv = new TextView(context);
						    tv.setText(baseFacilities.get(i*3+j));
						    tv.setTextColor(textColor);
						    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.5f);
							row.addView(tv);
						}
					}
					// Each row is added with MATCH_PARENT width and height.
					serverTable.addView(row,new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
				}
			}
			else
			{
				// With no facilities, the facility labels, the table and serviceLine are hidden.
				facilityText.setVisibility(View.GONE);
				serverTable.setVisibility(View.GONE);
				serviceLine.setVisibility(View.GONE);
				basicFacilityText.setVisibility(View.GONE);
			}
			
			if(hotelInfo!=null) {
				yuleContent = hotelInfo.getYule();
				if (yuleContent != null && yuleContent.length() > 0) {
					yuleText.setText(hotelInfo.getYule());
				} else {
					yuleTitle.setVisibility(View.GONE);
					yuleText.setVisibility(View.GONE);
					yuleLine.setVisibility(View.GONE);
				}
				if(hotelInfo!=null) {
					hotelServiceContent = hotelInfo.getHotelservice();
					if (hotelServiceContent != null && hotelServiceContent.length() > 0) {
						hotelServiceText.setText(hotelInfo.getHotelservice());
					} else {
						hotelServiceTitle.setVisibility(View.GONE);
						hotelServiceText.setVisibility(View.GONE);
					}
					// Cleared before rebuilding for the same reason as the table.
					trafficLayout.removeAllViews();
					if(hotelInfo.getTraffic()!=null && hotelInfo.getTraffic().size()>0) {
						for (int j = 0; j < hotelInfo.getTraffic().size(); j++) {
							HotelInfo.HotelTraffic hotelTraffic = hotelInfo.getTraffic().get(j);
							// Each traffic entry gets its own inflated row: a title prefixed to
							// the place name, a distance with a kilometre suffix, and the
							// formatted time and price.
							LinearLayout trafficItem = (LinearLayout) inflater.inflate(R.layout.hotel_info_expand, null);
							View expandLayout = trafficItem.findViewById(R.id.expand_nomal);
							TextView tvTitle = (TextView) trafficItem.findViewById(R.id.title);
							tvTitle.setText("距离"+hotelTraffic.getTraffic_name());
							TextView tvDistance = (TextView) trafficItem.findViewById(R.id.distance);
							tvDistance.setText(hotelTraffic.getDistance_km()+"公里");
							ImageView expandIcon = (ImageView) trafficItem.findViewById(R.id.left_img);
							View trafficInfoLayout = trafficItem.findViewById(R.id.traffic_info_layout);
							TextView trafficInfo = (TextView) trafficItem.findViewById(R.id.traffic_info);
							TextView hideTextView = (TextView) trafficItem.findViewById(R.id.hotel_info_hide_tv);
							trafficInfo.setText(String.format(trafficFormat, hotelTraffic.getTime_minute(), hotelTraffic.getDayPrice_yuan()));
							// The header part of each row gets its own listener, given only that
							// entry's icon, detail layout and hide text.
							expandLayout.setOnClickListener(new ExpandToggleListener(this, expandIcon, trafficInfoLayout, hideTextView));
							trafficLayout.addView(trafficItem);
						}
					} else {
						// With no traffic entries, only the section hint is hidden.
						trafficHint.setVisibility(View.GONE);
					}
					
					introduceText.setText(hotelInfo.getContent());
				}
			}
		}
	}
	@Override
	public void onDetach() {
		// Drops a pending delayed bind so it cannot run after the fragment leaves its activity.
		handler.removeCallbacksAndMessages(null);
		super.onDetach();
	}
}
