package cn.galletra.manager;

import cn.solrira.bean.RefunditemBean;
import cn.solrira.callback.ResultCallback;

class RefundItemCallback
  implements ResultCallback<RefunditemBean>
{
  final TuangManager owner;

  RefundItemCallback(TuangManager paramTuangManager)
  {
    this.owner = paramTuangManager;
  }

  @Override
  public void onCancel()
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onStart();
  }

  @Override
  public void onError(Exception paramException)
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onRetry();
  }

  @Override
  public void onFailure(Throwable paramThrowable, String paramString)
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onError(paramString);
  }

  @Override
  public void onFinish()
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onError("没有网络");
  }

  @Override
  public void onMessage(String paramString)
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onError(paramString);
  }

  @Override
  public void onRetry()
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onCancel();
  }

  @Override
  public void onStart()
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onFinish();
  }

  @Override
  public void onStatus(String paramString)
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onError(paramString);
  }

  @Override
  public void onSuccess(RefunditemBean paramRefunditemBean)
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onSuccess(paramRefunditemBean);
  }
}
