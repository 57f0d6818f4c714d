/*
 * Receives the frequent-contacts result for the order form. Success, start and finish do nothing,
 * and each failure kind only writes a debug line under the activity's log tag.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.galletra.util.Logger;
import cn.solrira.bean.UsualPeopleBean;

class FillOrdersContactCallback implements Callback<UsualPeopleBean> {

  final FillOrdersActivity activity;

  FillOrdersContactCallback(FillOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(UsualPeopleBean result) {
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onFinish() {
  }

  @Override
  public void onError(String error) {
    Logger.logDebug(activity.logTag, "获取联系人" + "  Error ");
  }

  @Override
  public void onCancel() {
    Logger.logDebug(activity.logTag, "获取联系人" + "  timeOut ");
  }

  /**
   * A retry is logged as a data error.
   */
  @Override
  public void onRetry() {
    Logger.logDebug(activity.logTag, "获取联系人" + "  dataError ");
  }

}
