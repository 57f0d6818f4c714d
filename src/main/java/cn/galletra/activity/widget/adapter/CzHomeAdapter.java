/*
 * Feeds a list of CzHome entries into a list view, one text row per entry showing the entry's
 * hotel name, using the same row layout and text id as CommentAdapter. The caller's list is kept
 * by reference, so changes to it appear once the list redraws. Recycled rows carry their
 * ViewHolder in the tag, so findViewById runs only when a row is first inflated.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.CzHome;

import java.util.ArrayList;

public class CzHomeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<CzHome> homes = new ArrayList<CzHome>();

	public CzHomeAdapter(Context context, ArrayList<CzHome> homes) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
        this.homes = homes;
	}

	public int getCount() {
		// With a null list the count is 0, so the list view never calls getView or getHome, both
		// of which index the list without a null check.
		return this.homes != null && this.homes.size() > 0 ? this.homes.size()
				: 0;
	}

	public Object getItem(int position) {
		return getHome(position);
	}

	public CzHome getHome(int index) {
		return this.homes.get(index);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CzHome home = homes.get(position);

		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.allsingle_itemremark, null);
			holder = new ViewHolder();
			holder.remark = (TextView) convertView
					.findViewById(R.id.item_remark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.remark.setText(home.getHotelname());

		return convertView;
	}

	class ViewHolder {
		TextView remark;
	}
}
