/*
 * Shows the user's hotel reviews in two tabs: items still waiting for a review (tab 1) and items
 * already reviewed (tab 2). Each tab has its own ListView and adapter over a list held in this
 * activity. initData creates the lists and starts the first request, initViews wraps those same
 * lists in adapters, and setListeners wires tab clicks, item clicks and scroll listeners. Listener
 * and callback classes reach back in through the static wrappers to load pages, search by keyword,
 * update the footer and toggle the empty view.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galletra.activity.widget.adapter.AlreadyCommentAdapter;
import cn.galletra.activity.widget.adapter.WaitCommentAdapter;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.CommentManager;
import cn.galletra.manager.DialogUtils;
import cn.solrira.bean.AlreadyCommentItem;
import cn.solrira.bean.WaitCommentItem;

import java.util.ArrayList;

/**
 * 我的点评
 */
public class MyCommentHotelActivity extends SuperActivity implements
		View.OnClickListener {
	// 返回按钮
	private ImageView backBtn;
	// 待点评的tv
	private TextView waitCommentTitle;
	// 已经点评的tv
	private TextView alreadyCommentTitle;
	// 待点评的listview
	ListView waitCommentList;
	// 已经点评的列表
	ListView alreadyCommentList;
	// 当前tab
	private int currentTab;
	// 待点评实体对象
	ArrayList<WaitCommentItem> waitCommentItems;
	// 已经点评实体对象
	ArrayList<AlreadyCommentItem> alreadyCommentItems;
	// 待点评适配器
	WaitCommentAdapter waitCommentAdapter;
	// 已点评适配器
	AlreadyCommentAdapter alreadyCommentAdapter;
	// 空view
	private ImageView emptyView;

	// list的footerView
	private View footerView;
	// 底部加载的ProgressBar
	private ProgressBar footerProgressBar;
	// 底部加载的TextView
	private TextView footerLoadingText;

	CommentManager commentManager;

	/**
	 * Paging state for the reviewed list's footer: LV_LOADING blocks overlapping page requests,
	 * and NO_MORE blocks every later one.
	 */
	private CommentLoadState loadState = CommentLoadState.LV_NORMAL;

	private final String tag = "CommentHotel";
	Handler handler = new CommentHandler(this);

	// 供本包中的回调类调用私有方法
	static void loadPage(MyCommentHotelActivity activity, int page) {
		activity.loadPage(page);
	}

	static void setLoadState(MyCommentHotelActivity activity, CommentLoadState state) {
		activity.setLoadState(state);
	}

	static void loadByKeyword(MyCommentHotelActivity activity, String name) {
		activity.loadByKeyword(name);
	}

	static void setListVisibility(MyCommentHotelActivity activity, boolean isEmpty, int tab) {
		activity.setListVisibility(isEmpty, tab);
	}

	@Override
	protected void initData() {
		commentManager = ((GalletraApplication) getApplication()).getCommentManager();
		// Tab 1 is the waiting list and tab 2 the reviewed list, matching wait_comment_title and
		// already_comment_title in onClick.
		currentTab = 1;
		// These lists must exist before initViews runs, because the adapters are built over these
		// same instances.
		waitCommentItems = new ArrayList<WaitCommentItem>();
		alreadyCommentItems = new ArrayList<AlreadyCommentItem>();
		loadComments(currentTab);
	}

	@Override
	protected void initViews() {
		backBtn = (ImageView) findViewById(R.id.back_btn);
		waitCommentTitle = (TextView) findViewById(R.id.wait_comment_title);
		alreadyCommentTitle = (TextView) findViewById(R.id.already_comment_title);
		waitCommentList = (ListView) findViewById(R.id.wait_comment_listview);
		alreadyCommentList = (ListView) findViewById(R.id.already_comment_listview);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.list_view_footitem, null);
		footerProgressBar = (ProgressBar) footerView
				.findViewById(R.id.list_view_progressbar);
		footerLoadingText = (TextView) footerView.findViewById(R.id.tv_loading);
		emptyView = (ImageView) findViewById(R.id.list_null);
		waitCommentAdapter = new WaitCommentAdapter(
				this, waitCommentItems);
		alreadyCommentAdapter = new AlreadyCommentAdapter(
				this, alreadyCommentItems);
		waitCommentList.setAdapter(waitCommentAdapter);
		alreadyCommentList.setAdapter(alreadyCommentAdapter);
		// The footer is attached only to the reviewed list, so footer states set by setLoadState
		// appear on that list alone.
		alreadyCommentList.addFooterView(footerView);
		alreadyCommentList.setFooterDividersEnabled(true);
		// The footer stays hidden until setLoadState moves to LV_LOADING or NO_MORE.
		footerView.setVisibility(View.GONE);
		setTabSelected(currentTab);
	}

	@Override
	protected void setListeners() {
		backBtn.setOnClickListener(this);
		waitCommentTitle.setOnClickListener(this);
		alreadyCommentTitle.setOnClickListener(this);
		waitCommentList.setOnItemClickListener(new WaitCommentItemClickListener(this));
		alreadyCommentList.setOnItemClickListener(new AlreadyCommentItemClickListener(this));
		waitCommentList.setOnScrollListener(new WaitCommentScrollListener(this));
		alreadyCommentList.setOnScrollListener(new AlreadyCommentScrollListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the result code rather than the request code, so any child returning 1
		// reloads the visible tab from page 1.
		switch (resultCode) {
		case 1:
			loadComments(currentTab);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			goBack(true);
			break;
		case R.id.wait_comment_title:
			if (currentTab != 1) {
				currentTab = 1;
				setTabSelected(currentTab);
				alreadyCommentList.setVisibility(View.GONE);
				waitCommentList.setVisibility(View.VISIBLE);
				// Fetched items are kept across tab switches, so switching back reloads only when
				// the list is empty; otherwise the shared empty view is just hidden.
				if (waitCommentItems != null && waitCommentItems.size() > 0) {
					emptyView.setVisibility(View.GONE);
				} else {
					loadComments(currentTab);
				}
			}
			break;
		case R.id.already_comment_title:
			if (currentTab != 2) {
				currentTab = 2;
				setTabSelected(currentTab);
				waitCommentList.setVisibility(View.GONE);
				alreadyCommentList.setVisibility(View.VISIBLE);
				if (alreadyCommentItems != null && alreadyCommentItems.size() > 0) {
					emptyView.setVisibility(View.GONE);
				} else {
					loadComments(currentTab);
				}
			}
			break;
		}
	}

	// 设置tab的选中状态。
	private void setTabSelected(int tab) {
		switch (tab) {
		case 1:
			waitCommentTitle.setSelected(true);
			alreadyCommentTitle.setSelected(false);
			break;
		case 2:
			waitCommentTitle.setSelected(false);
			alreadyCommentTitle.setSelected(true);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_hotelcomment_layout);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 加载评论的数据。已点评 ,未点评
	 * 
	 * @param tab
	 */
	private void loadComments(int tab) {
		// Tab 2 requests status "off" and every other value requests "on". The page is always "1",
		// so this reloads from the start, and the dialog is handed to the callback together with
		// the request.
		String status = "on";
		if (tab == 2) {
			status = "off";
		}
		String uid = ((GalletraApplication) getApplication()).getUid();
		String sid = ((GalletraApplication) getApplication()).getSid();
		AlertDialog dialog = DialogUtils.createDialog(this,
				"提示", "努力加载中...", new CommentLoadDialogListener(
				this));
		dialog.show();
		commentManager.requestComments(uid, sid, status, 1 + "",
				new CommentLoadCallback(this, dialog));
	}

	/**
	 * 加载更多点评数据。
	 * 
	 * @param page
	 */
	private void loadPage(int page) {
		// When the manager reports no page at this number, the field is set straight to NO_MORE
		// without touching the footer, and the guard below then returns.
		if (!commentManager.hasMorePage(page)) {
			loadState = CommentLoadState.NO_MORE;
		}
		if (loadState == CommentLoadState.LV_LOADING
				|| loadState == CommentLoadState.NO_MORE) {
			return;
		}
		// This is set before the request, so scroll events arriving while it is pending hit the
		// LV_LOADING guard instead of asking for the same page again.
		setLoadState(CommentLoadState.LV_LOADING);
		String uid = ((GalletraApplication) getApplication()).getUid();
		String sid = ((GalletraApplication) getApplication()).getSid();
		commentManager.loadCommentPage(uid, sid,
				page, new CommentPageCallback(this));
	}

	// 设置加载状态
	private void setLoadState(CommentLoadState state) {
		this.loadState = state;
		// LV_NORMAL hides the footer; the other two states show it, with the spinner only while
		// loading.
		if (state == CommentLoadState.LV_NORMAL) {// 加载状态
			footerView.setVisibility(View.GONE);
		} else if (state == CommentLoadState.LV_LOADING) {// 正在加载
			footerView.setVisibility(View.VISIBLE);
			footerProgressBar.setVisibility(View.VISIBLE);
			footerLoadingText.setText("正在为您加载...");
		} else if (state == CommentLoadState.NO_MORE) {// 没有更多
			footerView.setVisibility(View.VISIBLE);
			footerProgressBar.setVisibility(View.GONE);
			footerLoadingText.setText("没有更多酒店了");
		}
	}

	/**
	 * 搜索时加载点评
	 * 
	 * @param name
	 */
	private void loadByKeyword(String name) {
		// Searches by hotel name with the same uid and sid as the tab loads, under its own dialog
		// listener and callback.
		String uid = ((GalletraApplication) getApplication()).getUid();
		String sid = ((GalletraApplication) getApplication()).getSid();
		AlertDialog dialog = DialogUtils.createDialog(this,
				"提示", "努力加载中...", new KeywordLoadDialogListener(
				this));
		dialog.show();
		commentManager.searchComments(uid, sid, name, new KeywordCommentCallback(
				this, dialog));
	}

	/**
	 * 根据条数设置空view的显示，和列表的显示 状态
	 * 
	 * @param isEmpty
	 * @param tab
	 */
	private void setListVisibility(boolean isEmpty, int tab) {
		// Both tabs share one empty view, so the tab passed decides its visibility; a tab other
		// than 1 or 2 changes nothing.
		switch (tab) {
		case 1:
			if (isEmpty) {
				waitCommentList.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				waitCommentList.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
			break;
		case 2:
			if (isEmpty) {
				alreadyCommentList.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				alreadyCommentList.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
			break;
		}
	}

}
