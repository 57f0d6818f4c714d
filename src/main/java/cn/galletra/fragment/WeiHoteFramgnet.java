/*
 * Lists the favorite items read from FavoriteManager. refreshList reloads the items and switches
 * between the list and an empty-state error view; it runs when the view is created and again on
 * every onResume. removeFavorite deletes an item by its list position and leaves the refresh to
 * the caller.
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
import cn.galletra.activity.widget.adapter.TinyFindAdapter2;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.FavoriteManager;
import cn.solrira.bean.TinyFindItem;

import java.util.ArrayList;

public class WeiHoteFramgnet extends SuperFragment{

	private LinearLayout rootLayout;
	private ListView listView;
	private LoadingStateView loadingView;
	private FavoriteManager favoriteManager;
	ArrayList<TinyFindItem> favoriteItems;
	
	@Override
	public void initData() {
		GalletraApplication application = ((GalletraApplication) getActivity().getApplication());
		favoriteManager = application.getLocationManager(application.getApplicationContext());
		favoriteItems = new ArrayList<TinyFindItem>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootLayout =  (LinearLayout) inflater.inflate(R.layout.weigonlue_list, container, false);
		initViews();
		// The views are found before the load because refreshList writes to listView and
		// loadingView.
		loadData();
		return rootLayout;
	}
	
	private void initViews() {
		loadingView = (LoadingStateView) rootLayout.findViewById(R.id.loading_view);
		listView = (ListView) rootLayout.findViewById(R.id.wei_list);
		listView.setOnItemClickListener(new WeiHoteItemClickListener(this));
		listView.setOnItemLongClickListener(new WeiHoteItemLongClickListener(this));
	}
	
	private void loadData() {
		refreshList();
	}
	
	@Override
	public void handleClick(View v) {
		
	}
	
	final void refreshList() {
		// favoriteItems is replaced rather than added to on each refresh, and a new adapter is
		// built each time.
		favoriteItems = favoriteManager.getTinyFinds();
		if (favoriteItems.size() > 0) {
			TinyFindAdapter2 favoriteAdapter = new TinyFindAdapter2(getActivity(), favoriteItems);
			listView.setAdapter(favoriteAdapter);
			listView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showError(R.string.my_galletra_bankenull);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on resume picks up changes made while another screen was shown, which also
		// loads a second time right after onCreateView.
		refreshList();
	}

	final void removeFavorite(int position) {
		// The position must match the order of getTinyFinds(), and the shown list does not change
		// until refreshList runs.
		this.favoriteManager.removeTinyFindAt(position);
	}
}
