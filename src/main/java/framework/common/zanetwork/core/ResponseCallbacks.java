/*
 * Pairs a typed success result with an error carrying code, message and exception.
 */
package framework.common.zanetwork.core;

import okhttp3.Response;

public interface ResponseCallbacks<T> {
    void onSuccesss(Response response,T t);

    void onError(Response response, int code, String errorMsg, Exception e);
}
