package cn.galletra.manager;

import cn.galletra.util.Callback;
import cn.solrira.bean.UsualPeopleEditBean;
import cn.solrira.callback.ResultCallback;

class UsualPeopleAddCallback
  implements ResultCallback<UsualPeopleEditBean>
{
  final UsualPeopleManager2 owner;
  final Callback callback;
  final String name;
  final String mobile;

  UsualPeopleAddCallback(UsualPeopleManager2 paramUsualPeopleManager2, Callback paramCallback, String paramString1, String paramString2)
  {
    this.owner = paramUsualPeopleManager2;
    this.callback = paramCallback;
    this.name = paramString1;
    this.mobile = paramString2;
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
      this.owner.addPerson(paramUsualPeopleEditBean.getResult().getId(), this.name, this.mobile);
      this.callback.onSuccess(paramUsualPeopleEditBean);
    }
  }
}
