/*
 * Fills list rows with hotel entries taken from a list of TuangItem records. Row views are reused
 * through a holder kept in the view tag. The list arrives through setItems and is read again on
 * every getView call, so BaseAdapter learns of a replaced list only when notifyDataSetChanged is
 * called. Each row's picture is fetched through the Volley ImageLoader unless the application's
 * coupon manager reports flow mode. The distance column appears only when the constructor flag
 * asks for it.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.application.GalletraApplication;
import cn.galletra.util.ImageLoaderManager;
import cn.solrira.bean.TuangItem;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class HotelAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<TuangItem> items;
	private ImageLoader imageLoader;
	private Context context;
	private GalletraApplication app;
	/**
	 * Fixed at construction. When false, the distance view is hidden on every row.
	 */
	private boolean showDistance;
	public HotelAdapter(Context context,boolean showDistance,GalletraApplication app) {
		this.context=context;
		this.app=app;
		inflater=LayoutInflater.from(this.context);
		// One loader is taken from the ImageLoaderManager for this context and used for the
		// pictures of all rows.
		imageLoader=ImageLoaderManager.getInstance(context).getImageLoader();
		this.showDistance=showDistance;
	}
	
	/**
	 * Keeps the list by reference, so changes made to it later appear on the next layout pass. A
	 * null list gives zero rows.
	 */
	public void setItems(ArrayList<TuangItem> items){
		this.items=items;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both count as zero rows.
		return (items!=null && items.size()>0)?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this does not guard against a null list, so position must index the
		// current list.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The first use of a row inflates the layout and caches all eleven child views in a holder
		// stored as the tag. Recycled rows read the holder back and skip the view lookups.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.search_tuang_hotel_item, null);
			holder.hotelImage=(NetworkImageView) convertView.findViewById(R.id.hotel_img);
			holder.nameView=(TextView) convertView.findViewById(R.id.hotel_name);
			holder.scoreView=(TextView) convertView.findViewById(R.id.hotel_score);
			holder.commentView=(TextView) convertView.findViewById(R.id.hotel_comment);
			holder.starView=(TextView) convertView.findViewById(R.id.hotel_star);
			holder.wifiIcon=(ImageView) convertView.findViewById(R.id.hotel_wifi);
			holder.parkIcon=(ImageView) convertView.findViewById(R.id.hotel_park);
			holder.priceView=(TextView) convertView.findViewById(R.id.hotel_price);
			holder.siteView=(TextView) convertView.findViewById(R.id.hotel_site);
			holder.cashbackView=(TextView) convertView.findViewById(R.id.hotel_cashback);
			holder.distanceView=(TextView) convertView.findViewById(R.id.hotel_distance);
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder) convertView.getTag();
		}
		TuangItem item=items.get(position);
		
		
		 // The cashback view is hidden on every bind, for new and recycled rows alike.
		 holder.cashbackView.setVisibility(View.GONE);
		// In no-image mode no picture URL is requested and a reused row's picture is cleared.
		if(!app.getCouponManager().isFlowEnabled()){
			holder.hotelImage.setImageUrl(item.getPic153(), imageLoader);
		}else{
			holder.hotelImage.setImageUrl(null, imageLoader);
		}
		holder.nameView.setText(item.getHotelname());
		
		// Any score other than the literal "无评分" gets "分" appended, so "4.5" shows 4.5分. That
		// literal itself is shown unchanged. getComment_scores must not return null.
		if(!item.getComment_scores().equals("无评分") && item.getComment_scores() != "无评分"){
			holder.scoreView.setText(item.getComment_scores()+"分");
		} else {
			holder.scoreView.setText(item.getComment_scores());
		}
		
		// The count is concatenated as given, so 12 shows 12条评论.
		holder.commentView.setText(item.getComment_count()+"条评论");
		
		holder.starView.setText(item.getXingji());
		holder.siteView.setText(item.getEsdname());
		if(showDistance){
			holder.distanceView.setVisibility(View.VISIBLE);
			// Cleared first so that a recycled row does not keep the previous hotel's distance
			// when this item has none.
			holder.distanceView.setText("");
			// An empty or "0" distance shows no text. Under 1 the value is shown in
			// whole metres: "0.35" shows 350米. From 1 up the raw string is shown with 公里. Text
			// that is not a number makes Float.parseFloat throw.
			if(!TextUtils.isEmpty(item.getJuli())&&(!"0".equals(item.getJuli()))){
				float distance=Float.parseFloat(item.getJuli());
				if(distance<1){
					holder.distanceView.setText(((int)(1000*distance))+"米");
				}else{
					holder.distanceView.setText(item.getJuli()+"公里");
				}
				
			}
			
		}else{
			holder.distanceView.setVisibility(View.GONE);
		}
		// Only the exact string "1" shows the icon, and any other value hides it. The wifi and car
		// park values must both be non-null.
		if(item.getWifi().equals("1")){
			holder.wifiIcon.setVisibility(View.VISIBLE);
		}else{
			holder.wifiIcon.setVisibility(View.GONE);
		}

		if(item.getCarpark().equals("1")){
			holder.parkIcon.setVisibility(View.VISIBLE);
		}else{
			holder.parkIcon.setVisibility(View.GONE);
		}
		
		holder.priceView.setText(item.getMinprice());

		return convertView;
	}
	
	/**
	 * Child views of one row, looked up once at inflation and reused while the row is recycled.
	 */
	class ViewHolder {
		NetworkImageView hotelImage;
		TextView nameView;
		TextView scoreView;
		TextView commentView;
		TextView starView;
		ImageView wifiIcon;
		ImageView parkIcon;
		TextView priceView;
		TextView siteView;
		TextView cashbackView;
		TextView distanceView;
	}

}
