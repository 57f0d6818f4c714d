/*
 * Marks a tapped city as selected in the city list.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.galletra.manager.bean.TuangBean;

/** 列表监听 */
class CityItemClickListener2 implements AdapterView.OnItemClickListener {
    final TuangSelectCityActivity activity;

    CityItemClickListener2(TuangSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        // 选择城市
        if (activity.checkNetwork(activity, true)) {
            TuangBean city = activity.cities.get(position);
            if (city.isCityInfo()) {
                activity.cityAdapter.setSelectedPosition(position);
                activity.cityAdapter.notifyDataSetChanged();
            }
        }
    }
}
