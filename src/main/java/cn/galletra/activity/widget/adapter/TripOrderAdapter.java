/*
 * Renders trip orders as rows with a static image, a title line, a time line and three action
 * areas. The constructor's tripType decides which TripOrderItem fields fill the two text lines.
 * The Volley ImageLoader fetches each row's static image. Taps on the three action areas and on
 * the image go through four small listener classes. Those classes read this adapter's listener
 * field when clicked and report the row position to OnTripItemClickListener.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.TripOrderItem;
import cn.galletra.util.ImageLoaderManager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class TripOrderAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<TripOrderItem> items;
	private ImageLoader imageLoader;
	private Context context;
	
	/**
	 * Fixed for each adapter. It chooses which item fields getView writes to the name and time
	 * lines.
	 */
	private int tripType = 0;

	public TripOrderAdapter(Context context, int tripType ) {
		this.context = context;
		this.tripType = tripType;
		inflater = LayoutInflater.from(this.context);
		imageLoader = ImageLoaderManager.getInstance(context).getImageLoader();		
	}
	
	public void setItems(ArrayList<TripOrderItem> items){
		this.items=items;
	}
	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		return (items != null && items.size() > 0) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list instead of failing. For a non-empty list the
		// position must still be in range.
		return (items != null && items.size() > 0) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.today_trip_item,null);
			holder.hotelImage=(NetworkImageView) convertView.findViewById(R.id.trip_hotel_map_image);
			holder.nameView=(TextView) convertView.findViewById(R.id.trip_hotel_name);
			holder.timeView=(TextView) convertView.findViewById(R.id.trip_hotel_tiem);
			holder.inHousePagerLayout=(RelativeLayout) convertView.findViewById(R.id.in_house_pager_rl);
			holder.callServiceLayout=(RelativeLayout) convertView.findViewById(R.id.call_servise_rl);
			holder.shareLayout=(RelativeLayout) convertView.findViewById(R.id.share_trip_rl);
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		// Unlike getItem, this reads the list without a null check. getView is only reached for
		// positions below getCount.
		TripOrderItem item=items.get(position);
		holder.hotelImage.setImageUrl(item.getStaticimg(), imageLoader);
		
		// Type 1 uses the hotel name and the latest arrival time. Types 2 and 3 use the title and
		// the end time. Any other value writes neither line, so recycled rows keep their earlier
		// texts.
		if (this.tripType == 1) {
			holder.nameView.setText(item.getHotelname());
			holder.timeView.setText("最晚到店时间："+item.getArrivelatetime());
		} else if(this.tripType == 2) {
			holder.nameView.setText(item.getTitle());
			holder.timeView.setText("有效期至："+item.getEnd_time());
		} else if (this.tripType == 3) {
			holder.nameView.setText(item.getTitle());
			holder.timeView.setText("有效期至："+item.getEnd_time());
		}
	
		// Listeners are recreated on every bind so that a recycled row reports its current
		// position. They look up the adapter's listener only at click time, so
		// setOnTripItemClickListener may be called after rows already exist.
		holder.inHousePagerLayout.setOnClickListener(new InHousePagerClickListener(this, position));
		holder.callServiceLayout.setOnClickListener(new CallServiceClickListener(this, position));
		holder.shareLayout.setOnClickListener(new ShareTripClickListener(this, position));
		holder.hotelImage.setOnClickListener(new HotelImageClickListener(this, position));
		return convertView;
	}
	
	public class ViewHolder{
		NetworkImageView hotelImage;
		TextView nameView;
		TextView timeView;
		RelativeLayout inHousePagerLayout;
		RelativeLayout callServiceLayout;
		RelativeLayout shareLayout;
	}
	
	/**
	 * Read by the four click listener classes when a tap happens. They skip the call while this
	 * field is null.
	 */
	OnTripItemClickListener listener;
	
	public void setOnTripItemClickListener(OnTripItemClickListener listener){
		this.listener=listener;
	}
	
	public interface OnTripItemClickListener {
		void onInHousePagerClick(int position);
		void onCallServiceClick(int position);
		void onShareTripClick(int position);
		void onHotelImageClick(int position);
	}

}
