/*
 * Client calls for device-maintenance and smart-box endpoints. deviceCheckPush, deviceBusinessList
 * and businessRreplyList each POST the caller's map to their UeHttpUrl address through the shared
 * httpHelper. They hand the parsed result model to the ResponseCallback without any UI.
 * businessOperation sends a remote command, shows a blocking progress dialog for the request's
 * duration, and receives the reply as a raw Map. In all four, errors become callback.onError,
 * carrying either an exception or a message with the other left null.
 */
package hk.m4s.cheyitong.service.device;

import android.content.Context;

import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.HttpCallback;
import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.cheyitong.model.CenterMainModelResult;
import hk.m4s.cheyitong.model.DeviceRepalyModelResult;
import hk.m4s.cheyitong.model.MaintenanceInfoModelResult;
import hk.m4s.cheyitong.model.MaintenanceModelResult;
import hk.m4s.cheyitong.model.MaintenancekModel;
import hk.m4s.cheyitong.model.NoticeDeviceModelResult;
import hk.m4s.cheyitong.service.BaseService;

import java.util.Map;

import okhttp3.Response;

/**
 * 维护服务类
 */

public class DeviceListervice extends BaseService {
    /***
     * 智能检测记录
     * @param context
     * @param map
     * @param callback
     */
    public static void deviceCheckPush(Context context, Map<String, Object> map, final ResponseCallback<MaintenanceInfoModelResult> callback) {
        // Posts the check-record query. onRequestBefore stays empty, so no dialog appears and the
        // context argument plays no part in this call.
        httpHelper.post(UeHttpUrl.deviceCheckPush(), map, new HttpCallback<MaintenanceInfoModelResult>() {
            @Override
            public void onSuccess(Response response, MaintenanceInfoModelResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The message is null on this path, so callers that want text must take it from
                // the exception.
                callback.onError(response, code, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int whichError) {
                // whichError goes in the same code parameter used by onError, so the meaning of
                // that number depends on which path reported it.
                callback.onError(response, whichError, msg, null);
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /***
     * 中心检查人员美容列表
     * @param context
     * @param map
     * @param callback
     */
    public static void centerCheckMainList(Context context, Map<String, Object> map, final ResponseCallback<CenterMainModelResult> callback) {

    }

    /***
     * 通过中心id
     * @param context
     * @param map
     * @param callback
     */
    public static void checkId(Context context, Map<String, Object> map, final ResponseCallback<MaintenancekModel> callback) {

    }

    /***
     * 通过设备id查询是否在维护中
     * @param context
     * @param map
     * @param callback
     */
    public static void maintenancekByDeviceId(Context context, Map<String, Object> map, final ResponseCallback<MaintenancekModel> callback) {

    }

    /***
     * 维护记录列表
     * @param context
     * @param map
     * @param callback
     */
    public static void deviceMaintenanceList(Context context, Map<String, Object> map, final ResponseCallback<MaintenanceModelResult> callback) {

    }

    /***
     * 维护记录详细
     * @param context
     * @param map
     * @param callback
     */
    public static void deviceMaintenanceInfo(Context context, Map<String, Object> map, final ResponseCallback<MaintenanceInfoModelResult> callback) {

    }

    /***
     * 设备提醒列表
     * @param context
     * @param map
     * @param callback
     */
    public static void deviceBusinessList(Context context, Map<String, Object> map, final ResponseCallback<NoticeDeviceModelResult> callback) {
        // Device reminder list, forwarded silently like deviceCheckPush, with
        // NoticeDeviceModelResult as the parsed type.
        httpHelper.post(UeHttpUrl.deviceBusinessList(), map, new HttpCallback<NoticeDeviceModelResult>() {
            @Override
            public void onSuccess(Response response, NoticeDeviceModelResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                callback.onError(response, code, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int whichError) {
                callback.onError(response, whichError, msg, null);
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /***
     * 智能盒子 维护记录列表
     * @param context
     * @param map
     * @param callback
     */
    public static void businessRreplyList(Context context, Map<String, Object> map, final ResponseCallback<DeviceRepalyModelResult> callback) {
        // Smart-box maintenance records, parsed as DeviceRepalyModelResult. No dialog is shown, so
        // reload or paging indicators belong to the caller.
        httpHelper.post(UeHttpUrl.businessRreplyList(), map, new HttpCallback<DeviceRepalyModelResult>() {
            @Override
            public void onSuccess(Response response, DeviceRepalyModelResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                callback.onError(response, code, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int whichError) {
                callback.onError(response, whichError, msg, null);
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /***
     * 智能盒子 远程操作指令下发
     * @param context
     * @param map
     * @param callback
     */
    public static void businessOperation(Context context, Map<String, Object> map, final ResponseCallback<Map> callback) {
        // Remote command dispatch. The reply is typed as a raw Map, so the caller reads fields by
        // key rather than through a model class.
        httpHelper.post(UeHttpUrl.businessOperation(), map, new HttpCallback<Map>() {

            @Override
            public void onRequestBefore() {
                // context can be captured here without being declared final because it is
                // effectively final.
                UeDialog.showprogressDialog(context, "", "操作中...", false);
            }

            @Override
            public void onSuccess(Response response, Map result) {
                // Every outcome hides the dialog before forwarding, so the operating indicator is
                // closed on success, error and failure.
                UeDialog.hideProgress();
                callback.onSuccess(result);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int whichError) {
                UeDialog.hideProgress();
                // Reports whichError and the message with a null exception, as in the other
                // services.
                callback.onError(response, whichError, msg, null);

            }
        });
    }
}
