/*
 * Offers a multi-select facility filter with four fixed options. initData copies filterState's
 * SiftOtherParam list through Java serialization and loads the previously checked indexes from
 * SiftEchoHolder. restoreSelection marks those rows, and tapping a row calls its setVisible.
 * Confirm reads each row's isSelected, joins the matching param names with commas and labels with
 * slashes, writes both into filterState and the echo holder, and returns result code 9 to
 * ConditionFilterActivity. 不限 clears all four stores to null and returns the same code.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.OtherParamView;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.SiftOtherParam;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件丶设施要求-Activity
 */
public class SiftFacilityDemandActivity extends SuperActivity {

	private ImageView leftBtn;
	private TextView rightBtn;
	private OtherParamView wifiNetView, breakfastView, parkView, fitmentView;
	private Button confirmBtn;
	private SearchParamsManager siftManager;
	private List<SiftOtherParam> siftOthers;
	private SiftEchoHolder siftEchoManager;
	/**
	 * Holds the positions 0–3 of the checked rows, the same positions used by mDemands and
	 * siftOthers.
	 */
	private ArrayList<Integer> checedList;

	/**
	 * Position i labels row i and is paired with siftOthers.get(i) in confirmSelection, so the two
	 * lists must share the same order.
	 */
	private String[] mDemands = new String[] {"WIFI无线上网", "含早餐", "停车场", "近两年开业装修" };

	@Override
	public void initData() {
		siftManager = application.getSearchParamsManager();
		try {
			// Copying through serialization requires the list and its elements to be Serializable;
			// confirmSelection reads param names from this copy.
			siftOthers = deepCopy(siftManager.filterState.getSiftOtherParams());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// 维护筛选页面的单项数据
		siftEchoManager = application.getSiftEchoHolder();
		// This may be null or empty, and restoreSelection checks for both.
		checedList = siftEchoManager.getSelectedIndexes();
	}

	// 深复制
	@SuppressWarnings("unchecked")
	private List<SiftOtherParam> deepCopy(List<SiftOtherParam> siftOthers) throws IOException, ClassNotFoundException {
		// 将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(siftOthers);

		// 将流反序列化成对象
		ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
		ObjectInputStream ois = new ObjectInputStream(bis);
		// The cast is unchecked; the object read back has whatever runtime type was written.
		return (List<SiftOtherParam>) ois.readObject();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.sift_facility_demand_layout);
	}

	@Override
	public void initViews() {
		leftBtn = (ImageView) findViewById(R.id.img_header_back);
		((TextView) findViewById(R.id.tv_header_text)).setText("设施要求");
		rightBtn = (TextView) findViewById(R.id.tv_header_right);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setText("不限");

		wifiNetView = (OtherParamView) findViewById(R.id.tv_wireless_network);
		wifiNetView.setKeyTitle(mDemands[0]);
		breakfastView = (OtherParamView) findViewById(R.id.tv_contain_breakfast);
		breakfastView.setKeyTitle(mDemands[1]);
		parkView = (OtherParamView) findViewById(R.id.tv_contain_park);
		parkView.setKeyTitle(mDemands[2]);
		fitmentView = (OtherParamView) findViewById(R.id.tv_lately_fitment);

		fitmentView.setLineHide();
		fitmentView.setKeyTitle(mDemands[3]);

		confirmBtn = (Button) findViewById(R.id.btn_sift_confirm);

		// 恢复已选中的项
		restoreSelection();
	}

	private void restoreSelection() {
		// setVisible
		if (checedList != null && checedList.size() > 0) {
			// Each Integer is unboxed for the comparisons; values outside 0–3 mark nothing.
			for (Integer curIndex : checedList) {
				if (curIndex == 0) {
					wifiNetView.setVisible();
				}
				if (curIndex == 1) {
					breakfastView.setVisible();
				}
				if (curIndex == 2) {
					parkView.setVisible();
				}
				if (curIndex == 3) {
					fitmentView.setVisible();
				}
			}
		}
	}

	@Override
	public void initListeners() {
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		wifiNetView.setOnClickListener(this);
		breakfastView.setOnClickListener(this);
		parkView.setOnClickListener(this);
		fitmentView.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;

		case R.id.tv_header_right:
			// 不限 sets services and servicesName to null, whereas confirming with nothing checked
			// sets them to empty strings.
			siftEchoManager.clearSelectedIndexes();
			siftEchoManager.setEchoText(null);
			siftManager.filterState.setServices(null);
			siftManager.filterState.setServicesName(null);
			setResultAndFinish(new Intent(SiftFacilityDemandActivity.this, ConditionFilterActivity.class), 9, true);
			finishWithAnim(true);
			break;

		case R.id.btn_sift_confirm:
			confirmSelection();
			break;

		case R.id.tv_wireless_network:
			// Whether a tap toggles the row is up to OtherParamView; confirmSelection only reads
			// isSelected.
			wifiNetView.setVisible();
			break;

		case R.id.tv_contain_breakfast:
			breakfastView.setVisible();
			break;

		case R.id.tv_contain_park:
			parkView.setVisible();
			break;

		case R.id.tv_lately_fitment:
			fitmentView.setVisible();
			break;

		default:
			break;
		}
	}

	private void confirmSelection() {
		checedList = new ArrayList<Integer>();
		StringBuilder sidList = new StringBuilder();
		StringBuilder sitesList = new StringBuilder();
		// For example, with WIFI and parking checked, sid becomes name0 + "," + name2, sites
		// becomes "WIFI无线上网/停车场", and checedList becomes [0, 2] once the trailing separators are
		// trimmed.
		if (wifiNetView.isSelected()) {
			sidList.append(siftOthers.get(0).getParamName() + ",");
			sitesList.append(mDemands[0] + "/");
			checedList.add(0);
		}

		if (breakfastView.isSelected()) {
			sidList.append(siftOthers.get(1).getParamName() + ",");
			sitesList.append(mDemands[1] + "/");
			checedList.add(1);
		}

		if (parkView.isSelected()) {
			sidList.append(siftOthers.get(2).getParamName() + ",");
			sitesList.append(mDemands[2] + "/");
			checedList.add(2);
		}

		if (fitmentView.isSelected()) {
			sidList.append(siftOthers.get(3).getParamName() + ",");
			sitesList.append(mDemands[3] + "/");
			checedList.add(3);
		}

		String sid = sidList.toString();
		// With no row checked, both strings stay "" and the trim is skipped.
		if (sid != null && sid.length() > 0) {
			sid = sid.substring(0, sid.length() - 1);
		}

		String sites = sitesList.toString();
		if (sites != null && sites.length() > 0) {
			sites = sites.substring(0, sites.length() - 1);
		}

		siftManager.filterState.setServices(sid);

		siftManager.filterState.setServicesName(sites);

		// Saving the new index list lets restoreSelection mark the same rows the next time the
		// screen opens.
		siftEchoManager.setSelectedIndexes(checedList);
		siftEchoManager.setEchoText(sites);

		setResultAndFinish(new Intent(SiftFacilityDemandActivity.this, ConditionFilterActivity.class), 9, true);
	}
}
