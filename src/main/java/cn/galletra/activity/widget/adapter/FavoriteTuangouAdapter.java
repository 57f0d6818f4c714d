/*
 * Shows favorited group-buy deals, each row with the hotel name, a time string, the original price
 * struck through and the current price. Rows are recycled through a holder kept in the view tag,
 * and getView sets all four texts on every call.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.TinyTuangouItem;

import java.util.ArrayList;

public class FavoriteTuangouAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Kept as given; a null list gives a count of 0 and a null item.
	 */
	private ArrayList<TinyTuangouItem> items;

	public FavoriteTuangouAdapter(Context context,
			ArrayList<TinyTuangouItem> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		return (items != null && items.size() > 0) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when the whole list is null; a position outside a non-null list still
		// throws.
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the four text views looked up once per inflated row.
	 */
	public class FavoriteTuangouViewHolder{
		TextView hotelNameText;
		TextView timeText;
		TextView originalPriceText;
		TextView priceText;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		FavoriteTuangouViewHolder tuangouViewHolder;
		
		if(convertView == null) {
			tuangouViewHolder = new FavoriteTuangouViewHolder();
			
			convertView = this.inflater.inflate(R.layout.tuangoucollect_item, null);
			tuangouViewHolder.hotelNameText = (TextView)convertView.findViewById(R.id.homename);
			tuangouViewHolder.timeText = (TextView)convertView.findViewById(R.id.time);
			tuangouViewHolder.originalPriceText = (TextView)convertView.findViewById(R.id.yuanprice);
			tuangouViewHolder.priceText = (TextView)convertView.findViewById(R.id.price);
			convertView.setTag(tuangouViewHolder);
		}else {
			tuangouViewHolder = (FavoriteTuangouViewHolder)convertView.getTag();
		}
		
		TinyTuangouItem tempTuangouItem = items.get(position);
		tuangouViewHolder.hotelNameText.setText(tempTuangouItem.getHotename());
		tuangouViewHolder.timeText.setText(tempTuangouItem.getTime());
		tuangouViewHolder.originalPriceText.setText(tempTuangouItem.getYuanprice());
		// setFlags replaces the paint's whole flag set with only the strike-through flag, which is
		// why the next line turns anti-aliasing back on.
		tuangouViewHolder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		tuangouViewHolder.originalPriceText.getPaint().setAntiAlias(true);
		tuangouViewHolder.priceText.setText(tempTuangouItem.getPrice());
		
		return convertView;
	}

}
