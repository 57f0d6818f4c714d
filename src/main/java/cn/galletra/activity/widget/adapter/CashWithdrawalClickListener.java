/*
 * Opens FillCashWithdrawalActivity for one cash order when its withdraw button is tapped, passing
 * the order's form value, order id and cashback amount as string extras. It uses the context of
 * the CashOrderAdapter that created it.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Intent;
import android.view.View;

import cn.galletra.activity.FillCashWithdrawalActivity;
import cn.solrira.bean.AllSinglelist;

class CashWithdrawalClickListener implements View.OnClickListener {
	final AllSinglelist order;
	final CashOrderAdapter adapter;
	CashWithdrawalClickListener(CashOrderAdapter adapter, AllSinglelist singlelist){
		this.adapter = adapter;
		order = singlelist;
	}
	@Override
	public void onClick(View v) {
		Intent bankintent = new Intent(adapter.context,
				FillCashWithdrawalActivity.class);
		// The flag extra is a fixed value; each other extra becomes a String by appending an empty
		// string, so a null getter result arrives as the text null.
		bankintent.putExtra("flag", "zt");
		bankintent.putExtra("form_md",order.getForm_md()+"");
		bankintent.putExtra("orderid",order.getOrderid()+"");
		bankintent.putExtra("fx_money",order.getFanxian()+"");
		adapter.context.startActivity(bankintent);
	}
}
