/*
 * Mirrors the withdrawal amount field into the total below it. Any text shows ￥ plus the amount
 * and reveals the sum row; empty text leaves only ￥ and hides the row.
 */
package cn.galletra.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FillCashWithdrawalAmountWatcher implements TextWatcher {
    
    final FillCashWithdrawalActivity activity;
    
    FillCashWithdrawalAmountWatcher(FillCashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read from amountEdit, not from s, so the total matches s only while the
        // watcher is attached to amountEdit.
        String price = activity.amountEdit.getText().toString();
        if(s != null && s.length() > 0){
            // e.g. typing 200 shows ￥200.
            activity.countPriceView.setText("￥"+price);
            activity.cashSumView.setVisibility(View.VISIBLE);
        }else{
            activity.countPriceView.setText("￥");
            activity.cashSumView.setVisibility(View.GONE);
        }
    }

    /**
     * Only onTextChanged does work; these two callbacks exist because TextWatcher requires them.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
