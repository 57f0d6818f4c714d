/*
 * Builds a scrolling list of nearby places, grouped under titles, from the HotelDetailManager that
 * initData gets from the application. The fragment may become visible while
 * HotelInfoActivity.selectedTab is 1 and the manager holds no group keys yet. In that case it
 * shows the host activity's loading view and calls loadData, which passes this fragment to a
 * RimCallback. renderRimList rebuilds every group and place row from the manager's keys and map.
 * Each group gets a RimToggleListener over its holder, and each place row gets a RimPhoneListener,
 * which can reach dialPhone.
 */
package cn.galletra.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galletra.activity.HotelInfoActivity;
import cn.galletra.activity.R;
import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.manager.HotelDetailManager;
import cn.galletra.util.ImageLoaderManager;
import cn.solrira.bean.HotelRimInfo;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.Map;

public class HotelRimFragment extends SuperFragment {

	private ImageLoader	imageLoader;
	private String		cityId;
	private LayoutInflater inflater;
	private LinearLayout rootView;
	private LinearLayout	rimContainer;
	LoadingPartView loadingView;
	LoadingPartView bottomLoadingView;
	HotelDetailManager rimManager;
	ScrollView scrollView;
	private LinearLayout itemLayout;
	private ArrayList<String> titles;
	@Override
	public void initData() {
		rimManager = app.getSearchManager();
		// The value from getHotelId is stored as cityId and passed unchanged to loadJson.
		cityId = rimManager.getHotelId();
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoaderManager.getInstance(context).getImageLoader();
		// The loading view is part of the host activity's layout, not this fragment's, so it is
		// found through getActivity.
		loadingView = (LoadingPartView) getActivity().findViewById(R.id.loading_view_hotel_info);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// An empty key list means nothing is loaded yet, so becoming visible again after keys
		// exist does not fetch again. rimManager must already be set, because the size check
		// dereferences it.
		if (isVisibleToUser && HotelInfoActivity.selectedTab == 1 && rimManager.getJsonKeys().size() == 0) {
			// If the host layout had no loading view when initData ran, it is looked up again here
			// before use.
			if (loadingView == null) {
				loadingView = (LoadingPartView) getActivity().findViewById(R.id.loading_view_hotel_info);
			}
			loadingView.showLoading();
			loadData();
		}
	}

	final void loadData() {
		rimManager.loadJson(cityId, new RimCallback(this));
	}

	@Override
	public void handleClick(View v) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (LinearLayout) inflater.inflate(R.layout.hotel_rim_layout, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		rimContainer = (LinearLayout) rootView.findViewById(R.id.hotel_trim_liveviet);
		bottomLoadingView = (LoadingPartView)rootView.findViewById(R.id.loading_view_hotel_info3);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView1);
	}

	

	Handler			handler	= new RimHandler(this);

	
	
	final void renderRimList() {
		titles = rimManager.getJsonKeys();
		Map<String, ArrayList<HotelRimInfo>> rimInfoMap = rimManager.getRimInfoMap();
		// Rows are cleared before the null check, so a null map leaves the container empty instead
		// of showing old rows.
		rimContainer.removeAllViews();
		if (rimInfoMap == null) {
			return;
		}
		// count always equals i + 1, so count == 1 picks out only the first group.
		int count = 0;
		for (int i = 0; i < titles.size(); i++) {
			count = count + 1;
			RimItemHolder holder = new RimItemHolder();
			ArrayList<HotelRimInfo> list1 = rimInfoMap.get(titles.get(i));// 获得每组标题下的数据，一组
			// The view is inflated without a parent, so attributes of the item's root layout are
			// not applied when it is later added to rimContainer.
			LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.hotel_rim_item,
					null);
			((TextView) itemView.findViewById(R.id.hotel_tim_head_title)).setText(titles.get(i));

			holder.leftImage = (ImageView) itemView.findViewById(R.id.hotel_rim_left_img);
			View btn = itemView.findViewById(R.id.hotel_rim_expand_nomal);
			holder.expandLayout = (LinearLayout) itemView
					.findViewById(R.id.hotel_rim_info_layout_fast);
			// Each place in the group becomes one row, appended in list order to that group's
			// expandLayout.
			for (int j = 0; j < list1.size(); j++) {

				HotelRimInfo trimInfo = list1.get(j);
				 itemLayout = (LinearLayout) inflater.inflate(R.layout.hotel_rim_up_item, null);
				
				((TextView) itemLayout.findViewById(R.id.hotel_rim_name)).setText(trimInfo.getName()+"("+trimInfo.getAddress()+")");
				// A phone number that is blank after trimming shows 暂无 ("none") instead; dialPhone
				// uses the same blank test.
				if(trimInfo.getTelphone().trim().equals("")){
					((TextView) itemLayout.findViewById(R.id.hotel_rim_callphone)).setText("暂无");
				}else{
					((TextView) itemLayout.findViewById(R.id.hotel_rim_callphone)).setText(trimInfo.getTelphone());
				}
				// A price of "0" or blank hides the price and both of its labels. For example, "0"
				// hides all three, while "85" shows 85 with both labels visible.
				if(trimInfo.getAvg_price().equals("0")||trimInfo.getAvg_price().trim().equals("")){
					((TextView) itemLayout.findViewById(R.id.hotel_rim_price)).setVisibility(View.INVISIBLE);
					((TextView) itemLayout.findViewById(R.id.hotel_tim_xiaofei)).setVisibility(View.INVISIBLE);
					((TextView) itemLayout.findViewById(R.id.hotel_rim_price_type)).setVisibility(View.INVISIBLE);
				}else{
					((TextView) itemLayout.findViewById(R.id.hotel_rim_price)).setText(trimInfo.getAvg_price());
					((TextView) itemLayout.findViewById(R.id.hotel_rim_price_type)).setVisibility(View.VISIBLE);
					((TextView) itemLayout.findViewById(R.id.hotel_tim_xiaofei)).setVisibility(View.VISIBLE);
				}
				// For places whose parent name is 购物 (shopping), the consumption label is hidden
				// even when a price is shown.
				if(trimInfo.getParent_name().trim().equals("购物")){
					((TextView) itemLayout.findViewById(R.id.hotel_tim_xiaofei)).setVisibility(View.INVISIBLE);
				}
				((TextView) itemLayout.findViewById(R.id.hotel_rim_jl)).setText(trimInfo.getDistance()+"米");
				
				((TextView) itemLayout.findViewById(R.id.hotel_rim_address)).setText(trimInfo.getAddress());
				
					((NetworkImageView) itemLayout.findViewById(R.id.hotel_rim_img)).setImageUrl(
							trimInfo.getPicture(), imageLoader);
			
				holder.expandLayout.addView(itemLayout);
				itemLayout.setOnClickListener(new RimPhoneListener(this, trimInfo));
				

			}// for end
			// Only the first group starts expanded with its left image selected; the other groups
			// keep the layout's default state until toggled.
			if (count == 1) {
				holder.leftImage.setSelected(true);
				holder.expandLayout.setVisibility(View.VISIBLE);
			}
			btn.setOnClickListener(new RimToggleListener(this, holder));
			rimContainer.addView(itemView);

		}

	}

	/**
	 * Holds the two views of one group that its toggle listener changes.
	 */
	class RimItemHolder {

		ImageView		leftImage;
		LinearLayout	expandLayout;
	}

	/**
	 * Opens the dialer with the number filled in instead of placing the call. A blank number shows
	 * a toast instead.
	 */
	void dialPhone(HotelRimInfo info) {
		if (!info.getTelphone().trim().equals("")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getTelphone()));
			startActivity(intent);
		} else {
			showToast("该商户未提供电话信息！");
		}
	}
	
	@Override
	public void onDetach() {
		// A null token removes every pending message and callback, so none runs against a detached
		// fragment.
		handler.removeCallbacksAndMessages(null);
		super.onDetach();
	}

}
