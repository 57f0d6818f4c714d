/*
 * Forwards a click on a destination sub-item's hint to the owning adapter's listener, passing the
 * sub-item captured at bind time.
 */
package cn.galletra.activity.widget.adapter;

import android.view.View;

import cn.solrira.bean.DestinationStrategySubItem;

class SubItemClickListener implements View.OnClickListener{

    final DestinationStrategyAdapter owner;
    final DestinationStrategySubItem subItem;

    SubItemClickListener(DestinationStrategyAdapter owner, DestinationStrategySubItem subItem){
        this.owner = owner;
        this.subItem = subItem;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives clicks.
        if(owner.listener != null){
            owner.listener.onSubItemClick(subItem);
        }
    }
}
