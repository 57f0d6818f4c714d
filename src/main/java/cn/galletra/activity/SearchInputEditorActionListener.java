/*
 * Submits a keyword search on hotel name when the user presses done or enter in the search box,
 * then hides the soft keyboard.
 */
package cn.galletra.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.util.Logger;

/**
 * 回车键监听
 */
class SearchInputEditorActionListener implements TextView.OnEditorActionListener {
    final SearchInputActivity activity;

    SearchInputEditorActionListener(SearchInputActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Either the IME done action or an enter key event triggers the search; event is null when
		// the call comes from a plain IME action, hence the null check.
		if (actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			String key = v.getText().toString().trim();
			// Blank or whitespace-only input is ignored, and the keyboard stays open.
			if (!TextUtils.isEmpty(key)) {
				KeyWordSearchParam kwords = new KeyWordSearchParam();
				kwords.setParamName(key);
				kwords.setParamKey("hotelname");
				kwords.setTab("2");
				activity.submitSearch(kwords);
				Logger.logDebug("galletra", "点击了键盘---> " + key);
				// 关闭键盘
				// 隐藏软键盘
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}
			}
		}
		// Returning false leaves the action unconsumed, so the default handling still runs after
		// the search.
		return false;
	}

}
