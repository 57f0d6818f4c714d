/*
 * Runs the fragment's keyword search again when the retry control is clicked.
 */
package cn.galletra.fragment;

import android.view.View;

class TodayBargainRetryListener implements View.OnClickListener {
    final TodayBargainFragment fragment;

    TodayBargainRetryListener(TodayBargainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchByKeyword();
    }
}
