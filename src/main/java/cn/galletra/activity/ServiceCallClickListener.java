/*
 * Click handler for a nearby service's tip window that dials the service's telephone through the
 * around-map activity.
 */
package cn.galletra.activity;

import android.text.TextUtils;
import android.view.View;

import cn.solrira.bean.AroundServiceItem;

/**
 * 服务拨打电话点击监听
 */
class ServiceCallClickListener implements View.OnClickListener {
    final MapMarkerClickListener owner;
    final AroundServiceItem item;

    ServiceCallClickListener(MapMarkerClickListener owner, AroundServiceItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.item.getTelephone())) {
            String p = this.item.getTelephone();
            this.owner.activity.dialPhone(p);
        } else if (this.owner.activity.mapMode != -1) {
            this.owner.activity.showToast("该商家没提供详细电话");
        }
    }
}
