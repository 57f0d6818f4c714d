package cn.galletra.manager;

import cn.solrira.bean.SingleCommentInfo;
import cn.solrira.callback.ResultCallback;

class SingleCommentCallback
  implements ResultCallback<SingleCommentInfo>
{
  final CommentDataManager owner;

  SingleCommentCallback(CommentDataManager paramCommentDataManager)
  {
    this.owner = paramCommentDataManager;
  }

  @Override
  public void onCancel()
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onStart();
  }

  @Override
  public void onError(Exception paramException)
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onRetry();
  }

  @Override
  public void onFailure(Throwable paramThrowable, String paramString)
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onError(paramString);
  }

  @Override
  public void onFinish()
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onError("没有网络");
  }

  @Override
  public void onMessage(String paramString)
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onError(paramString);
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
  public void onStatus(String paramString)
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onError(paramString);
  }

  @Override
  public void onSuccess(SingleCommentInfo paramSingleCommentInfo)
  {
	  if (owner.singleCommentListener != null)
      owner.singleCommentListener.onSuccess(paramSingleCommentInfo);
  }
}
