/*
 * Searches the adapter's cities for entries whose Chinese name, short code or pinyin starts with
 * the typed text, then shows either the matches or the hint view. Android's Filter runs
 * performFiltering on a worker thread and publishResults on the UI thread. performFiltering treats
 * adapter.names, shortCodes and pinyins as lists aligned with adapter.cities by index.
 * publishResults writes displayedCities, which CityItemClickListener later reads by position, and
 * installs a fresh CityItemClickListener on each non-empty result.
 */
package cn.galletra.activity.widget.adapter;

import android.view.View;
import android.widget.Filter;

import cn.galletra.manager.bean.CityBean;
import cn.galletra.util.DateUtils;
import cn.galletra.util.Logger;

import java.util.ArrayList;

class CitySearchFilter extends Filter{

    final CitySearchAdapter adapter;

    CitySearchFilter(CitySearchAdapter adapter){
        this.adapter = adapter;
    }

    // 模糊查找
    @Override
    protected FilterResults performFiltering(CharSequence s) {
        Logger.debug("SearchCityListAdapter", "input-------s " + s);
        // query is stored before any matching, so it holds the query even when nothing
        // matches.
        adapter.query = s.toString();
        FilterResults results = new FilterResults();
        ArrayList<CityBean> searchCities = new ArrayList<>();

        // With no source cities the result is an empty list, and publishResults turns that into
        // the hint view.
        if (null == adapter.cities || adapter.cities.size() == 0) {
            Logger.debug("SearchCityListAdapter", "persons_all is null ");
        } else {
            Logger.debug("SearchCityListAdapter", "persons_all.size " + adapter.cities.size());

            // Input that DateUtils reports as all digits matches nothing and yields an empty
            // result.
            if (! DateUtils.isAllDigits(s.toString())) { // 非数字
                Logger.debug("SearchCityListAdapter", "输入的不是数字.....");
                char[] name = s.toString().toCharArray();
                // flag is overwritten for every character, so only the last one decides: "北京a"
                // ends with 0 and takes the pinyin path, while "ab北" ends with 1 and takes the
                // name path. Empty input leaves 0.
                int flag = 0;
                for (int i=0; i < name.length; i++) {
                    if (DateUtils.isChineseChar(name[i])) { //中文字符
                        flag = 1;
                    } else {
                        flag = 0;
                    }
                }

                if (flag == 1) { // 输入中文
                    if (null != adapter.names && adapter.names.size() > 10) {
                        // Indexes 0 to 9 are never searched. names.get(i) is matched against
                        // cities.get(i), so the two lists must stay aligned.
                        for (int i = 10; i < adapter.names.size(); i++) {
                            if (null != adapter.names.get(i) && adapter.names.get(i).length() > 0) {
                                int l = s.length();
                                // This is a case-insensitive prefix test. regionMatches returns
                                // false when the name is shorter than the query, so a longer query
                                // never matches a shorter name.
                                boolean tag = adapter.names.get(i).regionMatches(true, 0, s.toString(), 0, l);
                                if (tag) {
                                    Logger.debug("SearchCityListAdapter", "add " + adapter.cities.get(i));
                                    // indexOf compares with equals, so the same city is not added
                                    // twice.
                                    if (searchCities.indexOf(adapter.cities.get(i)) == -1) {
                                        searchCities.add(adapter.cities.get(i));
                                    }
                                }
                            }
                        }
                    }
                }

                if (flag == 0) {
                    if (null != adapter.pinyins) {
                        Logger.debug("SearchCityListAdapter", "输入的是拼音"); // 输入首字母或拼音
                        Logger.debug("SearchCityListAdapter", "pinyinList.size(): " + adapter.pinyins.size());
                        // Short codes are scanned before full pinyin, so their matches come first.
                        // For "bj", a city with short code "bj" and pinyin "beijing" matches only
                        // through the short code and appears once.
                        if (adapter.shortCodes.size() > 10) {
                            for (int i = 10; i < adapter.shortCodes.size(); i++) {
                                if (null != adapter.shortCodes.get(i) && adapter.shortCodes.get(i).length() > 0) {
                                    int l = s.length();
                                    // The query is lowercased and regionMatches also ignores case,
                                    // so "BJ" and "bj" match alike.
                                    boolean tag = adapter.shortCodes.get(i).regionMatches(true, 0, s.toString().toLowerCase(), 0, l);
                                    if (tag) {
                                        if (searchCities.indexOf(adapter.cities.get(i)) == -1) {
                                            searchCities.add(adapter.cities.get(i));
                                        }
                                    }
                                }
                            }
                        }
                        if (adapter.pinyins.size() > 10) {
                            for (int i = 10; i < adapter.pinyins.size(); i++) {
                                if (null != adapter.pinyins.get(i) && adapter.pinyins.get(i).length() > 0) {
                                    int l = s.length();
                                    boolean tag = adapter.pinyins.get(i).regionMatches(true, 0, s.toString().toLowerCase(), 0, l);
                                    if (tag) {
                                        if (searchCities.indexOf(adapter.cities.get(i)) == -1) {
                                            searchCities.add(adapter.cities.get(i));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        // count mirrors the list size, and publishResults reads both back.
        results.values = searchCities;
        results.count = searchCities.size();
        Logger.debug("SearchCityListAdapter", "s:" + s + " results.count:" + results.count);
        return results;
    }

    @Override
    protected void publishResults(CharSequence s, FilterResults r) {
        // This is the list the adapter displays; CityItemClickListener indexes the same list by
        // position.
        adapter.displayedCities = (ArrayList<CityBean>) r.values;

        if (null != adapter.displayedCities && adapter.displayedCities.size() > 0) {
            Logger.debug("SearchCityListAdapter", "...." + adapter.displayedCities.size());
            if (r.count > 0) {
                Logger.debug("SearchCityListAdapter", "....>0");
                // Matches show the list and hide the hint. The list is then refreshed and given a
                // new click listener.
                adapter.listView.setVisibility(View.VISIBLE);
                adapter.hintView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                adapter.listView.setOnItemClickListener(new CityItemClickListener(this));
            } else {
                Logger.debug("SearchCityListAdapter", "....<0");
                adapter.listView.setVisibility(View.GONE);
                adapter.hintView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetInvalidated();
            }
        } else {
            Logger.debug("SearchCityListAdapter", "persons_search size is null.... ");
            // An empty result hides the list and shows the hint without notifying the adapter.
            adapter.listView.setVisibility(View.GONE);
            adapter.hintView.setVisibility(View.VISIBLE);
        }
    }
}
