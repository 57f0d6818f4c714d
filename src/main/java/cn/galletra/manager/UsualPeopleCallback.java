/*
 * Relays guest-list request events to the caller's Callback and, on success, replaces the owner's
 * cached guest list with the server's. When the caller passed no callback, nothing happens on any
 * event, including the cache refresh.
 */
package cn.galletra.manager;

import cn.galletra.util.Callback;
import cn.solrira.bean.UsualPeopleBean;
import cn.solrira.callback.ResultCallback;

class UsualPeopleCallback
  implements ResultCallback<UsualPeopleBean>
{
  final UsualPeopleManager2 owner;
  final Callback callback;

  UsualPeopleCallback(UsualPeopleManager2 owner, Callback callback)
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

  @Override
  public void onSuccess(UsualPeopleBean result)
  {
    if (this.callback != null)
    {
      // A response without a list keeps the previous cache instead of clearing it. The list
      // reference is assigned directly, so the cache and the result share one list object.
      if (result.getResult() != null)
        this.owner.people = result.getResult();
      // Runs after the cache swap, so getPeople already returns the new list.
      this.callback.onSuccess(result);
    }
  }
}
