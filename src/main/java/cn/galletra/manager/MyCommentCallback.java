/*
 * Relays comment-list request events to the owner's myCommentResultListener. The listener is read
 * from the owner on each event, so a listener swapped on the owner mid-request receives the
 * remaining events. Every event is dropped while that field is null.
 */
package cn.galletra.manager;

import cn.solrira.bean.MyCommentResultInfo;
import cn.solrira.callback.ResultCallback;

class MyCommentCallback
  implements ResultCallback<MyCommentResultInfo>
{
  final CommentDataManager owner;

  MyCommentCallback(CommentDataManager owner)
  {
    this.owner = owner;
  }

  /**
   * Cancellation is ignored here. Every other event reaches the listener.
   */
  @Override
  public void onCancel()
  {
  }

  @Override
  public void onError(Exception e)
  {
	  if (owner.myCommentResultListener != null)
      owner.myCommentResultListener.onRetry();
  }

  @Override
  public void onFailure(Throwable error, String content)
  {
	  if (owner.myCommentResultListener != null)
      owner.myCommentResultListener.onError(content);
  }

  @Override
  public void onFinish()
  {
	  if (owner.myCommentResultListener != null)
      owner.myCommentResultListener.onError("没有网络");
  }

  @Override
  public void onMessage(String message)
  {
	  // Server messages, status strings and failure content all surface through the listener's
	  // onError.
	  if (owner.myCommentResultListener != null)
      owner.myCommentResultListener.onError(message);
  }

  @Override
  public void onRetry()
  {
	  if (owner.myCommentResultListener != null)
      owner.myCommentResultListener.onCancel();
  }

  @Override
  public void onStart()
  {
	  if (owner.myCommentResultListener != null)
      owner.myCommentResultListener.onFinish();
  }

  @Override
  public void onStatus(String status)
  {
	  if (owner.myCommentResultListener != null)
      owner.myCommentResultListener.onError(status);
  }

  @Override
  public void onSuccess(MyCommentResultInfo result)
  {
	  if (owner.myCommentResultListener != null)
      owner.myCommentResultListener.onSuccess(result);
  }
}
