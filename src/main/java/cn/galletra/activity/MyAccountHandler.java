/*
 * Fills the account screen once MyAccountCallback has stored the account and sent message 1. It
 * shows the layout and writes the total. It then builds four colored lines through the activity's
 * buildSpannable: the cash back total, the withdrawn total, and two "beat N% of users" lines. Each
 * of the two rates is also set on a gauge view as a float.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;

class MyAccountHandler extends Handler {
	final MyAccountActivity activity;
	
	
	MyAccountHandler(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A message still queued when the activity starts finishing is dropped without touching
		// any view.
		if (activity.isFinishing()) {
			return;
		}
		
		switch (msg.what) {
		case 1:
			activity.accountLayout.setVisibility(View.VISIBLE);
			activity.totalText.setText("￥" + activity.account.getMoney() + "元");
			int color1 = activity.getResources().getColor(R.color.public_main);
			String cashBackLine = "累积返现￥" + activity.account.getFxMoney();
			// Colors from index 4 to the end, which starts at the currency sign; for fxMoney
			// "12.5" the line has 9 characters and the range 4 to 9 covers "￥12.5".
			SpannableStringBuilder sb1 = activity.buildSpannable(cashBackLine, "", color1, 4, cashBackLine.length());
			activity.backCashText.setText(sb1);
			String cashBackBeatLine = "击败" + activity.account.getFxlessRate() + "%的悦居用户";
			String cashBackRate = activity.account.getFxlessRate();
			SpannableStringBuilder sb2 = activity.buildSpannable(cashBackBeatLine, cashBackRate, color1, 2, 4);
			activity.beatText.setText(sb2);
			activity.beatView.setNum(Float.parseFloat(activity.account.getFxlessRate()));
			int color2 = activity.getResources().getColor(R.color.public_yellow);
			String withdrawnLine = "累计提现￥" + activity.account.getTxMoney();
			SpannableStringBuilder sb3 = activity.buildSpannable(withdrawnLine, "", color2, 4, withdrawnLine.length());
			activity.advanceCashText.setText(sb3);
			String withdrawnBeatLine = "击败" + activity.account.getTxlessRate() + "%的悦居用户";
			String withdrawnRate = activity.account.getTxlessRate();
			SpannableStringBuilder sb4 = activity.buildSpannable(withdrawnBeatLine, withdrawnRate, color2, 2, 4);
			activity.defeatText.setText(sb4);
			activity.defeatView.setNum(Float.parseFloat(activity.account.getTxlessRate()));
			break;
	
		}
	
	}
	
}
