/*
 * Relays single-comment request events to the owner's singleCommentListener. The listener is
 * fetched from the owner on each event, so a listener replaced or cleared during a request takes
 * effect for the remaining events. No result is cached on the owner, and the bean reaches the
 * listener unchanged.
 */
package cn.galletra.manager;

import cn.solrira.bean.SingleCommentInfo;
import cn.solrira.callback.ResultCallback;

class SingleCommentCallback
  implements ResultCallback<SingleCommentInfo>
{
  final CommentDataManager owner;

  SingleCommentCallback(CommentDataManager owner)
  {
    this.owner = owner;
  }

  @Override
  public void onCancel()
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onStart();
  }

  @Override
  public void onError(Exception e)
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onRetry();
  }

  @Override
  public void onFailure(Throwable error, String content)
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onError(content);
  }

  @Override
  public void onFinish()
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onError("没有网络");
  }

  /**
   * Server messages, status strings and failure content all surface through the listener's
   * onError, so the listener cannot tell them apart by method.
   */
  @Override
  public void onMessage(String message)
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onError(message);
  }

  @Override
  public void onRetry()
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onCancel();
  }

  @Override
  public void onStart()
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onFinish();
  }

  @Override
  public void onStatus(String status)
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onError(status);
  }

  @Override
  public void onSuccess(SingleCommentInfo result)
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onSuccess(result);
  }
}
