/*
 * Shows two tabs on one screen: tab 1 lists locally stored push messages from PushMessageManager,
 * and tab 2 lists activities loaded on demand behind a loading dialog. currentTab records the
 * visible tab; tab clicks act only when they change it, and each change swaps which ListView is
 * visible. The clean button belongs to the message tab, and clearing happens only after the user
 * confirms in a dialog.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.ActivityInfoManager;
import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.PushMessageManager;
import cn.galletra.manager.bean.PushMessageBean;
import cn.solrira.bean.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends SuperActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView messageTabView, activityTabView, cleanButton;

	List<ActivityInfo> activityInfos;
	List<PushMessageBean> pushMessages;
	PushMessageManager pushMessageManager;

	ActivityListAdapter activityAdapter;
	PushMessageAdapter pushMessageAdapter;

	private final String tag = "MessageCenterActivity";
	private int currentTab;

	/**
	 * 1代表消息，2代表活动
	 */
	private void switchTab(int tab) {
		switch (tab) {
		case 1: // 消息
			// In the message tab, the clean button is made visible only when there are messages;
			// it is not hidden again here. Tab values other than 1 and 2 do nothing.
			if (pushMessages != null && pushMessages.size() > 0) {
				cleanButton.setVisibility(View.VISIBLE);
			}
			messageTabView.setSelected(true);
			activityTabView.setSelected(false);
			break;
		case 2: // 活动
			cleanButton.setVisibility(View.GONE);
			messageTabView.setSelected(false);
			activityTabView.setSelected(true);
			break;
		}

	}

	private ActivityInfoManager activityInfoManager;
	private ListView activityListView;
	private ListView messageListView;

	private void loadActivityInfo(String lastId){
		// The response is delivered to ActivityListCallback, which receives this activity.
		activityInfoManager.requestActivityInfo(lastId, new ActivityListCallback(this));
	}

	/**
	 * 显示刷新消息
	 */
	private void refreshMessages() {
		// A non-empty list only needs the adapter refreshed. An empty list is fetched again from
		// the manager, with null replaced by an empty list, and only a non-empty result switches
		// the message list into view.
		if (pushMessages.size() > 0) {
			pushMessageAdapter.notifyDataSetChanged();
		}else {
			pushMessages = pushMessageManager.getPushMessages();
			if (pushMessages == null) {
				pushMessages = new ArrayList<PushMessageBean>();
			}
			if (pushMessages != null && pushMessages.size() > 0) {
				activityListView.setVisibility(View.GONE);
				messageListView.setVisibility(View.VISIBLE);
				pushMessageAdapter.notifyDataSetChanged();
			}
		}
		if(pushMessages.size()>0){
			cleanButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 加载活动数据
	 */
	private void loadActivityList() {
		// Activities already loaded are reused. Otherwise a loading dialog is shown and handed to
		// ActivityLoadCallback, which receives it along with this activity.
		if (activityInfos.size() > 0) {
			activityAdapter.notifyDataSetChanged();
		}else {
			//关闭窗口回调
			AlertDialog loadingDialog = DialogUtils.createLoadingDialog(this, "提示", "努力加载中...",
					new LoadingDismissListener(this));
			loadingDialog.show();
			pushMessageManager.loadActivities(new ActivityLoadCallback(this, loadingDialog));
		}
	}

	@Override
	protected void initData() {
		pushMessageManager = ((GalletraApplication)getApplication()).getPushMessageManager();
		activityInfoManager = ((GalletraApplication)getApplicationContext()).getActivityInfoManager();
		// Both lists start empty, not null, because refreshMessages (run from initViews) and
		// loadActivityList call size() on them, so initData must run before initViews.
		currentTab = 1;
		activityInfos = new ArrayList<ActivityInfo>();
		pushMessages = new ArrayList<PushMessageBean>();
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		messageTabView = (TextView) findViewById(R.id.msg_title);
		activityTabView = (TextView) findViewById(R.id.activity_title);
		cleanButton = (TextView) findViewById(R.id.clean_btn);
		activityListView = (ListView) findViewById(R.id.activity_listview);
		messageListView = (ListView) findViewById(R.id.msg_listview);
		
		activityAdapter = new ActivityListAdapter(this, this);
		pushMessageAdapter = new PushMessageAdapter(this, this);
		
		messageListView.setAdapter(pushMessageAdapter);
		activityListView.setAdapter(activityAdapter);
		//默认加载已经有的本地消息记录
		refreshMessages();
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		messageTabView.setOnClickListener(this);
		activityTabView.setOnClickListener(this);
		// Applying the stored tab here sets the initial tab selection and clean-button state
		// before any click arrives.
		cleanButton.setOnClickListener(this);

		// 设置当前显示的模式
		switchTab(currentTab);

		activityListView.setOnItemClickListener(new ActivityItemClickListener(this));
		messageListView.setOnItemClickListener(new MessageItemClickListener(this));
		messageListView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			closeActivity(true);
			break;

		case R.id.msg_title:
			// Repeated clicks on the tab that is already shown do nothing.
			if (currentTab != 1) {
				currentTab = 1;
				switchTab(currentTab);
				refreshMessages();
				activityListView.setVisibility(View.GONE);
				messageListView.setVisibility(View.VISIBLE);
			}

			break;
		case R.id.activity_title:
			if (currentTab != 2) {
				currentTab = 2;
				switchTab(currentTab);
				loadActivityList();
				messageListView.setVisibility(View.GONE);
				activityListView.setVisibility(View.VISIBLE);
			}

			break;
		// 清空消息
		case R.id.clean_btn:
			// 弹出提示框询问用户
			Dialog dg = DialogUtils
					.createConfirmDialog(this,
							getResources().getString(R.string.warm_prompt_tv),
							getResources().getString(
									R.string.pushmsg_clean_prompt),
							getResources().getString(R.string.confirm),
							new CleanConfirmListener(this),
							getResources().getString(R.string.btn_cancel),new CleanCancelListener(this));
			// Messages are cleared only from CleanConfirmListener; CleanCancelListener handles the
			// cancel choice.
			dg.show();
			break;
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so its views can be found by anything the
		// superclass runs while it is being created.
		setContentView(R.layout.message_center_layout);
		super.onCreate(savedInstanceState);
	}

}
