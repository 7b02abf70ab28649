/*
 * Sends the app's HTTP requests through one shared OkHttp client and hands each outcome to an
 * HttpCallback on the main thread, running HttpResopnseHandler.HandleError first for each failure
 * or error. post() packs every field except device_type and token into a JSON object, runs it
 * through RsaUtil.getRsa and sends the result as the jsonText form field. posts(), get, delete and
 * the upload methods send parameters as given, and all of them end in request(). A 2xx reply whose
 * parsed code is 0 has its data object decoded into callback.mType for onSuccess. Body code 4 or
 * HTTP 403 clears the stored token before failing.
 */
package framework.common.zanetwork.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import framework.common.Constant;
import framework.common.zanetwork.ResponseResult;
import framework.utils.NetWorkUtil;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.UeApp;
import hk.m4s.cheyitong.utils.LogUtil;
import hk.m4s.cheyitong.utils.RsaUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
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

public class HttpHelper {
    /**
     * Built in the private constructor and shared by every request, so one set of timeouts and the
     * retry setting cover all calls.
     */
    private static OkHttpClient mClientInstance;
    private static HttpHelper mOkHttpHelperInstance;
    private Gson mGson;
    /**
     * Bound to the main looper. Callback and toast work is posted here because OkHttp runs enqueue
     * callbacks on background threads.
     */
    private Handler mHandler;
    /**
     * Replaced by each request() call. HttpResopnseHandler.isIgnore reads it through getRequestUrl
     * to decide whether to stay silent.
     */
    private static String requestUrl;
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("text/html; charset=utf-8");

    private HttpHelper() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A connection attempt gives up after 30 seconds, and a read or write after 60; a timeout
        // reaches onFailure with code 2000.
        builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true); //尝试重连
        mClientInstance = builder.build();

        // Any Date fields in parsed bodies, including the decoded data object, must match this
        // pattern, or Gson throws.
        mGson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 单例获取该Helper类
     */
    public static HttpHelper getInstance() {
        // Creates the instance lazily on first use. The inner null check stops two threads that
        // both passed the outer check from each building a client.
        if (mOkHttpHelperInstance == null) {
            synchronized (HttpHelper.class) {
                if (mOkHttpHelperInstance == null) {
                    mOkHttpHelperInstance = new HttpHelper();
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
        // With no connectivity, onFailure gets a null response and code -1. HandleError ignores
        // -1, so no toast appears, and onRequestBefore is never called.
        if (!NetWorkUtil.isNetworkAvaliable(UeApp.getAppContext())) {
            callbackFailure(null, callback, "网络状态不好,请稍后重试", -1);
            return;
        }
        // Runs on the caller's thread before the call is queued, so it fires only for requests
        // that are actually sent.
        callback.onRequestBefore();
        mClientInstance.newCall(request).enqueue(new
                                                         Callback() {

                                                             @Override
                                                             public void onFailure(Call call, IOException e) {
                                                                 // A null response with code 2000 makes HandleError
                                                                 // show its fixed "返回数据错误" toast. The message passed
                                                                 // here reaches only the callback.
                                                                 callbackFailure(null, callback, "网络状态不好,请稍后重试", 2000);
                                                             }

                                                             @Override
                                                             public void onResponse(Call call, final Response response) throws IOException {
                                                                 // isSuccessful holds for statuses 200 to 299; only
                                                                 // then is the body read.
                                                                 if (response.isSuccessful()) {
                                                                     // A response body can be read only once, so the text
                                                                     // is kept in resultStr for both parsers.
                                                                     String resultStr = response.body().string();
                                                                     System.out.print("response for:cheyitongrequestUrl " + resultStr);
                                                                     LogUtil.i("response for:","cheyitong",requestUrl + " :" + resultStr);

                                                                     // For a body code other than 0, the failure code
                                                                     // sent to the callback is the HTTP status, usually
                                                                     // 200, not the body's code. HandleError(200, msg)
                                                                     // falls to its default case and toasts msg when it
                                                                     // is non-empty. Example: body code 7 with msg "x" on
                                                                     // HTTP 200 gives onFailure(response, "x", 200). A
                                                                     // body that is not valid JSON ends as error 2001.
                                                                     try {
                                                                         //先解析ResponseResult这个用来判断状态码的类
                                                                         ResponseResult responseResult = mGson.fromJson(resultStr, ResponseResult.class);
                                                                         //先判断空
                                                                         if (responseResult != null) {
                                                                             //再判断状态码是否为0,"0"为逻辑正常
                                                                             if (responseResult.getCode() == 0) {
                                                                                 // A body org.json cannot read as an object throws
                                                                                 // JSONException, which the outer catch turns into
                                                                                 // error 2001.
                                                                                 JSONObject object = new JSONObject(resultStr);
                                                                                 Object datainfo = null;
                                                                                 // A problem decoding data is swallowed and leaves
                                                                                 // datainfo null, and onSuccess still runs. A missing
                                                                                 // "data" key, a data value that is an array, string
                                                                                 // or JSON null, or data that does not fit mType all
                                                                                 // give null. mType comes from the callback, so each
                                                                                 // HttpCallback chooses the class data decodes into.
                                                                                 try {
                                                                                     if (object.get("data") != null) {
                                                                                         //进行解析成具体类型的实体
                                                                                         datainfo = mGson.fromJson(object.getJSONObject("data").toString(), (Type) callback.mType);
                                                                                     }
                                                                                 } catch (Exception e) {
                                                                                     e.printStackTrace();
                                                                                 }

                                                                                 //回调成功数据
                                                                                 callbackSuccess(response, datainfo, callback);
                                                                             } else if (responseResult.getCode() == 4) {

                                                                                 // Body code 4 empties the stored token before the
                                                                                 // failure is posted, so the callback's own handling
                                                                                 // already sees it cleared. Like the other non-zero
                                                                                 // codes, it reports msg with the HTTP status.
                                                                                 SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
                                                                                 //状态码不为0,回调失败错误信息
                                                                                 callbackFailure(response, callback, responseResult.getMsg(), response.code());
                                                                             } else if (responseResult.getMsg() != null) {
                                                                                 //状态码不为0,回调失败错误信息
                                                                                 callbackFailure(response, callback, responseResult.getMsg(), response.code());
                                                                             } else {
                                                                                 //状态码不为0,回调失败错误信息
                                                                                 callbackFailure(response, callback, responseResult.getInfo(), response.code());
                                                                             }
                                                                         } else {
                                                                             // Gson returns null for an empty body. Code 2000
                                                                             // makes HandleError show its fixed toast, so "暂无数据"
                                                                             // reaches only the callback.
                                                                             callbackFailure(response, callback, "暂无数据", 2000);
                                                                             if (responseResult != null) {
                                                                                 if (responseResult.getMsg() != null) {
                                                                                     //回调失败错误信息
                                                                                     callbackFailure(response, callback, responseResult.getMsg(), response.code());
                                                                                 } else {
                                                                                     //回调失败错误信息
                                                                                     callbackFailure(response, callback, responseResult.getInfo(), response.code());
                                                                                 }

                                                                             }
                                                                         }
                                                                     } catch (JSONException e) {
                                                                         e.printStackTrace();
                                                                         // HandleError gets 2001 and shows the parse-error
                                                                         // toast, while onError receives the HTTP status,
                                                                         // here a 2xx value.
                                                                         callbackError(response, callback, e, 2001, "");
                                                                     } catch (JsonParseException e) {
                                                                         e.printStackTrace();
                                                                         callbackError(response, callback, e, 2001, "");
                                                                     }
                                                                 } else {
                                                                     // The callback receives this response with its body
                                                                     // already closed, so only its status and headers are
                                                                     // usable.
                                                                     response.close();
                                                                     // HTTP 403 clears the stored token. HandleError(403,
                                                                     // "请重新登录") falls to its default case and toasts that
                                                                     // text.
                                                                     if (response.code() == 403) {
                                                                         SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
                                                                         callbackFailure(response, callback, "请重新登录", response.code());
                                                                     } else {
                                                                         // Any other non-2xx status, such as 500, toasts "暂无"
                                                                         // through HandleError's default case.
                                                                         callbackFailure(response, callback, "暂无", response.code());

                                                                     }
                                                                 }
                                                             }
                                                         });

    }

    private void errorCode(final int code, final String errorMsg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpResopnseHandler.HandleError(2000, "");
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
        // Runs on the main thread. object is null whenever the data object could not be decoded.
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
        // onError within one posted task.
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
        // response is null on the no-network path and on the OkHttp onFailure path, so
        // HttpCallback.onFailure must accept null.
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
        // Builds "?k1=v1&k2=v2" in the map's iteration order. Values are URL-encoded as UTF-8, so
        // a space becomes "+", while keys are inserted as they are. Example: {page: "2"} appends
        // "?page=2".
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
        Request request = buildRequest(url, null, HttpMethodType.GET);
        request(request, callback);
    }

    /**
     * post http请求
     *
     * @param url
     * @param ps
     * @param callback
     */
    public void post(String url, Map<String, Object> ps, final HttpCallback callback) {
        // Example: {device_type: "1", token: "t", id: 5, name: "a"} sends the form fields
        // device_type=1 and token=t, plus jsonText holding getRsa's result for
        // {"id":5,"name":"a"}.
        Map<String, Object> params = new HashMap<>();
        // device_type is always added as a key. buildRequestBody leaves it out of the form when
        // the caller has not supplied it.
        params.put("device_type", ps.get("device_type"));
        // A null or absent token adds no key at all.
        if (ps.get("token") != null)
            params.put("token", ps.get("token"));
        try {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, Object> entry : ps.entrySet()) {
                // device_type and token travel only as plain form fields and never inside
                // jsonText.
                if (!entry.getKey().equals("device_type") && !entry.getKey().equals("token")) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            // If building the JSON or getRsa throws, the exception is only printed. jsonText is
            // then absent, and the request is still sent with the remaining fields.
            params.put("jsonText", RsaUtil.getRsa(UeApp.getAppContext(), jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Request request = buildRequest(url, params, HttpMethodType.POST);
        request(request, callback);
    }

    /**
     * post http请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public void posts(String url, Map<String, Object> params, final HttpCallback callback) {
        // Sends params unchanged as form fields, without the jsonText packing that post() applies.
        Request request = buildRequest(url, params, HttpMethodType.POST);
        request(request, callback);
    }

    /**
     * @param url
     * @param params
     * @param callback
     */
    public void delete(String url, Map<String, Object> params, final HttpCallback callback) {
        // DELETE sends the same form body a posts() call with these params would.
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
        // All maps are merged into one multipart body. A key repeated across maps yields several
        // parts with that name.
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
        // Each request built here carries this user-agent. The upload methods build their Request
        // directly and do not add it.
        builder.addHeader("user-agent", "repair-android");
        builder.url(url);
        // A failure while building the body is rethrown as IllegalArgumentException on the
        // caller's thread, before request() runs, so the callback is never invoked.
        try {
            // PUT matches no branch, so such a request keeps the builder's default GET method.
            if (methodType == HttpMethodType.GET) {
                builder.get();
            } else if (methodType == HttpMethodType.POST) {
                builder.post(buildRequestBody(params));
            } else if (methodType == HttpMethodType.DELETE) {
                builder.delete(buildRequestBody(params));
            }
        } catch (Exception e) {

            throw new IllegalArgumentException(e);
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
        // A null value is left out of the form, as post() leaves it out of jsonText. Null or empty
        // params give an empty form body.
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() == null) continue;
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
     * HttpResopnseHandler.isIgnore reads this. It is null until the first request() call.
     */
    public static String getRequestUrl() {
        return requestUrl;
    }
}
