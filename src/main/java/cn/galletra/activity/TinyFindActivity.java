/*
 * Paged list of TinyFindItem entries for one city and an optional kid, fetched through the
 * application's TinyFindManager. initData reads the cityId and kid extras, and initViews builds
 * the header and adapter and starts the first loadData. Results and errors flow through
 * TinyFindCallback and TinyFindHandler, which share page, loading and items with this activity.
 * When kid is empty a hint header is shown, and a city picked on another screen comes back through
 * onActivityResult, which restarts paging.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.TinyFindAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.manager.TinyFindManager;
import cn.solrira.bean.TinyFindItem;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

/**
 * 微发现
 */
public class TinyFindActivity extends SuperActivity {

	private ImageView headerBack;
	XListView listView;
	TinyFindManager dataManager;
	TinyFindAdapter adapter;

	ArrayList<TinyFindItem> items;
	private LinearLayout headerView;
	LoadingStateView loadingView;
	private TextView hintText;

	/**
	 * Paging starts at 1 and is reset to 1 whenever the city changes.
	 */
	int page = 1;
	/**
	 * While true, loadData fetches without hiding the list behind the loading view.
	 */
	boolean loading = false;
	Handler handler = new TinyFindHandler(this);
	private String cityId;
	String kid;

	@Override
	public void initData() {
		dataManager = application.getRoomManager();
		cityId = getIntent().getStringExtra("cityId");
		kid = getIntent().getStringExtra("kid");
		TinyFindActivity.logDebug("tripapp","kid--->" + kid);
		TinyFindActivity.logDebug("tripapp","cityId--->" + cityId);
		items = new ArrayList<TinyFindItem>();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.tiny_find_layout);
	}

	@Override
	public void initViews() {
		headerBack = (ImageView) findViewById(R.id.img_header_back);
		TextView headerTitle = (TextView) findViewById(R.id.tv_header_text);
		listView = (XListView) findViewById(R.id.lv_tiny_find);


		// A null or empty kid gives the "微发现" title plus the hint header. Any other kid gives "专栏"
		// with no header, so hintText then stays null.
		if(TextUtils.isEmpty(kid)) {
			headerTitle.setText("微发现");
			headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.listview_strategy_header, null);
			hintText = (TextView) headerView.findViewById(R.id.tv_strategy_hint);
			hintText.setText("选择目的地发现更多");
			listView.addHeaderView(headerView);
		}else {
			headerTitle.setText("专栏");
		}

		adapter = new TinyFindAdapter(this);
		listView.setAdapter(adapter);
		loadingView = (LoadingStateView) findViewById(R.id.load_view);

		loadData();
	}

	@Override
	public void initListeners() {
		headerBack.setOnClickListener(this);
		listView.setXListViewListener(new TinyFindRefreshListener(this));
		listView.setOnItemClickListener(new TinyFindItemClickListener(this));
	}

	private void showLoading() {
		listView.setVisibility(View.INVISIBLE);
		// The loading view's work is posted to its message queue instead of running inline.
		loadingView.post(new TinyFindLoadRunnable(this));
	}

	final void loadData() {
		if (AppUtils.isNetworkAvailable(this)) {
			if (!loading) {
				showLoading();
			}
			// Each fetch uses the current cityId, kid and page, and the callback holds this
			// activity.
			dataManager.fetchTinyFind(cityId, kid, page, new TinyFindCallback(this));
		} else {
			// With no network nothing is fetched; the handler receives message 4 instead.
			handler.sendEmptyMessage(4);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// resultCode 1 carries cityId and cityName. It updates hintText, which only exists when
		// the header was added, that is when kid was empty.
		case 1:// 传回的城市数据
			cityId = data.getStringExtra("cityId");
			String cityName = data.getStringExtra("cityName");
			hintText.setText("发现“" + cityName + "”");

			// Paging and the item list are reset before loading so the new city starts at its
			// first page.
			page = 1;
			items.clear();
			loadData();
			break;
		default:
			break;
		}
	}
}
