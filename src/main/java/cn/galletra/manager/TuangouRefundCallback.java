package cn.galletra.manager;

import cn.solrira.bean.TuangouRefunBean;
import cn.solrira.callback.ResultCallback;

class TuangouRefundCallback
  implements ResultCallback<TuangouRefunBean>
{
  final TuangManager owner;

  TuangouRefundCallback(TuangManager paramTuangManager)
  {
    this.owner = paramTuangManager;
  }

  @Override
  public void onCancel()
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onStart();
  }

  @Override
  public void onError(Exception paramException)
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onRetry();
  }

  @Override
  public void onFailure(Throwable paramThrowable, String paramString)
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onError(paramString);
  }

  @Override
  public void onFinish()
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onError("没有网络");
  }

  @Override
  public void onMessage(String paramString)
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onError(paramString);
  }

  @Override
  public void onRetry()
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onCancel();
  }

  @Override
  public void onStart()
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onFinish();
  }

  @Override
  public void onStatus(String paramString)
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onError(paramString);
  }

  @Override
  public void onSuccess(TuangouRefunBean paramTuangouRefunBean)
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onSuccess(paramTuangouRefunBean);
  }
}
