/*
 * Feeds hotel search results into MapPatternActivity. A non-empty result is appended to the
 * activity's hotels list, which is created on first use, and code 2 is posted. An empty result
 * posts 3, while start, error and retry post 4. Nothing is posted once the activity is finishing.
 */
package cn.galletra.activity;

import cn.solrira.bean.SearchHotelInfo;

import cn.galletra.util.Callback;

import java.util.ArrayList;

/**
 * 搜索酒店结果回调
 */
class SearchHotelResultCallback implements Callback<SearchHotelInfo> {
    final MapPatternActivity activity;

    SearchHotelResultCallback(MapPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SearchHotelInfo obj) {
        if (!this.activity.isFinishing()) {
            if (obj.getHotels() == null || obj.getHotels().size() <= 0) {
                // In MapPatternMessageHandler, code 3 also steps page back when loadingMore is
                // set.
                this.activity.handler.sendEmptyMessage(3);
            } else {
                if (this.activity.hotels == null) {
                    this.activity.hotels = new ArrayList();
                }
                // Results accumulate across calls, e.g. two responses of 10 leave 20 hotels, so a
                // new search must clear hotels first.
                this.activity.hotels.addAll(obj.getHotels());
                this.activity.handler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public void onStart() {
        if (!this.activity.isFinishing()) {
            this.activity.handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String message) {
        if (!this.activity.isFinishing()) {
            this.activity.handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onRetry() {
        if (!this.activity.isFinishing()) {
            this.activity.handler.sendEmptyMessage(4);
        }
    }
}
