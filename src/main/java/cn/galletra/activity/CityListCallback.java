/*
 * Receives the city-list request result and reports it to the activity's handler as a message
 * code. CityLocationHandler handles code 4 by hiding the loading view and building the list, and
 * code 6 by showing the list error view with a retry button that reloads the cities.
 */
package cn.galletra.activity;

import cn.galletra.manager.bean.CityListBean;
import cn.galletra.util.Callback;

class CityListCallback implements Callback<CityListBean> {
    final HourHotelSelectCityActivity activity;

    CityListCallback(HourHotelSelectCityActivity context) {
        this.activity = context;
    }

    @Override
    public void onStart() {
        // The start of the request already posts code 6, the same code used for failures.
        activity.handler.sendEmptyMessage(6);
    }

    @Override
    public void onSuccess(CityListBean result) {
        activity.cityListBean = result;
        // The result is stored before this check, so a null or index-less result still replaces
        // the previous cityListBean.
        if (activity.cityListBean == null || activity.cityListBean.getLetterIndex() == null) {
            activity.handler.sendEmptyMessage(6);
        } else {
            // The letter index and city list are copied into the activity before code 4 is posted,
            // because initCityList runs when that message arrives.
            activity.sectionLetters = activity.cityListBean.getLetterIndex();
            activity.cities = activity.cityListBean.getCityList();
            activity.handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String error) {
        activity.handler.sendEmptyMessage(6);
    }

    @Override
    public void onRetry() {
        activity.handler.sendEmptyMessage(6);
    }
}
