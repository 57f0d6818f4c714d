/*
 * Opens TuangOrederInfoActivity for a tapped order and passes the order as the "item" extra.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.TuangOrder;

/** 条目监听 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final TuangouOrderActivity activity;

    OrderItemClickListener(TuangouOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        // 进入详情
        TuangOrder order = activity.orders.get(position - 1);
        Intent intent = new Intent(activity, TuangOrederInfoActivity.class);
        intent.putExtra("item", order);
        activity.startActivityWithAnim(intent, true);
    }
}
