/*
 * Shows TuangOrder records as rows with status, product name, end time, total price, quantity and
 * coupon state, plus pay and cancel controls. The order's state string picks the status styling
 * and decides whether the pay button appears. Taps on the pay and cancel controls go through
 * OrderPayClickListener and OrderCancelClickListener to the OnOrderActionListener set on this
 * adapter, along with the row position. The list comes from setItems and is read by reference on
 * every bind.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.TuangOrder;

import java.util.ArrayList;

public class TuangOrderAdapter extends BaseAdapter {
	
	private ArrayList<TuangOrder> items;
	private Context context;
	private LayoutInflater inflater;

	private String label;

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}
	/**
	 * Package-visible so the pay and cancel click listeners can call it. Those listeners call it
	 * directly, so it must be set before any row's controls are tapped.
	 */
	OnOrderActionListener listener;
	public void setOnOrderActionListener(OnOrderActionListener listener){
		this.listener=listener;
	}
	public TuangOrderAdapter(Context context,String label) {
		this.context=context;
		this.label = label;
		inflater=LayoutInflater.from(this.context);
		
	}

	/**
	 * Keeps the caller's list by reference, and a null list gives zero rows.
	 */
	public void setItems(ArrayList<TuangOrder> items){
		this.items=items;
	}
	@Override
	public int getCount() {
		return (items!=null && items.size()>0)?items.size():0;
	}

	public TuangOrder getOrder(int position) {
		// Does no null or range check, so position must index the current list.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The order is fetched before the view is prepared, so position must index the current
		// list.
		final TuangOrder order = items.get(position);
		if(convertView==null){
			convertView=inflater.inflate(R.layout.tuangorder_item, null);
			holder=new ViewHolder();
			holder.statusView = (TextView) convertView.findViewById(R.id.zhifu_status);
			holder.homeNameView = (TextView) convertView.findViewById(R.id.homename);
			holder.timeView = (TextView)convertView.findViewById(R.id.time);
			holder.amountView = (TextView)convertView.findViewById(R.id.allsingle_tv_money);
			holder.countView = (TextView)convertView.findViewById(R.id.tv_count);
			holder.couponView = (TextView)convertView.findViewById(R.id.tv_jun);
			holder.payView = (TextView) convertView.findViewById(R.id.tv_zhifu);
			holder.statusLayout =(RelativeLayout)convertView.findViewById(R.id.status_layout);
			holder.cancelLayout =(RelativeLayout) convertView.findViewById(R.id.delsingle_tv_img);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		
		String order_status = order.getState();
		String number= order.getQuantity();
		String coupon_status = order.getCoupon_state();
		
		// The state text drives styling: paid shows the status layout and hides pay; unpaid shows
		// the status layout and pay; any other state hides the status layout and greys the text. The
		// state must not be null.
		if (order_status.equals("已付款")) {
			holder.statusView.setBackgroundResource(R.drawable.back_cash_bg);
			holder.statusView.setTextColor(Color.parseColor("#ff8900"));
			holder.statusLayout.setVisibility(View.VISIBLE);
			holder.payView.setVisibility(View.GONE);
		} else if(order_status.equals("未付款")) {
			holder.statusLayout.setVisibility(View.VISIBLE);
			holder.payView.setVisibility(View.VISIBLE);
			holder.statusView.setBackgroundResource(R.drawable.back_cash_bg);
			holder.statusView.setTextColor(Color.parseColor("#ff8900"));
			
			
		}else{
			holder.statusLayout.setVisibility(View.GONE);
			holder.statusView.setBackgroundResource(R.drawable.keyword_text_bg_normal);
			holder.statusView.setTextColor(Color.parseColor("#999999"));
		}
		
		
		
		
		holder.couponView.setText(coupon_status);
		// Quantity is concatenated as given, so "2" shows 2张.
		holder.countView.setText(number+"张");
		// The status text is written after the styling above, so every state shows its own text
		// whatever branch ran.
		holder.statusView.setText(order_status);
		holder.homeNameView.setText(order.getProductname());
		holder.timeView.setText(order.getEnd_time());
		holder.amountView.setText(order.getTotal_price());
		holder.couponView.setText(order.getCoupon_state());
		// New click listeners are attached on every bind so that recycled rows report their
		// current position. The listeners read the adapter's listener only when tapped.
		holder.cancelLayout.setOnClickListener(new OrderCancelClickListener(this,position));
	    holder.payView.setOnClickListener(new OrderPayClickListener(this, position));
		return convertView;
	}
	
	
	/**
	 * Child views of one row, looked up once at inflation and reused through the view tag while
	 * the row is recycled.
	 */
	public class ViewHolder{
		
		TextView  statusView;
		
		TextView homeNameView;
		TextView  timeView;
		TextView  amountView;
		TextView  countView;
		TextView couponView;
		TextView payView;
		
		RelativeLayout statusLayout;
		
		RelativeLayout cancelLayout;
	}
	
	
	public interface OnOrderActionListener{
		void onCancelOrder(int position);
		void onPayOrder(int position);
	}
	
	

}
