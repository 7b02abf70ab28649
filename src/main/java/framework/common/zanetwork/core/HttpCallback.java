/*
 * Base callback whose constructor reads T from the direct subclass's generic superclass. It must
 * be subclassed with a concrete type argument, or the cast to ParameterizedType fails.
 */
package framework.common.zanetwork.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * HttpHelper 的回调；mType 取自子类的泛型参数，用来解析返回的 data。
 */
public abstract class HttpCallback<T> {
    public Type mType;

    public HttpCallback() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onRequestBefore();

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int code, Exception e);

    public abstract void onFailure(Response response, String msg, int code);
}
