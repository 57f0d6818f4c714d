/*
 * Lists the user's cash flow records page by page and offers a withdrawal. When the network is
 * available, initListeners sets type to "all", configures the XListView, requests the first page
 * through orderManager.loadCashFlow and attaches a CashFlowAdapter over flowList. flowList, page,
 * totalPages and type hold the shared paging state, and resetList puts it back to page 1. A header
 * tap opens the type popup and flips the arrow, and the withdraw button checks the amount kept in
 * GalletraApplication.channelId.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.ReturnCaseTypePopup;
import cn.galletra.activity.widget.adapter.CashFlowAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.AccountManager;
import cn.solrira.bean.ReturnCashFlow;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ReturnMoneyActivity extends SuperActivity {

	/**
	 * Holds the arrow orientation for toggleArrow: 0 means the arrow is at 0 degrees, 1 means it
	 * is at 180. The field is static, so every instance shares it and it outlives the activity.
	 */
	public static int flag = 0;
	private RelativeLayout layout_headline;
	int loadState;

	@Override
	public void initLayout() {
		setContentView(R.layout.returnmoney);

	}

	LoadingStateView loadingStateView;
	private GalletraApplication app;
	private HashMap<String, String> requestParams;
	static CashFlowAdapter adapter = null;
	ReturnCaseTypePopup cashbackPopup; // 下拉框选择
	private AccountManager orderManager;
	private TextView returnMoneyBut;
	int totalPages;
	String type = null;

	@Override
	public void initData() {
		app = (GalletraApplication) getApplication();
		orderManager = app.getMapManager();
		// The "money" extra is stored in GalletraApplication.channelId and later parsed by
		// parseAmount as the withdrawable amount.
		GalletraApplication.channelId = getIntent().getExtras().getString("money");
	}

	private String moneyText = "";

	@Override
	public void initViews() {

		loadingStateView = (LoadingStateView) findViewById(R.id.loading_view);

		findViewById(R.id.img_header_back).setOnClickListener(this);
		findViewById(R.id.tv_header_text).setVisibility(View.GONE);

		layout_headline = (RelativeLayout) findViewById(R.id.title_renturn_cash);
		layout_headline.setVisibility(View.VISIBLE);
		layout_headline.setOnClickListener(this);

		pageTitle = (TextView) findViewById(R.id.page_titles);
		arrow = (ImageView) findViewById(R.id.img_arrows);

		listView = (XListView) findViewById(R.id.returnmoney_listview);

		returnMoneyBut = (TextView) findViewById(R.id.returnmoney_but);
		returnMoneyBut.setOnClickListener(this);

		cashbackPopup = new ReturnCaseTypePopup(this,
				getResources().getStringArray(R.array.cashback_text));
	}

	@Override
	public void initListeners() {

		if (AppUtils.isNetworkAvailable(ReturnMoneyActivity.this)) {

			showLoading();

			type = "all";
			setupListView();

			loadFlows();

			setupAdapter();

			AppUtils.logDebug("2");
		} else {
			loadingStateView.showMessage(R.string.network_no_link);
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// type is only set when initListeners found a network; if that first load never ran, there
		// is nothing to refresh.
		if (type == null) {
			return;
		}
		// The list is cleared and a new adapter is built over the same flowList before the reload,
		// so the earlier rows are not shown again.
		flowList.clear();
		setupAdapter();
		loadFlows();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			AppUtils.logDebug("退出");
			finishWithAnim(true);
			break;
		case R.id.title_renturn_cash:
			showCashbackPopup();
			toggleArrow();
			break;
		case R.id.returnmoney_but:
			// parseAmount floors the stored amount. "199.99" gives 199 and shows the toast;
			// "200.5" gives 200 and opens the withdrawal screen with total "200" under request
			// code 5.
			int flagTxt = parseAmount(GalletraApplication.channelId);

			if (flagTxt < 200) {
				showToast("提现金额少于200");
			} else {
				Intent intent = new Intent(ReturnMoneyActivity.this,
						FillCashWithdrawalActivity.class);
				intent.putExtra("flag", "tx");
				intent.putExtra("total", flagTxt + "");
				startActivityForResult(intent, 5);
			}
			break;
		}
	}

	/**
	 * INVISIBLE keeps the list's space in the layout. The runnable is posted to the loading view's
	 * queue, so it runs after the current main-thread work instead of immediately.
	 */
	final void showLoading() {
		listView.setVisibility(View.INVISIBLE);
		loadingStateView.post(new ReturnMoneyLoadRunnable(this));
	}

	final void hideLoading() {
		loadingStateView.hide();
		listView.setVisibility(View.VISIBLE);
	}

	TextView pageTitle;
	ImageView arrow;
	XListView listView;

	private void showCashbackPopup() {
		cashbackPopup.setOnItemSelectedListener(new ReturnMoneyTypeSelectListener(this));
		cashbackPopup.setOnDismissListener(new ReturnMoneyArrowDismissListener(this));
		cashbackPopup.showAsDropDown(findViewById(R.id.layout_return), 0, 0);
		cashbackPopup.setOutsideTouchable(false);
		cashbackPopup.updateSelection();
	}

	final void resetList() {
		flowList.clear();
		page = 1;
		totalPages = 0;
	}

	RotateAnimation anim1;

	private void toggleArrow() {

		// The rotation pivots on the arrow's centre; for example, a 40 px wide arrow gives x = 20.
		// setFillAfter keeps the arrow at its end angle after the 200 ms run.
		float x = arrow.getWidth() / 2f;
		float y = arrow.getHeight() / 2f;

		if (flag == 0) {
			anim1 = new RotateAnimation(0, 180, x, y);
			anim1.setDuration(200);
			anim1.setFillAfter(true);
			arrow.startAnimation(anim1);
			flag = 1;
		} else {
			anim1 = new RotateAnimation(180, 0, x, y);
			anim1.setDuration(200);
			anim1.setFillAfter(true);
			arrow.startAnimation(anim1);
			flag = 0;
		}
	}

	// 分页查询

	int page = 1;

	/**
	 * The adapter wraps flowList itself, so the records it shows are those in that list.
	 */
	final void setupAdapter() {
		adapter = new CashFlowAdapter(this, flowList);
		listView.setAdapter(adapter);
	}

	private void setupListView() {
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new ReturnMoneyLoadMoreListener(this));

		listView.setOnItemClickListener(new ReturnMoneyItemClickListener(this));
	}

	ArrayList<ReturnCashFlow> flowList = new ArrayList<ReturnCashFlow>();

	final void loadFlows() {
		orderManager.loadCashFlow(buildRequestParams(type), new ReturnMoneyFlowCallback(this));
	}

	private int parseAmount(String channelId) {
		int retInt = 0;
		try {
			// The null check is needed because Float.parseFloat throws NullPointerException for
			// null, which the NumberFormatException catch would not handle. Both null and
			// unparsable text give 0.
			if (channelId != null) {
				float numValue = Float.parseFloat(channelId);
				retInt = (int) Math.floor(numValue);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return retInt;
	}

	/**
	 * One map is reused. Each call overwrites the user, token, type and current page, so page 3,
	 * for example, is sent as "3".
	 */
	private HashMap<String, String> buildRequestParams(String string) {
		if (requestParams == null) {
			requestParams = new HashMap<String, String>();
		}
		requestParams.put("userid", app.getUserName());
		requestParams.put("key", app.getUserToken());
		AppUtils.logDebug(string + "type^^^^^^^^^^^^^^^^^");
		requestParams.put("type", string);
		requestParams.put("page", page + "");
		return requestParams;
	}

	Handler handler = new ReturnMoneyHandler(this);

}
