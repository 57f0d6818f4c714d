/*
 * Feeds a list view with one row per ReturnCashFlow, showing its type, time and signed amount.
 * Rows are recycled through a CashFlowHolder kept as the row view's tag, so getView inflates the
 * layout only when no view is offered for reuse. The amount's first character picks both the
 * prefix and the text colour.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.ReturnCashFlow;

import java.util.ArrayList;

public class CashFlowAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<ReturnCashFlow> flows;
	
	public CashFlowAdapter(Context context,ArrayList<ReturnCashFlow> flows) {
		this.context=context;
		this.inflater=LayoutInflater.from(this.context);
		this.flows=flows;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return flows!=null&&flows.size()>0?flows.size():0;
	}

	@Override
	public Object getItem(int position) {
		return getFlowAt(position);
	}

	/**
	 * Reads straight from the backing list, so the index must lie within 0..getCount()-1.
	 */
	public ReturnCashFlow getFlowAt(int index){
		return flows.get(index);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReturnCashFlow flow=flows.get(position);
		CashFlowHolder holder=null;
		// The three TextViews are cached in the holder once, so scrolling does not repeat the
		// findViewById lookups.
		if(convertView==null){
			convertView=this.inflater.inflate(R.layout.return_money_detail_item, null);
			holder=new CashFlowHolder();
			holder.titleText=(TextView)convertView.findViewById(R.id.comment_bonus_title);
			holder.timeText=(TextView)convertView.findViewById(R.id.comment_bonus_time);
			holder.sumText=(TextView)convertView.findViewById(R.id.comment_bonus_sum);
			convertView.setTag(holder);
		}else{
			holder=(CashFlowHolder)convertView.getTag();
		}
		
		holder.titleText.setText(flow.getType());
		holder.timeText.setText(flow.getUptime());
		// The first character decides the sign: "-12.50" is shown as is in public_yellow, while
		// "12.50" becomes "+12.50" in public_main. The amount therefore needs at least one
		// character for substring(0, 1).
		if(flow.getAmount().substring(0, 1).equals("-")){
			holder.sumText.setText(flow.getAmount());
			holder.sumText.setTextColor(context.getResources().getColor(R.color.public_yellow));
		}
		else{
			holder.sumText.setText("+"+flow.getAmount());
			holder.sumText.setTextColor(context.getResources().getColor(R.color.public_main));
		}
	
		return convertView;
	}

	/**
	 * Holds the row's three TextViews and is stored as the row view's tag, so getView reads it
	 * back when the view is recycled.
	 */
	class CashFlowHolder{
		TextView titleText;
		TextView timeText;
		TextView sumText;
	}
}
