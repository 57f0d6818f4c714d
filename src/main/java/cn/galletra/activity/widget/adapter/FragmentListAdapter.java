/*
 * Supplies a fixed list of fragments to a ViewPager through FragmentPagerAdapter, where page i is
 * the fragment at index i of the list passed in.
 */
package cn.galletra.activity.widget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class FragmentListAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns null for a missing or empty list; getCount is 0 in both cases, so the pager has
		// no page to ask for.
		if (this.fragments == null || this.fragments.size() == 0)
			return null;
		return this.fragments.get(position);
	}

	@Override
	public int getCount() {

		return this.fragments == null ? 0 : this.fragments.size();
	}
}
