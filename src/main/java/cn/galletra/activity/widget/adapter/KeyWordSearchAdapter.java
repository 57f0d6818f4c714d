/*
 * Lists keyword search suggestions, each row showing the suggestion's name and a type label taken
 * from its key and tab; in limited mode the list stops at ten rows.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.manager.bean.KeyWordSearchParam;

import java.util.ArrayList;

public class KeyWordSearchAdapter extends BaseAdapter {

    private ArrayList<KeyWordSearchParam> params;
    private LayoutInflater inflater;
    /**
     * When true, getCount caps the row count at 10.
     */
    private boolean limited = false;

    public KeyWordSearchAdapter(Context context, boolean limited) {
        this.inflater = LayoutInflater.from(context);
        this.limited = limited;
    }

    /**
     * Stores the given list as is; the two-argument constructor leaves params null until setParams
     * is called.
     */
    public KeyWordSearchAdapter(Context context, ArrayList<KeyWordSearchParam> params, boolean limited) {
        this.inflater = LayoutInflater.from(context);
        this.params = params;
        this.limited = limited;
    }

    /**
     * Replaces the list without notifying, so notifyDataSetChanged must be called afterwards.
     */
    public void setParams(ArrayList<KeyWordSearchParam> params){
        this.params = params;
    }

    @Override
    public int getCount() {
        // Null params give 0. In limited mode, 15 params give 10 and 7 give 7; unlimited, 15 give
        // 15.
        return limited ? (this.params != null && this.params.size() <= 10 ? this.params.size() : this.params != null && this.params.size() > 10 ? 10 : 0) : this.params != null && this.params.size() > 0 ? this.params.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return params.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder =  new ViewHolder();
            convertView = inflater.inflate(R.layout.search_think_item, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
            holder.typeView = (TextView)convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        KeyWordSearchParam param = params.get(position);
        holder.nameView.setText(param.getParamName());
        // The hotelname key gets the combined label. Otherwise tab "1" means location and "2"
        // hotel name. Any other tab clears the label, so a recycled row shows no stale text.
        if("hotelname".equals(param.getParamKey())){
            holder.typeView.setText("酒店名-位置");
        }else {
            // Visibility is set to VISIBLE only in this branch; the hotelname branch leaves it as
            // the recycled row had it.
            holder.typeView.setVisibility(View.VISIBLE);
            if ("1".equals(param.getTab())) {
                holder.typeView.setText("位置");
            } else if ("2".equals(param.getTab())) {    //酒店名称
                holder.typeView.setText("酒店名");
            } else {
                holder.typeView.setText("");
            }
        }

        return convertView;
    }

    class ViewHolder{
        TextView nameView;
        TextView typeView;
    }
}
