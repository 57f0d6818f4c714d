/*
 * Hosts three tabs whose fragments share the fl_root container. The stay-strategy fragment is
 * added first with tag "ssf" and a back-stack entry. Switching to another tab pops the back stack
 * down to that bottom entry, then hides "ssf" and adds the new fragment in a new back-stack entry.
 * Returning to the first tab only pops, because undoing a transaction also undoes its hide. The
 * fragment manager is kept static so popAllBackStack can be called without an instance.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.galletra.activity.widget.ShareHelper;
import cn.galletra.fragment.GoodHotelFragment;
import cn.galletra.fragment.StayStrategyFragment;
import cn.galletra.fragment.TinyFindFragment;

/**
 * 目的地攻略：住宿攻略、精选民宿、趣选特色
 */
public class DestinationStrategyActivity extends SuperActivity {

	private TextView stayStrategyTab; // 住宿攻略
	private TextView goodHotelTab; // 精选民宿
	private TextView tinyFindTab; // 趣选特色
	/**
	 * Static and shared by every instance; it is null before showStayStrategyFragment runs and
	 * after onDestroy releases it.
	 */
	private static FragmentManager fragmentManager;
	
	@Override
	public void initData() {
		
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.destination_strategy_layout);
	}

	@Override
	public void initViews() {
		stayStrategyTab = (TextView) findViewById(R.id.tv_stay_strategy);
		stayStrategyTab.setSelected(true);
		goodHotelTab = (TextView) findViewById(R.id.tv_good_hotel);
		tinyFindTab = (TextView) findViewById(R.id.tv_tiny_find);
		showStayStrategyFragment();
	}

	private void showStayStrategyFragment() {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(R.id.fl_root, new StayStrategyFragment(), "ssf");
		ft.addToBackStack("ssf");
		ft.commit();
	}
	
	@Override
	public void initListeners() {
		stayStrategyTab.setOnClickListener(this);
		goodHotelTab.setOnClickListener(this);
		tinyFindTab.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_stay_strategy:
			// Popping the other tab's entry removes its fragment and reverses the hide of "ssf",
			// so nothing needs to be added here.
			if (!stayStrategyTab.isSelected()) {
				selectTab(0);
				popAllBackStack();
			}
			break;
		case R.id.tv_good_hotel:
			if (!goodHotelTab.isSelected()) {
				selectTab(1);
				popAllBackStack();
				// Runs after popAllBackStack. The queued pops come first, so "ssf" is the only
				// fragment left when this transaction hides it.
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.hide(fragmentManager.findFragmentByTag("ssf"));
				ft.add(R.id.fl_root, new GoodHotelFragment(), "thf");
				ft.addToBackStack("thf");
				ft.commit();
			}
			break;
		case R.id.tv_tiny_find:
			if (!tinyFindTab.isSelected()) {
				selectTab(2);
				popAllBackStack();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.hide(fragmentManager.findFragmentByTag("ssf"));
				ft.add(R.id.fl_root, new TinyFindFragment(), "tff");
				ft.addToBackStack("tff");
				ft.commit();
			}
			break;
		}
	}

	/**
	 * 弹出返回栈，只保留最底层的一个
	 */
	public static void popAllBackStack() {
		if (fragmentManager == null) {
			return;
		}
		// The count is read once before popping. For example, 2 entries give 1 pop, leaving only
		// "ssf". With 0 entries the count is -1 and the loop is skipped.
		int counts = fragmentManager.getBackStackEntryCount() - 1;
		for (int i = 0; i < counts; i++) {
			fragmentManager.popBackStack();
		}
	}
	
	private void selectTab(int position) {
		stayStrategyTab.setSelected(false);
		goodHotelTab.setSelected(false);
		tinyFindTab.setSelected(false);
		switch (position) {
		case 0:
			stayStrategyTab.setSelected(true);
			break;
		case 1:
			goodHotelTab.setSelected(true);
			break;
		case 2:
			tinyFindTab.setSelected(true);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ShareHelper.handleActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// Finishes directly, so the back key never unwinds the fragment back stack.
		finishWithAnim(true);
	}

	@Override
	protected void onDestroy() {
		// Clears the static only if it still holds this instance's manager, so a newer instance's
		// manager is not wiped.
		if (fragmentManager == getSupportFragmentManager()) {
			fragmentManager = null;
		}
		super.onDestroy();
	}
}
