package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;

/**
 * Fills the account screen after MyAccountCallback has stored the fetched account and sent message
 * 1.
 */
class MyAccountHandler extends Handler {
	final MyAccountActivity activity;
	
	
	MyAccountHandler(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages can still arrive while the activity is finishing, so its views are left alone
		// then.
		if (activity.isFinishing()) {
			return;
		}
		
		switch (msg.what) {
		case 1:
			activity.accountLayout.setVisibility(View.VISIBLE);
			activity.totalText.setText("￥" + activity.account.getMoney() + "元");
			int color1 = activity.getResources().getColor(R.color.public_main);
			String temp1 = "累积返现￥" + activity.account.getFxMoney();
			// Passes the range 4 to the end of the string, which starts at the currency sign. For
			// "累积返现￥12" that is "￥12".
			SpannableStringBuilder sb1 = activity.buildSpannable(temp1, "", color1, 4, temp1.length());
			activity.backCashText.setText(sb1);
			String temp2 = "击败" + activity.account.getFxlessRate() + "%的悦居用户";
			String temp3 = activity.account.getFxlessRate();
			// Passes the fixed range 2 to 4, which is the two characters after "击败", for example
			// "85".
			SpannableStringBuilder sb2 = activity.buildSpannable(temp2, temp3, color1, 2, 4);
			activity.beatText.setText(sb2);
			// The rate string is parsed as a float for the gauge, so a non-numeric rate throws
			// here.
			activity.beatView.setNum(Float.parseFloat(activity.account.getFxlessRate()));
			int color2 = activity.getResources().getColor(R.color.public_yellow);
			String temp4 = "累计提现￥" + activity.account.getTxMoney();
			SpannableStringBuilder sb3 = activity.buildSpannable(temp4, "", color2, 4, temp4.length());
			activity.advanceCashText.setText(sb3);
			String temp5 = "击败" + activity.account.getTxlessRate() + "%的悦居用户";
			String temp6 = activity.account.getTxlessRate();
			SpannableStringBuilder sb4 = activity.buildSpannable(temp5, temp6, color2, 2, 4);
			activity.defeatText.setText(sb4);
			activity.defeatView.setNum(Float.parseFloat(activity.account.getTxlessRate()));
			break;
	
		}
	
	}
	
}
