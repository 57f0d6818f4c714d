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

  UsualPeopleUpdateCallback(UsualPeopleManager2 paramUsualPeopleManager2, Callback paramCallback, String paramString1, String paramString2, String paramString3)
  {
    this.owner = paramUsualPeopleManager2;
    this.callback = paramCallback;
    this.gid = paramString1;
    this.newName = paramString2;
    this.mobile = paramString3;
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
  public void onSuccess(UsualPeopleEditBean paramUsualPeopleEditBean)
  {
    if (this.callback != null)
    {
      this.owner.updatePerson(this.gid, this.newName, this.mobile);
      this.callback.onSuccess(paramUsualPeopleEditBean);
    }
  }
}
