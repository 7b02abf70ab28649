// Stand-in for the MagicWindow SDK's mLink router (stubs/): hands a deep link to the callback registered for its key, else the default one.
package cn.magicwindow;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import cn.magicwindow.mlink.MLinkCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MLinkAPI {
    private final Map<String, MLinkCallback> callbacks = new HashMap<>();
    private MLinkCallback defaultCallback;

    public void registerDefault(MLinkCallback callback) {
        defaultCallback = callback;
    }

    public void register(String key, MLinkCallback callback) {
        callbacks.put(key, callback);
    }

    /**
     * The key is the link's last path segment, else its host (e.g. scheme://host/KEY?goodsId=1 or
     * scheme://KEY?goodsId=1); the query parameters are passed as params.
     */
    public void router(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        List<String> segments = uri.getPathSegments();
        String key = segments.isEmpty() ? null : segments.get(segments.size() - 1);
        MLinkCallback callback = key == null ? null : callbacks.get(key);
        if (callback == null && uri.getHost() != null) {
            callback = callbacks.get(uri.getHost());
        }
        if (callback == null) {
            callback = defaultCallback;
        }
        Map<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        if (MagicWindowSDK.logEnabled()) {
            Log.d("MLink", "router " + uri + " -> " + (callback == defaultCallback ? "default" : key));
        }
        if (callback != null) {
            callback.execute(params, uri, context);
        }
    }
}
