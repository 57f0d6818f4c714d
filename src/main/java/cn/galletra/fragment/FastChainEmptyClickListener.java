/*
 * Click listener that calls FastChainFragment.retryLoad whenever its view is tapped.
 */
package cn.galletra.fragment;

import android.view.View;

class FastChainEmptyClickListener implements View.OnClickListener {
    final FastChainFragment fragment;

    FastChainEmptyClickListener(FastChainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.retryLoad();
    }
}
