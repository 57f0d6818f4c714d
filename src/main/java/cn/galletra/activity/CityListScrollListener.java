package cn.galletra.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;


/**
 * Hides the soft keyboard whenever the city list's scroll state changes, and drives the floating
 * section letter shown over the top of the list.
 */
class CityListScrollListener implements AbsListView.OnScrollListener {
    final HourHotelSelectCityActivity activity;

    CityListScrollListener(HourHotelSelectCityActivity context) {
        this.activity = context;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed through the window of the currently focused view.
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The letter is shown only when the first visible row is past index 1 and a following row
        // exists to compare against.
        if (firstVisibleItem + 1 < activity.cities.size() && firstVisibleItem > 1) {
            activity.floatingLetterText.setVisibility(View.VISIBLE);
            activity.floatingLetterText.setText(activity.cities.get(firstVisibleItem).getAbcd());
            // The letter is hidden while the next row belongs to a different letter. For example,
            // with row 5 under "B" and row 6 under "C", the text is set to "B" and then hidden, so
            // the list's own header can show through.
            if (!activity.cities.get(firstVisibleItem + 1).getAbcd().equals(activity.floatingLetterText.getText().toString()))
                activity.floatingLetterText.setVisibility(View.GONE);
        } else {
            activity.floatingLetterText.setVisibility(View.GONE);
        }
    }
}
