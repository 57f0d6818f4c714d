/*
 * Shows the user's pictures in a pull-to-refresh grid and lets the user open a hotel's photo wall
 * or start PictureHomeListActivity. Setup gets the application's photo manager, wires the grid and
 * header listeners and shows the loading view. It then sends a request with user id, token and
 * current page plus a PictureDataCallback that holds this activity, and attaches an adapter over
 * the shared pictures list. The click listener reads that same list by grid position, so the list
 * and what the adapter shows must stay in step.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.adapter.PictureAdapter;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.HotelPhotoManager2;
import cn.solrira.bean.Iimage;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class PictureActivity extends SuperActivity {

	private TextView pictureButton;
	/**
	 * Created once and reused; each request overwrites the same three keys instead of building a
	 * new map.
	 */
	private HashMap<String, String> params;
	PullToRefreshGridView gridView;
	LoadingPartView loadingView;
	PictureAdapter adapter;
	int pageCount;
	private HotelPhotoManager2 manager;
	/**
	 * One-based page number, read each time buildParams runs and sent as text, so page 1 is sent
	 * as "1".
	 */
	int page = 1;
	ArrayList<Iimage> pictures = new ArrayList<Iimage>();

	@Override
	public void initLayout() {
		setContentView(R.layout.picture);

		application = (GalletraApplication) this.getApplication();
		manager = application.getPushManager();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		pictureButton = (TextView) findViewById(R.id.picture_but);
		loadingView = (LoadingPartView) findViewById(R.id.horu_room_down_loading_view);
		gridView = (PullToRefreshGridView) findViewById(R.id.list);
		gridView.setOnRefreshListener(new PictureRefreshListener(this));

		gridView.setOnItemClickListener(new PhotoClickListener());
		pictureButton.setOnClickListener(this);
		findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_header_text)).setText("我的传图"); 
	}

	@Override
	public void initListeners() {
		loadingView.show();
		// The request is only sent here; the adapter below is built right away over the pictures
		// list, which starts empty.
		loadPictureList();
		initAdapter();
	}

	final void loadPictureList() {
		manager.uploadPhoto(buildParams(), new PictureDataCallback(this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		case R.id.picture_but:
			Intent intent = new Intent(PictureActivity.this,
					PictureHomeListActivity.class);
			startActivityWithAnim(intent, true);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void initAdapter() {

		// The adapter gets the same pictures list instance that PhotoClickListener indexes by
		// position.
		adapter = new PictureAdapter(PictureActivity.this, pictures);
		gridView.setAdapter(adapter);
	}

	private HashMap<String, String> buildParams() {
		if (params == null) {
			params = new HashMap<String, String>();
		}

		// User name and token are read from the application on every call, so they are never stale
		// from an earlier request.
		params.put("userid", application.getUserName());
		params.put("key", application.getUserToken());
		params.put("page", "" + page);

		return params;
	}

	class PhotoClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			// A photo wall is opened only when checkNetwork returns true; otherwise the click does
			// nothing here.
			boolean network = checkNetwork(PictureActivity.this, true);
			if (network) {
				Iimage image = pictures.get(position);
				Intent intent = new Intent(PictureActivity.this,
						HotelPhotoWallDetailActivity.class);
				// The hotel id goes out as a string extra, e.g. hid 42 becomes "42", beside the
				// hotel name.
				intent.putExtra("hotelid", "" + image.getHid());
				intent.putExtra("hotelname", image.getHotelname());
				startActivityWithAnim(intent, true);
			}
		}

	}
}
