/*
 * Singleton that requests, at runtime, every permission the app's manifest lists but has not yet
 * been granted. It remembers each request's action together with the set of permissions still
 * awaited. The activity must forward its permission results to notifyPermissionsChange. That
 * method resolves an action with onGranted once its set empties, or with onDenied at the first
 * refusal, and then drops it.
 */
package framework.common.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 运行时权限：申请清单里声明、尚未授予的权限，结果回调给 PermissionsResultAction。
 */
public class PermissionsManager {
    private static final int REQUEST_CODE = 1;
    private static final PermissionsManager instance = new PermissionsManager();
    /**
     * Keyed by action, so passing the same action again replaces its earlier awaited set.
     */
    private final Map<PermissionsResultAction, Set<String>> pending = new HashMap<>();

    public static PermissionsManager getInstance() {
        return instance;
    }

    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        try {
            String[] permissions = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions != null) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When nothing is missing, the action is told at once and no system dialog appears.
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        pending.put(action, new HashSet<>(missing));
        // Every request shares one request code, so results are told apart only by the permission
        // names in notifyPermissionsChange.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * 在 Activity 的 onRequestPermissionsResult 里调用
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        Iterator<Map.Entry<PermissionsResultAction, Set<String>>> it = pending.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<PermissionsResultAction, Set<String>> entry = it.next();
            Set<String> waiting = entry.getValue();
            for (int i = 0; i < permissions.length; i++) {
                // remove returns false for a permission this action is not waiting on, so results
                // meant for other actions are skipped.
                if (!waiting.remove(permissions[i])) {
                    continue;
                }
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // The first refusal drops the entry and reports only that permission; the rest
                    // of this result array is ignored for this action.
                    it.remove();
                    entry.getKey().onDenied(permissions[i]);
                    // Setting waiting to null marks the entry as handled, so the granted check
                    // below cannot fire for it as well.
                    waiting = null;
                    break;
                }
            }
            // An entry whose set is not yet empty stays pending. Example: waiting on camera and
            // storage with only camera granted leaves storage, so no callback fires.
            if (waiting != null && waiting.isEmpty()) {
                it.remove();
                entry.getKey().onGranted();
            }
        }
    }
}
