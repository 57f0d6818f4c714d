/*
 * Supplies message rows from a list of MessageItem, choosing by message type between two parts of
 * the same row layout. Booking and review reminders fill the block with hotel name, stay dates and
 * a detail line. Every other type fills the other block with hotel name and message text. An
 * is-read flag toggles a marker icon.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.MessageItem;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference as given; it may be null, in which case getCount reports zero.
	 */
	private ArrayList<MessageItem> messages;
	
	public MessageAdapter(Context context){
		this.context=context;
		inflater = LayoutInflater.from(this.context);
	}
	
	public void setMessages(ArrayList<MessageItem> messages){
		// Stores the caller's list without copying it and without calling notifyDataSetChanged.
		this.messages = messages;
	}
	@Override
	public int getCount() {
		int size=0;
		if(messages!=null && messages.size()>0){
			size = messages.size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return messages==null? null:messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		if(convertView == null){
			holder = new MessageViewHolder();
			convertView = inflater.inflate(R.layout.message_item_layout, null);
			holder.titleText = (TextView)convertView.findViewById(R.id.activity_title_tv);
			holder.inTimeText = (TextView)convertView.findViewById(R.id.in_time_tv);
			holder.outTimeText = (TextView)convertView.findViewById(R.id.out_time_tv);
			holder.contentText = (TextView)convertView.findViewById(R.id.activity_content_tv);
			holder.readIcon = (ImageView)convertView.findViewById(R.id.message_read);
			holder.msgTitleText = (TextView)convertView.findViewById(R.id.msg_title_tv);
			holder.rzLayout = (RelativeLayout)convertView.findViewById(R.id.rz_ll);
			holder.hideLayout = (LinearLayout)convertView.findViewById(R.id.yd_hide_ll);
			holder.hotelNameText = (TextView)convertView.findViewById(R.id.hotel_name);
			holder.hotelHideText = (TextView)convertView.findViewById(R.id.hotel_hide);
			convertView.setTag(holder);
		}else{
			holder = (MessageViewHolder)convertView.getTag();
		}
		
		MessageItem item = messages.get(position);
		holder.msgTitleText.setText(item.getType());
		// An Is_read of "0" shows the marker and "1" hides it; any other value leaves whatever
		// visibility the recycled row already had.
		if("0".equals(item.getIs_read())){
			holder.readIcon.setVisibility(View.VISIBLE);
		}else if("1".equals(item.getIs_read())){
			holder.readIcon.setVisibility(View.GONE);
		}
		// Both reminder types show the same block and fields and differ only in the last line: the
		// arrival time from getMsg, or the cash back amount from getJiangjin.
		if("预订提醒".equals(item.getType())){
			holder.hideLayout.setVisibility(View.VISIBLE);
			holder.rzLayout.setVisibility(View.GONE);
			holder.titleText.setText(item.getHotelname());
			holder.inTimeText.setText("入住："+item.getRztm1());
			holder.outTimeText.setText("离店："+item.getRztm2());
			holder.contentText.setText("到店时间："+item.getMsg());
		}else if("点评提醒".equals(item.getType())){
			holder.hideLayout.setVisibility(View.VISIBLE);
			holder.rzLayout.setVisibility(View.GONE);
			holder.titleText.setText(item.getHotelname());
			holder.inTimeText.setText("入住："+item.getRztm1());
			holder.outTimeText.setText("离店："+item.getRztm2());
			holder.contentText.setText("返现：￥"+item.getJiangjin());
		}else{
			// Any other type, including null, uses the compact block, while msgTitleText above
			// still shows the raw type string.
			holder.hideLayout.setVisibility(View.GONE);
			holder.rzLayout.setVisibility(View.VISIBLE);
			holder.hotelNameText.setText(item.getHotelname());
			holder.hotelHideText.setText(item.getMsg());
		}
		
		
		return convertView;
	}
	
	/**
	 * Holds the same views as MessageAllInfoAdapter's holder, matching the shared
	 * message_item_layout.
	 */
	public class MessageViewHolder{
		TextView titleText;
		TextView inTimeText;
		TextView outTimeText;
		TextView contentText;
		ImageView readIcon;
		TextView msgTitleText;
		RelativeLayout rzLayout;
		LinearLayout hideLayout;
		TextView hotelNameText;
		TextView hotelHideText;
	}

}
