/*
 * Receives the city list for TuangSelectCityActivity and reports it through the activity's
 * handler. Code 4 means the data is ready, and 6 shows the generic error view. onStart, onError
 * and onRetry each send 6.
 */
package cn.galletra.activity;

import cn.galletra.manager.bean.TuangListBean;
import cn.galletra.util.Callback;

/** 城市列表回调 */
class CityListCallback3 implements Callback<TuangListBean> {

    final TuangSelectCityActivity activity;

    CityListCallback3(TuangSelectCityActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        activity.handler.sendEmptyMessage(6);
    }

    public void onSuccess(TuangListBean cityListBean) {
        // 成功获取数据
        activity.cityListBean = cityListBean;
        // The bean is stored even when it is null. A null bean or a null letter index sends 6.
        // Otherwise the letter index and city list are copied into the activity before 4 is sent,
        // so showCityList sees them.
        if (activity.cityListBean == null || activity.cityListBean.getLetterIndex() == null) {
            activity.handler.sendEmptyMessage(6);
        } else {
            activity.sectionLetters = activity.cityListBean.getLetterIndex();
            activity.cities = activity.cityListBean.getCityList();
            activity.handler.sendEmptyMessage(4);
        }
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    public void onError(String message) {
        activity.handler.sendEmptyMessage(6);
    }

    public void onRetry() {
        activity.handler.sendEmptyMessage(6);
    }
}
