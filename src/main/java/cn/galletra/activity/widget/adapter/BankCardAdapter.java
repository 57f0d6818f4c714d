/*
 * Binds a list of Banke records to ListView rows, each showing a bank logo, a display name and the
 * card's last four digits. The list given to the constructor is kept by reference, so later
 * changes to it appear once the list view redraws. getView reuses rows through a view holder
 * stored in the row tag, and every bind rewrites the name, the logo and the number, so a recycled
 * row keeps nothing from the card it showed before.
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
import cn.solrira.bean.Banke;

import java.util.ArrayList;

public class BankCardAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor always replaces this empty list with its argument, which may be null;
	 * getCount then reports 0.
	 */
	private ArrayList<Banke> banks = new ArrayList<Banke>();

	public BankCardAdapter(Context context, ArrayList<Banke> banks) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.banks = banks;
	}

	public int getCount() {
		// A null list and an empty list both give 0 rows.
		return (banks != null && banks.size() > 0) ? banks.size() : 0;
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to size-1; the list view only asks
	 * for positions below getCount.
	 */
	public Banke getBankAt(int position) {
		return banks.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return this.getBankAt(position);
	}

	/**
	 * The id is the position itself, so an id stays with a row slot, not with a card, if the list
	 * is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the three child views, looked up once per inflated row, so a reused row skips
	 * findViewById.
	 */
	class BankCardViewHolder {
		ImageView logoImage;
		TextView bankNameText;
		TextView numberText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Banke bank = banks.get(position);
		BankCardViewHolder viewHolder;

		if(convertView == null) {
			// Inflating with a null root ignores the layout parameters declared on the item's root
			// view.
			convertView = this.inflater.inflate(R.layout.banke_item, null);
			viewHolder = new BankCardViewHolder();
			viewHolder.logoImage = (ImageView) convertView.findViewById(R.id.banke_item_img);
			viewHolder.bankNameText = (TextView)convertView.findViewById(R.id.banke_item_name);
			viewHolder.numberText = (TextView)convertView.findViewById(R.id.banke_item_nubmer);
			// Storing the holder in the tag lets the else branch below recover it when the list
			// hands back a recycled row.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (BankCardViewHolder)convertView.getTag();
		}
		
		// getBank must not be null. Only these six codes are mapped. Any other code clears
		// the name and the logo in this method.
		final String bankId = bank.getBank();
		if (bankId.equals("ICBC")) {
			viewHolder.bankNameText.setText("中国工商银行");
			viewHolder.logoImage.setBackgroundResource(R.drawable.gs_ico);
		}else if (bankId.equals("CCB")) {
			viewHolder.bankNameText.setText("中国建设银行");
			viewHolder.logoImage.setBackgroundResource(R.drawable.js_ico);
		}else if (bankId.equals("BCM")) {
			viewHolder.bankNameText.setText("中国交通银行");
			viewHolder.logoImage.setBackgroundResource(R.drawable.jt_ico);
		} else if (bankId.equals("ABC")) {
			viewHolder.bankNameText.setText("中国农业银行");
			viewHolder.logoImage.setBackgroundResource(R.drawable.ny_ico);
		} else if (bankId.equals("CMB")) {
			viewHolder.bankNameText.setText("中国招商银行");
			viewHolder.logoImage.setBackgroundResource(R.drawable.zs_ico);
		}else if (bankId.equals("BOC")) {
			viewHolder.bankNameText.setText("中国银行");
			viewHolder.logoImage.setBackgroundResource(R.drawable.zg_ico);
		} else {
			viewHolder.bankNameText.setText("");
			viewHolder.logoImage.setBackgroundResource(0);
		}
		
		// The last four digits follow a fixed prefix; for example 1234 shows as that prefix
		// followed by 1234.
		viewHolder.numberText.setText("尾号"+bank.getLast_four_no());
		
		return convertView;
	}

}
