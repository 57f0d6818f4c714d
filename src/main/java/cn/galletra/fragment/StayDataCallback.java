/*
 * Stores the destination strategy result on StayStrategyFragment and tells its handler to render
 * it. Failures become message 3, which shows the list-error hint.
 */
package cn.galletra.fragment;

import cn.galletra.util.Callback;
import cn.solrira.bean.DestinationStrategyInfo;

class StayDataCallback implements Callback<DestinationStrategyInfo> {
    final StayStrategyFragment fragment;

    StayDataCallback(StayStrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DestinationStrategyInfo result) {
        // strategyInfo and the CBD list are both written before message 1 is sent, because
        // StayHandler reads them when that message arrives. A null result sends nothing, so the
        // loading view stays as it is.
        if (result != null) {
            fragment.strategyInfo = result;
            fragment.items = result.getCbd_list();
            fragment.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String errorInfo) {
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onRetry() {
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onStart() {
        fragment.handler.sendEmptyMessage(3);
    }
}
