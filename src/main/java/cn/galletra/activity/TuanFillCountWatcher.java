/*
 * Validates the quantity typed on TuanFillOrdersActivity against minLimit and maxLimit. Accepted
 * values are stored as quantity, and the buttons and total price are refreshed.
 */
package cn.galletra.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class TuanFillCountWatcher implements TextWatcher {
	final TuanFillOrdersActivity activity;

	TuanFillCountWatcher(TuanFillOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!TextUtils.isEmpty(s)) {
			int number = Integer.parseInt(s.toString());
			if (number > (activity.maxLimit - 1)) {
				activity.minusButton.setEnabled(false);
				activity.plusButton.setEnabled(true);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!TextUtils.isEmpty(s)) {
			int number = Integer.parseInt(s.toString());
			// Values from minLimit up to maxLimit are accepted. A smaller value shows minLimit; a larger
			// one restores the previous quantity: with limit 5 and quantity 3, typing 8 shows 3 again.
			if (number < activity.minLimit) {
				// Writing a corrected value into roomNumEdit calls this watcher again. When
				// minLimit does not exceed maxLimit, that text is within range, so the second pass
				// just stores it.
				activity.roomNumEdit.setText(activity.minLimit + "");
				activity.showToast("最少购买" + activity.minLimit + "份");
			} else if (number <= activity.maxLimit) {
				activity.quantity = number;
				activity.updateButtons();
				activity.updateTotalPrice();
			} else {
				activity.roomNumEdit.setText(activity.quantity + "");
				activity.showToast("最多购买" + activity.maxLimit + "份");
			}
		} else {
			// A cleared field is reset to minLimit in both the text and quantity. The setText
			// re-entry then repeats the same stores.
			activity.showToast("最少购买" + activity.minLimit + "份");
			activity.roomNumEdit.setText(activity.minLimit + "");
			activity.quantity = activity.minLimit;
			activity.updateButtons();
			activity.updateTotalPrice();
		}
	}
}
