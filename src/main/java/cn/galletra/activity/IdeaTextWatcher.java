/*
 * Keeps the activity's character counter in step with the edit field: after each change it writes
 * the current length over 200. For example, 37 characters show as "37/200".
 */
package cn.galletra.activity;

import android.text.Editable;
import android.text.TextWatcher;

class IdeaTextWatcher implements TextWatcher {

	final IdeaReturnActivity activity;

	IdeaTextWatcher(IdeaReturnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.countText.setText(s.length() + "/200");
	}
}
