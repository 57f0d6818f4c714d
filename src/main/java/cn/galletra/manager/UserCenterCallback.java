/*
 * Relays the events of the request issued by UserManager2.getUserCenter to the caller's Callback,
 * which is captured at construction. No event changes any manager state. Each event is dropped
 * when no callback was given.
 */
package cn.galletra.manager;

import cn.galletra.util.Callback;
import cn.solrira.bean.UserCenterBean;
import cn.solrira.callback.ResultCallback;

class UserCenterCallback
  implements ResultCallback<UserCenterBean>
{
  final UserManager2 owner;
  final Callback callback;

  UserCenterCallback(UserManager2 owner, Callback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onCancel()
  {
    if (this.callback != null)
      this.callback.onStart();
  }

  @Override
  public void onError(Exception e)
  {
    if (this.callback != null)
      this.callback.onRetry();
  }

  @Override
  public void onFailure(Throwable error, String content)
  {
    if (this.callback != null)
      this.callback.onError(content);
  }

  @Override
  public void onFinish()
  {
    if (this.callback != null)
      this.callback.onError("没有网络");
  }

  @Override
  public void onMessage(String message)
  {
    if (this.callback != null)
      this.callback.onError(message);
  }

  @Override
  public void onRetry()
  {
    if (this.callback != null)
      this.callback.onCancel();
  }

  @Override
  public void onStart()
  {
    if (this.callback != null)
      this.callback.onFinish();
  }

  @Override
  public void onStatus(String status)
  {
    if (this.callback != null)
      this.callback.onError(status);
  }

  /**
   * The bean is passed on as received, without any check of its content.
   */
  @Override
  public void onSuccess(UserCenterBean result)
  {
    if (this.callback != null)
      this.callback.onSuccess(result);
  }
}
