/*
 * Click handler for the hotel-name tip on the around map; a tap calls openRoute on the activity of
 * the owning MapMarkerClickListener.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * 信息窗口点击监听
 */
class InfoWindowClickListener2 implements View.OnClickListener {
    final MapMarkerClickListener owner;

    InfoWindowClickListener2(MapMarkerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.openRoute();
    }
}
