/*
 * Shows a list of recommended apps. initData takes the items from the shared
 * AppRecommendRepository instance and wraps them in an adapter. initViews sets the title, hides
 * the right-hand button and attaches that adapter to the list, and the back button gets a
 * BackClickListener.
 */
package cn.galletra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.widget.adapter.AppRecommendAdapter;
import cn.solrira.bean.AppRecommItem;

import java.util.ArrayList;

/**
 * APP推荐界面
 */
public class AppRecommenActivity extends SuperActivity {
	
	private ImageView backButton;
	private TextView pageTitle;
	private ListView appListView;
	private AppRecommendAdapter adapter;
	private ArrayList<AppRecommItem> recommendItems;

	@Override
	protected void initData() {
		// initData must run before initViews, or adapter is still null when initViews attaches it
		// to the list.
		recommendItems = AppRecommendRepository.getInstance().getAppRecommItems();
		adapter = new AppRecommendAdapter(this, recommendItems);
	}

	@Override
	protected void initViews() {
		pageTitle = (TextView) findViewById(R.id.page_title);
		findViewById(R.id.right_btn).setVisibility(View.GONE);
		pageTitle.setText(getString(R.string.app_download));
		
		backButton = (ImageView) findViewById(R.id.back_btn);
		appListView = (ListView) findViewById(R.id.app_listview);
		appListView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews finds its views in this layout, so the layout is set before super.onCreate
		// runs.
		setContentView(R.layout.download_app);
		super.onCreate(savedInstanceState);
	}
	
}
