/*
 * When a bank row is tapped, marks it selected in the adapter and returns its index, name and code
 * through returnResult.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;


class CashBankItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    final CashSelectBankActivity activity;

    CashBankItemClickListener(CashSelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes displayBanks directly, so it must lie within that list; tapping row 2
        // returns element 2's name and code.
        activity.selectedIndex = position;
        activity.bankAdapter.setSelectedIndex(position);
        activity.bankAdapter.notifyDataSetChanged();

        // 返回数据
        activity.returnResult(
                activity.selectedIndex,
                activity.displayBanks.get(activity.selectedIndex)
                        .getBankName(),
                activity.displayBanks.get(activity.selectedIndex)
                        .getBankCode());
    }
}
