/*
 * Lists hotels the user can pick for uploading pictures, in an XListView that only loads more at
 * the bottom. setupListView wires the load-more and item-click helpers first. Only if the network
 * is available is the list hidden behind the loading state, a request with user id, token and page
 * sent with a PictureHomeDataCallback, and an adapter over the shared items list attached. Without
 * a network an error is shown and neither a request nor an adapter is made.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.PictureHomeAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.manager.HotelPhotoManager2;
import cn.solrira.bean.UploadItem;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PictureHomeListActivity extends SuperActivity
{

	PictureHomeAdapter adapter;
	ArrayList<UploadItem> items = new ArrayList<UploadItem>();
	/**
	 * page starts at 1 and is copied into each request; totalPages starts at zero.
	 */
	int page = 1, totalPages;
	private HotelPhotoManager2 manager;
	private HashMap<String, String> params;
	LoadingStateView loadingState;
	XListView listView;
	Handler handler = new PictureHomeHandler(this);

	@Override
	public void initLayout() {
		setContentView(R.layout.picturehomelist);

	}

	@Override
	public void initData() {
		manager = application.getPushManager();
	}

	@Override
	public void initViews() {
		listView = (XListView) findViewById(R.id.allsingle_lv);
		loadingState = (LoadingStateView) findViewById(R.id.loading_view);
		findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_header_text)).setText("选择酒店");
	}

	@Override
	public void initListeners() {
		setupListView();
		if (AppUtils.isNetworkAvailable(this)) {
			showLoading();
			loadItems();
			adapter = new PictureHomeAdapter(this, items);
			listView.setAdapter(adapter);
		} else {
			loadingState.showError(R.string.network_no_link);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			this.finishWithAnim(true);
			break;
		}
	}

	private void setupListView() {
		// Pull-down refresh is off and pull-up load-more is on; load-more events go to
		// PictureHomeLoadMoreListener, which holds this activity.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new PictureHomeLoadMoreListener(this));
		listView.setOnItemClickListener(new PictureHomeItemClickListener(this));
	}

	/**
	 * Reverses showLoading by hiding the loading state and showing the list; package-private so
	 * classes in this package can call it.
	 */
	final void showList() {
		loadingState.hide();
		listView.setVisibility(View.VISIBLE);
	}

	private void showLoading() {
		// INVISIBLE keeps the list's space in the layout while the loading state covers it; the
		// runnable is queued on the loading view's message queue, not run now.
		listView.setVisibility(View.INVISIBLE);
		loadingState.post(new PictureHomeRefreshRunnable(this));
	}

	final void loadItems() {
		manager.uploadItem(buildParams(), new PictureHomeDataCallback(this));
	}

	private HashMap<String, String> buildParams() {
		if (params == null) {
			params = new HashMap<String, String>();
		}

		params.put("userid", application.getUserName());
		params.put("key", application.getUserToken());
		// The map is reused, so the page sent is whatever page holds at call time.
		params.put("page", "" + page);

		return params;
	}
}
