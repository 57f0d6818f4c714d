/*
 * Lists all message groups and keeps the tab badge in step with the total unread count. Every
 * onResume reloads: the list is hidden behind the loading view, the manager's messages are
 * cleared, and a request goes out through MessageListResultCallback when the network is up,
 * otherwise handler message 5 is sent. updateUnreadBadge sums the unread counts, sets
 * GalletraApplication.releaseBuild and broadcasts the "tabhose" intent.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.MessageAllInfoAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.application.GalletraApplication;
import cn.solrira.bean.MessageAllInfo;
import cn.galletra.manager.MessageManager;

import java.util.ArrayList;

public class MessageActivity extends SuperActivity{
		XListView listView;
		LoadingStateView loadingView;
		MessageAllInfoAdapter  adapter;
		ArrayList<MessageAllInfo> messages;
		private MessageManager messageManager;
		private ImageView backButton;
		private TextView titleView;
		Handler handler=new MessageListHandler(this);
		@Override
		public void initLayout() {
			setContentView(R.layout.message_info_layout);	
		}
		@Override
		public void initData() {
			messageManager=application.getNetworkHelper();
			
			
		}
		@Override
		public void initViews() {		
			backButton=(ImageView) findViewById(R.id.img_header_back);//返回键
			backButton.setVisibility(View.INVISIBLE);
			titleView=(TextView) findViewById(R.id.tv_header_text);//标题
			loadingView=(LoadingStateView)findViewById(R.id.message_loading_view);//loading
			listView=(XListView) findViewById(R.id.message_trip_lv);//lv
			titleView.setText("全部消息");
			adapter=new MessageAllInfoAdapter(this);
			listView.setAdapter(adapter);
			setListeners();
		}

		@Override
		public void initListeners() {
		}

		private void setListeners() {	
			listView.setXListViewListener(new MessageListRefreshListener(this));//刷新监听
			listView.setOnItemClickListener(new MessageItemClickListener(this));//点击某个item跳转至消息 分组页面
		}
		@Override
		public void onClickEvent(View v) {
		}
		
		final void loadMessages(){
			hideListAndShowLoading();
			// Clearing the list and notifying the adapter before loading keeps stale rows off the
			// screen while the request runs.
			messageManager.clearMessages();
			adapter.notifyDataSetChanged();
			if(checkNetwork(this,false)){
				messageManager.loadMessageBeans(new MessageListResultCallback(this));
			}else{
				// 网络不可用
				handler.sendEmptyMessage(5);
			}
		}

	
		private void hideListAndShowLoading() {
			listView.setVisibility(View.GONE);		
			// Showing the loading view is posted to the view's queue rather than done at once.
			loadingView.post(new MessageListLoadRunnable(this));
		}
	
		void updateUnreadBadge(ArrayList<MessageAllInfo> messages) {
			// A null or empty list leaves the flag unchanged and sends nothing. Counts that aren't
			// numbers are skipped: "2", "x" and "3" add up to 5, which sets releaseBuild to true;
			// a total of 0 sets it to false; a negative total sends nothing.
			if(messages!=null&&messages.size()>0){
				int unreadNum=0;
				for(int i=0;i<messages.size();i++){
					try{
					unreadNum=unreadNum+Integer.parseInt(messages.get(i).getUnread());
					}catch(NumberFormatException e){
						e.printStackTrace();	
					}
				}
				if(unreadNum==0){
					Intent intent=new Intent("tabhose");
					GalletraApplication.releaseBuild=false;
					sendBroadcast(intent);
				}else if(unreadNum>=0){
					Intent intent=new Intent("tabhose");
					GalletraApplication.releaseBuild=true;
					sendBroadcast(intent);
				}
			}
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			// Reloads on every resume, so the list and badge reflect messages read on other
			// screens.
			loadMessages();
		}

	}
