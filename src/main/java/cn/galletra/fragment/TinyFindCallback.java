/*
 * Receives one page of TinyFind results, appends it to the fragment's items list, and signals
 * TinyFindHandler. An empty or null list becomes message 2, and errors or retries become message
 * 3.
 */
package cn.galletra.fragment;

import cn.galletra.util.Callback;
import cn.solrira.bean.TinyFindInfo;

class TinyFindCallback implements Callback<TinyFindInfo> {

    final TinyFindFragment fragment;

    TinyFindCallback(TinyFindFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TinyFindInfo response) {
        // The response must be non-null, because getList is called on it directly.
        if (response.getList() != null && response.getList().size() > 0) {
            // Pages are appended, not replaced, so items accumulate across pages; a refresh must
            // clear the list first, as TinyFindListListener.onRefresh does.
            fragment.items.addAll(response.getList());
            fragment.handler.sendEmptyMessage(1);
        } else {
            fragment.handler.sendEmptyMessage(2);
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
