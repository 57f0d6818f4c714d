package cn.galletra.manager;

import cn.galletra.util.Callback;
import cn.solrira.callback.ResultCallback;

class RawForwardCallback
  implements ResultCallback<String>
{
  final TuangManager owner;

  RawForwardCallback(TuangManager paramTuangManager)
  {
    this.owner = paramTuangManager;
  }

  @Override
  public void onCancel()
  {
	  if (owner.orderStringCallback != null)
      owner.orderStringCallback.onStart();
  }

  @Override
  public void onError(Exception paramException)
  {
	  if (owner.orderStringCallback != null)
      owner.orderStringCallback.onRetry();
  }

  @Override
  public void onFailure(Throwable paramThrowable, String paramString)
  {
	  if (owner.orderStringCallback != null)
      owner.orderStringCallback.onError(paramString);
  }

  @Override
  public void onFinish()
  {
	  if (owner.orderStringCallback != null)
      owner.orderStringCallback.onError("没有网络");
  }

  @Override
  public void onMessage(String paramString)
  {
	  if (owner.orderStringCallback != null)
      owner.orderStringCallback.onError(paramString);
  }

  @Override
  public void onRetry()
  {
	  if (owner.orderStringCallback != null)
      owner.orderStringCallback.onCancel();
  }

  @Override
  public void onStart()
  {
	  if (owner.orderStringCallback != null)
      owner.orderStringCallback.onFinish();
  }

  @Override
  public void onStatus(String paramString)
  {
	  if (owner.orderStringCallback != null)
      owner.orderStringCallback.onError(paramString);
  }

  @Override
  public void onSuccess(String result)
  {
    forwardResult(result);
  }

  public void forwardResult(String paramString)
  {
	  if (owner.orderStringCallback != null)
      ((Callback) owner.orderStringCallback).onSuccess((Object) paramString);
  }
}
