/*
 * Shows destinations as rows of picture, city name and reason, and loads pictures through the
 * Universal Image Loader with a shared default-image option set. This adapter owns its list: the
 * constructor and setAddresses copy entries into it, so later changes to the caller's list are not
 * seen until setAddresses is called again. Rows are recycled through a ViewHolder stored in the
 * tag.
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
import cn.solrira.bean.HomeAddres;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地适配
 */
public class HomeAddressAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Never null, because it is created here and only cleared and refilled, which lets getCount
	 * return size() without a null check.
	 */
	private List<HomeAddres> addresses = new ArrayList<HomeAddres>();
	private DisplayImageOptions defaultImage;

	public HomeAddressAdapter(Context context,List<HomeAddres> addreses) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.setAddresses(addreses);
		
		defaultImage = ImageLoaderUtils.buildOptions(R.drawable.hotel_default_img, false, true);
	}

	public void setAddresses(List<HomeAddres> addresses){
		// Clearing before addAll replaces the contents instead of appending to them. Passing null
		// leaves the list empty, so setAddresses(null) makes getCount return 0.
		this.addresses.clear();
		if(addresses != null){
			this.addresses.addAll(addresses);
		}
	}
	
	public int getCount() {
		return this.addresses.size();
	}

	public Object getItem(int position) {
		return addresses.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_where, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_overflow);
			holder.city = (TextView) convertView
					.findViewById(R.id.tv_overflow1_city);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_overflow1_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HomeAddres addres = addresses.get(position);
		
		holder.city.setText(addres.getCityname());
		holder.content.setText(addres.getReason());
        ImageLoader.getInstance().displayImage(addres.getPicture(), holder.image, this.defaultImage);
		
		return convertView;
	}

	public class ViewHolder {
		ImageView image;
		TextView city;
		TextView content;
	}

}
