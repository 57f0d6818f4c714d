/*
 * Handles a tap on the phone action of one surroundings entry. A blank number shows a toast; any
 * other number is passed, together with the entry, to the fragment's dialPhone.
 */
package cn.galletra.fragment;

import android.view.View;

import cn.solrira.bean.HotelRimInfo;

class RimPhoneListener implements View.OnClickListener {

    final HotelRimInfo info;

    RimPhoneListener(HotelRimFragment fragment, HotelRimInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // trim makes a number made only of spaces count as missing; getTelphone must not return
        // null because trim is called on it directly.
        if (info.getTelphone().trim().equals("")) {
            fragment.showToast("暂时没有找到联系方式!");
        } else {
            fragment.dialPhone(info);
        }
    }

    final HotelRimFragment fragment;


}
