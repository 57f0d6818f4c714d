/*
 * Binds destination strategy items to ranked rows, each with a title, an optional check-in rate, a
 * description and a stack of sub-item views that is rebuilt on every bind. getView reuses the row
 * views cached in DestinationViewHolder. For each sub-item, createSubItemView inflates a view and
 * fills its image, rating, reason text and a coloured hotel-count hint built by buildNearbyHint.
 * Clicks on a hint reach the listener set through setListener by way of SubItemClickListener.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.ImageLoaderUtils;
import cn.solrira.bean.DestinationStrategyItem;
import cn.solrira.bean.DestinationStrategySubItem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DestinationStrategyAdapter extends BaseAdapter {

    private ArrayList<DestinationStrategyItem> items;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;
    /**
     * Package-private so SubItemClickListener can read it when a click happens; while it is null,
     * hint clicks do nothing.
     */
    OnSubItemClickListener listener;

    public DestinationStrategyAdapter(Context context){
        this.inflater = LayoutInflater.from(context);
        this.imageOptions = ImageLoaderUtils.buildOptions(R.drawable.hotel_default_img, false, true);
    }

    /**
     * Keeps the caller's list itself and does not refresh the view, so notifyDataSetChanged must
     * follow for the list to update.
     */
    public void setData(ArrayList<DestinationStrategyItem> items){
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        DestinationViewHolder holder;
        if(convertView == null){
            holder = new DestinationViewHolder();
            convertView = inflater.inflate(R.layout.destination_dtrategy_item, null);
            holder.titleNum = (TextView)convertView.findViewById(R.id.tv_titel_num);
            holder.title = (TextView)convertView.findViewById(R.id.tv_titel);
            holder.rateLayout = (LinearLayout)convertView.findViewById(R.id.ll_rate);
            holder.inRate = (TextView)convertView.findViewById(R.id.tv_in_rate);
            holder.description = (TextView)convertView.findViewById(R.id.tv_des);
            holder.subItemLayout = (LinearLayout)convertView.findViewById(R.id.ll_sub_item);
            convertView.setTag(holder);
        }else{
            holder = (DestinationViewHolder) convertView.getTag();
        }
        // Rows are numbered from 1, so position 0 shows NO.1.
        holder.titleNum.setText("NO." + (position + 1));
        DestinationStrategyItem item = items.get(position);
        holder.title.setText(item.getCbd_name().replace("、", "/"));
        if(TextUtils.isEmpty(item.getChoosehere())){
            holder.rateLayout.setVisibility(View.GONE);
        }else{
            holder.rateLayout.setVisibility(View.VISIBLE);
            // choosehere is a fraction turned into a whole percent by truncation: "0.357" gives
            // 35%. Non-numeric text throws NumberFormatException.
            int rate = (int)(Float.parseFloat(item.getChoosehere()) * 100);
            holder.inRate.setText(rate + "%");
        }
        holder.description.setText(item.getDescption());

        ArrayList<DestinationStrategySubItem> subItems4Item = item.getLabel_list();
        // Clears the sub-item views left from the previous binding of a recycled row before the
        // new ones are added.
        holder.subItemLayout.removeAllViews();
        if(subItems4Item != null && subItems4Item.size() > 0){
            for(DestinationStrategySubItem subItem : subItems4Item){
                LinearLayout layout = createSubItemView(holder, subItem);
                holder.subItemLayout.addView(layout);
            }
        }

        return convertView;
    }

    /**
     * Each call inflates a new view and overwrites the holder's sub-item fields, so after
     * getView's loop those fields point at the last sub-item's views. Because the view is new,
     * nothing carries over from earlier bindings.
     */
    private LinearLayout createSubItemView(DestinationViewHolder holder, final DestinationStrategySubItem subItem){
        holder.subItemView = (LinearLayout) inflater.inflate(R.layout.destination_dtrategy_subitem, null);
        holder.subImage = (ImageView) holder.subItemView.findViewById(R.id.iv_sub_img);
        holder.subTitle = (TextView)holder.subItemView.findViewById(R.id.tv_sub_titel);
        holder.ratingBar =(RatingBar) holder.subItemView.findViewById(R.id.rb_star);
        holder.subDescription = (TextView)holder.subItemView.findViewById(R.id.tv_sub_des);
        holder.hintLayout = (LinearLayout)holder.subItemView.findViewById(R.id.ll_sub_hint);
        holder.hintView = (TextView)holder.subItemView.findViewById(R.id.tv_sub_hint);


        if(!TextUtils.isEmpty(subItem.getPicture())){
            ImageLoader.getInstance().displayImage(subItem.getPicture(), holder.subImage, imageOptions);
        }

        holder.subTitle.setText(subItem.getLabel());

        if(!TextUtils.isEmpty(subItem.getRank())){
            // rank must parse as a float; an empty rank leaves the bar at its layout default.
            holder.ratingBar.setRating(Float.parseFloat(subItem.getRank()));
        }

        holder.subDescription.setText("推荐理由：" + subItem.getDescption());

        // The hint is hidden when the hotel count is empty or "0"; otherwise it keeps the
        // visibility of the inflated layout.
        if(TextUtils.isEmpty(subItem.getHotelnum()) || "0".equals(subItem.getHotelnum())){
            holder.hintLayout.setVisibility(View.GONE);
        }else{
            SpannableStringBuilder spannable = buildNearbyHint(subItem.getLabel(), subItem.getHotelnum(), 0xff21d682, 0xffffc17a);
            holder.hintView.setText(spannable);
        }

        // The click listener is attached even when the hint is hidden.
        holder.hintLayout.setOnClickListener(new SubItemClickListener(this, subItem));

        return holder.subItemView;
    }

    /**
     * Colours two parts of the text. labelColor covers the opening quote, the label and the
     * closing quote; numColor covers the final "（", the count, "家" and "）". For label "西湖" and num
     * "12", the 14-char text gets spans 0–4 and 9–14.
     */
    private SpannableStringBuilder buildNearbyHint(String label, String num, int labelColor, int numColor){
        String text = "“" + label + "”附近的酒店（" + num + "家）";
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        spannable.setSpan(new ForegroundColorSpan(labelColor), 0, label.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(numColor), text.length() - num.length() - 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Static holder: the first six fields belong to the row, and the other seven are reassigned
     * for each sub-item.
     */
    static class DestinationViewHolder{
        TextView titleNum;
        TextView title;
        LinearLayout rateLayout;
        TextView inRate;
        TextView description;
        LinearLayout subItemLayout;

        LinearLayout subItemView;
        ImageView subImage;
        TextView subTitle;
        RatingBar ratingBar;
        TextView subDescription;
        LinearLayout hintLayout;
        TextView hintView;
    }

    public void setListener(OnSubItemClickListener listener){
        this.listener = listener;
    }

    public interface OnSubItemClickListener{
        void onSubItemClick(DestinationStrategySubItem subItem);
    }

}
