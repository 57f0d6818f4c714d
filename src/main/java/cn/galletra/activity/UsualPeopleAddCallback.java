/*
 * Reports the outcome of adding a usual guest. Success reloads the server list, confirms with a
 * toast and clears the name field. Errors and retries show the add-failure string, and onFinish
 * closes the loading dialog.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.UsualPeopleEditBean;

/**
 * 添加常用入住人的回调
 */
class UsualPeopleAddCallback implements Callback<UsualPeopleEditBean> {

    final LocationUsualPeopleActivity activity;

    UsualPeopleAddCallback(LocationUsualPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showToastRes(R.string.add_information_failed);
    }

    @Override
    public void onSuccess(UsualPeopleEditBean result) {
        activity.fillRemotePeople();
        activity.showToast("添加成功！");
        // Clearing the text and restoring the hint readies the field for the next name.
        activity.editName.setText("");
        activity.editName.setHint("请输入姓名");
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
        // The server message is appended directly to the failure string.
        activity.showToast(activity.getString(R.string.add_information_failed) + message);
    }

    @Override
    public void onRetry() {
        activity.showToastRes(R.string.add_information_failed);
    }

}
