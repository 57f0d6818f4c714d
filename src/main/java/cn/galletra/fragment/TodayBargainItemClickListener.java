/*
 * Handles taps on TodayBargainFragment's hotel list by mapping the ListView position to an index
 * in the static bargainHotelList. With a strategy header, position 1 opens
 * DestinationStrategyActivity for the search city. Otherwise a tap on a hotel whose show flag is
 * set only collapses it. A tap on an unflagged hotel opens HotelDetailActivity for a result.
 */
package cn.galletra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galletra.activity.DestinationStrategyActivity;
import cn.galletra.activity.HotelDetailActivity;
import cn.solrira.bean.SearchHotelItem;

class TodayBargainItemClickListener implements AdapterView.OnItemClickListener {

    final TodayBargainFragment fragment;

    TodayBargainItemClickListener(TodayBargainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchHotelItem hotel;
        //Item下标调整
        if (fragment.hasStrategyHeader) {
            if (position == 1) {
                //点击了header
                Intent intent = new Intent(fragment.getActivity(), DestinationStrategyActivity.class);
                intent.putExtra("cityId", fragment.searchParamManager.getSearchCityId());
                intent.putExtra("cityName", fragment.searchParamManager.getExtraTag());
                fragment.startActivityAnimated(intent, true);
                return;
            } else {
                hotel = TodayBargainFragment.bargainHotelList.get(position - 2);
            }
            // The first tap on an expanded hotel only clears its flag and redraws the list; the
            // next tap opens the details.
            if (hotel.isShow()) {
                hotel.setShow(false);
                fragment.hotelAdapter.notifyDataSetChanged();
                return;
            }
        } else {
            hotel = TodayBargainFragment.bargainHotelList.get(position - 1);
            if (hotel.isShow()) {
                hotel.setShow(false);
                fragment.hotelAdapter.notifyDataSetChanged();
                return;
            }
        }
        Intent intent = new Intent(fragment.getActivity(), HotelDetailActivity.class);
        intent.putExtra("hotel_id", hotel.getId());
        intent.putExtra("fanxian", hotel.getFanxian());
        // The qudao extra is copied from the hosting activity's intent, so it is null when that
        // intent lacks it.
        intent.putExtra("qudao", fragment.getActivity().getIntent().getStringExtra("qudao"));
        // Request code 12 is what the fragment's result handling receives when the detail screen
        // returns.
        fragment.startActivityForResultAnimated(intent, 12, true);
    }
}
