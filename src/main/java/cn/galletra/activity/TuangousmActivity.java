/*
 * Shows the group-buy instructions screen. It reads the "name" extra, requests the content through
 * TuangManager.fetchTuangHple with that value as "comefrom", and hands the result to
 * HotelInfoCallback2 built with this activity.
 */
package cn.galletra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

public class TuangousmActivity extends SuperActivity {
	
	private cn.galletra.manager.TuangManager dataManager;
	TextView imageView;
	private String name;

	@Override
	public void initLayout() {
		this.setContentView(R.layout.tuan_hple);
	}

	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		name = bundle.getString("name");
		// The request in initListeners depends on this manager.
		dataManager = application.getFavoriteCache();
	}

	@Override
	public void initViews() {
		imageView = (TextView) this.findViewById(R.id.image_view);

		this.findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) (this.findViewById(R.id.tv_header_text))).setText("团购说明");
	}

	@Override
	public void initListeners() {
		requestData();
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		}
	}

	private void requestData() {
		dataManager.fetchTuangHple(buildParams(),new HotelInfoCallback2(this));
	}

	private HashMap<String, String> buildParams() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Appending "" turns a missing name into the literal string "null" rather than a null map
		// value.
		map.put("comefrom", name + "");
		return map;
	}
}
