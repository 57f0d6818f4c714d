/*
 * Click listener that calls FastChainFragment.retryLoad whenever its view is tapped.
 */
package cn.galletra.fragment;

import android.view.View;

class FastChainRetryClickListener implements View.OnClickListener {
    final FastChainFragment fragment;

    FastChainRetryClickListener(FastChainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.retryLoad();
    }
}
