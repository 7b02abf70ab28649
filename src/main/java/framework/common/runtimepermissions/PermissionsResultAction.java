/*
 * Result handler for PermissionsManager: onGranted when every requested permission is allowed,
 * otherwise onDenied with the first refused one.
 */
package framework.common.runtimepermissions;

/**
 * 权限申请结果：全部允许时 onGranted，有一项被拒时 onDenied
 */
public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
