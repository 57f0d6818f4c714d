/*
 * Shows travel recommendations for a city passed in by the launching intent and opens a
 * destination strategy screen for the chosen entry. initData reads the LocationCityInfo extra and
 * the application's user manager. initListeners then requests addresses with an os tag and a
 * channel name built from package meta-data, passing a RecommendAddressCallback that holds this
 * activity. Item clicks go through RecommendItemClickListener to openDestination, which reads the
 * addresses list.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.widget.adapter.HomeAddressAdapter;
import cn.galletra.manager.HomeManager;
import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.HomeAddres;
import cn.solrira.bean.LocationCityInfo;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendActivity extends SuperActivity
{

	private LocationCityInfo cityInfo;
	private String ecityId;
	private HomeManager manager;
	/**
	 * Starts null; openDestination does nothing while it is null or empty.
	 */
	ArrayList<HomeAddres> addresses;
	private HashMap<String, String> params;

	HomeAddressAdapter adapter;
	ListView listView;
	Handler handler=new RecommendHandler(this);

	private ApplicationInfo appInfo;
	private ImageView backImage;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_recommend);
	}

	@Override
	public void initData() {
		cityInfo = (LocationCityInfo) getIntent().getSerializableExtra(
				"cityInfo");
		// Precondition: the intent must carry a cityInfo extra, or this dereference throws.
		ecityId = cityInfo.getEcityid();

		manager = application.getUserManager();

	}

	@Override
	public void initViews() {
		findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_header_text)).setText("出行推荐");
		listView = (ListView) findViewById(R.id.list_where);

		backImage = (ImageView) findViewById(R.id.img_header_back);

		listView.setOnItemClickListener(new RecommendItemClickListener(this));
	}

	private void loadRecommendations() {
		manager.loadAddress(buildParams(), new RecommendAddressCallback(
				RecommendActivity.this));

	}

	@Override
	public void initListeners() {
		loadRecommendations();

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			this.finishWithAnim(true);
			break;
		default:
			break;
		}
	}

	void openDestination(int position) {
		// Only null and empty lists are guarded, so position must be below the list size; a null
		// entry is skipped without notice.
		if (addresses != null && addresses.size() > 0) {
			HomeAddres homeAddres = addresses.get(position);
			if (homeAddres != null) {
				Intent intent = new Intent(RecommendActivity.this,
						DestinationStrategyActivity.class);
				// City id and name go to the destination screen as the extras cityId and cityName.
				intent.putExtra("cityId",
						homeAddres.getCityid());
				intent.putExtra("cityName", homeAddres.getCityname());
				this.startActivityWithAnim(intent, true);				
			}
		}
	}

	private HashMap<String, String> buildParams() {
		if (params == null) {
			params = new HashMap<String, String>();
		}
		// os is always "android"; os_name is empty when the channel name cannot be built.
		params.put("os", "android");
		params.put("os_name", getChannelName());

		return params;
	}

	private String getChannelName() {
		String name = "";
		try {
			appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			// Joins the UMENG_CHANNEL meta-data value and agentId, adding channelId only when it
			// is non-empty, e.g. channel x, agent 7 and channel id c give "x&7&c", and "x&7"
			// without a channel id.
			if (LocationDefaults.channelId.equals("")) {
				name = appInfo.metaData.getString("UMENG_CHANNEL") + "&"
						+ LocationDefaults.agentId;
			} else {
				name = appInfo.metaData.getString("UMENG_CHANNEL") + "&"
						+ LocationDefaults.agentId + "&"
						+ LocationDefaults.channelId;
			}
		} catch (Exception e) {
			// name is assigned only after a join completes, so any failure here, such as missing
			// meta-data, returns the empty string.
			AppUtils.logDebug("拼接升级渠道name错误");
		}
		return name;
	}

}
