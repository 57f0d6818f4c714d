/*
 * Lists search suggestions from TinySearchItem records, each row showing a name and a label for
 * the item's numeric type. The list comes from the constructor or from setItems, and getCount,
 * getItem and getView all read that same reference. An optional limit caps the number of rows
 * shown at ten, while getItem still indexes the full list.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.manager.bean.TinySearchItem;

import java.util.ArrayList;

public class SearchThinkAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<TinySearchItem> items;
	/**
	 * When true, getCount reports at most ten rows even if the list holds more.
	 */
	private boolean limited;
	public SearchThinkAdapter(Context context,boolean limit) {
		inflater=LayoutInflater.from(context);
		limited=limit;
	}
	
	public SearchThinkAdapter(Context context,ArrayList<TinySearchItem> items, boolean limited) {
		inflater=LayoutInflater.from(context);
		this.items=items;
		this.limited = limited;
	}
	
	public void setItems(ArrayList<TinySearchItem> items){
		this.items=items;
	}

	@Override
	public int getCount() {
		int count = 0;
		// In limited mode a list of 7 gives 7 rows and a list of 25 gives 10. A null list leaves
		// the count at 0.
		if (limited) {
			if (items != null && items.size() <= 10) {
				count = items.size();
			} else if (items != null && items.size() > 10) {
				count = 10;
			}
		} else {
			count = (items != null && items.size() > 0) ? items.size() : 0;
		}
		return count;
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
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.search_think_item, null);
			holder.nameView=(TextView) convertView.findViewById(R.id.tv_name);
			holder.typeView=(TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder) convertView.getTag();
		}
		TinySearchItem item=items.get(position);
		holder.nameView.setText(item.getName());
		// Types 1, 2 and 3 each map to a fixed label. Any other type leaves the label untouched,
		// so a recycled row can still show the text of its earlier item.
		if(item.getType()==1){
			holder.typeView.setText("目的地");
		}else if(item.getType()==2){
			holder.typeView.setText("好酒店");
		}
		else if(item.getType()==3){
			holder.typeView.setText("主题");
		}
		return convertView;
	}

	class ViewHolder {
		TextView nameView;
		TextView typeView;
	}
	
}
