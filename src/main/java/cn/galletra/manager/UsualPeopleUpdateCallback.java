/*
 * Relays edit-guest request events to the caller's Callback and, on success, writes the new name
 * and mobile into the cached guest with the captured gid. The values written are those sent with
 * the request, captured at construction, not read from the response. With no callback, nothing is
 * relayed and the cache stays as it was.
 */
package cn.galletra.manager;

import cn.galletra.util.Callback;
import cn.solrira.bean.UsualPeopleEditBean;
import cn.solrira.callback.ResultCallback;

class UsualPeopleUpdateCallback
  implements ResultCallback<UsualPeopleEditBean>
{
  final UsualPeopleManager2 owner;
  final Callback callback;
  final String gid;
  final String newName;
  final String mobile;

  UsualPeopleUpdateCallback(UsualPeopleManager2 owner, Callback callback, String gid, String newName, String mobile)
  {
    this.owner = owner;
    this.callback = callback;
    this.gid = gid;
    this.newName = newName;
    this.mobile = mobile;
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
  public void onSuccess(UsualPeopleEditBean result)
  {
    if (this.callback != null)
    {
      // Updates the first cached entry with that id, if there is one. The caller is told only
      // after the cache has changed.
      this.owner.updatePerson(this.gid, this.newName, this.mobile);
      this.callback.onSuccess(result);
    }
  }
}
