/*
 * Switches ReturnMoneyActivity's flow list to the type chosen in the type popup. It clears the
 * list, shows loading, stores the position in loadState, and then closes the popup, sets type,
 * loads flows and rebuilds the adapter.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.ReturnCaseTypePopup;

class ReturnMoneyTypeSelectListener implements ReturnCaseTypePopup.OnItemSelectedListener {
    final ReturnMoneyActivity activity;

    ReturnMoneyTypeSelectListener(ReturnMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String text, int position) {
        // Clearing first keeps rows of the previous type from mixing with the new type's flows.
        activity.resetList();
        activity.showLoading();
        activity.loadState = position;
        // Positions 0, 1 and 2 map to all, income and expense. Any other position only resets the
        // list and shows loading, leaving the popup open.
        switch (activity.loadState) {
            case 0:
                activity.cashbackPopup.dismiss();
                activity.type = "all";
                activity.loadFlows();
                activity.setupAdapter();
                break;
            case 1:
                activity.cashbackPopup.dismiss();
                activity.type = "income";
                activity.loadFlows();
                activity.setupAdapter();
                break;
            case 2:
                activity.cashbackPopup.dismiss();
                activity.type = "expense";
                activity.loadFlows();
                activity.setupAdapter();
                break;
        }
    }
}
