/*
 * Two-method result interface: onSuccess with the parsed data, or onError with the response, code,
 * message and exception.
 */
package framework.common.zanetwork.core;

import okhttp3.Response;

/**
 * Service 回调给界面的结果：成功给数据，失败给状态码、提示或异常。
 */
public interface ResponseCallback<T> {
    void onSuccess(T t);

    void onError(Response response, int code, String msg, Exception e);
}
