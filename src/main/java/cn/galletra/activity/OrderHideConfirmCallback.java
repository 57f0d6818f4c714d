/*
 * Confirmation dialog callbacks for hiding one order. They carry the order's id and ocode. Both
 * buttons dismiss the dialog first, and only confirm then passes the stored values to hideOrder.
 */
package cn.galletra.activity;

import android.app.AlertDialog;

import cn.galletra.manager.DialogHelper;

/** 隐藏提示确认回调 */
class OrderHideConfirmCallback implements DialogHelper.DialogListener{

    final TuangouOrderActivity activity;
    final String orderId;
    final String ocode;

    OrderHideConfirmCallback(TuangouOrderActivity activity, String orderId, String ocode) {
        this.activity = activity;
        this.orderId = orderId;
        this.ocode = ocode;
    }

    public void onConfirm(AlertDialog dialog) {
        // 确定
        dialog.dismiss();
        activity.hideOrder(orderId, ocode);
    }

    public void onCancel(AlertDialog dialog) {
        // 取消
        dialog.dismiss();
    }
}
