/*
 * Supplies rows for a list of Special entries, each showing an icon loaded through the shared
 * Volley ImageLoader, a name, a description and two buttons. On every bind, getView attaches fresh
 * click listeners to both buttons, built from this adapter, the row's Special and the row view.
 * Order and detail callbacks are set through setters and kept in package-visible fields.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.Special;

import cn.galletra.util.ImageLoaderManager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class SpecialAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Replaced by the constructor argument, so it can be null; getCount then reports zero.
	 */
	private ArrayList<Special> specials = new ArrayList<Special>();
	private ArrayList<Special> extraSpecials;
	OrderClickListener orderListener;
	DetailClickListener detailListener;

	private ImageLoader imageLoader;

	public interface OrderClickListener {
		void onOrderClick(Special special, View v);
	}

	public interface DetailClickListener {
		void onDetailClick(Special special, View v);
	}

	public SpecialAdapter(Context context, ArrayList<Special> specials) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// Keeps the caller's list itself, so items added to it later appear once the list view is
		// refreshed.
		this.specials = specials;
		imageLoader = ImageLoaderManager.getInstance(context)
				.getImageLoader();
	}

	public void setDetailListener(DetailClickListener detailListener) {
		this.detailListener = detailListener;
	}

	public void setExtraSpecials(ArrayList<Special> specials) {
		this.extraSpecials = specials;
	}

	public void setOrderListener(OrderClickListener orderListener) {
		this.orderListener = orderListener;
	}

	@Override
	public int getCount() {
		int size = 0;
		if (specials != null && specials.size() > 0)
			size = specials.size();
		return size;
	}

	public Special getSpecial(int position) {
		// Throws IndexOutOfBoundsException for a position outside the list.
		return specials.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getSpecial(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpecialViewHolder holder = null;
		// The item is looked up before the row is built or recycled; view holds the row returned
		// in either case.
		Special special = specials.get(position);
		View view;
		if (convertView == null) {
			holder = new SpecialViewHolder();
			view = inflater.inflate(R.layout.adhibit_item, null);
			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.descText = (TextView) view.findViewById(R.id.txt);
			holder.orderButton = (TextView) view.findViewById(R.id.but);
			holder.detailButton = (TextView) view.findViewById(R.id.but2);
			holder.icon = (NetworkImageView)view.findViewById(R.id.img);
			holder.logText = (TextView)view.findViewById(R.id.logdtv);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (SpecialViewHolder) view.getTag();
		}

		holder.icon.setImageUrl(special.getApp_icon(), imageLoader);
		holder.nameText.setText(special.getApp_name());
		holder.descText.setText(special.getApp_desc());
		// New listeners are created on each bind so a recycled row's buttons act on the Special it
		// now shows, not the one it showed before.
		holder.orderButton
				.setOnClickListener(new SpecialItemClickListener(this, special,
						view));
		holder.detailButton.setOnClickListener(new SpecialDetailClickListener(
				this, special, view));
		return view;
	}

	class SpecialViewHolder {
		NetworkImageView icon;
		TextView nameText;
		TextView descText;
		TextView orderButton;
		TextView detailButton;
		TextView logText;
	}
}
