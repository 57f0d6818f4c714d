/*
 * Routes row clicks from the order list to AllSingleActivity, finding the order by adapter
 * position in the shared orders list. Each action asks for confirmation first unless the matching
 * guide flag, "hide" or "close", is already set. In that case it acts directly.
 */
package cn.galletra.activity;

import cn.solrira.bean.AllSinglelist;
import cn.galletra.activity.widget.adapter.OrderListAdapter;

/**
 * 订单点击事件
 */
class OrderItemListener implements OrderListAdapter.OrderActionListener {
    final AllSingleActivity activity;

    OrderItemListener(AllSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDetailClick(OrderListAdapter.OrderViewHolder holder, int position) {
        // The click is ignored while orders is empty, as it is between CancelCallback clearing the
        // list and the reload filling it again.
        if (activity.orders.size() > 0) {
            int orderid = activity.orders.get(position).getOrderid();
            if (!activity.guidePrefs.isFlagSet("hide")) {
                activity.confirmHide(orderid);
            } else {
                activity.cancelOrder(orderid);
            }
        }
    }

    @Override
    public void onDeleteClick(OrderListAdapter.OrderViewHolder holder, int position) {
        AllSinglelist single = activity.orders.get(position);
        String ocode = single.getOcode();
        String orderId = single.getOrderid() + "";
        if (!activity.guidePrefs.isFlagSet("close")) {
            activity.confirmCancel(ocode, orderId);
        } else {
            activity.submitCancel(ocode, orderId);
        }
    }
}
