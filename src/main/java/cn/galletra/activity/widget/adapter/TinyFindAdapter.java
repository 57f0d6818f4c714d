/*
 * Shows TinyFindItem entries as rows, each with an image loaded through Universal Image Loader and
 * a multi-line title. setItems supplies the data, getCount treats null as empty, and getView
 * reuses row views through ViewHolder.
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
import cn.solrira.bean.TinyFindItem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TinyFindAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<TinyFindItem> items;
    private LayoutInflater inflater;
    /**
     * Built once from hotel_default_img and two flags, then shared by every image request.
     */
    private DisplayImageOptions imageOptions;

    public TinyFindAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.imageOptions = ImageLoaderUtils.buildOptions(R.drawable.hotel_default_img, false, true);
    }

    /**
     * Keeps the caller's list without notifying, so notifyDataSetChanged must be called
     * afterwards.
     */
    public void setItems(ArrayList<TinyFindItem> items){
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            // Inflated with no parent, so the root's XML layout params are not applied.
            convertView = inflater.inflate(R.layout.good_hotel_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.titel_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_titel);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        TinyFindItem item = items.get(position);
        // The image is requested on every bind, so a recycled row's ImageView gets the new item's
        // picture.
        ImageLoader.getInstance().displayImage(item.getPic(), holder.imageView, imageOptions);
        holder.titleView.setText(item.getTitle());
        // Reapplied on each bind so titles can wrap over several lines.
        holder.titleView.setSingleLine(false);
        return convertView;
    }

    class ViewHolder{
        ImageView imageView;
        TextView titleView;
    }
}
