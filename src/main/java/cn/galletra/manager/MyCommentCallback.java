package cn.galletra.manager;

import cn.solrira.bean.MyCommentResultInfo;
import cn.solrira.callback.ResultCallback;

class MyCommentCallback
  implements ResultCallback<MyCommentResultInfo>
{
  final CommentDataManager owner;

  MyCommentCallback(CommentDataManager paramCommentDataManager)
  {
    this.owner = paramCommentDataManager;
  }

  @Override
  public void onCancel()
  {
  }

  @Override
  public void onError(Exception paramException)
  {
	  if (owner.myCommentResultListener != null)
      owner.myCommentResultListener.onRetry();
  }

  @Override
  public void onFailure(Throwable paramThrowable, String paramString)
  {
	  if (owner.myCommentResultListener != null)
      owner.myCommentResultListener.onError(paramString);
  }

  @Override
  public void onFinish()
  {
	  if (owner.myCommentResultListener != null)
      owner.myCommentResultListener.onError("没有网络");
  }

  @Override
  public void onMessage(String paramString)
  {
	  if (owner.myCommentResultListener != null)
      owner.myCommentResultListener.onError(paramString);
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
  public void onStatus(String paramString)
  {
	  if (owner.myCommentResultListener != null)
      owner.myCommentResultListener.onError(paramString);
  }

  @Override
  public void onSuccess(MyCommentResultInfo paramMyCommentResultInfo)
  {
	  if (owner.myCommentResultListener != null)
      owner.myCommentResultListener.onSuccess(paramMyCommentResultInfo);
  }
}
