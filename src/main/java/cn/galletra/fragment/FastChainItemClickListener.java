/*
 * Routes taps on the fast-chain hotel list to one of three outcomes: the destination guide,
 * clearing a row's show flag, or the hotel detail screen.
 */
package cn.galletra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galletra.activity.DestinationStrategyActivity;
import cn.galletra.activity.HotelDetailActivity;
import cn.solrira.bean.SearchHotelItem;

/**
 * 列表消息监听
 */
class FastChainItemClickListener implements AdapterView.OnItemClickListener {
    final FastChainFragment fragment;

    FastChainItemClickListener(FastChainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchHotelItem item = null;
        // With the strategy header, row 1 is the guide entry and hotels start at row 2, so
        // position 3 maps to cachedHotels index 1. Without the header, hotels start at row 1.
        if (fragment.hasStrategyHeader) {
            if (position == 1) {
                Intent intent = new Intent(fragment.getActivity(), DestinationStrategyActivity.class);
                intent.putExtra("cityId", fragment.searchParamManager.getSearchCityId());
                intent.putExtra("cityName", fragment.searchParamManager.getExtraTag());
                fragment.startActivityAnimated(intent, true);
                return;
            } else {
                item = FastChainFragment.cachedHotels.get(position - 2);
                // A tap on a row whose show flag is set only clears the flag and redraws; the next
                // tap on that row opens the detail screen.
                if (item.isShow()) {
                    item.setShow(false);
                    fragment.hotelAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else {
            item = FastChainFragment.cachedHotels.get(position - 1);
            if (item.isShow()) {
                item.setShow(false);
                fragment.hotelAdapter.notifyDataSetChanged();
                return;
            }
        }
        // The detail screen is opened for result with request code 12, and qudao is forwarded from
        // the hosting activity's own intent.
        Intent intent = new Intent(fragment.getActivity(), HotelDetailActivity.class);
        intent.putExtra("hotel_id", item.getId());
        intent.putExtra("fanxian", item.getFanxian());
        intent.putExtra("qudao", fragment.getActivity().getIntent().getStringExtra("qudao"));
        fragment.startActivityForResultAnimated(intent, 12, true);
    }
}
