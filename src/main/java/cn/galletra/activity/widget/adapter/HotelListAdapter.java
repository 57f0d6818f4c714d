/*
 * Binds hotel search results to list rows showing a photo, a full-house or renovation badge,
 * score, review count, star text, wifi and parking icons, area, price, bargain and cashback
 * badges, distance, and a loading panel. setHotels copies results into the adapter's own list.
 * getView reads each SearchHotelItem and caches row views in HotelViewHolder. Whether the photo
 * loads depends on the isFlowEnabled flag of the SwitchSettings held in app, checked on every
 * bind. The badges, icons, distance and panel are set visible or hidden on every bind, so recycled
 * rows never keep another hotel's state.
 */
package cn.galletra.activity.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.SwitchSettings;
import cn.solrira.bean.SearchHotelItem;
import cn.galletra.util.ImageLoaderManager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class HotelListAdapter extends BaseAdapter {

    /**
     * Owned list that is never null; setHotels refills it rather than replacing it.
     */
    private ArrayList<SearchHotelItem> hotels = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private OnHotelSelectListener listener;
    /**
     * Read on every bind to decide whether photos load.
     */
    private SwitchSettings app;

    /**
     * context must be an Activity whose application is a GalletraApplication, or the casts throw
     * ClassCastException.
     */
    public HotelListAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // The loader comes from ImageLoaderManager and is handed to NetworkImageView with each
        // URL.
        this.imageLoader = ImageLoaderManager.getInstance(context).getImageLoader();
        this.app = ((GalletraApplication)((Activity) this.context).getApplication()).getCouponManager();
    }

    public void setHotels(ArrayList<SearchHotelItem> hotels){
        // Clearing first means null empties the list, and later changes to the caller's list do
        // not reach the adapter. notifyDataSetChanged must still be called.
        this.hotels.clear();
        if(hotels != null){
            this.hotels.addAll(hotels);
        }
    }

    @Override
    public int getCount() {
        // Since hotels is never null, this is just its size.
        if(hotels != null && hotels.size() > 0){
            return hotels.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return hotels != null ? hotels.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HotelViewHolder holder;
        if(convertView == null){
            holder = new HotelViewHolder();
            // Inflated with a null parent, so the root's layout params from XML are not applied.
            convertView = inflater.inflate(R.layout.search_result_hotel_item, null);
            holder.hotelImage = (NetworkImageView) convertView.findViewById(R.id.hotel_img);
            holder.fitmentImage = (TextView) convertView.findViewById(R.id.full_fitment_img);
            holder.hotelName = (TextView) convertView.findViewById(R.id.hotel_name);
            holder.hotelScore = (TextView) convertView.findViewById(R.id.hotel_score);
            holder.hotelComment = (TextView) convertView.findViewById(R.id.hotel_comment);
            holder.hotelStar = (TextView) convertView.findViewById(R.id.hotel_star);
            holder.wifiIcon = (ImageView) convertView.findViewById(R.id.hotel_wifi);
            holder.parkIcon = (ImageView) convertView.findViewById(R.id.hotel_park);
            holder.hotelPrice = (TextView) convertView.findViewById(R.id.hotel_price);
            holder.hotelSite = (TextView) convertView.findViewById(R.id.hotel_site);
            holder.hotelGroup = (TextView) convertView.findViewById(R.id.hotel_group);
            holder.hotelBargain = (TextView) convertView.findViewById(R.id.hotel_bargain);
            holder.hotelCashback = (TextView) convertView.findViewById(R.id.hotel_cashback);
            holder.hotelDistance = (TextView) convertView.findViewById(R.id.hotel_distance);
            holder.bigDataItem = (LinearLayout) convertView.findViewById(R.id.ll_big_data_item);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.closeIcon = (ImageView) convertView.findViewById(R.id.iv_close_item);
            holder.rankList = (TextView) convertView.findViewById(R.id.hotel_rank_list);
            holder.inRate = (TextView) convertView.findViewById(R.id.hotel_in_rate);
            holder.goodRate = (TextView) convertView.findViewById(R.id.hotel_good_rate);
            holder.loadingView = (LoadingPartView) convertView.findViewById(R.id.bigdata_loading_view);
            convertView.setTag(holder);
        }else{
            holder = (HotelViewHolder) convertView.getTag();
        }

        SearchHotelItem hotelItem = hotels.get(position);
        // When isFlowEnabled returns true, the URL is cleared so no photo is loaded.
        if(!app.isFlowEnabled()){
            // Passing null in the other branch clears any image a recycled row still holds.
            holder.hotelImage.setImageUrl(hotelItem.getPic153(), imageLoader);
        }else{
            holder.hotelImage.setImageUrl(null, imageLoader);
        }

        // isfull "0" marks a full hotel and takes precedence over the renovation badge; isnew "1"
        // shows the renovation badge only when the hotel is not full.
        if (hotelItem.getIsfull() != null && hotelItem.getIsfull().equals("0")){
            //满房
            holder.fitmentImage.setBackgroundResource(R.color.search_hotel_status_full);
            holder.fitmentImage.setText("已满房");
            holder.fitmentImage.setVisibility(View.VISIBLE);
        }else{
            if (hotelItem.getIsnew() != null && hotelItem.getIsnew().equals("1")){
                holder.fitmentImage.setBackgroundResource(R.color.search_hotel_status_isnew);
                holder.fitmentImage.setText("新装修");
                holder.fitmentImage.setVisibility(View.VISIBLE);
            }else{
                holder.fitmentImage.setVisibility(View.GONE);
            }
        }

        holder.hotelName.setText(hotelItem.getHotelname());

        //评分
        if ("无评分".equals(hotelItem.getComment_scores())) {
            // The no-score text is shown as is, without the 分 suffix or the size span.
            holder.hotelScore.setText(hotelItem.getComment_scores());
        } else {
            // "10.0" is shortened to "10" and 分 is appended. The span enlarges every char except
            // that last one to 16dp: "8.7" becomes "8.7分" with 0–3 at 16dp.
            String score = (hotelItem.getComment_scores().equals("10.0") ? "10" : hotelItem.getComment_scores()) + "分";
            SpannableString spannableString = new SpannableString(score);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, score.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.hotelScore.setText(spannableString);
        }
        //评论数目
        holder.hotelComment.setText(hotelItem.getComment_count() + "条评论");

        // The star level is shown as given, with no formatting.
        holder.hotelStar.setText(hotelItem.getXingji());

        // The wifi and carpark flags show their icon only for exactly "1".
        if( hotelItem.getWifi().equals("1") ) {
            holder.wifiIcon.setVisibility(View.VISIBLE);
        } else{
            holder.wifiIcon.setVisibility(View.GONE);
        }

        if ( hotelItem.getCarpark().equals("1") ) {
            holder.parkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.parkIcon.setVisibility(View.GONE);
        }

        String eSdName = hotelItem.getEsdname();
        // An empty esdname falls back to the area name.
        holder.hotelSite.setText(eSdName.equals("") ? hotelItem.getEareaname() : eSdName);
        String eCityId = hotelItem.getEcityid();
        // City ids 3201 and 3301 show the price without the ￥ sign: "199起" has the number bold
        // over 0–3 and 起 at 12dp in colour 0xff676767.
        if("3201".equals(eCityId) || "3301".equals(eCityId)){
            // %s inserts min_jiage unchanged, so any decimals it carries are kept.
            String pri = String.format("%s起", hotelItem.getMin_jiage());
            SpannableString spannablePri = new SpannableString(pri);
            spannablePri.setSpan(new StyleSpan(Typeface.BOLD), 0, pri.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannablePri.setSpan(new AbsoluteSizeSpan(12, true), pri.length() - 1, pri.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannablePri.setSpan(new ForegroundColorSpan(0xff676767), pri.length() - 1, pri.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.hotelPrice.setText(spannablePri);
        }else{
            // Elsewhere "￥199起" is split into ￥ at 12dp (0–1), the bold number (1–4) and 起 at 12dp
            // in colour 0xff999999 (4–5).
            String pri = String.format("￥%s起", hotelItem.getMin_jiage());
            SpannableString spannablePri = new SpannableString(pri);
            spannablePri.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannablePri.setSpan(new StyleSpan(Typeface.BOLD), 1, pri.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannablePri.setSpan(new AbsoluteSizeSpan(12, true), pri.length() - 1, pri.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannablePri.setSpan(new ForegroundColorSpan(0xff999999), pri.length() - 1, pri.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.hotelPrice.setText(spannablePri);
        }

        // tehui must be exactly "1" for the bargain badge.
        if(hotelItem.getTehui().equals("1")){//特惠标示
            holder.hotelBargain.setVisibility(View.VISIBLE);
        } else {
            holder.hotelBargain.setVisibility(View.GONE);
        }

        // Cashback shows for any non-empty value other than "0".
        if(!TextUtils.isEmpty(hotelItem.getFanxian()) && !hotelItem.getFanxian().equals("0")){//返现标示
            holder.hotelCashback.setVisibility(View.VISIBLE);
        } else {
            holder.hotelCashback.setVisibility(View.GONE);
        }

        // Distance is hidden when empty or "0". Values below 1 become whole metres by truncation,
        // so "0.3456" gives 345米, while "2.5" is shown unchanged as 2.5公里. Non-numeric text throws
        // NumberFormatException.
        if((!TextUtils.isEmpty(hotelItem.getJuli()) && !"0".equals(hotelItem.getJuli()))){
            holder.hotelDistance.setVisibility(View.VISIBLE);
            float juli = Float.parseFloat(hotelItem.getJuli());
            if (juli < 1) {
                juli = 1000 * juli;
                holder.hotelDistance.setText((int)juli + "米");
            } else {
                holder.hotelDistance.setText(hotelItem.getJuli()+"公里");
            }
        } else {
            holder.hotelDistance.setVisibility(View.GONE);
        }

        if (hotelItem.isShow()) {
            holder.bigDataItem.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the panel's space in the row. The loading view is hidden here, but
            // the state below can show it again.
            holder.bigDataItem.setVisibility(View.INVISIBLE);
            holder.loadingView.hideLoading();
        }
        // 设置刷新状态
        if (hotelItem.getLoading() == 1) {
            holder.loadingView.showLoading();
        } else if (hotelItem.getLoading() == 2) {
            holder.loadingView.showHint(R.string.sift_no_network);
        } else if (hotelItem.getLoading() == 3) {
            holder.loadingView.showHint(R.string.big_data_null);
        } else if (hotelItem.getLoading() == 4) {
            holder.loadingView.showHint(R.string.hotel_list_error);
        } else {
            holder.loadingView.hideLoading();
        }
        return convertView;
    }

    /**
     * Non-static inner class whose public fields let code holding a row's tag reach those views;
     * every field is looked up when a row is inflated.
     */
    public class HotelViewHolder {
        NetworkImageView hotelImage;
        TextView fitmentImage;
        TextView hotelName;
        TextView hotelScore;
        TextView hotelComment;
        TextView hotelStar;
        ImageView wifiIcon;
        ImageView parkIcon;
        TextView hotelPrice;
        TextView hotelSite;
        TextView hotelGroup;
        TextView hotelBargain;
        TextView hotelCashback;
        TextView hotelDistance;
        public LinearLayout bigDataItem;
        public TextView titleView;
        public ImageView closeIcon;
        public TextView rankList;
        public TextView inRate;
        public TextView goodRate;
        public LoadingPartView loadingView;
    }

    public void setListener(OnHotelSelectListener listener){
        this.listener = listener;
    }

    public interface OnHotelSelectListener{

    }

}
