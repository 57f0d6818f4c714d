/*
 * Shows the current user's photos as a paged list, loading the first page behind a modal dialog
 * and further pages when the list is scrolled to its end. Both requests go through the shared
 * PhotoManager, and their callbacks post the raw JSON to a Handler as message 20 for the first
 * page and 10 for later pages. The Handler parses the JSON, refreshes or appends to the adapter,
 * and moves loadState, which also drives the footer row. Tapping a photo opens the browser screen
 * at that photo's 1-based index.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.PhotoManager;
import cn.galletra.util.AppLog;
import cn.solrira.bean.MyPhotoListItem;
import cn.solrira.bean.PhotoList;

import java.util.ArrayList;

public class HotelPhotoWallActivity extends SuperActivity {

	private ImageView backButton;

	private TextView titleText;

	ListView photoListView;

	PhotoWallAdapter photoAdapter;
	
	ImageView emptyView;

	ArrayList<MyPhotoListItem> photoItems;

	PhotoManager photoManager;

	private View footerView;
	
	private ProgressBar loadingProgress;
	
	private TextView loadingText;

	/**
	 * LV_LOADING blocks overlapping page requests and NO_MORE stops further ones; updateLoadState
	 * is the only method that changes it after construction.
	 */
	private ListViewState loadState;

	public HotelPhotoWallActivity() {
		this.loadState = ListViewState.LV_NORMAL;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_photo_wall);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		photoManager = ((GalletraApplication) getApplication()).getPhotoManager();
		photoItems = new ArrayList<MyPhotoListItem>();
		// loadPhotos looks up emptyView with findViewById, so the content view must already be set
		// when initData runs.
		loadPhotos();
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		titleText = (TextView) findViewById(R.id.page_title);
		titleText.setText(getString(R.string.hotel_photo_wall));
		photoListView = (ListView) findViewById(R.id.photo_wall_list);
		photoAdapter = new PhotoWallAdapter(this, this);
		photoListView.setAdapter(photoAdapter);

		// 初始化脚布局
		footerView = LayoutInflater.from(this).inflate(
				R.layout.list_view_footitem, null);
		loadingProgress = (ProgressBar) footerView
				.findViewById(R.id.list_view_progressbar);
		loadingText = (TextView) footerView.findViewById(R.id.tv_loading);

		// 添加脚部局
		photoListView.addFooterView(footerView);
		photoListView.setFooterDividersEnabled(true);
		// 设置listview脚布局为不可见
		footerView.setVisibility(View.GONE);
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closePage(true);
			}
		});
		
		photoListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(HotelPhotoWallActivity.this,
						MyphotoBrowseActivity.class);
				// Positions start at 0 but the browser gets a 1-based index, e.g. the first row is
				// sent as 1.
				int which_pic = position+1;
				int totalHave_Pic = photoAdapter.getCount();
				intent.putExtra("which_pic", which_pic);
				intent.putExtra("totalHave_Pic", totalHave_Pic);
				intent.putExtra("from_photo_wall", true);
				openPage(intent, true);				
			}
		});
		
		photoListView.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE: // 不滑动状态
					// 没有数据 或无更多数据 则不需要处理
					if (loadState == ListViewState.NO_MORE
							|| photoAdapter.getCount() == 0) {
						return;
					}
					int i = view.getLastVisiblePosition();
					// view.getCount() includes the footer row, so this fires when the last visible
					// position is that footer row.
					if (i == (view.getCount() - 1)) {
						AppLog.log("HotelPhotoWallActivity", "到低部了");
						loadMorePhotos();
					}
					break;
				}

			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {				
			}
		});
	}

	private void updateLoadState(ListViewState loadState) {
		this.loadState = loadState;
		if (loadState == ListViewState.LV_NORMAL) {
			footerView.setVisibility(View.GONE);
		} else if (loadState == ListViewState.LV_LOADING) {
			footerView.setVisibility(View.VISIBLE);
			loadingProgress.setVisibility(View.VISIBLE);
			loadingText.setText("正在为您加载...");
		} else if (loadState == ListViewState.NO_MORE) {
			footerView.setVisibility(View.VISIBLE);
			loadingProgress.setVisibility(View.GONE);
			loadingText.setText("没有更多酒店了");
		}
	}

	private void loadPhotos() {
		final String userId = ((GalletraApplication) getApplication())
				.getLoginUserId();
		final String token = ((GalletraApplication) getApplication())
				.getToken();
		final AlertDialog dialog = DialogUtils.createLoadingDialog(this, "提示",
				"努力加载中...", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						photoManager.cancelRequest();
					}
				});
		dialog.show();
		emptyView = (ImageView)findViewById(R.id.list_null);
		// The false flag requests the first page, and the result comes back as message 20; the
		// dialog's button cancels this request.
		photoManager.loadPhotoList(userId, token, false,
				new GetMyPhotoListener(dialog) {
					public void processData(final String mPhotoListItem) {
						handler.obtainMessage(20, mPhotoListItem).sendToTarget();
					}
				});
		
	}

	protected void loadMorePhotos() {
		// Only one page request runs at a time: the state goes to LV_LOADING before sending and
		// back to LV_NORMAL or NO_MORE in the Handler.
		if (loadState != ListViewState.LV_LOADING
				&& loadState != ListViewState.NO_MORE) {
			updateLoadState(ListViewState.LV_LOADING);
			String userId = ((GalletraApplication) getApplication())
					.getLoginUserId();
			String token = ((GalletraApplication) getApplication())
					.getToken();
			// Passes true for a follow-on page and shows no dialog; the result is handled as
			// message 10.
			photoManager.loadPhotoList(userId, token, true,
					new GetMyPhotoListener(null) {
						public void processData(final String mPhotoListItem) {
							handler.obtainMessage(10, mPhotoListItem).sendToTarget();
						}
					});
		}
	}

	/**
	 * Created with the no-argument constructor, so messages are handled on the thread that built
	 * the activity; the listener callbacks post here rather than touching views directly.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String data = "";
			String json = "";
			int method = msg.what;
			// 处理消息
			switch (method) {
			case 10:
				if (msg.obj != null) {
					json = (String) msg.obj;
					try {
						PhotoList photoListItem = JSON.parseObject(json,
								PhotoList.class);
						data = photoListItem.getError();
						// An error value of "0" means success; any other value is shown as a toast
						// and the state returns to normal so a later scroll can retry.
						if (data.equals("0")) {
							photoAdapter.addPhotoList(photoListItem.getData().getPhotoList());
							photoAdapter.notifyDataSetChanged();
							// Paging ends when the adapter holds as many photos as the server's
							// total, e.g. 25 of 25 gives NO_MORE and 20 of 25 gives LV_NORMAL.
							if (photoAdapter.getCount() == photoListItem.getData().getPhotoNum())
								updateLoadState(ListViewState.NO_MORE);
							else
								updateLoadState(ListViewState.LV_NORMAL);
						} else {
							updateLoadState(ListViewState.LV_NORMAL);
							Toast.makeText(HotelPhotoWallActivity.this, data,
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						// Any parse or data exception also resets the state, otherwise LV_LOADING
						// would block every later page.
						updateLoadState(ListViewState.LV_NORMAL);
						e.printStackTrace();
					}					
				} else
					updateLoadState(ListViewState.LV_NORMAL);
				break;
			case 20:
				if (msg.obj != null) {
					json = (String) msg.obj;
					try {
						PhotoList photoListItem = JSON.parseObject(json,
								PhotoList.class);
						data = photoListItem.getError();
						if (data.equals("0")) {
							// refreshPhotoList replaces the adapter contents, while case 10
							// appends with addPhotoList.
							photoAdapter.refreshPhotoList(photoListItem.getData().getPhotoList());
							photoAdapter.notifyDataSetChanged();
							if (photoAdapter.getCount() == photoListItem.getData().getPhotoNum())
								updateLoadState(ListViewState.NO_MORE);
							else
								updateLoadState(ListViewState.LV_NORMAL);
							
							// The empty placeholder is shown only after a successful first page
							// with no photos.
							if (photoAdapter.getCount()==0)
								emptyView.setVisibility(View.VISIBLE);
							else
								emptyView.setVisibility(View.GONE);
						} else {
							// A failed or unparsable first page leaves loadState and the empty
							// view as they were.
							Toast.makeText(HotelPhotoWallActivity.this, data,
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}
				break;
			}
		}
	};

}
