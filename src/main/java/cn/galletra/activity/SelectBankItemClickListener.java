/*
 * Selects the tapped bank and returns it at once. The index is stored on the activity, highlighted
 * by the adapter, and passed to setResultAndFinish with the bank's name, code and last four
 * digits.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击监听
 *
 */
class SelectBankItemClickListener implements AdapterView.OnItemClickListener {
    final SelectBankActivity activity;

    SelectBankItemClickListener(SelectBankActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.currentIndex = position;
		activity.bankAdapter.setSelectedIndex(activity.currentIndex);
		activity.bankAdapter.notifyDataSetChanged();
		// Position indexes displayBanks directly, so that list must be the one the adapter is
		// showing.
		activity.setResultAndFinish(activity.currentIndex,
				activity.displayBanks.get(activity.currentIndex).getBankName(),
				activity.displayBanks.get(activity.currentIndex).getBankCode(),
				activity.displayBanks.get(activity.currentIndex).getLastFourNo());
	}
}
