/*
 * Shows the good hotels saved in FavoriteManager, switching between the list and an empty hint.
 * The list is read when the view is created and again on every onResume, each time with a fresh
 * adapter. removeFavorite deletes by position in the manager and leaves the view as it is until
 * refreshFavorites runs.
 */
package cn.galletra.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.FavoriteGoodHotelAdapter;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.FavoriteManager;
import cn.solrira.bean.GoodHotelItem;

import java.util.ArrayList;

/**
 * 收藏的好酒店 显示
 * 
 */
public class HaoHoteFragment extends SuperFragment {

	ArrayList<GoodHotelItem> favorites;
	private LinearLayout rootView;
	private ListView listView;
	private LoadingStateView loadingView;

	private FavoriteManager hotelManager;

	@Override
	public void initData() {
		GalletraApplication application = (GalletraApplication) getActivity().getApplication();
		// The FavoriteManager comes from the application's getLocationManager.
		hotelManager = application.getLocationManager(application.getApplicationContext());
		favorites = new ArrayList<GoodHotelItem>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (LinearLayout) inflater.inflate(R.layout.weigonlue_list, container, false);
		setupViews();
		// Loads during view creation, so the list has content before onResume refreshes it again.
		loadFavorites();
		return rootView;
	}

	private void setupViews() {
		listView = (ListView) rootView.findViewById(R.id.wei_list);
		loadingView = (LoadingStateView) rootView.findViewById(R.id.loading_view);
		listView.setOnItemClickListener(new HaoHoteItemClickListener(this));
		listView.setOnItemLongClickListener(new HaoHoteItemLongClickListener(this));
	}

	private void loadFavorites() {
		refreshFavorites();
	}

	@Override
	public void handleClick(View v) {

	}

	final void refreshFavorites() {
		favorites = hotelManager.getGoodHotels();
		// A non-empty list gets a new adapter and hides the loading view. An empty one hides the
		// list and reuses the loading view to show the my_galletra_bankenull hint.
		if (favorites.size() > 0) {
			FavoriteGoodHotelAdapter adapter = new FavoriteGoodHotelAdapter(getActivity(), favorites);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showEmptyHint(R.string.my_galletra_bankenull);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rereads on each resume, so changes made while this screen was paused show up.
		refreshFavorites();
	}

	final void removeFavorite(int position) {
		// Does not refresh the view; refreshFavorites must run afterwards for the removal to show.
		hotelManager.removeGoodHotelAt(position);
	}
}
