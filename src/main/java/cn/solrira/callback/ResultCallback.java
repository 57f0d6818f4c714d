/*
 * Generic callback contract with start, finish, success, error, failure, message, status, retry
 * and cancel hooks. T is the type passed to onSuccess.
 */
package cn.solrira.callback;

public interface ResultCallback<T> {

    void onStart();

    void onError(Exception error);

    void onSuccess(T result);
    
    void onMessage(String message);

    void onFailure(Throwable error, String message);

    void onFinish();

    void onStatus(String status);

    void onRetry();

    void onCancel();
    
}
