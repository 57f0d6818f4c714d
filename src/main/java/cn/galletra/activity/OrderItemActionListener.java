/*
 * Handles the pay and hide buttons on an order row, looking up the order by position in
 * activity.orders.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.adapter.TuangOrderAdapter;
import cn.solrira.bean.TuangOrder;

/** 按钮监听 */
class OrderItemActionListener implements TuangOrderAdapter.OnOrderActionListener{

    final TuangouOrderActivity activity;

    OrderItemActionListener(TuangouOrderActivity activity) {
        this.activity = activity;
    }

    public void onPayOrder(int position) {
        // 支付
        TuangOrder order = activity.orders.get(position);
        TuangouOrderActivity.openFillOrder(activity, order);
    }

    @Override
    public void onCancelOrder(int position) {
        // 隐藏
        if (activity.orders.size() > 0) {
            TuangOrder order = activity.orders.get(position);
            String id = order.getId();
            if (!activity.accountManager.isFlagSet("tghide")) {
                activity.showHideDialog(id, order.getOcode());
            } else {
                activity.hideOrder(id, order.getOcode());
            }
        }
    }
}
