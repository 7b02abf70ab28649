package hk.m4s.cheyitong.service.address;

import android.content.Context;

import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.HttpCallback;
import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.cheyitong.model.AddressModel;
import hk.m4s.cheyitong.model.AddressModelResult;
import hk.m4s.cheyitong.service.BaseService;

import java.util.Map;

import okhttp3.Response;

/**
 * 物流地址服务类
 */
public class AddressService extends BaseService {
    /***
     * 获取物流地址列表
     * @param context
     * @param map
     * @param callback
     */
    public static void expressAddressList(final Context context, Map<String, Object> map,
                                          final ResponseCallback<AddressModelResult> callback) {
        // The list request runs without a progress dialog because onRequestBefore is empty, so any
        // loading indicator is left to the caller.
        httpHelper.post(UeHttpUrl.expressAddressList(), map, new HttpCallback<AddressModelResult>() {
            @Override
            public void onSuccess(Response response, AddressModelResult results) {
                callback.onSuccess(results);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Exception-type errors reach the caller with the code and a null message, so
                // callers must read e for details.
                callback.onError(response, code, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int whichError) {
                // Failures put whichError in the code slot and pass a message with a null
                // exception; callers can tell the two paths apart by which of msg and e is null.
                callback.onError(response, whichError, msg, null);
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /***
     * 添加收货地址
     * @param context
     * @param map
     * @param callback
     */
    public static void expressAddressAdd(final Context context, Map<String, Object> map,
                                         final ResponseCallback<AddressModel> callback) {
        // Add request. The dialog opened before sending is closed on success, error and failure
        // alike, and each time before the caller's callback runs.
        httpHelper.post(UeHttpUrl.expressAddressAdd(), map,
                new HttpCallback<AddressModel>() {
                    @Override
                    public void onRequestBefore() {
                        // Shown before the request goes out, so it covers the whole round trip.
                        UeDialog.showprogressDialog(context, "", "添加中...", false);
                    }

                    @Override
                    public void onSuccess(Response response,

                                          AddressModel result) {
                        // Because the dialog is hidden before forwarding, it is already gone even
                        // if the caller's callback throws.
                        UeDialog.hideProgress();
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        UeDialog.hideProgress();
                        callback.onError(response, code, null, e);
                    }

                    @Override
                    public void onFailure(Response response,

                                          String msg, int whichError) {
                        UeDialog.hideProgress();
                        // This path also hides the dialog first, so none of the three outcomes
                        // leaves it open.
                        callback.onError(response, whichError, msg, null);
                    }
                });
    }

    /***
     * 修改收货地址
     * @param context
     * @param map
     * @param callback
     */
    public static void expressAddressState(final Context context, Map<String, Object> map,
                                           final ResponseCallback<AddressModel> callback) {
        // State-change request, with the same flow as the add call but its own URL and the
        // modifying text.
        httpHelper.post(UeHttpUrl.expressAddressState(), map,
                new HttpCallback<AddressModel>() {
                    @Override
                    public void onRequestBefore() {
                        // Uses the same wording as the update and delete calls.
                        UeDialog.showprogressDialog(context, "", "修改中...", false);
                    }

                    @Override
                    public void onSuccess(Response response,

                                          AddressModel result) {
                        UeDialog.hideProgress();
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        UeDialog.hideProgress();
                        callback.onError(response, code, null, e);
                    }

                    @Override
                    public void onFailure(Response response,

                                          String msg, int whichError) {
                        UeDialog.hideProgress();
                        callback.onError(response, whichError, msg, null);
                    }
                });
    }

    /***
     * 修改收货地址
     * @param context
     * @param map
     * @param callback
     */
    public static void expressAddressUpdate(final Context context, Map<String, Object> map,
                                            final ResponseCallback<AddressModel> callback) {
        // Update request. Apart from the URL it matches the state call, so any change to dialog
        // handling must be repeated in the add, state, update and delete methods to keep them
        // consistent.
        httpHelper.post(UeHttpUrl.expressAddressUpdate(), map,
                new HttpCallback<AddressModel>() {
                    @Override
                    public void onRequestBefore() {
                        UeDialog.showprogressDialog(context, "", "修改中...", false);
                    }

                    @Override
                    public void onSuccess(Response response,
                                          AddressModel result) {
                        UeDialog.hideProgress();
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        UeDialog.hideProgress();
                        callback.onError(response, code, null, e);
                    }

                    @Override
                    public void onFailure(Response response,

                                          String msg, int whichError) {
                        UeDialog.hideProgress();
                        // Message-type failure: the dialog is closed, then the caller gets
                        // whichError and msg with a null exception.
                        callback.onError(response, whichError, msg, null);
                    }
                });
    }

    /***
     * 删除收货地址
     * @param context
     * @param map
     * @param callback
     */
    public static void expressAddressDel(final Context context, Map<String, Object> map,
                                         final ResponseCallback<AddressModel> callback) {
        // Delete request. While it runs, it shows the same modifying text as the update calls.
        httpHelper.post(UeHttpUrl.expressAddressDel(), map,
                new HttpCallback<AddressModel>() {
                    @Override
                    public void onRequestBefore() {
                        UeDialog.showprogressDialog(context, "", "修改中...", false);
                    }

                    @Override
                    public void onSuccess(Response response,

                                          AddressModel result) {
                        UeDialog.hideProgress();
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        UeDialog.hideProgress();
                        callback.onError(response, code, null, e);
                    }

                    @Override
                    public void onFailure(Response response,

                                          String msg, int whichError) {
                        UeDialog.hideProgress();
                        // Same ordering as the other paths: hide first, then report.
                        callback.onError(response, whichError, msg, null);
                    }
                });
    }
}
