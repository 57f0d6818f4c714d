/*
 * Binds hotel orders to rows that show status, hotel, room type and count, check-in and check-out
 * times, nights, address, total price and an optional cashback. The order status decides which of
 * two action areas is visible and how the status label is colored. Taps on those areas go through
 * OrderDetailClickListener and OrderDeleteClickListener, which read the package-visible listener
 * field when tapped and call back with the row's holder and position. The row count and the rows
 * come from the orders list only.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.AllSinglelist;

import java.util.ArrayList;

/**
 * Silences the deprecation warning for setBackgroundDrawable, which restores the default status
 * background.
 */
@SuppressWarnings("deprecation")
public class OrderListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Set at the start of each getView and read only within that same call; it holds the order of
	 * the row being bound.
	 */
	private AllSinglelist currentItem;
	private ArrayList<AllSinglelist> orders = new ArrayList<AllSinglelist>();
	private ArrayList<AllSinglelist> filteredItems;
	/**
	 * Package-visible so the two click listener classes can read it; while null, taps on either
	 * area do nothing.
	 */
	OrderActionListener listener;
	/**
	 * When true, every bind hides the status text and shows the visibility text in its place.
	 */
	boolean compact;

	public OrderListAdapter(Context context, ArrayList<AllSinglelist> orders, boolean compact) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.orders = orders;
		this.compact = compact;
	}
	
	public void setFilteredItems(ArrayList<AllSinglelist> filteredItems){
		this.filteredItems = filteredItems;
	}

	public int getCount() {
		// Counts the orders list, not the filtered list; a null or empty list gives 0.
		return (orders != null && orders.size() > 0) ? orders.size() : 0;
	}

	/**
	 * Throws for a position outside the list; positions from the list view stay below getCount.
	 */
	public AllSinglelist getOrder(int position) {
		return orders.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return this.getOrder(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Besides the child views, keeps the status label's original background and text colors,
	 * captured once at inflation, so any status can fall back to them.
	 */
	public class OrderViewHolder {
		RelativeLayout statusLayout;
		RelativeLayout deleteLayout;
		RelativeLayout container;
		TextView statusText;
		ImageView hotelImage;
		ImageView deleteImage;
		TextView hotelNameText;
		TextView roomText;
		TextView roomNameText;
		TextView checkInText;
		TextView checkOutText;
		TextView nightsText;
		TextView addressText;
		TextView priceText;
		TextView cashbackText;
		ImageView lineImage;
		TextView visibilityText;
		Drawable defaultStatusBackground;
		ColorStateList defaultStatusColors;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		
		// getOrderstatus must not be null for any order, since equals is called on it several
		// times below.
		currentItem = orders.get(position);
		if(convertView == null) {
			convertView = this.inflater.inflate(R.layout.allsingle_item, null);
			holder = new OrderViewHolder();
			holder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.allsingle_tv_layout);
			holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.del_tv_layout);
			holder.statusText = (TextView) convertView.findViewById(R.id.allsingle_tv_stuas);
			// Captured before any status styling is applied, so the last branch of the status
			// styling can restore the layout's own look on a recycled row.
			holder.defaultStatusBackground = holder.statusText.getBackground();
			holder.defaultStatusColors = holder.statusText.getTextColors();
			holder.hotelImage = (ImageView)convertView.findViewById(R.id.allsingle_tv_img);
			holder.deleteImage = (ImageView)convertView.findViewById(R.id.delsingle_tv_img);
			holder.hotelNameText = (TextView)convertView.findViewById(R.id.allsingle_tv_name);
			holder.roomText = (TextView)convertView.findViewById(R.id.allsingle_tv_room);
			holder.roomNameText = (TextView)convertView.findViewById(R.id.allsingle_tv_roomname);
			holder.checkInText = (TextView)convertView.findViewById(R.id.allsingle_tv_check);
			holder.checkOutText = (TextView)convertView.findViewById(R.id.allsingle_tv_leave);
			holder.nightsText = (TextView)convertView.findViewById(R.id.TextView03);
			holder.addressText = (TextView)convertView.findViewById(R.id.allsingle_tv_addres);
			holder.priceText = (TextView)convertView.findViewById(R.id.allsingle_tv_money);
			holder.cashbackText = (TextView)convertView.findViewById(R.id.allsingle_tv_addmoney);
			holder.container = (RelativeLayout)convertView.findViewById(R.id.layout);
			holder.lineImage = (ImageView)convertView.findViewById(R.id.allimglin);
			holder.visibilityText=(TextView) convertView.findViewById(R.id.layoutvis);
			convertView.setTag(holder);
		}else{
			holder = (OrderViewHolder)convertView.getTag();
		}
		
		// Four statuses show the delete area and hide the status area, and every other status does
		// the reverse. Three of those four also get the orange style below.
		if(currentItem.getOrderstatus().equals("处理中")||currentItem.getOrderstatus().equals("已处理")||currentItem.getOrderstatus().equals("新订单")||currentItem.getOrderstatus().equals("已预订")){
			holder.deleteLayout.setVisibility(View.VISIBLE);
			holder.statusLayout.setVisibility(View.GONE);
			
		}else{
			holder.statusLayout.setVisibility(View.VISIBLE);
			holder.deleteLayout.setVisibility(View.GONE);
		}
		// Both listeners are replaced on every bind so a recycled row reports its current
		// position; an area set to GONE receives no taps.
		holder.statusLayout.setOnClickListener(new OrderDetailClickListener(this, holder, position));
		holder.deleteLayout.setOnClickListener(new OrderDeleteClickListener(this, holder, position));
		
		if(compact){
			holder.statusText.setVisibility(View.GONE);
			holder.visibilityText.setVisibility(View.VISIBLE);
		}
		
		String status = currentItem.getOrderstatus();
		holder.statusText.setText(status);
		// One status gets a grey style, the three pending statuses an orange one and one status a
		// green one. Any other status restores the defaults from inflation; without that branch a
		// recycled row would keep the colors of its previous order.
		if(status.equals("已取消")){
			holder.statusText.setBackgroundResource(R.drawable.keyword_text_bg_normal);
			holder.statusText.setTextColor(Color.parseColor("#999999"));
		}else if(status.equals("处理中")||status.equals("已预订")||status.equals("新订单")){
			holder.statusText.setBackgroundResource(R.drawable.back_cash_bg);
			holder.statusText.setTextColor(Color.parseColor("#ff8900"));
		}else if(status.equals("已入住")){
			holder.statusText.setBackgroundResource(R.drawable.keyword_text_bg_selected);
			holder.statusText.setTextColor(Color.parseColor("#15d280"));
		}else{
			holder.statusText.setBackgroundDrawable(holder.defaultStatusBackground);
			holder.statusText.setTextColor(holder.defaultStatusColors);
		}
		holder.hotelNameText.setText(currentItem.getHotelname());
		holder.roomText.setText(currentItem.getXinghao());
		// The room count gets a unit suffix, so 2 shows as 2 followed by that unit.
		holder.roomNameText.setText(currentItem.getRooms()+"间");
		holder.checkInText.setText(currentItem.getRztm1());
		holder.checkOutText.setText(currentItem.getRztm2());
		// The night count sits between a fixed prefix and suffix; 3 nights shows as prefix, 3,
		// suffix.
		holder.nightsText.setText("共"+currentItem.getNights()+"晚");
		holder.addressText.setText(currentItem.getAddress());
		// Concatenating with an empty string turns the total price into text whatever its type.
		holder.priceText.setText(""+currentItem.getZ_price());
		// The cashback shows only when the value is non-null and not "0"; for example "20" shows
		// behind a fixed prefix, while null and "0" hide the label.
		if(currentItem.getFanxian()==null||currentItem.getFanxian().equals(null)||currentItem.getFanxian().equals("0")){
			holder.cashbackText.setVisibility(View.GONE);
		}else{
			holder.cashbackText.setVisibility(View.VISIBLE);
			holder.cashbackText.setText("可返"+currentItem.getFanxian());
		}

		return convertView;
	}

	/**
	 * May be called before or after rows are bound; the click listeners read the field only when
	 * tapped.
	 */
	public void setListener(OrderActionListener listener){
		this.listener = listener;
	}
	
	/**
	 * Receives the holder and position captured at bind time; the position indexes orders, so
	 * getOrder(position) returns the tapped order as long as the list has not changed since that
	 * bind.
	 */
	public interface OrderActionListener {
		public void onDetailClick(OrderViewHolder holder, int position);
		public void onDeleteClick(OrderViewHolder holder, int position);
	}
	
}
