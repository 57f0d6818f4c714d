package cn.galletra.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.fragment.TodayTripFragment;

public class TodayTripActivity extends SuperActivity {
	private ImageView backButton;
	private TextView titleView;
	private FrameLayout loginSuccessLayout;// 登陆成功
	private RelativeLayout errorLayout;// 提醒用户登陆
	private TextView loginButton;
	private int tripPage=0;
	/**
	 * Static, so it is shared by all instances; initData overwrites it on each creation, and
	 * onDestroy lets go of this instance's manager.
	 */
	private static android.support.v4.app.FragmentManager fragmentManager;

	@Override
	public void initLayout() {
		setContentView(R.layout.today_trip_layout);
	}

	@Override
	public void initData() {
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.img_header_back);
		backButton.setVisibility(View.INVISIBLE);
		titleView = (TextView) findViewById(R.id.tv_header_text);
		loginSuccessLayout = (FrameLayout) findViewById(R.id.login_succesd_today_trip);
		errorLayout = (RelativeLayout) findViewById(R.id.error_rl);
		loginButton = (TextView) findViewById(R.id.trip_today_login);
		titleView.setText("酒店行程");
	}

	private void showTripFragment(int page) {
		TodayTripFragment fragment = new TodayTripFragment(page);
		// The page number is used as a string for the tag, for example page 1 becomes "1". The new
		// fragment replaces the one shown, so resumes do not pile fragments up.
		fragmentManager.beginTransaction().replace(R.id.login_succesd_today_trip,fragment, "" + page)
				.commit();
	}

	private void showOrRefreshFragment(int page) {
		TodayTripFragment fragment = (TodayTripFragment) fragmentManager
				.findFragmentByTag("" + page);
		if (fragment == null) {
			fragment = new TodayTripFragment(page);
			fragmentManager.beginTransaction().add(R.id.login_succesd_today_trip, fragment, "" + page)
					.addToBackStack("" + page).commit();
		} else {
			fragmentManager.popBackStack(""+page, 0);
		}
	}
	
	/**检查用户是否登陆
	 * @param page 登陆过刷新或显示,未登陆则显示error界面
	 * @param isFirstAdd 是否首次添加当前发内容
	 */
	private void updateFragment(int page,boolean isFirstAdd) {
		// Login is checked on each call. Logged-out users see only the error layout, and no
		// fragment is touched.
		boolean isLogin=application.isLoggedIn();
		if(isLogin){
			//已经登陆
			loginSuccessLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			if(isFirstAdd){
				showTripFragment(page);
			}else{
				showOrRefreshFragment(page);
			}
		}else{
			//没登陆
			loginSuccessLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initListeners() {
		loginButton.setOnClickListener(new TripLoginClickListener(this));
	}

	@Override
	public void onClickEvent(View v) {

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Always passes page 1 with isFirstAdd true, so every resume while logged in goes through
		// showTripFragment, whose fresh fragment loads the trips of the user logged in now.
		updateFragment(tripPage+1,true);
	}

	@Override
	protected void onDestroy() {
		if (fragmentManager == getSupportFragmentManager()) {
			fragmentManager = null;
		}
		super.onDestroy();
	}

}
