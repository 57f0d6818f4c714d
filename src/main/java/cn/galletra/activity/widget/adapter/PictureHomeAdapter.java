/*
 * Lists UploadItem entries as rows showing the hotel name and the getRztm text, recycling rows
 * through a PictureHomeHolder kept as the view tag. getItem and getItemAt both return the
 * UploadItem at a position.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.UploadItem;

import java.util.ArrayList;

public class PictureHomeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<UploadItem> items=new ArrayList<UploadItem>();
	
	public PictureHomeAdapter(Context context,ArrayList<UploadItem> items) {
		this.context=context;
		this.inflater=LayoutInflater.from(this.context);
		this.items=items;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return items!=null&&items.size()>0?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	/**
	 * Reads directly from the list, so the index must lie within 0..getCount()-1.
	 */
	public UploadItem getItemAt(int index){
		return items.get(index);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UploadItem item=items.get(position);
		PictureHomeHolder holder=null;
		// The layout is inflated only when no view is offered, and its views are cached in the
		// holder, so scrolling does not repeat findViewById.
		if(convertView==null){
			convertView=this.inflater.inflate(R.layout.picuterhome_item, null);
			holder=new PictureHomeHolder();
			holder.nameText=(TextView)convertView.findViewById(R.id.picuteritem_name);
			holder.timeText=(TextView)convertView.findViewById(R.id.picuteritem_time);
			convertView.setTag(holder);
		}else{
			holder=(PictureHomeHolder)convertView.getTag();
		}
		holder.nameText.setText(item.getHotelname());
		holder.timeText.setText(item.getRztm());
		return convertView;
	}
	
	/**
	 * Caches the row's name and time views as the row view's tag.
	 */
	class PictureHomeHolder{
		TextView nameText;
		TextView timeText;
	}
	
}
