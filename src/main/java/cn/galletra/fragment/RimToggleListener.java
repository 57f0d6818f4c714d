/*
 * Expands or collapses one row of the surroundings list. The holder's left image selected flag
 * records the state, and the expand layout's visibility follows it, so each click flips both
 * together.
 */
package cn.galletra.fragment;

import android.view.View;

class RimToggleListener implements View.OnClickListener {
    final HotelRimFragment fragment;
    final HotelRimFragment.RimItemHolder holder;

    RimToggleListener(HotelRimFragment fragment, HotelRimFragment.RimItemHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.leftImage.isSelected()) {
            holder.leftImage.setSelected(false);
            holder.expandLayout.setVisibility(View.GONE);
        } else {
            holder.leftImage.setSelected(true);
            holder.expandLayout.setVisibility(View.VISIBLE);
        }
    }
}
