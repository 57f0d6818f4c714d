/*
 * Reports the outcome of deleting a usual guest. On success the person's name is dropped from the
 * selected names before the list is reloaded and the deletion confirmed. Errors and retries show
 * the delete-failure string, and onFinish closes the loading dialog.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.UsualPeopleEditBean;
import cn.solrira.bean.UsualPeopleInfo;

/**
 * 删除常用入住人的回调
 */
class UsualPeopleDeleteCallback implements Callback<UsualPeopleEditBean> {

    final LocationUsualPeopleActivity activity;
    /**
     * The person being deleted, captured when the request is made.
     */
    final UsualPeopleInfo info;

    UsualPeopleDeleteCallback(LocationUsualPeopleActivity activity, UsualPeopleInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onStart() {
        activity.showToastRes(R.string.delect_information_failed);
    }

    @Override
    public void onSuccess(UsualPeopleEditBean result) {
        // Removing the name keeps a deleted person from counting toward maxCount in the select
        // listeners.
        activity.usualPeopleManager.removeSelectedName(info.getName());
        activity.fillRemotePeople();
        activity.showToast("删除成功！");
    }

    @Override
    public void onFinish() {
        activity.mLoadingDialog.dismiss();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String message) {
        activity.showToast(activity.getString(R.string.delect_information_failed) + message);
    }

    @Override
    public void onRetry() {
        activity.showToastRes(R.string.delect_information_failed);
    }

}
