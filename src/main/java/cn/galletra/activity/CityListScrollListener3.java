/*
 * Keeps the city list's floating letter header in step with scrolling, and hides the soft keyboard
 * whenever the scroll state changes.
 */
package cn.galletra.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/** 滚动列表监听 */
class CityListScrollListener3 implements AbsListView.OnScrollListener {

    final TuangSelectCityActivity activity;

    CityListScrollListener3(TuangSelectCityActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动时隐藏软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the current focus view, so some view must hold focus here.
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // The header shows only when the first visible index is above 1 and inside cities, and it
        // shows that item's letter from getAbcd.
        if (firstVisibleItem < activity.cities.size() && firstVisibleItem > 1) {
            activity.letterTitleView.setVisibility(View.VISIBLE);
            activity.letterTitleView.setText(activity.cities.get(firstVisibleItem).getAbcd());
            //下一条的字母和当前标题不同时，隐藏标题栏
            if (firstVisibleItem + 1 < activity.cities.size()
                    && !activity.cities.get(firstVisibleItem + 1).getAbcd().equals(activity.letterTitleView.getText().toString())){
                activity.letterTitleView.setVisibility(View.GONE);
            }
        } else {
            activity.letterTitleView.setVisibility(View.GONE);
        }
    }
}
