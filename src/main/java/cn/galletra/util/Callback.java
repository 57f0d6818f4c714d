package cn.galletra.util;

/**
 * Hooks of one asynchronous load, typed by the result it delivers.
 */
public interface Callback<T> {

    void onStart();

    void onSuccess(T result);

    void onFinish();

    void onCancel();

    void onError(String message);

    void onRetry();
}
