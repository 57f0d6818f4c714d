/*
 * Click handler that closes a SortPopupWindow2 through its animated dismissal; it changes no sort
 * state and ignores which view was clicked.
 */
package cn.galletra.activity.widget;

import android.view.View;

class ClosePopupClickListener implements android.view.View.OnClickListener {

    ClosePopupClickListener(SortPopupWindow2 sortpopupwindow2) {
        super();
        target = sortpopupwindow2;
    }

    @Override
    public void onClick(View view) {
        target.animateDismiss();
    }

    final SortPopupWindow2 target;
}
