/*
 * Shows a paged list of 微发现 entries for the city named in the host Intent. onActivityCreated sets
 * up the XListView with a TinyFindAdapter, binds listeners and calls loadData. loadData fetches
 * the current page through TinyFindManager with a TinyFindCallback, or sends message 4 to
 * TinyFindHandler when offline. page and isLoadMore are package-visible, so the list listener and
 * the callback can change them between calls.
 */
package cn.galletra.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.TinyFindAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.manager.TinyFindManager;
import cn.solrira.bean.TinyFindItem;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

public class TinyFindFragment extends SuperFragment {

	private LinearLayout rootView;
	private ImageView backButton;
	XListView listView;
	private String cityId, cityName;
	TinyFindManager tinyFindManager;
	ArrayList<TinyFindItem> items;
	TinyFindAdapter tinyFindAdapter;
	LoadingStateView loadingView;

	/**
	 * Pages are numbered from 1, and loadData sends the current value.
	 */
	int page = 1;
	/**
	 * When true, loadData skips the full-screen loading state, so existing rows stay on screen
	 * during the fetch.
	 */
	boolean isLoadMore = false;

	Handler handler = new TinyFindHandler(this);

	@Override
	public void initData() {
		tinyFindManager = app.getRoomManager();
		cityId = getActivity().getIntent().getStringExtra("cityId");
		cityName = getActivity().getIntent().getStringExtra("cityName");
		items = new ArrayList<TinyFindItem>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (LinearLayout) inflater.inflate(R.layout.tiny_find_layout,
				container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		backButton = (ImageView) rootView.findViewById(R.id.img_header_back);
		((TextView) rootView.findViewById(R.id.tv_header_text)).setText(cityName+"微发现");
		listView = (XListView) rootView.findViewById(R.id.lv_tiny_find);
		
		tinyFindAdapter = new TinyFindAdapter(context);
		listView.setAdapter(tinyFindAdapter);
		loadingView = (LoadingStateView) rootView.findViewById(R.id.load_view);
		bindListeners();
		loadData();
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		listView.setXListViewListener(new TinyFindListListener(this));
		listView.setOnItemClickListener(new TinyFindItemClickListener(this));
	}

	private void showLoading() {
		// Hides the list, then posts the loading runnable to run on the UI thread.
		listView.setVisibility(View.INVISIBLE);
		loadingView.post(new TinyFindRunnable(this));
	}

	final void loadData() {
		// When offline, no request is made and the handler receives message 4.
		if (AppUtils.isNetworkAvailable(getActivity())) {
			if (!isLoadMore)
				showLoading();
			tinyFindManager.fetchTinyFind(cityId, "", page,
					new TinyFindCallback(this));
		} else {
			handler.sendEmptyMessage(4);
		}
	}

	@Override
	public void handleClick(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		}
	}

	@Override
	public void onDetach() {
		// Drops all pending handler messages, so none reach a detached fragment.
		handler.removeCallbacksAndMessages(null);
		super.onDetach();
	}
}
