/*
 * Abstract upload listener with a before hook and three outcomes. UploadHelper posts success,
 * failure and error to the main thread, and calls onRequestBefore on the caller's thread.
 */
package framework.common.zanetwork.core;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * OSS 上传回调，都在主线程调用。
 */
public abstract class UploadCallback<T> {
    public abstract void onRequestBefore();

    public abstract void onSuccess(PutObjectRequest request, T result);

    public abstract void onFailure(PutObjectRequest request, String msg, int code);

    public abstract void onError(PutObjectRequest request, int code, Exception e);
}
