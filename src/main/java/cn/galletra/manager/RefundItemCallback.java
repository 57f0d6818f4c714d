/*
 * Relays refund item request events to the owner's refundItemCallback, which is read from the
 * owner on each event. Replacing that field during a request redirects the remaining events, and
 * clearing it silences them. Message and status strings are both reported through the listener's
 * onError.
 */
package cn.galletra.manager;

import cn.solrira.bean.RefunditemBean;
import cn.solrira.callback.ResultCallback;

class RefundItemCallback
  implements ResultCallback<RefunditemBean>
{
  final TuangManager owner;

  RefundItemCallback(TuangManager owner)
  {
    this.owner = owner;
  }

  @Override
  public void onCancel()
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onStart();
  }

  @Override
  public void onError(Exception e)
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onRetry();
  }

  @Override
  public void onFailure(Throwable error, String content)
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onError(content);
  }

  @Override
  public void onFinish()
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onError("没有网络");
  }

  @Override
  public void onMessage(String message)
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onError(message);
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
  public void onStatus(String status)
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onError(status);
  }

  /**
   * The parsed bean is handed over unchanged, and no state is kept on the owner.
   */
  @Override
  public void onSuccess(RefunditemBean result)
  {
	  if (owner.refundItemCallback != null)
      owner.refundItemCallback.onSuccess(result);
  }
}
