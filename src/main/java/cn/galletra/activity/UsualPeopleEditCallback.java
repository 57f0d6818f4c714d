/*
 * Reports the outcome of renaming a usual guest on the server. On success the selection renames
 * oldName to newName before the list is reloaded and the change confirmed. Failures reuse the
 * add-failure string, and onFinish closes the loading dialog.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.UsualPeopleEditBean;

/**
 * 修改常用入住人的回调
 */
class UsualPeopleEditCallback implements Callback<UsualPeopleEditBean> {

    final LocationUsualPeopleActivity activity;
    /**
     * The name before the edit, captured when the request is sent, together with the new name
     * below.
     */
    final String oldName;
    final String newName;

    UsualPeopleEditCallback(LocationUsualPeopleActivity activity, String oldName, String newName) {
        this.activity = activity;
        this.oldName = oldName;
        this.newName = newName;
    }

    @Override
    public void onStart() {
        activity.showToastRes(R.string.add_information_failed);
    }

    @Override
    public void onSuccess(UsualPeopleEditBean result) {
		/* 更新本地姓名 */
        activity.usualPeopleManager.renamePeople(oldName, newName);
        activity.fillRemotePeople();
        activity.showToast("修改成功！");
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
        activity.showToast(activity.getString(R.string.add_information_failed) + message);
    }

    @Override
    public void onRetry() {
        activity.showToastRes(R.string.add_information_failed);
    }

}
