/*
 * Uploads a local file to a fixed OSS bucket under a random object name and reports the outcome
 * through UploadCallback on the main thread. The static endpoint and fileHost fields, when set,
 * override what callers pass, so the upload target and the built image URLs change together. Each
 * call builds a new client and calls onRequestBefore before the upload starts. Success reports the
 * HTTP status code, a service failure reports its message and status, and a client error reports
 * code -1.
 */
package framework.common.zanetwork.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.UUID;

/**
 * 阿里云 OSS 上传：把本地图片传到 BUCKET，对象名为 images/随机名.扩展名，
 * 成功回调 HTTP 状态码（200），调用方用 fileUrl(图片地址前缀, request.getObjectKey()) 拼出图片地址。
 */
public class UploadHelper {
    /** 设置后代替调用方传入的 endpoint（例如本地服务 http://127.0.0.1:端口） */
    public static String endpoint;
    /** 设置后代替调用方的图片地址前缀（例如本地服务 http://127.0.0.1:端口/app-bucket/） */
    public static String fileHost;
    public static final String BUCKET = "app-bucket";
    private static UploadHelper instance;
    /**
     * Bound to the main looper so the OSS callbacks, which arrive on a worker thread, reach the
     * caller on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static UploadHelper getInstance() {
        if (instance == null) {
            instance = new UploadHelper();
        }
        return instance;
    }

    public static String fileUrl(String host, String key) {
        return (fileHost != null ? fileHost : host) + key;
    }

    public void asyncPutObjectFromLocalFile(Context context, String endpoint, String localFilePath, final UploadCallback<Integer> callback) {
        String url = UploadHelper.endpoint != null ? UploadHelper.endpoint : endpoint;
        // 代码里没有 AccessKey：按公共读写的 bucket 匿名上传，请求不签名；OSSClient 仍要求一个 provider
        OSSClient oss = new OSSClient(context.getApplicationContext(), url, new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                throw new IllegalStateException("匿名上传不签名");
            }
        });
        int dot = localFilePath.lastIndexOf('.');
        // The extension is kept only if the last dot comes after the last slash. Example:
        // /x/pic.png keeps .png, while /x/v1.0/photo falls back to .jpg.
        String key = "images/" + UUID.randomUUID().toString().replace("-", "") + (dot > localFilePath.lastIndexOf('/') ? localFilePath.substring(dot) : ".jpg");
        PutObjectRequest put = new PutObjectRequest(BUCKET, key, localFilePath);
        // With authorization turned off, the request is sent unsigned, so the provider's
        // signContent is not used.
        put.setIsAuthorizationRequired(false);
        callback.onRequestBefore();
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(request, result.getStatusCode());
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A service exception takes priority. Only when it is null does the client
                        // exception go to onError with code -1.
                        if (serviceException != null) {
                            callback.onFailure(request, serviceException.getRawMessage(), serviceException.getStatusCode());
                        } else {
                            callback.onError(request, -1, clientException);
                        }
                    }
                });
            }
        });
    }
}
