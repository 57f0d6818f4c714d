/*
 * Callback for a TuangHple request. On success with a non-null result it writes the info text into
 * TuangousmActivity's imageView. A null result and every other callback leave the view unchanged.
 */
package cn.galletra.activity;

import cn.solrira.bean.TuangHple;
import cn.galletra.util.Callback;

class HotelInfoCallback2 implements Callback<TuangHple> {

    final TuangousmActivity activity;

    HotelInfoCallback2(TuangousmActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
    }

    public void onSuccess(TuangHple result) {
        // 成功获取数据
        if (result!=null) {
            activity.imageView.setText(result.getInfo());
        }
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    public void onError(String message) {
    }

    public void onRetry() {
    }
}
