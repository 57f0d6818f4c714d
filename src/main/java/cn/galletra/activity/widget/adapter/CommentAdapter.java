/*
 * Backs a list of SingleComment objects, one text row per item. The constructor keeps the caller's
 * list itself rather than a copy, so later edits to that list show up on the next redraw, and
 * getCount, getItem and getView all read that shared reference. Rows are recycled through a
 * ViewHolder stored in the view's tag, so the layout is inflated and searched only when the list
 * has no old row to reuse.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.SingleComment;

import java.util.ArrayList;

/**
 * 评论
 */
public class CommentAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<SingleComment> comments = new ArrayList<SingleComment>();

	public CommentAdapter(Context context, ArrayList<SingleComment> comments) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
        this.comments = comments;
	}

	public int getCount() {
		// A null list and an empty list both give 0, so an adapter built with null shows nothing
		// instead of failing here; getComment and getView index the list directly and rely on the
		// list view staying below this count.
		return this.comments != null && this.comments.size() > 0 ? this.comments
				.size() : 0;
	}

	public Object getItem(int position) {
		return getComment(position);
	}

	public SingleComment getComment(int index) {
		return this.comments.get(index);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SingleComment comment = comments.get(position);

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

		holder.remark.setText(comment.getHotelname());

		return convertView;
	}

	class ViewHolder {
		TextView remark;
	}
}
