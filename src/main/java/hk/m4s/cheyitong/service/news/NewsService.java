/*
 * Sends home-screen requests to the server. Each static method posts the caller's argument map to
 * one endpoint from UeHttpUrl through the shared httpHelper inherited from BaseService. It then
 * passes the HttpCallback events on to the caller's ResponseCallback. A parsed model goes to
 * onSuccess, while a transport exception and a server failure both reach onError, told apart by
 * which of the message and exception arguments is null. The methods keep no state of their own, so
 * they can be called in any order, and only findMyConsumption uses its Context, to show and hide a
 * progress dialog around the request.
 */
package hk.m4s.cheyitong.service.news;

import android.content.Context;

import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.HttpCallback;
import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.cheyitong.model.AcountMoney;
import hk.m4s.cheyitong.model.ConsumptionModel;
import hk.m4s.cheyitong.model.MyjiangLiModel;
import hk.m4s.cheyitong.model.NewsModelResult;
import hk.m4s.cheyitong.model.OildListModel;
import hk.m4s.cheyitong.model.ShopGoodsListModel;
import hk.m4s.cheyitong.service.BaseService;

import java.util.Map;

import okhttp3.Response;

/**
 * 首页数据接口
 */

public class NewsService extends BaseService {
    /**
     * 获取车商消息
     */
    public static void findGarageNews(Context context, Map<String, Object> args, final ResponseCallback<AcountMoney> callback) {
        // Posts to the garage news endpoint and parses the body as AcountMoney, the same model
        // findUserAccountInfo returns; CheActiActivity reads its garage list from it.
        httpHelper.post(UeHttpUrl.findGarageNews(), args, new HttpCallback<AcountMoney>() {
            @Override
            public void onSuccess(Response response, AcountMoney t) {
                // The parsed model is passed on as is; the raw Response is dropped here, so
                // callers only ever see the model on success.
                callback.onSuccess(t);
            }

            // Nothing runs before this request, unlike findMyConsumption, so the caller gets no
            // progress indicator from this method.
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Exception path: the message argument is null and the exception is forwarded, the
                // mirror image of onFailure below.
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                // Server-reported failure: the code and message are forwarded with a null
                // exception, so callers can show msg directly.
                callback.onError(response, code, msg, null);
            }
        });
    }

    /**
     * 获取车主用户账户状况
     */
    public static void findUserAccountInfo(Context context, Map<String, Object> args, final ResponseCallback<AcountMoney> callback) {
        // Account status for the vehicle owner arrives as AcountMoney, the same type
        // findGarageNews uses.
        httpHelper.post(UeHttpUrl.findUserAccountInfo(), args, new HttpCallback<AcountMoney>() {
            @Override
            public void onSuccess(Response response, AcountMoney t) {
                callback.onSuccess(t);
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });
    }

    /**
     * 获取车主用户账户消费
     */
    public static void findUserConsumption(Context context, Map<String, Object> args, final ResponseCallback<ConsumptionModel> callback) {
        // Parsed as ConsumptionModel, the model also used by carClassList and findMyConsumption.
        httpHelper.post(UeHttpUrl.findUserConsumption(), args, new HttpCallback<ConsumptionModel>() {
            @Override
            public void onSuccess(Response response, ConsumptionModel t) {
                callback.onSuccess(t);
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });
    }

    /**
     * Posts to UeHttpUrl.list() and parses the reply as OildListModel; the success and error
     * wiring is the same as the other methods.
     */
    public static void list(Context context, Map<String, Object> args, final ResponseCallback<OildListModel> callback) {
        httpHelper.post(UeHttpUrl.list(), args, new HttpCallback<OildListModel>() {
            @Override
            public void onSuccess(Response response, OildListModel t) {
                callback.onSuccess(t);
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });
    }

    /**
     * 获取分享返利
     */
    public static void findUserAccountMoneyList(Context context, Map<String, Object> args, final ResponseCallback<MyjiangLiModel> callback) {
        // Share rebate records are parsed as MyjiangLiModel and forwarded without any change.
        httpHelper.post(UeHttpUrl.findUserAccountMoneyList(), args, new HttpCallback<MyjiangLiModel>() {
            @Override
            public void onSuccess(Response response, MyjiangLiModel t) {
                callback.onSuccess(t);
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });
    }

    /**
     * The reply is parsed as ShopGoodsListModel; errors reach the caller through the same
     * null-message or null-exception split.
     */
    public static void carClassInfo(Context context, Map<String, Object> args, final ResponseCallback<ShopGoodsListModel> callback) {
        httpHelper.post(UeHttpUrl.carClassInfo(), args, new HttpCallback<ShopGoodsListModel>() {
            @Override
            public void onSuccess(Response response, ShopGoodsListModel t) {
                callback.onSuccess(t);
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });
    }


    public static void carClassList(Context context, Map<String, Object> args, final ResponseCallback<ConsumptionModel> callback) {
        // Uses ConsumptionModel like findUserConsumption; only the endpoint differs.
        httpHelper.post(UeHttpUrl.carClassList(), args, new HttpCallback<ConsumptionModel>() {
            @Override
            public void onSuccess(Response response, ConsumptionModel t) {
                callback.onSuccess(t);
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });
    }

    /**
     * 获取用户订单消费
     */
    public static void findMyConsumption(Context context, Map<String, Object> args, final ResponseCallback<ConsumptionModel> callback) {
        // This is the only method in this class with visible UI. A progress dialog is shown in
        // onRequestBefore and hidden again on each of the three outcomes.
        httpHelper.post(UeHttpUrl.findMyConsumption(), args, new HttpCallback<ConsumptionModel>() {
            @Override
            public void onSuccess(Response response, ConsumptionModel t) {
                // The dialog is hidden before the caller's callback runs, so it is already gone
                // when caller code reacts to the result.
                UeDialog.hideProgress();
                callback.onSuccess(t);
            }

            @Override
            public void onRequestBefore() {
                // This is the only use of the Context argument in this class, and it must be able
                // to host a dialog.
                UeDialog.showprogressDialog(context,"","加载中...",false);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Each failure path hides the dialog as well; leaving out any of these calls would
                // keep it on screen after that kind of error.
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                UeDialog.hideProgress();
                callback.onError(response, code, msg, null);
            }
        });
    }

    public static void getNewList(Context context, Map<String, Object> args,String type, final ResponseCallback<NewsModelResult> callback){

    }
}
