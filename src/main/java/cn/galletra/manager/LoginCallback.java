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

  LoginCallback(UserManager2 paramUserManager2, Callback paramCallback, String paramString)
  {
    this.owner = paramUserManager2;
    this.callback = paramCallback;
    this.password = paramString;
  }

  @Override
  public void onCancel()
  {
    if (this.callback != null)
      this.callback.onStart();
  }

  @Override
  public void onError(Exception paramException)
  {
    if (this.callback != null)
      this.callback.onRetry();
  }

  @Override
  public void onFailure(Throwable paramThrowable, String paramString)
  {
    if (this.callback != null)
      this.callback.onError(paramString);
  }

  @Override
  public void onFinish()
  {
    if (this.callback != null)
      this.callback.onError("没有网络");
  }

  @Override
  public void onMessage(String paramString)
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
  public void onStatus(String paramString)
  {
    if (this.callback != null)
      this.callback.onError(paramString);
  }

  @Override
  public void onSuccess(UserInfo paramUserInfo)
  {
    if (this.callback != null)
    {
      this.owner.currentUser = paramUserInfo;
      this.owner.currentUser.setPass(this.password);
      if (this.owner.stateListener != null)
        this.owner.stateListener.onStateChanged(1);
      this.callback.onSuccess(paramUserInfo);
      if (this.owner.autoLogin)
        this.owner.saveUser();
    }
  }
}
