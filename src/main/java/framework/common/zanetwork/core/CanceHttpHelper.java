/*
 * Sends HTTP requests through one shared OkHttp client and delivers each outcome to an
 * HttpCallback on the main thread. The get, post, delete and upload methods only assemble a
 * Request, and each of them ends in request(). request() checks connectivity, calls
 * onRequestBefore, enqueues the call and sorts the reply into success, failure or error. A reply
 * counts as success only when the HTTP status is 2xx and the body's parsed code is 0; the raw body
 * string then goes to onSuccess. Each failure or error is passed to
 * HttpResopnseHandler.HandleError, which may show a toast, before the callback runs. The static
 * requestUrl is replaced by every request() call and read back through getRequestUrl.
 */
package framework.common.zanetwork.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import framework.common.zanetwork.ResponseResult;
import framework.utils.NetWorkUtil;

import hk.m4s.cheyitong.UeApp;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CanceHttpHelper {
    /**
     * Built in the private constructor and shared by every request, so the timeouts and retry
     * setting below apply to all calls.
     */
    private static OkHttpClient mClientInstance;
    private static CanceHttpHelper mOkHttpHelperInstance;
    private Gson mGson;
    /**
     * Bound to the main looper. All callback and toast work is posted through it because OkHttp
     * runs enqueue callbacks on its own background threads.
     */
    private Handler mHandler;
    /**
     * URL of the most recently started request. Each request() call replaces it, so with
     * overlapping requests it holds the latest one, not necessarily the one whose reply is being
     * handled.
     */
    private static String requestUrl;
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("text/html; charset=utf-8");

    private CanceHttpHelper() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A connection attempt gives up after 30 seconds, and a read or write after 60; a timeout
        // ends in the onFailure branch of request().
        builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true); //尝试重连
        mClientInstance = builder.build();

        // Any Date fields in a parsed body must match this pattern. Otherwise Gson raises a
        // JsonParseException, which request() turns into error 2001.
        mGson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 单例获取该Helper类
     */
    public static CanceHttpHelper getInstance() {
        // Creates the single instance lazily on first use. The second null check inside the lock
        // stops two threads that both passed the first check from each building a client.
        if (mOkHttpHelperInstance == null) {
            synchronized (CanceHttpHelper.class) {
                if (mOkHttpHelperInstance == null) {
                    mOkHttpHelperInstance = new CanceHttpHelper();
                }
            }
        }
        return mOkHttpHelperInstance;
    }

    /**
     * 执行http请求
     *
     * @param request
     * @param callback
     */
    public void request(final Request request, final HttpCallback callback) {
        requestUrl = request.url().url().toString();
        Log.e("请求URL", requestUrl);
        // Without connectivity the call is never sent and the HttpCallback receives nothing, not
        // even onRequestBefore. errorCode(-1, "") reaches HandleError, whose -1 case shows no
        // toast.
        if (!NetWorkUtil.isNetworkAvaliable(UeApp.getAppContext())) {
            errorCode(-1, "");
            return;
        }
        // Runs on the caller's thread before the call is queued, so it fires only for requests
        // that are actually sent.
        callback.onRequestBefore();
        mClientInstance.newCall(request).enqueue(new
                                                         Callback() {

                                                             @Override
                                                             public void onFailure(Call call, IOException e) {
                                                                 // Timeouts, refused connections and DNS errors reach
                                                                 // onFailure with code 2000 and a null response.
                                                                 callbackFailure(null, callback, "网络状态不好,请稍后重试", 2000);
                                                             }

                                                             @Override
                                                             public void onResponse(Call call, final Response response) throws IOException {
                                                                 // isSuccessful holds for statuses 200 to 299; only
                                                                 // then is the body read and parsed.
                                                                 if (response.isSuccessful()) {
                                                                     // A response body can be read only once, so the text
                                                                     // is kept in resultStr and reused for both parsers
                                                                     // and for the success callback.
                                                                     String resultStr = response.body().string();
                                                                     Log.e("response for:", requestUrl + " :" + resultStr);

                                                                     // Example: a body that parses to code 0 reaches
                                                                     // onSuccess with the whole body text. Code 1 reaches
                                                                     // onFailure with the body's info and code 1, and
                                                                     // HandleError toasts that info. Gson returns null
                                                                     // for an empty body, which falls into the "暂无数据"
                                                                     // branch. A body that is not valid JSON throws
                                                                     // JsonParseException and ends as error 2001.
                                                                     try {
                                                                         //先解析ResponseResult这个用来判断状态码的类
                                                                         ResponseResult responseResult = mGson.fromJson(resultStr, ResponseResult.class);
                                                                         //先判断空
                                                                         if (responseResult != null) {
                                                                             //再判断状态码是否为0,"0"为逻辑正常
                                                                             if (responseResult.getCode() == 0) {
                                                                                 // The body is parsed again with org.json. A body
                                                                                 // this parser rejects throws JSONException and ends
                                                                                 // as error 2001 instead of success.
                                                                                 JSONObject object = new JSONObject(resultStr);
                                                                                 //回调成功数据
                                                                                 callbackSuccess(response, resultStr, callback);
                                                                             } else {
                                                                                 //状态码不为0,回调失败错误信息
                                                                                 callbackFailure(response, callback, responseResult.getInfo(), responseResult.getCode());
                                                                             }
                                                                         } else {
                                                                             // Code 2000 makes HandleError show its fixed
                                                                             // "返回数据错误" toast, so the "暂无数据" text reaches only
                                                                             // the callback.
                                                                             callbackFailure(response, callback, "暂无数据", 2000);
                                                                             if (responseResult != null) {
                                                                                 //回调失败错误信息
                                                                                 callbackFailure(response, callback, responseResult.getInfo(), response.code());
                                                                             }
                                                                         }
                                                                     } catch (JSONException e) {
                                                                         e.printStackTrace();
                                                                         // HandleError gets 2001 and shows the parse-error
                                                                         // toast, while onError receives the HTTP status,
                                                                         // here a 2xx value, as its code.
                                                                         callbackError(response, callback, e, 2001, "");
                                                                     } catch (JsonParseException e) {
                                                                         e.printStackTrace();
                                                                         callbackError(response, callback, e, 2001, "");
                                                                     }
                                                                 } else {
                                                                     // Non-2xx statuses, e.g. 500, close the body and reach
                                                                     // onFailure with the HTTP status as the code.
                                                                     response.close();
                                                                     // The callback gets a response whose body is already
                                                                     // closed, so only its status and headers are usable.
                                                                     // For a status such as 500, HandleError falls to its
                                                                     // default case and toasts "暂无".
                                                                     callbackFailure(response, callback, "暂无", response.code());
                                                                 }
                                                             }
                                                         });

    }

    /**
     * Posts only the error hook and never an HttpCallback method. request() uses it for the
     * no-network case.
     */
    private void errorCode(final int code, final String errorMsg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpResopnseHandler.HandleError(code, errorMsg);
            }
        });
    }

    /**
     * 回调成功
     *
     * @param object
     * @param callback
     */
    private void callbackSuccess(final Response response, final Object object, final HttpCallback callback) {
        // onSuccess runs on the main thread, so the callback may touch views directly.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response, object);
            }
        });
    }

    /**
     * 回调异常
     *
     * @param callback
     * @param e
     */
    private void callbackError(final Response response, final HttpCallback callback, final Exception e, final int errorCode, final String errorMsg) {
        // Only reached from onResponse, so response is non-null here. HandleError runs before
        // onError in the same posted task, so its toast is shown before the callback's own
        // handling.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpResopnseHandler.HandleError(errorCode, errorMsg);
                callback.onError(response, response.code(), e);
            }
        });
    }

    /**
     * 回调失败
     *
     * @param callback
     * @param error_msg
     * @param error_code
     */
    private void callbackFailure(final Response response, final HttpCallback callback, final String error_msg, final int error_code) {
        // response is null when this comes from the OkHttp onFailure path, so
        // HttpCallback.onFailure must accept a null response.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpResopnseHandler.HandleError(error_code, error_msg);
                callback.onFailure(response, error_msg, error_code);
            }
        });
    }

    /**
     * get http请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public void get(String url, Map<String, String> params, final HttpCallback callback) {
        // Builds the query as "?k1=v1&k2=v2" in the map's iteration order. Values are URL-encoded
        // as UTF-8, so a space becomes "+", while keys are inserted as they are. Example: {page:
        // "2"} appends "?page=2" to url.
        StringBuilder stringBuilder = new StringBuilder();
        if (params != null) {
            try {
                int i = 0;
                for (String key : params.keySet()) {
                    if (i == 0)
                        stringBuilder.append(String.format("?%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                    else
                        stringBuilder.append(String.format("&%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                    i++;
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Null params leave the URL unchanged, and an empty map appends an empty string.
            url = String.format("%s%s", url, stringBuilder.toString());
        }
        // A GET carries no body, so null params are passed to buildRequest.
        Request request = buildRequest(url, null, HttpMethodType.GET);
        request(request, callback);
    }

    /**
     * post http请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public void post(String url, Map<String, Object> params, final HttpCallback callback) {
        // Params become a URL-encoded form body in which each value is sent as its toString().
        Request request = buildRequest(url, params, HttpMethodType.POST);
        request(request, callback);
    }

    /**
     * @param url
     * @param params
     * @param callback
     */
    public void delete(String url, Map<String, Object> params, final HttpCallback callback) {
        // DELETE sends the same form body a POST with these params would.
        Request request = buildRequest(url, params, HttpMethodType.DELETE);
        request(request, callback);
    }

    /**
     * 上传文件 单个文件
     *
     * @param url
     * @param path
     * @param callback
     */
    public void uploadFile(String url, String path, final HttpCallback callback) {
        File file = new File(path);
        // The file's raw bytes form the whole body, labelled text/plain, with no multipart
        // wrapping or field name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), file);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        request(request, callback);
    }

    /**
     * @param url
     * @param params
     * @param callback
     */
    public void uploadFile(String url, Map<String, Object> params, final HttpCallback callback) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        // A File value becomes a file part named after the file, with no media type. Every other
        // value becomes a text field from its toString().
        for (String key : params.keySet()) {
            Object obj = params.get(key);
            if (!(obj instanceof File)) {
                requestBody.addFormDataPart(key, obj.toString());
            } else {
                File file = (File) obj;
                requestBody.addFormDataPart(key, file.getName(), RequestBody.create(null, file));
            }
        }
        RequestBody requestBodys = requestBody.build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBodys)
                .build();

        request(request, callback);
    }

    /**
     * 上传文件 多个文件
     *
     * @param url
     * @param filesPath
     * @param callback
     */
    public void uploadFiles(String url, List<Map<String, Object>> filesPath, final HttpCallback callback) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        // All maps are merged into one multipart body. A key present in several maps yields
        // several parts with that name, which lets many files share one field.
        for (Map<String, Object> params : filesPath) {
            for (String key : params.keySet()) {
                Object obj = params.get(key);
                if (!(obj instanceof File)) {
                    requestBody.addFormDataPart(key, obj.toString());
                } else {
                    File file = (File) obj;
                    requestBody.addFormDataPart(key, file.getName(), RequestBody.create(null, file));
                }
            }
        }
        RequestBody requestBodys = requestBody.build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBodys)
                .build();

        request(request, callback);
    }

    /**
     * 根据参数组装Request
     *
     * @param url
     * @param params
     * @param methodType
     * @return
     */
    private Request buildRequest(String url, Map<String, Object> params, HttpMethodType methodType) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // PUT matches no branch, so such a request keeps the builder's default GET method.
        if (methodType == HttpMethodType.GET) {
            builder.get();
        } else if (methodType == HttpMethodType.POST) {
            builder.post(buildRequestBody(params));
        } else if (methodType == HttpMethodType.DELETE) {
            builder.delete(buildRequestBody(params));
        }
        Request request = builder.build();
        return request;
    }

    /**
     * 将post请求参数放入requestBody中
     *
     * @param params
     * @return
     */
    private RequestBody buildRequestBody(Map<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            // Each value is sent as its toString(). The token is masked in the console line but
            // sent unchanged in the form.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // token 不写入日志
                Object logValue = "token".equals(entry.getKey()) ? "***" : entry.getValue();
                System.out.println("Key = " + entry.getKey() + ", Value = " + logValue);
                builder.add(entry.getKey(), entry.getValue().toString());
            }
        }
        RequestBody body = builder.build();
        return body;
    }

    enum HttpMethodType {
        GET,
        POST,
        PUT,
        DELETE
    }

    /**
     * Returns the URL passed to the latest request() call, or null before any call.
     */
    public static String getRequestUrl() {
        return requestUrl;
    }
}
