/*
 * Click handler for sort type 7: when the window has a sort listener it records the type, recolors
 * the options and reports it; the window closes either way.
 */
package cn.galletra.activity.widget;

import android.view.View;

class SeventhModeClickListener implements android.view.View.OnClickListener {

    SeventhModeClickListener(SortPopupWindow2 sortpopupwindow2) {
        super();
        target = sortpopupwindow2;
    }

    @Override
    public void onClick(View view) {
        // Without a listener, sortType and the option colors are left unchanged.
        if(target.sortListener != null) {
            target.sortType = 7;
            target.updateSortColors(target.sortType);
            target.sortListener.onSortSelected(target.sortType);
        }
        target.animateDismiss();
    }

    final SortPopupWindow2 target;
}
