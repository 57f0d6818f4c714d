/*
 * Shows the messages of one type taken from the intent's "type" extra and reloads them on every
 * resume. The types success, checkin, checkout and comment each set a title. Taps open order
 * details, deletions go through a confirm dialog and then operateMessage, and a comment check
 * leads to openCommentPage. openCommentPage reads selectedItem, so that field must be set before a
 * check result arrives.
 */
package cn.galletra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.MessageAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.solrira.bean.IsCommentInfo;
import cn.solrira.bean.MessageItem;
import cn.solrira.bean.SingleComment;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.MessageManager;
import cn.galletra.util.Logger;

public class MessageTypeActivity extends SuperActivity{
		XListView listView;
		LoadingStateView loadingView;
		MessageAdapter  adapter;
		MessageManager messageManager;
		/**
		 * Can become null if the intent has no "type" extra; onResume checks for both null and
		 * empty.
		 */
		String messageType="";
		MessageItem selectedItem;
		Handler handler=new MessageTypeHandler(this);
		private ImageView backButton;
		private TextView titleView;

		@Override
		public void initLayout() {
			setContentView(R.layout.message_info_layout);	
		}
		@Override
		public void initData() {
			messageManager=application.getNetworkHelper();
			messageType=getIntent().getStringExtra("type");
		}
		@Override
		public void initViews() {
			backButton=(ImageView) findViewById(R.id.img_header_back);
			titleView=(TextView) findViewById(R.id.tv_header_text);
			// Any other type keeps the layout's default title.
			if("success".equals(messageType)){
				titleView.setText("预订提醒");
			}else if("checkin".equals(messageType)){
				titleView.setText("入住提醒");
			}else if("checkout".equals(messageType)){
				titleView.setText("离店提醒");
			}else if("comment".equals(messageType)){
				titleView.setText("点评提醒");
			}
			loadingView=(LoadingStateView)findViewById(R.id.message_loading_view);
			listView=(XListView) findViewById(R.id.message_trip_lv);
			adapter=new MessageAdapter(this);
			listView.setAdapter(adapter);	
			// Clears the manager's messages first, so rows from another screen don't appear before
			// the first load.
			messageManager.clearMessages();
		}
		
		void openOrderDetail(MessageItem item) {
			Intent intent=new Intent(MessageTypeActivity.this,AllSingleInfoActivity.class);
			intent.putExtra("ocode", item.getOcode());
			intent.putExtra("orderid", item.getOrderid());
			startActivityWithAnim(intent,true);
		}
		
		@Override
		public void initListeners() {
			backButton.setOnClickListener(this);
			listView.setXListViewListener(new MessageTypeRefreshListener(this));//刷新监听
			listView.setOnItemClickListener(new MessageTypeItemClickListener(this));//点击某个item跳转至具体某条消息
			listView.setOnItemLongClickListener(new MessageTypeItemLongClickListener(this));

		}
		
		@Override
		public void onClickEvent(View v) {
			switch(v.getId()){
				case R.id.img_header_back:
					finishWithAnim(true);
					break;
			}
		}
		
		
		void checkComment(String token,String cachekey,String orderid) {
			messageManager.checkComment(token, cachekey, orderid, new CommentResultCallback(this));
		}
		
		void loadMessagesByType(String type){
			hideListAndShowLoading();//显示loading
			messageManager.clearMessages();
			adapter.notifyDataSetChanged();	
			if(checkNetwork(this,false)){
				// When offline, handler message 6 is sent instead.
				messageManager.loadMessages(type, new MessageTypeResultCallback(this));
			}else{
				// 网络不可用
				handler.sendEmptyMessage(6);
			}
		}

		public void operateMessage(String token, String cachekey,String type) {
			if(checkNetwork(this,false)){
				// When offline, the update is skipped without feedback.
				messageManager.updateMessage(token, cachekey,type,new MessageDeleteCallback(this));
			}
		
		}
		private void hideListAndShowLoading() {
			listView.setVisibility(View.GONE);		
			loadingView.post(new MessageTypeLoadRunnable(this));

		}
		/**
		 * 根据是否可以点评的标记打开点评页面
		 * @param checkInfo 点评标记
		 */
		void openCommentPage(IsCommentInfo checkInfo) {
			// Only an enable value of "1" allows commenting. The order id and reward are parsed as
			// integers, and any failure, such as an empty reward string or a null selectedItem, is
			// caught and shows "不可点评".
			if(checkInfo!=null&&"1".equals(checkInfo.getEnable())){//允许点评
					SingleComment hotel=new SingleComment();
					Intent intent=new Intent(this,CommentInfoActivity.class);
					try{
						hotel.setOrderid(Integer.parseInt(selectedItem.getOrderid()));
						hotel.setHotelname(selectedItem.getHotelname());
						hotel.setRztm1(selectedItem.getRztm1());
						hotel.setJiangjin(Integer.parseInt(selectedItem.getJiangjin()));
						intent.putExtra("comment", hotel);
						startActivityWithAnim(intent, true);
					}catch(Exception e){
						e.printStackTrace();
						showToast("不可点评");
					}
					
			}else{
				showToast("不可点评");
			}
		
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			// With no type, nothing is loaded.
			if(!TextUtils.isEmpty(messageType)){
				messageManager.clearMessages();
				Logger.log("galletra", "执行这一步--->onResume");
				loadMessagesByType(messageType);
			}
		
		}
		protected void confirmDelete(MessageItem item) {
			// The item travels with the dialog callback, which acts on it when the user confirms.
			DialogHelper.showAlertDialog(this, "确定要删除本条消息吗?", "取消", "确定", new MessageDeleteDialogCallback(this, item));
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			switch(requestCode){
				case 15://删除消息并同步服务器
					// Request 15 checks the comment only when RESULT_OK comes back with an "item"
					// extra, using that item's order id with the logged-in user's id and key.
					if(resultCode==Activity.RESULT_OK&&data!=null){
						MessageItem item = (MessageItem) data.getSerializableExtra("item");
						if(item!=null)
						checkComment(application.getLoginUserId(), application.getUserToken(), item.getOrderid());
					}
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
		
		
	}
