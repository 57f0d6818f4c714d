/*
 * Handles taps on the city search list by passing the tapped displayed city to the adapter's
 * listener, which is read through the filter at click time.
 */
package cn.galletra.activity.widget.adapter;

import android.view.View;
import android.widget.AdapterView;

import cn.galletra.manager.bean.CityBean;

class CityItemClickListener implements AdapterView.OnItemClickListener{

    final CitySearchFilter filter;

    CityItemClickListener(CitySearchFilter filter){
        this.filter = filter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row whose letter is non-empty is ignored; only rows with a null or empty letter count
        // as selectable cities.
        if (filter.adapter.displayedCities.get(position).getLetter() == null || filter.adapter.displayedCities.get(position).getLetter().length() <= 0) {
            CityBean city = filter.adapter.displayedCities.get(position);
            filter.adapter.listener.onCitySelected(city);
        }
    }
}
