/*
 * Toggles the selection of a locally defined guest as UsualPeopleInfoSelectListener does, except
 * that no null-name check is made before selecting.
 */
package cn.galletra.activity;

import android.view.View;

import cn.galletra.manager.bean.LocationUsualPeopleBean;

/**
 * 选择本地自定义的常用入住人
 */
class UsualPeopleSelectListener implements View.OnClickListener {

	final LocationUsualPeopleActivity activity;
	final LocationUsualPeopleActivity.ViewHolder holder;
	final LocationUsualPeopleBean bean;

	UsualPeopleSelectListener(LocationUsualPeopleActivity activity, LocationUsualPeopleActivity.ViewHolder holder, LocationUsualPeopleBean bean) {
		this.activity = activity;
		this.holder = holder;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		if (!holder.checkIcon.isSelected()) {
			// Once the selected names reach maxCount, for example 3 of 3, the toast appears and
			// this row stays unchecked.
			if (activity.usualPeopleManager.getNames().size() >= activity.maxCount) {
				activity.showToast("只能选择" + activity.maxCount + "个入住人");
				return;
			}
			
			holder.checkIcon.setSelected(true);
			activity.usualPeopleManager.addSelectedName(bean.getName());
		} else if (holder.checkIcon.isSelected()) {
			// The row is unchecked only when its name is in the selection; otherwise the icon
			// stays checked.
			if (activity.usualPeopleManager.getNames().contains(bean.getName())) {
				holder.checkIcon.setSelected(false);
				activity.usualPeopleManager.removeSelectedName(bean.getName());
			}
		}
	}
}
