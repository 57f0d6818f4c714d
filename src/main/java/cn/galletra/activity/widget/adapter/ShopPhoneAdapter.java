/*
 * Lists TuanShops entries, each row showing a name, an address and a phone area. A tap on the
 * phone area goes through a ShopPhoneClickListener, which passes the row position to the
 * OnShopPhoneClickListener set with setListener. The screen can then look up the shop with
 * getItem.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.TuanShops;

import java.util.ArrayList;

public class ShopPhoneAdapter extends BaseAdapter {
	private Context context;
	OnShopPhoneClickListener listener;
	private ArrayList<TuanShops> shops;
	private LayoutInflater inflater;
	
	public ShopPhoneAdapter(Context context,ArrayList<TuanShops> shops) {
		this.context=context;
		this.shops=shops;
		this.inflater=LayoutInflater.from(this.context);
	}
	@Override
	public int getCount() {
		// A null list counts as empty.
		return shops!=null&&shops.size()>0?shops.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when the list is null; otherwise the position must still be in range.
		return shops!=null?shops.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ShopPhoneHolder holder=null;
		if(convertView==null){
			holder=new ShopPhoneHolder();
			convertView=this.inflater.inflate(R.layout.tuan_detail_phone_item, null);
			holder.shopName=(TextView)convertView.findViewById(R.id.tuan_phonelist_name);
			holder.shopAddress=(TextView)convertView.findViewById(R.id.tuan_phonelist_address);
			holder.phoneButton=(RelativeLayout)convertView.findViewById(R.id.hotel_shop_phone_right);
			convertView.setTag(holder);
		}else{
			holder=(ShopPhoneHolder)convertView.getTag();
		}
		
		TuanShops shop=this.shops.get(position);
		// A new listener is attached on every bind, so its position stays in step with the
		// recycled row.
		holder.phoneButton.setOnClickListener(new ShopPhoneClickListener(this, position));
		holder.shopName.setText(shop.getShopname());
		holder.shopAddress.setText(shop.getAddress());
		return convertView;
	}

	public void setListener(OnShopPhoneClickListener listener) {
		this.listener = listener;
	}

	/**
	 * index is the row position, which can be passed to getItem.
	 */
	public interface OnShopPhoneClickListener{
		public void onShopPhoneClick(int index);
	}
	
	/**
	 * Caches the row's name, address and phone-area views as the row view's tag.
	 */
	public class ShopPhoneHolder{
		TextView shopName;
		TextView shopAddress;
		RelativeLayout phoneButton;
	}
}
