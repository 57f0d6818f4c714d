/*
 * Lists TinyFindItem entries, each row showing the item's title and a thumbnail read from a file
 * named after the item id in the app's img directory. The caller's list is kept by reference.
 * getView asks AppUtils.decodeSampledBitmap for the thumbnail on every bind, and recycled rows
 * reuse a ViewHolder stored in the view tag, so the view lookups run only once per inflated row.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.ScaleImageView;
import cn.solrira.bean.TinyFindItem;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

/**
 * 发现-单个
 */
public class TinyFindAdapter2 extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<TinyFindItem> items;

    public TinyFindAdapter2(Context context, ArrayList<TinyFindItem> items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null list counts as empty, so getItem and getView, which index the list directly, are
        // not reached.
        return this.items != null && this.items.size() > 0 ? this.items.size(): 0;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.collect_weihoteitemi, null);

            holder.background = (RelativeLayout) convertView.findViewById(R.id.shoucahangbg);
            holder.image = (ScaleImageView) convertView.findViewById(R.id.collect_haote_imgwei);
            holder.name = (TextView) convertView.findViewById(R.id.collect_haote_name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        TinyFindItem item = this.items.get(position);
        // The thumbnail path is the app's img directory plus the item id plus "tinyFind"; for
        // example, id 42 reads /data/data/cn.galletra.activity/img/42tinyFind.
        Bitmap nailBitmap = AppUtils.decodeSampledBitmap("/data/data/cn.galletra.activity/img/" + item.getId() + "tinyFind", context);

        // The background and image are replaced only when a bitmap was decoded; otherwise the
        // image is cleared and the background stays as it was.
        if (nailBitmap != null) {

            // Removes any background drawable on the image view, so only the decoded bitmap is
            // drawn there.
            holder.image.setBackgroundDrawable(null);
            holder.image.setImageBitmap(nailBitmap);
        } else {
            holder.image.setImageBitmap(null);
        }
        // The title is set whether or not a thumbnail was found.
        holder.name.setText(item.getTitle());

        return convertView;
    }

    class ViewHolder {
        RelativeLayout background;
        ScaleImageView image;
        TextView name;
    }
}
