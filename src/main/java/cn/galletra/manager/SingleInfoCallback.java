/*
 * Relays AllSingleInfoBean replies from the API to the listener held by a CommentDataManager. The
 * field is read at the moment each event arrives, so replacing it redirects pending events, and a
 * null field drops them. Success passes the bean through, while message, status and failure text
 * become onError.
 */
package cn.galletra.manager;

import cn.solrira.bean.AllSingleInfoBean;
import cn.solrira.callback.ResultCallback;

class SingleInfoCallback implements ResultCallback<AllSingleInfoBean> {

    /**
     * Events go to the holder's allSingleInfoBeanListener field as it stands at call time.
     */
    final CommentDataManager holder;

    SingleInfoCallback (CommentDataManager holder) {
        this.holder=holder;
    }

    @Override
    public void onMessage(String message) {
        if(holder.allSingleInfoBeanListener!=null)
        {
            holder.allSingleInfoBeanListener.onError(message);
        }
    }

    @Override
    public void onStart() {
        if(holder.allSingleInfoBeanListener!=null)
        {
            // A start reaches the listener as onFinish.
            holder.allSingleInfoBeanListener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if(holder.allSingleInfoBeanListener!=null)
        {
            holder.allSingleInfoBeanListener.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if(holder.allSingleInfoBeanListener!=null)
        {
            holder.allSingleInfoBeanListener.onError(content);
        }
    }

    @Override
    public void onFinish() {
        if(holder.allSingleInfoBeanListener!=null)
        {
            // The API's finish is reported as an error with a fixed message.
            holder.allSingleInfoBeanListener.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception error) {
        if(holder.allSingleInfoBeanListener!=null)
        {
            // The exception is not passed on, only onRetry; a retry becomes onCancel.
            holder.allSingleInfoBeanListener.onRetry();
        }
    }

    /**
     * A cancel is swallowed.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onRetry() {
        if(holder.allSingleInfoBeanListener!=null)
        {
            holder.allSingleInfoBeanListener.onCancel();
        }
    }

    @Override
    public void onSuccess(AllSingleInfoBean bean) {
        if(holder.allSingleInfoBeanListener!=null)
        {
            holder.allSingleInfoBeanListener.onSuccess(bean);
        }
    }
}
