/*
 * Supplies message rows from MessageAllInfo entries, each wrapping a type string, an unread value
 * and an optional MessageItem. getView maps four type strings to a fixed title and to one of two
 * blocks of the shared message row layout. It pulls the hotel name, stay dates and details from
 * the wrapped item. Entries with any other type, or without an item, change only the unread
 * marker.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.MessageAllInfo;
import cn.solrira.bean.MessageItem;

import java.util.ArrayList;

public class MessageAllInfoAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Kept by reference as given; null gives a count of zero.
	 */
	private ArrayList<MessageAllInfo> messages;
	
	public MessageAllInfoAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	public void setMessages(ArrayList<MessageAllInfo> messages){
		this.messages = messages;
	}
	
	@Override
	public int getCount() {
		int size = 0;
		if (messages != null && messages.size() > 0)
			size = messages.size();
		return size;
	}

	@Override
	public Object getItem(int position) {
		return messages == null ? null : messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageAllInfoViewHolder holder = null;
		if(convertView == null){
			holder = new MessageAllInfoViewHolder();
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
			holder = (MessageAllInfoViewHolder)convertView.getTag();
		}
		
		// With a null list getCount is zero, so the list requests no rows and this lookup is
		// reached only after a list is set.
		MessageAllInfo info = messages.get(position);
		boolean hasRead = false;
		// hasRead becomes true, showing the marker, when the unread value is non-empty and not
		// "0", such as "3"; null, empty or "0" hide it.
		if(!TextUtils.isEmpty(info.getUnread()) && !"0".equals(info.getUnread())){
			hasRead = true;
		}
		if(hasRead){
			holder.readIcon.setVisibility(View.VISIBLE);
		}else{
			holder.readIcon.setVisibility(View.GONE);
		}
		MessageItem msginfo = info.getMsginfo();
		String type = info.getType();
		// success and comment use the block with stay dates, success ending with the arrival time
		// and comment with the cash back amount; checkin and checkout use the compact block with
		// the item's message.
		if("success".equals(type)&& msginfo != null){
			holder.hideLayout.setVisibility(View.VISIBLE);
			holder.rzLayout.setVisibility(View.GONE);
			holder.msgTitleText.setText("预订成功");
			holder.titleText.setText(msginfo.getHotelname());
			holder.inTimeText.setText("入住："+msginfo.getRztm1());
			holder.outTimeText.setText("离店："+msginfo.getRztm2());
			holder.contentText.setText("到店时间："+msginfo.getMsg());
		}else if("checkin".equals(type) && msginfo != null){
			// checkin and checkout differ only in the fixed title text.
			holder.hideLayout.setVisibility(View.GONE);
			holder.rzLayout.setVisibility(View.VISIBLE);
			holder.msgTitleText.setText("入住提醒");
			holder.hotelNameText.setText(msginfo.getHotelname());
			holder.hotelHideText.setText(msginfo.getMsg());
		}else if("checkout".equals(type) && msginfo != null){
			holder.hideLayout.setVisibility(View.GONE);
			holder.rzLayout.setVisibility(View.VISIBLE);
			holder.msgTitleText.setText("离店提醒");
			holder.hotelNameText.setText(msginfo.getHotelname());
			holder.hotelHideText.setText(msginfo.getMsg());
		}else if("comment".equals(type) && msginfo != null){
			holder.hideLayout.setVisibility(View.VISIBLE);
			holder.rzLayout.setVisibility(View.GONE);
			holder.msgTitleText.setText("点评提醒");
			holder.titleText.setText(msginfo.getHotelname());
			holder.inTimeText.setText("入住："+msginfo.getRztm1());
			holder.outTimeText.setText("离店："+msginfo.getRztm2());
			holder.contentText.setText("返现：￥"+msginfo.getJiangjin());
		}
		
		// When no branch matched, the recycled row keeps the title, texts and block visibility of
		// the item it last showed.
		return convertView;
	}
	/**
	 * Mirrors MessageAdapter's holder field for field, since both inflate message_item_layout.
	 */
	public class MessageAllInfoViewHolder{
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
