/*
 * Binds Holidays orders to holidays_item rows and fills in the status, name, validity time, price
 * and reserve text of each order. The list starts null and is set by reference through
 * setHolidays, which does not refresh the view; until it is set, getCount reports 0. Rows are
 * recycled with a ViewHolder kept in the view tag, so the lookups run only when a row is inflated.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.Holidays;

import java.util.ArrayList;

/**
 * 度假订单列表
 */
public class HolidaysAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Holidays> holidays;

	public HolidaysAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	public void setHolidays(ArrayList<Holidays> holidays) {
		this.holidays = holidays;
	}

	public int getCount() {
		// A null list reads as empty here; getHoliday and getView index the list directly and rely
		// on the list view staying within this count.
		return this.holidays != null && this.holidays.size() > 0 ? this.holidays
				.size() : 0;
	}

	public Object getItem(int position) {
		return getHoliday(position);
	}

	public Holidays getHoliday(int index) {
		return this.holidays.get(index);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holidays holiday = holidays.get(position);

		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.holidays_item, null);
			holder = new ViewHolder();
			holder.status = (TextView) convertView.findViewById(R.id.zhifu_status);
			holder.homeName = (TextView) convertView.findViewById(R.id.homename);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.price = (TextView) convertView.findViewById(R.id.allsingle_tv_money);
			holder.container = (LinearLayout) convertView.findViewById(R.id.mlayout);
			holder.reserveButton = (TextView) convertView.findViewById(R.id.tv_yuyue);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The order state is written to both the status text and the reserve text, so the two
		// always show the same string.
		String statusText = holiday.getOrderstate();
		holder.status.setText(statusText);
		holder.homeName.setText(holiday.getName());
		holder.time.setText(holiday.getValidtime());
		holder.price.setText(holiday.getPrice());
		holder.reserveButton.setText(holiday.getOrderstate());

		return convertView;
	}

	public class ViewHolder {
		TextView status;
		LinearLayout container;
		TextView homeName;
		TextView time;
		TextView price;
		TextView reserveButton;
	}
}
