/*
 * Lays out one equal-width item per name in the star_name array; the last item means unlimited.
 * Each tap goes through onItemClick, which keeps the rule that unlimited is selected alone or not
 * at all, and is reselected whenever nothing else is. setDefalutRank applies the same rule to a
 * rank list supplied by the caller. updateViews then repaints every item from its selected flag.
 * The array needs at least one name, because unlimitedRank indexes the list.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 星级多选：一项一个 R.array.star_name 中的名称，最后一项“不限”与其它互斥；什么都不选即为“不限”。
 * Ranks are item indexes, e.g. {0, 1} for the first two.
 */
public class StarSelectorView extends LinearLayout {

	/**
	 * One selectable star item.
	 */
	public static class StarItem {
		final int rank;
		final TextView view;
		boolean selected;

		StarItem(int rank, TextView view) {
			this.rank = rank;
			this.view = view;
		}
	}

	private final List<StarItem> items = new ArrayList<StarItem>();

	public StarSelectorView(Context context) {
		super(context);
		initViews(context);
	}

	public StarSelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		String[] names = context.getResources().getStringArray(R.array.star_name);
		int padding = DensityUtil.dip2px(context, 8);
		for (int i = 0; i < names.length; i++) {
			TextView view = new TextView(context);
			view.setText(names[i]);
			view.setGravity(Gravity.CENTER);
			view.setPadding(0, padding, 0, padding);
			StarItem item = new StarItem(i, view);
			view.setOnClickListener(new StarItemClickListener(this, item));
			items.add(item);
			addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// The view starts with only unlimited selected.
		setDefalutRank(new int[] { items.size() - 1 });
	}

	private int unlimitedRank() {
		return items.size() - 1;
	}

	void onItemClick(View view, StarItem item) {
		// Tapping unlimited clears every other item, even if unlimited was already selected.
		if (item.rank == unlimitedRank()) {
			setDefalutRank(new int[] { item.rank });
			return;
		}
		item.selected = !item.selected;
		items.get(unlimitedRank()).selected = false;
		// Unselecting the last specific item falls back to unlimited. For example, with {0}
		// selected, tapping 0 leaves {}, which becomes the unlimited rank.
		if (getSelectedRanks().length == 0) {
			items.get(unlimitedRank()).selected = true;
		}
		updateViews();
	}

	/**
	 * Selects exactly the given ranks; an index outside the items is skipped.
	 */
	public void setDefalutRank(int[] ranks) {
		for (StarItem item : items) {
			item.selected = false;
		}
		for (int rank : ranks) {
			if (rank >= 0 && rank < items.size()) {
				items.get(rank).selected = true;
			}
		}
		// If unlimited is in the list, it wins. For example, with four items, {0, 3} becomes {3}.
		if (items.get(unlimitedRank()).selected) {
			for (StarItem item : items) {
				item.selected = item.rank == unlimitedRank();
			}
		}
		updateViews();
	}

	public int[] getSelectedRanks() {
		// The first pass counts the selected items to size the array; the second fills it in
		// ascending rank order.
		int count = 0;
		for (StarItem item : items) {
			if (item.selected) {
				count++;
			}
		}
		int[] ranks = new int[count];
		int i = 0;
		for (StarItem item : items) {
			if (item.selected) {
				ranks[i++] = item.rank;
			}
		}
		return ranks;
	}

	private void updateViews() {
		for (StarItem item : items) {
			item.view.setSelected(item.selected);
			item.view.setTextColor(item.selected ? 0xFFFF6700 : 0xFF333333);
		}
	}
}
