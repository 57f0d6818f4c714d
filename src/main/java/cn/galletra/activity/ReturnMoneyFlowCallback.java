/*
 * Handles one page of cash flows for ReturnMoneyActivity. Non-empty pages update totalPages, are
 * appended to flowList and trigger a handler message chosen by type. A null list or an error shows
 * the empty view. The start and retry stages show the no-network state.
 */
package cn.galletra.activity;

import cn.solrira.bean.ReturnCashFlowBean;

import cn.galletra.util.Callback;

class ReturnMoneyFlowCallback implements Callback<ReturnCashFlowBean> {
    final ReturnMoneyActivity activity;

    ReturnMoneyFlowCallback(ReturnMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingStateView.showNoNetwork();
    }

    @Override
    public void onSuccess(ReturnCashFlowBean response) {
        activity.hideLoading();
        // A non-null but empty list does nothing, neither showing the empty view nor sending a
        // refresh message.
        if (response.getFlows() != null) {
            if (response.getFlows().size() > 0) {
                // pages arrives as text, and parseInt throws NumberFormatException if it is not a
                // number.
                activity.totalPages = Integer.parseInt(response.getPages());
                // Pages are appended, so flowList accumulates across load-more calls until
                // resetList clears it.
                activity.flowList.addAll(response.getFlows());
                // type maps to a message: all to 0, income to 1, expense to 2. Any other type
                // appends rows without a refresh message.
                if (activity.type.equals("all")) {
                    activity.handler.sendEmptyMessage(0);
                } else if (activity.type.equals("income")) {
                    activity.handler.sendEmptyMessage(1);
                } else if (activity.type.equals("expense")) {
                    activity.handler.sendEmptyMessage(2);
                }
            }
        } else {
            activity.loadingStateView.showEmpty(R.string.my_galletra_null);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onRetry() {
        activity.loadingStateView.showNoNetwork();
    }

    @Override
    public void onError(String error) {
        activity.loadingStateView.showEmpty(R.string.my_galletra_null);
    }
}
