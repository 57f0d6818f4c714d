/*
 * Relays refund request events to the owner's refundCallback, which is looked up on the owner at
 * each event rather than captured. An event arriving while that field is null is dropped. Success
 * passes the parsed bean through unchanged and keeps nothing on the owner.
 */
package cn.galletra.manager;

import cn.solrira.bean.TuangouRefunBean;
import cn.solrira.callback.ResultCallback;

class TuangouRefundCallback
  implements ResultCallback<TuangouRefunBean>
{
  final TuangManager owner;

  TuangouRefundCallback(TuangManager owner)
  {
    this.owner = owner;
  }

  @Override
  public void onCancel()
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onStart();
  }

  @Override
  public void onError(Exception e)
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onRetry();
  }

  @Override
  public void onFailure(Throwable error, String content)
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onError(content);
  }

  @Override
  public void onFinish()
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onError("没有网络");
  }

  @Override
  public void onMessage(String message)
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onError(message);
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

  /**
   * Status strings share onError with failure content and server messages.
   */
  @Override
  public void onStatus(String status)
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onError(status);
  }

  @Override
  public void onSuccess(TuangouRefunBean result)
  {
	  if (owner.refundCallback != null)
      owner.refundCallback.onSuccess(result);
  }
}
