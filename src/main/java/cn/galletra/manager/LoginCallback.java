/*
 * Adapts login result events from the network layer to the caller's Callback, which is captured at
 * construction. On success, it makes the returned user the owner's current user. The password
 * comes from the request because it is stored on that user and later persisted by saveUser. Each
 * event is dropped when the caller passed no callback, and server messages are always ignored.
 */
package cn.galletra.manager;

import cn.galletra.util.Callback;
import cn.solrira.bean.UserInfo;
import cn.solrira.callback.ResultCallback;

class LoginCallback
  implements ResultCallback<UserInfo>
{
  final UserManager2 owner;
  final Callback callback;
  final String password;

  LoginCallback(UserManager2 owner, Callback callback, String password)
  {
    this.owner = owner;
    this.callback = callback;
    this.password = password;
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
  public void onSuccess(UserInfo result)
  {
    // With a null callback nothing is stored either. The result must be non-null, since setPass is
    // called on it.
    if (this.callback != null)
    {
      this.owner.currentUser = result;
      this.owner.currentUser.setPass(this.password);
      // The listener fires with 1 only after currentUser is set, so it can already read the new
      // user. saveUser runs last, after the caller is told.
      if (this.owner.stateListener != null)
        this.owner.stateListener.onStateChanged(1);
      this.callback.onSuccess(result);
      if (this.owner.autoLogin)
        this.owner.saveUser();
    }
  }
}
