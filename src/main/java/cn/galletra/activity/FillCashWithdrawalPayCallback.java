/*
 * Handles the withdrawal payment result. On success it lowers the amount held in
 * GalletraApplication.channelId by the amount given at construction, opens the success screen and
 * closes this one. An error shows a toast and opens the failure screen with the message; a timeout
 * or retry only shows a toast.
 */
package cn.galletra.activity;

import android.content.Intent;

import cn.galletra.application.GalletraApplication;
import cn.galletra.util.Callback;

class FillCashWithdrawalPayCallback implements Callback<String>{

    final FillCashWithdrawalActivity activity;
    /**
     * The amount as text, parsed with the activity's parseAmount when it is deducted on success.
     */
    final String balanceKey;
    
    FillCashWithdrawalPayCallback(FillCashWithdrawalActivity activity,String balanceKey) {
        this.activity = activity;
        this.balanceKey = balanceKey;
    }

    @Override
    public void onSuccess(String result) {
        
        // Subtracts the parsed balanceKey amount from the parsed GalletraApplication.channelId and
        // writes the result back as text, e.g. 500 - 200 stores "300".
        int amount = activity.parseAmount(GalletraApplication.channelId);
        int consumption = activity.parseAmount(balanceKey);
        GalletraApplication.channelId = ""+(amount - consumption);
        
        // The success screen starts before this one finishes, so the user moves straight from here
        // to it.
        Intent intent = new Intent(activity, FillCashWithSuccesdActivity.class);
        activity.startActivityWithAnim(intent, true);
        activity.finishWithAnim(true);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String error) {
        activity.showToast(error);
        
        // Unlike success, the withdrawal screen stays open behind the failure screen.
        Intent intent = new Intent(activity, FillCashWithFailureActivity.class);
        // failure_msg carries the error text for the failure screen to read.
        intent.putExtra("failure_msg", error);
        activity.startActivityWithAnim(intent, true);
    }

    @Override
    public void onCancel() {
        activity.showToastRes(R.string.search_failure_toast);
        
    }

    @Override
    public void onRetry() {
        activity.showToastRes(R.string.search_failure_toast);
        
    }

    @Override
    public void onFinish() {
    }

}
