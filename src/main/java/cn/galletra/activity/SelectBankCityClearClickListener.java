/*
 * Clears the city search box and restores the full city view: the clear button, floating letter
 * title and no-result view are hidden, and the list and letter side bar are shown again.
 */
package cn.galletra.activity;

import android.view.View;

class SelectBankCityClearClickListener implements View.OnClickListener {
	final SelectBankCityActivity activity;

	SelectBankCityClearClickListener(SelectBankCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
		activity.clearButton.setVisibility(View.GONE);
		activity.cityAdapter.notifyDataSetChanged();
		activity.letterTitle.setVisibility(View.GONE);
		activity.cityListView.setVisibility(View.VISIBLE);
		activity.sideBar.setVisibility(View.VISIBLE);
		activity.noResultView.setVisibility(View.GONE);
	}
}
