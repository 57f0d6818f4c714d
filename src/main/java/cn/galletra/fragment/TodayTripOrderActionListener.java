/*
 * Handles the per-order buttons of the trip adapter for TodayTripFragment. Each callback gets a
 * position and looks it up in fragment.tripOrders, so that list must match the rows the adapter
 * shows. The detail tap picks a screen by fragment.tripType and copies order fields into the bean
 * that screen expects. The other taps hand off to the map, the dialer, or a map of the hotel's
 * surroundings.
 */
package cn.galletra.fragment;

import android.content.Intent;
import android.net.Uri;

import cn.galletra.activity.AllSingleInfoActivity;
import cn.galletra.activity.HolidaysOrederInfoActivity;
import cn.galletra.activity.MapHotelInfoAroundActivity;
import cn.galletra.activity.TuangOrederInfoActivity;
import cn.galletra.activity.widget.adapter.TripOrderAdapter;
import cn.solrira.bean.Holidays;
import cn.solrira.bean.TripOrderItem;
import cn.solrira.bean.TuangOrder;

class TodayTripOrderActionListener implements TripOrderAdapter.OnTripItemClickListener {
    final TodayTripFragment fragment;

    TodayTripOrderActionListener(TodayTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInHousePagerClick(int position) {
        TripOrderItem item = fragment.tripOrders.get(position);
        Intent intent = null;
        // Type 1 passes only ocode and orderid as extras. Type 2 builds a TuangOrder and type 3
        // builds a Holidays bean, and each is sent as the item extra.
        if (fragment.tripType == 1) {
            intent = new Intent(fragment.getActivity(), AllSingleInfoActivity.class);
            intent.putExtra("ocode", item.getOcode());
            intent.putExtra("orderid", item.getOrderid());
        } else if (fragment.tripType == 2) {
            intent = new Intent(fragment.getActivity(), TuangOrederInfoActivity.class);
            TuangOrder order = new TuangOrder();
            order.setId(item.getOrderid());
            order.setProduct_id(item.getProduct_id());
            order.setHotelid(item.getHotelid());
            // State is set to an empty string; the other fields come straight from the trip item,
            // for example orderid becomes the order's id.
            order.setState("");
            order.setQuantity(item.getQuantity());
            order.setTotal_price(item.getTotal_price());
            order.setEnd_time(item.getEnd_time());
            order.setOcode(item.getOcode());
            intent.putExtra("item", order);
        } else if (fragment.tripType == 3) {
            intent = new Intent(fragment.getActivity(), HolidaysOrederInfoActivity.class);
            // Holidays reuses trip fields under other names: title becomes name, total_price
            // becomes price, and end_time becomes validtime.
            Holidays holidays = new Holidays();
            holidays.setId(item.getOrderid());
            holidays.setName(item.getTitle());
            holidays.setOrderstate("");
            holidays.setPrice(item.getTotal_price());
            holidays.setValidtime(item.getEnd_time());
            holidays.setGroupnum(item.getGroupnum());
            intent.putExtra("item", holidays);
        }
        fragment.startActivityAnimated(intent, true);
    }

    @Override
    public void onShareTripClick(int position) {
        TripOrderItem item = fragment.tripOrders.get(position);
        // How the map is shown is left to fragment.openMap, which receives the whole trip item.
        fragment.openMap(item);
    }

    @Override
    public void onCallServiceClick(int position) {
        // Dials a fixed service number; the position is not used.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
        fragment.startActivityAnimated(intent, true);
    }

    @Override
    public void onHotelImageClick(int position) {
        TripOrderItem item = fragment.tripOrders.get(position);
        // The map screen gets the hotel's latitude and longitude joined as "lat,lng" in two
        // extras, plus the address under the city key.
        if (item != null) {
            Intent intent = new Intent(fragment.getActivity(), MapHotelInfoAroundActivity.class);
            intent.putExtra("order_lat_lng", item.getBaidu_lat() + "," + item.getBaidu_lng());
            intent.putExtra("latlng", item.getBaidu_lat() + "," + item.getBaidu_lng());
            intent.putExtra("name", item.getHotelname());
            intent.putExtra("city", item.getAddress());
            fragment.startActivityAnimated(intent, true);
        }
    }
}
