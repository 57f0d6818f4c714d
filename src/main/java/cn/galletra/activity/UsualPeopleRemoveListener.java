/*
 * Deletes a locally defined guest by the index in the clicked view's tag, then drops that guest's
 * name from the selected names so it no longer counts as chosen.
 */
package cn.galletra.activity;

import android.view.View;

import cn.galletra.manager.bean.LocationUsualPeopleBean;

/**
 * 移除常用入住人
 */
class UsualPeopleRemoveListener implements View.OnClickListener {

    final LocationUsualPeopleActivity activity;
    final LocationUsualPeopleBean bean;

    UsualPeopleRemoveListener(LocationUsualPeopleActivity activity, LocationUsualPeopleBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        activity.deletePeople(index);
        activity.usualPeopleManager.removeSelectedName(bean.getName());
    }
}
