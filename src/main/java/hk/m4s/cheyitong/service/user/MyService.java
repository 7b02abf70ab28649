/*
 * Wraps account, order, return, coupon, bank card, fuel, express and region server calls as static
 * methods. Each one posts the caller's parameter map to a single UeHttpUrl endpoint through the
 * httpHelper inherited from BaseService, and the reply is parsed into the model type given as the
 * HttpCallback generic argument. Every method turns the four HttpCallback hooks into the caller's
 * two outcomes: the success hook forwards the model, and both onError and onFailure end in the
 * caller's onError. Many methods also show a UeDialog progress dialog in onRequestBefore and
 * dismiss it in the terminal hooks before the caller is notified. Results arrive only through the
 * callback and nothing is returned.
 */
package hk.m4s.cheyitong.service.user;

import android.content.Context;

import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.HttpCallback;
import framework.common.zanetwork.core.ResponseCallback;
import framework.common.zanetwork.core.ResponseCallbacks;

import hk.m4s.cheyitong.model.BankModelResult;
import hk.m4s.cheyitong.model.CouponModel;
import hk.m4s.cheyitong.model.InstallModel;
import hk.m4s.cheyitong.model.MyOrderModel;
import hk.m4s.cheyitong.model.MyOrderModels;
import hk.m4s.cheyitong.model.MyOrderTuiModel;
import hk.m4s.cheyitong.model.OildCardModel;
import hk.m4s.cheyitong.model.OildModel;
import hk.m4s.cheyitong.model.OildModelResult;
import hk.m4s.cheyitong.model.OrderDetailModel;
import hk.m4s.cheyitong.model.ProModel;
import hk.m4s.cheyitong.model.ReturnMoneyModel;
import hk.m4s.cheyitong.model.ReturnOrderDetailModel;
import hk.m4s.cheyitong.model.SmSCompnyModel;
import hk.m4s.cheyitong.model.SmSModel;
import hk.m4s.cheyitong.model.UseCouponModel;
import hk.m4s.cheyitong.model.UserinfoModel;
import hk.m4s.cheyitong.service.BaseService;

import java.util.Map;

import okhttp3.Response;

/**
 * Holds no fields of its own. The only state its methods touch is the inherited httpHelper and the
 * global UeDialog progress dialog, so calls from different screens share that one dialog.
 */
public class MyService extends BaseService {
    /**
     * Posts to the userById endpoint without any progress dialog, since onRequestBefore is empty,
     * and forwards the parsed UserinfoModel unchanged.
     */
    public static void userInfo(final Context context, Map<String, Object> params, final ResponseCallback<UserinfoModel> callback) {
        httpHelper.post(UeHttpUrl.userById(), params, new HttpCallback<UserinfoModel>() {
            @Override
            public void onSuccess(Response response, UserinfoModel userinfoModel) {
                callback.onSuccess(userinfoModel);
            }

            // Error hooks follow the same convention throughout the class: the exception path
            // passes a null message, and the failure path below passes the message with a null
            // exception, so the caller can tell the two apart by which argument is null.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Arguments are reordered here: HttpCallback supplies message then errorCode, but
                // ResponseCallback.onError takes errorCode before message.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /**
     * Posts to the same findOrderListByUser endpoint as the method below. The only difference is
     * that the reply is parsed into MyOrderModels instead of MyOrderModel, so a caller picks the
     * variant whose model matches the list it renders.
     */
    public static void findOrderListByUsers(final Context context, Map<String, Object> params, final ResponseCallback<MyOrderModels> callback) {
        httpHelper.post(UeHttpUrl.findOrderListByUser(), params, new HttpCallback<MyOrderModels>() {
            @Override
            public void onSuccess(Response response, MyOrderModels myOrderModel) {
                // The dialog is dismissed before the caller is notified, so any UI the caller
                // opens in its own onSuccess is not covered by the loading dialog.
                UeDialog.hideProgress();
                callback.onSuccess(myOrderModel);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
                // The dialog has an empty title and the message "Loading...". All three terminal
                // hooks of this method call hideProgress, so it closes whatever the outcome.
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }
        });
    }

    /**
     * Single-model counterpart of findOrderListByUsers against the same endpoint. It has the same
     * show-then-hide dialog lifecycle.
     */
    public static void findOrderListByUser(final Context context, Map<String, Object> params, final ResponseCallback<MyOrderModel> callback) {
        httpHelper.post(UeHttpUrl.findOrderListByUser(), params, new HttpCallback<MyOrderModel>() {
            @Override
            public void onSuccess(Response response, MyOrderModel myOrderModel) {
                UeDialog.hideProgress();
                callback.onSuccess(myOrderModel);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
                // Because onRequestBefore shows the dialog, the context passed in must be one that
                // can host a dialog when the request starts.
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }
        });
    }

    /**
     * Fetches from findUserReturnOrder and parses the reply into MyOrderTuiModel, with a loading
     * dialog around the call.
     */
    public static void findUserReturnOrder(final Context context, Map<String, Object> params, final ResponseCallback<MyOrderTuiModel> callback) {
        httpHelper.post(UeHttpUrl.findUserReturnOrder(), params, new HttpCallback<MyOrderTuiModel>() {
            @Override
            public void onSuccess(Response response, MyOrderTuiModel myOrderTuiModel) {
                UeDialog.hideProgress();
                callback.onSuccess(myOrderTuiModel);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // A server-side failure also dismisses the dialog before the message reaches the
                // caller, so an error toast or dialog shown by the caller is not hidden behind it.
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }
        });
    }

    /**
     * Posts to installTaskList and hands back an InstallModel. It shares its model type with
     * installTaskEnd, so callers read both replies through the same fields.
     */
    public static void installTaskList(final Context context, Map<String, Object> params, final ResponseCallback<InstallModel> callback) {
        httpHelper.post(UeHttpUrl.installTaskList(), params, new HttpCallback<InstallModel>() {
            @Override
            public void onSuccess(Response response, InstallModel installModel) {
                UeDialog.hideProgress();
                callback.onSuccess(installModel);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
                // Same "Loading..." dialog as the list queries. Calling this while another
                // request's dialog is up relies on UeDialog's own handling of a second show.
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }
        });
    }

    /**
     * Posts to installTaskEnd with the caller's parameters. The reply goes through the same
     * InstallModel parsing and the same dialog lifecycle as installTaskList.
     */
    public static void installTaskEnd(final Context context, Map<String, Object> params, final ResponseCallback<InstallModel> callback) {
        httpHelper.post(UeHttpUrl.installTaskEnd(), params, new HttpCallback<InstallModel>() {
            @Override
            public void onSuccess(Response response, InstallModel installModel) {
                UeDialog.hideProgress();
                callback.onSuccess(installModel);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }
        });
    }


    /**
     * Queries the findreturnorder endpoint and parses into MyOrderTuiModel, the same model
     * findUserReturnOrder returns, so both can feed the same list handling.
     */
    public static void findreturnorder(final Context context, Map<String, Object> params, final ResponseCallback<MyOrderTuiModel> callback) {
        httpHelper.post(UeHttpUrl.findreturnorder(), params, new HttpCallback<MyOrderTuiModel>() {
            @Override
            public void onSuccess(Response response, MyOrderTuiModel myOrderTuiModel) {
                UeDialog.hideProgress();
                callback.onSuccess(myOrderTuiModel);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String mesqsage, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, mesqsage, null);
            }

            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }
        });
    }

    /**
     * Submits profile changes to userByIdUpdate and returns the updated UserinfoModel. Unlike
     * userInfo, it shows a dialog while the request is in flight.
     */
    public static void userByIdUpdate(final Context context, Map<String, Object> params, final ResponseCallback<UserinfoModel> callback) {
        httpHelper.post(UeHttpUrl.userByIdUpdate(), params, new HttpCallback<UserinfoModel>() {
            @Override
            public void onSuccess(Response response, UserinfoModel userinfoModel) {
                UeDialog.hideProgress();
                callback.onSuccess(userinfoModel);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String mesqsage, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, mesqsage, null);
            }

            @Override
            public void onRequestBefore() {

                // Uses the message "Saving..." instead of "Loading...", the only place it appears,
                // matching that this call writes data rather than reads it.
                UeDialog.showprogressDialog(context, "", "保存中...", false);


            }
        });
    }

    /**
     * Posts to the putTel endpoint and forwards a UserinfoModel without any dialog. The caller
     * must show its own progress indication if it wants one.
     */
    public static void updatePhone(final Context context, Map<String, Object> params, final ResponseCallback<UserinfoModel> callback) {
        httpHelper.post(UeHttpUrl.putTel(), params, new HttpCallback<UserinfoModel>() {
            @Override
            public void onSuccess(Response response, UserinfoModel userinfoModel) {
                // There is no hideProgress call in any hook here, which is consistent with
                // onRequestBefore never showing a dialog.
                callback.onSuccess(userinfoModel);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /**
     * Sends the parameter map to checkPass and forwards the parsed UserinfoModel. It has no
     * dialog, so a check can run without interrupting the screen.
     */
    public static void checkPass(final Context context, Map<String, Object> params, final ResponseCallback<UserinfoModel> callback) {
        httpHelper.post(UeHttpUrl.checkPass(), params, new HttpCallback<UserinfoModel>() {
            @Override
            public void onSuccess(Response response, UserinfoModel userinfoModel) {
                callback.onSuccess(userinfoModel);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // A rejected check arrives here with the server's message and a null exception,
                // the same shape as every other failure in this class.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }


    /**
     * Posts to deviceUpdateImg and delivers the reply as a raw Map instead of a model class.
     * Callers read fields by key and must cast values themselves.
     */
    public static void deviceUpdateImg(final Context context, Map<String, Object> params, final ResponseCallback<Map> callback) {
        httpHelper.post(UeHttpUrl.deviceUpdateImg(), params, new HttpCallback<Map>() {
            @Override
            public void onSuccess(Response response, Map map) {
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /**
     * Loads bank card data from getBankCard into a BankModelResult without a dialog. It shares its
     * result type with addBankCard.
     */
    public static void getBankCard(final Context context, Map<String, Object> params, final ResponseCallback<BankModelResult> callback) {
        httpHelper.post(UeHttpUrl.getBankCard(), params, new HttpCallback<BankModelResult>() {
            @Override
            public void onSuccess(Response response, BankModelResult map) {
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /**
     * Adds a bank card through the addBank endpoint, under the dialog message "Adding...", and
     * returns the same BankModelResult type as getBankCard.
     */
    public static void addBankCard(final Context context, Map<String, Object> params, final ResponseCallback<BankModelResult> callback) {
        httpHelper.post(UeHttpUrl.addBank(), params, new HttpCallback<BankModelResult>() {
            @Override
            public void onSuccess(Response response, BankModelResult map) {
                UeDialog.hideProgress();
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
                // The dialog is closed in all three terminal hooks above, so a failed add still
                // releases the screen.
                UeDialog.showprogressDialog(context, "", "添加中...", false);
            }
        });
    }

    /**
     * Fetches coupons from the findByAll endpoint into a CouponModel while showing "Loading...".
     */
    public static void getCoupon(final Context context, Map<String, Object> params, final ResponseCallback<CouponModel> callback) {
        httpHelper.post(UeHttpUrl.findByAll(), params, new HttpCallback<CouponModel>() {
            @Override
            public void onSuccess(Response response, CouponModel map) {
                UeDialog.hideProgress();
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }
        });
    }

    /**
     * Asks findUserAvailableCoupon for the coupons a user can apply and parses them into
     * UseCouponModel, under the dialog message "Fetching...".
     */
    public static void findUserAvailableCoupon(final Context context, Map<String, Object> params, final ResponseCallback<UseCouponModel> callback) {
        httpHelper.post(UeHttpUrl.findUserAvailableCoupon(), params, new HttpCallback<UseCouponModel>() {
            @Override
            public void onSuccess(Response response, UseCouponModel map) {
                UeDialog.hideProgress();
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                // The transport exception reaches the caller intact with a null message, so any
                // user-facing text must come from the caller.
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "获取中...", false);
            }
        });
    }

    /**
     * Loads order details from findOrderDetails into an OrderDetailModel, wrapped in a
     * "Fetching..." dialog.
     */
    public static void findOrderDetails(final Context context, Map<String, Object> params, final ResponseCallback<OrderDetailModel> callback) {
        httpHelper.post(UeHttpUrl.findOrderDetails(), params, new HttpCallback<OrderDetailModel>() {
            @Override
            public void onSuccess(Response response, OrderDetailModel map) {
                UeDialog.hideProgress();
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "获取中...", false);
            }
        });
    }

    /**
     * Posts to the findUserReturnOrder endpoint, the same URL findUserReturnOrder uses, but parses
     * the reply as ReturnOrderDetailModel. What the caller gets depends on the parameters it sends
     * and on how that model maps the shared response.
     */
    public static void findReturnOrderDetails(final Context context, Map<String, Object> params, final ResponseCallback<ReturnOrderDetailModel> callback) {
        httpHelper.post(UeHttpUrl.findUserReturnOrder(), params, new HttpCallback<ReturnOrderDetailModel>() {
            @Override
            public void onSuccess(Response response, ReturnOrderDetailModel map) {
                UeDialog.hideProgress();
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
                // Same "Fetching..." dialog as findOrderDetails, shown just before the post.
                UeDialog.showprogressDialog(context, "", "获取中...", false);
            }
        });
    }

    /**
     * Requests oilRatio and parses the reply into OildModel under a loading dialog.
     */
    public static void getOilRatio(final Context context, Map<String, Object> params, final ResponseCallback<OildModel> callback) {
        httpHelper.post(UeHttpUrl.oilRatio(), params, new HttpCallback<OildModel>() {
            @Override
            public void onSuccess(Response response, OildModel map) {
                UeDialog.hideProgress();
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }
        });
    }

    /**
     * Lists gas coupons from findGasCouponList into an OildCardModel. The two order-state queries
     * below use the same model type.
     */
    public static void findGasCouponList(final Context context, Map<String, Object> params, final ResponseCallback<OildCardModel> callback) {
        httpHelper.post(UeHttpUrl.findGasCouponList(), params, new HttpCallback<OildCardModel>() {
            @Override
            public void onSuccess(Response response, OildCardModel map) {
                UeDialog.hideProgress();
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }
        });
    }

    /**
     * Queries getGasOrderState and returns an OildCardModel. The body matches findGasCouponList
     * except for the endpoint.
     */
    public static void getGasOrderState(final Context context, Map<String, Object> params, final ResponseCallback<OildCardModel> callback) {
        httpHelper.post(UeHttpUrl.getGasOrderState(), params, new HttpCallback<OildCardModel>() {
            @Override
            public void onSuccess(Response response, OildCardModel map) {
                UeDialog.hideProgress();
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }
        });
    }

    /**
     * Queries getGasCardOrderState into an OildCardModel. It differs from getGasOrderState only in
     * the URL it posts to.
     */
    public static void getGasCardOrderState(final Context context, Map<String, Object> params, final ResponseCallback<OildCardModel> callback) {
        httpHelper.post(UeHttpUrl.getGasCardOrderState(), params, new HttpCallback<OildCardModel>() {
            @Override
            public void onSuccess(Response response, OildCardModel map) {
                UeDialog.hideProgress();
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }
        });
    }

    //查询快递信息
    public static void findExpress(final Context context, Map<String, Object> params, final ResponseCallback<SmSModel> callback) {
        // Posts to findExpress and forwards the SmSModel. onRequestBefore shows no dialog, and
        // hideProgress is called only on the failure path, while success and exception paths go
        // straight to the caller.
        httpHelper.post(UeHttpUrl.findExpress(), params, new HttpCallback<SmSModel>() {
            @Override
            public void onSuccess(Response response, SmSModel map) {

                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // This is the only hook in the method that touches UeDialog, so it affects
                // whichever progress dialog UeDialog currently tracks.
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /**
     * Same hook layout as findExpress but against returnExpress. It has no dialog of its own and
     * calls hideProgress only in onFailure.
     */
    public static void returnExpress(final Context context, Map<String, Object> params, final ResponseCallback<SmSModel> callback) {
        httpHelper.post(UeHttpUrl.returnExpress(), params, new HttpCallback<SmSModel>() {
            @Override
            public void onSuccess(Response response, SmSModel map) {

                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /**
     * Loads the full express list from findAllExpress into an SmSCompnyModel. Its "Loading..."
     * dialog is closed on every outcome.
     */
    public static void findAllExpress(final Context context, Map<String, Object> params, final ResponseCallback<SmSCompnyModel> callback) {
        httpHelper.post(UeHttpUrl.findAllExpress(), params, new HttpCallback<SmSCompnyModel>() {
            @Override
            public void onSuccess(Response response, SmSCompnyModel map) {
                UeDialog.hideProgress();
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {

                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);

            }

            @Override
            public void onRequestBefore() {

                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }
        });
    }

    /**
     * Submits a return order update to updatereturnorder under the dialog message "Submitting...".
     * The reply is parsed into SmSCompnyModel, the same type findAllExpress uses.
     */
    public static void updatereturnorder(final Context context, Map<String, Object> params, final ResponseCallback<SmSCompnyModel> callback) {
        httpHelper.post(UeHttpUrl.updatereturnorder(), params, new HttpCallback<SmSCompnyModel>() {
            @Override
            public void onSuccess(Response response, SmSCompnyModel map) {
                UeDialog.hideProgress();
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {

                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);

            }

            @Override
            public void onRequestBefore() {

                UeDialog.showprogressDialog(context, "", "提交中...", false);
            }
        });
    }

    /**
     * Checks a payment password through verifyPayPassword under the dialog message "Verifying..."
     * and returns an OildModelResult.
     */
    public static void verifyPayPassword(final Context context, Map<String, Object> params, final ResponseCallback<OildModelResult> callback) {
        httpHelper.post(UeHttpUrl.verifyPayPassword(), params, new HttpCallback<OildModelResult>() {
            @Override
            public void onSuccess(Response response, OildModelResult map) {
                UeDialog.hideProgress();
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {

                UeDialog.hideProgress();
                // A wrong password or other server refusal reaches the caller here as a message
                // with a null exception. Callers decide what to show.
                callback.onError(response, errorCode, message, null);

            }

            @Override
            public void onRequestBefore() {

                UeDialog.showprogressDialog(context, "", "验证中...", false);
            }
        });
    }

    /**
     * Fetches region data from findCities into a ProModel. It differs from every other method by
     * taking a ResponseCallbacks, whose success method has a different name and also receives the
     * raw OkHttp Response.
     */
    public static void provincesAll(final Context context, Map<String, Object> params, final ResponseCallbacks<ProModel> callback) {
        httpHelper.post(UeHttpUrl.findCities(), params, new HttpCallback<ProModel>() {
            @Override
            public void onSuccess(Response response, ProModel userinfoModel) {

                UeDialog.hideProgress();
                // The raw Response is forwarded along with the model, so the caller can read
                // headers or status that the other methods' callbacks never see.
                callback.onSuccesss(response, userinfoModel);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {

                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);

            }

            @Override
            public void onRequestBefore() {

                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

        });
    }

    /**
     * Fetches return money data from findGoodsReturnMoney into a ReturnMoneyModel under a
     * "Fetching..." dialog.
     */
    public static void findGoodsReturnMoney(final Context context, Map<String, Object> params, final ResponseCallback<ReturnMoneyModel> callback) {
        httpHelper.post(UeHttpUrl.findGoodsReturnMoney(), params, new HttpCallback<ReturnMoneyModel>() {
            @Override
            public void onSuccess(Response response, ReturnMoneyModel map) {
                UeDialog.hideProgress();
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {

                UeDialog.showprogressDialog(context, "", "获取中...", false);
            }
        });
    }

    /**
     * Same body as findGoodsReturnMoney but posts to findReturnMoney. Both parse the same
     * ReturnMoneyModel, so callers can share one handler.
     */
    public static void findReturnMoney(final Context context, Map<String, Object> params, final ResponseCallback<ReturnMoneyModel> callback) {
        httpHelper.post(UeHttpUrl.findReturnMoney(), params, new HttpCallback<ReturnMoneyModel>() {
            @Override
            public void onSuccess(Response response, ReturnMoneyModel map) {
                UeDialog.hideProgress();
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {

                UeDialog.showprogressDialog(context, "", "获取中...", false);
            }
        });
    }

    /**
     * Submits a return through the ReturnInsert endpoint under the dialog message "Submitting..."
     * and parses the reply into ReturnMoneyModel, the same type as the two queries above.
     */
    public static void ReturnInsert(final Context context, Map<String, Object> params, final ResponseCallback<ReturnMoneyModel> callback) {
        httpHelper.post(UeHttpUrl.ReturnInsert(), params, new HttpCallback<ReturnMoneyModel>() {
            @Override
            public void onSuccess(Response response, ReturnMoneyModel map) {
                UeDialog.hideProgress();
                callback.onSuccess(map);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {

                // Shown before the post is sent. Each terminal hook above hides it before the
                // caller's callback runs, so a duplicate tap is blocked only while UeDialog keeps
                // the dialog on screen.
                UeDialog.showprogressDialog(context, "", "提交中...", false);
            }
        });
    }


}
