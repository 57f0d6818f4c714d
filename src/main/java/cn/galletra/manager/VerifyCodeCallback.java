package cn.galletra.manager;

import cn.galletra.util.Callback;
import cn.solrira.bean.UserCenterBean;
import cn.solrira.callback.ResultCallback;

class VerifyCodeCallback
  implements ResultCallback<UserCenterBean>
{
  final UserManager2 owner;
  final Callback callback;

  VerifyCodeCallback(UserManager2 paramUserManager2, Callback paramCallback)
  {
    this.owner = paramUserManager2;
    this.callback = paramCallback;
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
    if (this.callback != null)
      this.callback.onError(paramString);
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
  public void onSuccess(UserCenterBean paramUserCenterBean)
  {
    if (this.callback != null)
      this.callback.onSuccess(paramUserCenterBean);
  }
}
