/*
 * Lists cash orders for withdrawal, each row showing the hotel name, two time strings, the
 * cashback amount behind a currency sign and a withdraw button. The context field is
 * package-visible because CashWithdrawalClickListener reads it to start the withdrawal screen.
 * Each bind attaches a new listener that holds the order now shown, so a recycled row's button
 * always acts on its current order.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.AllSinglelist;

import java.util.ArrayList;

public class CashOrderAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with its argument; a null argument makes getCount
	 * return 0.
	 */
	private ArrayList<AllSinglelist> orders = new ArrayList<AllSinglelist>();

	public CashOrderAdapter(Context context, ArrayList<AllSinglelist> orders) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.orders = orders;
	}

	public int getCount() {
		return (orders != null && orders.size() > 0) ? orders.size() : 0;
	}

	/**
	 * Throws for a position outside the list; positions come from the list view and stay below
	 * getCount.
	 */
	public AllSinglelist getOrderAt(int position) {
		return orders.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return this.getOrderAt(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the five child views found once per inflated row; the holder travels in the row tag.
	 */
	class CashOrderViewHolder {
		TextView hotelNameText;
		TextView checkInText;
		TextView durationText;
		TextView cashbackText;
		TextView withdrawText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AllSinglelist order = orders.get(position);
		CashOrderViewHolder viewHolder;

		if(convertView == null) {
			convertView = this.inflater.inflate(R.layout.cashallsingle_item, null);
			viewHolder = new CashOrderViewHolder();
			viewHolder.hotelNameText = (TextView)convertView.findViewById(R.id.cashsingle_honame);
			viewHolder.checkInText = (TextView)convertView.findViewById(R.id.cashsingle_rz);
			viewHolder.durationText = (TextView)convertView.findViewById(R.id.cashsingle_ld);
			viewHolder.cashbackText = (TextView)convertView.findViewById(R.id.cashsingle_fx);
			viewHolder.withdrawText = (TextView)convertView.findViewById(R.id.cashsingle_tx);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (CashOrderViewHolder)convertView.getTag();
		}
		
		viewHolder.hotelNameText.setText(order.getHotelname());
		// The two time strings are shown exactly as the order supplies them, with no formatting.
		viewHolder.checkInText.setText(order.getRztm1());
		viewHolder.durationText.setText(order.getRztm2());
		// For example, a cashback of 50 shows as ￥50.
		viewHolder.cashbackText.setText("￥"+order.getFanxian());
		// A new listener replaces the old one on every bind; keeping the old one would leave the
		// button tied to the order this row showed before recycling.
		viewHolder.withdrawText.setOnClickListener(new CashWithdrawalClickListener(this, order));
		
		return convertView;
	}
	
	
}
