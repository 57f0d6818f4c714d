/*
 * Binds HotelGradeItem entries to rows with time, username, content, an optional photo and an
 * rzTime label whose background rotates with position. The adapter copies the given items into its
 * own list through setItems. When an item has pictures, only the first one is shown and a
 * HotelGradeClickListener is attached to it. That listener reads this adapter's listener field at
 * click time, so setOnPicClickListener works whether it is called before or after rows are bound.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.ImageLoaderUtils;
import cn.solrira.bean.HotelGradeItem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HotelGradeAdapter extends BaseAdapter {
    private DisplayImageOptions defaultImage;
    /**
     * Created here and only cleared and refilled by setItems, so it stays non-null.
     */
    private ArrayList<HotelGradeItem> items = new ArrayList<HotelGradeItem>();
    private Context context;
    private LayoutInflater inflater;
	/**
	 * Package-private so HotelGradeClickListener can read it when a photo is tapped; while it is
	 * null, photo taps do nothing.
	 */
	OnPicClickListener listener;

    public HotelGradeAdapter(Context context, ArrayList<HotelGradeItem> items) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.setItems(items);

        defaultImage = ImageLoaderUtils.buildOptions(R.drawable.hotel_default_img, false, true);
    }

    public void setItems(ArrayList<HotelGradeItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int position) {
        return getGradeItem(position);
    }

    public HotelGradeItem getGradeItem(int index) {
        return this.items == null ? null : this.items.get(index);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        HotelGradeItem item = items.get(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hotel_grade_item, null);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.comment_time);
            holder.user = (TextView) convertView.findViewById(R.id.comment_user);
            holder.content = (TextView) convertView.findViewById(R.id.comment_text);
            holder.rzTime = (TextView) convertView.findViewById(R.id.rz_time);
            holder.photo = (ImageView) convertView.findViewById(R.id.comment_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.time.setText(item.getTime());
        holder.user.setText(item.getUsername());
        holder.content.setText(item.getContent());

        // A null or empty picture list hides the photo with GONE, which also removes its space.
        // The else branch matters because a recycled row may still be VISIBLE from an earlier
        // item.
        if (item.getPic() != null && item.getPic().size() > 0) {
            String pic = item.getPic().get(0).getPicture();

            holder.photo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(pic, holder.photo, defaultImage);

            // A fresh listener on each bind captures this row's position and replaces the one a
            // recycled view held, so a tap reports the item now shown.
            holder.photo.setOnClickListener(new HotelGradeClickListener(this, position));
        } else {
            holder.photo.setVisibility(View.GONE);
        }

        // cycle through six background images by position
        if (items.size() > 0) {
            // For example, position 13 gives 13 % 6 = 1 and uses hotel_datei_img1, as positions 1
            // and 7 do; because list positions are not negative, the six branches cover every
            // remainder.
            int index = position % 6;
            if (index == 0) {
                holder.rzTime.setBackgroundResource(R.drawable.hotel_datei_img0);
            } else if (index == 1) {
                holder.rzTime.setBackgroundResource(R.drawable.hotel_datei_img1);
            } else if (index == 2) {
                holder.rzTime.setBackgroundResource(R.drawable.hotel_datei_img2);
            } else if (index == 3) {
                holder.rzTime.setBackgroundResource(R.drawable.hotel_datei_img3);
            } else if (index == 4) {
                holder.rzTime.setBackgroundResource(R.drawable.hotel_datei_img4);
            } else if (index == 5) {
                holder.rzTime.setBackgroundResource(R.drawable.hotel_datei_img5);
            }
        }

        return convertView;
    }

    class ViewHolder {
    	TextView time;
    	TextView user;
        TextView content;
        TextView rzTime;
        ImageView photo;
    }
    
    public void setOnPicClickListener(OnPicClickListener listener){
    	this.listener = listener;
    }
    
    /**
     * onPicClick receives the adapter position of the row whose photo was tapped.
     */
    public interface OnPicClickListener{
    	public void onPicClick(final int position);
    }
}
